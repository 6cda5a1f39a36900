package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.OrderDetailBean;

/**
 * Wraps one OrderDetailBean under order; getOrder returns null when it is absent.
 */
public class OrderDetailResponse extends BaseResponse {
    private OrderDetailBean order;

    public OrderDetailBean getOrder() {
        return order;
    }
}
