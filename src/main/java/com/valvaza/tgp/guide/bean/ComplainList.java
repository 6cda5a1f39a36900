/*
 * Wraps a paged list of complaint rows, reached through getPageInfo and then getList; either level
 * is null when absent.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

public class ComplainList extends BaseResponse {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Each row holds only strings: order id, toName, a status given as text rather than a
         * code, and creation time, none of them parsed here.
         */
        public static class ListBean {
            private String orderId;
            private String toName;
            private String statusName;
            private String createTime;

            public String getOrderId() {
                return orderId;
            }

            public String getToName() {
                return toName;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
