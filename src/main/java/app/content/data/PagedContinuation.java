/*
 * Keeps the state of a suspended getTournamentMatches call on TournamentMatchRepository and
 * resumes it by passing itself back.
 */
package app.content.data;

public final class PagedContinuation extends K4.c {

   public final TournamentMatchRepository repository;

   public Object result;

   public int label;

   public PagedContinuation(TournamentMatchRepository repository, K4.c continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      // Re-enters getTournamentMatches with zero for both integer arguments and this object.
      return this.repository.getTournamentMatches(0, 0, this);
   }
}
