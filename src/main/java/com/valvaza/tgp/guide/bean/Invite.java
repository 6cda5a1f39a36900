/*
 * Wraps invite data: two int counts, a share object, share and rule urls, a title and a
 * description, all read-only.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

public class Invite extends BaseResponse {
    private int pNum;
    private int kkbNum;
    private ShareBean share;
    private String shareUrl;
    private String ruleUrl;
    private String title;
    private String description;

    /**
     * The getter capitalises the leading letter of pNum, giving getPNum.
     */
    public int getPNum() {
        return pNum;
    }

    public int getKkbNum() {
        return kkbNum;
    }

    public ShareBean getShare() {
        return share;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
