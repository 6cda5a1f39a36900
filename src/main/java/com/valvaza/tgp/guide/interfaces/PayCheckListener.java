/*
 * Callback a caller implements so a payment-status check can be triggered.
 */
package com.valvaza.tgp.guide.interfaces;

/**
 * 功能描述：支付结果查询.
 */
public interface PayCheckListener {
    void checkPayStatue();
}
