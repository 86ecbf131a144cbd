/*
 * Counts a button down: start makes the button unclickable, and each tick shows the text followed
 * by the seconds left. On finish the plain text returns and the optional listener is called.
 * Making the button clickable again is left to the listener or caller.
 */
package cn.com.pk001.HJKAndroid.fragment;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时：开始后按钮不可点，显示剩余秒数，结束后恢复文字并通知监听者
 */
public class CountDownButtonHelper {
	private CountDownTimer countDownTimer;
	private OnFinishListener listener;
	private Button button;

	/**
	 * @param button 倒计时的按钮
	 * @param text 倒计时时显示在秒数前面的文字
	 * @param seconds 总秒数
	 * @param step 每隔几秒刷新一次
	 */
	public CountDownButtonHelper(final Button button, final String text, int seconds, int step) {
		this.button = button;
		countDownTimer = new CountDownTimer(seconds * 1000L, step * 1000L - 10) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Adding 15 ms before dividing keeps a slightly early tick from rounding down;
				// with 60 seconds, a first tick at 59 998 ms shows 60 rather than 59.
				button.setText(text + "(" + (millisUntilFinished + 15) / 1000 + "秒)");
			}

			@Override
			public void onFinish() {
				button.setText(text);
				if (listener != null) {
					listener.finish();
				}
			}
		};
	}

	public void start() {
		button.setClickable(false);
		countDownTimer.start();
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	public interface OnFinishListener {
		void finish();
	}
}
