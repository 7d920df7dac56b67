/*
 * Callback that folds an option's key bytes and value into a cache-key digest.
 */
package image.options;

import java.security.MessageDigest;

public interface CacheKeyUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
