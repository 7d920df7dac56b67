package digital.tail.sdk.tail_mobile_sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public final class AddTagTask extends TAsyncAddOrUpdateTag {
    public final TailDMPDeviceMapping mapping;
    public final String tagName;

    public AddTagTask(TailDMPDeviceMapping tailDMPDeviceMapping, SQLiteDatabase db, Context context, String name) {
        super(db, context);
        this.mapping = tailDMPDeviceMapping;
        this.tagName = name;
    }

    @Override
    public final void onPostExecute(String result) {
        // Replaces the tag list with a single entry, the added name, instead of appending.
        super.onPostExecute(result);
        ArrayList<String> list = new ArrayList<>();
        list.add(this.tagName);
        this.mapping.tags = list;
        Log.i("TAIL-SDK", "Tag Added!");
    }
}
