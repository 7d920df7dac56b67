/*
 * Send-data task run inside a job service. Its string result is loaded as tags into the service's
 * shared device mapping, and then the job is finished without a retry. On Android N or later, the
 * service's reference starts the job again through startJob rather than by an ID.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.app.job.JobParameters;
import android.content.Context;
import android.os.Build;

public final class SendDataJobTask extends TAsyncSendData {
    public final TailDMPJobService service;
    public final JobParameters parameters;

    public SendDataJobTask(TailDMPJobService tailDMPJobService, Context context, TailDMPDeviceMapping deviceMapping, JobParameters jobParameters) {
        super(context, deviceMapping);
        this.service = tailDMPJobService;
        this.parameters = jobParameters;
    }

    @Override
    public final void onPostExecute(String result) {
        int version = Build.VERSION.SDK_INT;

        this.service.ref.deviceMapping.setTagsStringToArrayList(result);
        this.service.jobFinished(this.parameters, false);
        if (version >= Build.VERSION_CODES.N) {
            this.service.ref.startJob();
        }
    }
}
