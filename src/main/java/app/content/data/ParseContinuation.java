/*
 * Keeps the state of a suspended getProgram call, including a key string, and resumes it by
 * passing itself back to the repository.
 */
package app.content.data;

public final class ParseContinuation extends K4.c {
   public final ContentRepository repository;
   public String key;
   public Object result;
   public int label;

   public ParseContinuation(ContentRepository repository, K4.c continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit is set, and the lower bits stay.
      this.label |= 0x80000000;
      return this.repository.getProgram(null, this);
   }
}
