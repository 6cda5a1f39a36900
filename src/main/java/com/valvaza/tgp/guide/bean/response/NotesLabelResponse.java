/*
 * Response wrapping a list of NotesLabel entries in the field named list.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.NotesLabel;

import java.util.List;

public class NotesLabelResponse extends BaseResponse {

    /**
     * Not initialised, so callers must handle null.
     */
    private List<NotesLabel> list;

    public List<NotesLabel> getList() {
        return list;
    }

    public void setList(List<NotesLabel> list) {
        this.list = list;
    }
}
