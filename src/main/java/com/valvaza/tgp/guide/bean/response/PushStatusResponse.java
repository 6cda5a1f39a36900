/*
 * Response body that adds one integer status to BaseResponse, read through getStatus.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;

public class PushStatusResponse extends BaseResponse {
    private int status;

    public int getStatus() {
        return status;
    }
}
