/*
 * Appends one event row to tailtargetevents on a background thread and keeps that table at a fixed
 * size. The event's key/value map is merged with the advertisingId and accountID read from the
 * user_id 9999 row of tailtargetdata, then stamped with insertTime. When the table already holds
 * MAX_LIMIT_EVENTS rows, the row with the earliest insertTime is deleted first. Everything runs in
 * one transaction that is marked successful unless an exception is thrown. The result string is
 * "success", an error message, or a stack trace.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;
import java.util.Set;

@Keep
class TAsyncAddEvent extends AsyncTask<Map, Void, String> {

    protected final static String TAG = "TAIL-SDK";
    private final WeakReference<Context> context;
    private int classNameHash = -1829176407;

    public TAsyncAddEvent(SQLiteDatabase db, Context context) {
        this.db = db;
        // Unlike the other tasks, this one holds the context exactly as passed, not its
        // application context.
        this.context = new WeakReference<>(context);
    }

    public SQLiteDatabase db;

    private boolean hasDB(){
        return (this.db != null);
    }

    /**
     * Reads the identifiers copied into each event; LIMIT 1 means at most one row is read.
     */
    private String query = "SELECT advertisingId, accountID FROM tailtargetdata WHERE user_id = 9999 LIMIT  1;";
    private String qryCount = "SELECT COUNT(*) FROM tailtargetevents;";
    /**
     * Picks the oldest event by insertTime and fetches its rowid, SQLite's implicit row key, so
     * that exactly one row can be deleted.
     */
    private String qryFirst = "SELECT rowid, insertTime FROM tailtargetevents ORDER BY insertTime ASC LIMIT 1;";
    /**
     * Table size at which each new event replaces the oldest one: with 400 rows stored, one is
     * deleted and one is inserted, so the count stays at 400.
     */
    protected final static int MAX_LIMIT_EVENTS = 400;

    @Override
    public String doInBackground(Map... values) {
        // Default result, kept only when the database is null or closed.
        String returnMessage = "Unable to update data, the database is unavailable";
        // Rowid of the row to evict; it stays empty unless the table is at the limit.
        String rowid = "";
        try {
            Map mapValue = values[0];
            if(hasDB() && db.isOpen()) {
                Cursor cursor = null;
                Cursor cEvent = null;
                try {
                    db.beginTransaction();
                    ContentValues content = new ContentValues();
                    cursor = db.rawQuery(query, null);
                    // When no user_id 9999 row exists, the two identifier columns are left out of
                    // the event instead of being set to null.
                    if (cursor.moveToFirst()) {
                        do {
                            content.put("advertisingId", cursor.getString(cursor.getColumnIndex("advertisingId")));
                            content.put("accountID", cursor.getString(cursor.getColumnIndex("accountID")));
                        } while (cursor.moveToNext());
                    }
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                    // Map entries become columns by key, so each key must name a column of
                    // tailtargetevents or insertOrThrow throws. An entry keyed advertisingId or
                    // accountID overwrites the value just read from tailtargetdata.
                    Set<Map.Entry<String, String>> s = mapValue.entrySet();
                    for (Map.Entry<String, String> set : s) {
                        content.put(set.getKey(), set.getValue());
                    }
                    content.put("insertTime",(new Date().getTime())+"");
                    cEvent = db.rawQuery(qryCount, null);
                    cEvent.moveToFirst();
                    int count = cEvent.getInt(0);
                    if (!cEvent.isClosed()) {
                        cEvent.close();
                    }
                    // Set before the write; the failure branches below replace it with their own
                    // message.
                    returnMessage = "success";
                    // At the limit, the oldest event is dropped before the new one is stored.
                    if (count >= MAX_LIMIT_EVENTS) {
                        Cursor cFirst = db.rawQuery(qryFirst, null);
                        while (cFirst.moveToNext()) {
                            rowid = cFirst.getString(cFirst.getColumnIndex("rowid"));
                        }
                        cFirst.close();
                        // Only the oldest row goes, by its rowid, even when other rows share its
                        // insertTime.
                        int deleteReturn = db.delete("tailtargetevents", "rowid = ?", new String[]{rowid});
                        // The insert happens only if exactly one row was removed, so a failed
                        // eviction never pushes the table past the limit.
                        if (deleteReturn == 1) {
                            long ret = db.insertOrThrow("tailtargetevents", null, content);
                            if (ret >= 0) {
                                Log.i(TAG, "TAsyncUpdateEvent EVENT SAVED");
                            } else {
                                Log.e(TAG, "TAsyncUpdateEvent EVENT NOT SAVED");
                                returnMessage = "TAsyncUpdateEvent EVENT NOT SAVED";
                            }
                        } else {
                            Log.e(TAG, "TAsyncUpdateEvent EVENT NOT SAVED");
                            returnMessage = "TAsyncUpdateEvent EVENT NOT SAVED, UNABLE TO DELETE FIRST REGISTER";
                        }
                    } else {
                        long ret = db.insertOrThrow("tailtargetevents", null, content);
                        if (ret >= 0) {
                            Log.i(TAG, "TAsyncUpdateEvent EVENT SAVED");
                        } else {
                            Log.e(TAG, "TAsyncUpdateEvent EVENT NOT SAVED");
                            returnMessage = "TAsyncUpdateEvent EVENT NOT SAVED";
                        }
                    }
                    // Reached even when a branch above reported a failure; only an exception skips
                    // this line, and then endTransaction rolls everything back.
                    db.setTransactionSuccessful();

                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                    if (!cEvent.isClosed()) {
                        cEvent.close();
                    }
                } catch (Exception exp) {
                    Log.e(TAG,"Error while trying to add values to database" + exp.getMessage());
                    // On error the caller receives the full stack trace as the task result.
                    returnMessage = Log.getStackTraceString(exp);
                    TailDMPLogger.setMessage(exp,classNameHash, context);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    if (cEvent != null && !cEvent.isClosed()) {
                        cEvent.close();
                    }
                    // endTransaction runs only on an open database, and an exception it throws
                    // replaces the result message.
                    if(hasDB() && db.isOpen()) {
                        try {
                            db.endTransaction();
                        } catch (Exception exp) {
                            returnMessage = Log.getStackTraceString(exp);
                            TailDMPLogger.setMessage(exp, classNameHash, context);
                        }
                    }
                }
            } else {
                Log.e(TAG, "Unable to update data, the database is unavailable");
            }
            return returnMessage;
        } catch(OutOfMemoryError exp){
            Log.e(TAG,exp.getMessage());
            return exp.getMessage();
        } catch (Exception exp) {
            returnMessage = Log.getStackTraceString(exp);
            TailDMPLogger.setMessage(exp, classNameHash, context);
            return returnMessage;
        }
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
    }

}
