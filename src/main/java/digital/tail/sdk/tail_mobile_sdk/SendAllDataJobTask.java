/*
 * Send-all task run inside a job service, built with the parent's flag set to true. When sending
 * ends, it runs the supplied reload task if the result asks for one. It then finishes the job
 * without a retry and, on Android N or later, restarts it by the service's JOB_ID.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.app.job.JobParameters;
import android.os.Build;

import java.util.Map;

public final class SendAllDataJobTask extends TAsyncSendALLJSON {
    public final TailDMPSendALLDataJobService service;
    public final TAsyncReloadDevicemapAndSave reloadTask;
    public final JobParameters parameters;

    public SendAllDataJobTask(TailDMPSendALLDataJobService tailDMPSendALLDataJobService, TailDMPSendALLDataJobService context, TailDMPDeviceMapping deviceMapping, TAsyncReloadDevicemapAndSave reloadTaskRef, JobParameters jobParameters) {
        super(context, deviceMapping, true);
        this.service = tailDMPSendALLDataJobService;
        this.reloadTask = reloadTaskRef;
        this.parameters = jobParameters;
    }

    @Override
    public final void onPostExecute(Map result) {
        // Only the exact string "YES" under "reloadDevicemap" triggers the reload; toString() is
        // called on that value, so the key must be present.
        if (result.get("reloadDevicemap").toString().equals("YES")) {
            this.reloadTask.execute();
        }

        int version = Build.VERSION.SDK_INT;

        this.service.jobFinished(this.parameters, false);
        if (version >= Build.VERSION_CODES.N) {
            this.service.ref.startJobWithID(this.service.JOB_ID);
        }
    }
}
