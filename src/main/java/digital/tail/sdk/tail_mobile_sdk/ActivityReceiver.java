/*
 * Broadcast receiver that hands each intent it receives to the activity tracker given at
 * construction, which updates its activity state from that intent.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ActivityReceiver extends BroadcastReceiver {
    public final TailDMPActivityTracker tracker;

    public ActivityReceiver(TailDMPActivityTracker activityTracker) {
        this.tracker = activityTracker;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.tracker.updateActivity(intent);
    }
}
