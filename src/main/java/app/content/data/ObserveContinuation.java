/*
 * Keeps the state of a suspended getChannelTab call and resumes it by handing itself back with a
 * null first argument.
 */
package app.content.data;

public final class ObserveContinuation extends K4.c {
   public final ContentRepository repository;
   public Object result;
   public int label;

   public ObserveContinuation(ContentRepository repo, K4.c continuation) {
      super(continuation);
      this.repository = repo;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit and keeps the lower bits of label.
      this.label |= 0x80000000;
      return this.repository.getChannelTab(null, this);
   }
}
