/*
 * Holds a shared on/off flag and a mutable set of key names.
 */
package app.privacy;

import java.util.HashSet;

public final class SensitiveKeys {
    public static final SensitiveKeys INSTANCE = new SensitiveKeys();
    public static HashSet sensitiveKeys = new HashSet();
    public static boolean enabled;
}
