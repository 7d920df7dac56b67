// Stand-in for the Tail DMP SDK (tailtarget.com) database helper, which the first commit lacks and no
// registry serves. It holds the three tables the SDK tasks around it read and write: tailtargetdata
// (the device row user_id 9999 and its history rows user_id 91553), tailtargeterror and
// tailtargetevents. Every column is TEXT, as the tasks store strings.
package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TailDMPDb extends SQLiteOpenHelper {

    private static final String DB_NAME = "tailtargetdmp.db";
    private static final int DB_VERSION = 1;

    /** Columns of tailtargetdata; user_id comes first (the tasks fill index 0 with the history id). */
    public static ArrayList<String> dbfields = new ArrayList<>(Arrays.asList(
            "user_id", "apiVersion", "userHash", "userHashCPF", "userHashEmail", "userHashTel",
            "advertisingId", "tags", "latitude", "longitude", "lastLatitude", "lastLongitude",
            "language", "timezone", "os", "apps", "brand", "product", "device", "hardware",
            "manufacturer", "carrierName", "model", "lastRequest", "accountID", "currentApp",
            "activity", "updateCollectJobTime", "updateSendJobTime", "tailSDKVersion",
            "sendDataWifiOnly", "optin", "beaconID", "beaconEnabled", "ssid", "bssid",
            "capabilities", "levels", "frequency", "errorList", "wifiToScan", "configData",
            "timeToLive"));

    private static final String[] ERROR_FIELDS = {
            "error_id", "cause", "errorHashId", "stacktrace", "os", "brand", "currentApp",
            "tailSDKVersion", "accountID", "lastRequest"};

    private static final String[] EVENT_FIELDS = {
            "tagkey", "tagval", "insertTime", "advertisingId", "accountID"};

    private static TailDMPDb instance;

    private final Context context;

    private TailDMPDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public static synchronized TailDMPDb getInstance(Context context) {
        // One helper for the application; another application (a new test's) gets its own.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TailDMPDb(context.getApplicationContext());
        }
        return instance;
    }

    /** The shared writable database the tasks run their queries and transactions on. */
    public SQLiteDatabase getdatabase() {
        return getWritableDatabase();
    }

    /** Stores the user's detected activity in the device row (TAsyncUpdateActivity). */
    public void updateActivity(String activity) {
        Map<String, String> data = new HashMap<>();
        data.put("activity", activity);
        new TAsyncUpdateActivity(getdatabase(), context).execute(data);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTable("tailtargetdata", dbfields.toArray(new String[0])));
        db.execSQL(createTable("tailtargeterror", ERROR_FIELDS));
        db.execSQL(createTable("tailtargetevents", EVENT_FIELDS));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS tailtargetdata");
        db.execSQL("DROP TABLE IF EXISTS tailtargeterror");
        db.execSQL("DROP TABLE IF EXISTS tailtargetevents");
        onCreate(db);
    }

    private static String createTable(String name, String[] columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) sql.append(", ");
            sql.append(columns[i]).append(" TEXT");
        }
        return sql.append(")").toString();
    }
}
