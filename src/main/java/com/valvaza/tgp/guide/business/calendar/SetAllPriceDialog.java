/*
 * Shows a modal dialog where the user enters one service price, above a fixed three-point note
 * whose inline link is coloured and made clickable. The confirm button checks the trimmed text,
 * hands it to the registered OnClickEvent and then closes the dialog. The cancel button closes the
 * dialog, and also finishes the host activity when setHadSetPrice(false) was called. Callers
 * should set the listener and the flag before the user clicks, because both are read only at click
 * time.
 */
package com.valvaza.tgp.guide.business.calendar;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.NoLineClickSpan;

public class SetAllPriceDialog extends DialogFragment {

    /**
     * Defaults to true, so cancelling only closes the dialog unless setHadSetPrice(false) was
     * called.
     */
    private boolean hadSetPrice = true;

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
        // The dialog is built here, not in onCreateView, which just delegates to the superclass.
        builder = new Dialog(getActivity(), R.style.dialog);
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.pop_setallprice, null);
        TextView titleTv = (TextView) rootView.findViewById(R.id.pop_setprice_title_tv);
        TextView setpriceTv = (TextView) rootView.findViewById(R.id.pop_setprice_ok_tv);
        TextView cancelTv = (TextView) rootView.findViewById(R.id.pop_setprice_cancel_tv);
        TextView serviceTv = (TextView) rootView.findViewById(R.id.pop_service_tv);
        Spannable spannable = new SpannableString("1.服务内容：包括向导服务、徒步向导服务、机场接送服务、单项活动、一日游等；\n" +
                "2.服务时间为每天9小时（含一小时用餐时间），详情请查看《费用说明》；\n" +
                "3.此处设置的服务费为30天内的服务价格，若30天后无修改，将延续此服务价格;");
        // The colour span and the click span cover the same range, from index 67 up to but not
        // including 73, so both pairs of indices must change together if the note text changes.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_theme)), 67, 73, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new NoLineClickSpan(getActivity())
                , 67, 73, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceTv.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass taps on to the click span.
        serviceTv.setMovementMethod(LinkMovementMethod.getInstance());
        final EditText priceEt = (EditText) rootView.findViewById(R.id.pop_set_price_et);
        setpriceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = priceEt.getText().toString().trim();
                // Input of only spaces trims to empty and gets the missing-price toast; input that
                // trims to exactly "0" gets the greater-than-zero toast.
                if (price == null || price.equals("")) {
                    ToastUtils.showMsg(getActivity(), "您还未填写服务价格");
                } else if (price.equals("0")) {
                    ToastUtils.showMsg(getActivity(), "请输入大于0的金额");
                } else {
                    // If no listener is registered, a valid price is not delivered and the dialog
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
                if (hadSetPrice) {
                    dismiss();
                } else {
                    dismiss();
                    getActivity().finish();
                }
            }
        });
        builder.setContentView(rootView);
        builder.setCanceledOnTouchOutside(false);
        return builder;
    }

    public void setSubmitEvent(OnClickEvent listener) {
        this.listener = listener;
    }

    public void setHadSetPrice(boolean hadSetPrice) {
        this.hadSetPrice = hadSetPrice;
    }
}
