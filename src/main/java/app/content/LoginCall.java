/*
 * Sends the username and password to api.login and returns the raw CallResponse, leaving success
 * checks to the caller; invoke copies itself through create and runs the body at once.
 */
package app.content;

import com.telsano.sydaro.data.source.remote.LoginParameter;

public final class LoginCall extends K4.i_2 implements S4.n {
    public final AuthRepository repository;
    public final String username;
    public final String password;

    public LoginCall(AuthRepository repository, String username, String password, I4.f continuation) {
        super(2, continuation);
        this.repository = repository;
        this.username = username;
        this.password = password;
    }

    @Override
    public final I4.f create(Object obj, I4.f continuation) {
        // Each copy carries the same username and password as this one.
        return new LoginCall(this.repository, this.username, this.password, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginCall) create((l6.A_2) obj, (I4.f) obj2)).invokeSuspend(E4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J4.a_2 coroutineSingletons = J4.a_2.COROUTINE_SUSPENDED;
        a.a_2.y(obj);
        // The credentials go into a LoginParameter in username, password order.
        return this.repository.api.login(new LoginParameter(this.username, this.password)).execute();
    }
}
