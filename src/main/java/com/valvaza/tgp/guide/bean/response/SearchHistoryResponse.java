/*
 * Response body that carries a result list of SearchHistory entries with the common BaseResponse
 * fields and exposes it through a getter.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.SearchHistory;

import java.util.List;

public class SearchHistoryResponse extends BaseResponse {
    private List<SearchHistory> result;

    public List<SearchHistory> getResult() {
        return result;
    }
}
