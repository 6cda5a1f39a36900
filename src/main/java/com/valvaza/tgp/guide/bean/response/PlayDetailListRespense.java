/*
 * BaseResponse subclass with a list of PlayRelaseDetail items and a String resultCount.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;

import java.util.ArrayList;

public class PlayDetailListRespense extends BaseResponse {
    /**
     * Starts as an empty list, so getResult returns a non-null list unless setResult is given
     * null.
     */
    private ArrayList<PlayRelaseDetail> result = new ArrayList<>();
    /**
     * Kept as text, so it must be parsed before numeric use.
     */
    private String resultCount;

    public ArrayList<PlayRelaseDetail> getResult() {
        return result;
    }

    public void setResult(ArrayList<PlayRelaseDetail> result) {
        this.result = result;
    }

    public String getResultCount() {
        return resultCount;
    }

    public void setResultCount(String resultCount) {
        this.resultCount = resultCount;
    }
}
