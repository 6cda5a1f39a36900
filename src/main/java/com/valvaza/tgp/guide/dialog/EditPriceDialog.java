/*
 * Runs a centered dialog in one of two modes chosen by isInput. In input mode it shows a number
 * field and reports the typed text. In the other mode it shows a message and reports a delete
 * confirmation. The constructor sets up the window, shows one of the two layout sections, fills in
 * the title and message, and wires the buttons; showDialog and dismiss then control display.
 * Commit calls exactly one of EditPriceSuccess or commitDelete and then closes, while cancel
 * closes with no callback.
 */
package com.valvaza.tgp.guide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.dialog.click.EditPriceDialogClick;

public class EditPriceDialog {
    private Context mContext;
    private Dialog mEditPriceDialog;
    private EditPriceDialogClick mEditPriceDialogClick;

    public EditPriceDialog(Context context, boolean isInput,String showText, String totleText, EditPriceDialogClick EditPriceDialogClick) {
        this.mContext = context;
        this.mEditPriceDialogClick = EditPriceDialogClick;
        mEditPriceDialog = new Dialog(context, R.style.edit_dialog);
        mEditPriceDialog.setContentView(R.layout.dialog_edit_price);
        Window window = mEditPriceDialog.getWindow();
        // Padding is in pixels; with MATCH_PARENT width this leaves a 100 px side margin on each
        // side.
        window.getDecorView().setPadding(100, 0, 100, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        LinearLayout editPriceDialogNumberLl = (LinearLayout) mEditPriceDialog.findViewById(R.id.edit_price_dialog_number_ll);
        LinearLayout editPriceDialogShowTextLl = (LinearLayout) mEditPriceDialog.findViewById(R.id.edit_price_dialog_show_text_ll);
        TextView editPirceDialogTotleTextTv = (TextView) mEditPriceDialog.findViewById(R.id.edit_price_dialog_totle_tv);
        TextView editPriceDialogShowTextTv = (TextView) mEditPriceDialog.findViewById(R.id.edit_price_dialog_show_text_tv);
        TextView editPriceDialogCancelTv = (TextView) mEditPriceDialog.findViewById(R.id.edit_price_dialog_cancel_tv);
        TextView editPriceDialogCommitTv = (TextView) mEditPriceDialog.findViewById(R.id.edit_price_dialog_commit_tv);
        // The field is read only when commit is tapped, so the listener gets whatever text is
        // there at that moment.
        EditText editPriceDialogNumberEt = (EditText) mEditPriceDialog.findViewById(R.id.edit_price_dialog_number_et);


        // GONE removes the hidden section from layout entirely, so the WRAP_CONTENT height fits
        // only the visible one.
        editPriceDialogNumberLl.setVisibility(isInput ? View.VISIBLE : View.GONE);
        editPriceDialogShowTextLl.setVisibility(isInput ? View.GONE : View.VISIBLE);

        // The message is set in both modes, even though its section is hidden when isInput is
        // true.
        editPriceDialogShowTextTv.setText(showText);
        editPirceDialogTotleTextTv.setText(totleText);
        editPriceDialogCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditPriceDialog.dismiss();
            }
        });
        editPriceDialogCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures isInput from the constructor, so an instance keeps the
                // mode it was built with.
                if(isInput){
                    // The text is passed exactly as typed, possibly empty; parsing it as a number
                    // is left to the listener.
                    mEditPriceDialogClick.EditPriceSuccess(editPriceDialogNumberEt.getText().toString());
                }else{
                    mEditPriceDialogClick.commitDelete();
                }
                // The dialog closes after either callback, so a listener that rejects the input
                // cannot keep it open from here.
                dismiss();
            }
        });
    }

    public Dialog showDialog() {
        mEditPriceDialog.show();
        return mEditPriceDialog;
    }

    public void dismiss() {
        mEditPriceDialog.dismiss();
    }
}
