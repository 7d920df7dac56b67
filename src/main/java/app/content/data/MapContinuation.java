/*
 * Keeps the state of a suspended getCheckVersion call on RemoteContentRepository and resumes it by
 * passing itself back.
 */
package app.content.data;

public final class MapContinuation extends K4.c {
   public final RemoteContentRepository repository;
   public Object result;
   public int label;

   public MapContinuation(RemoteContentRepository repo, K4.c continuation) {
      super(continuation);
      this.repository = repo;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Integer.MIN_VALUE is 0x80000000, so only the sign bit of label is set.
      this.label |= Integer.MIN_VALUE;
      return this.repository.getCheckVersion(null, this);
   }
}
