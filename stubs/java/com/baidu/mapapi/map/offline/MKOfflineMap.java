// Stand-in for the Baidu offline-map service (not served): the city packages of stubs/baidu/cities.csv,
// downloaded at a steady rate on the main looper. One engine serves every instance, as in the SDK.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StubData;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MKOfflineMap {

    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_NEW_OFFLINE = 1;
    public static final int TYPE_VER_UPDATE = 2;

    private static final int DOWNLOADING = 1;
    private static final int SUSPENDED = 3;
    private static final int FINISHED = 4;
    /** Bytes fetched in each step, one step every STEP_MS. */
    private static final long STEP_BYTES = 4 << 20;
    private static final long STEP_MS = 100;

    private static ArrayList<MKOLSearchRecord> cities;
    private static final ArrayList<MKOLSearchRecord> hot = new ArrayList<>();
    private static final Map<Integer, MKOLSearchRecord> byId = new HashMap<>();
    private static final Map<Integer, LatLng> centres = new HashMap<>();
    /** Packages started, in the order they were started. */
    private static final Map<Integer, MKOLUpdateElement> local = new LinkedHashMap<>();
    /** The engine reports to the listener of the last init. */
    private static MKOfflineMapListener listener;
    private MKOfflineMapListener own;

    public boolean init(MKOfflineMapListener l) {
        own = l;
        listener = l;
        load();
        return true;
    }

    public void destroy() {
        if (listener == own) {
            listener = null;
        }
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        return new ArrayList<>(cities);
    }

    public ArrayList<MKOLSearchRecord> getHotCityList() {
        return new ArrayList<>(hot);
    }

    /** Null when nothing was started, as in the SDK. */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return local.isEmpty() ? null : new ArrayList<>(local.values());
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        return local.get(cityID);
    }

    /** Starts a new package or resumes a paused one. */
    public boolean start(int cityID) {
        MKOLSearchRecord record = byId.get(cityID);
        MKOLUpdateElement e = local.get(cityID);
        if (record == null || (e != null && e.status != SUSPENDED)) {
            return false;
        }
        if (e == null) {
            e = new MKOLUpdateElement();
            e.cityID = cityID;
            e.cityName = record.cityName;
            e.geoPt = centres.get(cityID);
            e.serversize = record.dataSize;
            local.put(cityID, e);
        }
        e.status = DOWNLOADING;
        step(e);
        return true;
    }

    public boolean pause(int cityID) {
        MKOLUpdateElement e = local.get(cityID);
        if (e == null || e.status != DOWNLOADING) {
            return false;
        }
        e.status = SUSPENDED;
        return true;
    }

    public boolean remove(int cityID) {
        return local.remove(cityID) != null;
    }

    private static void step(final MKOLUpdateElement e) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // a removed or paused package stops here
                if (local.get(e.cityID) != e || e.status != DOWNLOADING) {
                    return;
                }
                e.size = Math.min(e.serversize, e.size + STEP_BYTES);
                e.ratio = (int) (e.size * 100 / e.serversize);
                if (e.ratio == 100) {
                    e.status = FINISHED;
                } else {
                    step(e);
                }
                if (listener != null) {
                    listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, e.cityID);
                }
            }
        }, STEP_MS);
    }

    /** Reads the city file once: id, name, parent id, hot, bytes, latitude, longitude. */
    private static synchronized void load() {
        if (cities != null) {
            return;
        }
        cities = new ArrayList<>();
        for (String[] row : StubData.read("cities.csv")) {
            MKOLSearchRecord r = new MKOLSearchRecord();
            r.cityID = Integer.parseInt(row[0]);
            r.cityName = row[1];
            r.dataSize = Long.parseLong(row[4]);
            byId.put(r.cityID, r);
            centres.put(r.cityID, new LatLng(Double.parseDouble(row[5]), Double.parseDouble(row[6])));
            MKOLSearchRecord parent = byId.get(Integer.parseInt(row[2]));
            if (parent == null) {
                cities.add(r);
            } else {
                if (parent.childCities == null) {
                    parent.childCities = new ArrayList<>();
                }
                parent.childCities.add(r);
                parent.dataSize += r.dataSize;
            }
            if ("1".equals(row[3])) {
                hot.add(r);
            }
        }
    }
}
