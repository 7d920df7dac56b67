/*
 * Loads remote settings for the app id and rebuilds the static allowedValues map from its
 * paramRules array. Each rule's key maps to the set of strings in its value array. Nothing changes
 * when loading returns null, and other failures are passed to FensaTix.shield.
 */
package app.privacy;

import app.fensatix.FensaTix;

import app.flags.FensaTixFlags;

import app.settings.JsonSetParser;
import app.settings.RemoteSettings;
import app.settings.SettingsLoader;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SettingsFetcher {
    public static final SettingsFetcher INSTANCE = new SettingsFetcher();
    public static HashMap allowedValues = new HashMap();
    public static boolean enabled;

    public final void fetchSettings() {
        if (!FensaTix.isShielded(this)) {
            try {
                RemoteSettings settings = SettingsLoader.loadSettings(FensaTixFlags.getAppId(), false);
                if (settings != null) {
                    try {
                        // The map is replaced before parsing, so earlier rules are dropped even if
                        // parsing fails, and an exception from one entry ends the loop while
                        // keeping rules already added. Example:
                        // [{"key":"a","value":["x"]},{"key":"b"}] yields {a={x}}, since the second
                        // entry lacks "value".
                        allowedValues = new HashMap();
                        JSONArray jSONArray = settings.paramRules;
                        if (jSONArray != null && jSONArray.length() != 0) {
                            int length = jSONArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject jSONObject = jSONArray.getJSONObject(i);
                                boolean has = jSONObject.has("key");
                                boolean has2 = jSONObject.has("value");
                                if (has && has2) {
                                    String string = jSONObject.getString("key");
                                    JSONArray jSONArray3 = jSONObject.getJSONArray("value");
                                    if (string != null) {
                                        HashSet hashSet = JsonSetParser.toStringSet(jSONArray3);
                                        if (hashSet != null) {
                                            // A repeated key overwrites the earlier set. A null
                                            // set from toStringSet leaves the key out.
                                            allowedValues.put(string, hashSet);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
            } catch (Throwable th) {
                FensaTix.shield(this, th);
            }
        }
    }
}
