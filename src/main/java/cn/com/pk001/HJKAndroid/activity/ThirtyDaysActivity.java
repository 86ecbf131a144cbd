/*
 * Shows a ranked list of outdoor readings fetched over HTTP, with seven tabs that pick the
 * indicator and two shared up/down buttons that pick the sort order. Each tab click or button
 * click starts a worker thread. The thread checks connectivity, sends a GET to
 * UIUtils.OutdoorRankingUI with itemcode, sorttype and timetype query values, parses the reply
 * into the shared list field, and sends MSG_SUCCESS so the handler rebuilds the adapter on its own
 * thread. The up/down buttons are static fields of OutDoorActivity, and every tab click rebinds
 * them, so later sort clicks query that tab's indicator. Pull-to-refresh runs GetDataTask, which
 * merges its result into the current list.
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
 * 室外各项指标排行（itemcode 区分指标，sorttype 区分排序方向）
 */
public class ThirtyDaysActivity extends Fragment {

	/**
	 * Static, so other classes can reach the ListView without a fragment reference. It is the
	 * inner view of mPullToRefreshListView, assigned in initView, and the handler sets a new
	 * adapter on it after each successful fetch.
	 */
	public static ListView listView; // 排行列表
	/**
	 * Written by every fetch thread and read by the handler and GetDataTask. Each fetch replaces
	 * the reference with a freshly parsed list, while GetDataTask adds into whichever list is
	 * current at the time.
	 */
	private List<RankingsBean> list; // 存放数据的集合
	/**
	 * Replaced on each MSG_SUCCESS and null until the first one has been handled. GetDataTask
	 * calls notifyDataSetChanged on whatever instance is stored here.
	 */
	private TheLatestAdapter adapter; // 设置adapter对象
	/**
	 * Taken from the inflated root view, so it is the context the layout was inflated with. Worker
	 * threads use it for the connectivity check, SharedPreferences and toasts.
	 */
	private Context mContext;
	/**
	 * Created without a Looper argument, so it delivers to the looper of the thread that
	 * constructs the fragment. Worker threads rely on it to get list updates and toasts onto that
	 * thread.
	 */
	private final Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			// Only the two MSG_ codes are handled; any other what value falls to default and is
			// ignored.
			switch (msg.what) {
			case MSG_FAILURE:
				Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
				break;
			// MSG_SUCCESS is what every fetch thread sends after storing a non-empty list. A fresh
			// adapter is built over the current list each time rather than notifying the old one,
			// so the view always follows the latest list reference.
			case MSG_SUCCESS:
				adapter = new TheLatestAdapter(list, mContext);
				// Logs the list through its toString; it has no effect on what is displayed.
				System.out.println(".....数据：" + list);
				listView.setAdapter(adapter);
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Read only in GetDataTask.onPostExecute, where it chooses between inserting at index 0 and
	 * appending.
	 */
	private boolean isUp; // 如果是上拉加载，则此属性为false，下拉刷新此属性是true
	/**
	 * Pull-to-refresh wrapper around listView. Its mode is set in initView and its listeners in
	 * setListener, and every refresh it starts ends only when onRefreshComplete is called.
	 */
	private PullToRefreshListView mPullToRefreshListView;
	/**
	 * Values of msg.what that the handler switches on.
	 */
	private static final int MSG_FAILURE = 0;
	private static final int MSG_SUCCESS = 1;
	/**
	 * Paging counter: reset to 1 on pull-down and incremented on pull-up. For example, two
	 * pull-ups from a fresh start leave it at 3.
	 */
	private int page = 1;
	/**
	 * The seven indicator tabs. The selected one gets the canshuxuanzhong drawable with white
	 * text; the other six get a white background with black text.
	 */
	private TextView view1;
	private TextView view2;
	private TextView view3;
	private TextView view4;
	private TextView view5;
	private TextView view6;
	private TextView view7;

	/**
	 * Inflates the layout and runs initView, which finds the views and starts the default fetch,
	 * followed by initAqi, which binds the shared up/down buttons to that same default indicator.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with a null parent, so no container layout parameters are generated for the
		// root here; the fragment framework adds the returned view to its container.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_thirty_days, null);
		mContext = view.getContext();
		initView(view);
		initAqi(view);
		return view;

	}

	/**
	 * Binds the static up/down buttons of OutDoorActivity to itemcode 0101 requests, the same
	 * itemcode the preselected first tab uses. Until a tab is clicked, these are the listeners the
	 * buttons carry.
	 */
	private void initAqi(View view) {

		// The up button sets btn_Up to R.drawable.up and btn_down to R.drawable.down_kong so the
		// pair shows which order is active, then requests sorttype 0001.
		OutDoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OutDoorActivity.btn_Up
								.setBackgroundDrawable(getResources()
										.getDrawable(R.drawable.up));
						OutDoorActivity.btn_down
								.setBackgroundDrawable(getResources()
										.getDrawable(R.drawable.down_kong));
						// requestByHttpGet returns the body synchronously, so the request runs on
						// a new thread. Its results reach the UI only through handler.
						new Thread(new Runnable() {

							@Override
							public void run() {

								// Checked first, so an offline device gets a connection toast
								// without any request being made. A null body then means the
								// request itself failed.
								if (MyUtils_Http.isNetworkConnected(mContext)) {

									String str = MyUtils_Http
											.requestByHttpGet((UIUtils.OutdoorRankingUI
													+ "?itemcode=0101&sorttype=0001&timetype=0002"));
									// A non-null body that parses to null or an empty list sends
									// nothing, so the screen keeps its previous adapter and no
									// toast appears.
									if (str != null) {
										list = RankingsInfo
												.getStringByJson(str);
										// Only a non-empty parse triggers the redraw. For example,
										// a reply that parses to three beans sends MSG_SUCCESS,
										// and one that parses to zero does not.
										if (list != null && list.size() > 0) {
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									} else {
										// The toast is posted to the main thread, so this worker
										// ends after it.
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败",
												Toast.LENGTH_SHORT).show();
										}});
									}

								} else {

									// Posted rather than shown directly because a Toast needs a
									// thread with a Looper, and this worker thread has none.
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！",
											Toast.LENGTH_SHORT).show();
									}});
								}
							}
						}).start();
					}
				});
		// Mirror of the up binding: it swaps the two drawables the other way and requests sorttype
		// 0002 for the same itemcode 0101.
		OutDoorActivity.btn_down.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OutDoorActivity.btn_down
								.setBackgroundDrawable(getResources()
										.getDrawable(R.drawable.down));
						OutDoorActivity.btn_Up
								.setBackgroundDrawable(getResources()
										.getDrawable(R.drawable.up_kong));
						new Thread(new Runnable() {

							@Override
							public void run() {

								// Same connectivity check, request, parse and post sequence as the
								// up button, differing only in the sorttype value.
								if (MyUtils_Http.isNetworkConnected(mContext)) {

									String str = MyUtils_Http
											.requestByHttpGet((UIUtils.OutdoorRankingUI
													+ "?itemcode=0101&sorttype=0002&timetype=0002"));
									if (str != null) {
										list = RankingsInfo
												.getStringByJson(str);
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
	 * Registers one listener for both pull directions. Each direction sets isUp and page, rewrites
	 * the loading labels, stamps the time and then starts GetDataTask through getDate.
	 */
	private void setListener(View view) {

		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						// True makes GetDataTask insert its result at the front of the list.
						isUp = true;
						page = 1;
						// Current time formatted with date, time and abbreviated names, used as
						// the last-updated stamp on the loading layout.
						String label = DateUtils.formatDateTime(getActivity()
								.getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						// The no-argument proxy covers both the header and footer loading layouts,
						// so each direction rewrites the labels for its own pull before
						// refreshing.
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setRefreshingLabel("正在加载中");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setPullLabel("下拉刷新");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setReleaseLabel("释放开始刷新");
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel("最后更新时间:" + label);
						// Starts the async merge. The view stays in its refreshing state, with
						// scrolling locked, until GetDataTask calls onRefreshComplete.
						getDate();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// False makes GetDataTask append its result after the existing items.
						isUp = false;
						// Advances the counter, e.g. from 1 to 2 on the first pull-up after a
						// pull-down.
						page++;
						String label = DateUtils.formatDateTime(getActivity()
								.getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setRefreshingLabel("正在加载");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setPullLabel("上拉加载更多");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setReleaseLabel("释放开始加载");
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel("最后加载时间:" + label);
						// Same task as the pull-down path; only isUp decides where the result
						// lands.
						getDate();

					}
				});
	}

	/**
	 * Creates a new GetDataTask for every refresh because an AsyncTask instance can be executed
	 * only once.
	 */
	private void getDate() {

		new GetDataTask().execute();
	}

	/**
	 * Finds the seven tabs and the pull-to-refresh list, applies the default highlight to the
	 * first tab, and starts the first fetch with itemcode 0101 and sorttype 0001.
	 */
	private void initView(View view) {

		view1 = (TextView) view.findViewById(R.id.text_zhishu);

		view2 = (TextView) view.findViewById(R.id.text_pm2_5);

		view3 = (TextView) view.findViewById(R.id.text_pm10);

		view4 = (TextView) view.findViewById(R.id.text_o3);

		view5 = (TextView) view.findViewById(R.id.text_so2);

		view6 = (TextView) view.findViewById(R.id.text_n02);

		view7 = (TextView) view.findViewById(R.id.text_co);

		// All seven tabs share one listener, which switches on the clicked view's id.
		view1.setOnClickListener(listener);
		view2.setOnClickListener(listener);
		view3.setOnClickListener(listener);
		view4.setOnClickListener(listener);
		view5.setOnClickListener(listener);
		view6.setOnClickListener(listener);
		view7.setOnClickListener(listener);

		mPullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.list_outDoor);
		// BOTH enables pull-down and pull-up, matching the two callbacks registered in
		// setListener.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

		// Blocks scrolling while a refresh runs, so the list cannot move until onRefreshComplete
		// is called.
		mPullToRefreshListView.setScrollingWhileRefreshingEnabled(false);
		// The inner ListView is what receives adapters; it is stored in the static listView field.
		listView = mPullToRefreshListView.getRefreshableView();
		setListener(view);
		
		// The default highlight goes to the first tab because the fetch below and initAqi both use
		// that tab's itemcode 0101.
		view1.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.canshuxuanzhong));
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
		
		// Initial load thread, following the same check, request, parse and post pattern as the
		// tab fetches.
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
					// 读取本地保存的值并打印
					SharedPreferences sharedPreferences  = mContext.getSharedPreferences("rank", Context.MODE_PRIVATE);
					String up = sharedPreferences.getString("up", "");
					System.out.println("升序...:"+up);
					// In every request timetype stays 0002, so only itemcode and sorttype vary
					// between tabs and buttons. This one is parsed by getStringByJson.
					String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0101&sorttype=0001&timetype=0002"));
					if (str != null) {
						list = RankingsInfo.getStringByJson(str);
						if (list != null && list.size() > 0) {
							handler.sendEmptyMessage(MSG_SUCCESS);
						}
					} else {
						handler.post(new Runnable() { public void run() {
						Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
						}});
					}
				} else {
					handler.post(new Runnable() { public void run() {
					Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
					}});
				}
			}
		}).start();
	}
	/**
	 * Shared tab listener. For the clicked id it highlights that tab, resets the other six, starts
	 * a fetch for that tab's itemcode, and rebinds the up/down buttons through the matching init
	 * method so later sort clicks stay on that indicator. The up/down drawables keep whatever
	 * state they last had.
	 */
	View.OnClickListener listener  = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Ids other than the seven tabs fall to default and change nothing.
			switch (v.getId()) {
			case R.id.text_zhishu:
				
				view1.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.canshuxuanzhong));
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
				
				// The fetch thread and the rebinding call below run independently; the rebinding
				// does not wait for the response.
				new Thread(new Runnable() {

					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0101&sorttype=0001&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
				// Rebinds up/down to itemcode 0101 parsed by getStringByJson.
				initZhishu();
				break;
			// Second tab: this click requests itemcode 0114 with sorttype 0001 and parses with
			// getStringByJson1.
			case R.id.text_pm2_5:
				
				view2.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.canshuxuanzhong));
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
				
				new Thread(new Runnable() {

					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0114&sorttype=0001&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson1(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
				// Rebinds up/down to itemcode 0114 parsed by getStringByJson1.
				initPm25();
				break;
			// Third tab: this click requests itemcode 0106 with sorttype 0002 and
			// getStringByJson2. Afterwards the up/down buttons use sorttype 0001 and 0002 for the
			// same itemcode.
			case R.id.text_pm10:
				
				view3.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.canshuxuanzhong));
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
				new Thread(new Runnable() {

					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0106&sorttype=0002&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson2(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
				// Rebinds up/down to itemcode 0106 parsed by getStringByJson2.
				initPm10();
				break;
			// Fourth tab: this click requests itemcode 0110 with sorttype 0001 and parses with
			// getStringByJson3.
			case R.id.text_o3:
				
				view4.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.canshuxuanzhong));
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
				
				new Thread(new Runnable() {

					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0110&sorttype=0001&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson3(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
				// Rebinds up/down to itemcode 0110 parsed by getStringByJson3.
				initO3();
				break;
			// Fifth tab: this click requests itemcode 0102 with sorttype 0002 and parses with
			// getStringByJson4.
			case R.id.text_so2:
				
				view5.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.canshuxuanzhong));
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
				
				new Thread(new Runnable() {

					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0102&sorttype=0002&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson4(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
				// Rebinds up/down to itemcode 0102 parsed by getStringByJson4.
				initSo2();
				break;
			// Sixth tab: this click requests itemcode 0104 with sorttype 0001 and parses with
			// getStringByJson5.
			case R.id.text_n02:
				
				view6.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.canshuxuanzhong));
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
				
				new Thread(new Runnable() {

					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0104&sorttype=0001&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson5(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
				// Rebinds up/down to itemcode 0104 parsed by getStringByJson5.
				initNo2();
				break;
			// Seventh tab: this click requests itemcode 0108 with sorttype 0001 and parses with
			// getStringByJson6.
			case R.id.text_co:
				
				view7.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.canshuxuanzhong));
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
				new Thread(new Runnable() {

					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0108&sorttype=0001&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson6(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
				// Rebinds up/down to itemcode 0108 parsed by getStringByJson6.
				initCo();
				break;

			default:
				break;
			}
		
		}
	};
	/**
	 * Replaces both button listeners: up requests itemcode 0101 with sorttype 0001 and down
	 * requests sorttype 0002, each parsed by getStringByJson. A View holds one click listener, so
	 * this discards whatever binding the buttons had before.
	 */
	private void initZhishu() {
		OutDoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							
							// Up direction; parsed with the same getStringByJson the first tab
							// uses.
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0101&sorttype=0001&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
		OutDoorActivity.btn_down.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							
							// Down direction for the same itemcode.
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0101&sorttype=0002&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
	}

	/**
	 * Binds up/down like initZhishu, but for itemcode 0114, parsed by getStringByJson1. Up sends
	 * sorttype 0001 and down sends 0002.
	 */
	private void initPm25() {
		
		OutDoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0114&sorttype=0001&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson1(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
		OutDoorActivity.btn_down.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							
							// Down direction for itemcode 0114; a parse result of null or empty
							// leaves the displayed list unchanged.
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0114&sorttype=0002&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson1(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
	}

	/**
	 * Binds up/down for itemcode 0106, parsed by getStringByJson2. Up sends sorttype 0001 and down
	 * sends 0002.
	 */
	private void initPm10() {
		

		OutDoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0106&sorttype=0001&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson2(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
		OutDoorActivity.btn_down.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							
							// Down direction for itemcode 0106.
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0106&sorttype=0002&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson2(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
	}


	/**
	 * Binds up/down for itemcode 0110, parsed by getStringByJson3. Up sends sorttype 0001 and down
	 * sends 0002.
	 */
	private void initO3() {
		
		OutDoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0110&sorttype=0001&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson3(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
		OutDoorActivity.btn_down.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							
							// Down direction for itemcode 0110.
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0110&sorttype=0002&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson3(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
	
	}

	/**
	 * Binds up/down for itemcode 0102, parsed by getStringByJson4. Up sends sorttype 0001 and down
	 * sends 0002.
	 */
	private void initSo2() {
		
		OutDoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0102&sorttype=0001&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson4(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
		OutDoorActivity.btn_down.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							
							// Down direction for itemcode 0102.
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0102&sorttype=0002&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson4(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
	}

	/**
	 * Binds up/down for itemcode 0104, parsed by getStringByJson5. Up sends sorttype 0001 and down
	 * sends 0002.
	 */
	private void initNo2() {
		OutDoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0104&sorttype=0001&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson5(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
		OutDoorActivity.btn_down.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							
							// Down direction for itemcode 0104.
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0104&sorttype=0002&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson5(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
	}
	
	/**
	 * Binds up/down for itemcode 0108, parsed by getStringByJson6. Up sends sorttype 0001 and down
	 * sends 0002.
	 */
	private void initCo() {
		OutDoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0108&sorttype=0001&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson6(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
		OutDoorActivity.btn_down.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						
						if (MyUtils_Http.isNetworkConnected(mContext)) { // 有网时请求排行数据
							
							// Down direction for itemcode 0108.
							String str = MyUtils_Http.requestByHttpGet((UIUtils.OutdoorRankingUI+ "?itemcode=0108&sorttype=0002&timetype=0002"));
							if (str != null) {
								list = RankingsInfo.getStringByJson6(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							} else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}).start();
			}
		});
	
	}

	/**
	 * 异步加载，下拉刷新，或上拉加载
	 *
	 */
	private class GetDataTask extends
	AsyncTask<Void, Void, ArrayList<RankingsBean>> {

		/**
		 * Runs on the task's background thread. It waits about two seconds and then returns a new
		 * empty list, so each refresh finishes after that delay with a zero-size result.
		 */
		@Override
		protected ArrayList<RankingsBean> doInBackground(Void... params) {
			try {
				// An interruption only ends the wait early; the method still goes on to return the
				// list.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			ArrayList<RankingsBean> mList = new ArrayList<RankingsBean>();

			return mList;
		}

		/**
		 * Runs on the main thread, so it can touch list, adapter and the pull view directly.
		 */
		@Override
		protected void onPostExecute(ArrayList<RankingsBean> result) {
			// isUp picks the insertion point: index 0 for pull-down, the end for pull-up. With the
			// empty result from doInBackground, either branch leaves the size unchanged; a list of
			// 10 items stays at 10.
			if (isUp) {
				list.addAll(0, result);
				// Tells whichever adapter the last MSG_SUCCESS installed to redraw.
				adapter.notifyDataSetChanged();
			} else {
				list.addAll(result);
				adapter.notifyDataSetChanged();
			}
			// Ends the refreshing state for either direction; until this runs, the header or
			// footer stays shown and scrolling stays locked.
			mPullToRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}
