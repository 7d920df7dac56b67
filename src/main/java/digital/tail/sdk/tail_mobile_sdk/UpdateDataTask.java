/*
 * Async task that updates data through the given database and defers all completion handling to
 * its parent's onPostExecute.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class UpdateDataTask extends TAsyncUpdateData {
    public UpdateDataTask(SQLiteDatabase db, Context context) {
        super(db, context);
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
