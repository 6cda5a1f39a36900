package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

/**
 * A page of PushNotification rows under pageInfo; unlike NotificationBean, the rows are the base
 * class itself, not a subclass.
 */
public class PushNotificationResponse extends BaseResponse {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private List<PushNotification> list;

        public List<PushNotification> getList() {
            return list;
        }
    }
}
