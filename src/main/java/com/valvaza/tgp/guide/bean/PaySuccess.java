package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

/**
 * Payment success answer: one OrderPaymentDtoBean with order code, paid amount, pay type name, pay
 * date and order type, reached through getOrderPaymentDto, which is null when the answer omits it.
 */
public class PaySuccess extends BaseResponse {
    private OrderPaymentDtoBean orderPaymentDto;

    public OrderPaymentDtoBean getOrderPaymentDto() {
        return orderPaymentDto;
    }

    public static class OrderPaymentDtoBean {
        private String orderCode;
        /**
         * A double, while payDate is a string; neither is parsed or checked here.
         */
        private double payPrice;
        private String payTypeName;
        private String payDate;
        private int orderType;

        public String getOrderCode() {
            return orderCode;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public String getPayDate() {
            return payDate;
        }

        public int getOrderType() {
            return orderType;
        }
    }
}
