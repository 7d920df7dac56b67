/*
 * Draws two tabs, each 48 dp high, tied to one shared MutableIntState. A tab counts as selected
 * when the state equals its index, 0 or 1. Its click handler is a SelectTabAction remembered in
 * the composition, which writes that index back. Both selected flags are read from the state on
 * every pass, so a change to the state moves the highlight on the next composition.
 */
package app.ui.live;

import kotlin.Unit;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.theme.AppColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LiveScreenTabs implements Function2 {
    /**
     * Shared with both click handlers. Only the values 0 and 1 mark a tab as selected; any other
     * value leaves both tabs unselected.
     */
    public final MutableIntState $selectedTab;

    public LiveScreenTabs(MutableIntState mutableIntState) {
        this.$selectedTab = mutableIntState;
    }


    @Override
    public final Object invoke(Object scope, Object context) {
        Composer composer = (Composer) scope;
        int changed = ((Number) context).intValue();
        // When bits 0 and 1 of changed equal 2, the inputs are unchanged, so a skipping composer
        // jumps over the whole tab row.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-711920338, changed, -1, "com.telsano.sydaro.ui.home.live.LiveScreenTabs.<anonymous> (LiveScreen.kt:257)");
            }
            MutableIntState mutableintstate = this.$selectedTab;
            boolean firstSelected = mutableintstate.getIntValue() == 0;
            // Colors are looked up from AppColors on every pass, so a theme change reaches both
            // tabs at the next composition.
            long secondary = AppColors.colors(composer).getSecondary_0d7_KjU();
            long onPrimary = AppColors.colors(composer).getOnPrimary_0d7_KjU();
            Modifier.Companion companion = Modifier.Companion;
            float tabHeight = 48;
            Modifier firstModifier = SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(tabHeight));
            // The click handlers are remembered so they survive recomposition
            composer.startReplaceGroup(5004770);
            Object firstClick = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // Empty means nothing is stored in this slot yet, so the action is created once and
            // saved. Later passes get the same instance back from rememberedValue.
            if (firstClick == composerCompanion.getEmpty()) {
                firstClick = new SelectTabAction(mutableintstate, 0);
                composer.updateRememberedValue(firstClick);
            }
            Function0 selectFirst = (Function0) firstClick;
            composer.endReplaceGroup();
            TabKt.Tab_bogVsAg(firstSelected, selectFirst, firstModifier, false, secondary, onPrimary, null, LiveScreenComposables.firstTabContent, composer, 12583344, 72);
            boolean secondSelected = mutableintstate.getIntValue() == 1;
            long secondary2 = AppColors.colors(composer).getSecondary_0d7_KjU();
            long onPrimary2 = AppColors.colors(composer).getOnPrimary_0d7_KjU();
            Modifier secondModifier = SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(tabHeight));
            // Uses the same group key as the first handler. The two groups sit at different
            // positions in the composition, so each keeps its own remembered action, one for index
            // 0 and one for index 1.
            composer.startReplaceGroup(5004770);
            Object secondClick = composer.rememberedValue();
            if (secondClick == composerCompanion.getEmpty()) {
                secondClick = new SelectTabAction(mutableintstate, 1);
                composer.updateRememberedValue(secondClick);
            }
            Function0 selectSecond = (Function0) secondClick;
            composer.endReplaceGroup();
            TabKt.Tab_bogVsAg(secondSelected, selectSecond, secondModifier, false, secondary2, onPrimary2, null,
                    LiveScreenComposables.secondTabContent, composer, 12583344, 72);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
