/*
 * Passes one result from resumeWith to a waiter exactly once, whichever call comes first. The
 * result field moves between J4.a_2 states by compare-and-set. getOrThrow marks it
 * COROUTINE_SUSPENDED if nothing has arrived yet. resumeWith either stores the value while the
 * field is UNDECIDED or, once suspended, marks it RESUMED and forwards the value to awaitResult.
 */
package app.cast;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeResumer implements Continuation, K4.d_2 {
    /**
     * Changes the volatile result field atomically; every state change goes through its
     * compareAndSet.
     */
    public static final AtomicReferenceFieldUpdater resultUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeResumer.class, Object.class, "result");
    public final Continuation awaitResult;
    private volatile Object result;

    public SafeResumer(Continuation continuation, J4.a_2 result) {
        this.awaitResult = continuation;
        this.result = result;
    }

    /**
     * Returns the stored value when resumeWith ran first; otherwise returns COROUTINE_SUSPENDED,
     * and resumeWith later sends the value to awaitResult instead.
     */
    public final Object getOrThrow() {
        J4.a_2 coroutineSingletons = J4.a_2.UNDECIDED;
        Object obj = this.result;
        J4.a_2 coroutineSingletons2 = J4.a_2.COROUTINE_SUSPENDED;
        if (obj == coroutineSingletons) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = resultUpdater;
            // Retries only while the field still reads UNDECIDED; if another thread stored a value
            // meanwhile, the loop ends and that value is read below.
            do {
                if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, coroutineSingletons2)) {
                    return coroutineSingletons2;
                }
            } while (atomicReferenceFieldUpdater.get(this) == coroutineSingletons);
            obj = this.result;
        }
        // RESUMED means the value has already gone to awaitResult, so only the suspended marker is
        // returned.
        if (obj == J4.a_2.RESUMED) {
            return coroutineSingletons2;
        }
        // A stored E4.l_2 carries a Throwable in field a, which is rethrown unchecked.
        if (obj instanceof E4.l_2) {
            throw sneakyThrow(((E4.l_2) obj).a);
        }
        return obj;
    }

    @Override
    public final K4.d_2 getCallerFrame() {
        Continuation continuation = this.awaitResult;
        if (continuation instanceof K4.d_2) {
            return (K4.d_2) continuation;
        }
        return null;
    }

    @Override
    public final ContextNode getContext() {
        return this.awaitResult.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        while (true) {
            Object obj = this.result;
            J4.a_2 coroutineSingletons = J4.a_2.UNDECIDED;
            // While UNDECIDED the value is only parked for getOrThrow; a lost race restarts the
            // outer loop so the new state is handled.
            if (obj == coroutineSingletons) {
                AtomicReferenceFieldUpdater<SafeResumer, Object> atomicReferenceFieldUpdater = resultUpdater;
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, result)) {
                        return;
                    }
                } while (atomicReferenceFieldUpdater.get(this) == coroutineSingletons);
                continue;
            }
            J4.a_2 coroutineSingletons2 = J4.a_2.COROUTINE_SUSPENDED;
            // Any state other than COROUTINE_SUSPENDED means a value was already given, so a
            // second resume is refused.
            if (obj != coroutineSingletons2) {
                throw new IllegalStateException("Already resumed");
            }
            AtomicReferenceFieldUpdater<SafeResumer, Object> atomicReferenceFieldUpdater2 = resultUpdater;
            J4.a_2 coroutineSingletons3 = J4.a_2.RESUMED;
            do {
                if (atomicReferenceFieldUpdater2.compareAndSet(this, coroutineSingletons2, coroutineSingletons3)) {
                    this.awaitResult.resumeWith(result);
                    return;
                }
            } while (atomicReferenceFieldUpdater2.get(this) == coroutineSingletons2);
        }
    }

    public final String toString() {
        return "SafeContinuation for " + this.awaitResult;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
