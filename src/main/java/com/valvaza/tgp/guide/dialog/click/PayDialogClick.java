/*
 * Callback for a payment dialog, with one method per selectable payment method.
 */
package com.valvaza.tgp.guide.dialog.click;

public interface PayDialogClick {

    /**
     * 微信支付的选择
     */
    void payWechatMethod();

    /**
     * 支付宝支付的点击
     */
    void payAliPayMethod();
}
