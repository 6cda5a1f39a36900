/*
 * Response carrying one ShareBean in its share field, alongside what BaseResponse holds.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.ShareBean;

public class NoteShareResponse extends BaseResponse {

    /**
     * Null until setShare is called.
     */
    private ShareBean share;

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

}
