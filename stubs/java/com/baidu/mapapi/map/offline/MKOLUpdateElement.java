// Stand-in for the Baidu offline-map SDK's MKOLUpdateElement (not served): a started package and its progress.
package com.baidu.mapapi.map.offline;

import com.baidu.mapapi.model.LatLng;

public class MKOLUpdateElement {
    public int cityID;
    public String cityName;
    /** The city's centre. */
    public LatLng geoPt;
    /** Per cent downloaded. */
    public int ratio;
    /** 1 downloading, 3 paused, 4 finished. */
    public int status;
    /** Bytes downloaded and bytes of the whole package. */
    public long size;
    public long serversize;
    /** A newer package is on the server (never here). */
    public boolean update;
}
