/* Stand-in for the progress dialog bundled with uCrop (not served here): a spinner with a title. */
package com.yalantis.ucrop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {

    private final TextView titleTv;

    public SweetAlertDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(40, 40, 40, 40);
        root.addView(new ProgressBar(context));
        titleTv = new TextView(context);
        titleTv.setPadding(30, 0, 0, 0);
        root.addView(titleTv);
        setContentView(root);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleTv.setText(text);
        return this;
    }
}
