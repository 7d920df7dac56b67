// Stand-in for the sign-in screens that run outside the app and can't be had here (not Facebook's or
// Google's code): Facebook's web login (FacebookActivity) and Google's account chooser
// (SignInHubActivity, Play services). Given the intent the app started for a result, it answers as
// those screens do when the user signs in: Facebook with a current, unexpired access token of the
// stand-in server's user ana (fb-token-ana), Google with the account bruno@sydaro.test (whose token
// the GoogleAuthUtil stand-in hands back). The host (Robolectric) delivers the answer to the activity.
package stubs.signin;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Collections;
import java.util.Date;

public final class SignInStandIn {
    public static final String FACEBOOK_TOKEN = "fb-token-ana";
    public static final String GOOGLE_ACCOUNT = "bruno@sydaro.test";

    private SignInStandIn() {
    }

    /** The result data of the sign-in screen the intent starts, or null when it starts none. */
    public static Intent answer(Intent started) {
        String screen = started.getComponent() == null ? "" : started.getComponent().getClassName();
        if (screen.equals("com.facebook.FacebookActivity")) {
            Bundle extras = started.getBundleExtra("com.facebook.LoginFragment:Request");
            LoginClient.Request request = extras == null ? null : extras.getParcelable("request");
            long now = System.currentTimeMillis();
            AccessToken token = new AccessToken(FACEBOOK_TOKEN, FacebookSdk.getApplicationId(), "ana",
                    request == null ? Collections.<String>emptySet() : request.getPermissions(), null, null,
                    AccessTokenSource.WEB_VIEW, new Date(now + 3_600_000L), new Date(now), new Date(now + 3_600_000L));
            return new Intent().putExtra("com.facebook.LoginFragment:Result",
                    LoginClient.Result.createTokenResult(request, token));
        }
        if (screen.equals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity")) {
            return new Intent().putExtra("googleSignInAccount",
                    GoogleSignInAccount.fromAccount(new Account(GOOGLE_ACCOUNT, "com.google")));
        }
        return null;
    }
}
