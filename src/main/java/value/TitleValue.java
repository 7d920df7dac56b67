/*
 * Carries one immutable title text as a BeaconLifecycleCallbacks subtype.
 */
package value;

public final class TitleValue extends BeaconLifecycleCallbacks {
   public final String text;

   public TitleValue(String text) {
      this.text = text;
   }
}
