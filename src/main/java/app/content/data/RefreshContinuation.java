/*
 * Keeps the state of a suspended getPodcast call and resumes it by handing itself back with a null
 * first argument.
 */
package app.content.data;

public final class RefreshContinuation extends K4.c {

   public final ContentRepository repository;

   public Object result;

   public int label;

   public RefreshContinuation(ContentRepository repository, K4.c continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORs in 0x80000000, so 2 becomes 0x80000002.
      this.label |= 0x80000000;
      return this.repository.getPodcast(null, this);
   }
}
