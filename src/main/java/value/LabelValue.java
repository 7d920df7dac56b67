/*
 * Carries one immutable text string as a BeaconLifecycleCallbacks subtype.
 */
package value;

public final class LabelValue extends BeaconLifecycleCallbacks {
   public final String text;

   public LabelValue(String text) {
      this.text = text;
   }
}
