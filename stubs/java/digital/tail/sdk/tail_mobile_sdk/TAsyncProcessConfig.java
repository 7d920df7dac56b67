// Stand-in for the Tail DMP SDK's config step, which the first commit lacks. TAsyncSendALLJSON hands
// on the collector's answer to a config request (config=1) once the stored timeToLive has passed;
// this keeps that JSON object in the device row: the whole object in configData and each key that
// names a column of the row (timeToLive, sendDataWifiOnly, wifiToScan...) in that column.
package digital.tail.sdk.tail_mobile_sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.Iterator;

class TAsyncProcessConfig extends AsyncTask<Object, Void, String> {
    private final int classNameHash = -1029914427;
    private final String jsonString;
    private final SQLiteDatabase db;
    private final Context context;

    TAsyncProcessConfig(String jsonString, SQLiteDatabase db, Context context) {
        this.jsonString = jsonString;
        this.db = db;
        this.context = context;
    }

    @Override
    protected String doInBackground(Object... objects) {
        try {
            JSONObject config = new JSONObject(jsonString);
            ContentValues values = new ContentValues();
            values.put("configData", config.toString());
            for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!key.equals("user_id") && !key.equals("configData") && TailDMPDb.dbfields.contains(key)) {
                    values.put(key, config.getString(key));
                }
            }
            return String.valueOf(db.update("tailtargetdata", values, "user_id = 9999", null));
        } catch (Exception e) {
            TailDMPLogger.setMessage(e, classNameHash, context);
            return "";
        }
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
