// Stand-in for the Baidu search SDK's SuggestionSearch (not served; suggestions come from Baidu's servers):
// the places of stubs/baidu/places.csv whose name holds the typed text, in the given city, answered on the main looper.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.StubData;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SuggestionSearch {
    private static final Pattern DISTRICT = Pattern.compile("^.*?[市省](.+?[区县])");
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Rows: name,address,city,latitude,longitude; the district is read from the address. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        final List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (String[] row : StubData.read("places.csv")) {
            if (TextUtils.isEmpty(option.keyword) || !row[0].contains(option.keyword)
                    || !TextUtils.isEmpty(option.city) && !row[2].startsWith(option.city)) {
                continue;
            }
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = row[0];
            info.city = row[2];
            Matcher m = DISTRICT.matcher(row[1]);
            info.district = m.find() ? m.group(1) : "";
            info.pt = new LatLng(Double.parseDouble(row[3]), Double.parseDouble(row[4]));
            found.add(info);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(new SuggestionResult(found));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
