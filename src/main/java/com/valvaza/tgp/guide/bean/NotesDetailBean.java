/*
 * Holds a note outline answer on top of BaseResponse: a guide id, an int relation flag, the
 * outline reused from NoteDetailResponse.ResultBean, and a tag list. Every field is read through a
 * getter only.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.response.NoteDetailResponse;

import java.util.List;

/**
 * Old note outline answer: the same outline as NoteDetailResponse, tags as NotesLabel rows.
 */
public class NotesDetailBean extends BaseResponse {
    private String guideId;
    private int isHaveRelation;
    private NoteDetailResponse.ResultBean result;
    private List<TagsBean> tags;

    public String getGuideId() {
        return guideId;
    }

    public int getIsHaveRelation() {
        return isHaveRelation;
    }

    public NoteDetailResponse.ResultBean getResult() {
        return result;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    /**
     * Adds nothing to NotesLabel, so each tag has only an id and a value, unlike
     * NoteDetailResponse.TagsBean with its name and parentId.
     */
    public static class TagsBean extends NotesLabel {
    }
}
