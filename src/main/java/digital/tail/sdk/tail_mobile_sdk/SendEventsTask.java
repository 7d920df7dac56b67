/*
 * Async task that sends events for the device mapping; on completion it ignores the result and
 * only clears the DMP's sendingEvents flag.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;

public final class SendEventsTask extends TAsyncSendEvents {
    public final TailDMP dmp;

    public SendEventsTask(TailDMP dmp, Context context, TailDMPDeviceMapping deviceMapping) {
        super(context, deviceMapping);
        this.dmp = dmp;
    }

    @Override
    public final void onPostExecute(String result) {
        this.dmp.sendingEvents = false;
    }
}
