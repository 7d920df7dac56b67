/*
 * Data-update task whose completion first creates a new beacon manager from the DMP's context. It
 * then builds that manager's client for the DMP's referenced activity, and only after that runs
 * the parent's completion.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class BeaconClientInitTask extends TAsyncUpdateData {
    public final TailDMP dmp;

    public BeaconClientInitTask(TailDMP tailDMP, SQLiteDatabase sql, Context context) {
        super(sql, context);
        this.dmp = tailDMP;
    }

    @Override
    public final void onPostExecute(String result) {
        dmp.beacons = new TailBeaconMan(this.dmp.context.get());
        dmp.beacons.buildClient(this.dmp.refActivity);
        super.onPostExecute(result);
    }
}
