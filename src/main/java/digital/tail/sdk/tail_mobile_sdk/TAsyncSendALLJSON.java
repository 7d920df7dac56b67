/*
 * Reads the single stored data row (user_id 9999) from the local SQLite table tailtargetdata,
 * removes internal settings columns, turns the rest into JSON with Gson and POSTs it to the
 * configured endpoint on a background thread. doInBackground opens a transaction on the shared
 * database, builds the map, checks connectivity, sends, records lastRequest on success and then
 * commits. Settings read from the row (opt-in, Wi-Fi-only, TTL) decide whether and how the send
 * happens, so they must be loaded before checkConnection runs. The public fields sendtag and
 * tagToSend must be set before the task is executed. The returned map carries "result" (the server
 * body or an empty string) and "reloadDevicemap" ("YES" or "NO").
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Keep
class TAsyncSendALLJSON extends AsyncTask<Object, Void, Map> {
    protected static final String TAG = "TAIL-SDK";
    /**
     * Held weakly so the task does not keep the app alive; every context.get() call assumes the
     * context has not been collected yet.
     */
    private final WeakReference<Context> context;
    private TailDMPDeviceMapping deviceMap;
    private int classNameHash = 941555129;
    /**
     * Response body handed back under "result"; it is reset at the start of doInBackground and
     * left empty on every path except a qualifying config response.
     */
    public String str ="Empty";
    /**
     * Default only; both constructors replace it with deviceMap.getEndPointURL().
     */
    private String TAIL_API_ENDPOINT = "https://t.tailtarget.com/mobile";
    /**
     * When true the request asks for config and the response body may be returned; the
     * two-argument constructor leaves it false.
     */
    private boolean updateSDK= false;
    /**
     * Filled from the row's sendDataWifiOnly column inside doInBackground, before checkConnection
     * reads it.
     */
    private boolean sendOnWIFIOnly = false;
    public boolean sendtag = false;
    public String tagToSend = "";
    /**
     * Epoch milliseconds parsed from the timeToLive column; if parsing fails it keeps its previous
     * value, which is 0 on a fresh task.
     */
    private long savedTTL=0;
    /**
     * Kept as a field so either branch of doInBackground can end the transaction begun on it.
     */
    private SQLiteDatabase db = null;


    /**
     * Keeps only the application context and logs a sandbox warning whenever the device map's
     * endpoint differs from the production URL.
     */
    public TAsyncSendALLJSON(Context context, TailDMPDeviceMapping deviceMapping, boolean updateSDK){
        this.context = new WeakReference<>(context.getApplicationContext());
        deviceMap =deviceMapping;
        this.updateSDK = updateSDK;
        TAIL_API_ENDPOINT = deviceMap.getEndPointURL();
        if (!TAIL_API_ENDPOINT.equals(TailEndpoint.url(TailDMPDeviceMapping.PRODUCTION_ENDPOINT)))
        {
            Log.e(TAG, "Warning!!! Sandbox Mode Enabled. Don't forget to disable sandbox mode before you publish the app on Google Play Store.");
        }
    }

    /**
     * Needs Wi-Fi alone when sendOnWIFIOnly is set, otherwise Wi-Fi or mobile data; any exception
     * (for example a null Wi-Fi NetworkInfo or a collected context) yields false.
     */
    private boolean checkConnection(){
        boolean hasCon;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo isWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo isMob = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean isMobileConn = (isMob != null) && (isMob.getState() == NetworkInfo.State.CONNECTED);
            boolean wifiConnected = isWifi.isConnected();
            if (sendOnWIFIOnly){
                hasCon = (wifiConnected);
            } else {
                hasCon = (wifiConnected || isMobileConn);
            }
        } catch (Exception e) {
            TailDMPLogger.setMessage(e, classNameHash, context.get());
            return false;
        } catch (OutOfMemoryError oomm) {
            Log.e(TAG, oomm.getMessage());
            return false;
        }
        return hasCon;
    }

    /**
     * Same as the three-argument constructor, with updateSDK left false.
     */
    public TAsyncSendALLJSON(Context context, TailDMPDeviceMapping deviceMapping){
        this.context = new WeakReference<>(context.getApplicationContext());
        deviceMap =deviceMapping;
        TAIL_API_ENDPOINT = deviceMap.getEndPointURL();
        if (!TAIL_API_ENDPOINT.equals(TailEndpoint.url(TailDMPDeviceMapping.PRODUCTION_ENDPOINT)))
        {
            Log.e(TAG, "Warning!!! Sandbox Mode Enabled. Don't forget to disable sandbox mode before you publish the app on Google Play Store.");
        }
    }


    /**
     * Builds a map with every dbfields name as a key and an empty string as each value; a caught
     * exception returns whatever keys were added so far.
     */
    private Map genereateHashDiff (){
        int x = 0;
        Map b = new HashMap();
        try {
            while (x < TailDMPDb.dbfields.size()) {
                b.put(TailDMPDb.dbfields.get(x), "");
                x++;
            }
        } catch (Exception e) {
            TailDMPLogger.setMessage(e, classNameHash, context.get());
        }
        return b;
    }

    private boolean hasDB() {
        return (db !=null);
    }

    // Returns true when the value is NOT empty
    private boolean isEmpty(String val){
        boolean result = false;
        if (!val.isEmpty()) {
            result = true;
        }
        return result;
    }

    //Check if TTL is expired
    private boolean ttlExpired(long savedTTL){
        boolean result=false;
        Date now = new Date();
        result = now.getTime() > savedTTL;
        return result;
    }

    @Override
    public Map doInBackground(Object... objects) {
        str = "";
        TailDMPDb tdb = TailDMPDb.getInstance(context.get());
        boolean sendds= true;
        //load data for ALL
        Map b = new HashMap();
        boolean deviceMapedited = false;
        try {
            db = tdb.getdatabase();
            db.beginTransaction();
            // Only the first matching row is read. With no row, b stays empty, b.get("latitude")
            // returns null and the isEmpty call throws, so the outer catch sets b to null and
            // nothing is sent.
            Cursor c = db.rawQuery("SELECT * FROM tailtargetdata WHERE user_id = 9999;", null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                int x = 0;
                while (x < TailDMPDb.dbfields.size()) {
                    // Every column is copied as a string, so later casts to String and equals
                    // checks rely on the columns being present.
                    b.put(TailDMPDb.dbfields.get(x), c.getString(c.getColumnIndex(TailDMPDb.dbfields.get(x))));
                    x++;
                }
                if (!c.isClosed()) {
                    c.close();
                }
            }

            // A stored coordinate wins; the device map value is used only when the stored one is
            // an empty string.
            String lastkl = (String) b.get("latitude");
            if (lastkl.isEmpty()) {
                if (deviceMap.getLatitude()==null) {
                    b.put("latitude", "");
                }else{
                    b.put("latitude", "" + deviceMap.getLatitude());
                }
            }

            String lastlog = (String) b.get("longitude");
            if (lastlog.isEmpty()){
                if (deviceMap.getLatitude()==null) {
                    b.put("longitude", "");
                }else{
                    b.put("longitude", "" + deviceMap.getLongitude());
                }
            }

            try {
                // A null or non-numeric timeToLive is logged and leaves savedTTL unchanged rather
                // than stopping the send.
                savedTTL = Long.parseLong((String) b.get("timeToLive"));
            } catch (NumberFormatException e) {
                TailDMPLogger.setMessage(e, classNameHash, context.get());
            } catch (Exception e) {
                TailDMPLogger.setMessage(e, classNameHash, context.get());
            }

            // Opt-in gates the POST further down; a value other than "1" still lets the connection
            // check run but skips the request.
            sendds = ((String) b.get("optin")).equals("1");
            if (((String) b.get("sendDataWifiOnly")).equals("1")){
                sendOnWIFIOnly = true;
            }else{
                sendOnWIFIOnly = false;
            }
            // Hashed identifiers and the internal scheduling and configuration columns are dropped
            // so they are not serialized into the request body.
            b.remove("userHashCPF");
            b.remove("userHashTel");
            b.remove("userHashEmail");
            b.remove("updateCollectJobTime");
            b.remove("updateSendJobTime");
            b.remove("user_id");

            b.remove("optin");
            b.remove("sendDataWifiOnly");
            b.remove("beaconEnabled");
            b.remove("configData");
            b.remove("timeToLive");
            b.remove("wifiToScan");

            //Clean Tag List (Only if has no Tag to send)
            if (!sendtag){
                b.put("tags", "");
            }else{
                b.put("tags", tagToSend);
            }
            //Check AccountID is filled before send it -------------------
            //If we do not find an accountID, nothing is sent and the device map must be reloaded
            if(((String)b.get("accountID")).isEmpty()){
                Log.e(TAG, "ERROR: We Can't send All Data without AccountID.");
                deviceMapedited = true;
                Exception e = new Exception("Trying to send all data without accountID");
                TailDMPLogger.setMessage(e, classNameHash, context.get());
                b = null;
            }

        } catch (Exception e) {
            TailDMPLogger.setMessage(e, classNameHash, context.get());
            b = null;
        }

        // Sending needs a connection of the allowed kind, a map that survived the read, and at
        // least one entry.
        if (checkConnection() && b != null && b.size() > 0) {
            String tempIdsJson = "";
            Gson gson = new Gson();
            // The body is a flat JSON object of column name to string value.
            tempIdsJson = gson.toJson(b);
            BufferedInputStream   in = null;
            BufferedOutputStream out = null;
            BufferedReader        bufferedReader = null;
            HttpURLConnection   urlConnection = null;
            StringBuilder       result = new StringBuilder();
            boolean noErrors = false;

            try {
                URL url;
                // The config variant appends config=1 and the current epoch time; both variants
                // carry v=3 and the device map's accountID.
                if (updateSDK){
                    url = new URL(TAIL_API_ENDPOINT + "?v=" + 3 + "&accountID=" + deviceMap.getAccountID() + "&config=1&timestamp=" + new Date().getTime());
                }else {
                    url = new URL(TAIL_API_ENDPOINT + "?v=" + 3 + "&accountID=" + deviceMap.getAccountID());
                }
                Log.i(TAG,"==> Trying to send data to our server... Please, wait for a response");
                // Without opt-in no connection is opened, so urlConnection stays null and the
                // finally block skips the lastRequest update.
                if (sendds){
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoOutput(true);

                    out = new BufferedOutputStream(urlConnection.getOutputStream());
                    // getBytes uses the platform default charset.
                    out.write(tempIdsJson.getBytes());
                    out.close();
                    in = new BufferedInputStream(urlConnection.getInputStream());
                    String inputLine = "";
                    bufferedReader = new BufferedReader(new InputStreamReader(in));

                    // readLine strips line endings, so each line is re-terminated with a newline.
                    while ((inputLine = bufferedReader.readLine()) != null) {
                        result.append(inputLine).append('\n');
                    }
                    // The body is kept only for a non-empty config response after the TTL has
                    // passed; for example, savedTTL one hour in the future gives an empty result
                    // even on success.
                    if((result.length() > 0) && updateSDK && ttlExpired(savedTTL)) {
                        str = result.toString();
                    } else {
                        str = "";
                    }

                    Log.i(TAG, "<== Request sent to server! ");
                    bufferedReader.close();
                    noErrors = true;
                }else{
                    Log.e(TAG,"To send All data to server the User must  opt in.");
                }
            } catch (FileNotFoundException e) {
                TailDMPLogger.setMessage(e, classNameHash, context.get());
                Log.i(TAG, "We can't send data to server, something wrong happened :( ");
            } catch (MalformedURLException e) {
                TailDMPLogger.setMessage(e, classNameHash, context.get());
                Log.i(TAG, "We can't send data to server, something wrong happened :( ");
            } catch (IOException e) {
                TailDMPLogger.setMessage(e, classNameHash, context.get());
                Log.i(TAG, "We can't send data to server, something wrong happened :( ");
            } catch (Exception e) {
                TailDMPLogger.setMessage(e, classNameHash, context.get());
                Log.i(TAG, "We can't send data to server, something wrong happened :( ");
            } catch (OutOfMemoryError oomm) {
                Log.e(TAG, oomm.getMessage());
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                    // 21600 * 1000 ms adds six hours to now for the next-send estimate in the log.
                    Date ndate = new Date(new Date().getTime() + (21600 * 1000));
                    SimpleDateFormat dateFormater = new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault());
                    Log.i(TAG, "End of operation, if scheduled, we expect to send ALL data again at: " + dateFormater.format(ndate));
                    // noErrors becomes true only after the whole response has been read, so a
                    // failed send leaves lastRequest and errorList untouched.
                    if (noErrors) {
                        ContentValues cv2 = new ContentValues();
                        Date datex = new Date();
                        long timeMilli2 = datex.getTime();
                        cv2.put("lastRequest", "" + timeMilli2);
                        cv2.put("errorList", "");
                        try {
                            // Runs inside the transaction opened at the start; it becomes
                            // permanent only when the transaction is marked successful below.
                            if (db.update("tailtargetdata", cv2, "user_id = 9999", null) == 1) {
                                Log.i(TAG,"TAsyncSendALLJSON Data Updated");
                            } else {
                                Log.i(TAG,"TAsyncSendALLJSON Data Not Updated");
                            }
                        } catch (Exception e) {
                            TailDMPLogger.setMessage(e, classNameHash, context.get());
                        } catch (OutOfMemoryError oomm) {
                            Log.e(TAG, oomm.getMessage());

                        }
                    }

                }
            }

            // Commits whether or not the POST succeeded, closing the transaction begun in the read
            // step.
            try {
                if (hasDB()) {
                    if (db.isOpen()) {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
            } catch (Exception e) {
                TailDMPLogger.setMessage(e, classNameHash, context.get());
            } catch (OutOfMemoryError oomm) {
                Log.e(TAG, oomm.getMessage());
            }

        }else {
            // No send happened, but the transaction begun earlier must still be ended; if the
            // database never opened there is nothing to end.
            if (hasDB() && db.isOpen()) {
                try {
                    db.setTransactionSuccessful();
                    db.endTransaction();
                } catch (Exception e) {
                    TailDMPLogger.setMessage(e, classNameHash, context.get());
                } catch (OutOfMemoryError oomm) {
                    Log.e(TAG, oomm.getMessage());
                }
            } else {
                Log.e(TAG,"Unable to update data, the database is unavailable");
            }
            if (sendOnWIFIOnly) {
                Log.e(TAG, "We can't send All data to server. No Wifi connection available");
            } else {
                Log.e(TAG, "We can't send All data to server. Unavailable service");
            }
            str = "";
        }
        // "reloadDevicemap" defaults to "NO" and becomes "YES" only when the accountID check
        // failed.
        Map savedResult = new HashMap();
        savedResult.put("result", str);
        savedResult.put("reloadDevicemap", "NO");
        if (deviceMapedited){
            savedResult.put("reloadDevicemap", "YES");
        }
        return savedResult;
    }

}
