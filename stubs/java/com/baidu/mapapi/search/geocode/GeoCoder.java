/*
 * Stand-in for Baidu's search SDK (not served here). No place database is reachable here, so a
 * reverse lookup answers its listener at once with the one place it was given: the point itself,
 * named by its coordinates; without a point, no places (RESULT_NOT_FOUND).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Locale;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener == null) {
            return false;
        }
        if (option.location == null) {
            listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, new ArrayList<PoiInfo>()));
            return true;
        }
        PoiInfo place = new PoiInfo();
        place.location = option.location;
        place.name = String.format(Locale.ROOT, "%.6f,%.6f", option.location.latitude, option.location.longitude);
        place.address = place.name;
        ArrayList<PoiInfo> places = new ArrayList<>();
        places.add(place);
        listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, places));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
