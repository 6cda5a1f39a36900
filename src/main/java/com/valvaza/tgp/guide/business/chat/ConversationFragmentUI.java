/*
 * Adjusts the IM SDK's conversation list UI through overridden hooks. Pull-to-refresh is off, the
 * title view is hidden and heads are drawn with rounded corners. The list uses the app's main
 * background colour, and an empty list shows a blank centred text view.
 */
package com.valvaza.tgp.guide.business.chat;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.valvaza.tgp.guide.R;

public class ConversationFragmentUI extends IMConversationListUI {
	private final int[] viewTypeArray = new int[] {0};
	public ConversationFragmentUI(Pointcut target) {
		super(target);
	}

	/**
     * 是否需要调用加载更多接口
     */
    @Override
    public boolean getPullToRefreshEnabled() {
        return false;
    }

    @Override
    public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater layoutInflater) {

        return super.getCustomConversationListTitle(fragment, context, layoutInflater);
    }

    /*
     *  对话框背景色
     */
    @Override
    public int getCustomBackgroundResId() {

        return R.color.app_mainback;
    }

    /*
     * 会话为空时默认提示
     */
    @Override
    public View getCustomEmptyViewInConversationUI(Context context) {
        // The empty view has no text, so an empty list shows nothing visible; the size of 18 is in
        // scaled pixels, the default unit for TextView.
        TextView tv = new TextView(context);
        tv.setText("");
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(18);
        return tv;
    }

    /*
     * 是否需要圆角头像
     */
    @Override
    public boolean isNeedRoundRectHead() {

        return true;
    }

    /**
     * 是否删除title
     */
    @Override
    public boolean needHideTitleView(Fragment fragment) {

        return true;
    }

	/**
	 * Plain holder for one row's icon, title, description and time views, with no behaviour of its
	 * own.
	 */
	public static class ViewHolder {
        ImageView icon;
        TextView title;
        TextView desc;
        TextView time;
    }

	/**
	 * These fields are annotated for ButterKnife, which fills each one from the view with the
	 * given id only when a binding call is made on this object.
	 */
	@BindView(R.id.head_iamge_point)
	RelativeLayout headIamgePoint;
	@BindView(R.id.image)
	ImageView image;
	@BindView(R.id.message_red_point)
	ImageView messageRedPoint;
	@BindView(R.id.message_item_title)
	TextView messagItemTitle;
	@BindView(R.id.system_notify_time)
	TextView systemNotifyTime;
	@BindView(R.id.desc)
	TextView desc;
	@BindView(R.id.message_system_rl)
	RelativeLayout messageSystemRl;
}
