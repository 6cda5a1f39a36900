/*
 * Builds a confirm dialog once in the constructor, filling in the caller's title and message and
 * wiring two buttons; callers then use showDialog and dismiss. Cancel only closes the dialog.
 * Commit calls ChooseCommonClick.commitClick first and closes afterwards, so the listener runs
 * while the dialog is still on screen.
 */
package com.valvaza.tgp.guide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.dialog.click.ChooseCommonClick;

/**
 * Yes/no dialog with a title and a message. Only the commit button reports back
 * through ChooseCommonClick.
 */
public class ChooseCommonDialog {
    private Context mContext;
    private Dialog mChooseCommonDialog;
    private ChooseCommonClick mChooseCommonClick;

    public ChooseCommonDialog(Context context, String title, String message, ChooseCommonClick ChooseCommonClick) {
        this.mContext = context;
        mChooseCommonClick = ChooseCommonClick;
        mChooseCommonDialog = new Dialog(context, R.style.edit_dialog);
        mChooseCommonDialog.setContentView(R.layout.dialog_choose_common);
        Window window = mChooseCommonDialog.getWindow();
        // Padding is in pixels; combined with the MATCH_PARENT width below, it gives a centered
        // dialog with a 100 px margin on each side.
        window.getDecorView().setPadding(100, 0, 100, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // All four IDs must exist in dialog_choose_common; findViewById returns null for a missing
        // one, and the setText or setOnClickListener call below would then throw.
        TextView chooseCommonDialogTotleTextTv = (TextView) mChooseCommonDialog.findViewById(R.id.choose_common_dialog_totle_tv);
        TextView chooseCommonDialogShowTextTv = (TextView) mChooseCommonDialog.findViewById(R.id.choose_common_dialog_showtext_tv);
        TextView chooseCommonDialogCancelTv = (TextView) mChooseCommonDialog.findViewById(R.id.choose_common_dialog_cancel_tv);
        TextView chooseCommonDialogCommitTv = (TextView) mChooseCommonDialog.findViewById(R.id.choose_common_dialog_commit_tv);

        // Both strings go straight into the TextViews, and a null string shows as empty text.
        chooseCommonDialogTotleTextTv.setText(title);
        chooseCommonDialogShowTextTv.setText(message);
        chooseCommonDialogCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        chooseCommonDialogCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss comes after the callback, so if commitClick throws, the dialog stays
                // open.
                mChooseCommonClick.commitClick();
                dismiss();
            }
        });
    }

    public Dialog showDialog() {
        mChooseCommonDialog.show();
        return mChooseCommonDialog;
    }

    public void dismiss() {
        mChooseCommonDialog.dismiss();
    }
}
