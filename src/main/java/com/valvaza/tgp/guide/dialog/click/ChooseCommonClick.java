/*
 * Callback pair for a generic dialog: one method for commit, one for cancel.
 */
package com.valvaza.tgp.guide.dialog.click;

/**
 * @功能 公用的对话框选择
 */
public interface ChooseCommonClick {

    void commitClick();

    void cancelClick();
}
