/*
 * Drives five WheelViews in the given layout as a date-time picker. initDateTimePicker finds the
 * wheels, installs numeric adapters and sets the start values before adding change listeners, so
 * the setup fires no callbacks. Year and month changes rebuild the day wheel's range before
 * notifying. Any change builds a Calendar and a dotted time string for the listener. getTime and
 * getHours read the wheels directly and so need initDateTimePicker to have run. screenheight must
 * be set before that call to affect the text size.
 */
package com.valvaza.tgp.guide.view.wheel;

import android.view.View;

import com.valvaza.tgp.guide.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 年/月/日/时/分 五个滚轮组成的时间选择器。view中需含 layout_timepicker 里的五个WheelView
 */
public class WheelMain {

	/**
	 * 111 years in all; the year index is year - START_YEAR.
	 */
	private static final int START_YEAR = 1990, END_YEAR = 2100;

	private View view;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hours;
	private WheelView wv_mins;
	/**
	 * 屏幕高度（像素），决定滚轮文字大小
	 */
	public int screenheight;
	/**
	 * When false, the hour and minute wheels are hidden and left out of the time.
	 */
	private boolean hasSelectTime;
	private DateSelectedListener dateSelectedListener;

	/**
	 * 选择变化时回调，time 形如 "yyyy.MM.dd HH:mm"
	 */
	public interface DateSelectedListener {
		void dateSelected(String time, Date date);
	}

	public WheelMain(View view, boolean hasSelectTime) {
		this.view = view;
		this.hasSelectTime = hasSelectTime;
	}

	public void setOnDateSelectedListener(DateSelectedListener listener) {
		this.dateSelectedListener = listener;
	}

	/**
	 * month 从0开始（同Calendar.MONTH）
	 */
	public void initDateTimePicker(int year, int month, int day, int h, int m) {
		wv_year = (WheelView) view.findViewById(R.id.wheel_year);
		wv_month = (WheelView) view.findViewById(R.id.wheel_month);
		wv_day = (WheelView) view.findViewById(R.id.wheel_day);
		wv_hours = (WheelView) view.findViewById(R.id.wheel_hour);
		wv_mins = (WheelView) view.findViewById(R.id.wheel_min);

		wv_year.setAdapter(new NumericAdapter(START_YEAR, END_YEAR));
		wv_year.setLabel("年");
		// A year outside the range gives an out-of-range index, which the non-cyclic year wheel
		// ignores.
		wv_year.setCurrentItem(year - START_YEAR);
		wv_month.setAdapter(new NumericAdapter(1, 12));
		wv_month.setCyclic(true);
		wv_month.setLabel("月");
		// Month indexes 0..11 show as "01".."12".
		wv_month.setCurrentItem(month);
		wv_day.setCyclic(true);
		wv_day.setLabel("日");
		// The day adapter must exist before setCurrentItem; with no items the wheel ignores the
		// index.
		updateDays();
		wv_day.setCurrentItem(day - 1);
		wv_hours.setAdapter(new NumericAdapter(0, 23));
		wv_hours.setCyclic(true);
		wv_hours.setLabel("时");
		wv_hours.setCurrentItem(h);
		wv_mins.setAdapter(new NumericAdapter(0, 59));
		wv_mins.setCyclic(true);
		wv_mins.setLabel("分");
		wv_mins.setCurrentItem(m);
		wv_hours.setVisibility(hasSelectTime ? View.VISIBLE : View.GONE);
		wv_mins.setVisibility(hasSelectTime ? View.VISIBLE : View.GONE);

		if (screenheight > 0) {
			// A screen height of 1920 gives a 48px text size.
			float textSize = screenheight / 100f * 2.5f;
			wv_year.setTextSize(textSize);
			wv_month.setTextSize(textSize);
			wv_day.setTextSize(textSize);
			wv_hours.setTextSize(textSize);
			wv_mins.setTextSize(textSize);
		}

		OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
				notifySelected();
			}
		};
		OnWheelChangedListener notifier = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				notifySelected();
			}
		};
		// Listeners are attached only after the initial values are set.
		wv_year.addChangingListener(dayUpdater);
		wv_month.addChangingListener(dayUpdater);
		wv_day.addChangingListener(notifier);
		wv_hours.addChangingListener(notifier);
		wv_mins.addChangingListener(notifier);
	}

	// 按所选年月调整日的范围
	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// clear drops leftover time fields; day 1 is valid in any month.
		calendar.set(START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1);
		// For example, February in a leap year gives 29.
		int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int current = wv_day.getCurrentItem();
		wv_day.setAdapter(new NumericAdapter(1, maxDay));
		// Day 31 (index 30) moved into a 30-day month becomes index 29.
		if (current >= maxDay) {
			wv_day.setCurrentItem(maxDay - 1);
		}
	}

	private void notifySelected() {
		if (dateSelectedListener == null) {
			return;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// Hours and minutes are 0 when the time wheels are hidden.
		calendar.set(START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem(), wv_day.getCurrentItem() + 1,
				hasSelectTime ? wv_hours.getCurrentItem() : 0, hasSelectTime ? wv_mins.getCurrentItem() : 0);
		// Only the first two colons, those of the date, become dots; the HH:mm colon stays.
		String time = getTime().toString().replaceFirst(":", ".").replaceFirst(":", ".");
		dateSelectedListener.dateSelected(time, calendar.getTime());
	}

	/**
	 * "yyyy:MM:dd HH:mm"（无时间选择时为 "yyyy:MM:dd"）
	 */
	public StringBuffer getTime() {
		StringBuffer sb = new StringBuffer();
		sb.append(START_YEAR + wv_year.getCurrentItem()).append(":")
				.append(pad(wv_month.getCurrentItem() + 1)).append(":")
				.append(pad(wv_day.getCurrentItem() + 1));
		if (hasSelectTime) {
			sb.append(" ").append(getHours());
		}
		return sb;
	}

	/**
	 * "HH:mm"
	 */
	public String getHours() {
		return pad(wv_hours.getCurrentItem()) + ":" + pad(wv_mins.getCurrentItem());
	}

	private static String pad(int value) {
		// Single digits get a leading zero, so 7 becomes "07".
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	// min..max 的整数
	private static class NumericAdapter implements WheelAdapter {
		private final int min, max;

		NumericAdapter(int min, int max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public int getItemsCount() {
			// The range is inclusive, so 1..12 gives 12 items.
			return max - min + 1;
		}

		@Override
		public String getItem(int index) {
			// For example, 0..59 at index 5 gives "05"; out of range gives null, which WheelView
			// skips when drawing.
			return index >= 0 && index < getItemsCount() ? pad(min + index) : null;
		}

		@Override
		public int getMaximumLength() {
			// 1990..2100 gives 4.
			return Math.max(String.valueOf(max).length(), String.valueOf(min).length());
		}
	}
}
