/*
 * Wraps a guide record in its own GuideBean, which does not extend Guide and repeats only part of
 * it, adding realname and serviceYear. Its languages come as LanguageListBean rows rather than as
 * Language.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class GuideInfo extends BaseResponse {
    private GuideBean guide;

    public GuideBean getGuide() {
        return guide;
    }

    /**
     * Separate from Guide, so code that takes a Guide cannot accept this bean.
     */
    public static class GuideBean {
        private String guideId;
        private String realname;
        private String headFsign;
        private int sex;
        private String guideNo;
        private int serviceYear;
        private ServiceDistricts serviceDistricts;
        /**
         * Rows of the nested LanguageListBean, which hold only an id and a name.
         */
        private List<LanguageListBean> languageList;
        private List<String> tagList;

        public String getGuideId() {
            return guideId;
        }

        public String getRealname() {
            return realname;
        }

        public String getHeadFsign() {
            return headFsign;
        }

        public int getSex() {
            return sex;
        }

        public String getGuideNo() {
            return guideNo;
        }

        public int getServiceYear() {
            return serviceYear;
        }

        public ServiceDistricts getServiceDistricts() {
            return serviceDistricts;
        }

        public List<LanguageListBean> getLanguageList() {
            return languageList;
        }

        public List<String> getTagList() {
            return tagList;
        }

        /**
         * Serializable, so a list of these can go through Java serialization, which GuideBean and
         * GuideInfo cannot. With no declared serialVersionUID, the JVM computes one from the class
         * shape.
         */
        public static class LanguageListBean implements Serializable {
            private String languageId;
            private String name;

            public String getLanguageId() {
                return languageId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
