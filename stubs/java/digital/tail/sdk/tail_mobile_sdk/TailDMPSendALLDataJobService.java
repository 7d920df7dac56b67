// Stand-in for the Tail DMP SDK's send job service, which the first commit lacks. The job scheduler
// starts it every send interval (TailDMP.setIntervalToExecuteJob); it runs the SDK's
// SendAllDataJobTask, which posts the device row as JSON to the Tail collector, finishes the job and
// schedules the next run (reloading the device row first when it had no account).
package digital.tail.sdk.tail_mobile_sdk;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class TailDMPSendALLDataJobService extends JobService {
    public static final int JOB_ID = 7002;

    public TailDMP ref;

    @Override
    public boolean onStartJob(JobParameters params) {
        ref = TailDMP.getOrInitialize(this);
        TAsyncReloadDevicemapAndSave reload = new TAsyncReloadDevicemapAndSave(ref.deviceMapping, this);
        new SendAllDataJobTask(this, this, ref.deviceMapping, reload, params).execute();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
