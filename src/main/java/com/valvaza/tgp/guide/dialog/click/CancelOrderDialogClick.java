/*
 * Callback for a cancel-order dialog, fired when the user confirms cancellation.
 */
package com.valvaza.tgp.guide.dialog.click;

/**
 * 功能描述：取消订单的Dialog.
 */

public interface CancelOrderDialogClick {
    void cancelOrderSure();
}
