/*
 * Sends a batch of log data to a remote endpoint in the background and, when the upload succeeds,
 * starts a TAsyncDelLog task with allHashes. doInBackground posts the first argument as the
 * request body, with accountID added as a query parameter. It returns the sentinel "ERROR" on any
 * exception or OutOfMemoryError. onPostExecute then either stops on that sentinel or passes the
 * returned value to the deletion task.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

@Keep
class TAsyncSendLogsJSON extends AsyncTask<String, Void, String> {
    /**
     * Null when the constructor gets a null target, so every context.get() call assumes a non-null
     * context was supplied.
     */
    private final WeakReference<Context> context;
    private int classNameHash = -1372039833;
    private boolean sendOnWIFIOnly = false;
    private String TAIL_API_LOG_ENDPOINT = TailEndpoint.url("https://e.tailtarget.com/sdk");
    private TailDMPDeviceMapping deviceMap;
    private TAsyncGenerateLogToSend ontaskcompleteReference = null;
    private String accountID;
    public String allHashes = "";

    public TAsyncSendLogsJSON(Context target, String ID) {
        accountID = ID;

        if (target != null) {
            // Keeps the application context instead of the passed one, so an Activity is not held
            // alive through this task.
            context = new WeakReference<>(target.getApplicationContext());
        } else {
            context = null;
        }


    }

    /**
     * Returns true when Wi-Fi is connected, or when mobile is CONNECTED and sendOnWIFIOnly is
     * false. For example, with Wi-Fi down and mobile up, it returns true only if sendOnWIFIOnly is
     * false. Any exception, including a null Wi-Fi NetworkInfo, is logged and gives false.
     */
    private boolean checkConnection() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNwInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNwInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean mobileConnect = false;

            if (mobileNwInfo != null) {
                mobileConnect = (mobileNwInfo.getState() == NetworkInfo.State.CONNECTED);
            }

            boolean wifiConnect = wifiNwInfo.isConnected();

            if (sendOnWIFIOnly) {
                if (wifiConnect) return true;
            } else {
                if (wifiConnect) return true;
                if (mobileConnect) return true;
            }

        } catch (Exception e) {
            TailDMPLogger.setMessage(e, classNameHash, context.get());

        }
        return false;
    }

    @Override
    public String doInBackground(String... strings) {
        boolean errorFlag = false;

        if (strings != null) {
            try {
                // An empty accountID skips the upload but still returns allHashes, so the deletion
                // step still runs. A null accountID throws here and leads to "ERROR".
                if (!accountID.isEmpty()) {
                    // Only the first argument is sent. An empty argument array throws here and is
                    // reported as "ERROR".
                    String data = strings[0].toString();

                    String stringUrl = TAIL_API_LOG_ENDPOINT + "?accountID=" + accountID;
                    URL url = new URL(stringUrl);
                    Log.i("TAIL-SDK", "==> Trying to send LOG to our server... Please, wait for a response");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(30000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);

                    BufferedInputStream bIn = null;
                    BufferedOutputStream bOut = null;
                    BufferedReader reader = null;

                    try {

                        bOut = new BufferedOutputStream(conn.getOutputStream());
                        bOut.write(data.getBytes());
                        // Closing the output stream ends the request body before the response is
                        // read. getInputStream throws for HTTP error statuses, which also ends in
                        // "ERROR".
                        bOut.close();

                        bIn = new BufferedInputStream(conn.getInputStream());
                        reader = new BufferedReader(new InputStreamReader(bIn));
                        String lines = "";

                        // The response body is read and discarded
                        while ((lines = reader.readLine()) != null) {

                        }

                        Log.i("TAIL-SDK", "<== LOG sent to server! ");


                    } finally {
                        if (reader != null) {
                            reader.close();
                        }
                    }

                }

            } catch (Exception e) {
                TailDMPLogger.setMessage(e, classNameHash, context.get());
                errorFlag = true;
            } catch (OutOfMemoryError e) {
                Log.e("TAIL-SDK", e.getMessage());
                errorFlag = true;
            }

            if (errorFlag) {
                return "ERROR";
            } else {
                // The returned value becomes the onPostExecute argument and is then passed on to
                // the deletion task.
                return allHashes;
            }
        } else {
            return allHashes;
        }


    }


    @Override
    public void onPostExecute(String stringSplited) {
        super.onPostExecute(stringSplited);
        try {
            // A null result would throw here and be caught below, so no deletion happens.
            if (stringSplited.equals("ERROR")) {
                Log.d("TAIL-SDK", "Unable to send logs, we will try again in the next Scheduled job");
                return;
            }
            // Runs only after a successful send.
            new TAsyncDelLog(context.get()).execute(stringSplited);

        } catch (Exception e) {

            Log.d("TAIL-SDK", "Unable to PostExecute logs, we will try again in the next Scheduled job");
        } catch (OutOfMemoryError e) {
            Log.e("TAIL-SDK", e.getMessage());
        }

    }

}
