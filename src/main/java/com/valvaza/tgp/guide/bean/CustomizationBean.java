/*
 * Wraps one custom order; OrderBean carries contact details for the guide and the user, plus
 * service area, language, dates, sights, head count, price and state. CanComplainList's rows
 * extend OrderBean unchanged, so the two share every getter. No code here assigns the fields, so
 * they keep Java defaults (null, 0, 0.0) unless set from outside.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

/**
 * A custom order answer.
 */
public class CustomizationBean extends BaseResponse {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean {
        private String orderId;
        private String orderCode;
        /**
         * A numeric type code; nothing here names its values.
         */
        private int orderType;
        /**
         * Kept twice, as a numeric code and as nowStatusName display text; nothing here checks
         * that they agree.
         */
        private int nowStatus;
        private String nowStatusName;
        private String guideId;
        private String guideName;
        private String guideMobile;
        private String guideFsign;
        private String userName;
        private String userMobile;
        private String userFsign;
        private String chatId;
        private String sexName;
        private String serviceDistrict;
        private String serviceLanguage;
        /**
         * Start and end dates stay as strings and are not parsed. dateList and dayNum are separate
         * fields, and no code keeps dayNum equal to the list size.
         */
        private String startDate;
        private String overDate;
        private List<String> dateList;
        private int dayNum;
        /**
         * Sights are held as strings, with otherScenic as a separate single string outside the
         * list.
         */
        private List<String> scenicList;
        private String otherScenic;
        private int totalPerson;
        /**
         * A double, so amounts such as 0.1 are not stored exactly in binary.
         */
        private double totalPrice;
        /**
         * An int flag rather than a boolean.
         */
        private int isBuyInsurance;
        private String memo;
        /**
         * reason and otherReason are separate strings; nothing here combines them.
         */
        private String reason;
        private String otherReason;
        private String createTime;
        /**
         * A long while createTime is a string, so the two times come in different forms; payTime
         * reads 0 when absent.
         */
        private long payTime;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getNowStatus() {
            return nowStatus;
        }

        public String getNowStatusName() {
            return nowStatusName;
        }

        public String getGuideId() {
            return guideId;
        }

        public String getGuideName() {
            return guideName;
        }

        public String getGuideMobile() {
            return guideMobile;
        }

        public String getGuideFsign() {
            return guideFsign;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserFsign() {
            return userFsign;
        }

        public String getChatId() {
            return chatId;
        }

        public String getSexName() {
            return sexName;
        }

        public String getServiceDistrict() {
            return serviceDistrict;
        }

        public String getServiceLanguage() {
            return serviceLanguage;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getOverDate() {
            return overDate;
        }

        public List<String> getDateList() {
            return dateList;
        }

        public int getDayNum() {
            return dayNum;
        }

        public List<String> getScenicList() {
            return scenicList;
        }

        public String getOtherScenic() {
            return otherScenic;
        }

        public int getTotalPerson() {
            return totalPerson;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public int getIsBuyInsurance() {
            return isBuyInsurance;
        }

        public String getMemo() {
            return memo;
        }

        public String getReason() {
            return reason;
        }

        public String getOtherReason() {
            return otherReason;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getPayTime() {
            return payTime;
        }
    }
}
