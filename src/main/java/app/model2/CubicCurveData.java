/*
 * Holds one vertex of a cubic curve with its incoming and outgoing tangent points, all as PointF.
 */
package app.model2;

import android.graphics.PointF;

public final class CubicCurveData {
    public final PointF vertex;
    public final PointF inTangent;
    public final PointF outTangent;

    public CubicCurveData(PointF vertex, PointF inTangent, PointF outTangent) {
        this.vertex = vertex;
        this.inTangent = inTangent;
        this.outTangent = outTangent;
    }

    /**
     * Gives each field its own PointF at the origin, so the three points are never shared.
     */
    public CubicCurveData() {
        this.vertex = new PointF();
        this.inTangent = new PointF();
        this.outTangent = new PointF();
    }
}
