// Stand-in for the Baidu search SDK's PoiResult (not served): one page of the places found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Cuts one page from the local list of matches, where the SDK's PoiResult is filled from server
 * replies.
 */
public class PoiResult extends SearchResult {

    private final List<PoiInfo> page;
    private final int total;
    private final int pages;

    PoiResult(List<PoiInfo> all, int pageNum, int pageCapacity) {
        total = all.size();
        pages = (total + pageCapacity - 1) / pageCapacity;
        int from = Math.min(total, pageNum * pageCapacity);
        page = all.subList(from, Math.min(total, from + pageCapacity));
        error = total == 0 ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public List<PoiInfo> getAllPoi() {
        return page;
    }

    public int getTotalPoiNum() {
        return total;
    }

    public int getTotalPageNum() {
        return pages;
    }
}
