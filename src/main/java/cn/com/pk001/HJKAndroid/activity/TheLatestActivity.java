/*
 * Shows a pull-to-refresh list of ranking entries fetched over HTTP, chosen by seven TextView tabs
 * and by OutDoorActivity's up/down buttons. Each HTTP fetch runs on a new thread in four steps:
 * check connectivity, send a GET to UIUtils.OutdoorRankingUI with itemcode, sorttype and timetype
 * parameters, parse the reply with the RankingsInfo parser paired to that item code, and assign
 * the result to the shared list field. A non-empty result sends MSG_SUCCESS to handler, which
 * rebuilds the adapter; failures post toasts through the same handler. Clicking a tab rebinds both
 * buttons to that tab's item code. Pull gestures run GetDataTask, which merges into list and ends
 * the refresh.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.TheLatestAdapter;
import cn.com.pk001.HJKAndroid.bean.RankingsBean;
import cn.com.pk001.HJKAndroid.info.RankingsInfo;
import cn.com.pk001.HJKAndroid.utils.MyUtils_Http;
import cn.com.pk001.HJKAndroid.utils.UIUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A support-library Fragment. The static view fields are overwritten by every onCreateView, so
 * they always refer to the views of the most recently created instance.
 */
public class TheLatestActivity extends Fragment {
	/**
	 * The pull-to-refresh wrapper found in initView. listView is the ListView it contains, and its
	 * refresh callbacks are registered in setListener.
	 */
	private PullToRefreshListView mPullToRefreshListView;
	/**
	 * The inner ListView of mPullToRefreshListView. The handler installs each new adapter on it
	 * through this static reference rather than through the wrapper.
	 */
	public static ListView listView;
	/**
	 * The seven tab views, in this order: text_zhishu, text_pm2_5, text_pm10, text_o3, text_so2,
	 * text_n02, text_co. Exactly one has the canshuxuanzhong drawable and white text at a time;
	 * the rest get a white background and black text.
	 */
	public static TextView view1,view2,view3,view4,view5,view6,view7;
	/**
	 * Set to true by a pull-down and to false by a pull-up. onPostExecute reads it to decide
	 * whether the task's result is inserted at the front of list or appended at the end.
	 */
	private boolean isUp;
	/**
	 * Replaced on every MSG_SUCCESS and notified in onPostExecute. It stays null until the first
	 * successful fetch has been handled.
	 */
	private TheLatestAdapter adapter;
	/**
	 * Values for Message.what read by handler. MSG_FAILURE shows a toast and MSG_SUCCESS rebuilds
	 * the adapter; any other value is ignored.
	 */
	public static final int MSG_FAILURE = 0;
	public static final int MSG_SUCCESS = 1;
	/**
	 * Shared by the worker threads and the handler thread. Each fetch replaces the whole reference
	 * with the parser's result, and GetDataTask adds into whatever list is current. A parser that
	 * returns null or an empty list still overwrites this field, even though no MSG_SUCCESS
	 * follows.
	 */
	private List<RankingsBean> list = new ArrayList<RankingsBean>();
	/**
	 * Taken from the inflated view in onCreateView. The worker threads use it for the connectivity
	 * check and every toast, so it must be set before any click or pull can happen.
	 */
	private Context mContext;
	/**
	 * A Handler built with no Looper argument is bound to the Looper of the thread that constructs
	 * the fragment. That thread runs every adapter change and toast the worker threads hand over.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Routes on msg.what. The worker threads only send MSG_SUCCESS; they deliver failure
			// toasts as posted Runnables, which this method does not see.
			switch (msg.what) {
			case MSG_FAILURE:
				// The toast text means "Failed to get data!".
				Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
				break;
			// MSG_SUCCESS is the message every loader sends after a non-empty parse. Each time, a
			// fresh adapter is built around the current list and replaces the previous one, so
			// GetDataTask's adapter field always refers to the latest one.
			case MSG_SUCCESS:
				// The list field is read when the message is handled, not when it was sent. If a
				// second fetch assigns list in between, both messages show the newer list.
				adapter = new TheLatestAdapter(list, mContext);
				// Debug print of the list's toString to standard output; the label reads
				// ".....data:".
				System.out.println(".....数据："+String.valueOf(list));
				// setAdapter makes the ListView redraw from the new adapter, so the list is shown
				// again from the beginning of the data.
				TheLatestActivity.listView.setAdapter(adapter);
				break;
			default:
				break;
			}

		}
	};
	/**
	 * The page counter. A pull-down resets it to 1 and each pull-up adds one, so after a pull-down
	 * followed by two pull-ups it is 3.
	 */
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent; the fragment manager attaches the returned view to the
		// container itself.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_the_latest, null);
		// Taken from the view rather than from getActivity(). Its Toasts and the connectivity
		// check work with either.
		mContext = view.getContext();
		// initView runs before initAqi. It looks up the views, selects the first tab and starts
		// the first fetch, and initAqi then binds the buttons to that same first tab.
		initView(view);
		initAqi(view);
		return view;
	}
	/**
	 * Binds OutDoorActivity's static btn_Up and btn_down, which must already be non-null when
	 * onCreateView runs. The listeners are identical to the ones initZhishu installs, so they
	 * match the tab view1 that initView selects by default.
	 */
	private void initAqi(View view) {
		OutDoorActivity.btn_Up
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// btn_Up gets the up drawable and btn_down gets down_kong. The down
						// listener does the reverse, so only the last pressed button shows its
						// full drawable.
						OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
						OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
						// A new thread starts on every click. Repeated clicks run their requests
						// in parallel, and whichever finishes last leaves its result in list.
						new Thread(new Runnable() {

							@Override
							public void run() {
								// Checked before each request. When it is false, the only effect
								// is the "network connection failed" toast posted below.
								boolean netConnected = MyUtils_Http
										.isNetworkConnected(mContext);
								if (netConnected) {
									// The up button always sends sorttype=0001; the down listener
									// sends 0002 with the same itemcode and timetype.
									String path = UIUtils.OutdoorRankingUI
											+ "?itemcode=0101&sorttype=0001&timetype=0001";
									String requestByHttpGet = MyUtils_Http
											.requestByHttpGet(path);
									// A null body is the only case that produces the "failed to
									// get data" toast. A body that parses to null or to an empty
									// list produces neither a message nor a toast, so the old
									// adapter stays on screen.
									if (requestByHttpGet != null) {
										list = RankingsInfo
												.getStringByJson(requestByHttpGet);
										if (list != null && list.size() > 0) {
											// sendEmptyMessage carries only the what code. The
											// data itself travels through the list field assigned
											// just above.
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									} else {
										// A Toast cannot be created on this worker thread without
										// a Looper, so the toast is wrapped in a Runnable and run
										// on the handler's thread.
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败",
												Toast.LENGTH_SHORT).show();
										}});

									}

								} else {
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！",
											Toast.LENGTH_SHORT).show();
									}});
								}
							}

						}).start();
					}
		});
		// The mirror of the btn_Up listener: it swaps the drawables the other way and requests
		// sorttype=0002.
		OutDoorActivity.btn_down
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
					OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						boolean netConnected = MyUtils_Http.isNetworkConnected(mContext);
						if (netConnected) {
							// Same itemcode and timetype as the up request; only the sorttype
							// differs.
							String path = UIUtils.OutdoorRankingUI
									+ "?itemcode=0101&sorttype=0002&timetype=0001";
							String requestByHttpGet = MyUtils_Http
									.requestByHttpGet(path);
							if (requestByHttpGet != null) {
								list = RankingsInfo
										.getStringByJson(requestByHttpGet);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败",
										Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！",
									Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
	}
	/**
	 * 刷新事件
	 * 
	 * @param view
	 */
	private void setListener(View view) {
		// OnRefreshListener2 has separate callbacks for pulling down and pulling up. Mode.BOTH,
		// set in initView, enables both gestures.
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The pull-down marks the result for insertion at the head of list and restarts
				// paging from 1.
				isUp = true;
				page = 1;
				// 显示最后更新的时间
				String label = DateUtils.formatDateTime(getActivity()
						.getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// The loading-layout texts: refreshing and pull both read "Loading", and release
				// reads "Release to start refreshing". They are reapplied on every pull because
				// pull-up overwrites them with its own texts.
				mPullToRefreshListView.getLoadingLayoutProxy()
						.setRefreshingLabel("正在加载中");
				mPullToRefreshListView.getLoadingLayoutProxy().setPullLabel(
				"正在加载中");
				mPullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel(
				"释放开始刷新");
				// Sets the label to "Last updated:" followed by the time formatted above.
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						"最后更新时间:" + label);
				// 开始执行异步任务，进行数据的载入
				getDate();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The pull-up marks the result for appending and advances page by one.
				isUp = false;
				page = page + 1;
				// 显示最后更新的时间
				String label = DateUtils.formatDateTime(getActivity()
						.getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Refreshing reads "Loading", pull reads "Pull up to load more" and release reads
				// "Release to start loading". The last-time label below uses "Last loaded:".
				mPullToRefreshListView.getLoadingLayoutProxy()
						.setRefreshingLabel("正在加载");
				mPullToRefreshListView.getLoadingLayoutProxy().setPullLabel(
						"上拉加载更多");
				mPullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel(
						"释放开始加载");
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						"最后加载时间:" + label);
				// 开始执行异步任务，进行数据的载入
				getDate();

			}

		});
	}

	/**
	 * 获取最新数据
	 */
	private void getDate() {
		// A new GetDataTask is created on every call, because an AsyncTask instance can be
		// executed only once. Rapid pulls can therefore run several tasks at once.
		new GetDataTask().execute();
	}

	/**
	 * 异步类，加载数据
	 * 
	 */
	private class GetDataTask extends
			AsyncTask<Void, Void, ArrayList<RankingsBean>> {

		/**
		 * Runs on a background thread and always returns a new, empty list after the delay,
		 * whichever direction was pulled.
		 */
		@Override
		protected ArrayList<RankingsBean> doInBackground(Void... params) {
			// Simulates a background job.
			try {
				// Waits 2000 ms so the refresh indicator stays visible. An interrupt cuts the wait
				// short, and only its stack trace is printed.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ArrayList<RankingsBean> mList = new ArrayList<RankingsBean>();
			return mList;
		}

		@Override
		protected void onPostExecute(ArrayList<RankingsBean> result) {
			// onPostExecute runs on the UI thread. It relies on adapter having been created by an
			// earlier MSG_SUCCESS message, and on list being non-null.
			if (isUp) {
				// Inserting at index 0 puts the result ahead of the existing entries: with list
				// [A, B] and result [X], list becomes [X, A, B]. Appending would give [A, B, X].
				// An empty result leaves list unchanged.
				list.addAll(0, result);
				// The adapter was built around list when MSG_SUCCESS was handled, so
				// notifyDataSetChanged redraws from that list's current contents.
				adapter.notifyDataSetChanged();
			} else {
				list.addAll(result);
				adapter.notifyDataSetChanged();
			}
			// Ends the refresh animation in both branches. Without this call the pull header would
			// stay in its refreshing state.
			mPullToRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}

	}
	/**
	 * Finds all views, wires the tabs and the refresh callbacks, applies the default tab styling
	 * and starts the first fetch. onCreateView calls it before initAqi.
	 */
	private void initView(View view) {
		// The findViewById results are cast to TextView. Each id must exist in
		// activity_the_latest, or the setOnClickListener calls below throw.
		view1 = (TextView) view.findViewById(R.id.text_zhishu);
		view2 = (TextView) view.findViewById(R.id.text_pm2_5);
		view3 = (TextView) view.findViewById(R.id.text_pm10);
		view4 = (TextView) view.findViewById(R.id.text_o3);
		view5 = (TextView) view.findViewById(R.id.text_so2);
		view6 = (TextView) view.findViewById(R.id.text_n02);
		view7 = (TextView) view.findViewById(R.id.text_co);
		// All seven tabs share one listener, which tells them apart by view id.
		view1.setOnClickListener(listener);
		view2.setOnClickListener(listener);
		view3.setOnClickListener(listener);
		view4.setOnClickListener(listener);
		view5.setOnClickListener(listener);
		view6.setOnClickListener(listener);
		view7.setOnClickListener(listener);
		mPullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.list_outDoor);
		// BOTH enables pulling from either end, which is what makes both callbacks in setListener
		// reachable.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// With scrolling disabled during a refresh, the list cannot be scrolled until
		// onRefreshComplete runs.
		mPullToRefreshListView.setScrollingWhileRefreshingEnabled(false);
		// Assigned before setListener and before the fetch thread starts, so the handler can
		// always find listView when MSG_SUCCESS arrives.
		listView = mPullToRefreshListView.getRefreshableView();
		setListener(view);
		// Default selection: view1 gets the selected drawable and white text, and the other six
		// get white backgrounds and black text, the same styling the text_zhishu case applies.
		view1.setBackgroundDrawable(getResources().getDrawable(R.drawable.canshuxuanzhong));
		view2.setBackgroundColor(getResources().getColor(R.color.bg_White));
		view3.setBackgroundColor(getResources().getColor(R.color.bg_White));
		view4.setBackgroundColor(getResources().getColor(R.color.bg_White));
		view5.setBackgroundColor(getResources().getColor(R.color.bg_White));
		view6.setBackgroundColor(getResources().getColor(R.color.bg_White));
		view7.setBackgroundColor(getResources().getColor(R.color.bg_White));
		view1.setTextColor(getResources().getColor(R.color.bg_White));
		view2.setTextColor(getResources().getColor(R.color.bg_Black));
		view3.setTextColor(getResources().getColor(R.color.bg_Black));
		view4.setTextColor(getResources().getColor(R.color.bg_Black));
		view5.setTextColor(getResources().getColor(R.color.bg_Black));
		view6.setTextColor(getResources().getColor(R.color.bg_Black));
		view7.setTextColor(getResources().getColor(R.color.bg_Black));
		// The first fetch, using the same itemcode, sorttype, timetype and parser as the
		// text_zhishu case, so the list on first display matches the tab selected by default.
		new Thread((new Runnable() {

			@Override
			public void run() {
				boolean netConnected = MyUtils_Http
						.isNetworkConnected(mContext);
				if (netConnected) {
					// The "up" value read here is only printed and does not affect the request.
					SharedPreferences preferences=mContext.getSharedPreferences("rank", Context.MODE_PRIVATE);
					String up=preferences.getString("up", "");
					System.out.println("升序...:"+up);
					// The query is fixed: itemcode=0101, sorttype=0001, timetype=0001.
					String path = UIUtils.OutdoorRankingUI
							+ "?itemcode=0101&sorttype=0001&timetype=0001";
					String requestByHttpGet = MyUtils_Http.requestByHttpGet(path);
					if (requestByHttpGet != null) {
						list = RankingsInfo.getStringByJson(requestByHttpGet);
						if (list != null && list.size() > 0) {
							handler.sendEmptyMessage(MSG_SUCCESS);
						}
					} else {
						handler.post(new Runnable() { public void run() {
						Toast.makeText(mContext, "获取数据失败！",
								Toast.LENGTH_SHORT).show();
						}});
					}
				} else {
					handler.post(new Runnable() { public void run() {
					Toast.makeText(mContext, "连接网络失败!",
							Toast.LENGTH_SHORT).show();
					}});
				}
			}
		})).start();
	}

	/**
	 * Each case follows the same three steps: highlight the clicked tab and reset the other six,
	 * start a fetch with sorttype=0001 for the tab's itemcode and parser, then rebind the up/down
	 * buttons. The pairings are text_zhishu 0101/getStringByJson, text_pm2_5
	 * 0114/getStringByJson1, text_pm10 0106/getStringByJson2, text_o3 0110/getStringByJson3,
	 * text_so2 0102/getStringByJson4, text_n02 0104/getStringByJson5 and text_co
	 * 0108/getStringByJson6.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Dispatches on the id of the clicked view. Only the seven tab ids are handled.
			switch (v.getId()) {
			case R.id.text_zhishu:
				view1.setBackgroundDrawable(getResources().getDrawable(R.drawable.canshuxuanzhong));
				view2.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view3.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view4.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view5.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view6.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view7.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view1.setTextColor(getResources().getColor(R.color.bg_White));
				view2.setTextColor(getResources().getColor(R.color.bg_Black));
				view3.setTextColor(getResources().getColor(R.color.bg_Black));
				view4.setTextColor(getResources().getColor(R.color.bg_Black));
				view5.setTextColor(getResources().getColor(R.color.bg_Black));
				view6.setTextColor(getResources().getColor(R.color.bg_Black));
				view7.setTextColor(getResources().getColor(R.color.bg_Black));
				// The thread is started before the buttons are rebound and runs on its own. The
				// tab styling and button listeners change at once, while the list changes only
				// when MSG_SUCCESS is handled.
				new Thread((new Runnable() {
					@Override
					public void run() {
						boolean netConnected = MyUtils_Http
								.isNetworkConnected(mContext);
						if (netConnected) {
							String path = UIUtils.OutdoorRankingUI
									+ "?itemcode=0101&sorttype=0001&timetype=0001";
							String requestByHttpGet = MyUtils_Http.requestByHttpGet(path);
							if (requestByHttpGet != null) {
								list = RankingsInfo.getStringByJson(requestByHttpGet);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！",
										Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!",
									Toast.LENGTH_SHORT).show();
							}});
						}
					}
				})).start();
				 // Replaces the buttons' listeners so that up and down request itemcode 0101 from
				 // now on.
				 initZhishu();
				break;
			// Selects view2 and resets the other six.
			case R.id.text_pm2_5:
				view2.setBackgroundDrawable(getResources().getDrawable(R.drawable.canshuxuanzhong));
				view1.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view3.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view4.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view5.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view6.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view7.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view2.setTextColor(getResources().getColor(R.color.bg_White));
				view1.setTextColor(getResources().getColor(R.color.bg_Black));
				view3.setTextColor(getResources().getColor(R.color.bg_Black));
				view4.setTextColor(getResources().getColor(R.color.bg_Black));
				view5.setTextColor(getResources().getColor(R.color.bg_Black));
				view6.setTextColor(getResources().getColor(R.color.bg_Black));
				view7.setTextColor(getResources().getColor(R.color.bg_Black));
				
				// Fetches itemcode 0114. Its reply is parsed with getStringByJson1, not the parser
				// used by the first tab.
				new Thread((new Runnable() {
					@Override
					public void run() {
						boolean netConnected = MyUtils_Http
								.isNetworkConnected(mContext);
						if (netConnected) {
							String path = UIUtils.OutdoorRankingUI
									+ "?itemcode=0114&sorttype=0001&timetype=0001";
							String requestByHttpGet = MyUtils_Http
									.requestByHttpGet(path);
							if (requestByHttpGet != null) {
								list = RankingsInfo
										.getStringByJson1(requestByHttpGet);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！",
										Toast.LENGTH_SHORT).show();
								}});

							}

						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!",
									Toast.LENGTH_SHORT).show();
							}});
						}
						
					}
				})).start();
				 // Rebinds the buttons to itemcode 0114 and getStringByJson1, the same pairing as
				 // the fetch above.
				 initPM25();
				break;
			// Selects view3 and resets the other six.
			case R.id.text_pm10:
				view3.setBackgroundDrawable(getResources().getDrawable(R.drawable.canshuxuanzhong));
				view1.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view2.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view4.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view5.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view6.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view7.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view3.setTextColor(getResources().getColor(R.color.bg_White));
				view1.setTextColor(getResources().getColor(R.color.bg_Black));
				view2.setTextColor(getResources().getColor(R.color.bg_Black));
				view4.setTextColor(getResources().getColor(R.color.bg_Black));
				view5.setTextColor(getResources().getColor(R.color.bg_Black));
				view6.setTextColor(getResources().getColor(R.color.bg_Black));
				view7.setTextColor(getResources().getColor(R.color.bg_Black));
				// Fetches itemcode 0106 and parses it with getStringByJson2.
				new Thread((new Runnable() {
					@Override
					public void run() {
						boolean netConnected = MyUtils_Http
								.isNetworkConnected(mContext);
						if (netConnected) {
							String path = UIUtils.OutdoorRankingUI
									+ "?itemcode=0106&sorttype=0001&timetype=0001";
							String requestByHttpGet = MyUtils_Http
									.requestByHttpGet(path);
							if (requestByHttpGet != null) {
								list = RankingsInfo
										.getStringByJson2(requestByHttpGet);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！",
										Toast.LENGTH_SHORT).show();
								}});

							}

						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!",
									Toast.LENGTH_SHORT).show();
							}});
						}
					}
				})).start();
				 // Rebinds the buttons to itemcode 0106.
				 initPm10();
				break;
			// Selects view4 and resets the other six.
			case R.id.text_o3:
				view4.setBackgroundDrawable(getResources().getDrawable(R.drawable.canshuxuanzhong));
				view2.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view3.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view1.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view5.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view6.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view7.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view4.setTextColor(getResources().getColor(R.color.bg_White));
				view1.setTextColor(getResources().getColor(R.color.bg_Black));
				view2.setTextColor(getResources().getColor(R.color.bg_Black));
				view3.setTextColor(getResources().getColor(R.color.bg_Black));
				view5.setTextColor(getResources().getColor(R.color.bg_Black));
				view6.setTextColor(getResources().getColor(R.color.bg_Black));
				view7.setTextColor(getResources().getColor(R.color.bg_Black));
				// Fetches itemcode 0110 and parses it with getStringByJson3.
				new Thread((new Runnable() {
					@Override
					public void run() {
						boolean netConnected = MyUtils_Http
								.isNetworkConnected(mContext);
						if (netConnected) {
							String path = UIUtils.OutdoorRankingUI
									+ "?itemcode=0110&sorttype=0001&timetype=0001";
							String requestByHttpGet = MyUtils_Http
									.requestByHttpGet(path);
							if (requestByHttpGet != null) {
								list = RankingsInfo
										.getStringByJson3(requestByHttpGet);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！",
										Toast.LENGTH_SHORT).show();
								}});

							}

						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!",
									Toast.LENGTH_SHORT).show();
							}});
						}
					}
				})).start();
				 // Rebinds the buttons to itemcode 0110.
				 initO3();
				break;
			// Selects view5 and resets the other six.
			case R.id.text_so2:
				view5.setBackgroundDrawable(getResources().getDrawable(R.drawable.canshuxuanzhong));
				view2.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view3.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view4.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view1.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view6.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view7.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view5.setTextColor(getResources().getColor(R.color.bg_White));
				view1.setTextColor(getResources().getColor(R.color.bg_Black));
				view2.setTextColor(getResources().getColor(R.color.bg_Black));
				view3.setTextColor(getResources().getColor(R.color.bg_Black));
				view4.setTextColor(getResources().getColor(R.color.bg_Black));
				view6.setTextColor(getResources().getColor(R.color.bg_Black));
				view7.setTextColor(getResources().getColor(R.color.bg_Black));
				// Fetches itemcode 0102 and parses it with getStringByJson4.
				new Thread((new Runnable() {
					@Override
					public void run() {
						boolean netConnected = MyUtils_Http
								.isNetworkConnected(mContext);
						if (netConnected) {
							String path = UIUtils.OutdoorRankingUI
									+ "?itemcode=0102&sorttype=0001&timetype=0001";
							String requestByHttpGet = MyUtils_Http
									.requestByHttpGet(path);
							if (requestByHttpGet != null) {
								list = RankingsInfo
										.getStringByJson4(requestByHttpGet);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！",
										Toast.LENGTH_SHORT).show();
								}});

							}

						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!",
									Toast.LENGTH_SHORT).show();
							}});
						}
					}
				})).start();
				 // Rebinds the buttons to itemcode 0102.
				 initSo2();
				break;
			// Selects view6 and resets the other six.
			case R.id.text_n02:
				view6.setBackgroundDrawable(getResources().getDrawable(R.drawable.canshuxuanzhong));
				view2.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view3.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view4.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view5.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view1.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view7.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view6.setTextColor(getResources().getColor(R.color.bg_White));
				view1.setTextColor(getResources().getColor(R.color.bg_Black));
				view2.setTextColor(getResources().getColor(R.color.bg_Black));
				view3.setTextColor(getResources().getColor(R.color.bg_Black));
				view4.setTextColor(getResources().getColor(R.color.bg_Black));
				view5.setTextColor(getResources().getColor(R.color.bg_Black));
				view7.setTextColor(getResources().getColor(R.color.bg_Black));
				// Fetches itemcode 0104 and parses it with getStringByJson5.
				new Thread((new Runnable() {
					@Override
					public void run() {
						boolean netConnected = MyUtils_Http
								.isNetworkConnected(mContext);
						if (netConnected) {
							String path = UIUtils.OutdoorRankingUI
									+ "?itemcode=0104&sorttype=0001&timetype=0001";
							String requestByHttpGet = MyUtils_Http
									.requestByHttpGet(path);
							if (requestByHttpGet != null) {
								list = RankingsInfo
										.getStringByJson5(requestByHttpGet);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！",
										Toast.LENGTH_SHORT).show();
								}});

							}

						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!",
									Toast.LENGTH_SHORT).show();
							}});
						}
					}
				})).start();
				 // Rebinds the buttons to itemcode 0104.
				 initNo2();
				break;
			// Selects view7 and resets the other six.
			case R.id.text_co:
				view7.setBackgroundDrawable(getResources().getDrawable(R.drawable.canshuxuanzhong));
				view2.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view3.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view4.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view5.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view6.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view1.setBackgroundColor(getResources().getColor(R.color.bg_White));
				view7.setTextColor(getResources().getColor(R.color.bg_White));
				view1.setTextColor(getResources().getColor(R.color.bg_Black));
				view2.setTextColor(getResources().getColor(R.color.bg_Black));
				view3.setTextColor(getResources().getColor(R.color.bg_Black));
				view4.setTextColor(getResources().getColor(R.color.bg_Black));
				view5.setTextColor(getResources().getColor(R.color.bg_Black));
				view6.setTextColor(getResources().getColor(R.color.bg_Black));
				// Fetches itemcode 0108 and parses it with getStringByJson6.
				new Thread((new Runnable() {
					@Override
					public void run() {
						boolean netConnected = MyUtils_Http
								.isNetworkConnected(mContext);
						if (netConnected) {
							String path = UIUtils.OutdoorRankingUI
									+ "?itemcode=0108&sorttype=0001&timetype=0001";
							String requestByHttpGet = MyUtils_Http
									.requestByHttpGet(path);
							if (requestByHttpGet != null) {
								list = RankingsInfo
										.getStringByJson6(requestByHttpGet);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！",
										Toast.LENGTH_SHORT).show();
								}});

							}

						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!",
									Toast.LENGTH_SHORT).show();
							}});
						}
					}
				})).start();
				 // Rebinds the buttons to itemcode 0108.
				 initCo();
				break;
			// Clicks on any other id leave the tabs, list and buttons unchanged.
			default:
				break;
			}
		}
	};
	/**
	 * A View holds a single click listener, so these calls replace whatever the previous tab or
	 * initAqi installed. The buttons always act on the last tab chosen.
	 */
	private void initZhishu() {
		OutDoorActivity.btn_Up
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
						OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
						new Thread(new Runnable() {

							@Override
							public void run() {
								boolean netConnected = MyUtils_Http
										.isNetworkConnected(mContext);
								if (netConnected) {
									// The up button requests the first tab's itemcode with
									// sorttype=0001, parsed with getStringByJson like the tab's
									// own fetch.
									String path = UIUtils.OutdoorRankingUI
											+ "?itemcode=0101&sorttype=0001&timetype=0001";
									String requestByHttpGet = MyUtils_Http
											.requestByHttpGet(path);
									if (requestByHttpGet != null) {
										list = RankingsInfo
												.getStringByJson(requestByHttpGet);
										if (list != null && list.size() > 0) {
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									} else {
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败",
												Toast.LENGTH_SHORT).show();
										}});

									}

								} else {
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！",
											Toast.LENGTH_SHORT).show();
									}});
								}
							}

						}).start();
					}
		});
		OutDoorActivity.btn_down
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
					OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						boolean netConnected = MyUtils_Http
								.isNetworkConnected(mContext);
						if (netConnected) {
							// The down button requests the same itemcode with sorttype=0002.
							String path = UIUtils.OutdoorRankingUI
									+ "?itemcode=0101&sorttype=0002&timetype=0001";
							String requestByHttpGet = MyUtils_Http
									.requestByHttpGet(path);
							if (requestByHttpGet != null) {
								list = RankingsInfo
										.getStringByJson(requestByHttpGet);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败",
										Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！",
									Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
	}

	/**
	 * Binds up and down to itemcode 0114 with sorttype 0001 and 0002 respectively. Both parse with
	 * getStringByJson1.
	 */
	private void initPM25() {
		OutDoorActivity.btn_Up
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
						OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
						new Thread(new Runnable() {

							@Override
							public void run() {
								boolean netConnected = MyUtils_Http
										.isNetworkConnected(mContext);
								if (netConnected) {
									// Same query as the text_pm2_5 tab fetch, so pressing up
									// repeats the tab's own request.
									String path = UIUtils.OutdoorRankingUI
											+ "?itemcode=0114&sorttype=0001&timetype=0001";
									String requestByHttpGet = MyUtils_Http
											.requestByHttpGet(path);
									if (requestByHttpGet != null) {
										list = RankingsInfo
												.getStringByJson1(requestByHttpGet);
										if (list != null && list.size() > 0) {
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									} else {
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败",
												Toast.LENGTH_SHORT).show();
										}});

									}

								} else {
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！",
											Toast.LENGTH_SHORT).show();
									}});
								}
							}

						}).start();
					}
		});
		OutDoorActivity.btn_down
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
					OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						boolean netConnected = MyUtils_Http
								.isNetworkConnected(mContext);
						if (netConnected) {
							// Same itemcode as above with sorttype=0002.
							String path = UIUtils.OutdoorRankingUI
									+ "?itemcode=0114&sorttype=0002&timetype=0001";
							String requestByHttpGet = MyUtils_Http
									.requestByHttpGet(path);
							System.out
									.println("http://192.168.0.107:8080/environmental/OutdoorAQIServlet?itemcode=0114&sorttype=0002&timetype=0001");
							if (requestByHttpGet != null) {
								list = RankingsInfo
										.getStringByJson1(requestByHttpGet);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败",
										Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!",
									Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
	}
	/**
	 * Binds up and down to itemcode 0106 with sorttype 0001 and 0002, both parsed with
	 * getStringByJson2.
	 */
	private void initPm10() {
		OutDoorActivity.btn_Up
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
						OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
						new Thread(new Runnable() {

							@Override
							public void run() {
								boolean netConnected = MyUtils_Http
										.isNetworkConnected(mContext);
								if (netConnected) {
									String path = UIUtils.OutdoorRankingUI
											+ "?itemcode=0106&sorttype=0001&timetype=0001";
									String requestByHttpGet = MyUtils_Http
											.requestByHttpGet(path);
									if (requestByHttpGet != null) {
										list = RankingsInfo
												.getStringByJson2(requestByHttpGet);
										if (list != null && list.size() > 0) {
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									} else {
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败",
												Toast.LENGTH_SHORT).show();
										}});

									}

								} else {
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！",
											Toast.LENGTH_SHORT).show();
									}});
								}
							}

						}).start();
					}
		});
		OutDoorActivity.btn_down
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
					OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						boolean netConnected = MyUtils_Http
								.isNetworkConnected(mContext);
						if (netConnected) {
							// Same itemcode as the up request, with sorttype=0002.
							String path = UIUtils.OutdoorRankingUI
									+ "?itemcode=0106&sorttype=0002&timetype=0001";
							String requestByHttpGet = MyUtils_Http
									.requestByHttpGet(path);
							if (requestByHttpGet != null) {
								list = RankingsInfo
										.getStringByJson2(requestByHttpGet);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败",
										Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!",
									Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
	}
	/**
	 * Binds up and down to itemcode 0110 with sorttype 0001 and 0002, both parsed with
	 * getStringByJson3.
	 */
	private void initO3() {
		OutDoorActivity.btn_Up
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
						OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
						new Thread(new Runnable() {

							@Override
							public void run() {
								boolean netConnected = MyUtils_Http
										.isNetworkConnected(mContext);
								if (netConnected) {
									String path = UIUtils.OutdoorRankingUI
											+ "?itemcode=0110&sorttype=0001&timetype=0001";
									String requestByHttpGet = MyUtils_Http
											.requestByHttpGet(path);
									if (requestByHttpGet != null) {
										list = RankingsInfo
												.getStringByJson3(requestByHttpGet);
										if (list != null && list.size() > 0) {
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									} else {
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败",
												Toast.LENGTH_SHORT).show();
										}});

									}

								} else {
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！",
											Toast.LENGTH_SHORT).show();
									}});
								}
							}

						}).start();
					}
		});
		OutDoorActivity.btn_down
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
					OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						boolean netConnected = MyUtils_Http
								.isNetworkConnected(mContext);
						if (netConnected) {
							// Same itemcode as the up request, with sorttype=0002.
							String path = UIUtils.OutdoorRankingUI
									+ "?itemcode=0110&sorttype=0002&timetype=0001";
							String requestByHttpGet = MyUtils_Http
									.requestByHttpGet(path);
							if (requestByHttpGet != null) {
								list = RankingsInfo
										.getStringByJson3(requestByHttpGet);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败",
										Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!",
									Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
	}
	/**
	 * Binds up and down to itemcode 0102 with sorttype 0001 and 0002, both parsed with
	 * getStringByJson4.
	 */
	private void initSo2() {
		OutDoorActivity.btn_Up
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
						OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
						new Thread(new Runnable() {

							@Override
							public void run() {
								boolean netConnected = MyUtils_Http
										.isNetworkConnected(mContext);
								if (netConnected) {
									String path = UIUtils.OutdoorRankingUI
											+ "?itemcode=0102&sorttype=0001&timetype=0001";
									String requestByHttpGet = MyUtils_Http
											.requestByHttpGet(path);
									if (requestByHttpGet != null) {
										list = RankingsInfo
												.getStringByJson4(requestByHttpGet);
										if (list != null && list.size() > 0) {
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									} else {
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败",
												Toast.LENGTH_SHORT).show();
										}});

									}

								} else {
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！",
											Toast.LENGTH_SHORT).show();
									}});
								}
							}

						}).start();
					}
		});
		OutDoorActivity.btn_down
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
					OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						boolean netConnected = MyUtils_Http
								.isNetworkConnected(mContext);
						if (netConnected) {
							// Same itemcode as the up request, with sorttype=0002.
							String path = UIUtils.OutdoorRankingUI
									+ "?itemcode=0102&sorttype=0002&timetype=0001";
							String requestByHttpGet = MyUtils_Http
									.requestByHttpGet(path);
							if (requestByHttpGet != null) {
								list = RankingsInfo
										.getStringByJson4(requestByHttpGet);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败",
										Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!",
									Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
	}
	/**
	 * Binds up and down to itemcode 0104 with sorttype 0001 and 0002, both parsed with
	 * getStringByJson5.
	 */
	private void initNo2() {
		OutDoorActivity.btn_Up
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
						OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
						new Thread(new Runnable() {

							@Override
							public void run() {
								boolean netConnected = MyUtils_Http
										.isNetworkConnected(mContext);
								if (netConnected) {
									String path = UIUtils.OutdoorRankingUI
											+ "?itemcode=0104&sorttype=0001&timetype=0001";
									String requestByHttpGet = MyUtils_Http
											.requestByHttpGet(path);
									if (requestByHttpGet != null) {
										list = RankingsInfo
												.getStringByJson5(requestByHttpGet);
										if (list != null && list.size() > 0) {
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									} else {
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败",
												Toast.LENGTH_SHORT).show();
										}});

									}

								} else {
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！",
											Toast.LENGTH_SHORT).show();
									}});
								}
							}

						}).start();
					}
		});
		OutDoorActivity.btn_down
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
					OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						boolean netConnected = MyUtils_Http
								.isNetworkConnected(mContext);
						if (netConnected) {
							// Same itemcode as the up request, with sorttype=0002.
							String path = UIUtils.OutdoorRankingUI
									+ "?itemcode=0104&sorttype=0002&timetype=0001";
							String requestByHttpGet = MyUtils_Http
									.requestByHttpGet(path);
							if (requestByHttpGet != null) {
								list = RankingsInfo
										.getStringByJson5(requestByHttpGet);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败",
										Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!",
									Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
	}
	/**
	 * Binds up and down to itemcode 0108 with sorttype 0001 and 0002, both parsed with
	 * getStringByJson6.
	 */
	private void initCo() {
		OutDoorActivity.btn_Up
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
						OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
						new Thread(new Runnable() {

							@Override
							public void run() {
								boolean netConnected = MyUtils_Http
										.isNetworkConnected(mContext);
								if (netConnected) {
									String path = UIUtils.OutdoorRankingUI
											+ "?itemcode=0108&sorttype=0001&timetype=0001";
									String requestByHttpGet = MyUtils_Http
											.requestByHttpGet(path);
									if (requestByHttpGet != null) {
										list = RankingsInfo
												.getStringByJson6(requestByHttpGet);
										if (list != null && list.size() > 0) {
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									} else {
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败",
												Toast.LENGTH_SHORT).show();
										}});

									}

								} else {
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！",
											Toast.LENGTH_SHORT).show();
									}});
								}
							}

						}).start();
					}
		});
		OutDoorActivity.btn_down
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
					OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						boolean netConnected = MyUtils_Http
								.isNetworkConnected(mContext);
						if (netConnected) {
							// Same itemcode as the up request, with sorttype=0002. The reply goes
							// through the same null and empty checks as every other fetch.
							String path = UIUtils.OutdoorRankingUI
									+ "?itemcode=0108&sorttype=0002&timetype=0001";
							String requestByHttpGet = MyUtils_Http
									.requestByHttpGet(path);
							if (requestByHttpGet != null) {
								list = RankingsInfo
										.getStringByJson6(requestByHttpGet);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败",
										Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!",
									Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
	}
}
