/*
 * Captures a box scope, a width and changed flags so a live overlay composable can be called again
 * with a new Composer. Kind 0 replays LiveScreen.liveContentsSong, and any other value replays
 * liveContentsSelected.
 */
package app.ui.live;

import kotlin.Unit;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class OverlayCall implements Function2 {

    public final int kind;
    public final BoxScopeInstance scope;
    /**
     * Passed on unchanged to whichever composable the kind selects.
     */
    public final float width;
    public final int changedFlags;

    public OverlayCall(BoxScopeInstance scope, float width, int changedFlags, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.width = width;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        switch (kind) {
            case 0:
                // Bit 0 is ORed into the saved flags before updateChangedFlags runs on them, as in
                // both branches.
                LiveScreen.liveContentsSong(scope, width, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                LiveScreen.liveContentsSelected(scope, width, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
