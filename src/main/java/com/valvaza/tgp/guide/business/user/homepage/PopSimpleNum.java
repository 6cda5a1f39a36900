/*
 * Bottom-anchored wheel picker for a count. The constructor fills the wheel with the strings "1"
 * up to max − 1. Confirm passes the wheel's selected string to OnClickEvent.OnClickSubmit and then
 * dismisses, while cancel only dismisses.
 */
package com.valvaza.tgp.guide.business.user.homepage;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 人数选择弹窗
 */

public class PopSimpleNum extends PopupWindow {

    private TextView titleTv;
    private Button cancelBtn;
    private Button submitBtn;
    private WheelView weelView;

    private View view;
    private OnClickEvent listener;
    private String titleStr;
    private List<String> numlist = new ArrayList<>();
    private int maxNum = 99;

    public PopSimpleNum(Activity activity, String title, int max) {
        view = activity.getLayoutInflater().inflate(R.layout.layout_wheelview, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new BitmapDrawable());
        update();
        maxNum = max;
        titleStr = title;
        titleTv = (TextView) view.findViewById(R.id.wheelview_title_tv);
        weelView = (WheelView) view.findViewById(R.id.wheelview);
        cancelBtn = (Button) view.findViewById(R.id.wheelview_cancel_tv);
        submitBtn = (Button) view.findViewById(R.id.wheelview_submit_tv);
        numlist.clear();

        // The loop stops before max, so max itself is never offered. For example, max 5 gives "1"
        // to "4", and max 1 or less gives an empty wheel.
        for (int i = 1; i < max; i++) {
            numlist.add("" + i );
        }
        // The title is fixed here; the title argument is stored but only shown after setTitleStr
        // is called.
        titleTv.setText("人数");
        weelView.setItems(numlist);

        //取消
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //确定
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected item goes to the listener before the popup closes, and the popup
                // closes even when no listener is set.
                if(listener!=null){
                    listener.OnClickSubmit(weelView.getSeletedItem());
                }

                dismiss();
            }
        });
    }

    /**
     * Rebuilds the same list object the constructor gave the wheel with "1" to max − 1, without
     * calling setItems again.
     */
    public void setMaxNum(int max) {
        maxNum = max;
        numlist.clear();
        for (int i = 1; i < maxNum; i++) {
            numlist.add("" + i);
        }
    }

    public void setTitleStr(String title) {
        titleStr = title;
        if (titleTv != null) {
            titleTv.setText(titleStr);
        }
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

    /**
     * 点击事件回调接口
     */
    public interface OnClickEvent {
        void OnClickSubmit(String item);

    }
}
