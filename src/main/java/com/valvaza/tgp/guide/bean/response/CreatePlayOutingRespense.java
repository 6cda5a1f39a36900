/*
 * Response holding the String id of a play outing, alongside what BaseResponse holds.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;

public class CreatePlayOutingRespense extends BaseResponse {
    /**
     * Null until setPlayOutingId is called.
     */
    private String playOutingId;

    public String getPlayOutingId() {
        return playOutingId;
    }

    public void setPlayOutingId(String playOutingId) {
        this.playOutingId = playOutingId;
    }
}
