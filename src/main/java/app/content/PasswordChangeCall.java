/*
 * Submits a PasswordChange and returns true on success; on failure it reads the error body's
 * status code and throws a matching ApiException2. invoke copies itself through create and runs
 * the body at once.
 */
package app.content;

import app.error.ApiException2;
import app.network.CallResponse;

import com.telsano.sydaro.data.source.remote.PasswordChange;

import okhttp3.ResponseBody;

public final class PasswordChangeCall extends K4.i_2 implements S4.n {
    public final AuthRepository repository;
    public final PasswordChange passwordChange;

    public PasswordChangeCall(AuthRepository repository, PasswordChange passwordChange, I4.f continuation) {
        super(2, continuation);
        this.repository = repository;
        this.passwordChange = passwordChange;
    }

    @Override
    public final I4.f create(Object obj, I4.f continuation) {
        return new PasswordChangeCall(this.repository, this.passwordChange, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PasswordChangeCall) create((l6.A_2) obj, (I4.f) obj2)).invokeSuspend(E4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            J4.a_2 coroutineSingletons = J4.a_2.COROUTINE_SUSPENDED;
            a.a_2.y(obj);
            CallResponse response = this.repository.api.changePassword(this.passwordChange).execute();
            // A successful reply returns true straight away, never reading the error body.
            if (response.raw.isSuccessful()) {
                return response.raw.isSuccessful();
            }
            // The error body carries a "StatusCode" that selects the error message.
            com.google.gson.c gson = new com.google.gson.c();
            ResponseBody errorBody = response.errorBody;
            String body = errorBody != null ? errorBody.string() : null;
            com.google.gson.j json = (com.google.gson.j) gson.d(com.google.gson.j.class, body);
            // If json is null or lacks StatusCode, code stays null and only the generic exception
            // below can be thrown.
            com.google.gson.g statusCode = json != null ? json.g("StatusCode") : null;
            Integer code;
            if (statusCode != null) {
                code = Integer.valueOf(statusCode.b());
            } else {
                code = null;
            }
            // For example, a body of {"StatusCode":1003} passes the first two checks and throws
            // the same-password error carrying 1003; 1001 and 1002 carry no code.
            if (code != null && code.intValue() == 1001) {
                throw new ApiException2("ERROR_USER_NOT_FOUND", null, null, 6);
            }
            if (code != null && code.intValue() == 1002) {
                throw new ApiException2("ERROR_PASSWORD_INVALID_USER_DATA", null, null, 6);
            }
            if (code != null && code.intValue() == 1003) {
                throw new ApiException2("ERROR_PASSWORD_CANNOT_BE_SAME", null, Integer.valueOf(1003), 2);
            }
            // Any other StatusCode, say 1004, or none at all ends in the generic error.
            throw new ApiException2("Erro genérico", null, null, 6);
        } catch (Throwable thrown) {
            // Everything thrown in the try, including the ApiException2 above and checked
            // exceptions from reading the body, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
