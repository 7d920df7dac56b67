/*
 * A constraint-layout MeasurePolicy that hands all measuring to a Measurer2 using a fixed
 * ConstraintSetForInlineDsl. Each measure pass builds a new map from measurables to placeables and
 * lets the measurer fill it. The pass then sizes the layout from the packed size the measurer
 * returns and places children with a ConstraintPlacementLambda that gets the same map. Two
 * MutableState values are read during measure so that changes to them cause the layout to be
 * measured again. The four intrinsic-size methods all forward to helpers in
 * androidx.compose.ui.layout.g.
 */
package app.ui.carousel;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import androidx.constraintlayout.compose.Measurer2;

import java.util.LinkedHashMap;
import java.util.List;

public final class ConstraintMeasurePolicy implements MeasurePolicy {
    /**
     * Only its value is read inside measure. Because the read happens during measurement, Compose
     * remeasures when this state changes.
     */
    public final MutableState loadingState;
    public final Measurer2 measurer;
    public final ConstraintSetForInlineDsl constraintSet;
    /**
     * Read after performMeasure for the same reason as loadingState: it creates a measurement
     * dependency, and the value itself is thrown away.
     */
    public final MutableState settledState;

    public ConstraintMeasurePolicy(MutableState mutableState, Measurer2 measurer2, ConstraintSetForInlineDsl constraintSetForInlineDsl, MutableState mutableState2) {
        this.loadingState = mutableState;
        this.measurer = measurer2;
        this.constraintSet = constraintSetForInlineDsl;
        this.settledState = mutableState2;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope subtree, List measurables, int availableWidth) {
        // Passes this policy and the unchanged arguments to g.a; the other intrinsic methods below
        // follow the same pattern with g.b, g.c and g.d.
        return androidx.compose.ui.layout.g.a(this, subtree, measurables, availableWidth);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope subtree, List measurables, int availableHeight) {
        return androidx.compose.ui.layout.g.b(this, subtree, measurables, availableHeight);
    }

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, List measurables, long j) {
        // A new map for each pass, so placeables left over from an earlier measurement are never
        // reused in placement.
        LinkedHashMap<Measurable, Placeable> linkedHashMap = new LinkedHashMap<>();
        this.loadingState.getValue();
        LayoutDirection layoutDirection = measureScope.getLayoutDirection();
        // The measurer fills linkedHashMap as a side effect and returns width and height packed
        // into one long, which IntSize unpacks below.
        long performMeasure_DjhGOtQ = this.measurer.performMeasure_DjhGOtQ(j, layoutDirection, this.constraintSet, measurables, linkedHashMap, 257);
        this.settledState.getValue();
        // The placement lambda gets the map filled by this pass, so placement must happen after
        // the performMeasure call above.
        return MeasureScope.layout$default(measureScope, IntSize.getWidth_impl(performMeasure_DjhGOtQ), IntSize.getHeight_impl(performMeasure_DjhGOtQ), null, new ConstraintPlacementLambda(this.measurer, measurables, linkedHashMap), 4, null);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope subtree, List measurables, int availableWidth) {
        return androidx.compose.ui.layout.g.c(this, subtree, measurables, availableWidth);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope subtree, List measurables, int availableHeight) {
        return androidx.compose.ui.layout.g.d(this, subtree, measurables, availableHeight);
    }
}
