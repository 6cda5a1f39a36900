package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.Guide;

/**
 * Carries one Guide, which is null when the answer omits it.
 */
public class HomePageGuideResponse extends BaseResponse {
    private Guide guide;

    public Guide getGuide() {
        return guide;
    }
}
