/*
 * Keeps the full argument list of one LiveScreen.liveContents call: a content function, two
 * LiveUiState values, a CardStyle and a modifier. invoke repeats the call with the Composer passed
 * as its first argument and ignores the second argument.
 */
package app.ui.live;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.config.CardStyle;
import state.LiveUiState;

// Restarts the live contents composable on recomposition.
public final class SectionCall implements Function2 {

    /**
     * Case 0, case 1 and the default branch make the identical call, so this value does not change
     * behaviour.
     */
    public final int kind;
    public final Function1 content;
    public final LiveUiState header;
    public final LiveUiState footer;
    public final CardStyle item;
    public final Modifier modifier;
    /**
     * Flags saved from the first call. Every replay passes changedFlags | 1 through
     * updateChangedFlags; for example, 0 becomes 1 before that step.
     */
    public final int changedFlags;

    public SectionCall(Function1 content, LiveUiState header, LiveUiState footer, CardStyle item, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.item = item;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Casting the first argument to Composer throws ClassCastException for any other type.
        switch (kind) {
            case 0:
                LiveScreen.liveContents(content, header, footer, item, modifier, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                LiveScreen.liveContents(content, header, footer, item, modifier, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                LiveScreen.liveContents(content, header, footer, item, modifier, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
