/*
 * Plain holder for a single fsign string; unlike the types around it, it does not extend
 * BaseResponse.
 */
package com.valvaza.tgp.guide.bean.response;

public class UploadFile {
    private String fsign;

    public String getFsign() {
        return fsign;
    }
}
