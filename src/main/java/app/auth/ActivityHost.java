/*
 * Exposes an Activity and launches intents that expect a result code.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
