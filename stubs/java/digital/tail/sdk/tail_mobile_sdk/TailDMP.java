// Stand-in for the Tail DMP SDK (tailtarget.com) entry class, which the first commit lacks and no
// registry serves. It drives the SDK's own tasks: initialize() opens the SDK database, creates the
// device row (TAsyncAddData) and fills it with the device mapping (TAsyncReloadDevicemapAndSave),
// looks up the current app and advertising id and starts the activity tracker; setOptin, addTags
// and setIntervalToExecuteJob write the device row (UpdateDataTask, AddTagTask), and opting in
// sends the device row asking for the collector's config (SendAllJsonTask, mode 0;
// TAsyncProcessConfig keeps it). setIntervalToExecuteJob also schedules the SDK's jobs with the
// JobScheduler: collect (TailDMPCollectDataJobService) every collect interval, send
// (TailDMPSendALLDataJobService) and log (TailDMPCollectLogJobService) every send interval; each
// job schedules its next run when done (startJobWithID). enableSandbox(true) points the collector
// at the manifest's sandbox endpoint (none: nowhere).
package digital.tail.sdk.tail_mobile_sdk;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import digital.tail.sdk.tail_mobile_sdk.exception.TailDMPException;

public class TailDMP {

    /** JobScheduler's shortest period, in minutes. */
    private static final int MIN_JOB_INTERVAL = 15;

    private static TailDMP instance;

    public WeakReference<Context> context;
    public WeakReference<Activity> refActivity;
    public TailDMPDeviceMapping deviceMapping;
    public boolean sendingDataDirect = false;
    public boolean sendingEvents = false;
    public TAsyncProcessConfig asyncConfig;
    public TailDMPActivityTracker activityTracker;

    private int collectMinutes = MIN_JOB_INTERVAL;
    private int sendMinutes = MIN_JOB_INTERVAL;

    private final TailDMPDb db;

    private TailDMP(Context context) {
        Context app = context.getApplicationContext();
        this.context = new WeakReference<>(app);
        if (context instanceof Activity) {
            this.refActivity = new WeakReference<>((Activity) context);
        }
        this.db = TailDMPDb.getInstance(app);
        this.deviceMapping = new TailDMPDeviceMapping(app);
    }

    public static synchronized void initialize(Context context) {
        // One instance for the application; another application (a new test's) gets its own.
        if (instance != null && instance.context.get() == context.getApplicationContext()) {
            return;
        }
        instance = new TailDMP(context);
        instance.start();
    }

    public static synchronized TailDMP getInstance() throws TailDMPException {
        if (instance == null) {
            throw new TailDMPException("TailDMP is not initialized. Call TailDMP.initialize(context) first.");
        }
        return instance;
    }

    /** The instance for a job service the scheduler started, after a process start too. */
    static TailDMP getOrInitialize(Context context) {
        initialize(context);
        return instance;
    }

    private void start() {
        Context app = context.get();
        new TAsyncAddData(database(), app).execute(deviceMapping);
        new TAsyncReloadDevicemapAndSave(deviceMapping, app).execute();
        new CurrentAppTask(this, app).execute();
        new AdvIdTask(deviceMapping, app).execute();
        // The send task reads the Wi-Fi-only choice, which a new row lacks: any network.
        updateRow("sendDataWifiOnly", "0");
        activityTracker = new TailDMPActivityTracker(app, deviceMapping);
    }

    private SQLiteDatabase database() {
        return db.getdatabase();
    }

    /** Stores the user's choice; opting in sends the device row, asking for the collector's config. */
    public void setOptin(boolean optin) {
        updateRow("optin", optin ? "1" : "0");
        if (optin) {
            Context app = context.get();
            new SendAllJsonTask(this, app, deviceMapping, new TAsyncReloadDevicemapAndSave(deviceMapping, app), 0).execute();
        }
    }

    public void enableSandbox(boolean enabled) {
        deviceMapping.setSandbox(enabled);
        if (enabled) {
            Log.e("TAIL-SDK", "Warning!!! Sandbox Mode Enabled. Don't forget to disable sandbox mode before you publish the app on Google Play Store.");
        }
    }

    public void addTags(String... tags) throws TailDMPException {
        if (tags == null || tags.length == 0) {
            throw new TailDMPException("No tag to add.");
        }
        for (String tag : tags) {
            if (tag == null || tag.trim().isEmpty()) {
                throw new TailDMPException("A tag must not be empty.");
            }
        }
        for (String tag : tags) {
            if (!deviceMapping.tags.contains(tag)) {
                deviceMapping.tags.add(tag);
            }
        }
        for (String tag : tags) {
            new AddTagTask(deviceMapping, database(), context.get(), tag).execute(deviceMapping.getTagsJSONFormated());
        }
    }

    /** Stores the collect and send intervals (minutes) in the device row and schedules the jobs. */
    public void setIntervalToExecuteJob(int collectMinutes, int sendMinutes) throws TailDMPException {
        if (collectMinutes < MIN_JOB_INTERVAL || sendMinutes < MIN_JOB_INTERVAL) {
            throw new TailDMPException("Job intervals must be at least " + MIN_JOB_INTERVAL + " minutes.");
        }
        Map<String, String> data = new HashMap<>();
        data.put("updateCollectJobTime", String.valueOf(collectMinutes));
        data.put("updateSendJobTime", String.valueOf(sendMinutes));
        new UpdateDataTask(database(), context.get()).execute(data);
        this.collectMinutes = collectMinutes;
        this.sendMinutes = sendMinutes;
        startJob();
    }

    /** Schedules every job of the SDK. */
    public void startJob() {
        startJobWithID(TailDMPCollectDataJobService.JOB_ID);
        startJobWithID(TailDMPSendALLDataJobService.JOB_ID);
        startJobWithID(TailDMPCollectLogJobService.JOB_ID);
    }

    /**
     * Schedules the job [jobId] to run once its interval has passed: from Android N on a job is
     * scheduled once and schedules its next run when it ends; before N it is periodic.
     */
    public void startJobWithID(int jobId) {
        Class<?> service;
        int minutes = sendMinutes;
        switch (jobId) {
            case TailDMPCollectDataJobService.JOB_ID:
                service = TailDMPCollectDataJobService.class;
                minutes = collectMinutes;
                break;
            case TailDMPSendALLDataJobService.JOB_ID:
                service = TailDMPSendALLDataJobService.class;
                break;
            case TailDMPCollectLogJobService.JOB_ID:
                service = TailDMPCollectLogJobService.class;
                break;
            default:
                return;
        }
        Context app = context.get();
        JobInfo.Builder job = new JobInfo.Builder(jobId, new ComponentName(app, service));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            job.setMinimumLatency(minutes * 60_000L);
        } else {
            job.setPeriodic(minutes * 60_000L);
        }
        if (service != TailDMPCollectDataJobService.class) {
            job.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }
        ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job.build());
    }

    private void updateRow(String column, String value) {
        Map<String, String> data = new HashMap<>();
        data.put(column, value);
        new UpdateDataTask(database(), context.get()).execute(data);
    }
}
