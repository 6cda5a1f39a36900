/*
 * Holds the reply to an evaluation request: a return code, a message and one EvaluationBean with
 * the evaluation's details. The bean is plain data and does no checking of its own. Callers should
 * compare the return code with the expected success value before reading the evaluation, which
 * stays null until set.
 */
package com.valvaza.tgp.guide.bean;

import java.util.List;

public class EvaluateOrder {

    private EvaluationBean evaluation;
    private String returnCode;
    private String message;

    public EvaluationBean getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(EvaluationBean evaluation) {
        this.evaluation = evaluation;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created without an EvaluateOrder instance.
     */
    public static class EvaluationBean {

        private String orderId;
        private String evaluatorName;
        private String evaluatorMobile;
        private String evaluatorFsign;
        /**
         * An int that holds 0 until set, so an unset level and a level of zero look the same.
         */
        private int evaLevel;
        /**
         * Kept as text and never parsed here, so its format is whatever the sender supplies.
         */
        private String evaTime;
        private String evaContent;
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

        /**
         * Returns the stored list itself, not a copy, so a caller's edits change this bean; the
         * result may be null.
         */
        public List<String> getSignTagList() {
            return signTagList;
        }

        /**
         * Stores the caller's list reference as is; later changes to that list show through
         * getSignTagList.
         */
        public void setSignTagList(List<String> signTagList) {
            this.signTagList = signTagList;
        }
    }
}
