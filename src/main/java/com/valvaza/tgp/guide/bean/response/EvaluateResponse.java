/*
 * Evaluation list answer: a count summary with overall score and positive, moderate and negative
 * tallies, plus a page of Evaluate rows under pageInfo.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.Evaluate;

import java.util.List;

public class EvaluateResponse extends BaseResponse {
    private EvaluationCountDtoBean evaluationCountDto;
    private PageInfoBean pageInfo;

    public EvaluationCountDtoBean getEvaluationCountDto() {
        return evaluationCountDto;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class EvaluationCountDtoBean {
        private double score;
        /**
         * Taken from the answer, not summed here, so it need not equal positiveCount plus
         * moderateCount plus negativeCount.
         */
        private int totalCount;
        private int positiveCount;
        private int moderateCount;
        private int negativeCount;

        public double getScore() {
            return score;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPositiveCount() {
            return positiveCount;
        }

        public int getModerateCount() {
            return moderateCount;
        }

        public int getNegativeCount() {
            return negativeCount;
        }
    }

    /**
     * Reach rows through getPageInfo().getList(); both steps are null when absent.
     */
    public static class PageInfoBean {
        private List<Evaluate> list;

        public List<Evaluate> getList() {
            return list;
        }
    }
}
