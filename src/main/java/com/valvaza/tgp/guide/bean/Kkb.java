package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

/**
 * Coin history answer: the rows are the same as CoinItemInfo.
 */
public class Kkb extends BaseResponse {
    private List<AccountListBean> accountList;

    public List<AccountListBean> getAccountList() {
        return accountList;
    }

    public static class AccountListBean extends CoinItemInfo {
    }
}
