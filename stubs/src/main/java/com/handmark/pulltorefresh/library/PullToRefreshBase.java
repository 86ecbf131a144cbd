/*
 * A working replacement of the PullToRefresh library's PullToRefreshBase, written for this project
 * (no registry here serves the library). A vertical layout: a header label, the refreshable view,
 * a footer label. Dragging down while the view is at its start (or up at its end, as the Mode
 * allows) shows the pull label, then the release label past a threshold; letting go there shows
 * the refreshing label and calls the listener until onRefreshComplete.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		/**
		 * Only three modes in this stub; the library also has DISABLED and MANUAL_REFRESH_ONLY.
		 */
		PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** The texts of the header and the footer. */
	public class LoadingLayoutProxy {
		public void setPullLabel(CharSequence label) {
			pullLabel = label;
		}

		public void setReleaseLabel(CharSequence label) {
			releaseLabel = label;
		}

		public void setRefreshingLabel(CharSequence label) {
			refreshingLabel = label;
		}

		public void setLastUpdatedLabel(CharSequence label) {
			lastUpdatedLabel = label;
		}
	}

	private final T refreshableView;
	private final TextView header;
	private final TextView footer;
	private final LoadingLayoutProxy proxy = new LoadingLayoutProxy();
	private final int touchSlop;
	private final int threshold;
	private CharSequence pullLabel = "下拉刷新";
	private CharSequence releaseLabel = "释放开始刷新";
	private CharSequence refreshingLabel = "正在加载中";
	private CharSequence lastUpdatedLabel;
	private Mode mode = Mode.PULL_FROM_START;
	/**
	 * Starts true in this stub, while the library starts with scrolling while refreshing turned
	 * off.
	 */
	private boolean scrollingWhileRefreshing = true;
	private boolean refreshing;
	private OnRefreshListener<T> listener;
	private OnRefreshListener2<T> listener2;
	private float downY;
	/** 1 while pulled from the start, -1 from the end, 0 otherwise. */
	private int pullFrom;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		header = newLabel(context);
		footer = newLabel(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(header);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footer);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final LoadingLayoutProxy getLoadingLayoutProxy() {
		return proxy;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setScrollingWhileRefreshingEnabled(boolean allow) {
		scrollingWhileRefreshing = allow;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
		this.listener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener2 = listener;
		this.listener = null;
	}

	/**
	 * Hides the labels at once, where the library scrolls the header back out of sight.
	 */
	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return !scrollingWhileRefreshing;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pullFrom = 0;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			pullFrom = direction(ev.getY() - downY);
			return pullFrom != 0;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return !scrollingWhileRefreshing;
		}
		float dy = ev.getY() - downY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pullFrom = 0;
			return isReadyForPullStart() || isReadyForPullEnd();
		case MotionEvent.ACTION_MOVE:
			if (pullFrom == 0) {
				pullFrom = direction(dy);
			}
			if (pullFrom != 0) {
				show(dy * pullFrom >= threshold ? releaseLabel : pullLabel);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (pullFrom != 0 && dy * pullFrom >= threshold) {
				refresh();
			} else {
				onRefreshComplete();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			onRefreshComplete();
			return true;
		default:
			return true;
		}
	}

	private int direction(float dy) {
		if (dy > touchSlop && mode != Mode.PULL_FROM_END && isReadyForPullStart()) {
			return 1;
		}
		if (dy < -touchSlop && mode != Mode.PULL_FROM_START && isReadyForPullEnd()) {
			return -1;
		}
		return 0;
	}

	private void refresh() {
		refreshing = true;
		show(refreshingLabel);
		if (listener != null) {
			listener.onRefresh(this);
		} else if (listener2 != null && pullFrom > 0) {
			listener2.onPullDownToRefresh(this);
		} else if (listener2 != null) {
			listener2.onPullUpToRefresh(this);
		}
		if (refreshing) {
			show(refreshingLabel);
		}
	}

	private void show(CharSequence label) {
		TextView view = pullFrom > 0 ? header : footer;
		view.setText(TextUtils.isEmpty(lastUpdatedLabel) ? label : label + "\n" + lastUpdatedLabel);
		view.setVisibility(VISIBLE);
	}

	private static TextView newLabel(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		view.setVisibility(GONE);
		return view;
	}
}
