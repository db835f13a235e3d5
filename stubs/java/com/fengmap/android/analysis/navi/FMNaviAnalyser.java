// Stand-in for the FengMap route analyser (not served): with no map geometry loaded, the shortest route on
// one floor group is the straight line between the two points; between groups it finds none.
package com.fengmap.android.analysis.navi;

import com.fengmap.android.exception.FMObjectException;
import com.fengmap.android.map.geometry.FMMapCoord;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

public class FMNaviAnalyser {

    public enum FMNaviModule {
        MODULE_SHORTEST
    }

    private final ArrayList<FMNaviResult> results = new ArrayList<>();

    public static FMNaviAnalyser getFMNaviAnalyserByPath(String path) throws FileNotFoundException, FMObjectException {
        if (path == null) {
            throw new FileNotFoundException("no map file");
        }
        return new FMNaviAnalyser();
    }

    /** 1 when a route was found. */
    public int analyzeNavi(int startGroupId, FMMapCoord start, int endGroupId, FMMapCoord end, FMNaviModule module) {
        results.clear();
        if (startGroupId != endGroupId) {
            return 0;
        }
        results.add(new FMNaviResult(startGroupId, new ArrayList<>(Arrays.asList(start, end))));
        return 1;
    }

    public ArrayList<FMNaviResult> getNaviResults() {
        return results;
    }
}
