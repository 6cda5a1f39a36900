package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

/**
 * Orders that can be complained about; the rows are custom orders.
 */
public class CanComplainList extends BaseResponse {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends CustomizationBean.OrderBean {
        }
    }
}
