/*
 * Response carrying one MineInfo object in the user field.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.MineInfo;

public class MyInfoResponse extends BaseResponse {

    /**
     * Null until setUser is called.
     */
    private MineInfo user;

    public MineInfo getUser() {
        return user;
    }

    public void setUser(MineInfo user) {
        this.user = user;
    }

}
