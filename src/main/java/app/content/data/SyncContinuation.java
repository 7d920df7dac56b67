/*
 * Keeps the state of a suspended saveUserLocation call on UserLocationRepository and resumes it by
 * passing itself back with a null first argument.
 */
package app.content.data;

public final class SyncContinuation extends K4.c {

   public final UserLocationRepository repository;

   public Object result;

   public int label;

   public SyncContinuation(UserLocationRepository repository, K4.c continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORs in the sign bit and keeps the low bits.
      this.label |= 0x80000000;
      return this.repository.saveUserLocation(null, this);
   }
}
