// Stand-in for the Baidu search SDK's OnGetSuggestionResultListener (not served).
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
