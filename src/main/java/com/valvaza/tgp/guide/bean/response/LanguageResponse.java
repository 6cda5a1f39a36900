package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.Language;

import java.util.List;

/**
 * A page of Language rows under pageInfo; both pageInfo and its list are null when absent.
 */
public class LanguageResponse extends BaseResponse {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private List<Language> list;

        public List<Language> getList() {
            return list;
        }
    }
}
