/*
 * Wraps one Guide as the guide field of a response; it is null when absent.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

public class GuideDetail extends BaseResponse {
    private Guide guide;

    public Guide getGuide() {
        return guide;
    }
}
