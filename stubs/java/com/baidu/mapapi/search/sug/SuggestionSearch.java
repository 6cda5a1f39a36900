/*
 * Stand-in for Baidu's search SDK (not served here). No place database is reachable here, so a
 * request answers its listener at once with no suggestions (RESULT_NOT_FOUND).
 */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (listener == null) {
            return false;
        }
        listener.onGetSuggestionResult(new SuggestionResult(SearchResult.ERRORNO.RESULT_NOT_FOUND,
                new ArrayList<SuggestionResult.SuggestionInfo>()));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
