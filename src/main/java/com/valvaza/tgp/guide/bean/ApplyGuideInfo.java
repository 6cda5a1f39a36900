/*
 * Carries a guide application read back as a whole: identity, sex, one district, languages, tags
 * and a summary. No member assigns the fields, so they stay at Java defaults unless set from
 * outside.
 */
package com.valvaza.tgp.guide.bean;

import java.util.List;

public class ApplyGuideInfo {
    private String realname;
    private String cardNo;
    private int sex;
    /**
     * One district, held as a numeric id plus its display name.
     */
    private DistrictBean district;
    /**
     * Named languagesList, not languageList as in Guide, so data for the two types is not keyed
     * the same way.
     */
    private List<Language> languagesList;
    private List<PlayLabelSecond> tagsList;
    private String summary;

    public String getRealname() {
        return realname;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getSex() {
        return sex;
    }

    public DistrictBean getDistrict() {
        return district;
    }

    public List<Language> getLanguagesList() {
        return languagesList;
    }

    public List<PlayLabelSecond> getTagsList() {
        return tagsList;
    }

    public String getSummary() {
        return summary;
    }

    public static class DistrictBean {
        private int id;
        private String cnname;

        public int getId() {
            return id;
        }

        public String getCnname() {
            return cnname;
        }
    }
}
