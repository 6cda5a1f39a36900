/*
 * Write-only request body for cancelling an order: an order id, an int type and a reason, set
 * through setters, with no getters.
 */
package com.valvaza.tgp.guide.bean;

public class OrderCancel {
    private String orderId;
    /**
     * Stays 0 if setType is never called.
     */
    private int type;
    private String reason;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
