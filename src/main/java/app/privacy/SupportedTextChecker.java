/*
 * Runs a text through InferenceEngine.predict and reports whether the first returned label differs
 * from "none", with FensaTix shielding checked before the call.
 */
package app.privacy;

import app.fensatix.FensaTix;

import app.inference.InferenceEngine;

public final class SupportedTextChecker {
    public static boolean enabled;
    public static boolean loaded;
    public static final SupportedTextChecker INSTANCE = new SupportedTextChecker();

    // Classifies the text; any label other than "none" counts as supported.
    public final boolean isSupportedText(String str) {
        if (FensaTix.isShielded(this)) {
            return false;
        }
        boolean shielded;
        try {
            shielded = FensaTix.isShielded(this);
        } catch (Throwable th) {
            FensaTix.shield(this, th);
            return false;
        }
        String str2 = null;
        if (!shielded) {
            try {
                // The text goes in a one-element array beside a single 30-float array. Only the
                // first label is read, and a null array or null label becomes "none", which gives
                // false.
                String[] labels = InferenceEngine.predict(1, new float[][]{new float[30]}, new String[]{str});
                if (labels != null) {
                    str2 = labels[0];
                    if (str2 == null) {
                        str2 = "none";
                    }
                } else {
                    str2 = "none";
                }
            } catch (Throwable th) {
                try {
                    FensaTix.shield(this, th);
                } catch (Throwable th2) {
                    FensaTix.shield(this, th2);
                    return false;
                }
            }
        }
        // str2 is still null when the second shield check was true or when predict threw. Since
        // "none".equals(null) is false, those paths return true.
        return !"none".equals(str2);
    }
}
