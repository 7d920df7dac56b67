package app.share;

import android.util.SparseArray;

/**
 * Binding variable ids of the share module (share/DataBinderMapperImpl): activity_share declares
 * none, so only id 0, "_all".
 */
public abstract class ShareBrIdMap {
    public static final SparseArray names = new SparseArray(1);
    static {
        names.put(0, "_all");
    }
}
