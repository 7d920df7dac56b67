package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@Keep
public class TAsyncGetClientData extends AsyncTask<String, Void, String> {

    private int classNameHash = -1815209885;
    public String TAIL_API_CLIENT_ENDPOINT = TailEndpoint.url("http://192.168.11.49:8080/api/v2/dmp");
    private Context context;

    public TAsyncGetClientData(Context cont) {
        this.context = cont;
    }

    private boolean checkConnection() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean mobileConnected = mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED;

            if (wifi.isConnected()) {
                return true;
            }
            return mobileConnected;
        } catch (Exception e) {
            TailDMPLogger.setMessage(e, classNameHash, this.context);
            return false;
        }
    }


    @Override
    public String doInBackground(String... strings) {
        String SDKResult = "{}";
        try {
            TailDMPData mUserData = new TailDMPData();
            TailDMPDb sqLiteDatabase = TailDMPDb.getInstance(this.context);
            /** Get User Data from database **/
            Cursor c = null;
            HttpURLConnection conn = null;
            try {
                c = sqLiteDatabase.getdatabase().rawQuery("SELECT * FROM tailtargetdata WHERE user_id = 9999;", null);
                if (c.moveToFirst()) {
                    do {
                        mUserData.userHashTel = c.getString(c.getColumnIndex("userHashTel"));
                        mUserData.userHashCPF = c.getString(c.getColumnIndex("userHashCPF"));
                        mUserData.userHashEmail = c.getString(c.getColumnIndex("userHashEmail"));
                        mUserData.advertisingId = c.getString(c.getColumnIndex("advertisingId"));
                        mUserData.accountID = c.getString(c.getColumnIndex("accountID"));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                Log.e("TAIL-SDK", "Error while trying to get data from database" + e.getMessage());
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }

            String postData = "{\"userHashTel\" : \"" + mUserData.userHashTel + "\"," +
                    "\"userHashCPF\" : \"" + mUserData.userHashCPF + "\"," +
                    "\"userHashEmail\" : \"" + mUserData.userHashEmail + "\"," +
                    "\"advertisingId\" : \"" + mUserData.advertisingId + "\"," +
                    "\"accountID\" : \"" + mUserData.accountID + "\"}";

            if (!checkConnection()) {
                Log.e("TAIL-SDK", "Can't send data to server. No connection available");
                return SDKResult;
            }
            Log.i("TAIL-SDK", "Trying to get client data, please wait for response...");

            StringBuilder result = new StringBuilder();
            try {
                URL url = new URL(TAIL_API_CLIENT_ENDPOINT);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(30000);
                conn.setRequestMethod("POST");
                OutputStream os = new BufferedOutputStream(conn.getOutputStream());
                os.write(postData.getBytes());
                os.close();

                BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line).append('\n');
                }

            } catch (FileNotFoundException e) {
                TailDMPLogger.setMessage(e, classNameHash, this.context);
                Log.i("TAIL-SDK", "We can't send data to server, something wrong happened :(");
            } catch (MalformedURLException e) {
                TailDMPLogger.setMessage(e, classNameHash, this.context);
                Log.i("TAIL-SDK", "We can't send data to server, something wrong happened :(");
            } catch (IOException e) {
                TailDMPLogger.setMessage(e, classNameHash, this.context);
                Log.i("TAIL-SDK", "We can't send data to server, something wrong happened :(");
            } catch (Exception e) {
                TailDMPLogger.setMessage(e, classNameHash, this.context);
                Log.i("TAIL-SDK", "We can't send data to server, something wrong happened :(");
            } finally {
                if (conn != null) {
                    conn.disconnect();
                    SDKResult = result.toString();
                }
            }


        } catch (Exception e) {
            TailDMPLogger.setMessage(e, classNameHash, this.context);
        } catch(OutOfMemoryError e){
            Log.e("TAIL-SDK", e.getMessage());
        }
        return SDKResult;
    }

    @Override
    public void onPostExecute(String ResultMessages) {
    }

}
