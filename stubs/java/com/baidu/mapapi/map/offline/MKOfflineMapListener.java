// Stand-in for the Baidu offline-map SDK's listener (not served).
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    /** For TYPE_DOWNLOAD_UPDATE, state is the city id. */
    void onGetOfflineMapState(int type, int state);
}
