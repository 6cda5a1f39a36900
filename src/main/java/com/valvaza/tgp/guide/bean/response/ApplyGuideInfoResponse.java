/*
 * Response holding one ApplyGuideInfo object, alongside whatever its BaseResponse parent holds.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.ApplyGuideInfo;

public class ApplyGuideInfoResponse extends BaseResponse {

    private ApplyGuideInfo userInfo;

    /**
     * Named for guideInfo, but reads and writes the userInfo field.
     */
    public ApplyGuideInfo getGuideInfo() {
        return userInfo;
    }

    public void setGuideInfo(ApplyGuideInfo user) {
        this.userInfo = user;
    }

}
