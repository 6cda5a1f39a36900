/*
 * Gathers what an order evaluation edit needs: a tgLabel string, an integer evaLevel, the
 * evaContent text and the orderId, each with a plain getter and setter and no checks on range or
 * null.
 */
package com.valvaza.tgp.guide.bean;

public class OrderEditEvaluate {
    private String tgLabel;

    public String getTgLabel() {
        return tgLabel;
    }

    public void setTgLabel(String tgLabel) {
        this.tgLabel = tgLabel;
    }

    private int evaLevel;
    private String evaContent;
    private String orderId;

    public int getEvaLevel() {
        return evaLevel;
    }

    public void setEvaLevel(int evaLevel) {
        this.evaLevel = evaLevel;
    }

    public String getEvaContent() {
        return evaContent;
    }

    public void setEvaContent(String evaContent) {
        this.evaContent = evaContent;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
