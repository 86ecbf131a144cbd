/*
 * A working replacement of the ToggleButton library's on/off switch (com.zcw.togglebutton), written
 * for this project (no registry here serves it). A rounded track, green when on and grey when off,
 * with a white spot at the on or off end; a tap flips it and calls OnToggleChanged.onToggle.
 */
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

	public interface OnToggleChanged {
		void onToggle(boolean on);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	private boolean toggleOn;
	private OnToggleChanged listener;

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Colours are fixed in onDraw, and attrs only reach View; the library reads its on, off and
	 * spot colours from them.
	 */
	public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClickable(true);
	}

	public void setOnToggleChanged(OnToggleChanged listener) {
		this.listener = listener;
	}

	/**
	 * The switch flips at once, where the library animates the spot across the track.
	 */
	public void toggle() {
		toggleOn = !toggleOn;
		invalidate();
		if (listener != null) {
			listener.onToggle(toggleOn);
		}
	}

	@Override
	public boolean performClick() {
		toggle();
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		float w = getWidth();
		track.set(0, 0, w, h);
		paint.setColor(toggleOn ? 0xff4ebb7f : 0xffdadbda);
		canvas.drawRoundRect(track, h / 2, h / 2, paint);
		paint.setColor(0xffffffff);
		canvas.drawCircle(toggleOn ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
	}
}
