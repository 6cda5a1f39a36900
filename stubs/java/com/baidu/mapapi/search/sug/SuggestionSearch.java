/*
 * Stand-in for Baidu's search SDK (not served here). No place database is reachable here, so a
 * request answers its listener at once with what it was given: one suggestion named by the typed
 * words in the given city, at the device's location (the "baidu.location" setting, see
 * LocationClient; 0,0 without it); with no words, no suggestions (RESULT_NOT_FOUND).
 */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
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
        if (option.keyword == null || option.keyword.trim().isEmpty()) {
            listener.onGetSuggestionResult(new SuggestionResult(SearchResult.ERRORNO.RESULT_NOT_FOUND,
                    new ArrayList<SuggestionResult.SuggestionInfo>()));
            return true;
        }
        String setting = System.getProperty("baidu.location", "0,0");
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.key = option.keyword.trim();
        info.city = option.city == null ? "" : option.city;
        info.district = "";
        info.pt = new LatLng(Double.parseDouble(setting.split(",")[0].trim()), Double.parseDouble(setting.split(",")[1].trim()));
        ArrayList<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
        suggestions.add(info);
        listener.onGetSuggestionResult(new SuggestionResult(SearchResult.ERRORNO.NO_ERROR, suggestions));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
