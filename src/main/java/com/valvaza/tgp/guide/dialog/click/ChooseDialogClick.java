/*
 * Callback that hands the option picked in a choice dialog back as a string.
 */
package com.valvaza.tgp.guide.dialog.click;

/**
 * 选择对话框监听
 */
public interface ChooseDialogClick {

    void onClickResult(String result);
}
