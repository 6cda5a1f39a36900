/*
 * Reply wrapping one playOutingBean, whose fields are all text except two lists: tags of type
 * PlayListRespense.Tag and InsuranceBean entries.
 */
package com.valvaza.tgp.guide.bean;

import java.util.ArrayList;

public class OrderOutingBean {

    public playOutingBean playOuting;
    public String returnCode;
    public String message;

    /**
     * Lower-case class name used as it stands; it is static, so no outer instance is needed.
     */
    public static class playOutingBean {
        public String id;
        public String title;
        public String fsign;
        public String distName;
        public String evaLevel;
        public String price;
        public String stock;
        public String leastNum;
        public String startTime;
        public String createrHeadFsign;
        public String createrNickName;
        public String createrTime;
        public String mobile;
        public String isPass;
        /**
         * Reuses the Tag type from PlayListRespense rather than a Tag of its own.
         */
        public ArrayList<PlayListRespense.Tag> secondTagIds;
        public ArrayList<InsuranceBean> playOutingInsurance;

    }


}
