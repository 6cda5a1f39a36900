package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

/**
 * Old comment answer; its rows are NoteComment.ResultBean.
 */
public class FootmarkComment extends BaseResponse {
    private int resultCount;
    private List<ResultBean> result;

    public int getResultCount() {
        return resultCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean extends NoteComment.ResultBean {
    }
}
