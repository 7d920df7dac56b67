/*
 * Send-all task whose completion branches on the mode given at construction. In mode 0, a
 * non-empty result goes to a new config-processing task on the shared database, stored as the
 * DMP's asyncConfig. Any other mode treats the result as a tag string for the device mapping and
 * clears the DMP's direct-sending flag. Both paths run the reload task when "reloadDevicemap" is
 * "YES".
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public final class SendAllJsonTask extends TAsyncSendALLJSON {
    public final TAsyncReloadDevicemapAndSave reloadTask;
    public final TailDMP dmp;
    public final int mode;

    public SendAllJsonTask(TailDMP dmp, Context context, TailDMPDeviceMapping deviceMapping, TAsyncReloadDevicemapAndSave t, int op) {
        // Mode 1 passes false as the parent's flag, and every other mode passes true; for example,
        // op 0 gives true.
        super(context, deviceMapping, op != 1);
        this.mode = op;
        this.dmp = dmp;
        this.reloadTask = t;
    }

    @Override
    public final void onPostExecute(Map resultReloadDevice) {
        switch (this.mode) {
            case 0: {
                // An empty result, length 0, skips config processing, while the reload check below
                // still runs.
                if (resultReloadDevice.get("result").toString().length() > 0) {
                    TailDMPDb dB = TailDMPDb.getInstance(this.dmp.context.get());
                    SQLiteDatabase sql = dB.getWritableDatabase();
                    this.dmp.asyncConfig = new ProcessConfigTask(resultReloadDevice.get("result").toString(), sql, this.dmp.context.get());
                    this.dmp.asyncConfig.execute();
                }

                if (resultReloadDevice.get("reloadDevicemap").toString().equals("YES")) {
                    this.reloadTask.execute();
                }
                break;
            }
            default: {
                this.dmp.deviceMapping.setTagsStringToArrayList(resultReloadDevice.get("result").toString());
                this.dmp.sendingDataDirect = false;
                if (resultReloadDevice.get("reloadDevicemap").toString().equals("YES")) {
                    this.reloadTask.execute();
                }
                break;
            }
        }
    }
}
