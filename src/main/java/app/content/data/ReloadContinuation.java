/*
 * Keeps the state of a suspended getPayments call on RemoteContentRepository and resumes it by
 * passing itself back.
 */
package app.content.data;

public final class ReloadContinuation extends K4.c {

   public final RemoteContentRepository repository;

   public Object result;

   public int label;

   public ReloadContinuation(RemoteContentRepository repository, K4.c continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit without changing the low bits of label.
      this.label |= 0x80000000;
      return this.repository.getPayments(this);
   }
}
