/*
 * Response carrying a list of JourneyPlan objects in its productList field, alongside what
 * BaseResponse holds.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.JourneyPlan;

import java.util.List;

public class JourneyUserInfoResponse extends BaseResponse {

    /**
     * Null until setProductList is called.
     */
    private List<JourneyPlan> productList;

    public List<JourneyPlan> getProductList() {
        return productList;
    }

    public void setProductList(List<JourneyPlan> productList) {
        this.productList = productList;
    }
}
