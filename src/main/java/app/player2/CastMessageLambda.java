/*
 * Composable content lambda that shows the captured message through PlayerIndicators.showMessage
 * with a plain Modifier. Compose calls it with a Composer and a changed-flags integer. When those
 * flags show nothing changed and the composer is skipping, it skips the whole group instead of
 * drawing.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.ui.compose.PlayerIndicators;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CastMessageLambda implements Function2 {

    public final String message;

    public CastMessageLambda(String str) {
        this.message = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean the inputs are unchanged, so recomposition can be skipped
        // when the composer allows it.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are only emitted while tracing is active, and they always come
            // as a pair around showMessage.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1990013999, intValue, -1, "com.telsano.sydaro.player.ui.PlayerScreen.setCastMessage.<anonymous>.<anonymous> (PlayerScreen.kt:791)");
            }
            Modifier.Companion companion = Modifier.Companion;
            PlayerIndicators.showMessage(this.message, companion, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
