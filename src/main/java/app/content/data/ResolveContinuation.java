/*
 * Keeps the state of a suspended getLiveChannelHome call and resumes it by handing itself back
 * with a null first argument.
 */
package app.content.data;

public final class ResolveContinuation extends K4.c {
   public final ContentRepository repository;
   public Object result;
   public int label;

   public ResolveContinuation(ContentRepository repo, K4.c continuation) {
      super(continuation);
      this.repository = repo;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Integer.MIN_VALUE is the sign bit alone, so the low bits of label survive.
      this.label |= Integer.MIN_VALUE;
      return this.repository.getLiveChannelHome(null, this);
   }
}
