/*
 * Callbacks from a price-editing dialog: delete, edit succeeded with the new price, edit failed.
 */
package com.valvaza.tgp.guide.dialog.click;

/**
 * 功能描述：修改价格dialog.
 */

public interface EditPriceDialogClick {
    void commitDelete();

    void EditPriceSuccess(String Price);

    void EditPriceFailed();
}
