/*
 * Looks up the host app's package name on a background thread through PackageManager and returns
 * it, or "unknown" when the lookup fails or the context is gone.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;

@Keep
class TAsyncCurrentApp extends AsyncTask<Void, Void, String> {
    private final WeakReference<Context> context;
    //Hash que representa a classe
    private int classNameHash = -42147994;

    public TAsyncCurrentApp(Context context){
        // Stores the context exactly as given, without taking the application context, and holds
        // it weakly.
        this.context = new WeakReference<Context>(context);
    }

    @Override
    public String doInBackground(Void... voids) {
        // Returned unchanged whenever any step fails, including when memory runs out.
        String cb = "unknown";
        try {
            // A collected context makes get() return null here; the resulting exception is logged
            // and "unknown" is returned.
            PackageManager pm = this.context.get().getApplicationContext().getPackageManager();
            ApplicationInfo ai;
            try {
                // A failed lookup leaves ai null, so the default is kept rather than the exception
                // spreading.
                ai = pm.getApplicationInfo( this.context.get().getPackageName(), 0);
            } catch (final Exception e) {
                ai = null;
            }
            cb = (ai != null) ? ai.packageName : cb;
        }catch (Exception e) {
            TailDMPLogger.setMessage(e, this.classNameHash, this.context.get());
        } catch(OutOfMemoryError e) {
            Log.e("TAIL-SDK", "Warning! App runing out of memory!");
        }

        return cb;
    }
}
