package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.TravelNote;

import java.util.List;

/**
 * TravelNote rows in a flat list named note, with no page wrapper.
 */
public class NotesListResponse extends BaseResponse {
    private List<TravelNote> note;

    public List<TravelNote> getNote() {
        return note;
    }
}
