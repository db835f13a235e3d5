// Stand-in for the FengMap SDK's FMNaviResult (not served): the part of a route on one floor group.
package com.fengmap.android.analysis.navi;

import com.fengmap.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

public class FMNaviResult {

    private final int groupId;
    private final ArrayList<FMMapCoord> points;

    FMNaviResult(int groupId, ArrayList<FMMapCoord> points) {
        this.groupId = groupId;
        this.points = points;
    }

    public int getGroupId() {
        return groupId;
    }

    public ArrayList<FMMapCoord> getPointList() {
        return points;
    }
}
