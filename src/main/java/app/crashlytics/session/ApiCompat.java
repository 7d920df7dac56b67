/*
 * Thin static wrappers around Android framework text, date-format, input-method and
 * back-navigation APIs, each forwarding its arguments to one constructor or call and returning the
 * result unchanged. No state is kept, so the methods can be called in any order.
 */
package app.crashlytics.session;

import android.graphics.text.LineBreakConfig;
import android.icu.text.DateFormat;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedDispatcher;

public abstract class ApiCompat {
    public static BoringLayout createBoringLayout(CharSequence source, TextPaint paint, int outerWidth, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // This method takes useFallbackLineSpacing before ellipsize, but the constructor receives
        // it last, so callers must follow this method's order and not the constructor's.
        return new BoringLayout(source, paint, outerWidth, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static BoringLayout.Metrics measureBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic heuristic) {
        // Passes true for fallback line spacing and null metrics, so the framework allocates a new
        // Metrics object when the text is boring; a null result means the text needs a full
        // layout.
        return BoringLayout.isBoring(text, paint, heuristic, true, (BoringLayout.Metrics)null);
    }

    public static int getHourCycle11Ordinal() {
        // Returns the constant's position in the HourCycle enum as a plain int.
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, androidx.appcompat.app.c callback) {
        // The fixed priority 1000000 is handed to the dispatcher unchanged; callbacks with higher
        // priority are invoked before lower ones.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
