/*
 * Compares the device snapshot stored in the local SQLite table tailtargetdata with a freshly
 * built TailDMPDeviceMapping, on a background thread, and records what has changed. doInBackground
 * reads the row with user_id 9999 and passes it with the mapping to checkdataTosend. That method
 * returns a string map of changed or always-sent fields plus a composite userHash. When the stored
 * row is opted in, one transaction adds the map as a new row with user_id 91553 and also writes it
 * over the 9999 row. Rows with user_id 91553 are capped by MAX_COLLECTED_DATAITENS, and the result
 * map carries the stored tags and a resetDevicemapIntoDB flag.
 */
package digital.tail.sdk.tail_mobile_sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Keep
class TAsyncCollectData extends AsyncTask<Object, Void, Map> {
    /**
     * Holds the application context from the constructor weakly; database access and every
     * TailDMPLogger call read it through get().
     */
    private final WeakReference<Context> context;
    //Hash que representa a classe
    private int classNameHash = 621001804;
    //Tag de controle para o LogCat Logger
    protected static final String TAG = "TAIL-SDK";
    /**
     * Read by checkdataTosend and also written by it: the NotEncrypted hash setters and
     * setUserHash change this shared mapping object.
     */
    private TailDMPDeviceMapping deviceMap;
    /**
     * Cleared at the start of doInBackground and set to the stored row's tags only after the write
     * step, so it stays empty when the user is not opted in or an exception reaches the outer
     * catch first.
     */
    public String str = "Empty";
    /**
     * Assigned from the TailDMPDb singleton in doInBackground; every later query and the
     * transaction use it.
     */
    private SQLiteDatabase db = null;

    /**
     * Set when the stored row has an empty accountID; callers see the reset through the result
     * map's own resetDevicemapIntoDB key, not this field.
     */
    private boolean resetDevicemapIntoDB = false;

    /**
     * Limite de itens coletados armazenados no banco
     */
    protected static final int MAX_COLLECTED_DATAITENS = 50;

    /**
     * devicemap must not be null, since checkdataTosend dereferences it in both branches; only the
     * application context is kept.
     */
    public TAsyncCollectData(Context context, TailDMPDeviceMapping devicemap){
        this.context = new WeakReference<Context>(context.getApplicationContext());
        this.deviceMap = devicemap;
    }

