/*
 * Builds a date-time picker from five WheelViews found in a given view, each backed by a
 * NumericAdapter range. The wheels hold zero-based indices, so the year is offset by START_YEAR
 * and month and day by one; getTime adds these offsets back. A listener on the year and month
 * wheels resizes the day wheel to the chosen month. screenheight must be set before
 * initDateTimePicker to change the text size, and type 1 hides hours and minutes and leaves them
 * out of getTime.
 */
package cn.com.pk001.HJKAndroid.fragment;

import android.view.View;

import cn.com.pk001.HJKAndroid.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间滚轮（布局timepicker）：年、月、日、时、分五个WheelView
 */
public class WheelMain {
	private static final int START_YEAR = 1900, END_YEAR = 2100;
	private View view;
	private WheelView wv_year, wv_month, wv_day, wv_hours, wv_mins;
	/** 屏幕高度（像素），决定滚轮文字大小 */
	public int screenheight;
	// 1：只选日期，不显示时、分
	private int type;

	public WheelMain(View view, int type) {
		this.view = view;
		this.type = type;
	}

	/**
	 * @param month 0-11，与Calendar.MONTH相同
	 * @param day 1-31
	 */
	public void initDateTimePicker(int year, int month, int day, int h, int m) {
		wv_year = initWheel(R.id.year, START_YEAR, END_YEAR, "年", year - START_YEAR);
		wv_month = initWheel(R.id.month, 1, 12, "月", month);
		// daysOf takes the month as 0–11, as Calendar does, which is exactly the month wheel's
		// index; year 2024 with month 1 gives 29.
		wv_day = initWheel(R.id.day, 1, daysOf(year, month), "日", day - 1);
		wv_hours = initWheel(R.id.hour, 0, 23, "时", h);
		wv_mins = initWheel(R.id.min, 0, 59, "分", m);
		if (type == 1) {
			wv_hours.setVisibility(View.GONE);
			wv_mins.setVisibility(View.GONE);
		}
		// 年、月变化时，日的天数跟着变
		OnWheelChangedListener listener = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// A new day adapter keeps the day index, and setAdapter clamps it: day 31 of
				// January becomes 29 when a leap-year February is chosen.
				wv_day.setAdapter(new NumericAdapter(1, daysOf(wv_year.getCurrentItem()
						+ START_YEAR, wv_month.getCurrentItem())));
			}
		};
		wv_year.addChangingListener(listener);
		wv_month.addChangingListener(listener);
	}

	private WheelView initWheel(int id, int min, int max, String label, int current) {
		WheelView wheel = (WheelView) view.findViewById(id);
		wheel.setAdapter(new NumericAdapter(min, max));
		wheel.setCyclic(id != R.id.year);
		wheel.setLabel(label);
		wheel.setCurrentItem(current);
		if (screenheight > 0) {
			// The integer division comes first: a 1920-pixel screen gives 19 × 3 = 57 px and a
			// 1280-pixel one gives 36.
			wheel.textSize = screenheight / 100 * 3;
		}
		return wheel;
	}

	private static int daysOf(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 选中的时间："yyyy-MM-dd"，显示时、分时再加" HH:mm"
	 */
	public String getTime() {
		String date = String.format(Locale.US, "%d-%02d-%02d", wv_year.getCurrentItem()
				+ START_YEAR, wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
		if (type == 1) {
			return date;
		}
		return date + String.format(Locale.US, " %02d:%02d", wv_hours.getCurrentItem(),
				wv_mins.getCurrentItem());
	}

	/**
	 * min到max的整数
	 */
	private static class NumericAdapter implements WheelAdapter {
		private int min, max;

		NumericAdapter(int min, int max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public int getItemsCount() {
			return max - min + 1;
		}

		@Override
		public String getItem(int index) {
			return String.valueOf(min + index);
		}

		@Override
		public int getMaximumLength() {
			return String.valueOf(max).length();
		}
	}
}
