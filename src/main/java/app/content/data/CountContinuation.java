/*
 * Keeps the state of a suspended getSubscriptions call and resumes it by passing itself back to
 * the repository.
 */
package app.content.data;

public final class CountContinuation extends K4.c {

   public final ContentRepository repository;

   public Object result;

   public int label;

   public CountContinuation(ContentRepository repository, K4.c continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORs in the sign bit, so the lower bits of label are kept.
      this.label |= 0x80000000;
      return this.repository.getSubscriptions(this);
   }
}
