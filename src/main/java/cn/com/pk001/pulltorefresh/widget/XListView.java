/*
 * Adds a header that is shown while refreshing and a footer whose progress bar and hint switch to
 * a loading state. A refresh starts when the user over-scrolls downward at the top. A load starts
 * on a footer click or, with auto-load on, when scrolling stops with the footer visible.
 * mRefreshing and mLoading keep each callback from firing again until the owner calls stopRefresh
 * or stopLoadMore, which also hide the header content or reset the footer.
 */
package cn.com.pk001.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;

/**
 * 可下拉刷新、上拉加载更多的ListView：在顶部继续下拉就刷新；点击底部的"查看更多"或滚动到底部（自动加载时）就加载更多。
 * 刷新、加载完由使用者调用stopRefresh、stopLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private View mHeaderContent;
	private View mFooter;
	private TextView mHeaderTime;
	private View mFooterContent;
	private View mFooterProgress;
	private TextView mFooterHint;
	private IXListViewListener mListener;
	private boolean mPullRefresh = true;
	private boolean mPullLoad = true;
	private boolean mAutoLoad = false;
	private boolean mRefreshing = false;
	private boolean mLoading = false;
	private boolean mFooterAdded = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View header = LayoutInflater.from(context).inflate(R.layout.vw_header, null);
		mHeaderContent = header.findViewById(R.id.header_content);
		mHeaderTime = (TextView) header.findViewById(R.id.header_hint_time);
		// The header is not selectable, but ListView still counts it, so adapter item i sits at
		// list position i + 1.
		addHeaderView(header, null, false);
		mFooter = LayoutInflater.from(context).inflate(R.layout.vw_footer, null);
		mFooterContent = mFooter.findViewById(R.id.footview);
		mFooterProgress = mFooter.findViewById(R.id.footer_progressbar);
		mFooterHint = (TextView) mFooter.findViewById(R.id.footer_hint_text);
		mFooterContent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The list is its own scroll listener. Calling setOnScrollListener from outside would
		// replace it and end auto-load.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只加一次，放在最后
		if (!mFooterAdded) {
			// The flag is set before the add, so each later setAdapter call skips this block.
			mFooterAdded = true;
			addFooterView(mFooter, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mPullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mPullLoad = enable;
		// Hides only the footer's content and leaves the footer view in the list. startLoadMore
		// checks mPullLoad as well, so a click or scroll stop does nothing while this is off.
		mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setAutoLoadEnable(boolean enable) {
		mAutoLoad = enable;
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	/** 头部显示的上次刷新时间 */
	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	public void stopRefresh() {
		mRefreshing = false;
		// The header stays in the list with its content hidden until the next pull shows it again.
		mHeaderContent.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooterProgress.setVisibility(View.GONE);
		mFooterHint.setText("查看更多");
	}

	/**
	 * deltaY is negative when the finger pulls the content down past its top edge. Only
	 * touch-driven over-scroll counts, not a fling, and position 0 means the header row is on
	 * screen.
	 */
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
			int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
			boolean isTouchEvent) {
		// 手指在顶部继续往下拉
		if (isTouchEvent && deltaY < 0 && getFirstVisiblePosition() == 0 && mPullRefresh
				&& !mRefreshing) {
			// The flag is set before the callback, so the many over-scroll events of one pull
			// start only one refresh.
			mRefreshing = true;
			mHeaderContent.setVisibility(View.VISIBLE);
			if (mListener != null) {
				mListener.onRefresh();
			}
		}
		// Always passed on to ListView, so its own over-scroll behaviour stays the same.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
				scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
	}

	private void startLoadMore() {
		// With loading off or a load already running, clicks and scroll stops are ignored.
		if (!mPullLoad || mLoading) {
			return;
		}
		mLoading = true;
		mFooterProgress.setVisibility(View.VISIBLE);
		mFooterHint.setText("正在加载...");
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	/**
	 * getCount includes the header and the footer, so the check holds only when the footer row is
	 * visible. For example, 20 items give a count of 22, and the load starts when
	 * getLastVisiblePosition is 21.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 自动加载：用户滚动停在底部时
		if (mAutoLoad && scrollState == SCROLL_STATE_IDLE
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	/**
	 * Both callbacks run on the UI thread. The owner must call stopRefresh or stopLoadMore when it
	 * is done, or no further refresh or load can start.
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
