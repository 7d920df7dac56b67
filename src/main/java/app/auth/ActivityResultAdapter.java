/*
 * Bridges an activity result to the manager: each result is handed to handleActivityResult
 * together with the callback fixed at construction.
 */
package app.auth;

import android.content.Intent;

import app.callback.ActivityResultHandler;
import app.result.ResultCallback;

public final class ActivityResultAdapter implements ActivityResultHandler {
    public final DetailsErrorState manager;
    public final ResultCallback callback;

    public ActivityResultAdapter(DetailsErrorState manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final boolean onActivityResult(int resultCode, Intent intent) {
        this.manager.handleActivityResult(resultCode, intent, this.callback);
        // Claims every result as handled, whatever its code or intent.
        return true;
    }
}
