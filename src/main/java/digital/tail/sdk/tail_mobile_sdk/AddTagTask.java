/*
 * Async task that stores a tag through the parent's add-or-update logic. After the parent's
 * completion step has run, it copies the new tag name into the device mapping's in-memory tag
 * list.
 */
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
        // Appends the added name to the existing tag list, unless the list already holds it.
        super.onPostExecute(result);
        ArrayList<String> list = new ArrayList<>();
        if (this.mapping.tags != null) {
            list.addAll(this.mapping.tags);
        }
        if (!list.contains(this.tagName)) {
            list.add(this.tagName);
        }
        // The field is replaced with a new list, and the old list is left unchanged; a null list
        // becomes a one-element list, so null plus "vip" gives ["vip"].
        this.mapping.tags = list;
        Log.i("TAIL-SDK", "Tag Added!");
    }
}
