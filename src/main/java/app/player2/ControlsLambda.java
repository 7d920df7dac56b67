/*
 * Stateless composable lambda that draws the loading indicator through
 * PlayerIndicators.showLoading with a plain Modifier. A single shared INSTANCE is reused, and
 * ComposableSingletons wraps it. It skips its group when the changed flags report unchanged inputs
 * and the composer is skipping, and it emits trace events only while tracing runs.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.ui.compose.PlayerIndicators;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ControlsLambda implements Function2 {

    /**
     * There are no fields, so one shared instance serves every caller.
     */
    public static final ControlsLambda INSTANCE = new ControlsLambda();

    public ControlsLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A value of 2 in the low two bits marks unchanged inputs; together with a skipping
        // composer, nothing is redrawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(287482189, intValue, -1, "com.telsano.sydaro.player.ui.ComposableSingletons$PlayerScreenKt.lambda$287482189.<anonymous> (PlayerScreen.kt:838)");
            }
            Modifier.Companion companion = Modifier.Companion;
            PlayerIndicators.showLoading(companion, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
