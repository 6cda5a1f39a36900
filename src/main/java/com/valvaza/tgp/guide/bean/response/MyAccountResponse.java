/*
 * Response describing one account. It holds several money figures as doubles (allWithdrawals,
 * total, amount, frozen, totalIncome), plus headFsign, typeName, an int type and accountId. Each
 * getter and setter only reads or writes its own field, with no checks and no derived values.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;

public class MyAccountResponse extends BaseResponse {

    /**
     * Each amount is a double, so adding or displaying them may show binary rounding error, and
     * none of them is computed from the others here.
     */
    private double allWithdrawals;
    private double total;
    private double amount;
    private double frozen;
    private double totalIncome;
    private String headFsign;
    /**
     * typeName and type are set separately, so nothing here keeps the text in step with the int
     * code.
     */
    private String typeName;
    private int type;
    /**
     * Null until set, while the numeric fields read 0.0 or 0.
     */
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
