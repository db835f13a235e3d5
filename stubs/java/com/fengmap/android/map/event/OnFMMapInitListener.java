// Stand-in for the FengMap SDK's map-loading listener (not served).
package com.fengmap.android.map.event;

import com.fengmap.android.map.FMMapUpgradeInfo;

public interface OnFMMapInitListener {

    void onMapInitSuccess(String path);

    void onMapInitFailure(String path, int errorCode);

    boolean onUpgrade(FMMapUpgradeInfo info);
}
