/*
 * Looks up the device's advertising ID through Google Play services on a background thread and
 * returns it as the task result. The result is the ID itself, "opt-out" when limit-ad-tracking is
 * enabled, or "not-available" when no info comes back or the lookup throws.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.lang.ref.WeakReference;

@Keep
class TAsyncAdvID extends AsyncTask<Void, Void, String> {

    private final WeakReference<Context> context;
    private int classNameHash = -42147994;

    public TAsyncAdvID(Context context) {
        // The context is held weakly; if it has been collected, get() yields null for both Play
        // services calls.
        this.context = new WeakReference<>(context);
    }

    @Override
    public String doInBackground(Void... params) {
        String adInfo = "not-available";
        try {

            int statusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context.get());

            // An unavailable status is only logged; the ID lookup is still attempted, and any
            // exception it throws is caught below.
            if (statusCode != ConnectionResult.SUCCESS) {
                Log.e("TAIL-SDK", "GoogleApiAvailability NOT available " +
                        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context.get()));
            }


            AdvertisingIdClient.Info adInfoObj = AdvertisingIdClient.getAdvertisingIdInfo(this.context.get());

            if (adInfoObj != null) {
                if (adInfoObj.isLimitAdTrackingEnabled()) {
                    adInfo = "opt-out";
                } else {
                    adInfo = adInfoObj.getId();
                }
            } else {
                adInfo = "not-available";
            }
        }  catch (Exception exp){
            // After an exception, adInfo keeps its "not-available" default, which is the value
            // returned.
            TailDMPLogger.setMessage(exp,classNameHash, context.get());
        }catch (OutOfMemoryError exp){
            Log.e("TAIL-SDK",exp.getMessage());
        }
        return adInfo;
    }

}
