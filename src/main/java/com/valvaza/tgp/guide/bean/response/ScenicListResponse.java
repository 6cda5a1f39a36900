/*
 * Response body whose Scenic items sit one level down, inside a pageInfo object, so callers read
 * getPageInfo().getList().
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.response.Scenic;

import java.util.List;

public class ScenicListResponse extends BaseResponse {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    /**
     * Mirrors the nested pageInfo object of the payload and holds only its list.
     */
    public static class PageInfoBean {
        private List<Scenic> list;

        public List<Scenic> getList() {
            return list;
        }
    }
}
