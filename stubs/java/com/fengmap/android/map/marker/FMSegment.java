// Stand-in for the FengMap SDK's FMSegment (not served): the points of a line on one floor group.
package com.fengmap.android.map.marker;

import com.fengmap.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

public class FMSegment {

    private final ArrayList<FMMapCoord> points;

    public FMSegment(int groupId, ArrayList<FMMapCoord> points) {
        this.points = points;
    }

    public ArrayList<FMMapCoord> getPointList() {
        return points;
    }
}
