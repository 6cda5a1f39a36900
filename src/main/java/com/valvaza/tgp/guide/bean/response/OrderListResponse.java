package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.OrderListBean;

import java.util.List;

/**
 * OrderListBean rows in a flat list named result, with no page wrapper.
 */
public class OrderListResponse extends BaseResponse {
    private List<OrderListBean> result;

    public List<OrderListBean> getResult() {
        return result;
    }
}
