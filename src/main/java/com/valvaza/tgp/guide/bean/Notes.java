package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

/**
 * Old note list answer; its rows are TravelNote with the publish time.
 */
public class Notes extends BaseResponse {
    private int resultCount;
    private List<ResultBean> result;

    public int getResultCount() {
        return resultCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean extends TravelNote {
        private String publishTime;

        public String getPublishTime() {
            return publishTime;
        }
    }
}
