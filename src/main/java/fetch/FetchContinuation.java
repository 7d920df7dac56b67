/*
 * Keeps the result, label, key and request between suspensions, and when resumed calls
 * DateFactory.fetch again with itself as the continuation.
 */
package fetch;

import F4.F_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import util.DateFactory;

// Suspension state of DateFactory.fetch.
public final class FetchContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public String key;
   public F_2 request;

   public FetchContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, the flag the Kotlin suspend-function convention uses to show
      // the callee that it is being resumed with this object rather than called afresh.
      this.label |= Integer.MIN_VALUE;
      return DateFactory.fetch(null, null, null, null, this);
   }
}
