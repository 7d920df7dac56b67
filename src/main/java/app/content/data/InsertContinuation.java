/*
 * Keeps the state of a suspended getSignedMediaSource call on RemoteContentRepository and resumes
 * it by passing itself back with a null first argument.
 */
package app.content.data;

public final class InsertContinuation extends K4.c {

   public final RemoteContentRepository repository;

   public Object result;

   public int label;

   public InsertContinuation(RemoteContentRepository repository, K4.c continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Adds the sign bit and keeps the low bits of label.
      this.label |= 0x80000000;
      return this.repository.getSignedMediaSource(null, this);
   }
}
