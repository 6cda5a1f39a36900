/*
 * Shows a modal dialog for entering one service price, following the same flow as
 * SetAllPriceDialog but without the explanatory note. The confirm button checks the trimmed input,
 * passes it to the OnClickEvent registered through setSubmitEvent, then dismisses the dialog. The
 * cancel button only dismisses it and never finishes the host activity.
 */
package com.valvaza.tgp.guide.business.calendar;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.ToastUtils;

public class SetPartPriceDialog extends DialogFragment {

    public interface OnClickEvent {

        void onSubmit(String price);
    }

    private OnClickEvent listener;
    private Dialog builder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        builder = new Dialog(getActivity(), R.style.dialog);
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.pop_setprice, null);
        TextView setpriceTv = (TextView) rootView.findViewById(R.id.pop_setprice_ok_tv);
        TextView cancelTv = (TextView) rootView.findViewById(R.id.pop_setprice_cancel_tv);
        // Declared final so the click listener below can read the field's current text when the
        // user clicks.
        final EditText priceEt = (EditText) rootView.findViewById(R.id.pop_set_price_et);
        setpriceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = priceEt.getText().toString().trim();
                // Blank or whitespace-only input shows the missing-price toast, and input that
                // trims to exactly "0" shows the greater-than-zero toast. Anything else is
                // submitted as the trimmed string, so " 120 " becomes "120".
                if (price == null || price.equals("")) {
                    ToastUtils.showMsg(getActivity(), "您还未填写服务价格");
                } else if (price.equals("0")) {
                    ToastUtils.showMsg(getActivity(), "请输入大于0的金额");
                } else {
                    // If setSubmitEvent was never called, the click is ignored and the dialog
                    // stays open.
                    if (listener != null) {
                        listener.onSubmit(priceEt.getText().toString().trim());
                        dismiss();

                    }
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        builder.setContentView(rootView);
        // Taps outside the dialog do not dismiss it.
        builder.setCanceledOnTouchOutside(false);
        return builder;
    }

    public void setSubmitEvent(OnClickEvent listener) {
        this.listener = listener;
    }
}
