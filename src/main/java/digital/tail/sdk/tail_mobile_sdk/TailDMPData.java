package digital.tail.sdk.tail_mobile_sdk;

import android.util.Log;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
class TailDMPData {
    private int classNameHash = -1560044863;
    public String apiVersion  ="";
    public String userHashEmail  ="";
    public String userHash  ="";
    public String userHashCPF  ="";
    public String userHashTel  ="";
    public String advertisingId  ="";
    public String tags  ="";
    public String latitude  ="";
    public String longitude  ="";
    public String lastLatitude  ="";
    public String lastLongitude  ="";
    public String language  ="";
    public String timezone  ="";
    public String os  ="";
    public String apps  ="";
    public String brand  ="";
    public String product  ="";
    public String device  ="";
    public String hardware  ="";
    public String manufacture  ="";
    public String model  ="";
    public String lastrequest  ="";
    public String carrierName  ="";
    public String accountID  ="";
    public String currentApp  ="";
    public String activity  ="";
    public String updateCollectJobTime  ="";
    public String updateSendJobTime  ="";
    public String tailSDKVersion  ="";
    public String sendDataWifiOnly  ="";

    public String optin = "";

    public String beaconID  ="";

    public String beaconEnabled  ="";

    public String ssid  ="";

    public String bssid  ="";

    public String capabilities  ="";

    public String levels  ="";

    public String frequency  ="";

    public String errorList  ="";

    public TailDMPData() {}

    private String checkEmptyData(String data)
    {
        if(data == null || data.isEmpty() || data.equals("null")){
            return "\"\"";
        }

        return data;
    }

    private boolean hasOneEmpty(String[] dataList)
    {
        try{
            if(dataList.length == 1)
            {
                if(dataList[0].isEmpty()){
                    return true;
                }
            }
        } catch (Exception err) {
            Log.e("TAIL-SDK", Log.getStackTraceString(err));
        }

        return false;
    }

