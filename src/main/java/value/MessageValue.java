/*
 * Carries one immutable message text as a BeaconLifecycleCallbacks subtype.
 */
package value;

public final class MessageValue extends BeaconLifecycleCallbacks {
   public final String text;

   public MessageValue(String text) {
      this.text = text;
   }
}
