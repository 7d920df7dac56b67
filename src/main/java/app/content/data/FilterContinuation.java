/*
 * Keeps the state of a suspended getKeepWatchingContents call on RemoteContentRepository, holding
 * two lists between steps, and resumes it by passing itself back.
 */
package app.content.data;

import java.util.ArrayList;

public final class FilterContinuation extends K4.c {

   public final RemoteContentRepository repository;

   public ArrayList items;

   public ArrayList filtered;

   public Object result;

   public int label;

   public FilterContinuation(RemoteContentRepository repository, K4.c continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit is added, and the lower bits of label stay as they were.
      this.label |= 0x80000000;
      return this.repository.getKeepWatchingContents(false, this);
   }
}
