/*
 * Response carrying one int isHaveRelation value alongside what BaseResponse holds.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;

public class CollectResponse extends BaseResponse {

    /**
     * Reads 0 while unset, so an unset value and an explicit 0 cannot be told apart.
     */
    private int isHaveRelation;

    public int getIsHaveRelation() {
        return isHaveRelation;
    }

    public void setIsHaveRelation(int isHaveRelation) {
        this.isHaveRelation = isHaveRelation;
    }
}
