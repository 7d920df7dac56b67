/*
 * Collect-data task run inside a job service. When collection ends, it loads the returned tag
 * string into the service's shared device mapping and, if asked, starts a reload of the device
 * map. It then marks the job finished and, on Android N or later, schedules the same job ID again.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.app.job.JobParameters;
import android.os.Build;

import java.util.Map;

public final class CollectDataJobTask extends TAsyncCollectData {
    public final TailDMPCollectDataJobService service;
    public final JobParameters parameters;

    public CollectDataJobTask(TailDMPCollectDataJobService tailDMPCollectDataJobService, TailDMPCollectDataJobService context, TailDMPDeviceMapping deviceMapping, JobParameters jobParameters) {
        super(context, deviceMapping);
        this.service = tailDMPCollectDataJobService;
        this.parameters = jobParameters;
    }

    @Override
    public final void onPostExecute(Map result) {
        int version = Build.VERSION.SDK_INT;

        result.get("tags").toString();
        this.service.ref.deviceMapping.setTagsStringToArrayList(result.get("tags").toString());
        // The cast unboxes the value under this key, so the map must hold a Boolean there; a
        // missing key throws on unboxing.
        if ((boolean) result.get("resetDevicemapIntoDB")) {
            this.service.relaodData = new TAsyncReloadDevicemapAndSave(this.service.ref.deviceMapping, this.service.getApplicationContext());
            this.service.relaodData.execute();
        }
        // Passing false tells the scheduler not to reschedule this run.
        this.service.jobFinished(this.parameters, false);

        if (version >= Build.VERSION_CODES.N) {
            this.service.ref.startJobWithID(this.service.JOB_ID);
        }
    }
}
