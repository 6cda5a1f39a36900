package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

/**
 * Answer of an order action, with the type of the order it acted on.
 */
public class EndOrderBean extends BaseResponse {
    private int orderType;

    public int getOrderType() {
        return orderType;
    }
}
