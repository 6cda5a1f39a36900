/*
 * Wraps one guide whose GuideBean extends Guide, adding a name, mobile, sex as text,
 * recommendFsign and service years on top of every Guide getter.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

public class FootMarkGuideInfo extends BaseResponse {
    private GuideBean guide;

    public GuideBean getGuide() {
        return guide;
    }

    public static class GuideBean extends Guide {
        private String name;
        private String mobile;
        /**
         * The text form of sex, alongside the int sex inherited from Guide; nothing keeps the two
         * in step.
         */
        private String sexName;
        private String recommendFsign;
        private int serviceYear;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSexName() {
            return sexName;
        }

        public String getRecommendFsign() {
            return recommendFsign;
        }

        public int getServiceYear() {
            return serviceYear;
        }
    }
}
