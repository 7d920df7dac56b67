/*
 * Keeps the result, label, id and kind between suspensions, and when resumed calls
 * DateFactory.executeAsync again with itself as the final argument.
 */
package fetch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import util.DateFactory;

// Suspension state of DateFactory.executeAsync.
public final class LoadContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public String id;
   public String kind;

   public LoadContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, the flag the Kotlin suspend-function convention uses so that
      // executeAsync knows it is resuming with this object rather than starting a new call.
      this.label |= Integer.MIN_VALUE;
      return DateFactory.executeAsync(
            null, null, null, null, this
      );
   }
}
