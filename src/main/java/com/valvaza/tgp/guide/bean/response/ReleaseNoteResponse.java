/*
 * Response carrying one String outlineId alongside what BaseResponse holds.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;

public class ReleaseNoteResponse extends BaseResponse {

    /**
     * Null until setOutlineId is called.
     */
    private String outlineId;

    public String getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(String outlineId) {
        this.outlineId = outlineId;
    }

}
