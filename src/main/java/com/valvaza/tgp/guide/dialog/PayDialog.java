/*
 * Presents a payment sheet at the bottom of the screen where the user picks Alipay or WeChat and
 * then confirms. paymentStatue records the pick. The two option rows set it and toggle their
 * checkboxes so that only one is checked, and a text view calls the matching PayDialogClick
 * method. The dismiss row normally just closes the sheet. For orderType 4 it instead opens
 * OrderDetailActvity for orderId with orderStatue 2 and finishes the host activity.
 */
package com.valvaza.tgp.guide.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.order.OrderDetailActvity;
import com.valvaza.tgp.guide.dialog.click.PayDialogClick;

public class PayDialog {
    private Activity mActivity;
    private Dialog mPayDialog;
    private PayDialogClick mPayDialogClick;
    /**
     * -1 means no method chosen, 1 means Alipay and 2 means WeChat; because it starts at -1,
     * confirming before picking calls nothing.
     */
    private int paymentStatue = -1;

    /**
     * 付款
     */
    public PayDialog(Activity activity, PayDialogClick PayDialogClick, String orderId, int orderType) {
        this.mActivity = activity;
        mPayDialogClick = PayDialogClick;
        mPayDialog = new Dialog(activity, R.style.pay_dialog_style);
        mPayDialog.setContentView(R.layout.dialog_pay);
        Window window = mPayDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        RelativeLayout payDialogDismissRl = mPayDialog.findViewById(R.id.pay_dialog_dismiss_rl);
        RelativeLayout payDialogWechatRl = (RelativeLayout) mPayDialog.findViewById(R.id.pay_dialog_wechat_rl);
        RelativeLayout payDialogAliPayRl = (RelativeLayout) mPayDialog.findViewById(R.id.pay_dialog_alipay_rl);

        CheckBox payDialogAlipayCb = (CheckBox) mPayDialog.findViewById(R.id.pay_dialog_alipay_cb);
        CheckBox payDialogWechatCb = (CheckBox) mPayDialog.findViewById(R.id.pay_dialog_wechat_cb);

        TextView payDialogCancelTv = mPayDialog.findViewById(R.id.pay_dialog_cancel_tv);
        TextView payDialogPaysumTv = mPayDialog.findViewById(R.id.pay_dialog_paysum_tv);
        payDialogDismissRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only orderType 4 leaves the screen: for example, with orderId "A1" it starts the
                // detail activity with extras orderId="A1" and orderStatue=2. Every other type
                // only closes the sheet.
                if (orderType == 4) {
                    Intent mIntent = new Intent(activity, OrderDetailActvity.class);
                    mIntent.putExtra("orderId", orderId);
                    mIntent.putExtra("orderStatue", 2);
                    mActivity.startActivity(mIntent);
                    // finish() only schedules the end of the activity, so the dismiss that follows
                    // still runs while the activity's window exists.
                    mActivity.finish();
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
        payDialogAliPayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row sets both checkboxes itself, which keeps exactly one of them
                // checked after any row tap.
                payDialogAlipayCb.setChecked(true);
                payDialogWechatCb.setChecked(false);
                paymentStatue = 1;
            }
        });
        payDialogWechatRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialogAlipayCb.setChecked(false);
                payDialogWechatCb.setChecked(true);
                paymentStatue = 2;
            }
        });
        // This handler dispatches on paymentStatue and never dismisses the sheet; it stays open
        // after either payment callback, and nothing happens while the value is still -1.
        payDialogCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paymentStatue == 1) {
                    mPayDialogClick.payAliPayMethod();
                } else if (paymentStatue == 2) {
                    mPayDialogClick.payWechatMethod();
                }
            }
        });
    }

    public Dialog showDialog() {
        mPayDialog.show();
        return mPayDialog;
    }

    public void dismiss() {
        mPayDialog.dismiss();
    }
}
