/*
 * Keeps the state of a suspended getMovieDetails call, including a key string, and resumes it by
 * passing itself as the last argument.
 */
package app.content.data;

public final class LookupContinuation extends K4.c {
   public final ContentRepository repository;
   public String key;
   public Object result;
   public int label;

   public LookupContinuation(ContentRepository repo, K4.c continuation) {
      super(continuation);
      this.repository = repo;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit only, so the low bits of label are kept.
      this.label |= 0x80000000;
      return this.repository.getMovieDetails(null, null, this);
   }
}
