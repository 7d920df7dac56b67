package digital.tail.sdk.tail_mobile_sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

@Keep
class TAsyncGetUserData extends AsyncTask<Object, Void, TailDMPData> {

    protected static final String TAG = "TAIL-SDK";
    public SQLiteDatabase db;
    private int classNameHash = 579161059;

    public TAsyncGetUserData(SQLiteDatabase db) {
        this.db = db;
    }

    private boolean hasDB() {
        return this.db != null;
    }

    @Override
    public TailDMPData doInBackground(Object... objects) {
        Cursor c = null;
        TailDMPData mUserData = new TailDMPData();
        try {
            c = this.db.rawQuery("SELECT * FROM tailtargetdata WHERE user_id = 9999;", null);
            if (c.moveToFirst()) {
                do {
                    mUserData.apiVersion = c.getString(c.getColumnIndex("apiVersion"));
                    mUserData.userHash = c.getString(c.getColumnIndex("userHash"));
                    mUserData.userHashCPF = c.getString(c.getColumnIndex("userHashCPF"));
                    mUserData.userHashTel = c.getString(c.getColumnIndex("userHashTel"));
                    mUserData.userHashEmail = c.getString(c.getColumnIndex("userHashEmail"));
                    mUserData.advertisingId = c.getString(c.getColumnIndex("advertisingId"));
                    mUserData.tags = c.getString(c.getColumnIndex("tags"));
                    mUserData.latitude = c.getString(c.getColumnIndex("latitude"));
                    mUserData.longitude = c.getString(c.getColumnIndex("longitude"));
                    mUserData.language = c.getString(c.getColumnIndex("language"));
                    mUserData.timezone = c.getString(c.getColumnIndex("timezone"));
                    mUserData.os = c.getString(c.getColumnIndex("os"));
                    mUserData.device = c.getString(c.getColumnIndex("device"));
                    mUserData.manufacture = c.getString(c.getColumnIndex("manufacturer"));
                    mUserData.model = c.getString(c.getColumnIndex("model"));
                    mUserData.hardware = c.getString(c.getColumnIndex("hardware"));
                    mUserData.brand = c.getString(c.getColumnIndex("brand"));
                    mUserData.product = c.getString(c.getColumnIndex("product"));
                    mUserData.apps = c.getString(c.getColumnIndex("apps"));
                    mUserData.carrierName = c.getString(c.getColumnIndex("carrierName"));
                    mUserData.lastrequest = c.getString(c.getColumnIndex("lastRequest"));
                    mUserData.accountID = c.getString(c.getColumnIndex("accountID"));
                    mUserData.currentApp = c.getString(c.getColumnIndex("currentApp"));
                    mUserData.activity = c.getString(c.getColumnIndex("activity"));
                    mUserData.updateCollectJobTime = c.getString(c.getColumnIndex("updateCollectJobTime"));
                    mUserData.updateSendJobTime = c.getString(c.getColumnIndex("updateSendJobTime"));
                    mUserData.tailSDKVersion = c.getString(c.getColumnIndex("tailSDKVersion"));
                    mUserData.sendDataWifiOnly = c.getString(c.getColumnIndex("sendDataWifiOnly"));
                    mUserData.optin = c.getString(c.getColumnIndex("optin"));
                    mUserData.beaconID = c.getString(c.getColumnIndex("beaconID"));
                    mUserData.beaconEnabled = c.getString(c.getColumnIndex("beaconEnabled"));
                    mUserData.ssid = c.getString(c.getColumnIndex("ssid"));
                    mUserData.bssid = c.getString(c.getColumnIndex("bssid"));
                    mUserData.capabilities = c.getString(c.getColumnIndex("capabilities"));
                    mUserData.levels = c.getString(c.getColumnIndex("levels"));
                    mUserData.frequency = c.getString(c.getColumnIndex("frequency"));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            if (c != null) {
                c.close();
            }
            TailDMPLogger.setMessage(e, classNameHash, (android.content.Context) null);
        } catch(OutOfMemoryError e){
            if (c != null) {
                c.close();
            }
            Log.e(TAG, e.getMessage());
        }

        return mUserData;
    }

    @Override
    public void onPostExecute(TailDMPData userData) {
        super.onPostExecute(userData);
    }


}
