// Stand-in for the Tail DMP SDK's collect job service, which the first commit lacks. The job
// scheduler starts it every collect interval (TailDMP.setIntervalToExecuteJob); it runs the SDK's
// CollectDataJobTask, which stores the device's data, finishes the job and schedules the next run.
package digital.tail.sdk.tail_mobile_sdk;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class TailDMPCollectDataJobService extends JobService {
    public static final int JOB_ID = 7001;

    public TailDMP ref;
    public TAsyncReloadDevicemapAndSave relaodData;

    @Override
    public boolean onStartJob(JobParameters params) {
        ref = TailDMP.getOrInitialize(this);
        new CollectDataJobTask(this, this, ref.deviceMapping, params).execute();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
