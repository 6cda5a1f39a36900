/*
 * A minute:second countdown widget. initView inflates the layout, and setTimes loads the starting
 * minutes and seconds into mmin and msecond. Each run() call removes one second through
 * ComputeTime, redraws the two-digit fields and reposts itself on this view one second later. At
 * 00:00 it posts an order-refresh-cancel event on the default EventBus, marks itself finished and
 * stops reposting. Without setTimes both values start at 0, so the first run() finishes at once.
 */
package com.valvaza.tgp.guide.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Counts down minutes and seconds from setTimes. Each run() call ticks once and reschedules itself
 * one second later on this view, until the countdown reaches 00:00.
 */
public class TimeDownView extends RelativeLayout implements Runnable {
    
    private long mhour;   // 小时
    private long mday;    // 天数
    private long mmin;     // 分钟
    private long msecond;  // 秒
    /**
     * Set true by each run() call; otherwise only setRun changes it, and nothing in this class
     * reads it to start or stop ticking.
     */
    private boolean run = false;  // 是否启动了
    /**
     * Becomes true when run() reaches 00:00 and posts the finish event; nothing in this class
     * resets it, so a later setTimes does not clear it.
     */
    private boolean isFinish = false; // 是否完成
    private TextView timedown_day;
    private TextView timedown_hour;
    private TextView timedown_min;
    private TextView timedown_second;
    private TextView tv_timedown;
    private TextView tv_timedown_over;
    private Paint mPaint;
    /**
     * The array exactly as passed to setTimes, which getTimes returns; later changes to it do not
     * alter mmin or msecond, which were copied out.
     */
    private long[] times;
    private LinearLayout ll_timedown;
    private boolean isShowTitle = true;  //默认为展示标题
    
    public TimeDownView(Context context) {
        super(context);
        initView(context);
    }
    
    public TimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public TimeDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    /**
     * Inflates timedown_layout into this RelativeLayout and looks up the container, minute, second
     * and finished-text views that run() updates.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.timedown_layout, this);
        ll_timedown = (LinearLayout) findViewById(R.id.ll_timedown);
        timedown_min = (TextView) findViewById(R.id.timedown_min);
        timedown_second = (TextView) findViewById(R.id.timedown_second);
        tv_timedown_over = (TextView) findViewById(R.id.tv_timedown_over);
        mPaint = new Paint();
    }
    
    /*
     * 是否显示标题,默认为true
     */
    public void setIsShowTitle(boolean isShowTitle) {
        // The flag is always stored, but the title view is hidden only when tv_timedown has been
        // assigned, and initView does not assign it.
        this.isShowTitle = isShowTitle;
        if (!isShowTitle && tv_timedown != null) {
            tv_timedown.setVisibility(GONE);
        }
    }
    
    public long[] getTimes() {
        return times;
    }
    
    /*
     * 设置时间：times[0] 为分钟，times[1] 为秒
     */
    public void setTimes(long[] times) {
        // Takes times[0] as minutes and times[1] as seconds, so the array needs at least two
        // entries. Seconds above 59 are not normalized: {0, 90} counts down 89, 88 and so on to
        // zero.
        this.times = times;
        mmin = times[0];
        msecond = times[1];
    }
    
    /**
     * 倒计时计算
     */
    private void ComputeTime() {
        // Borrows a minute when seconds drop below zero, so 01:00 becomes 00:59. Going past zero
        // clamps: {0, 0} gives -1 s, borrows to -1 min, then resets both to 0.
        msecond--;
        if (msecond < 0) {
            mmin--;
            msecond = 59;
            if (mmin < 0) {
                // 倒计时结束
                mmin = 0;
                msecond = 0;
            }
        }
    }
    
    public boolean isRun() {
        return run;
    }
    
    public void setRun(boolean run) {
        this.run = run;
    }
    
    public boolean isFinish() {
        return isFinish;
    }
    
    @Override
    public void run() {
        run = true;
        // The tick comes before drawing, so setTimes({1, 0}) followed by run() first shows 00:59.
        ComputeTime();
        // Pads single digits with a leading zero so 7 shows as 07; values of 10 or more are
        // printed unchanged.
        if (mmin < 10) {
            timedown_min.setText("0" + mmin);
        } else {
            timedown_min.setText(mmin + "");
        }
        if (msecond < 10) {
            timedown_second.setText("0" + msecond);
        } else {
            timedown_second.setText(msecond + "");
        }
        // Checked after drawing so 00:00 is on screen before the event; returning here skips
        // postDelayed and ends the chain.
        if (msecond <= 0 && mmin == 0) {
            // 倒计时到零时通知，并停止计时
            EventBus.getDefault().post(new EventBusTypeObject(Constants.EVENTBUS_ORDER_REFRESH_CANCEL, ""));
            isFinish = true;
            return;
        } else {
            ll_timedown.setVisibility(VISIBLE);
            tv_timedown_over.setVisibility(GONE);
        }
        // Reposts this same Runnable on the view; each separate outside call to run() starts
        // another chain that also ticks every second.
        postDelayed(this, 1000);
    }
    
}
