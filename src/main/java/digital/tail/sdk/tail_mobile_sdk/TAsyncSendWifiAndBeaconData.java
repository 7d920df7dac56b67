/*
 * Runs off the main thread to build one upload from the single stored settings row (user_id 9999)
 * and the latest beacon and WiFi scan results, then POSTs it as JSON to the configured endpoint.
 * The constructor takes the endpoint, the account mapping and the beacon data from the shared
 * TailDMP instance. doInBackground reads the row, uses its flags and the scanned SSIDs to decide
 * whether to send, and after a successful request writes lastRequest back into that row.
 * Identifying hashes, scheduling and configuration fields are removed before serialization, and
 * the database work and the HTTP request share one transaction.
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

import digital.tail.sdk.tail_mobile_sdk.exception.TailDMPException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Keep
public class TAsyncSendWifiAndBeaconData extends AsyncTask<Object, Void, String>
{
    /**
     * Holds the application context weakly; checkConnection, the database lookup and the logger
     * all call get() on it while the task runs.
     */
    private final WeakReference<Context> context;
    // Local Tail Data
    private int classNameHash = -1029337632;
    /**
     * Overwritten from the row's sendDataWifiOnly flag in doInBackground before checkConnection
     * reads it.
     */
    private boolean sendOnWIFIOnly = false;
    /**
     * When sendtag is true, tagToSend is sent in the payload's tags field; otherwise tags is sent
     * as an empty string.
     */
    public boolean sendtag = false;
    public String tagToSend = "";
    private TailDMPDeviceMapping deviceMapping;
    /**
     * Default endpoint, replaced in the constructor by the mapping's URL; any other value triggers
     * the sandbox warning.
     */
    private String TAIL_API_ENDPOINT = "https://t.tailtarget.com/mobile";
    private TailBeaconData beaconData;
    private TailWifiData wifiData;
    /**
     * Value returned by doInBackground; every run resets it to an empty string before anything
     * else.
     */
    public String str = "Empty";
    /**
     * SSID that must appear in the latest scan before an upload happens, read from the wifiToScan
     * column.
     */
    public String wifi2Scan = "";
    private boolean didFoundCorretcWifi = false;

    public TAsyncSendWifiAndBeaconData(Context context, TailBeaconData BeaconData, TailWifiData WifiData)
    {
        // The application context is stored rather than the caller's context, so the task does not
        // keep an Activity reachable.
        this.context = new WeakReference<Context>(context.getApplicationContext());
        this.beaconData = BeaconData;
        this.wifiData = WifiData;
        try
        {
            TailDMP instance = TailDMP.getInstance();
            this.deviceMapping = instance.deviceMapping;
            this.TAIL_API_ENDPOINT = deviceMapping.getEndPointURL();
            // Replaces the BeaconData argument, so the argument is kept only if an earlier step in
            // this block throws.
            this.beaconData = deviceMapping.getBeaconData();
        }
        catch (TailDMPException e)
        {
            Log.i("TAIL-SDK", Log.getStackTraceString(e));
        }
        catch (Exception e)
        {
            Log.i("TAIL-SDK", Log.getStackTraceString(e));
        }

        // Any endpoint other than the default URL is treated as sandbox mode and only produces a
        // log warning.
        if(!TAIL_API_ENDPOINT.equals("https://t.tailtarget.com/mobile"))
        {
            Log.e("TAIL-SDK", "Warning!!! Sandbox Mode Enabled. Don't forget to disable sandbox mode before you publish the app on Google Play Store.");
        }
    }

    /**
     * Returns true when WiFi is connected, or, if sendOnWIFIOnly is false, when the mobile network
     * is connected. Any exception, such as a null WiFi NetworkInfo or a cleared context, is logged
     * and gives false.
     */
    private boolean checkConnection()
    {
        try
        {
            ConnectivityManager connMgr = (ConnectivityManager) context.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfoWiFi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo activeNetwork = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean isConnectedMobile = (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED);
            boolean isWiFiConnected = networkInfoWiFi.isConnected();

            if(sendOnWIFIOnly)
            {
                if(isWiFiConnected)
                    return true;
                else
                    return false;
            }
            else
            {
                if(isWiFiConnected){
                    return true;
                }else{
                    if(isConnectedMobile){
                        return true;
                    }else{
                        return false;
                    }
                }
            }
        }
        catch (Exception e)
        {
            TailDMPLogger.setMessage(e, classNameHash, context);
            return false;
        }
        catch (OutOfMemoryError e)
        {
            Log.e("TAIL-SDK", e.getMessage());
            return false;
        }
    }

    /**
     * Builds a map of every database field name to an empty string, in dbfields order.
     */
    private Map genereateHashDiff()
    {
        HashMap hashMap = new HashMap();
        for(int i = 0; i < TailDMPDb.dbfields.size(); i = i+1)
        {
            hashMap.put(TailDMPDb.dbfields.get(i),"");
        }
        return hashMap;
    }

    /**
     * Compares each scanned SSID, trimmed, against the trimmed wifi2Scan. Example: wifi2Scan
     * "Home" and the scan string "Office, Home" split into "Office" and " Home", and the second
     * entry matches. A blank wifi2Scan always gives false, which blocks the upload.
     */
    private boolean hasCorrectWifi(List values2Check)
    {
        boolean flag = false;
        int siz = values2Check.size();
        if(!this.wifi2Scan.trim().isEmpty())
        {
            for(int i=0;i<siz;i++)
            {
                if(values2Check.get(i).toString().trim().equals(this.wifi2Scan.trim()))
                {
                    flag = true;
                    return flag;
                }
            }
        }
        return flag;
    }

    private boolean isEmpty(String value)
    {
        if(value.isEmpty())
            return false;
        else
            return true;
    }

    @Override
    public String doInBackground(Object... appIdArray)
    {
        URL url;
        OutputStream os;
        HttpURLConnection urlConnection = null;
        boolean success = true;
        boolean optedIn = false;
        Date netDate;
        String theDate;
        str = "";
        SQLiteDatabase mDb = null;

        try
        {
            // Everything from here runs inside one transaction. The early return and the normal
            // path both end it, and the outer catch ends it when an exception is thrown.
            mDb = TailDMPDb.getInstance(context.get()).getdatabase();
            // Filled from the settings row; stays empty if no row matches.
            Map localBeaconData = new HashMap();

            mDb.beginTransaction();
            Cursor cursor;
            String QUERY = "SELECT * FROM tailtargetdata WHERE user_id = 9999;";
            cursor = mDb.rawQuery(QUERY, null);

            // Only the first matching row is read, and each dbfields name is looked up as a
            // column, so every name in dbfields must exist in tailtargetdata.
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                for(int auxLoc=0;auxLoc<TailDMPDb.dbfields.size();auxLoc++)
                {
                    localBeaconData.put(TailDMPDb.dbfields.get(auxLoc),cursor.getString(cursor.getColumnIndex(""+TailDMPDb.dbfields.get(auxLoc))));
                }
                this.wifi2Scan = cursor.getString(cursor.getColumnIndex("wifiToScan"));
                if(!cursor.isClosed())
                    cursor.close();
            }

            // Check if the scanned SSIDs contain the configured WiFi
            List spltedSSIDList = new ArrayList<String>(Arrays.asList(wifiData.getSSID().split(",")));
            // wifiData's SSID value is a comma-separated list of the scanned networks.
            this.didFoundCorretcWifi = this.hasCorrectWifi(spltedSSIDList);

            // If no row was found, the lookup returns null and this call throws, so the outer
            // catch ends the transaction and nothing is sent.
            optedIn = ((String)localBeaconData.get("optin")).equals("1");

            // This flag must be set before checkConnection runs below, because that method reads
            // it.
            if(((String)localBeaconData.get("sendDataWifiOnly")).equals("1"))
                this.sendOnWIFIOnly = true;
            else
                this.sendOnWIFIOnly = false;

            // remove useless data from SQLite to send using POST
            localBeaconData.remove("userHashCPF");
            localBeaconData.remove("userHashTel");
            localBeaconData.remove("userHashEmail");
            localBeaconData.remove("updateCollectJobTime");
            localBeaconData.remove("updateSendJobTime");
            localBeaconData.remove("user_id");
            localBeaconData.remove("optin");
            localBeaconData.remove("sendDataWifiOnly");
            localBeaconData.remove("beaconEnabled");
            localBeaconData.remove("configData");
            localBeaconData.remove("timeToLive");
            localBeaconData.remove("wifiToScan");

            // Add beacon and WiFi scan data to the JSON sent by POST
            localBeaconData.put("beaconID", beaconData.getBeaconID());
            localBeaconData.put("bssid", wifiData.getBSSID());
            localBeaconData.put("ssid", wifiData.getSSID());
            localBeaconData.put("capabilities", wifiData.getCapabilities());
            localBeaconData.put("levels", wifiData.getLevels());
            localBeaconData.put("frequency", wifiData.getFrequency());
            // In the payload, lastRequest carries the beacon timestamp. The stored lastRequest
            // column is written separately, only after a successful send.
            localBeaconData.put("lastRequest", beaconData.getBeaconTimestamp());

            if(!this.sendtag)
            {
                localBeaconData.put("tags","");
            }
            else
            {
                localBeaconData.put("tags",tagToSend);
            }

            // Skips the upload when there is no usable connection or the required SSID was not in
            // the scan. The transaction is committed and ended here because this path returns
            // before the normal end.
            if(!checkConnection() || localBeaconData.size() <= 0 || !this.didFoundCorretcWifi)
            {
                mDb.setTransactionSuccessful();
                mDb.endTransaction();
                // The WiFi-only message is chosen whenever that flag is set, even if the real
                // cause was a missing SSID.
                if(this.sendOnWIFIOnly)
                    Log.e("TAIL-SDK","We can't send Beacon data to server. No Wifi connection available");
                else
                {
                    if(!this.didFoundCorretcWifi)
                        Log.e("TAIL-SDK","We can't send Beacon data to server. Wifi SSID "+this.wifi2Scan+" not found");
                    else
                        Log.e("TAIL-SDK","We can't send Beacon data to server. No connection available");
                }
                str = "";
                return str;
            }

            Gson jsonObj = new Gson();
            String beaconTAGjsonString = jsonObj.toJson(localBeaconData);
            try
            {
                // If the constructor could not read the shared instance, deviceMapping is null
                // here and the resulting exception is caught below as a failed send.
                url = new URL(TAIL_API_ENDPOINT+"?v=3&accountID="+deviceMapping.getAccountID());
                Log.i("TAIL-SDK", "==> Trying to send BEACON data to our server... Please, wait for a response");

                // Without opt-in no connection is opened, so urlConnection stays null and the
                // finally block writes nothing.
                if(optedIn)
                {
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setRequestMethod("POST");
                    os = new BufferedOutputStream(urlConnection.getOutputStream());
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    os.write(beaconTAGjsonString.getBytes());
                    os.close();
                    // Reading the input stream completes the request. HttpURLConnection throws
                    // FileNotFoundException for 404 or 410 responses and IOException for other
                    // error statuses.
                    BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                    String line;
                    while((line = bufferedReader.readLine())!= null)
                    {
                        // the response body is read and discarded
                    }
                    Log.i("TAIL-SDK", "<== Request sent to server! ");
                    bufferedReader.close();
                }
                else
                    Log.e("TAIL-SDK", "To send BEACON data to server the User must  opt in.");
            }
            catch (FileNotFoundException fnfe)
            {
                // Each catch marks the send as failed, so the finally block skips the row update.
                success = false;
                TailDMPLogger.setMessage(fnfe, classNameHash, context);
                Log.i("TAIL-SDK","We can't send data to server, something wrong happened :( ");
            }
            catch(MalformedURLException mue)
            {
                success = false;
                TailDMPLogger.setMessage(mue, classNameHash, context);
                Log.i("TAIL-SDK","We can't send data to server, something wrong happened :( ");
            }
            catch (IOException ioe)
            {
                success = false;
                TailDMPLogger.setMessage(ioe, classNameHash, context);
                Log.i("TAIL-SDK","We can't send data to server, something wrong happened :( ");
            }
            catch (Exception e)
            {
                success = false;
                TailDMPLogger.setMessage(e, classNameHash, context);
                Log.i("TAIL-SDK","We can't send data to server, something wrong happened :( ");
            }
            finally
            {
                // A connection object exists only when the user opted in, so the row update runs
                // only after an attempted send.
                if(urlConnection != null)
                {
                    urlConnection.disconnect();
                    netDate = (new Date(new Date().getTime() + (long)21600000));
                    theDate = new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault()).format(netDate);
                    Log.i("TAIL-SDK","==| End of operation, BEACON data Sent");

                    if (success)
                    {
                        ContentValues valoresSql = new ContentValues();
                        // Stores the current epoch milliseconds as text and clears errorList;
                        // check is the count of updated rows, expected to be 1 for the single
                        // settings row.
                        valoresSql.put("lastRequest", ""+new Date().getTime());
                        valoresSql.put("errorList", "");
                        int check = mDb.update("tailtargetdata", valoresSql, "user_id = 9999",null);
                        if (check == 1)
                        {
                            Log.i("TAIL-SDK", "TAsyncSendALLJSON Data Updated");
                        }
                        else
                        {
                            Log.i("TAIL-SDK", "TAsyncSendALLJSON Data Not Updated");
                        }
                    }
                }
            }
            // Commits the row update from the finally block together with the rest of the
            // transaction.
            mDb.setTransactionSuccessful();
            mDb.endTransaction();
        }
        catch (Exception e)
        {
            // Ends the transaction without marking it successful, so any pending change in it is
            // rolled back.
            if (mDb != null && mDb.inTransaction())
                mDb.endTransaction();
            TailDMPLogger.setMessage(e, classNameHash, context);
            Log.i("TAIL-SDK","We can't send data to server, something wrong happened :( ");
        }
        catch (OutOfMemoryError e)
        {
            Log.e("TAIL-SDK", e.getMessage());
        }
        // On every path str ends as an empty string.
        return str;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
