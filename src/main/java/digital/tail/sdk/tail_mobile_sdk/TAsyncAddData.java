/*
 * Writes a device-mapping snapshot into the tailtargetdata row keyed by user_id 9999 on an
 * AsyncTask background thread. doInBackground first checks whether that row exists. If it does,
 * the identity, location, tag, app, carrier, account and activity columns are overwritten from the
 * first TailDMPDeviceMapping argument, together with a lastRequest timestamp. If it does not, the
 * row is inserted with that timestamp and every other column empty, so a later run takes the
 * update path. All work shares one transaction on the supplied database, exceptions are logged and
 * reported to TailDMPLogger, and the task returns null.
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

@Keep
class TAsyncAddData extends AsyncTask<TailDMPDeviceMapping, Void, String> {

    protected final static String TAG = "TAIL-SDK";
    /**
     * Holds the application context rather than the caller's, and holds it weakly, so the task
     * does not keep it alive; it is read only when an exception is reported to TailDMPLogger.
     */
    private final WeakReference<Context> context;
    /**
     * Fixed identifier passed along with exceptions reported to TailDMPLogger.
     */
    private int classNameHash = -1866257341;


    public TAsyncAddData(SQLiteDatabase db, Context context) {
            this.context = new WeakReference<>(context.getApplicationContext());
            this.db = db;
    }

    /**
     * Database the task writes into; the finally block commits only when it is non-null and still
     * open.
     */
    public SQLiteDatabase db;

    private boolean hasDB(){
        return (this.db != null);
    }

    @Override
    public String doInBackground(TailDMPDeviceMapping... values) {
        // Only the first argument is used; further mappings passed to execute are ignored.
        TailDMPDeviceMapping dat = values[0];
        try {

            db.beginTransaction();

            ContentValues content = new ContentValues();
            // Epoch milliseconds written as a decimal string, so a clock reading of 1234 ms is
            // stored as "1234"; it is set before the branch, so both update and insert carry it.
            content.put("lastRequest",(new Date().getTime())+"");
            // Only the row count is read from this cursor; any count above zero selects the update
            // path.
            Cursor cursor = db.rawQuery("SELECT * FROM tailtargetdata WHERE user_id = 9999;",null);
            int count = cursor.getCount();
            if(count > 0) {

                content.put("userHashTel", dat.getUserHashTel());
                content.put("userHash", dat.getUserHash());
                content.put("userHashCPF", dat.getUserHashCPF());
                content.put("userHashEmail", dat.getUserHashEmail());
                content.put("advertisingId", dat.getAdvertisingId());
                content.put("tags", dat.getTagsJSONFormated());
                content.put("latitude", dat.getLatitude());
                content.put("longitude", dat.getLongitude());
                content.put("lastLatitude", dat.getLastLatitude());
                content.put("lastLongitude", dat.getLastLongitude());
                content.put("os", dat.getOs());
                content.put("apps", dat.getAppsJSONFormated());
                content.put("carrierName", dat.getCarrierName());
                content.put("accountID", dat.getAccountID());
                content.put("activity", dat.getActivity());
                // Only the columns put above change; others such as language, model or apiVersion
                // keep their stored values. A return of 1 means the single expected row was
                // changed.
                int ret = db.update("tailtargetdata", content, "user_id = 9999", null);
                if (ret == 1) {
                    Log.i(TAG, "TAsyncAddData DB UPDATED");
                } else {
                    Log.i(TAG, "TAsyncAddData DB NOT UPDATED");
                }
            }else {
                // First run: the row is created with empty strings so later runs find it and
                // update it; the mapping's own values are not written on this pass, only
                // lastRequest.
                content.put("user_id", "9999");
                content.put("apiVersion", "");

                content.put("userHash", "");
                content.put("userHashCPF", "");
                content.put("userHashEmail", "");
                content.put("userHashTel", "");
                content.put("advertisingId", "");
                content.put("tags","");
                content.put("latitude","");
                content.put("longitude","");
                content.put("language","");
                content.put("lastLatitude","");
                content.put("lastLongitude","");
                content.put("timezone","");
                content.put("os","");
                content.put("apps","");
                content.put("brand","");
                content.put("product","");
                content.put("device","");
                content.put("hardware","");
                content.put("manufacturer","");
                content.put("carrierName","");
                content.put("model","");
                content.put("accountID","");
                content.put("activity","");

                // insertOrThrow raises on failure, so a failed insert lands in the generic catch
                // below instead of returning -1.
                db.insertOrThrow("tailtargetdata", null, content);
            }

            if(!cursor.isClosed()) {
                cursor.close();
            }
        }catch(OutOfMemoryError exp){
            // OutOfMemoryError is only logged and is not sent to TailDMPLogger.
            Log.e(TAG,exp.getMessage());
        }
        catch(Exception exp){
            Log.e(TAG,"Error while trying to add values to database" + exp.getMessage());
            TailDMPLogger.setMessage(exp,classNameHash, context.get());
        }finally{
            // The transaction is committed on every path, including after errors.
            if(hasDB() && db.isOpen()){
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
        // Null is returned on every path, so callers get no success or failure signal.
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
    }

}
