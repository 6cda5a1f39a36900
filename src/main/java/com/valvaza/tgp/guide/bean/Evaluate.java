/*
 * Serves both as one evaluation row and as a paged list answer. A row reads its evaluator, time,
 * level, text, tags, order type and target, while a list reads getPageInfo, whose rows are
 * subclasses of Evaluate itself.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.response.EvaluateResponse;

import java.util.List;

/**
 * An evaluation (main: a row; old: the list answer, whose rows are PageInfoBean.ListBean).
 */
public class Evaluate extends BaseResponse {
    /**
     * Row fields and list fields sit in one class, so any instance may have either group set.
     */
    private String evaluatorName;
    private String evaluatorFsign;
    private String evaTime;
    /**
     * A double, so fractional levels such as 4.5 fit.
     */
    private double evaLevel;
    private String evaContent;
    private List<String> signTagList;
    private int orderType;
    private EvaluateTargetMap targetMap;
    /**
     * Reuses the count type nested in EvaluateResponse rather than defining its own.
     */
    private EvaluateResponse.EvaluationCountDtoBean evaluationCountDto;
    private PageInfoBean pageInfo;

    public String getEvaluatorName() {
        return evaluatorName;
    }

    public String getEvaluatorFsign() {
        return evaluatorFsign;
    }

    public String getEvaTime() {
        return evaTime;
    }

    public double getEvaLevel() {
        return evaLevel;
    }

    public String getEvaContent() {
        return evaContent;
    }

    public List<String> getSignTagList() {
        return signTagList;
    }

    public int getOrderType() {
        return orderType;
    }

    public EvaluateTargetMap getTargetMap() {
        return targetMap;
    }

    public EvaluateResponse.EvaluationCountDtoBean getEvaluationCountDto() {
        return evaluationCountDto;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Because rows extend Evaluate, each row also has its own pageInfo and evaluationCountDto
         * slots; the only field it adds is evaluatorMobile.
         */
        public static class ListBean extends Evaluate {
            private String evaluatorMobile;

            public String getEvaluatorMobile() {
                return evaluatorMobile;
            }
        }
    }
}
