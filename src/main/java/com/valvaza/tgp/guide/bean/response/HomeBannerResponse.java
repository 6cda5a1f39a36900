/*
 * Response wrapping a list of BannerHome items in its result field.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.BannerHome;

import java.util.List;

public class HomeBannerResponse extends BaseResponse {

    /**
     * Not initialised, so it reads null until setResult is called.
     */
    private List<BannerHome> result;

    public List<BannerHome> getResult() {
        return result;
    }

    public void setResult(List<BannerHome> result) {
        this.result = result;
    }
}
