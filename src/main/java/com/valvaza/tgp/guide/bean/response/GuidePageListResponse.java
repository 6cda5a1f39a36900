package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.Guide;

import java.util.List;

/**
 * A page of Guide rows under pageInfo; reach them with getPageInfo().getList() and check each step
 * for null.
 */
public class GuidePageListResponse extends BaseResponse {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private List<Guide> list;

        public List<Guide> getList() {
            return list;
        }
    }
}
