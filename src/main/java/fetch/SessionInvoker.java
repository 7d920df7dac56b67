/*
 * Keeps a FlowCollector and exposes execute, which passes its session key, uri, catalog id, block
 * and continuation unchanged to DateFactory.executeAsync.
 */
package fetch;

import api.FlowCollector;
import api.SessionKey;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import util.DateFactory;

public final class SessionInvoker {
   public final FlowCollector collector;

   public SessionInvoker(FlowCollector collector) {
      this.collector = collector;
   }

   public final Object execute(SessionKey request, String uri, String catalogId,
                               S4.n block,
                               ContinuationImpl continuation) {
      return DateFactory.executeAsync(request, uri, catalogId, block, continuation);
   }
}
