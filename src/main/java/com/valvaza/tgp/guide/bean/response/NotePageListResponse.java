package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.TravelNote;

import java.util.List;

/**
 * A page of TravelNote rows under pageInfo, where NotesListResponse gives the same row type in a
 * flat list.
 */
public class NotePageListResponse extends BaseResponse {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private List<TravelNote> list;

        public List<TravelNote> getList() {
            return list;
        }
    }
}
