/*
 * Wraps a response listing bound accounts, each an id paired with an account string; the list is
 * null when absent.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

public class BindAccountList extends BaseResponse {
    private List<AccoutListBean> accoutList;

    public List<AccoutListBean> getAccoutList() {
        return accoutList;
    }

    public static class AccoutListBean {
        private String id;
        private String tPayAccount;

        public String getId() {
            return id;
        }

        /**
         * The getter capitalises the field's lowercase t, giving getTPayAccount.
         */
        public String getTPayAccount() {
            return tPayAccount;
        }
    }
}
