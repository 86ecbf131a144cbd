/*
 * A working replacement of the SlidingMenu library's SlidingMenu, written for this project (no
 * registry here serves the library). attachToActivity lays this view over the activity's content,
 * so the activity's findViewById finds the views of the layout given to setMenu. The menu stands at
 * the side set by setMode, leaving the behind offset free; toggle, showMenu and showContent show
 * and hide it, and a tap on the free strip hides it. Touch mode and shadow are kept as set: the
 * menu opens by these calls only, not by a swipe.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;
	public static final int SLIDING_CONTENT = 1;
	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	private final FrameLayout behind;
	private int mode = LEFT;
	private int behindOffset;
	private int touchModeAbove = TOUCHMODE_FULLSCREEN;
	private int shadowDrawable;
	private int shadowWidth;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setClickable(true);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBackgroundColor(0x66000000);
		setOnClickListener(v -> showContent());
		setVisibility(GONE);
	}

	/**
	 * slideStyle is ignored, and this view is laid over the content view; the library instead
	 * moves the content into the menu view so that it slides aside.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutRes) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, behind, true);
	}

	public void setMode(int mode) {
		this.mode = mode;
		placeMenu();
	}

	public void setBehindOffset(int offset) {
		behindOffset = offset;
		placeMenu();
	}

	public void setBehindOffsetRes(int resId) {
		setBehindOffset(getResources().getDimensionPixelSize(resId));
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = resId;
	}

	public void setShadowWidth(int width) {
		shadowWidth = width;
	}

	public boolean isMenuShowing() {
		return getVisibility() == VISIBLE;
	}

	/**
	 * The menu appears at once, with none of the slide animation the library's showMenu plays.
	 */
	public void showMenu() {
		bringToFront();
		setVisibility(VISIBLE);
	}

	public void showContent() {
		setVisibility(GONE);
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	private void placeMenu() {
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT);
		if (mode == RIGHT) {
			lp.leftMargin = behindOffset;
		} else {
			lp.rightMargin = behindOffset;
		}
		behind.setLayoutParams(lp);
	}
}
