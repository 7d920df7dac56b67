package image.options;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Every implementation feeds the disk cache digest, so keys that are equal must write the same
 * bytes and share a hash code.
 */
public interface Key {

    /**
     * Charset used to turn key strings into bytes for the digest.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    /**
     * Adds this key's identifying data to the given {@link MessageDigest}.
     *
     * @param messageDigest the {@link MessageDigest} to update
     */
    void updateDiskCacheKey(MessageDigest messageDigest);

    /**
     * Redeclared so that each key defines value equality that agrees with what it digests.
     */
    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
