/*
 * Keeps the state of a suspended getMediaSource call on RemoteContentRepository and resumes it by
 * passing itself back with a null first argument.
 */
package app.content.data;

public final class UpdateContinuation extends K4.c {

   public final RemoteContentRepository repository;

   public Object result;

   public int label;

   public UpdateContinuation(RemoteContentRepository repository, K4.c continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit: 0 becomes 0x80000000.
      this.label |= 0x80000000;
      return this.repository.getMediaSource(null, this);
   }
}
