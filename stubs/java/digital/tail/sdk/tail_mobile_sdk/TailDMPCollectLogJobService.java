// Stand-in for the Tail DMP SDK's log job service, which the first commit lacks. The job scheduler
// starts it every send interval (TailDMP.setIntervalToExecuteJob); it runs the SDK's
// GenerateLogJobTask, which posts the stored SDK errors (tailtargeterror) as JSON to the Tail log
// collector, deletes the rows once they are sent, finishes the job and schedules the next run.
package digital.tail.sdk.tail_mobile_sdk;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

public class TailDMPCollectLogJobService extends JobService {
    public static final int JOB_ID = 7003;

    public TailDMP ref;
    public int classNameHash = 1360426129;
    public Context _context;

    @Override
    public boolean onStartJob(JobParameters params) {
        _context = getApplicationContext();
        ref = TailDMP.getOrInitialize(this);
        new GenerateLogJobTask(this, this, params).execute();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
