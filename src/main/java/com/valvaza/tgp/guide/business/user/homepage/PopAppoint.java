/*
 * Full-screen booking popup filled from a Guide. It shows the guide's nickname and a total price
 * equal to the unit price times the number of selected days. Taps on the time, traveller-count and
 * scenic fields are forwarded to an OnClickEvent listener, so the host can open its pickers and
 * push the chosen values back through the setters. Submit checks that the time and count labels no
 * longer show their placeholder text, then dismisses and calls OnClickSubmit. Every dismissal
 * resets those three labels, so one booking's choices do not show on the next opening.
 */
package com.valvaza.tgp.guide.business.user.homepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Guide;
import com.valvaza.tgp.guide.business.other.WebViewActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;

/**
 * 预约弹窗
 */

public class PopAppoint extends PopupWindow {


    private FrameLayout appointpopCloseFl;
    private TextView appointpopNameTv;
    private TextView appointpopPriceTv;
    private TextView appointpopNumTv;
    private TextView appointpopTimeTv;
    private TextView appointpopScenicTv;
    private TextView appointpopNoticeTv;
    private TextView appointpopSubmitTv;
    private EditText appointpopMemoEt;

    private View view;
    private OnClickEvent listener;
    private String scenicIdStr;
    private String timeStr;
    private String scenicStr;
    private int dateSize = 0;
    private double price;

    public PopAppoint(final Activity activity, Guide guide) {
        view = activity.getLayoutInflater().inflate(R.layout.pop_guideinfo_consult, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // On older platform versions a PopupWindow only closes on an outside touch when it has a
        // background, which this empty drawable provides.
        setBackgroundDrawable(new BitmapDrawable());
        update();

        appointpopPriceTv = (TextView) view.findViewById(R.id.appointpop_price_tv);
        appointpopNameTv = (TextView) view.findViewById(R.id.appointpop_name_tv);
        appointpopNumTv = (TextView) view.findViewById(R.id.appointpop_num_tv);
        appointpopNoticeTv = (TextView) view.findViewById(R.id.appointpop_notice_tv);
        appointpopMemoEt = (EditText) view.findViewById(R.id.appointpop_memo_et);
        appointpopSubmitTv = (TextView) view.findViewById(R.id.appointpop_submit_tv);
        appointpopTimeTv = (TextView) view.findViewById(R.id.appointpop_time_tv);
        appointpopScenicTv = (TextView) view.findViewById(R.id.appointpop_scenic_tv);

        price = guide.getPrice();
        // dateSize is still 0 here, so the total is 0. Double.toString makes the label read "¥0.0
        // 元" until setTimeStr reformats it as a whole number.
        double totlePrice = price * dateSize;
        appointpopPriceTv.setText("¥" + Double.toString(totlePrice) + " 元");

        appointpopNoticeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("webView", "appointnotice"));
            }
        });
        appointpopCloseFl = (FrameLayout) view.findViewById(R.id.appointpop_close_fl);
        appointpopCloseFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PopAppoint.this != null && PopAppoint.this.isShowing()) {
                    PopAppoint.this.dismiss();
                }
            }
        });
        String name;
        // A null or empty nickname falls back to a placeholder text.
        if (guide.getNickname() == null || guide.getNickname().length() <= 0) {
            name = "暂无昵称显示";
        } else {
            name = guide.getNickname();
        }
        appointpopNameTv.setText(name);
        // Back-key handling on the content view: returning true consumes the key when the popup
        // closes, and other keys pass on.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && PopAppoint.this != null && PopAppoint.this.isShowing()) {
                    PopAppoint.this.dismiss();
                    return true;
                }
                return false;
            }
        });
        appointpopSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A label still showing its placeholder means nothing has been picked. These
                // literals must match what the labels show before a choice, including the text the
                // dismiss listener restores.
                if (appointpopTimeTv.getText().equals("预约时间")) {
                    ToastUtils.showMsg(activity, "请选择预约时间");
                } else if (appointpopNumTv.getText().equals("出行人数")) {
                    ToastUtils.showMsg(activity, "请选择出行人数");
                } else {
                    // Dismissing first runs the dismiss listener, which resets the labels before
                    // OnClickSubmit runs, so the host must use the values it pushed in rather than
                    // read the labels back. The memo is not reset, so getMemo still works there.
                    dismiss();
                    if (listener != null) {
                        listener.OnClickSubmit();
                    }
                }
            }
        });

        // Nothing happens on these taps when no listener is set; the host opens the picker and
        // then calls the matching setter.
        appointpopNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnClickNum();
                }
            }
        });
        appointpopTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnClickTime();
                }
            }
        });
        appointpopScenicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnClickScenic();
                }
            }
        });

        // Only the three choice labels are reset; the memo text, dateSize and the price label keep
        // their values.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                appointpopTimeTv.setText(R.string.order_time);
                appointpopScenicTv.setText(R.string.order_scenic);
                appointpopNumTv.setText(R.string.order_num);
            }
        });
    }

    public void setOnClickEvent(OnClickEvent listener) {
        this.listener = listener;
    }

    /**
     * Toggles the popup: shows it at the bottom of the parent's window, or closes it if it is
     * already showing.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    //设置人数
    public void setTouistNum(String touistNum) {
        if (appointpopNumTv != null) {
            appointpopNumTv.setText(touistNum);
        }

    }

    public void setScenicIdStr(String scenicIdStr) {
        this.scenicIdStr = scenicIdStr;
    }

    public void setScenicStr(String scenicStr) {
        if (appointpopScenicTv != null) {
            appointpopScenicTv.setText(scenicStr);
        }
    }

    /**
     * Stores the day count and recomputes the total, truncating it to a whole number. For example,
     * price 150.5 with date 3 gives 451.5, shown as "¥451 元"; price 300 with date 2 shows "¥600
     * 元".
     */
    public void setTimeStr(String timeStr, int date) {
        if (appointpopTimeTv != null) {
            appointpopTimeTv.setText(timeStr);
            dateSize = date;
            int totlePrice = (int) (price * dateSize);
            appointpopPriceTv.setText("¥" + Integer.toString(totlePrice) + " 元");
        }
    }

    /**
     * Returns the trimmed memo text, or "" when the field is missing.
     */
    public String getMemo() {
        String memo = "";
        if (appointpopMemoEt != null) {
            memo = appointpopMemoEt.getText().toString().trim();
        }
        return memo;
    }

    /**
     * 点击事件回调接口
     */
    public interface OnClickEvent {
        void OnClickTime();

        void OnClickNum();

        void OnClickScenic();

        void OnClickSubmit();
    }
}
