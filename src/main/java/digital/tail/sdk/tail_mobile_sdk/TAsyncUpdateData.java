/*
 * Writes a key/value map into one fixed row of the tailtargetdata table on an AsyncTask worker
 * thread, and returns "success" only when exactly one row changed. The caller supplies the open
 * database handle, which is kept in a public field. The context is held weakly and is used only
 * when handing errors to TailDMPLogger.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

@Keep
class TAsyncUpdateData extends AsyncTask<Map, Void, String> {

  protected static final String TAG = "TAIL-SDK";
  public SQLiteDatabase db;
  private int classNameHash = 1326418107;
  /**
   * Held weakly so a queued or running task does not keep the context reachable; it is passed
   * as-is to the logger.
   */
  private final WeakReference<Context> context;

  public TAsyncUpdateData(SQLiteDatabase db, Context context) {
    this.db = db;
    this.context = new WeakReference<>(context);
  }

  private boolean hasDB() {
    return this.db != null;
  }

  @Override
  public String doInBackground(Map... data) {
    // The result stays "not-success" unless the update changes exactly one row, and every path
    // falls through to the single return at the end.
    String notSuccess = "not-success", success = "success";

    try {
      // Only the first map argument is used. Keys and values are cast to String, so a non-String
      // entry throws ClassCastException, which the inner catch logs.
      Map payload = data[0];
      if (this.hasDB() && this.db.isOpen()) {
        try {
          this.db.beginTransaction();
          ContentValues values = new ContentValues();
          for (Iterator it = payload.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry pair = (Map.Entry) it.next();
            String key = (String) pair.getKey();
            String value = (String) pair.getValue();
            // A caller-supplied lastRequest is dropped so the timestamp below always wins. Null or
            // empty values are skipped, which leaves those columns unchanged instead of blanking
            // them.
            if (!key.equals("lastRequest")) {
              if (value != null && !value.isEmpty()) {
                values.put(key, value);
              }
            }
          }
          long tm = new Date().getTime();
          values.put("lastRequest", tm+"");
          String whereClause = "user_id" + " = " + 9999;
          // The where clause is a literal with no arguments, so every call targets the same row.
          // If that row does not exist, zero rows change and the result stays "not-success".
          int updated = this.db.update("tailtargetdata", values, whereClause, null);
          if (updated == 1) {
            Log.i("TAIL-SDK","TAsyncUpdateData DB UPDATED");
            notSuccess = success;
          } else {
            Log.i("TAIL-SDK","TAsyncUpdateData DB NOT UPDATED");
          }
          // The transaction is committed even when no row matched. Only an exception skips this
          // line, so endTransaction then rolls back.
          this.db.setTransactionSuccessful();
        } catch (Exception err) {
          Log.e(TAG,"Error while trying to add values to database" + err.getMessage());
          TailDMPLogger.setMessage(err, this.classNameHash, this.context);
        } finally {
          if (this.hasDB() && this.db.isOpen()) {
            try {
              this.db.endTransaction();
            } catch (Exception err) {
              TailDMPLogger.setMessage(err, this.classNameHash, this.context);
            }
          }
        }
      } else {
        Log.e(TAG, "Unable to update data, the database is unavailable");
      }
    } catch (Exception e) {
      TailDMPLogger.setMessage(e, this.classNameHash, this.context);
    } catch (OutOfMemoryError err) {
      Log.e("TAIL-SDK", err.getMessage());
    }
    return notSuccess;
  }

  @Override
  public void onPostExecute(String retStr) {
    super.onPostExecute(retStr);
  }
}
