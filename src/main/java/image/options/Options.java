/*
 * Map from options to chosen values that serves as a cache key. Equality and hashing delegate to
 * the map. The digest receives each entry's key bytes and value through that option's own updater.
 * get falls back to the option's default when no value is stored.
 */
package image.options;

import androidx.collection.ArrayMap;

import java.security.MessageDigest;

import util.OptionArrayMap;

public final class Options implements Key {
    public final OptionArrayMap values;

    public Options() {
        values = new OptionArrayMap();
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Options) {
            return values.equals(((Options) o).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Walks the map by index with keyAt and valueAt, so each entry is visited once.
        for (int i = 0; i < values.size(); i++) {
            Option key = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            CacheKeyUpdater updater = key.updater;
            // Encodes the key string as UTF-8 once and stores the bytes on the Option, so later
            // digests reuse them.
            if (key.keyBytes == null) {
                    key.keyBytes = key.key.getBytes(CHARSET);
            }
            updater.update(key.keyBytes, value, messageDigest);
        }
    }

    public final Object get(Option key) {
        ArrayMap map = values;
        // Checks containsKey rather than testing get for null, so an explicitly stored null is
        // returned instead of the default.
        return map.containsKey(key) ? map.get(key) : key.value;
    }

    @Override
    public final String toString() {
        return "Options{values=" + values + "}";
    }
}
