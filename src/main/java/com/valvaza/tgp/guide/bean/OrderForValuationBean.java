package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

/**
 * Answer for an order awaiting evaluation: a BaseResponse holding one OrderBean with its type,
 * scenic names, extra scenic text, head fsign, title, creation time and code, all read-only.
 */
public class OrderForValuationBean extends BaseResponse {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean {
        private int orderType;
        /**
         * scenicList and otherScenic are kept apart and nothing merges them; the list is null when
         * the answer has none.
         */
        private List<String> scenicList;
        private String otherScenic;
        private String headFsign;
        private String title;
        private String createTime;
        private String orderCode;

        public int getOrderType() {
            return orderType;
        }

        public List<String> getScenicList() {
            return scenicList;
        }

        public String getOtherScenic() {
            return otherScenic;
        }

        public String getHeadFsign() {
            return headFsign;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderCode() {
            return orderCode;
        }
    }
}
