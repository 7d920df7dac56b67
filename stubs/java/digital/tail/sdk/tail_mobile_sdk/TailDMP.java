// Stand-in for the Tail DMP SDK (tailtarget.com) entry class, which the first commit lacks and no
// registry serves. It drives the SDK's own tasks: initialize() opens the SDK database, creates the
// device row (TAsyncAddData) and looks up the current app and advertising id; setOptin, addTags and
// setIntervalToExecuteJob write the device row (UpdateDataTask, AddTagTask). The collect/send job
// services are not in the tree, so the intervals are stored but no job is scheduled and nothing is
// sent; enableSandbox(true) points the collector at the manifest's sandbox endpoint (none: nowhere).
package digital.tail.sdk.tail_mobile_sdk;

import android.app.Activity;
import android.content.Context;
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
        if (instance != null) {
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

    private void start() {
        Context app = context.get();
        new TAsyncAddData(database(), app).execute(deviceMapping);
        new CurrentAppTask(this, app).execute();
        new AdvIdTask(deviceMapping, app).execute();
    }

    private SQLiteDatabase database() {
        return db.getdatabase();
    }

    public void setOptin(boolean optin) {
        updateRow("optin", optin ? "1" : "0");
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

    /** Stores the collect and send intervals (minutes) in the device row. */
    public void setIntervalToExecuteJob(int collectMinutes, int sendMinutes) throws TailDMPException {
        if (collectMinutes < MIN_JOB_INTERVAL || sendMinutes < MIN_JOB_INTERVAL) {
            throw new TailDMPException("Job intervals must be at least " + MIN_JOB_INTERVAL + " minutes.");
        }
        Map<String, String> data = new HashMap<>();
        data.put("updateCollectJobTime", String.valueOf(collectMinutes));
        data.put("updateSendJobTime", String.valueOf(sendMinutes));
        new UpdateDataTask(database(), context.get()).execute(data);
    }

    private void updateRow(String column, String value) {
        Map<String, String> data = new HashMap<>();
        data.put(column, value);
        new UpdateDataTask(database(), context.get()).execute(data);
    }
}
