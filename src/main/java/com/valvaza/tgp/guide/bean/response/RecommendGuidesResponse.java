/*
 * Response body that carries recommended Guide entries in guideList, beside the common
 * BaseResponse fields, with a read-only getter.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.Guide;

import java.util.List;

public class RecommendGuidesResponse extends BaseResponse {
    private List<Guide> guideList;

    public List<Guide> getGuideList() {
        return guideList;
    }
}
