/*
 * Appends an error ID to the semicolon-separated errorList column of the user_id 9999 row in
 * tailtargetdata. It reads the current list, builds the new value, then updates the row inside a
 * transaction and returns "success" or "not-success" as the task result.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
class TAsyncSaveErrorList extends AsyncTask<Map, Void, String> {
    public SQLiteDatabase db;
    protected static final String TAG = "TAIL-SDK";
    private int classNameHash = 8475681;

    private String errorID;
    private Context context;

    public TAsyncSaveErrorList(Context ctx, String errorID) {
        this.context = ctx;
        this.errorID = errorID;
    }

    @Override
    public String doInBackground(Map... maps) {
        String output = "not-success";
        try {
            Map map = maps[0];
            TailDMPDb database = TailDMPDb.getInstance(this.context);
            String errList = "";
            ContentValues values = new ContentValues();
            Cursor errorListCursor = null;
            SQLiteDatabase db = null;
            try {
                db = database.getdatabase();
                // Only the first matching row's errorList is read; with no row the list starts
                // empty, so errorID "E7" gives "E7;", while an existing "E3;" becomes "E3;E7;".
                errorListCursor = db.rawQuery("SELECT * FROM tailtargetdata WHERE user_id = 9999;", null);
                if (errorListCursor.moveToFirst()) {
                    errList = errorListCursor.getString(errorListCursor.getColumnIndex("errorList"));
                }
                values.put("errorList", errList + this.errorID + ";");
            } catch (Exception e) {
                TailDMPLogger.setMessage(e, classNameHash, context);
                Log.e(TAG, "Error while trying to get Errolist from database " + e.getMessage());
            } finally {
                if (errorListCursor != null && !errorListCursor.isClosed()) {
                    errorListCursor.close();
                }
            }

            // If getdatabase threw, db is still null and this call throws; the outer catch passes
            // that to TailDMPLogger and "not-success" is returned.
            if(!db.isOpen()){
                return output;
            }
            try {
                db.beginTransaction();

                int dbResponse = db.update("tailtargetdata", values, "user_id = 9999", null);

                // The result is "success" only when exactly one row was changed, but the
                // transaction is marked successful either way.
                if (dbResponse == 1) {
                    Log.i(TAG, "ERRO LIST UPDATED");
                    output = "success";
                } else {
                    Log.i(TAG, "ERRO LIST UPDATED");
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e(TAG, "Error while trying to add Errolist to database" + e.getMessage());
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            TailDMPLogger.setMessage(e, classNameHash, context);
        } catch (OutOfMemoryError ex) {
            Log.e(TAG, ex.getMessage());
        }

        return output;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);

    }
}
