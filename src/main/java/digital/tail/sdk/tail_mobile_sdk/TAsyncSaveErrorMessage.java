/*
 * Runs off the main thread to save one error record: it copies device and app details from the
 * fixed row in tailtargetdata where user_id is 9999 into the record, then updates the matching
 * tailtargeterror row or inserts a new one inside a transaction.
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

@Keep
class TAsyncSaveErrorMessage extends AsyncTask<ContentValues, Void, String> {
    /**
     * Static, so each new instance replaces the reference that every instance reads.
     */
    public static WeakReference<Context> context;
    private SQLiteDatabase db;
    /**
     * Identifies this class to TailDMPLogger when the outer catch reports an exception.
     */
    private int classNameHash = -1650385321;

    public TAsyncSaveErrorMessage(Context context) {
        this.context = new WeakReference<>(context.getApplicationContext());
    }

    @Override
    public String doInBackground(ContentValues... arg0) {


        try {
            // Only the first argument is used; an empty call throws here and the outer catch
            // reports it.
            ContentValues CValue = arg0[0];
            TailDMPDb DMPCon = TailDMPDb.getInstance(this.context.get());

            Cursor cu = null;
            SQLiteDatabase db = null;
            try {
                db = DMPCon.getdatabase();
                cu = db.rawQuery("SELECT * FROM tailtargetdata WHERE user_id = 9999;", null);
                // With no matching row, the record is saved without the device fields.
                if (cu.moveToFirst()) {
                    CValue.put("os", cu.getString(cu.getColumnIndex("os")));
                    // Joins four columns, e.g. "A - B - C - D"; a null column becomes the text
                    // "null".
                    CValue.put("brand", cu.getString(cu.getColumnIndex("brand")) + " - " + cu.getString(cu.getColumnIndex("model")) + " - " + cu.getString(cu.getColumnIndex("product")) + " - " + cu.getString(cu.getColumnIndex("manufacturer")));
                    CValue.put("currentApp", cu.getString(cu.getColumnIndex("currentApp")));
                    CValue.put("tailSDKVersion", cu.getString(cu.getColumnIndex("tailSDKVersion")));
                    CValue.put("accountID", cu.getString(cu.getColumnIndex("accountID")));
                }
            } catch (Exception eDMPGCv) {
                Log.e("TAIL-SDK", "Error while trying to get Errolist from database " + eDMPGCv.getMessage());
            } catch (OutOfMemoryError singleException) {
                Log.e("TAIL-SDK", singleException.getMessage());
            } finally {
                if (cu != null && !cu.isClosed()) {
                    cu.close();
                }
            }
            if (db.isOpen()) {
                try {
                    db.beginTransaction();
                    // cause and errorHashId are bound as arguments so quotes in them cannot break the statement
                    int nAffectedRows = db.update("tailtargeterror", CValue, "error_id = " + CValue.getAsInteger("error_id") + " AND cause = ? AND errorHashId = ?", new String[]{String.valueOf(CValue.getAsString("cause")), String.valueOf(CValue.getAsString("errorHashId"))});
                    // Inserts whenever the update did not hit exactly one row, including when it
                    // hit several.
                    if (nAffectedRows != 1) {
                        // insertOrThrow throws on failure, so the catch skips
                        // setTransactionSuccessful and the transaction rolls back.
                        long nInserted = db.insertOrThrow("tailtargeterror", null, CValue);
                        if (nInserted != -1) {
                            Log.i("TAIL-SDK", "LOG SAVED");
                        } else {
                            Log.i("TAIL-SDK", "LOG NOT SAVED");
                        }
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.e("TAIL-SDK", "Error while trying to add Errolist to database" + e.getMessage());
                } finally {
                    // Commits only if setTransactionSuccessful ran; otherwise the changes are
                    // rolled back.
                    db.endTransaction();
                }
            }

        } catch (Exception e) {
            TailDMPLogger.setMessage(e, this.classNameHash, this.context.get());
        } catch (OutOfMemoryError eg) {
            Log.e("TAIL-SDK", eg.getMessage());
        }
        // Every path returns this value, so callers cannot use it to tell whether the save worked.
        return "not-success";
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
