/*
 * Captures one Modifier and a change mask, then replays one of fifteen different single-modifier
 * composables when invoked with a Composer. $r8$classId selects the target among sixteen branches,
 * 0 to 14 and the default. Cases 0 and 1 call the same AndroidViewComponentsKt view composable.
 * Unlike the other slot classes, the Composer and Integer casts run once before the switch, so a
 * wrong argument type fails even before the branch is chosen. Every branch forwards the same
 * Modifier and the captured mask with its force bit set, then returns Unit.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.billing.ReflectionUtil;
import app.cast.CarouselLayouts;
import app.ui.CommonKt;
import app.util.AppUtils;
import carousellayout.CarouselLayoutHelpers;
import carouselrow.CarouselRowHelpers;
import contenttype.ContentTypeMapper;
import date.DateFactory;
import dimension.Dimension;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import playerstate.PlayerStateUtils;
import section.SectionKt;

public final class ModifierSlotLambda implements Function2 {
    /**
     * Branch selector fixed at construction. Only 0 to 14 have their own case, and every other
     * value calls DateFactory.DateSection.
     */
    public final int $r8$classId;
    public final int $$changed;
    /**
     * The only captured argument. Each target receives it as its first parameter.
     */
    public final Modifier f$0;

    /**
     * The middle int is the change mask and the last is the branch id.
     */
    public ModifierSlotLambda(Modifier modifier, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts are hoisted above the switch. A null or non-Integer second argument throws for
        // every id, and its value is not used afterwards.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.$r8$classId) {
            case 0:
                // Example: a captured mask of 2 becomes 2 | 1 = 3 before updateChangedFlags, so
                // the target runs instead of skipping.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AndroidViewComponentsKt.TaboolaView(this.f$0, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            // Same call as case 0, so ids 0 and 1 are interchangeable.
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AndroidViewComponentsKt.TaboolaView(this.f$0, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CarouselBannerSubscriptionKt.CarouselBannerItemSubscriptionCard(this.f$0, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CommonKt.HomeLoading(this.f$0, composer, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Dimension.DimensionSection(this.f$0, composer, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PlayerStateUtils.PlayerStateSection(this.f$0, composer, iUpdateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CarouselLayoutHelpers.CarouselLayoutSection(this.f$0, composer, iUpdateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CarouselRowHelpers.CarouselRowSection(this.f$0, composer, iUpdateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SectionKt.Section(this.f$0, composer, iUpdateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                int iUpdateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AppUtils.PasswordResetScreen(this.f$0, composer, iUpdateChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                int iUpdateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PlayerStateUtils.PlayerStateContent(this.f$0, composer, iUpdateChangedFlags11);
                return Unit.INSTANCE;
            case 11:
                int iUpdateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ContentTypeMapper.ContentTypeSection(this.f$0, composer, iUpdateChangedFlags12);
                return Unit.INSTANCE;
            case 12:
                int iUpdateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CarouselLayouts.CarouselSection(this.f$0, composer, iUpdateChangedFlags13);
                return Unit.INSTANCE;
            case 13:
                int iUpdateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ReflectionUtil.ReflectionSection(this.f$0, composer, iUpdateChangedFlags14);
                return Unit.INSTANCE;
            case 14:
                int iUpdateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CarouselLayoutHelpers.CarouselLayoutContent(this.f$0, composer, iUpdateChangedFlags15);
                return Unit.INSTANCE;
            // Reached for ids below 0 or above 14. An unexpected id therefore renders the date
            // section rather than throwing.
            default:
                int iUpdateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DateFactory.DateSection(this.f$0, composer, iUpdateChangedFlags16);
                return Unit.INSTANCE;
        }
    }
}
