/*
 * Wraps an Android Dialog that asks the user to confirm cancelling an order; it is built once in
 * the constructor and then opened or closed through showDialog and dismiss. The constructor
 * inflates the layout, widens the window, and wires two text views: one reports to
 * CancelOrderDialogClick.cancelOrderSure, the other only closes the dialog.
 */
package com.valvaza.tgp.guide.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.dialog.click.CancelOrderDialogClick;

public class CancelOrderDialog {
    private Activity mActivity;
    private Dialog mCancelOrderDialog;
    private CancelOrderDialogClick mCancelOrderDialogClick;

    public CancelOrderDialog(Activity activity, CancelOrderDialogClick CancelOrderDialogClick) {
        this.mActivity = activity;
        mCancelOrderDialogClick = CancelOrderDialogClick;
        mCancelOrderDialog = new Dialog(activity, R.style.edit_dialog);
        mCancelOrderDialog.setContentView(R.layout.dialog_cancel_order);
        Window window = mCancelOrderDialog.getWindow();
        // setPadding takes pixels, so with MATCH_PARENT width this leaves a 100 px gap on each
        // side of the screen.
        window.getDecorView().setPadding(100, 0, 100, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView cancelOrderDialogCancelTv = mCancelOrderDialog.findViewById(R.id.cancel_order_dialog_cancel_tv);
        TextView cancelOrderDialogFinishTv = mCancelOrderDialog.findViewById(R.id.cancel_order_dialog_finish_tv);

        cancelOrderDialogCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, so it stays visible after the callback until
                // the listener or the owner calls dismiss().
                mCancelOrderDialogClick.cancelOrderSure();
            }
        });
        cancelOrderDialogFinishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancelOrderDialog.dismiss();
            }
        });

    }

    /**
     * Returns the underlying Dialog so the caller can work with it directly after showing.
     */
    public Dialog showDialog() {
        mCancelOrderDialog.show();
        return mCancelOrderDialog;
    }

    public void dismiss() {
        mCancelOrderDialog.dismiss();
    }
}
