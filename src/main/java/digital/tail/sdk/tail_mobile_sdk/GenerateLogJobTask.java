/*
 * Log-generation task run inside a log job service. After the parent handles the produced log
 * list, it finishes the job without a retry and, on Android N or later, starts the log job again
 * by its ID.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.app.job.JobParameters;
import android.os.Build;

import java.util.ArrayList;

public final class GenerateLogJobTask extends TAsyncGenerateLogToSend {
    public final TailDMPCollectLogJobService service;
    public final JobParameters parameters;

    public GenerateLogJobTask(TailDMPCollectLogJobService tailDMPCollectLogJobService, TailDMPCollectLogJobService context, JobParameters jobParameters) {
        super(context);
        this.service = tailDMPCollectLogJobService;
        this.parameters = jobParameters;
    }

    @Override
    public final void onPostExecute(ArrayList logListToFile) {
        super.onPostExecute(logListToFile);
        // Exceptions from finishing or restarting the job are caught and sent to the SDK logger
        // with the service's class hash and context, so they do not escape the callback.
        try {
            this.service.jobFinished(this.parameters, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.service.ref.startJobWithID(TailDMPCollectLogJobService.JOB_ID);
            }
        } catch (Exception e) {
            TailDMPLogger.setMessage(e, this.service.classNameHash, this.service._context);
        }
    }
}
