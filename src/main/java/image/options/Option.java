/*
 * Named option with a default value and a hook that writes its value into a cache key. Two options
 * are equal when their keys match, whatever their values or updaters.
 */
package image.options;

import android.text.TextUtils;

import util.mapping.ReportFilter;

public final class Option {
    public final CacheKeyUpdater updater;
    /**
     * Filled lazily by Options.updateDiskCacheKey. It is volatile so other threads see the filled
     * array.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;
    /**
     * Shared updater given to every option made by of.
     */
    public static final ReportFilter NO_OP_UPDATER = new ReportFilter(29);

    public Option(String str, Object obj, CacheKeyUpdater orientationUpdater) {
        // TextUtils.isEmpty is true for both null and zero length, so either is rejected.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        key = str;
        value = obj;
        updater = orientationUpdater;
    }

    /**
     * Takes the value first and the key second, the reverse of the constructor's order.
     */
    public static Option of(Object obj, String key) {
        return new Option(key, obj, NO_OP_UPDATER);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            return key.equals(((Option) o).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return "Option{key='" + key + "'}";
    }
}
