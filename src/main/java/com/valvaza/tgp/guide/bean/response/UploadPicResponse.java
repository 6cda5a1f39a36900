/*
 * Response holding a list of UploadFile entries.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

public class UploadPicResponse extends BaseResponse {

    private List<UploadFile> files;

    /**
     * Named getFilse and setFilse, but they read and write the files field.
     */
    public List<UploadFile> getFilse() {
        return files;
    }

    public void setFilse(List<UploadFile> result) {
        this.files = result;
    }

}
