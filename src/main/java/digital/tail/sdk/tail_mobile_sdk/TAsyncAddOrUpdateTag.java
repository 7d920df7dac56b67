/*
 * Stores a new tags string on the user_id 9999 row of tailtargetdata and keeps a bounded history
 * of snapshots. When that row exists, only its tags column is replaced. A copy of its identity,
 * location, timezone, account, app and activity columns is then inserted as a user_id 91553 row,
 * carrying the new tags and a fresh lastRequest, and the oldest history rows are deleted once more
 * than 50 exist. When the row is missing, it is created with the tags, the SDK level as apiVersion
 * and empty strings elsewhere, and no history row is written. All steps share one transaction
 * committed in the finally block, and the result is null.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;
import java.util.Date;

@Keep
class TAsyncAddOrUpdateTag extends AsyncTask<String, Void, String> {

    private final WeakReference<Context> context;
    private int classNameHash = -1742371659;

    public TAsyncAddOrUpdateTag(SQLiteDatabase db, Context context) {
        this.db = db;
        this.context = new WeakReference<>(context.getApplicationContext());
    }

    public SQLiteDatabase db;

    private boolean hasDB(){
        return (this.db != null);
    }

    @Override
    public String doInBackground(String... values) {
        // The tags value, written as-is to the tags column; only the first argument is used.
        String dat = values[0];
        try {

            db.beginTransaction();

            ContentValues cols = new ContentValues();
            // cols carries the write to the main row and content carries the history snapshot;
            // keeping them apart lets the main-row update touch only tags.
            ContentValues content = new ContentValues();
            Cursor cursor = db.rawQuery("SELECT * FROM tailtargetdata WHERE user_id = 9999;",null);
            int count = cursor.getCount();
            // One timestamp shared by the snapshot and, on a first run, by the newly created main
            // row.
            String lastRequest = ""+(new Date().getTime());
            // Snapshot of the main row, stored as a history row under user_id 91553.
            if (cursor.moveToFirst()) {
                do {
                    content.put("user_id", "91553");
                    content.put("userHash", cursor.getString(cursor.getColumnIndex("userHash")));
                    content.put("userHashCPF", cursor.getString(cursor.getColumnIndex("userHashCPF")));
                    content.put("userHashTel", cursor.getString(cursor.getColumnIndex("userHashTel")));
                    content.put("userHashEmail", cursor.getString(cursor.getColumnIndex("userHashEmail")));
                    content.put("advertisingId", cursor.getString(cursor.getColumnIndex("advertisingId")));
                    content.put("tags", dat);
                    content.put("latitude", cursor.getString(cursor.getColumnIndex("latitude")));
                    content.put("longitude", cursor.getString(cursor.getColumnIndex("longitude")));
                    content.put("lastLatitude", cursor.getString(cursor.getColumnIndex("lastLatitude")));
                    content.put("lastLongitude", cursor.getString(cursor.getColumnIndex("lastLongitude")));
                    content.put("timezone", cursor.getString(cursor.getColumnIndex("timezone")));
                    content.put("lastRequest", lastRequest);
                    content.put("accountID", cursor.getString(cursor.getColumnIndex("accountID")));
                    // getColumnIndex returns -1 for a column the table lacks and getString then
                    // throws, so every column read here must exist in tailtargetdata.
                    content.put("currentApp", cursor.getString(cursor.getColumnIndex("currentApp")));
                    content.put("activity", cursor.getString(cursor.getColumnIndex("activity")));
                } while (cursor.moveToNext());
            }
            if(count > 0) {
                cols.put("tags", dat);
                int ret = db.update("tailtargetdata", cols, "user_id = 9999", null);
                if (ret == 1) {
                    Log.i("TAIL-SDK", "TAsyncAddOrUpdateTag DB UPDATED");
                } else {
                    Log.i("TAIL-SDK", "TAsyncAddOrUpdateTag DB NOT UPDATED ");
                }
                // Counts the history rows after the main update and before the new snapshot is
                // added.
                Cursor ccount = db.rawQuery("SELECT COUNT(*) FROM tailtargetdata WHERE user_id = 91553", null);
                ccount.moveToFirst();
                int cc = ccount.getInt(0);
                ccount.close();
                // Trace: with cc at 50 the snapshot is simply inserted, giving 51; with cc at 51
                // the oldest row is deleted and then the snapshot is inserted, so with one
                // deletion the history stays at 51 rows.
                if (cc <= 50) {
                    db.insertOrThrow("tailtargetdata", null, content);
                }else{
                    String qry = "SELECT * FROM tailtargetdata WHERE user_id = 91553 ORDER BY lastRequest ASC LIMIT 1";
                    Cursor ctimemin = db.rawQuery(qry, null);
                    String minTime = "";
                    while(ctimemin.moveToNext()){
                        minTime = ctimemin.getString(ctimemin.getColumnIndex("lastRequest"));
                    }
                    ctimemin.close();
                    // minTime is concatenated unquoted, so it is compared with lastRequest as a
                    // number, and every history row sharing that oldest value is deleted, not just
                    // one.
                    String clause = "DELETE FROM tailtargetdata WHERE user_id = 91553 AND lastRequest = "+minTime;
                    db.execSQL(clause);
                    db.insertOrThrow("tailtargetdata", null, content);
                }
            }else{
                cols.put("user_id", "9999");
                // Build.VERSION.SDK_INT is the Android API level stored as text, so a level of 30
                // becomes "30".
                cols.put("apiVersion",""+Build.VERSION.SDK_INT);
                cols.put("userHash","");
                cols.put("userHashCPF","");
                cols.put("userHashEmail","");
                cols.put("userHashTel","");
                cols.put("advertisingId","");
                cols.put("tags",dat);

                cols.put("latitude","");
                cols.put("longitude","");
                cols.put("lastLongitude","");
                cols.put("lastLatitude","");
                cols.put("language","");
                cols.put("timezone","");
                cols.put("os","");
                cols.put("apps", "");
                cols.put("brand", "");
                cols.put("product", "");
                cols.put("device", "");
                cols.put("hardware", "");
                cols.put("manufacturer", "");
                cols.put("carrierName", "");
                cols.put("model", "");
                cols.put("accountID", "");
                cols.put("activity", "");
                cols.put("lastRequest", lastRequest);

                // No history snapshot is written on a first run, because content was never filled
                // from the cursor.
                db.insertOrThrow("tailtargetdata", null, cols);
            }

            if(!cursor.isClosed()) {
                cursor.close();
            }

        }catch(OutOfMemoryError exp){
            // Neither error path reports to TailDMPLogger; both only log, and the finally block
            // still commits the statements that ran before the error.
            Log.e("TAIL-SDK",exp.getMessage());
        }catch(Exception exp){
            Log.e("TAIL-SDK","Error while trying to add values to database" + exp.getMessage());
        }finally{
            if(hasDB() && db.isOpen()){
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
        return null;
    }

}
