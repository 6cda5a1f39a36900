package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

/**
 * Note detail answer: a guide id, an int relation flag, the note's outline in ResultBean and its
 * tags. NotesDetailBean reuses ResultBean but types its tags as NotesLabel rows.
 */
public class NoteDetailResponse extends BaseResponse {
    private String guideId;
    private int isHaveRelation;
    private ResultBean result;
    private List<TagsBean> tags;

    public String getGuideId() {
        return guideId;
    }

    public int getIsHaveRelation() {
        return isHaveRelation;
    }

    public ResultBean getResult() {
        return result;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class ResultBean {
        private String title;
        private String fsign;
        /**
         * An int whose values this class does not define.
         */
        private int status;

        public String getTitle() {
            return title;
        }

        public String getFsign() {
            return fsign;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Each tag has an id, a name and a parentId, unlike the id and value of NotesLabel.
     */
    public static class TagsBean {
        private String id;
        private String name;
        private String parentId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParentId() {
            return parentId;
        }
    }
}
