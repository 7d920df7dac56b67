/*
 * Deletes rows from the tailtargeterror table whose errorHashId matches any id in a
 * comma-separated string, on a background thread. It always returns null.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;

@Keep
class TAsyncDelLog extends AsyncTask<String, Void, String> {
    private final WeakReference<Context> context;
    //Hash que representa a classe
    private int classNameHash = -1220070431;
    public SQLiteDatabase db;

    /**
     * Keeps only the application context, weakly; a null argument leaves the reference itself
     * null.
     */
    public TAsyncDelLog(Context context){
        if(context != null){
            this.context = new WeakReference<Context>(context.getApplicationContext());
        }else{
            this.context = null;
        }
    }

    /***
     * Verify if DB already exists
     */
    private boolean hasDB() {
        return this.db != null;
    }

    @Override
    public String doInBackground(String... strings) {
        Cursor cursor = null;
        try {
            TailDMPDb db = TailDMPDb.getInstance(this.context.get());

            // Only the first argument is used. "a,b,c" splits into three ids and gives the
            // placeholders "?,?,?," whose trailing comma is trimmed to "?,?,?".
            String[] params = strings[0].split(",");
            StringBuilder buffer = new StringBuilder();

            //Um placeholder por id, os valores vao como argumentos da query
            if(params.length > 1){
                for(int i =0; i < params.length; i++){
                    buffer.append("?,");
                }
            }else{
                // A single id gets one placeholder, and params is reduced to that element.
                buffer.append("?,");
                params = new String[]{params[0]};
            }

            String delete = "DELETE FROM tailtargeterror WHERE errorHashId IN ("+buffer.toString().substring(0, buffer.toString().length()-1) +");";
            // The ids are bound as query arguments rather than spliced into the SQL text.
            cursor = db.getdatabase().rawQuery(delete, params);
            Log.d("TAIL-SDK","Deleted log itens:"+cursor.getCount());

        }catch (Exception e){
            TailDMPLogger.setMessage(e, this.classNameHash, this.context.get());
        } catch(OutOfMemoryError e) {
            Log.e("TAIL-SDK", e.getMessage());
        } finally {
            // The cursor is closed on every path, including after a caught error.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
    }
}
