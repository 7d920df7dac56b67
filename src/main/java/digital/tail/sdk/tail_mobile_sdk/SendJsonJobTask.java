/*
 * Send-JSON task run inside a data-sending job service. Its result is ignored: on completion it
 * finishes the job without asking for a retry and, on Android N or later, restarts the job by the
 * service's JOB_ID.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.app.job.JobParameters;
import android.os.Build;

public final class SendJsonJobTask extends TAsyncSendJSON {
    public final TailDMPSendDataJobService service;
    public final JobParameters parameters;

    public SendJsonJobTask(TailDMPSendDataJobService tailDMPSendDataJobService, TailDMPSendDataJobService context, TailDMPDeviceMapping deviceMapping, JobParameters jobParameters) {
        super(context, deviceMapping);
        this.service = tailDMPSendDataJobService;
        this.parameters = jobParameters;
    }

    @Override
    public final void onPostExecute(String result) {
        int version = Build.VERSION.SDK_INT;

        this.service.jobFinished(this.parameters, false);
        if (version >= Build.VERSION_CODES.N) {
            this.service.ref.startJobWithID(this.service.JOB_ID);
        }
    }
}
