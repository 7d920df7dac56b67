/*
 * Async task that determines the current app and, after the parent's completion step, records the
 * result on the DMP's device mapping.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;

public final class CurrentAppTask extends TAsyncCurrentApp {
    public final TailDMP dmp;

    public CurrentAppTask(TailDMP tailDMP, Context context) {
        super(context);
        this.dmp = tailDMP;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        this.dmp.deviceMapping.setCurrentApp(result);
    }
}
