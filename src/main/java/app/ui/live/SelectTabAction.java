/*
 * Click handler that writes a fixed tab index into a shared MutableIntState. Kind 0 stores 0 and
 * every other kind stores 1, so a kind of 5 would also select index 1.
 */
package app.ui.live;

import kotlin.Unit;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

public final class SelectTabAction implements Function0 {
    public final int kind;
    public final MutableIntState selectedTab;

    public SelectTabAction(MutableIntState mutableIntState, int kind) {
        this.kind = kind;
        this.selectedTab = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                MutableIntState selectedTab = this.selectedTab;
                // Writing the state lets composables that read it, such as LiveScreenTabs, update
                // their selection.
                selectedTab.setIntValue(0);
                return Unit.INSTANCE;
            default:
                MutableIntState selectedTab2 = this.selectedTab;
                selectedTab2.setIntValue(1);
                return Unit.INSTANCE;
        }
    }
}