    /**
     * With stored data, most device fields are added only when they differ from the mapping, and
     * then with the mapping's value. The user hashes, advertisingId, tags, timezone, currentApp,
     * lastRequest, accountID and activity are always present. Stored fields are compared with
     * equals, so a null column throws; the catch then returns the fields put so far, without
     * userHash.
     */
    private Map checkdataTosend(TailDMPData data, TailDMPDeviceMapping deviceMap) {
        HashMap<String, String> finalData = new HashMap<>();

        try {
            if (data != null) {
                // Added only when the mapping's apiVersion differs from the stored one.
                if(!data.apiVersion.equals(deviceMap.getApiVersion()))
                    finalData.put("apiVersion", deviceMap.getApiVersion());
                // When the hashes differ and the mapping has none, the stored value is pushed back
                // into the mapping and sent. For example, stored "abc" with a null mapping hash
                // sets the mapping to "abc" and the map gets "abc". If the mapping has its own
                // hash, that one wins.
                if (!data.userHashTel.equals(deviceMap.getUserHashTel())) {
                    if(deviceMap.getUserHashTel() == null){
                        //deviceMap foi resetado, setar hashTel NAO-ENCRIPTADO fornecido
                        deviceMap.setUserHashTelNotEncrypted(data.userHashTel);
                        finalData.put("userHashTel", data.userHashTel);
                    }else{
                        finalData.put("userHashTel", deviceMap.getUserHashTel());
                    }
                }else{
                    finalData.put("userHashTel", data.userHashTel);
                }
                // Same rule as userHashTel, applied to the email hash.
                if (!data.userHashEmail.equals(deviceMap.getUserHashEmail())){
                    if(deviceMap.getUserHashEmail() == null){
                        //deviceMap foi resetado, setar hashEmail NAO-ENCRIPTADO fornecido
                        deviceMap.setUserHashEmailNotEncrypted(data.userHashEmail);
                        finalData.put("userHashEmail", data.userHashEmail);
                    }else{
                        finalData.put("userHashEmail", deviceMap.getUserHashEmail());
                    }
                }else{
                    finalData.put("userHashEmail", data.userHashEmail);
                }
                // Same rule as userHashTel, applied to the CPF hash.
                if (!data.userHashCPF.equals(deviceMap.getUserHashCPF())){
                    if(deviceMap.getUserHashCPF() == null){
                        //deviceMap foi resetado, setar hashCPF NAO-ENCRIPTADO fornecido
                        deviceMap.setUserHashCPFNotEncrypted(data.userHashCPF);
                        finalData.put("userHashCPF", data.userHashCPF);
                    }else{
                        finalData.put("userHashCPF", deviceMap.getUserHashCPF());
                    }
                }else{
                    finalData.put("userHashCPF", data.userHashCPF);
                }
                // Always present, and effectively the mapping's value, since the else branch runs
                // only when both values are equal.
                if (!data.advertisingId.equals(deviceMap.getAdvertisingId()))
                    finalData.put("advertisingId", deviceMap.getAdvertisingId());
                else
                    finalData.put("advertisingId", data.advertisingId);

                // Tags are always sent as computed from deviceMap when stored data exists.
                finalData.put("tags", deviceMap.getTagsJSONFormated().trim());

                // Only when the mapping has a latitude that differs from the stored one. latitude
                // carries the mapping's value and lastLatitude the stored one, so stored "1.0" and
                // mapping 2.0 give latitude "2.0" and lastLatitude "1.0".
                if (deviceMap.getLatitude() != null && !data.latitude.equals(deviceMap.getLatitude())) {
                    //Colocar latitude anterior
                    finalData.put("latitude", deviceMap.getLatitude()+"");
                    finalData.put("lastLatitude", data.latitude);
                }
                // Same rule as latitude, giving longitude and lastLongitude.
                if (deviceMap.getLongitude() != null && !data.longitude.equals(deviceMap.getLongitude())) {
                    //Colocar longitude anterior
                    finalData.put("longitude", deviceMap.getLongitude()+"");
                    finalData.put("lastLongitude", data.longitude);
                }
                if (!data.language.equals(deviceMap.getLanguage()))
                    finalData.put("language", deviceMap.getLanguage());
                // Both branches store the mapping's timezone, so it is always sent.
                if (!data.timezone.equals(deviceMap.getTimezone()))
                    finalData.put("timezone", deviceMap.getTimezone());
                else
                    finalData.put("timezone", deviceMap.getTimezone());

                if(!data.os.equals(deviceMap.getOs()))
                    finalData.put("os", deviceMap.getOs());

                // The installed-apps JSON is built once and compared as a whole string with the
                // stored apps column.
                String apps = deviceMap.getAppsJSONFormated();
                if(!data.apps.equals(apps))
                    finalData.put("apps", apps);

                if(!data.brand.equals(deviceMap.getBrand()))
                    finalData.put("brand", deviceMap.getBrand());

                if(!data.product.equals(deviceMap.getProduct()))
                    finalData.put("product", deviceMap.getProduct());

                if(!data.device.equals(deviceMap.getDevice()))
                    finalData.put("device", deviceMap.getDevice());

                if(!data.hardware.equals(deviceMap.getHardware()))
                    finalData.put("hardware", deviceMap.getHardware());

                if(!data.manufacture.equals(deviceMap.getManufacturer()))
                    finalData.put("manufacturer", deviceMap.getManufacturer());

                if(!data.model.equals(deviceMap.getModel()))
                    finalData.put("model", deviceMap.getModel());

                if(!data.carrierName.equals(deviceMap.getCarrierName()))
                    finalData.put("carrierName", deviceMap.getCarrierName());

                // currentApp, accountID and lastRequest (current epoch milliseconds as text) are
                // sent on every run.
                finalData.put("currentApp", deviceMap.getCurrentApp());
                finalData.put("lastRequest", new Date().getTime()+"");
                finalData.put("accountID", deviceMap.getAccountID());
                // The stored activity is used only when the mapping's activity is empty.
                if(deviceMap.getActivity().isEmpty())
                    finalData.put("activity", data.activity);
                else
                    finalData.put("activity", deviceMap.getActivity());
            }else{//Dados nao existem, gerar todos para preencher o banco de dados...
                // Without stored data every field comes from the mapping; null location getters
                // become the text "null" through string concatenation.
                finalData.put("apiVersion", deviceMap.getApiVersion());
                finalData.put("userHashCPF", deviceMap.getUserHashCPF());
                finalData.put("userHashEmail", deviceMap.getUserHashEmail());
                finalData.put("userHashTel", deviceMap.getUserHashTel());
                finalData.put("advertisingId", deviceMap.getAdvertisingId());
                finalData.put("tags", deviceMap.getTagsJSONFormated().trim());
                finalData.put("latitude", deviceMap.getLatitude()+"");
                finalData.put("lastLatitude", deviceMap.getLastLatitude()+"");
                finalData.put("longitude", deviceMap.getLongitude()+"");
                finalData.put("lastLongitude", deviceMap.getLastLongitude()+"");
                finalData.put("language", deviceMap.getLanguage());
                finalData.put("timezone", deviceMap.getTimezone());
                finalData.put("os", deviceMap.getOs());
                finalData.put("apps", deviceMap.getAppsJSONFormated());
                finalData.put("brand", deviceMap.getBrand());
                finalData.put("product", deviceMap.getProduct());
                finalData.put("device", deviceMap.getDevice());
                finalData.put("hardware", deviceMap.getHardware());
                finalData.put("manufacturer", deviceMap.getManufacturer());
                finalData.put("model", deviceMap.getModel());
                finalData.put("carrierName", deviceMap.getCarrierName());
                finalData.put("accountID", deviceMap.getAccountID());
                finalData.put("currentApp", deviceMap.getCurrentApp());
                finalData.put("activity", deviceMap.getActivity());
                finalData.put("lastRequest", new Date().getTime()+"");
            }
            //Gerar o userHash composto
            String compositeHash = generateCompositeUserHash(finalData.get("userHashEmail"),
                    finalData.get("userHashCPF"),
                    finalData.get("userHashTel"));
            // The composite hash is built from the final map's values, then stored in both the
            // mapping and the map.
            deviceMap.setUserHash(compositeHash);
            finalData.put("userHash", compositeHash);

            return finalData;

        } catch (Exception e) {
            // The partially filled map is still returned below, so callers may receive fields
            // without userHash.
            TailDMPLogger.setMessage(e, this.classNameHash, this.context.get());
        }
        return finalData;
    }