    public Map generateDataHash2Send()
    {
        Map<String, Object> fields = new HashMap<>();

        try {
            String[] apiVersionList = apiVersion.split(";");
            if (apiVersionList.length > 0) {

                fields.put("apiVersion", apiVersion);
            }

            String[] userHashList = userHash.split(";");
            if (userHashList.length > 0) {
                fields.put("userHash", userHash);
            }

            String[] advertisingIdList = advertisingId.split(";");
            if (advertisingIdList.length > 0) {
                fields.put("advertisingId", advertisingId);
            }

            String[] tagsList = tags.split(";");
            if (tagsList.length > 0 && !hasOneEmpty(tagsList)) {
                fields.put("tags", tags);
            }

            String[] latitudeList = latitude.split(";");
            if (latitudeList.length > 0 && !hasOneEmpty(latitudeList)) {
                fields.put("latitude", latitude);
            }

            String[] longitudeList = longitude.split(";");
            if (longitudeList.length > 0 && !hasOneEmpty(longitudeList)) {
                fields.put("longitude", longitude);
            }

            String[] lastLatitudeList = lastLatitude.split(";");
            if (lastLatitudeList.length > 0 && !hasOneEmpty(lastLatitudeList)) {
                fields.put("lastLatitude", lastLatitude);
            }

            String[] lastLongitudeList = lastLongitude.split(";");
            if (lastLongitudeList.length > 0 && !hasOneEmpty(lastLongitudeList)) {
                fields.put("lastLongitude", lastLongitude);
            }

            String[] languageList = language.split(";");
            if (languageList.length > 0 && !hasOneEmpty(languageList)) {
                fields.put("language", language);
            }

            String[] timezoneList = timezone.split(";");
            if (timezoneList.length > 0) {
                fields.put("timezone", timezone);
            }

            String[] osList = os.split(";");
            if (osList.length > 0 && !hasOneEmpty(osList)) {
                fields.put("os", os);
            }

            String[] appsList = apps.split(";");
            if (appsList.length > 0) {
                fields.put("apps", apps);
            }

            String[] brandList = brand.split(";");
            if (brandList.length > 0 && !hasOneEmpty(brandList)) {
                fields.put("brand", brand);
            }

            String[] productList = product.split(";");
            if (productList.length > 0 && !hasOneEmpty(productList)) {
                fields.put("product", product);
            }

            String[] deviceList = device.split(";");
            if (deviceList.length > 0 && !hasOneEmpty(deviceList)) {
                fields.put("device", device);
            }

            String[] hardwareList = hardware.split(";");
            if (hardwareList.length > 0 && !hasOneEmpty(hardwareList)) {
                fields.put("hardware", hardware);
            }

            String[] manufactureList = manufacture.split(";");
            if (manufactureList.length > 0 && !hasOneEmpty(manufactureList)) {
                fields.put("manufacturer", manufacture);
            }

            String[] modelList = model.split(";");
            if (modelList.length > 0 && !hasOneEmpty(modelList)) {
                fields.put("model", model);
            }

            String[] lastRequestList = lastrequest.split(";");
            if (lastRequestList.length > 0) {
                fields.put("lastRequest", lastrequest);
            }

            String[] carrierList = carrierName.split(";");
            if (carrierList.length > 0 && !hasOneEmpty(carrierList)){
                fields.put("carrierName", carrierName);
            }

            String[] accountIDList = accountID.split(";");
            if (accountIDList.length > 0){
                fields.put("accountID", accountID);
            }


            String[] currentAppList = currentApp.split(";");
            if (currentAppList.length > 0){
                fields.put("currentApp", currentApp);
            }

            String[] beaconIDList = beaconID.split(";");
            if (beaconIDList.length > 0){
                fields.put("beaconID", beaconID);
            }

            if(!errorList.isEmpty())
            {
                 String[] errorListItems = errorList.split(";");
                if (errorListItems.length > 0){
                    fields.put("errorList", errorList);
                }
            }

            String[] activityList = activity.split(";");
            if (activityList.length > 0) {
                fields.put("activity", activity);
            }
            if(!ssid.isEmpty())
            {
                 String[] ssidList = ssid.split(";");
                if (ssidList.length > 0){
                    fields.put("ssid", ssid);
                }
            }
            if(!bssid.isEmpty())
            {
                 String[] bssidList = bssid.split(";");
                if (bssidList.length > 0){
                    fields.put("bssid", bssid);
                }
            }
            if(!capabilities.isEmpty())
            {
                 String[] capabilitiesList = capabilities.split(";");
                if (capabilitiesList.length > 0){
                    fields.put("capabilities", capabilities);
                }
            }
            if(!levels.isEmpty())
            {
                 String[] levelsList = levels.split(";");
                if (levelsList.length > 0){
                    fields.put("levels", levels);
                }
            }
            if(!frequency.isEmpty())
            {
                 String[] frequencyList = frequency.split(";");
                if (frequencyList.length > 0){
                    fields.put("frequency", frequency);
                }
            }


            fields.put("tailSDKVersion", "1.2.31");

        }catch (Exception err) {
            Log.e("TAIL-SDK", Log.getStackTraceString(err));
        }

        return fields;
    }

    public void populateTailDMPData(Map data)
    {
        try{
            this.apiVersion = data.get("apiVersion").toString();
            this.userHash = data.get("userHash").toString();
            this.userHashCPF = data.get("userHashCPF").toString();
            this.userHashEmail = data.get("userHashEmail").toString();
            this.userHashTel = data.get("userHashTel").toString();
            this.advertisingId = data.get("advertisingId").toString();
            this.tags = data.get("tags").toString();
            this.latitude = data.get("latitude").toString();
            this.longitude = data.get("longitude").toString();
            this.lastLatitude = data.get("lastLatitude").toString();
            this.lastLongitude = data.get("lastLongitude").toString();
            this.language = data.get("language").toString();
            this.timezone = data.get("timezone").toString();
            this.os = data.get("os").toString();
            this.apps = data.get("apps").toString();
            this.brand = data.get("brand").toString();
            this.product = data.get("product").toString();
            this.device = data.get("device").toString();
            this.hardware = data.get("hardware").toString();
            this.manufacture = data.get("manufacturer").toString();
            this.model = data.get("model").toString();
            this.lastrequest = data.get("lastRequest").toString();
            this.carrierName = data.get("carrierName").toString();
            this.accountID = data.get("accountID").toString();
            this.currentApp = data.get("currentApp").toString();
            this.activity = data.get("activity").toString();
            this.updateCollectJobTime = data.get("updateCollectJobTime").toString();
            this.updateSendJobTime = data.get("updateSendJobTime").toString();
            this.errorList = data.get("errorList").toString();
            this.tailSDKVersion = "1.2.31";
            this.beaconID = data.get("beaconID").toString();
            this.ssid = data.get("ssid").toString();
            this.bssid = data.get("bssid").toString();
            this.capabilities = data.get("capabilities").toString();
            this.levels = data.get("levels").toString();
            this.frequency = data.get("frequency").toString();
        } catch (Exception err) {
            Log.e("TAIL-SDK", Log.getStackTraceString(err));
        }
    }

