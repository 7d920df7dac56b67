// Stand-in for the Tail DMP SDK (tailtarget.com) device mapping, which the first commit lacks and no
// registry serves. It holds what the SDK tasks around it read about the device (build, locale,
// carrier, advertising id, tags, hashes, current app, activity) and the collector endpoint (through
// the TailEndpoint setting). Location,
// installed apps, Wi-Fi and beacons are filled by SDK parts that are not in the tree, so they stay empty.
package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class TailDMPDeviceMapping {

    /** Production collector; the SDK tasks warn about sandbox mode for any other value. */
    static final String PRODUCTION_ENDPOINT = "https://t.tailtarget.com/mobile";
    /** Manifest meta-data naming the Tail account of the app. */
    static final String ACCOUNT_ID_META = "digital.tail.sdk.tail_mobile_sdk.ACCOUNT_ID";
    /** Manifest meta-data naming the sandbox collector; none is set, so sandbox mode sends nowhere. */
    static final String SANDBOX_ENDPOINT_META = "digital.tail.sdk.tail_mobile_sdk.SANDBOX_ENDPOINT";

    public Context context;
    public String advertisingId = "";
    public ArrayList<String> tags = new ArrayList<>();
    public List<String> apps = new ArrayList<>();

    private boolean sandbox = false;
    private String userHash = "";
    private String userHashEmail = "";
    private String userHashCPF = "";
    private String userHashTel = "";
    // No position is known: empty, as the device row stores it (the send task reads it as a string).
    private String latitude = "";
    private String longitude = "";
    private String lastLatitude = null;
    private String lastLongitude = null;
    private String currentApp = "";
    private String activity = "";
    private String accountID = "";
    private String sandboxEndpoint = "";

    public TailDMPDeviceMapping(Context context) {
        this.context = context.getApplicationContext();
        try {
            ApplicationInfo ai = this.context.getPackageManager()
                    .getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            if (meta != null) {
                this.accountID = String.valueOf(meta.get(ACCOUNT_ID_META) == null ? "" : meta.get(ACCOUNT_ID_META));
                this.sandboxEndpoint = meta.getString(SANDBOX_ENDPOINT_META, "");
            }
        } catch (Exception e) {
            TailDMPLogger.setMessage(e, 1917409418, this.context);
        }
    }

    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }

    public String getEndPointURL() {
        return sandbox ? sandboxEndpoint : TailEndpoint.url(PRODUCTION_ENDPOINT);
    }

    public String getApiVersion() { return String.valueOf(Build.VERSION.SDK_INT); }
    public String getOs() { return "Android " + Build.VERSION.RELEASE; }
    public String getBrand() { return Build.BRAND; }
    public String getProduct() { return Build.PRODUCT; }
    public String getDevice() { return Build.DEVICE; }
    public String getHardware() { return Build.HARDWARE; }
    public String getManufacturer() { return Build.MANUFACTURER; }
    public String getModel() { return Build.MODEL; }
    public String getLanguage() { return Locale.getDefault().getLanguage(); }
    public String getTimezone() { return TimeZone.getDefault().getID(); }

    public String getCarrierName() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : tm.getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    public String getAdvertisingId() { return advertisingId; }
    public String getAccountID() { return accountID; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public String getLastLatitude() { return lastLatitude; }
    public String getLastLongitude() { return lastLongitude; }
    public String getCurrentApp() { return currentApp; }
    public void setCurrentApp(String currentApp) { this.currentApp = currentApp; }
    public String getActivity() { return activity; }
    public void setActivity(String activity) { this.activity = activity; }

    public String getUserHash() { return userHash; }
    public void setUserHash(String userHash) { this.userHash = userHash; }
    public String getUserHashEmail() { return userHashEmail; }
    public String getUserHashCPF() { return userHashCPF; }
    public String getUserHashTel() { return userHashTel; }
    public void setUserHashEmailNotEncrypted(String hash) { this.userHashEmail = hash; }
    public void setUserHashCPFNotEncrypted(String hash) { this.userHashCPF = hash; }
    public void setUserHashTelNotEncrypted(String hash) { this.userHashTel = hash; }

    /** Stores the advertising id found by AdvIdTask in the device row. */
    public void pupulateAdvID(String id) {
        Map<String, String> data = new HashMap<>();
        data.put("advertisingId", id);
        new UpdateDataTask(TailDMPDb.getInstance(context).getdatabase(), context).execute(data);
    }

    public String getTagsJSONFormated() {
        return toJsonArray(tags);
    }

    public String getAppsJSONFormated() {
        return toJsonArray(apps);
    }

    /** Reads a tag list written as a JSON array (or a comma-separated list) back into tags. */
    public void setTagsStringToArrayList(String tagString) {
        ArrayList<String> list = new ArrayList<>();
        if (tagString != null) {
            String body = tagString.trim();
            if (body.startsWith("[") && body.endsWith("]")) {
                body = body.substring(1, body.length() - 1);
            }
            for (String part : body.split(",")) {
                String tag = part.trim();
                if (tag.startsWith("\"") && tag.endsWith("\"") && tag.length() >= 2) {
                    tag = tag.substring(1, tag.length() - 1);
                }
                if (!tag.isEmpty()) {
                    list.add(tag);
                }
            }
        }
        this.tags = list;
    }

    private static String toJsonArray(List<String> values) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) json.append(",");
            json.append("\"").append(values.get(i).replace("\\", "\\\\").replace("\"", "\\\"")).append("\"");
        }
        return json.append("]").toString();
    }
}
