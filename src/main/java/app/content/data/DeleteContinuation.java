/*
 * Keeps the state of a suspended getSong call, and resuming re-enters getSong with a null first
 * argument and this object.
 */
package app.content.data;

public final class DeleteContinuation extends K4.c {

   public final ContentRepository repository;

   public Object result;

   public int label;

   public DeleteContinuation(ContentRepository repository, K4.c continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the top bit changes: for example, 0 becomes 0x80000000.
      this.label |= 0x80000000;
      return this.repository.getSong(null, this);
   }
}