    public Map toHashMap(){
        Map<String, Object> dataList = new HashMap<>();
        try{
            dataList.put("apiVersion", apiVersion);
            dataList.put("userHash", userHash);
            dataList.put("userHashCPF", userHashCPF);
            dataList.put("userHashEmail", userHashEmail);
            dataList.put("userHashTel", userHashTel);
            dataList.put("advertisingId", advertisingId);
            dataList.put("tags", tags);
            dataList.put("latitude", latitude);
            dataList.put("longitude", longitude);
            dataList.put("lastLatitude", lastLatitude);
            dataList.put("lastLongitude", lastLongitude);
            dataList.put("language", language);
            dataList.put("timezone", timezone);
            dataList.put("os", os);
            dataList.put("apps", apps);
            dataList.put("brand", brand);
            dataList.put("product", product);
            dataList.put("device", device);
            dataList.put("hardware", hardware);
            dataList.put("manufacturer", manufacture);
            dataList.put("model", model);
            dataList.put("lastRequest", lastrequest);
            dataList.put("carrierName", carrierName);
            dataList.put("accountID", accountID);
            dataList.put("currentApp", currentApp);
            dataList.put("activity", activity);
            dataList.put("updateCollectJobTime", updateCollectJobTime);
            dataList.put("updateSendJobTime", updateSendJobTime);
            dataList.put("errorList", errorList);
            dataList.put("tailSDKVersion", "1.2.31");
        }  catch (Exception err) {
            Log.e("TAIL-SDK", Log.getStackTraceString(err));
        }
        dataList.put("beaconID", beaconID);
        dataList.put("ssid", ssid);
        dataList.put("bssid", bssid);
        dataList.put("capabilities", capabilities);
        dataList.put("levels", levels);
        dataList.put("frequency", frequency);

        return dataList;
    }

    public String toJson(){
        String fields = "";

        try{
            fields =
                    "{"+
                            "\"apiVersion\":" + "\"" + apiVersion + "\","+
                            "\"userHash\":" + "\"" + checkEmptyData(userHash) + "\","+
                            "\"userHashEmail\":" + "\"" + checkEmptyData(userHashEmail) + "\","+
                            "\"userHashCPF\":" + "\"" + checkEmptyData(userHashCPF) +  "\","+
                            "\"userHashTel\":" + "\"" + checkEmptyData(userHashTel) +  "\","+
                            "\"advertisingId\":" + "\"" + checkEmptyData(advertisingId) + "\","+
                            "\"tags\":" + checkEmptyData(tags) + ","+
                            "\"latitude\":" + "\"" + checkEmptyData(latitude)  + "\","+
                            "\"longitude\":" + "\"" + checkEmptyData(longitude)   + "\","+
                            "\"language\":" + "\"" + checkEmptyData(language) + "\","+
                            "\"timezone\":" + "\"" + checkEmptyData(timezone) + "\","+
                            "\"os\":" + "\"" + checkEmptyData(os)  + "\","+
                            "\"apps\":" + checkEmptyData(apps) + ","+
                            "\"brand\":" + checkEmptyData(brand) + ","+
                            "\"product\":" + checkEmptyData(product) + ","+
                            "\"device\":" + checkEmptyData(device) + ","+
                            "\"hardware\":" + checkEmptyData(hardware) + ","+
                            "\"manufacture\":" + checkEmptyData(manufacture) + ","+
                            "\"model\":" + checkEmptyData(model)  + ","+
                            "\"lastrequest\":" + "\"" + checkEmptyData(lastrequest) + "\","+
                            "\"carrierName\":" + "\"" + checkEmptyData(carrierName)  + "\","+
                            "\"accountID\":" + "\"" + checkEmptyData(accountID)  + "\","+
                            "\"activity\":" + "\"" + checkEmptyData(activity)  + "\","+
                            "\"lastLatitude\":" + "\"" + checkEmptyData(lastLatitude)  + "\","+
                            "\"lastLongitude\":" + "\"" + checkEmptyData(lastLongitude)  + "\","+
                            "\"currentApp\":" + "\"" + checkEmptyData(currentApp)  + "\","+
                            "\"tailSDKVersion\":" + "\"" + checkEmptyData(tailSDKVersion) + "\","+
                            "\"beaconID\":" + "\"" + checkEmptyData(beaconID) + "\""+
                            "\"errorList\":" + "\"" + checkEmptyData(errorList) + "\","+
                            "\"currentApp\":" + "\"" + checkEmptyData(currentApp) + "\""+
                            "\"ssid \":" + "\"" + checkEmptyData(ssid) + "\""+
                            "\"bssid \":" + "\"" + checkEmptyData(bssid) + "\""+
                            "\"capabilities \":" + "\"" + checkEmptyData(capabilities) + "\""+
                            "\"levels \":" + "\"" + checkEmptyData(levels) + "\""+
                            "\"frequency \":" + "\"" + checkEmptyData(frequency) + "\""+

                            "}";
        } catch (Exception err) {
            Log.e("TAIL-SDK", Log.getStackTraceString(err));
        }

        return fields;
    }

