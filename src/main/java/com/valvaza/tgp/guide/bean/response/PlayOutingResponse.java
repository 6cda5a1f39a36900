/*
 * Holder of one PlayOutingBean with private returnCode and message fields; it does not extend
 * BaseResponse.
 */
package com.valvaza.tgp.guide.bean.response;

import com.valvaza.tgp.guide.bean.PlayOutingBean;

public class PlayOutingResponse {

    private String returnCode;
    private String message;
    /**
     * Null until setPlayOuting is called, and read only through getPlayOuting.
     */
    private PlayOutingBean playOuting;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public PlayOutingBean getPlayOuting() {
        return playOuting;
    }

    public void setPlayOuting(PlayOutingBean playOuting) {
        this.playOuting = playOuting;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
