// Stand-in for the FengMap SDK's FMLineMarker (not served): a line made of segments.
package com.fengmap.android.map.marker;

import java.util.ArrayList;

public class FMLineMarker {

    private final ArrayList<FMSegment> segments;

    public FMLineMarker(ArrayList<FMSegment> segments) {
        this.segments = segments;
    }

    public ArrayList<FMSegment> getSegments() {
        return segments;
    }
}
