/*
 * Shows a full-width sheet at the bottom of the screen that lets the user pick one of two text
 * options and report the choice. selectDialogItem holds the current pick and drives both the
 * highlight and the result. The constructor seeds it from selectItem and colors the options.
 * Tapping an option updates the field and the colors. Commit passes the chosen option's text to
 * ChooseDialogClick.onClickResult and then closes. Cancel closes without any callback.
 */
package com.valvaza.tgp.guide.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.dialog.click.ChooseDialogClick;

public class ChooseDialog {
    private ChooseDialogClick mChooseDialogClick;
    private Activity mActivity;
    private Dialog mChooseDialog;
    /**
     * 1 means item one and 2 means item two; the constructor accepts any int, and only a tap on an
     * option forces it to 1 or 2.
     */
    private int selectDialogItem;

    private TextView mChooseDialogTitleTv;
    private TextView mChooseDialogCancelTv;
    private TextView mChooseDialogCommitTv;
    private TextView mChooseDialogItemOneTv;
    private TextView mChooseDialogItemTwoTv;


    public ChooseDialog(Activity activity, String title, String itemOne, String itemTwo, int selectItem, ChooseDialogClick ChooseDialogClick) {
        this.mActivity = activity;
        this.selectDialogItem = selectItem;
        mChooseDialogClick = ChooseDialogClick;
        mChooseDialog = new Dialog(activity, R.style.edit_dialog);
        mChooseDialog.setContentView(R.layout.dialog_choose);
        Window window = mChooseDialog.getWindow();
        // Gravity.BOTTOM with zero decor padding and MATCH_PARENT width pins the dialog edge to
        // edge along the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        mChooseDialogTitleTv = mChooseDialog.findViewById(R.id.choose_dialog_title_tv);
        mChooseDialogCancelTv = mChooseDialog.findViewById(R.id.choose_dialog_cancel_tv);
        mChooseDialogCommitTv = mChooseDialog.findViewById(R.id.choose_dialog_commit_tv);
        mChooseDialogItemOneTv = mChooseDialog.findViewById(R.id.choose_dialog_itemone_tv);
        mChooseDialogItemTwoTv = mChooseDialog.findViewById(R.id.choose_dialog_itemtwo_tv);

        mChooseDialogTitleTv.setText(title);
        mChooseDialogItemOneTv.setText(itemOne);
        mChooseDialogItemTwoTv.setText(itemTwo);
        // The highlight test checks only for 1, so any other starting value, such as 0 or 2,
        // colors item two with app_theme and item one black.
        mChooseDialogItemOneTv.setTextColor(selectDialogItem == 1 ? activity.getResources().getColor(R.color.app_theme) : activity.getResources().getColor(R.color.black));
        mChooseDialogItemTwoTv.setTextColor(selectDialogItem == 1 ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.app_theme));

        mChooseDialogCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseDialog.dismiss();
            }
        });
        mChooseDialogItemOneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an option only changes the selection and its colors; nothing is reported
                // until commit is pressed.
                selectDialogItem = 1;
                mChooseDialogItemOneTv.setTextColor(activity.getResources().getColor(R.color.app_theme));
                mChooseDialogItemTwoTv.setTextColor(activity.getResources().getColor(R.color.black));
            }
        });
        mChooseDialogItemTwoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialogItem = 2;
                mChooseDialogItemOneTv.setTextColor(activity.getResources().getColor(R.color.black));
                mChooseDialogItemTwoTv.setTextColor(activity.getResources().getColor(R.color.app_theme));
            }
        });

        mChooseDialogCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A callback fires only for 1 or 2; if the dialog opened with, say, selectItem 0
                // and no option was tapped, commit just closes it with no result.
                if (selectDialogItem == 1) {
                    // The result is the option's displayed text, which is the itemOne string
                    // passed to the constructor.
                    mChooseDialogClick.onClickResult(mChooseDialogItemOneTv.getText().toString());
                } else if (selectDialogItem == 2) {
                    mChooseDialogClick.onClickResult(mChooseDialogItemTwoTv.getText().toString());
                }
                // The dismiss runs for every branch, including the one that sends no result.
                dismiss();
            }
        });
    }

    public Dialog showDialog() {
        mChooseDialog.show();
        return mChooseDialog;
    }

    public void dismiss() {
        mChooseDialog.dismiss();
    }


}
