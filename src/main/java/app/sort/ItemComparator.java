/*
 * Comparator with two orderings chosen by kind. Kind 0, also the shared DEFAULT, orders
 * Descriptors by rank, highest first. Ties are broken by comparing names. Other kinds order
 * carousel items by the sort key of their layout, using AdUnit.compareValues.
 */
package app.sort;

import app.watchlist.ToggleWatchlistContinuation;

import app.carousel.ItemLayouts;
import app.descriptor.CarouselLayoutHelpers;
import app.descriptor.Descriptor;
import app.descriptor.DescriptorBase;
import app.descriptor.ItemImageUpdater;
import app.descriptor.ParameterDescriptor;
import app.di2.AdUnit;
import app.name.NameValue;

import java.util.Comparator;

public final class ItemComparator implements Comparator {

    public static final ItemComparator DEFAULT = new ItemComparator(0);

    public final int kind;

    public ItemComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Descriptor a1 = (Descriptor) obj;
                Descriptor b1 = (Descriptor) obj2;
                // The order is b minus a, so a higher-ranked first argument gives a negative
                // result. For example, highlighted (8) against a ParameterDescriptor with a null
                // default (6) gives 6 - 8 = -2. Ranks lie in 0..8, so the difference cannot
                // overflow.
                Integer prioDiff = Integer.valueOf(rankOf(b1) - rankOf(a1));
                if (prioDiff.intValue() != 0) {
                    return prioDiff.intValue();
                }
                // Two items that both carry flag 4 count as equal once their ranks match, and
                // their names are never compared.
                if (BannerItemUpdater.hasFlag(a1, 4) && BannerItemUpdater.hasFlag(b1, 4)) {
                    return 0;
                }
                NameValue nameA = a1.getName();
                NameValue nameB = b1.getName();
                // Names are compared lexicographically through String.compareTo, so the comparison
                // is case-sensitive.
                Integer documentCompare = Integer.valueOf(nameA.value.compareTo(nameB.value));
                return documentCompare != null ? documentCompare.intValue() : 0;
            default:
                CarouselLayoutHelpers item1 = (CarouselLayoutHelpers) obj;
                CarouselLayoutHelpers item2 = (CarouselLayoutHelpers) obj2;
                return AdUnit.compareValues(ItemLayouts.layoutOf(item1).getSortKey(), ItemLayouts.layoutOf(item2).getSortKey());
        }
    }

    // Higher rank sorts first.
    public static int rankOf(Descriptor item) {
        // The highlight check comes first, so a highlighted item ranks 8 whatever its type.
        if (BannerItemUpdater.isHighlighted(item)) {
            return 8;
        }
        if (item instanceof ItemImageUpdater) {
            return 7;
        }
        // This test comes before DescriptorBase, so an item that is both gets rank 6 or 5. A null
        // default ranks above a non-null one.
        if (item instanceof ParameterDescriptor) {
            Object defaultValue = ((ParameterDescriptor) item).getDefaultValue();
            return defaultValue == null ? 6 : 5;
        }
        if (item instanceof DescriptorBase) {
            Object defaultValue2 = ((DescriptorBase) item).getDefaultValue();
            return defaultValue2 == null ? 4 : 3;
        }
        if (item instanceof CarouselLayoutHelpers) {
            return 2;
        }
        // Any type not matched above ranks 0, the lowest.
        return item instanceof ToggleWatchlistContinuation ? 1 : 0;
    }
}
