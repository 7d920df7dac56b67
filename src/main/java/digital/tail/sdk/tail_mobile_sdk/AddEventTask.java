/*
 * Async task that adds an event through the writable database passed in; its completion hook only
 * runs the parent's handling.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class AddEventTask extends TAsyncAddEvent {
    public AddEventTask(SQLiteDatabase dbWritable, Context context) {
        super(dbWritable, context);
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
