/*
 * Async task that processes a JSON configuration string against the given database and leaves
 * completion handling entirely to its parent.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ProcessConfigTask extends TAsyncProcessConfig {
    public ProcessConfigTask(String jsonString, SQLiteDatabase db, Context context) {
        super(jsonString, db, context);
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
