package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

/**
 * Old note-label answer; its rows are NotesLabel.
 */
public class NotesLabelBean extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends NotesLabel {
    }
}
