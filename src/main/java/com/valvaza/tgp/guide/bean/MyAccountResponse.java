/*
 * Account reply built on BaseResponse, adding income, withdrawal and balance figures along with an
 * account id and type fields. Every member is a private field with a plain getter and setter, and
 * no value is checked or derived.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

public class MyAccountResponse extends BaseResponse {
    /**
     * Money values are doubles, so sums may carry binary rounding; each one is 0.0 until set.
     */
    private double totalIncome;
    private double allWithdrawals;
    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public double getAllWithdrawals() {
        return allWithdrawals;
    }

    public void setAllWithdrawals(double allWithdrawals) {
        this.allWithdrawals = allWithdrawals;
    }

    /**
     * Second group of fields: total, amount, frozen and an int type, each 0 until set, plus
     * headFsign and typeName as text.
     */
    private double total;
    private double amount;
    private String headFsign;
    private String typeName;
    private double frozen;
    /**
     * An int code shown alongside typeName, which holds the matching text.
     */
    private int type;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getHeadFsign() {
        return headFsign;
    }

    public void setHeadFsign(String headFsign) {
        this.headFsign = headFsign;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public double getFrozen() {
        return frozen;
    }

    public void setFrozen(double frozen) {
        this.frozen = frozen;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
