// Stand-in for Play services' token call (GoogleAuthUtil of play-services-auth-base), which needs
// Google Play services on the device: not Google's code, and it takes the library class's place on
// the class path. getToken hands back the OAuth token the stand-in Google sign-in
// (stubs/signin/SignInStandIn) gives the account: "google-token-" and the account name's local
// part, as the stand-in server's catalogue holds it (google-token-bruno).
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, Account account, String scope) throws IOException, GoogleAuthException {
        if (account == null || !account.name.contains("@")) throw new GoogleAuthException("BadUsername");
        return "google-token-" + account.name.substring(0, account.name.indexOf('@'));
    }
}
