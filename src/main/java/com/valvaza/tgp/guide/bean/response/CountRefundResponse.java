/*
 * Plain holder of a refund calculation for one order. It keeps refund, order and deduct totals as
 * doubles, the ratio as a String, and its own returnCode, since it does not extend BaseResponse.
 */
package com.valvaza.tgp.guide.bean.response;

public class CountRefundResponse {

    private String returnCode;
    private String orderId;
    /**
     * The money values are doubles, so sums or comparisons of these totals can carry binary
     * rounding error.
     */
    private double refundTotal;
    private double orderTotal;
    /**
     * Held as a String, unlike the numeric totals, so any arithmetic on it needs parsing first.
     */
    private String refundRatio;
    private double deductTotal;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getRefundTotal() {
        return refundTotal;
    }

    public void setRefundTotal(double refundTotal) {
        this.refundTotal = refundTotal;
    }

    public double getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getRefundRatio() {
        return refundRatio;
    }

    public void setRefundRatio(String refundRatio) {
        this.refundRatio = refundRatio;
    }

    public double getDeductTotal() {
        return deductTotal;
    }

    public void setDeductTotal(double deductTotal) {
        this.deductTotal = deductTotal;
    }
}
