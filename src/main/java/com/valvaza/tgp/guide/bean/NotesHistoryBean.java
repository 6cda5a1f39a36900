/*
 * Wraps a BaseResponse around a list of history rows, each holding only a content string.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

/**
 * Old search-history answer; its rows are SearchHistory.
 */
public class NotesHistoryBean extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Empty subclass, so a row offers only getContent.
     */
    public static class ResultBean extends SearchHistory {
    }
}
