/*
 * Keeps the state of a suspended getHomeChannels call on ContentRepository, including an items
 * list, and resumes that call by passing itself back in.
 */
package app.content.data;

import java.util.ArrayList;

public final class CollectItemsContinuation extends K4.c {
   public ArrayList items;
   public final ContentRepository repository;
   public Object result;
   public int label;

   public CollectItemsContinuation(ContentRepository repositoryRef, K4.c continuation) {
      super(continuation);
      this.repository = repositoryRef;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets only the sign bit, so the low bits of label survive: 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return this.repository.getHomeChannels(this);
   }
}
