// Stand-in for the Tail DMP SDK's device-row reload, which the first commit lacks. The collect and
// send tasks run it when the stored device row has no account (it was created empty): it writes the
// device mapping (account, tags, hashes, os, carrier...) into the row through the SDK's TAsyncAddData.
package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;
import android.os.AsyncTask;

class TAsyncReloadDevicemapAndSave extends AsyncTask<Void, Void, String> {
    private final TailDMPDeviceMapping deviceMapping;
    private final Context context;

    TAsyncReloadDevicemapAndSave(TailDMPDeviceMapping deviceMapping, Context context) {
        this.deviceMapping = deviceMapping;
        this.context = context.getApplicationContext();
    }

    @Override
    protected String doInBackground(Void... voids) {
        return new TAsyncAddData(TailDMPDb.getInstance(context).getdatabase(), context).doInBackground(deviceMapping);
    }
}
