/*
 * Holds the arguments of one LiveStreamContent.content call so the call can be replayed with a new
 * Composer. invoke takes the Composer as its first argument and ignores the second.
 */
package app.ui.live;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import state.LiveUiState;

// Restarts the live stream content composable on recomposition.
public final class ComposableCall implements Function2 {
    /**
     * Every value, including values other than 0 and 1, leads to the same call in invoke.
     */
    public final int kind;
    public final Function1 content;
    /**
     * viewState and modifier are captured once, so each replay reuses these same objects instead
     * of reading fresh ones.
     */
    public final LiveUiState viewState;
    public final Modifier modifier;
    /**
     * Flags from the first call. Each replay ORs in bit 0 and passes the result through
     * updateChangedFlags before handing it on.
     */
    public final int changedFlags;

    public ComposableCall(Function1 content, LiveUiState viewState, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.viewState = viewState;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object scope, Object composer) {
        int kind = this.kind;
        // The first argument must be the Composer; any other type throws ClassCastException here.
        Composer composer2 = (Composer) scope;
        switch (kind) {
            case 0:
                LiveUiState viewState = this.viewState;
                Modifier modifier = this.modifier;
                LiveStreamContent.content(this.content, viewState, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                LiveUiState viewState2 = this.viewState;
                Modifier modifier2 = this.modifier;
                LiveStreamContent.content(this.content, viewState2, modifier2, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                LiveUiState viewState3 = this.viewState;
                Modifier modifier3 = this.modifier;
                LiveStreamContent.content(this.content, viewState3, modifier3, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