    /**
     * Joins the email, CPF and tel hashes with ";" in that order, skipping any of length 0 or 1,
     * and returns "" if any is null. For example, ("e1", "", "t1") builds ";e1;t1", and dropping
     * the leading separator gives "e1;t1".
     */
    private String generateCompositeUserHash(String userHashEmail, String userHashCPF, String userHashTel) {
        String userHash = "";
        if(userHashEmail == null || userHashCPF == null || userHashTel == null)return userHash;
        //User Hash: e da concatenacao de userHashEmail;userHashCPF;userHashTel
        if(userHashEmail.length() > 1)
            userHash += ";"+userHashEmail;
        if(userHashCPF.length() > 1)
            userHash += ";"+userHashCPF;
        if(userHashTel.length() > 1)
            userHash += ";"+userHashTel;

        // The leading separator is stripped only when at least one hash was appended.
        if(userHash.length() > 0)
            userHash = userHash.substring(1);

        return userHash;
    }

    /***
     * Verify if DB already exists
     */
    private boolean hasDB() {
        return this.db != null;
    }

    @Override
    public Map doInBackground(Object... objects) {
        String lastRequest = "";
        Log.i(TAG, "==| Trying to collect data");
        //Recuperar dados do banco se existirem
        str = "";
        HashMap resultMap = new HashMap();
        resultMap.put("resetDevicemapIntoDB",false);
        resultMap.put("tags","");
        try {
            TailDMPData dataFromDB = null;
            Cursor cursor = null;
            boolean isOptin = false;
            try {
                // The database comes from the TailDMPDb singleton and is kept in the db field for
                // the write step below.
                SQLiteDatabase dbread = TailDMPDb.getInstance(context.get()).getdatabase();
                db = dbread;
                dataFromDB  = new TailDMPData();
                // Only the user_id 9999 row is read; if several rows match, the loop leaves the
                // last row's values in dataFromDB.
                cursor = db.rawQuery("SELECT * FROM tailtargetdata WHERE user_id = 9999;", null);
                if (cursor.moveToFirst()) {
                    do {
                        dataFromDB.apiVersion = cursor.getString(cursor.getColumnIndex("apiVersion"));
                        dataFromDB.userHashCPF = cursor.getString(cursor.getColumnIndex("userHashCPF"));
                        dataFromDB.userHashEmail = cursor.getString(cursor.getColumnIndex("userHashEmail"));
                        dataFromDB.userHashTel = cursor.getString(cursor.getColumnIndex("userHashTel"));
                        dataFromDB.advertisingId = cursor.getString(cursor.getColumnIndex("advertisingId"));
                        dataFromDB.tags = cursor.getString(cursor.getColumnIndex("tags"));
                        dataFromDB.latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                        dataFromDB.longitude = cursor.getString(cursor.getColumnIndex("longitude"));
                        dataFromDB.language = cursor.getString(cursor.getColumnIndex("language"));
                        dataFromDB.timezone = cursor.getString(cursor.getColumnIndex("timezone"));
                        dataFromDB.os = cursor.getString(cursor.getColumnIndex("os"));
                        dataFromDB.device = cursor.getString(cursor.getColumnIndex("device"));
                        dataFromDB.manufacture = cursor.getString(cursor.getColumnIndex("manufacturer"));
                        dataFromDB.model = cursor.getString(cursor.getColumnIndex("model"));
                        dataFromDB.hardware = cursor.getString(cursor.getColumnIndex("hardware"));
                        dataFromDB.brand = cursor.getString(cursor.getColumnIndex("brand"));
                        dataFromDB.product = cursor.getString(cursor.getColumnIndex("product"));
                        dataFromDB.apps = cursor.getString(cursor.getColumnIndex("apps"));
                        dataFromDB.carrierName = cursor.getString(cursor.getColumnIndex("carrierName"));
                        dataFromDB.lastrequest = cursor.getString(cursor.getColumnIndex("lastRequest"));
                        dataFromDB.accountID = cursor.getString(cursor.getColumnIndex("accountID"));
                        dataFromDB.activity = cursor.getString(cursor.getColumnIndex("activity"));
                        dataFromDB.lastLatitude = cursor.getString(cursor.getColumnIndex("lastLatitude"));
                        dataFromDB.lastLongitude = cursor.getString(cursor.getColumnIndex("lastLongitude"));
                        dataFromDB.updateCollectJobTime = cursor.getString(cursor.getColumnIndex("updateCollectJobTime"));
                        dataFromDB.updateSendJobTime = cursor.getString(cursor.getColumnIndex("updateSendJobTime"));
                        // The user counts as opted in only when the optin column is exactly "1".
                        isOptin = cursor.getString(cursor.getColumnIndex("optin")).equals("1");
                    } while (cursor.moveToNext());
                }

            }catch (Exception e){
                Log.e(TAG, "Error while trying to get data from database "+e.getMessage());
                TailDMPLogger.setMessage(e, this.classNameHash, this.context.get());
            }finally {
                // Closing in finally releases the cursor on the error path as well.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            // The thrown exception lands in the outer catch, which puts resetDevicemapIntoDB true
            // in the result map.
            if(dataFromDB.accountID.isEmpty()){
                resetDevicemapIntoDB=true;
                throw new Exception("Must reload devicemapping");
            }

            //Verificar se o banco tem dados, se tiver compara e retorna os dados que serao enviados para a API
            Map datatosend = checkdataTosend(dataFromDB, this.deviceMap);

            // Without opt-in nothing is written, and tags stays empty.
            if(!isOptin){
                Log.e(TAG, "To Collect data the User must be optin.");
            }else if(datatosend.size() > 0){

                ContentValues contentValues = new ContentValues();
                ContentValues contentValues2 = new ContentValues();
                // Works on a copy, so removing the two job-time columns leaves TailDMPDb.dbfields
                // unchanged; rows written here never set those columns.
                ArrayList dbfields = new ArrayList(TailDMPDb.dbfields);
                dbfields.remove("updateCollectJobTime");
                dbfields.remove("updateSendJobTime");
                int i = 0;
                // contentValues gets every column, with missing ones as "" and the first field as
                // "91553", forming a complete new row. contentValues2 gets only the columns
                // present in the change map, so the 9999 update leaves the other columns as they
                // are. Null map values become "".
                for(; i < dbfields.size(); i++){
                    if(!datatosend.containsKey(dbfields.get(i))){
                        if(i == 0){
                            contentValues.put((String) dbfields.get(i), "91553");
                        }else{
                            contentValues.put((String) dbfields.get(i), "");
                        }
                    }else{
                        String value;
                        if (datatosend.get(dbfields.get(i)) == null) {
                            value = "";
                        } else {
                            value = datatosend.get(dbfields.get(i)).toString();
                        }
                        contentValues.put((String) dbfields.get(i), value);
                        contentValues2.put((String) dbfields.get(i), value);
                    }
                }

                //Inserir ultimas alterações de dados caso o aplicativo não esteja mais em execução...
                //Contar quantos DADOS tem lá...
                try{
                    // Counts the existing user_id 91553 rows to decide whether the oldest must be
                    // removed before inserting.
                    Cursor cursorDataCount = db.rawQuery("SELECT COUNT(*) FROM tailtargetdata WHERE user_id = 91553", null);
                    cursorDataCount.moveToFirst();
                    int count = cursorDataCount.getInt(0);
                    cursorDataCount.close();
                    db.beginTransaction();
                    try{
                        // While the count is within MAX_COLLECTED_DATAITENS the new row is simply
                        // added; otherwise the row with the smallest lastRequest is deleted first.
                        // The insert and the update share one transaction.
                        if (count <= MAX_COLLECTED_DATAITENS){
                            //Inserir primiero, depois atualizar
                            db.insertOrThrow("tailtargetdata", null,contentValues);
                            //Update
                            db.update("tailtargetdata", contentValues2, "user_id = 9999", null);
                            db.setTransactionSuccessful();
                        }else{
                            //Pegar o lastRequest mais antigo para deletar
                            Cursor cursor2 = db.rawQuery("SELECT * FROM tailtargetdata WHERE user_id = 91553 ORDER BY lastRequest ASC LIMIT 1", null);
                            // LIMIT 1 gives at most one row; lastRequest stays "" when none is
                            // found.
                            while (cursor2.moveToNext()){
                                lastRequest = cursor2.getString(cursor2.getColumnIndex("lastRequest"));
                            }
                            cursor2.close();

                            String delete = "DELETE FROM tailtargetdata WHERE user_id = 91553 AND lastRequest = "+lastRequest;
                            db.execSQL(delete);
                            db.insertOrThrow("tailtargetdata", null,contentValues);
                            db.update("tailtargetdata", contentValues2, "user_id = 9999", null);
                            db.setTransactionSuccessful();
                        }
                    }finally {
                        // endTransaction rolls everything back unless setTransactionSuccessful was
                        // reached.
                        db.endTransaction();
                    }
                }catch (Exception e){
                    // Write failures are only logged; they do not set the reset flag.
                    TailDMPLogger.setMessage(e, this.classNameHash, this.context.get());
                    Log.e(TAG, "TAsyncCollectData - Error while trying to add values to database");
                }

                // Tags come from the stored row, not from the map just written.
                str = dataFromDB.tags;

                // updateCollectJobTime is parsed as an int and added to the current time in
                // milliseconds; "900000" gives a time 15 minutes ahead. A non-numeric value throws
                // into the outer catch, setting the reset flag after a successful write.
                Date FinalDate = new Date(Integer.parseInt(dataFromDB.updateCollectJobTime) + new Date().getTime());
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault());
                Log.i(TAG, "End of operation, if scheduled, we expect to run next Collect data job at: " + sdf.format(FinalDate));
            }

        } catch (Exception e) {
            // Any exception sets the flag, including the deliberate one for an empty accountID.
            resultMap.put("resetDevicemapIntoDB",true);
            Log.e(TAG, "ERROR: Unable to collect Data");
            TailDMPLogger.setMessage(e, this.classNameHash, this.context.get());
        } catch(OutOfMemoryError e) {
            Log.e(TAG, e.getMessage());
            // Running out of memory is treated like any other failure for the reset flag.
            resultMap.put("resetDevicemapIntoDB",true);
        }

        //retorna o map
        resultMap.put("tags", str);
        // tags is put last, so it always reflects str as it stands at the end of the run.
        return resultMap;
    }

    @Override
    public void onPostExecute(Map map) {
        super.onPostExecute(map);
    }

    private boolean checkConnection() {
        return true;
    }
}
