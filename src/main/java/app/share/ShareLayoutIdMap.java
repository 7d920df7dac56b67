package app.share;

import java.util.HashMap;

/**
 * Maps the share module's layout tags to layout resource ids (share/DataBinderMapperImpl).
 */
public abstract class ShareLayoutIdMap {
    public static final HashMap ids = new HashMap(1);
    static {
        ids.put("layout/activity_share_0", 2131558428);
    }
}
