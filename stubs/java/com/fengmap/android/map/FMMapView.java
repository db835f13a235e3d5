// Stand-in for the FengMap SDK's FMMapView (not served): a plain view holding its FMMap; it draws nothing.
package com.fengmap.android.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FMMapView extends View {

    private final FMMap map = new FMMap();

    public FMMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMMap getFMMap() {
        return map;
    }
}
