/*
 * Keeps the state of a suspended getEpg call and resumes it by handing itself back to the
 * repository.
 */
package app.content.data;

public final class LoadContinuation extends K4.c {
   public final ContentRepository repository;
   public Object result;
   public int label;

   public LoadContinuation(ContentRepository repo, K4.c continuation) {
      super(continuation);
      this.repository = repo;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The OR keeps the low bits: 1 becomes 0x80000001.
      this.label |= 0x80000000;
      return this.repository.getEpg(this);
   }
}
