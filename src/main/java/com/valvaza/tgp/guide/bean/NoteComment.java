/*
 * Wraps a comment list with a separate count; FootmarkComment reuses ResultBean for its rows.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

public class NoteComment extends BaseResponse {
    /**
     * Stands apart from the list, so it need not equal result.size().
     */
    private int resultCount;
    private List<ResultBean> result;

    public int getResultCount() {
        return resultCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Each row holds id, creator, the creator's picture sign, a replyUser string, the content and
     * createTime as text.
     */
    public static class ResultBean {
        private String id;
        private String creator;
        private String creatorHeadsign;
        private String replyUser;
        private String content;
        /**
         * Kept as a string, so any ordering by it depends on its text format.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public String getCreator() {
            return creator;
        }

        public String getCreatorHeadsign() {
            return creatorHeadsign;
        }

        public String getReplyUser() {
            return replyUser;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
