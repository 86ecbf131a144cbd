/*
 * Shows an AlertDialog with a DatePicker and a 24-hour TimePicker, starting from a formatted
 * string or the current time. Both pickers call back into this object, which rebuilds dateTime and
 * shows it as the dialog title. The positive button copies dateTime into the given EditText and
 * the negative one clears it. The same pattern parses the start string and formats the result, so
 * text written by the dialog can start it again.
 */
package cn.com.pk001.HJKAndroid.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import cn.com.pk001.HJKAndroid.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择对话框：选中的"yyyy年MM月dd日 HH:mm"写入输入框
 */
public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener,
		TimePicker.OnTimeChangedListener {
	private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	private Activity activity;
	private String initDateTime;
	private String dateTime;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private AlertDialog ad;

	/**
	 * @param initDateTime 初始时间，格式"yyyy年MM月dd日 HH:mm"，解析不了时用当前时间
	 */
	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	/**
	 * 弹出对话框，"设置"把选中的时间写入inputDate，"取消"清空它
	 */
	public AlertDialog dateTimePicKDialog(final EditText inputDate) {
		View dateTimeLayout = activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);

		Calendar calendar = Calendar.getInstance();
		if (initDateTime != null) {
			try {
				calendar.setTime(format.parse(initDateTime));
			} catch (ParseException e) {
				//用当前时间
			}
		}
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(this);
		// dateTime is set before any change event, so pressing Set without touching the pickers
		// still writes the start time; the pattern has no seconds.
		dateTime = format.format(calendar.getTime());

		ad = new AlertDialog.Builder(activity).setTitle(dateTime).setView(dateTimeLayout)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						inputDate.setText(dateTime);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						inputDate.setText("");
					}
				}).show();
		return ad;
	}

	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// The date handler ignores its arguments and reads both pickers, so the null and zeros
		// passed here are never used.
		onDateChanged(null, 0, 0, 0);
	}

	/**
	 * 日期或时间改变时更新选中的时间和标题
	 */
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// All values come from the pickers; getMonth is 0-based, as Calendar.set expects.
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
		dateTime = format.format(calendar.getTime());
		// ad is assigned only after show returns, so an event before that updates dateTime but not
		// the title.
		if (ad != null) {
			ad.setTitle(dateTime);
		}
	}
}
