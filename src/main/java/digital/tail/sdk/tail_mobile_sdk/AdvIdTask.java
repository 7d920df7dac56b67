/*
 * Async task that fetches an advertising ID; a non-empty result is stored on the device mapping
 * and then passed to the mapping's population routine.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;

public final class AdvIdTask extends TAsyncAdvID {
    public final TailDMPDeviceMapping mapping;

    public AdvIdTask(TailDMPDeviceMapping deviceMapping, Context context) {
        super(context);
        this.mapping = deviceMapping;
    }

    @Override
    public final void onPostExecute(String id) {
        // An empty result leaves the mapping untouched.
        if (!id.isEmpty()) {
            this.mapping.advertisingId = id;
            this.mapping.pupulateAdvID(id);
        }
    }
}
