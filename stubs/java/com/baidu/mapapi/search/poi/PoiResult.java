/* Stand-in for Baidu's search SDK (not served here): places found by a POI search. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiResult extends SearchResult {

    public PoiResult(ERRORNO error) {
        super(error);
    }
}
