/*
 * Stores one collected data map as a new user_id 91553 row in tailtargetdata and copies the
 * supplied fields onto the user_id 9999 row, all in one transaction on the database passed to the
 * constructor. Columns come from the TailDMPDb.dbfields list, and fields missing from the map are
 * filled with defaults in the new row only. Before inserting, the number of 91553 rows is bounded
 * by deleting the oldest by lastRequest.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Map;

@Keep
class TAsyncSaveDataToSendLater extends AsyncTask<Map, Void, String> {
    public SQLiteDatabase db;
    protected static final String TAG = "TAIL-SDK";
    private int classNameHash = 1228979898;
    /**
     * Threshold on existing 91553 rows: at 4 or fewer the row is just added; above 4 the oldest is
     * dropped first, e.g. 5 stored, delete to 4, insert back to 5.
     */
    protected static final int MAX_COLLECTED_DATAITENS = 4;

    public TAsyncSaveDataToSendLater(SQLiteDatabase db) {
        this.db = db;

    }

    @Override
    public String doInBackground(Map... maps) {
        try {
            try {
                db.beginTransaction();

                Map map = maps[0];

                ContentValues values = new ContentValues();
                ContentValues limboValues = new ContentValues();
                // dbArray refers to the list held by TailDMPDb itself, not a copy, so the two
                // removals below change that list for every later reader.
                ArrayList<String> dbArray = TailDMPDb.dbfields;
                dbArray.remove("updateCollectJobTime");
                dbArray.remove("updateSendJobTime");
                for (int i = 0; i < dbArray.size(); i++) {
                    // Fields absent from the map go only into the new row, where the first listed
                    // field gets "91553" and the rest get an empty string; fields present go into
                    // both the new row and the 9999 update.
                    if (!map.containsKey(dbArray.get(i))) {
                        if (i == 0)
                            values.put(dbArray.get(i), "91553");
                        else
                            values.put(dbArray.get(i), "");

                    } else {

                        // A key mapped to null makes toString throw; the catch below logs it and
                        // the transaction ends without being marked successful, so nothing is
                        // written.
                        String mVal = map.get(dbArray.get(i)).toString();
                        values.put(dbArray.get(i), mVal);
                        limboValues.put(dbArray.get(i), mVal);
                    }
                }

                Cursor c = db.rawQuery("SELECT COUNT(*) FROM tailtargetdata WHERE user_id = 91553", null);
                c.moveToFirst();
                int count = c.getInt(0);
                c.close();

                if(count <= MAX_COLLECTED_DATAITENS) {
                    db.insertOrThrow("tailtargetdata", null, values);
                    db.update("tailtargetdata", limboValues, "user_id = 9999", null);
                    db.setTransactionSuccessful();
                } else {
                    Cursor getLastDate = db.rawQuery("SELECT * FROM tailtargetdata WHERE user_id = 91553 ORDER BY lastRequest ASC LIMIT 1", null);
                    String lastRequestDATE = "";
                    while (getLastDate.moveToNext()) {
                        lastRequestDATE = getLastDate.getString(getLastDate.getColumnIndex("lastRequest"));
                    }
                    getLastDate.close();
                    String DeleteQuery = "DELETE FROM tailtargetdata WHERE user_id = 91553 AND lastRequest = ?";
                    this.db.execSQL(DeleteQuery, new Object[]{lastRequestDATE});

                    db.insertOrThrow("tailtargetdata", null, values);
                    db.update("tailtargetdata", limboValues, "user_id = 9999", null);
                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                Log.e(TAG, "TAsyncSaveDataToSendLater - " + "Error while trying to add values to database" + e.getMessage());
            } finally {
                // endTransaction commits only if setTransactionSuccessful was reached; the isOpen
                // check keeps it from running on a closed database.
                if(db != null && db.isOpen()) {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } catch(OutOfMemoryError ex) {
            Log.e(TAG, ex.getMessage());
        }

        // The result is always empty; failures are only logged.
        return "";
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);

    }
}
