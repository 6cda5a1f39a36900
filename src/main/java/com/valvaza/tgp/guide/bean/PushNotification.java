package com.valvaza.tgp.guide.bean;

/**
 * A pushed notice: ids, push type, jump flags, order type, an extra parameter string, title, text
 * and creation time. objectId, pushType, skip, skipType and orderType have setters so a notice can
 * be built or changed in code; the rest are read-only.
 */
public class PushNotification {
    private String id;
    private String objectId;
    private int pushType;
    /**
     * skip and skipType are ints set and read as is; this class gives no meaning to their values.
     */
    private int skip;
    private int skipType;
    private int orderType;
    private String extendPara;
    private String title;
    private String context;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getExtendPara() {
        return extendPara;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getCreateTime() {
        return createTime;
    }
}
