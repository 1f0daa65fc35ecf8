// Stand-in for the Baidu map SDK's OnGetSuggestionResultListener: hears the results of SuggestionSearch.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
