// Stand-in for the FengMap SDK's FMMapCoord (not served): a point in map units.
package com.fengmap.android.map.geometry;

public class FMMapCoord {

    public final double x;
    public final double y;

    public FMMapCoord(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
