// Stand-in for CityPicker (not served): a list dialog of the located city, the hot cities and the cities of
// stubs/baidu/cities.csv (rows with a package size).
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.StubData;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {

    /** The state locateComplete takes for a city found. */
    private static final int LOCATE_SUCCESS = 132;

    private final FragmentActivity activity;
    private final List<City> cities = new ArrayList<>();
    private OnPickListener listener;
    private ArrayAdapter<String> names;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
        cities.add(null); // row 0: the located city, unknown until located
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    /** The stand-in's dialog has no animation. */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        cities.addAll(1, hotCities);
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    /** A tap on the first row asks the listener to locate while no city is located yet. */
    public void show() {
        for (String[] row : StubData.read("cities.csv")) {
            if (!"0".equals(row[4])) {
                cities.add(new City(row[1]));
            }
        }
        names = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        fill();
        ListView list = new ListView(activity);
        list.setAdapter(names);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(list)
                .setNegativeButton("取消", (d, which) -> listener.onCancel())
                .setOnCancelListener(d -> listener.onCancel())
                .show();
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (cities.get(position) == null) {
                listener.onLocate();
            } else {
                dialog.dismiss();
                listener.onPick(position, cities.get(position));
            }
        });
    }

    public void locateComplete(LocatedCity city, int state) {
        cities.set(0, state == LOCATE_SUCCESS ? city : null);
        if (names != null) {
            fill();
        }
    }

    private void fill() {
        names.clear();
        for (City c : cities) {
            names.add(c == null ? "定位当前城市" : c.getName());
        }
    }
}
