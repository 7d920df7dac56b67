package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;

import java.util.Map;

public final class UserDataTask extends TAsyncGetUserDataAsMap {
    public final TailDMPDeviceMapping mapping;

    public UserDataTask(TailDMPDeviceMapping deviceMapping, Context context) {
        super(context);
        this.mapping = deviceMapping;
    }

    @Override
    public final void onPostExecute(Map<String, Object> userData) {
        if (userData != null) {
            // An empty "wifiToScan" saves beacon data at once; any other value starts a wifi scan.
            // Latitude and longitude are passed in their coordinate slots.
            if (userData.get("wifiToScan").equals("")) {
                new TAsyncSaveBeaconData(this.mapping.beaconData.getBeaconID(), this.mapping.context, this.mapping.beaconData.getLatitude(), this.mapping.beaconData.getLongitude(), this.mapping.getActivity(), this.mapping.beaconData.getBeaconTimestamp(), null).execute();
            } else {
                this.mapping.scanWifi();
            }
        }
    }
}
