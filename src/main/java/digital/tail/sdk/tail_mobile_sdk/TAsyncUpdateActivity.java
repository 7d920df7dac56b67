/*
 * Writes the activity value from the supplied map into the activity column of the single settings
 * row (user_id 9999) on a background thread, inside a transaction on the database handle given to
 * the constructor. Failures are passed to TailDMPLogger and logged, and the task always returns
 * null.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;
import java.util.Map;

@Keep
class TAsyncUpdateActivity extends AsyncTask<Map, Void, String>
{
    private final WeakReference<Context> context;
    // Log Tag
    protected static final String TAG = "TAIL-SDK";
    /**
     * Supplied by the caller; the task checks isOpen before and after its write but never opens or
     * closes the handle itself.
     */
    public SQLiteDatabase db;
    private int classNameHash = -383280224;

    public TAsyncUpdateActivity(SQLiteDatabase db, Context context)
    {
        this.db = db;
        this.context = new WeakReference<Context>(context.getApplicationContext());
    }
    
    private boolean hasDB()
    {
        return db != null;
    }

    @Override
    public String doInBackground(Map... data)
    {
        try
        {
            // Only the first map is used; a call with no arguments throws here and is logged by
            // the outer catch.
            Map activityValues = data[0];

            if(db.isOpen())
            {
                try
                {
                    db.beginTransaction();
                    ContentValues valoresSql = new ContentValues();
                    // A missing activity key stores null in the column. A non-String value fails
                    // the cast, is caught below, and leaves the transaction unmarked so it rolls
                    // back.
                    valoresSql.put("activity", (String)activityValues.get("activity"));
                    db.update("tailtargetdata", valoresSql, "user_id = 9999",null);
                    db.setTransactionSuccessful();
                }
                catch(Exception e)
                {
                    TailDMPLogger.setMessage(e,classNameHash,context.get());
                    Log.e(TAG, "Error while trying to add values to database" + e.getMessage());
                }
                finally
                {
                    // endTransaction is called only while the handle is still open, because it
                    // cannot be called on a closed database.
                    if(hasDB())
                    {
                        if(db.isOpen())
                            db.endTransaction();
                    }
                }
            }
            else
                Log.e(TAG, "Error while trying to add activity values to database, the connection is closed");
        }
        catch(Exception e)
        {
            TailDMPLogger.setMessage(e,classNameHash,context.get());
        }
        catch (OutOfMemoryError e)
        {
            Log.e("TAIL-SDK", e.getMessage());
        }

        return null;
    }

    @Override
    public void onPostExecute(String result)
    {
        super.onPostExecute(result);
    }
}
