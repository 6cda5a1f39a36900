/*
 * Response body extending BaseResponse with a count and a list of account entries, exposed only
 * through getters with no setters.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class AccountList extends BaseResponse {
    /**
     * Kept apart from the list, so nothing here makes it equal to accountList's size.
     */
    private int resultCount;
    private List<AccountListBean> accountList;

    public int getResultCount() {
        return resultCount;
    }

    public List<AccountListBean> getAccountList() {
        return accountList;
    }

    /**
     * Serializable, unlike the outer class, so single entries can be written out on their own.
     */
    public static class AccountListBean implements Serializable {
        private String item;
        private String action;
        /**
         * Stored as a double, so amounts carry binary floating-point rounding.
         */
        private double price;
        private String payUserName;
        private String mark;
        /**
         * Times are kept as strings, with no parsing here.
         */
        private String createTime;
        private String headFsign;
        private String orderId;
        private String cashoutNo;
        /**
         * A plain int code; this class gives its values no meaning.
         */
        private int status;
        private String arrivalTime;

        public String getItem() {
            return item;
        }

        public String getAction() {
            return action;
        }

        public double getPrice() {
            return price;
        }

        public String getPayUserName() {
            return payUserName;
        }

        public String getMark() {
            return mark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadFsign() {
            return headFsign;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getCashoutNo() {
            return cashoutNo;
        }

        public int getStatus() {
            return status;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }
    }
}
