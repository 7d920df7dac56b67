/*
 * Keeps the state of a suspended getSearchChannel call and resumes it by handing itself back to
 * the repository with a null first argument.
 */
package app.content.data;

import app.error.ApiException2;

public final class SaveContinuation extends K4.c {
   public final ContentRepository repository;
   public Object result;
   public int label;

   public SaveContinuation(ContentRepository repo, K4.c continuation) {
      super(continuation);
      this.repository = repo;
   }

   @Override
   public final Object invokeSuspend(Object result) throws ApiException2 {
      this.result = result;
      // Sets only the sign bit of label and keeps its low bits.
      this.label |= 0x80000000;
      return this.repository.getSearchChannel(null, this);
   }
}
