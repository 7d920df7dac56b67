// Stand-in for the Tail DMP SDK (tailtarget.com) error logger, which the first commit lacks and no
// registry serves. setMessage logs the error and stores it in tailtargeterror through the SDK's own
// TAsyncSaveErrorMessage (row keyed by the reporting class hash and a hash of the cause).
package digital.tail.sdk.tail_mobile_sdk;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Date;

public class TailDMPLogger {

    /** classNameHash of TAsyncSaveErrorMessage: its own failures are only logged, not saved again. */
    private static final int SAVE_ERROR_TASK_HASH = -1650385321;

    public static void setMessage(Throwable error, int classNameHash, WeakReference<Context> context) {
        setMessage(error, classNameHash, context == null ? null : context.get());
    }

    public static void setMessage(Throwable error, int classNameHash, Context context) {
        String stack = Log.getStackTraceString(error);
        Log.e("TAIL-SDK", "Error " + classNameHash + ": " + error);
        if (context == null || classNameHash == SAVE_ERROR_TASK_HASH) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            String cause = String.valueOf(error);
            values.put("error_id", classNameHash);
            values.put("cause", cause);
            values.put("errorHashId", String.valueOf((classNameHash + ":" + cause).hashCode()));
            values.put("stacktrace", stack);
            values.put("lastRequest", String.valueOf(new Date().getTime()));
            new TAsyncSaveErrorMessage(context).execute(values);
        } catch (Exception e) {
            Log.e("TAIL-SDK", "Unable to save error: " + e.getMessage());
        }
    }
}
