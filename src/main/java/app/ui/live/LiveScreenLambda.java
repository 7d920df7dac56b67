/*
 * Serves as the body of LiveScreenComposables.placeholderContent and takes a Composer and an Int
 * changed mask as its two arguments.
 */
package app.ui.live;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

// Composable body that draws nothing; it only emits trace events.
public final class LiveScreenLambda implements Function2 {
    public static final LiveScreenLambda INSTANCE = new LiveScreenLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits equal 2, no input changed, so a composer that allows skipping
        // jumps past the group. For example, changed = 6 gives 6 & 3 = 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1101872365, changed, -1, "com.telsano.sydaro.ui.home.live.ComposableSingletons$LiveScreenKt.lambda$1101872365.<anonymous> (LiveScreen.kt:247)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
