/*
 * Runs api.checkContent for one pid and turns the reply into a boolean; invoke makes a fresh copy
 * through create and runs its body at once.
 */
package app.content;

import app.network.CallResponse;

import com.google.gson.g;
import com.google.gson.j;

public final class ContentCheckCall extends K4.i_2 implements S4.n {
    public final AuthRepository repository;
    public final String pid;

    public ContentCheckCall(AuthRepository repository, String pid, I4.f continuation) {
        super(2, continuation);
        this.repository = repository;
        this.pid = pid;
    }

    @Override
    public final I4.f create(Object obj, I4.f continuation) {
        return new ContentCheckCall(this.repository, this.pid, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContentCheckCall) create((l6.A_2) obj, (I4.f) obj2)).invokeSuspend(E4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        J4.a_2 coroutineSingletons = J4.a_2.COROUTINE_SUSPENDED;
        a.a_2.y(obj);
        CallResponse response = this.repository.api.checkContent(this.pid).execute();
        // Only a successful reply is parsed; any other status yields false without reading the
        // body.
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
            // A null body, or a body without a "Content" element, also gives false.
            z = false;
            return z;
        }
        return false;
    }
}
