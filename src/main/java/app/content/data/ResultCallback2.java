/*
 * Keeps the state of a suspended getCollection call and resumes it by passing itself back to the
 * repository. Between steps it holds two lists and a key.
 */
package app.content.data;

import java.util.List;

public final class ResultCallback2 extends K4.c {
   public final ContentRepository repository;
   public List items;
   public List extras;
   public String key;
   public Object result;
   public int label;

   public ResultCallback2(ContentRepository repository, K4.c continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Adds the sign bit: 1 becomes 0x80000001.
      this.label |= 0x80000000;
      return this.repository.getCollection(null, this);
   }
}
