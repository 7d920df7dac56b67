/*
 * Runs api.hasContent and turns the reply into a boolean; invoke makes a fresh copy through create
 * and runs its body at once.
 */
package app.content;

import app.network.CallResponse;

import com.google.gson.g;
import com.google.gson.j;

public final class HasContentCall extends K4.i_2 implements S4.n {
    public final AuthRepository repository;

    public HasContentCall(AuthRepository repository, I4.f continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final I4.f create(Object obj, I4.f continuation) {
        return new HasContentCall(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HasContentCall) create((l6.A_2) obj, (I4.f) obj2)).invokeSuspend(E4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        J4.a_2 coroutineSingletons = J4.a_2.COROUTINE_SUSPENDED;
        a.a_2.y(obj);
        CallResponse response = this.repository.api.hasContent().execute();
        // A reply without a successful status gives false without touching the body.
        if (response.raw.isSuccessful()) {
            j json = (j) response.body;
            if (json != null) {
                g content = json.g("Content");
                if (content != null) {
                    // The answer is whatever content.a() returns for the "Content" element.
                    z = content.a();
                    return z;
                }
            }
            // A null body, or one lacking "Content", also gives false.
            z = false;
            return z;
        }
        return false;
    }
}
