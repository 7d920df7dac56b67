/*
 * Saves a beacon sighting into the local tailtargetdata table on a background thread, but only
 * when the stored row with user_id 9999 has optin set to "1". That row is read first for the
 * opt-in flag and, when a TailWifiData is given, for its wifiToScan column, which is copied onto
 * it. Inside a transaction the row is read again, and its identity and profile columns are merged
 * with this task's beacon, coordinates, request time and Wi-Fi readings into a new row with
 * user_id 91553. Before inserting, the oldest 91553 rows are deleted once more than 50 exist. If
 * the second read finds no 9999 row, a blank one is inserted instead.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Keep;

@Keep
class TAsyncSaveBeaconData extends AsyncTask<Object, Void, Object> {
    /**
     * Constructor inputs written into the saved row: beaconID, lat and longt go to the beaconID,
     * latitude and longitude columns, and lastrequest goes to lastRequest.
     */
    private String beaconID;
    private String lat;
    private String longt;
    private String activ;
    private String lastrequest;

    private Context ctx;
    /**
     * Optional; when null, wifiToScan is not read and the Wi-Fi columns are saved as empty
     * strings.
     */
    private TailWifiData wifidata;

    public TAsyncSaveBeaconData(String beaconID, Context ctx, String lat, String longt, String activ, String lastrequest, TailWifiData wifidata) {
        this.beaconID = beaconID;
        this.ctx = ctx;
        this.lat = lat;
        this.longt = longt;
        this.activ = activ;
        this.lastrequest = lastrequest;
        this.wifidata = wifidata;
    }

    /**
     * Treats both an empty string and the literal text "null" as no value, so a stored coordinate
     * of "null" falls back to the new one; the argument must not be null, since isEmpty is called
     * on it directly.
     */
    private boolean isEmptyOrNull(String value) {
        if(value.isEmpty()) {
            return true;
        } else {
            if(value.equals("null")) {
                return true;
            }
            return false;
        }
    }

    @Override
    public Object doInBackground(Object... params) {
        // doInBackground runs off the main thread, so the reads and writes on the shared TailDMPDb
        // instance here do not block the UI.
        TailDMPDb database = TailDMPDb.getInstance(ctx);
        SQLiteDatabase db = database.getWritableDatabase();

        TailDMPData data = new TailDMPData();
        String optin = "";

        Cursor optincursor = null;
        try {
            // If more than one 9999 row matches, the loop keeps the optin and wifiToScan of the
            // last one.
            optincursor = db.rawQuery("SELECT * FROM tailtargetdata WHERE user_id = 9999;", null);
            if (optincursor.moveToFirst()) {
                do {
                    optin = optincursor.getString(optincursor.getColumnIndex("optin"));
                    if (this.wifidata != null) {
                        this.wifidata.wifiToScan = optincursor.getString(optincursor.getColumnIndex("wifiToScan"));
                    }
                } while (optincursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e("TAIL-SDK", "Error while trying to get data from database" + e.getMessage());
        } finally {
            if (optincursor != null && !optincursor.isClosed()) {
                optincursor.close();
            }
        }
        // Any value other than "1", including the empty default left when no 9999 row was read,
        // skips saving and only logs.
        if(optin.equals("1")){
            try {
                db.beginTransaction();

                ContentValues values = new ContentValues();
                ContentValues limboValues = new ContentValues();
                Cursor limbo = null;
                // Read again inside the transaction; its row count decides below between appending
                // a beacon row and creating the 9999 row.
                limbo = db.rawQuery("SELECT * FROM tailtargetdata WHERE user_id = 9999;", null);
                int count = limbo.getCount();
                if (limbo.moveToFirst()) {
                    do {
                        // Each pass overwrites the same ContentValues, so with several 9999 rows
                        // the last one supplies the copied profile columns.
                        values.put("user_id", "91553");
                        values.put("userHash", limbo.getString(limbo.getColumnIndex("userHash")));
                        values.put("userHashCPF", limbo.getString(limbo.getColumnIndex("userHashCPF")));
                        values.put("userHashTel", limbo.getString(limbo.getColumnIndex("userHashTel")));
                        values.put("userHashEmail", limbo.getString(limbo.getColumnIndex("userHashEmail")));
                        values.put("advertisingId", limbo.getString(limbo.getColumnIndex("advertisingId")));
                        values.put("beaconID", this.beaconID);
                        values.put("latitude", this.lat);
                        values.put("longitude", this.longt);

                        // lastLatitude and lastLongitude keep the coordinates already stored on
                        // the 9999 row; when that row holds "" or "null" the new ones are used,
                        // e.g. stored "" and lat "-23.5" gives lastLatitude "-23.5".
                        String latitude = limbo.getString(limbo.getColumnIndex("latitude"));
                        String longitude = limbo.getString(limbo.getColumnIndex("longitude"));
                        values.put("lastLatitude", isEmptyOrNull(latitude) ? this.lat : latitude);
                        values.put("lastLongitude", isEmptyOrNull(longitude) ? this.longt : longitude);

                        values.put("timezone", limbo.getString(limbo.getColumnIndex("timezone")));
                        values.put("lastRequest", this.lastrequest);
                        values.put("accountID", limbo.getString(limbo.getColumnIndex("accountID")));
                        values.put("currentApp", limbo.getString(limbo.getColumnIndex("currentApp")));
                        values.put("activity", limbo.getString(limbo.getColumnIndex("activity")));

                    } while (limbo.moveToNext());
                }

                if (this.wifidata != null) {
                    values.put("frequency", this.wifidata.getFrequency());
                    values.put("capabilities", this.wifidata.getCapabilities());
                    values.put("levels", this.wifidata.getLevels());
                    values.put("ssid", this.wifidata.getSSID());
                    values.put("bssid", this.wifidata.getBSSID());
                } else {
                    values.put("frequency", "");
                    values.put("capabilities", "");
                    values.put("levels", "");
                    values.put("ssid", "");
                    values.put("bssid", "");
                }
                // With 51 rows of user_id 91553 already stored, the rows sharing the smallest
                // lastRequest are deleted before the insert, so with distinct request times the
                // total stays at 51; with 50 or fewer the row is simply added.
                if (count > 0) {
                    Cursor c = db.rawQuery("SELECT COUNT(*) FROM tailtargetdata WHERE user_id = 91553", null);
                    c.moveToFirst();
                    int icount = c.getInt(0);
                    c.close();
                    if(icount > 50) {
                        // Ordering follows how SQLite compares the stored lastRequest values;
                        // LIMIT 1 picks one row, but the DELETE below removes every 91553 row
                        // carrying that same value.
                        Cursor getLastDate = db.rawQuery("SELECT * FROM tailtargetdata WHERE user_id = 91553 ORDER BY lastRequest ASC LIMIT 1", null);
                        String lastRequestDATE = "";
                        while (getLastDate.moveToNext()) {
                            lastRequestDATE = getLastDate.getString(getLastDate.getColumnIndex("lastRequest"));
                        }
                        getLastDate.close();
                        String DeleteQuery = "DELETE FROM tailtargetdata WHERE user_id = 91553 AND lastRequest = ?";

                        db.execSQL(DeleteQuery, new Object[]{lastRequestDATE});
                        db.insertOrThrow("tailtargetdata", null, values);

                    } else {
                        db.insertOrThrow("tailtargetdata", null, values);
                    }
                    if (!limbo.isClosed()) {
                        limbo.close();
                    }
                } else {
                    // No 9999 row exists yet, so a placeholder holding empty fields, the device
                    // API level and this request time is created; no beacon row is written in this
                    // run.
                    limboValues.put("user_id", "9999");
                    limboValues.put("apiVersion", Build.VERSION.SDK_INT + "");
                    limboValues.put("userHashTel", "");
                    limboValues.put("userHash", "");
                    limboValues.put("userHashEmail", "");
                    limboValues.put("userHashCPF", "");
                    limboValues.put("advertisingId", "");
                    limboValues.put("tags", "");
                    limboValues.put("latitude", "");
                    limboValues.put("longitude", "");
                    limboValues.put("lastLongitude", "");
                    limboValues.put("lastLatitude", "");
                    limboValues.put("language", "");
                    limboValues.put("timezone", "");
                    limboValues.put("os", "");
                    limboValues.put("apps", "");
                    limboValues.put("brand", "");
                    limboValues.put("product", "");
                    limboValues.put("device", "");
                    limboValues.put("hardware", "");
                    limboValues.put("manufacturer", "");
                    limboValues.put("carrierName", "");
                    limboValues.put("model", "");
                    limboValues.put("accountID", "");
                    limboValues.put("activity", "");
                    limboValues.put("lastRequest", this.lastrequest);
                    limboValues.put("beaconID", "");

                    values.put("frequency", "");
                    values.put("capabilities", "");
                    values.put("levels", "");
                    values.put("ssid", "");
                    values.put("bssid", "");

                    db.insertOrThrow("tailtargetdata", null, limboValues);
                }
            } catch (Exception e) {
                Log.e("TAIL-SDK", "Error while trying to add values to database" + e.getMessage());
            } catch (OutOfMemoryError ex) {
                Log.e("TAIL-SDK", ex.getMessage());
            } finally {
                // setTransactionSuccessful runs in finally, so writes that completed before an
                // exception are still committed when endTransaction runs.
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        } else {
            Log.e("TAIL-SDK", "User must be optin to save beacon data : " + data.optin);
        }



        return null;
    }
}
