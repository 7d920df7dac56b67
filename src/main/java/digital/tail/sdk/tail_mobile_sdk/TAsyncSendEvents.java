/*
 * Uploads queued analytics events from a local SQLite table to an HTTP endpoint on a background
 * thread. doInBackground first checks memory and connectivity. It then reads the account row and
 * the distinct event keys, and reads up to MAX_LIMIT_EVENTS event rows. Those rows are grouped
 * into chunks of MAX_ITENS_PER_REQ, each a map from key to value strings paired with the list of
 * its rowids. sendRequest posts each chunk as JSON and, only when the response is read without
 * error, passes the rowids to delItens, which removes those rows. The shared errorOnSend flag
 * carries each send's outcome back into the string doInBackground returns.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
class TAsyncSendEvents extends AsyncTask<Object, Void, String> {
    /**
     * Holds the application context, not the caller's, so the task keeps no activity alive; if
     * get() returns null, later calls throw and are caught by the surrounding handlers.
     */
    private final WeakReference<Context> context;
    protected static final String TAG = "TAIL-SDK";

    /**
     * Passed unchanged to TailDMPLogger with every logged exception.
     */
    private int classNameHash = 1708478313;

    private TailDMPDeviceMapping deviceMap;
    public String str = "Empty";

    /**
     * The constructor replaces this with the device mapping's endpoint; the initial value stays
     * only if setup throws before that assignment.
     */
    private String TAIL_API_ENDPOINT = TailEndpoint.url("https://api.example/mobile");

    private TailDMPDb dbHelper = null;
    private SQLiteDatabase db = null;

    private boolean sendOnWIFIOnly = false;

    /**
     * Filled from the account row in doInBackground; only _accountID is read afterwards, as the
     * gate that decides whether anything is sent.
     */
    private String _accountID = "", _advertID = "", _timezone = "";
    /**
     * Shared between sendRequest and doInBackground. Each send resets it to false before trying,
     * so doInBackground reports the value left by the last chunk it handled.
     */
    private boolean errorOnSend = false;

    protected static final int MAX_ITENS_PER_REQ = 200;
    /**
     * Caps one run at 400 rows, which with 200 per request means at most two requests per
     * execution.
     */
    protected static final int MAX_LIMIT_EVENTS = 400;
    private String queryUsr = "SELECT * FROM tailtargetdata WHERE user_id = 9999 LIMIT 1;";
    private String qryKeys = "SELECT DISTINCT tagkey FROM tailtargetevents;";
    /**
     * rowid is selected explicitly so each sent row can later be deleted by its rowid.
     */
    private String qryEvent = "SELECT rowid, * FROM tailtargetevents LIMIT "+MAX_LIMIT_EVENTS+";";

    public TAsyncSendEvents(Context context, TailDMPDeviceMapping deviceMap) {
        this.context = new WeakReference<>(context.getApplicationContext());
        // Any setup failure is swallowed, leaving dbHelper and db null; the first query in
        // doInBackground then throws into its catch block, and no events are sent.
        try {
            this.dbHelper = TailDMPDb.getInstance(this.context.get());
            this.deviceMap = deviceMap;
            this.db = dbHelper.getdatabase();
            this.TAIL_API_ENDPOINT = deviceMap.getEndPointURL();
            // Any endpoint other than the production URL is treated as sandbox mode and only
            // logged, never blocked.
            if(!TAIL_API_ENDPOINT.equals("https://api.example/mobile")){
                Log.e(TAsyncSendEvents.TAG,"Warning!!! Sandbox Mode Enabled. Don't forget to disable sandbox mode before you publish the app on Google Play Store.");
            }
        } catch (Exception ex) {
            // initialization errors are ignored
        }
    }//constructor

    /**
     * Returns true when Wi-Fi is connected, or when mobile data is connected and sendOnWIFIOnly is
     * false.
     */
    private boolean checkConnection() {
        boolean wifi = false, mobile = false;

        try {
            ConnectivityManager conManager = (ConnectivityManager) context.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (mobileInfo != null) {
                mobile = mobileInfo.getState() == NetworkInfo.State.CONNECTED;
            }

            // A null wifiInfo throws here, and the catch turns that into a false result, so the
            // upload is skipped.
            wifi = wifiInfo.isConnected();

            if (sendOnWIFIOnly) {
                return wifi;
            } else {
                return wifi || mobile;
            }
        } catch (Exception ex) {
            TailDMPLogger.setMessage(ex, classNameHash, this.context.get());
            return false;
        }
    }

    @Override
    public String doInBackground(Object... params) {
        String ret = "success";
        ArrayList<Map<String, List<String>>> listMaps = null;
        ArrayList<ArrayList<String>> listOfListRowids = null;
        int countItens = 0;

        // Low memory stops the run before any database read or network call.
        if (isMemoryLow()) {
            ret = "Memory LOW";
        } else {
            if (checkConnection()) {

                Cursor cu = null;
                Cursor cu1 = null;
                Cursor cu2 = null;

                try {
                    cu2 = db.rawQuery(queryUsr, null);
                    // The query carries LIMIT 1, so at most one row is read; if none exists,
                    // _accountID stays empty and the send is refused further down.
                    if (cu2.moveToFirst()) {
                        do {
                            _accountID = cu2.getString(cu2.getColumnIndex("accountID"));
                            _advertID = cu2.getString(cu2.getColumnIndex("advertisingId"));
                            _timezone = cu2.getString(cu2.getColumnIndex("timezone"));
                        } while (cu2.moveToNext());
                    }
                    cu2.close();

                    ArrayList<String> listOfKeys = new ArrayList<>();

                    /*
                     * All distinct keys, used to build one value list per key
                     * in every request map
                     * */
                    cu1 = db.rawQuery(qryKeys, null);
                    if (cu1.getCount() > 0) {
                        if (cu1.moveToFirst()) {
                            do {
                                listOfKeys.add(cu1.getString(cu1.getColumnIndex("tagkey")));
                            } while (cu1.moveToNext());
                        }

                        getKeysAndValuesMap(listOfKeys);
                    }

                    cu1.close();
                    listMaps = new ArrayList<>();
                    listOfListRowids = new ArrayList<>();
                    cu = db.rawQuery(qryEvent, null);

                    if (cu.getCount() > 0) {
                        int count = 0;
                        if (cu.moveToFirst()) {
                            do {
                                String key, val;

                                key = cu.getString(cu.getColumnIndex("tagkey"));
                                // Each stored value is the trimmed tagval and trimmed insertTime
                                // joined by a semicolon, e.g. "a" and "b" give "a;b". A null in
                                // either column throws here, and the outer catch ends the run
                                // before any request is made.
                                val = cu.getString(cu.getColumnIndex("tagval")).trim() + ";" + cu.getString(cu.getColumnIndex("insertTime")).trim();

                                // events are split into chunks of MAX_ITENS_PER_REQ, one chunk per request
                                if ((count % TAsyncSendEvents.MAX_ITENS_PER_REQ) == 0) {
                                    // Each new chunk gets a fresh map seeded with every distinct
                                    // key, so get(key) below finds a list for any tagkey read from
                                    // the same table.
                                    listMaps.add(getKeysAndValuesMap(listOfKeys));
                                    // countItens stays 0 for the first chunk and advances only
                                    // when a later chunk opens, so it always indexes the last
                                    // entry of listMaps and listOfListRowids.
                                    if (count > 0) {
                                        countItens++;
                                    }
                                    listMaps.get(countItens).get(key).add(val);
                                    listOfListRowids.add(new ArrayList<String>());
                                    // The rowid is kept per chunk because delItens deletes
                                    // exactly these rows after a successful send.
                                    listOfListRowids.get(countItens).add(cu.getString(cu.getColumnIndex("rowid")));
                                } else {
                                    listMaps.get(countItens).get(key).add(val);
                                    listOfListRowids.get(countItens).add(cu.getString(cu.getColumnIndex("rowid")));
                                }

                                count++;
                            } while (cu.moveToNext());
                        }
                        cu.close();
                        // Rows are read and grouped before this check, but nothing is sent or
                        // deleted without an accountID, so the rows stay queued.
                        if (this._accountID.isEmpty()) {
                            Log.e(TAsyncSendEvents.TAG, "Unable to  send events, user has no accountID!!!");
                            ret = "Unable to  send events, user has no accountID";
                        } else {
                            if (listMaps.size() == 1) {
                                MapHolder mp = new MapHolder(listMaps.get(0));
                                sendRequest(mp, listOfListRowids.get(0));
                            } else {
                                // Chunk i is always sent with rowid list i, so a successful send
                                // deletes exactly the rows it carried.
                                for (int i = 0; i < listMaps.size(); i++) {
                                    MapHolder mp = new MapHolder(listMaps.get(i));
                                    sendRequest(mp, listOfListRowids.get(i));
                                }
                            }
                        }
                    } else {
                        cu.close();
                        Log.i(TAsyncSendEvents.TAG, "There're no events to send!!!");
                    }

                } catch (Exception ex) {
                    TailDMPLogger.setMessage(ex, classNameHash, this.context.get());
                    Log.e(TAsyncSendEvents.TAG, ex.getMessage());
                } catch (OutOfMemoryError ex) {
                    Log.e(TAsyncSendEvents.TAG, ex.getMessage());
                    ret = "OUT of Memory";
                } finally {
                    // Cursors already closed on the normal path are skipped; this only closes
                    // those left open when an exception interrupts the reads.
                    if (cu1 != null && !cu1.isClosed()) {
                        cu1.close();
                    }
                    if (cu != null && !cu.isClosed()) {
                        cu.close();
                    }
                    if (cu2 != null && !cu2.isClosed()) {
                        cu2.close();
                    }
                }
            } else {
                ret = "No internet connection available";
            }
        }
        // Any send failure recorded in errorOnSend takes priority over the status set above.
        return (errorOnSend) ? "Unable to send all events to server" : ret;
    }//doBackground

    /**
     * Builds a map with one empty list per key; duplicate keys in the input collapse to a single
     * entry.
     */
    private Map getKeysAndValuesMap(List<String> list) {
        Map<String, List<String>> keyValMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            keyValMap.put(list.get(i), new ArrayList<String>());
        }
        return keyValMap;
    }

    private boolean isMemoryLow() {
        boolean isLow = false;
        try {
            ActivityManager activityManager = (ActivityManager) context.get().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Reflects the system-wide low-memory flag from ActivityManager; when the lookup
            // fails, the method reports false and the upload proceeds.
            isLow = memoryInfo.lowMemory;
            Log.d(TAsyncSendEvents.TAG, "The memory is low?: " + ((isLow) ? "true" : "false"));
        } catch (Exception ex) {
            Log.i(TAsyncSendEvents.TAG, "Can't get memory available");
        }
        return isLow;
    }


    /*
     * Sends the array Map in JSON format using gSon to change from Object to String JSON Format
     * */
    private void sendRequest(MapHolder map, List<String> list) {

        // Memory and connectivity are checked again per chunk, since a run may make two requests;
        // either failure marks the send as failed, and its rows are kept.
        if (isMemoryLow()) {
            this.errorOnSend = true;
        } else {
            if (checkConnection()) {
                try {
                    this.errorOnSend = false;
                    String jsonStr = new Gson().toJson(map);

                    // The accountID parameter comes from the device mapping, not from the
                    // _accountID read out of the database.
                    String postUrl = this.TAIL_API_ENDPOINT + "?v=3&accountID=" + deviceMap.getAccountID();
                    URL url = new URL(postUrl);

                    Log.i(TAsyncSendEvents.TAG, "==> Trying to send Events data to our server... Please, wait for a response");

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                    // Only the connect timeout is set, so reading the response uses the
                    // connection's default read timeout.
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setRequestMethod("POST");

                    OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());

                    // The JSON string is encoded with the platform default charset.
                    out.write(jsonStr.getBytes());
                    out.close();

                    // For an HTTP error status, getInputStream throws (FileNotFoundException for
                    // 404 and 410, IOException for the others), which routes the send into the
                    // failure path.
                    BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    /* the response body is read and discarded */
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    String line;
                    // The body is drained line by line but not inspected; reaching the end is what
                    // counts as success.
                    while ((line = reader.readLine()) != null) {
                    }

                    Log.i(TAsyncSendEvents.TAG, "<== Request Events data sent to server! ");

                    reader.close();

                } catch (FileNotFoundException ex) {

                    this.errorOnSend = true;
                    TailDMPLogger.setMessage(ex, classNameHash, this.context.get());

                    Log.i(TAsyncSendEvents.TAG, "We can't send data to server, something wrong happened :( ");
                } catch (MalformedURLException ex) {
                    this.errorOnSend = true;
                    TailDMPLogger.setMessage(ex, classNameHash, this.context.get());
                    Log.i(TAsyncSendEvents.TAG, "We can't send data to server, something wrong happened :( ");
                } catch (IOException ex) {
                    this.errorOnSend = true;
                    TailDMPLogger.setMessage(ex, classNameHash, this.context.get());
                    Log.i(TAsyncSendEvents.TAG, "We can't send data to server, something wrong happened :( ");
                } catch (Exception ex) {
                    this.errorOnSend = true;

                    TailDMPLogger.setMessage(ex, classNameHash, this.context.get());
                    Log.i(TAsyncSendEvents.TAG, "We can't send data to server, something wrong happened :( ");

                } catch (OutOfMemoryError ex) {
                    this.errorOnSend = true;
                    Log.e(TAsyncSendEvents.TAG, ex.getMessage());
                }  finally {
                    // Only a fully read response leads to deletion; on any failure the rowids are
                    // dropped and the rows stay in the table for a later run.
                    if (this.errorOnSend) {
                        if (list != null) {
                            list.clear();
                        }
                    } else {
                        delItens(list);
                    }
                }
            } else {
                this.errorOnSend = true;
            }
        }
    }//sendRequest

    /**
     * Callers only pass chunks holding at least one rowid, so the IN list below is never empty.
     */
    private void delItens(List<String> listDel) {
        try {

            String str = TextUtils.join(",", listDel);

            // Builds one "?" per rowid, e.g. three rows give "?, ?, ?", so values are bound
            // as arguments rather than joined into SQL.
            StringBuilder args = new StringBuilder();
            for (int i = 0; i < listDel.size(); i++) {
                if (i != 0) {
                    args.append(", ");
                }
                args.append("?");
            }

            String query = "rowid IN (" + args + ")";

            int del = 0;

            // The delete runs in a transaction; endTransaction commits only because
            // setTransactionSuccessful was reached, and an exception from delete rolls it back.
            this.db.beginTransaction();
            try {
                del = this.db.delete("tailtargetevents", query, listDel.toArray(new String[0]));
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
            Log.i(TAsyncSendEvents.TAG, "Events itens deleted!" + del);
            // The rowids are cleared only after a successful delete. If the delete fails, the rows
            // stay in the table and are read again on the next run.
            listDel.clear();
        } catch (Exception ex) {
            Log.e(TAsyncSendEvents.TAG, ex.getMessage());
            TailDMPLogger.setMessage(ex, classNameHash, this.context.get());
        } catch (OutOfMemoryError ex) {
            Log.e(TAsyncSendEvents.TAG, ex.getMessage());
        }
    }//delItens

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
    }
}
