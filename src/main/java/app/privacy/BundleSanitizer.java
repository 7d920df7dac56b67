/*
 * Strips every key listed in the shared keysToRemove set from a Bundle, but only when enabled is
 * set and the bundle is non-null.
 */
package app.privacy;

import android.os.Bundle;

import app.fensatix.FensaTix;

import java.util.HashSet;
import java.util.Iterator;

public final class BundleSanitizer {
    public static final BundleSanitizer INSTANCE = new BundleSanitizer();
    public static HashSet keysToRemove = new HashSet();
    public static boolean enabled;

    public static final void removeKeys(Bundle bundle) {
        // Skips all work once FensaTix reports this class shielded. Any throwable goes to
        // FensaTix.shield instead of propagating.
        if (!FensaTix.isShielded(BundleSanitizer.class)) {
            try {
                if (enabled && bundle != null) {
                    Iterator it = keysToRemove.iterator();
                    while (it.hasNext()) {
                        bundle.remove((String) it.next());
                    }
                }
            } catch (Throwable th) {
                FensaTix.shield(BundleSanitizer.class, th);
            }
        }
    }
}
