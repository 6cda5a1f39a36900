/*
 * Wraps a response whose result list holds banner rows that add nothing to BannerHome.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

public class ActivitiesDetail extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean extends BannerHome {
    }
}
