/*
 * Carries one evaluation record for an order: the order id, the evaluator's name, mobile and
 * fsign, a numeric evaLevel, an evaTime string, the evaContent text and a list of signTag strings.
 * It is a plain holder with getters and setters and no validation, so any value, including null,
 * is stored as given.
 */
package com.valvaza.tgp.guide.bean;

import java.util.List;

public class EvaluateOrderMsgBean {

    private String orderId;
    private String evaluatorName;
    private String evaluatorMobile;
    private String evaluatorFsign;
    private int evaLevel;
    private String evaTime;
    private String evaContent;
    /**
     * Stored by reference through setSignTagList, so the caller's list and this object share the
     * same contents.
     */
    private List<String> signTagList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEvaluatorName() {
        return evaluatorName;
    }

    public void setEvaluatorName(String evaluatorName) {
        this.evaluatorName = evaluatorName;
    }

    public String getEvaluatorMobile() {
        return evaluatorMobile;
    }

    public void setEvaluatorMobile(String evaluatorMobile) {
        this.evaluatorMobile = evaluatorMobile;
    }

    public String getEvaluatorFsign() {
        return evaluatorFsign;
    }

    public void setEvaluatorFsign(String evaluatorFsign) {
        this.evaluatorFsign = evaluatorFsign;
    }

    public int getEvaLevel() {
        return evaLevel;
    }

    public void setEvaLevel(int evaLevel) {
        this.evaLevel = evaLevel;
    }

    public String getEvaTime() {
        return evaTime;
    }

    public void setEvaTime(String evaTime) {
        this.evaTime = evaTime;
    }

    public String getEvaContent() {
        return evaContent;
    }

    public void setEvaContent(String evaContent) {
        this.evaContent = evaContent;
    }

    public List<String> getSignTagList() {
        return signTagList;
    }

    public void setSignTagList(List<String> signTagList) {
        this.signTagList = signTagList;
    }
}
