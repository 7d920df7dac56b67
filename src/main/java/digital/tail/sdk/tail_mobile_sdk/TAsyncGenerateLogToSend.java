package digital.tail.sdk.tail_mobile_sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

@Keep
class TAsyncGenerateLogToSend extends AsyncTask<Object, Void, ArrayList> implements  IOntaskcompleteListener {
    private SQLiteDatabase db;
    private int classNameHash = 83100010;
    private final WeakReference<Context> context;
    private int MAX_LOGS_PER_JSON = 2;
    private int totalMessages = 0;
    private String accountID = "";

    public TAsyncGenerateLogToSend(Context context) {
        this.context = new WeakReference<>(context.getApplicationContext());
    }

    private boolean isMemoryLow(){
        boolean lowMemory = false;
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.get().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            lowMemory = mi.lowMemory;
            Log.d("TAIL-SDK", "The memory is low?: " + ((lowMemory == true) ? "true": "false"));
            return lowMemory;
        } catch (Exception e) {
            Log.i("TAIL-SDK", "Can't get memory available");
            return lowMemory;
        }


    }

    @Override
    public void onTaskCompleted(String success) {
        totalMessages--;
    }

    @Override
    public ArrayList doInBackground(Object... objects) {
        ArrayList arrayJSON = new ArrayList();
        if (!isMemoryLow()) {
            try {
                Cursor cursor = TailDMPDb.getInstance(context.get()).getdatabase().rawQuery("SELECT * FROM tailtargeterror", null);
                ArrayList<TailDMPLogData> log_list = new ArrayList<TailDMPLogData>();
                if (cursor.moveToFirst()) {
                    do {
                        HashMap<String, String> errorStack = new HashMap<>();
                        errorStack.put("stacktrace", cursor.getString(cursor.getColumnIndex("stacktrace")));
                        TailDMPLogData seqData = new TailDMPLogData();
                        seqData.currentApp = cursor.getString(cursor.getColumnIndex("currentApp"));
                        seqData.os = cursor.getString(cursor.getColumnIndex("os"));
                        seqData.brand = cursor.getString(cursor.getColumnIndex("brand"));
                        seqData.sdkVersion = cursor.getString(cursor.getColumnIndex("tailSDKVersion"));
                        seqData.accountID = cursor.getString(cursor.getColumnIndex("accountID"));
                        seqData.hashMessage = cursor.getString(cursor.getColumnIndex("errorHashId"));
                        accountID = cursor.getString(cursor.getColumnIndex("accountID"));
                        seqData.logJSON = new Gson().toJson(errorStack);
                        log_list.add(seqData);
                    } while (cursor.moveToNext());
                }
                cursor.close();

                // Group the stored logs into JSON batches, plus a final batch with the remainder
                String allStacktrace = "";
                String allHashes = "";
                for (int i = 0; i < log_list.size(); i++) {
                    allStacktrace += log_list.get(i).logJSON + ",";
                    allHashes += log_list.get(i).hashMessage + ",";
                    if ((i % MAX_LOGS_PER_JSON == 0) && i > 0) {
                        allStacktrace = allStacktrace.toString().substring(0, allStacktrace.toString().length() - 1);
                        allHashes = allHashes.toString().substring(0, allHashes.toString().length() - 1);
                        allStacktrace = "[{ \"messages\":[" + allStacktrace + "],";
                        final String[] JSONMessage = {allStacktrace +
                                "\"currentApp\":\"" + log_list.get(i).currentApp + "\"," +
                                "\"os\":\"" + log_list.get(i).os + "\"," +
                                "\"brand\":\"" + log_list.get(i).brand + "\"," +
                                "\"tailSDKVersion\":\"" + log_list.get(i).sdkVersion + "\"," +
                                "\"accountID\":\"" + log_list.get(i).accountID + "\"" +
                                "}]"
                        };
                        TailDMPJSONLogData logJSONData = new TailDMPJSONLogData();
                        logJSONData.jsonMessage = JSONMessage[0];
                        logJSONData.logHashes = allHashes;

                        allStacktrace = "";
                        allHashes = "";
                        arrayJSON.add(logJSONData);
                    } else if (i == log_list.size() - 1) {
                        allStacktrace = allStacktrace.substring(0, allStacktrace.length() - 1);
                        allHashes = allHashes.substring(0, allHashes.length() - 1);
                        allStacktrace = "[{ \"messages\":[" + allStacktrace + "],";
                        final String[] JSONMessage = {allStacktrace +
                                "\"currentApp\":\"" + log_list.get(i).currentApp + "\"," +
                                "\"os\":\"" + log_list.get(i).os + "\"," +
                                "\"brand\":\"" + log_list.get(i).brand + "\"," +
                                "\"tailSDKVersion\":\"" + log_list.get(i).sdkVersion + "\"," +
                                "\"accountID\":\"" + log_list.get(i).accountID + "\"" +
                                "}]"
                        };
                        TailDMPJSONLogData logJSONData = new TailDMPJSONLogData();
                        logJSONData.jsonMessage = JSONMessage[0];
                        logJSONData.logHashes = allHashes;
                        allStacktrace = "";
                        allHashes = "";
                        arrayJSON.add(logJSONData);
                    }

                }

                if (arrayJSON.size() == 0) {
                    Log.i("TAIL-SDK", "No logs to be sent!");
                }
            } catch (Exception e) {
                TailDMPLogger.setMessage(e, classNameHash, context.get());
            } catch(OutOfMemoryError e){
                Log.e("TAIL-SDK", e.getMessage());
            }
        }
        return arrayJSON;
    }

    @Override
    public void onPostExecute(ArrayList jsonMessages) {

        super.onPostExecute(jsonMessages);
        try {
            for (int i = 0; i < jsonMessages.size(); i++) {
                totalMessages++;
                TAsyncSendLogsJSON sendLogToServer = new TAsyncSendLogsJSON(this.context.get(), accountID);
                sendLogToServer.allHashes = ((TailDMPJSONLogData)jsonMessages.get(i)).logHashes;
                sendLogToServer.execute(((TailDMPJSONLogData)jsonMessages.get(i)).jsonMessage);
            }
        }catch (Exception e) {
            TailDMPLogger.setMessage(e, classNameHash, context.get());
        }catch(OutOfMemoryError e){
            Log.e("TAIL-SDK", e.getMessage());
        }
    }

}
