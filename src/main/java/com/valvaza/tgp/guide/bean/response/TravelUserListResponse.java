/*
 * Response body that adds a result list of TravelUserBean entries to the common BaseResponse
 * fields and exposes it through a read-only getter.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.TravelUserBean;

import java.util.List;

public class TravelUserListResponse extends BaseResponse {
    private List<TravelUserBean> result;

    public List<TravelUserBean> getResult() {
        return result;
    }
}
