/*
 * Loads related contents by passing DateFactory.executeAsync the stored ContentApi, a failure
 * message, a key built from id and type, and a RelatedSourcesFetcher.
 */
package fetch;

import api.ContentApi;
import api.SessionKey;
import data.ResultCallback2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import util.DateFactory;

public final class RelatedContentLoader {
   public final ContentApi store;

   public RelatedContentLoader(ContentApi store) {
      this.store = store;
   }

   public final Object relateContents(String id, String type, ResultCallback2 callback) {
      // The key takes the form "0 | id | type": id "42" with type "video" gives "0 | 42 | video",
      // and a null id or type is written as "null".
      StringBuilder sb = new StringBuilder();
      sb.append("0 | ");
      sb.append(id);
      sb.append(" | ");
      sb.append(type);

      // RelatedSourcesFetcher takes type before id, the reverse of this method's parameters, and
      // the callback goes in the final continuation slot.
      return DateFactory.executeAsync(
            this.store,
            "Couldn't related contents",
            sb.toString(),
            new RelatedSourcesFetcher(type, id, null),
            callback
      );
   }

   /**
    * Forwards every argument unchanged to DateFactory.executeAsync and adds no behavior of its
    * own.
    */
   public final Object executeAsync(SessionKey key, String uri, String catalogId,
                                    S4.n block,
                                    ContinuationImpl continuation) {
      return DateFactory.executeAsync(key, uri, catalogId, block, continuation);
   }
}