    public String toJson2Send(){
        String fields = "";

        fields =
                "{"+
                        "\"apiVersion\":" + "\"" + apiVersion + "\","+
                        "\"userHash\":" + "\"" + checkEmptyData(userHash) + "\","+
                        "\"advertisingId\":" + "\"" + checkEmptyData(advertisingId) + "\","+
                        "\"tags\":" + "\"" + checkEmptyData(tags) + "\","+
                        "\"latitude\":" + "\"" + checkEmptyData(latitude)  + "\","+
                        "\"longitude\":" + "\"" + checkEmptyData(longitude)   + "\","+
                        "\"language\":" + "\"" + checkEmptyData(language) + "\","+
                        "\"timezone\":" + "\"" + checkEmptyData(timezone) + "\","+
                        "\"os\":" + "\"" + checkEmptyData(os)  + "\","+
                        "\"apps\":" + "\"" + checkEmptyData(apps) + "\","+
                        "\"brand\":" + "\"" + checkEmptyData(brand) + "\","+
                        "\"product\":" + "\"" + checkEmptyData(product) + "\","+
                        "\"device\":" + "\"" + checkEmptyData(device) + "\","+
                        "\"hardware\":" + "\"" + checkEmptyData(hardware) + "\","+
                        "\"manufacture\":" + "\"" + checkEmptyData(manufacture) + "\","+
                        "\"model\":" + "\"" + checkEmptyData(model)  + "\","+
                        "\"lastrequest\":" + "\"" + checkEmptyData(lastrequest) + "\","+
                        "\"carrierName\":" + "\"" + checkEmptyData(carrierName)  + "\","+
                        "\"accountID\":" + "\"" + checkEmptyData(accountID)  + "\","+
                        "\"activity\":" + "\"" + checkEmptyData(activity)  + "\","+
                        "\"lastLatitude\":" + "\"" + checkEmptyData(lastLatitude)  + "\","+
                        "\"lastLongitude\":" + "\"" + checkEmptyData(lastLongitude)  + "\","+
                        "\"currentApp\":" + "\"" + checkEmptyData(currentApp)  + "\","+
                        "\"tailSDKVersion\":" + "\"" + checkEmptyData(tailSDKVersion)  + "\","+
                        "\"beaconID\":" + "\"" + checkEmptyData(beaconID) + "\""+
                        "\"errorList\":" + "\"" + checkEmptyData(errorList) + "\","+
                        "\"tailSDKVersion\":" + "\"" + checkEmptyData(tailSDKVersion) + "\""+
                        "}";

        return fields;
    }
}
