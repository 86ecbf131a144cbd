/*
 * Shows a year-long outdoor ranking list for one of seven selectable measures, fetched over HTTP
 * and shown in a pull-to-refresh list through TheLatestAdapter. Tapping a label restyles the seven
 * labels and starts a worker thread. That thread fetches the label's itemcode with sorttype 0001
 * and parses it with the RankingsInfo method paired with that label. The tap then rebinds
 * OutDoorActivity's static up and down buttons so they refetch the same measure in order 0001 or
 * 0002. Workers store their result in the shared list field and signal the handler, which builds a
 * new adapter. Pull gestures run GetDataTask, which adds its result to the front or back of list
 * according to isUp.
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
import android.view.View.OnClickListener;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * TODO ： 统计一整年
 */
public class OneYearActivity extends Fragment {

	/**
	 * Shared ranking rows. Each fetch thread replaces this reference with its own parse result, so
	 * when fetches overlap the one that finishes last wins. The handler reads whatever reference
	 * is current when it runs, and GetDataTask adds rows into it in place.
	 */
	private List<RankingsBean> list;
	/**
	 * Rebuilt on every MSG_SUCCESS. GetDataTask.onPostExecute only calls notifyDataSetChanged on
	 * it, so a pull relies on a successful fetch having created it already.
	 */
	private TheLatestAdapter adapter;
	private PullToRefreshListView mPullToRefreshListView;
	/**
	 * Public and static, and reassigned by each initView to the inner ListView of the newest
	 * pull-to-refresh widget. The handler attaches every new adapter to this shared reference
	 * rather than to a per-instance field.
	 */
	public static ListView listView;
	/**
	 * These seven labels work as tabs. Each selection path gives one label the canshuxuanzhong
	 * drawable with white text, and sets the other six to a white background with black text.
	 */
	private TextView view1;
	private TextView view2;
	private TextView view3;
	private TextView view4;
	private TextView view5;
	private TextView view6;
	private TextView view7;
	/**
	 * MSG_FAILURE shows a failure toast, and MSG_SUCCESS builds
	 * and sets the adapter. Every fetch thread in this class sends only MSG_SUCCESS, and only
	 * after a non-empty parse.
	 */
	private static final int MSG_FAILURE= 0;
	private static final int MSG_SUCCESS = 1;
	/**
	 * Taken from the inflated view before initView runs, because the first fetch thread started
	 * there reads it, as do the connectivity checks and every toast.
	 */
	private Context mContext;
	/**
	 * True after a pull-down and false after a pull-up. GetDataTask.onPostExecute reads it to
	 * decide whether new rows go in front of the existing ones or behind them.
	 */
	private boolean isUp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates activity_one_year with a null parent, so the container's layout params are not
		// applied to the root. It then wires the labels and the list before binding the sort
		// buttons.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_one_year, null);
		mContext = view.getContext();
		// initView preselects view1 and also starts the first fetch, so the list fills without any
		// tap.
		initView(view);
		// Binds the sort buttons to the same itemcode 0101 query and getStringByJson parser as the
		// preselected view1, so sorting matches the initial list.
		initAqi(view);
		return view;
	}

	/**
	 * Replaces the click listeners on OutDoorActivity's static up and down buttons. Because those
	 * buttons are shared statics, whichever fragment or tab binds them last decides what they
	 * fetch. Both listeners request itemcode 0101 parsed by getStringByJson, and they differ only
	 * in sorttype: 0001 for up, 0002 for down.
	 */
	private void initAqi(View view) {
		OutDoorActivity.btn_Up.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pressed button gets its filled drawable and the other gets the down_kong
				// drawable, so the pair shows the last requested order. This happens before the
				// fetch starts and does not depend on its result.
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
				// The request, the parse and the signalling run on a fresh thread for each click.
				// The worker itself touches no view: results and toasts both go through handler.
				new Thread(new Runnable() {
					public void run() {
						// Without connectivity no request is made, and only the connection-failure
						// toast is posted.
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0101&sorttype=0001&timetype=0003");
							// A null body counts as a failed request and gets a toast. A non-null
							// body whose parse is null or empty sends nothing, so the adapter on
							// screen stays as it was even though list now holds that result.
							if (str != null) {
								list = RankingsInfo.getStringByJson(str);
								if (list != null && list.size() > 0) {
									// The message carries no data; the handler reads the list
									// field itself when it runs.
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							}else {
								// The toast is posted to the main thread, so this worker ends
								// after it.
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							// The toast is created inside handler.post because Toast needs a
							// thread with a Looper, and this plain worker thread has none.
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});

		OutDoorActivity.btn_down.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirrors the up listener: the drawables are swapped and the query uses sorttype
				// 0002.
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0101&sorttype=0002&timetype=0003");
							if (str != null) {
								list = RankingsInfo.getStringByJson(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);

								}
							}else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});
	}

	/**
	 *TODO ： 下拉刷新的监听
	 **/
	private void setListener(View view) {
		// Registers separate callbacks for the two pull directions, both of which can fire because
		// initView sets Mode.BOTH before calling this. Each callback sets isUp and page, rewrites
		// the loading labels for its direction, stamps the current time and then starts
		// GetDataTask.
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					/**
					 * 加载更多的数据
					 * 
					 * @param refreshView
					 */
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A pull-up appends, so isUp is false and page advances by one per pull.
						// After a pull-down and two pull-ups, page is 3.
						isUp = false;
						page++;
						// The timestamp is formatted for the device locale with abbreviated date
						// and time fields, and goes into the last-loaded label below.
						String label = DateUtils.formatDateTime(
								getActivity().getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						// All three labels are rewritten on every pull so the texts describe the
						// direction just pulled, replacing whatever the opposite direction set
						// last.
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setRefreshingLabel("正在加载中");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setPullLabel("上拉加载更多");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setReleaseLabel("释放开始加载");

						// The last-updated text is set through the callback's own refreshView, not
						// through the field.
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel("最后加载时间:" + label);
						// 异步任务实现上下刷新
						getDate();
					}

					/**
					 * 刷新数据
					 */
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A pull-down refreshes from the top, so isUp is true and page goes back
						// to 1.
						isUp = true;
						page = 1;
						String label = DateUtils.formatDateTime(
								getActivity().getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						// Same three labels with the pull-down texts, overwriting any a previous
						// pull-up left behind.
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setRefreshingLabel("正在加载中");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setPullLabel("下拉刷新");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setReleaseLabel("释放开始刷新");

						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel("最后更新时间:" + label);
						// Starts a new GetDataTask for each pull. Scrolling stays blocked until
						// onPostExecute calls onRefreshComplete, since initView disables scrolling
						// while refreshing.
						getDate();
					}
				});
	}

	/**
	 * TODO ：上下刷新
	 **/
	private void getDate() {
		// 异步加载数据
		new GetDataTask().execute();
	}

	/**
	 *TODO ： 异步处理刷新数据
	 **/
	private class GetDataTask extends AsyncTask<Void, Void, ArrayList<RankingsBean>> {
		/**
		 * Runs off the main thread. It waits 2000 ms and then returns a newly created empty list;
		 * an interrupt is printed, and the empty list is still returned, just sooner.
		 */
		@Override
		protected ArrayList<RankingsBean> doInBackground(Void... params) {
			// 模拟加载过程
			try {
				// This pause is what keeps the refresh indicator visible for about two seconds.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// 在后面添加内容,模拟从服务器得到数据
			ArrayList<RankingsBean> mList = new ArrayList<RankingsBean>();
			return mList;
		}

		/**
		 * Runs on the main thread after doInBackground. With list holding 10 rows and a result of
		 * 3, a pull-down puts the new rows at indexes 0 to 2 and shifts the old rows to 3 to 12,
		 * while a pull-up puts them at 10 to 12. With the empty list doInBackground returns, list
		 * keeps its contents and only the notify and the end of the refresh take effect.
		 */
		@Override
		protected void onPostExecute(ArrayList<RankingsBean> result) {
			if (isUp) {
				list.addAll(0, result);
				adapter.notifyDataSetChanged();

			} else {
				list.addAll(result);
				adapter.notifyDataSetChanged();
			}
			// 调用加载完成
			mPullToRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}

	}

	/**
	 * Created in a field initializer with the no-argument constructor, so it delivers on the
	 * looper of the thread that constructs this fragment. Every worker thread funnels its outcome
	 * here, either as MSG_SUCCESS or as a posted toast Runnable.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Posted Runnables run directly and never reach handleMessage, so only sent what-codes
			// arrive here; unknown codes fall through to default and are ignored.
			switch (msg.what) {
			case MSG_FAILURE:
				Toast.makeText(mContext,"获取数据失败！", Toast.LENGTH_SHORT).show();
				break;
			case MSG_SUCCESS:
				// The adapter is built from list as it is when the message is handled, not when it
				// was sent. If a later fetch replaced list in between, this shows the later rows,
				// and that fetch's own message rebuilds the adapter once more.
				adapter = new TheLatestAdapter(list,mContext);
				// Writes the whole list to standard output on every success.
				System.out.println(".....数据：" + list);
				// A new adapter replaces the old one; the old adapter is not updated.
				listView.setAdapter(adapter);
				break;

			default:
				break;
			}
		};
	};

	/**
	 * Starts at 1, and only the two pull callbacks change it.
	 */
	private int page = 1;

	/**
	 * 实例化控件
	 * 
	 * @param view
	 */
	private void initView(View view) {
		// Each id must name a TextView in activity_one_year, because the casts and the
		// setOnClickListener calls below depend on it.
		view1 = (TextView) view.findViewById(R.id.text_zhishu);
		view2 = (TextView) view.findViewById(R.id.text_pm2_5);
		view3 = (TextView) view.findViewById(R.id.text_pm10);
		view4 = (TextView) view.findViewById(R.id.text_o3);
		view5 = (TextView) view.findViewById(R.id.text_so2);
		view6 = (TextView) view.findViewById(R.id.text_n02);
		view7 = (TextView) view.findViewById(R.id.text_co);
		// All seven labels share one listener, which dispatches on the view id.
		view1.setOnClickListener(listener);
		view2.setOnClickListener(listener);
		view3.setOnClickListener(listener);
		view4.setOnClickListener(listener);
		view5.setOnClickListener(listener);
		view6.setOnClickListener(listener);
		view7.setOnClickListener(listener);

		// Mode.BOTH enables pulling in both directions, which the two callbacks in setListener
		// depend on.
		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list_outDoor);
		// 开启可以上拉和下拉刷新
		mPullToRefreshListView.setMode(Mode.BOTH);
		// 刷新时禁止滚动
		mPullToRefreshListView.setScrollingWhileRefreshingEnabled(false);
		// The inner ListView goes into the static field that the handler sets adapters on.
		listView = mPullToRefreshListView.getRefreshableView();
		setListener(view);
		
		// Preselects view1 with exactly the styling categoryZhishu applies, matching the fetch
		// started below and the buttons that initAqi binds next.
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
		
		// Initial fetch with the same request and parser as the view1 label, using sorttype 0001.
		// Before requesting, it reads the "up" entry from the private "rank" preferences,
		// defaulting to an empty string, and prints it.
		new Thread(new Runnable() {
			public void run() {
				if (MyUtils_Http.isNetworkConnected(mContext)) {
					SharedPreferences preferences = mContext.getSharedPreferences("rank", Context.MODE_PRIVATE);
					String up = preferences.getString("up", "");
					System.out.println("升序...:" + up);
					String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
							+ "?itemcode=0101&sorttype=0001&timetype=0003");
					// Outcomes match the tab fetches: a null body posts the failure toast, and an
					// empty parse posts nothing.
					if (str != null) {
						list = RankingsInfo.getStringByJson(str);
						if (list != null && list.size() > 0) {
							handler.sendEmptyMessage(MSG_SUCCESS);
						}
					}else {
						handler.post(new Runnable() { public void run() {
						Toast.makeText(mContext,
								"获取数据失败！", Toast.LENGTH_SHORT)
								.show();
						}});
					}
				}else {
					handler.post(new Runnable() { public void run() {
					Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT)
					.show();
					}});
				}
			}
		}).start();
	}

	/**
	 * TODO ：点击事件监听
	 **/
	OnClickListener listener = new OnClickListener() {
		// Maps each label to its fetch: text_zhishu uses itemcode 0101 with getStringByJson,
		// text_pm2_5 uses 0114 with getStringByJson1, text_pm10 uses 0106 with getStringByJson2,
		// text_o3 uses 0110 with getStringByJson3, text_so2 uses 0102 with getStringByJson4,
		// text_n02 uses 0104 with getStringByJson5, and text_co uses 0108 with getStringByJson6.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.text_zhishu:
				categoryZhishu();
				break;
			case R.id.text_pm2_5:
				categoryPm25();
				break;
			case R.id.text_pm10:
				categoryPm10();
				break;
			case R.id.text_o3:
				categoryO3();
				break;
			case R.id.text_so2:
				categorySo2();
				break;
			case R.id.text_n02:
				categoryNo2();
				break;
			case R.id.text_co:
				categoryCo();
				break;
			default:
				break;
			}

		}
	};
	//检测指数
	private void categoryZhishu() {
		// Selects view1: restyles the labels, then starts a fetch in sorttype 0001 whatever order
		// the sort buttons last showed, then rebinds the sort buttons to this label's query.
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
		// A new thread for each tap. Taps in quick succession run in parallel, and the last one to
		// finish decides list.
		new Thread(new Runnable() {
			public void run() {
				if (MyUtils_Http.isNetworkConnected(mContext)) {
					String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
							+ "?itemcode=0101&sorttype=0001&timetype=0003");
					if (str != null) {
						list = RankingsInfo.getStringByJson(str);
						if (list != null && list.size() > 0) {
							handler.sendEmptyMessage(MSG_SUCCESS);
						}
					}else {
						handler.post(new Runnable() { public void run() {
						Toast.makeText(mContext,
								"获取数据失败！", Toast.LENGTH_SHORT)
								.show();
						}});
					}
				}else {
					handler.post(new Runnable() { public void run() {
					Toast.makeText(mContext,
							"连接网络失败!", Toast.LENGTH_SHORT)
							.show();
					}});
				}
			}
		}).start();
		// The buttons are rebound at once on the calling thread, before the fetch finishes and
		// whatever its outcome, so a sort tap after a failed fetch still asks for this label's
		// data.
		initZhishu();
	}

	/**
	 * Binds the same two queries as initAqi: itemcode 0101 parsed by getStringByJson, with
	 * sorttype 0001 on up and 0002 on down.
	 */
	private void initZhishu() {
		OutDoorActivity.btn_Up.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
				new Thread(new Runnable() {
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0101&sorttype=0001&timetype=0003");
							if (str != null) {
								list = RankingsInfo.getStringByJson(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							}else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});

		// The down listener differs from the up listener only in the drawables it swaps and in
		// sorttype 0002.
		OutDoorActivity.btn_down.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0101&sorttype=0002&timetype=0003");
							if (str != null) {
								list = RankingsInfo.getStringByJson(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);

								}
							}else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});
	}
	
	/**
	 * TODO ：pm2.5
	 **/
	private void categoryPm25() {
		// Selects view2 and fetches itemcode 0114 through getStringByJson1. initPm25 reuses the
		// same itemcode and parser pair, so a change to one must be matched in the other.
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
		new Thread(new Runnable() {
			public void run() {
				if (MyUtils_Http.isNetworkConnected(mContext)) {
					String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
							+ "?itemcode=0114&sorttype=0001&timetype=0003");
					if (str != null) {
						list = RankingsInfo.getStringByJson1(str);
						if (list != null && list.size() > 0) {
							handler.sendEmptyMessage(MSG_SUCCESS);
						}
					}else {
						handler.post(new Runnable() { public void run() {
						Toast.makeText(mContext,
								"获取数据失败！", Toast.LENGTH_SHORT)
								.show();
						}});
					}
				}else {
					handler.post(new Runnable() { public void run() {
					Toast.makeText(mContext,
							"连接网络失败!", Toast.LENGTH_SHORT)
							.show();
					}});
				}
			}
		}).start();
		// From here on the up and down buttons fetch itemcode 0114, until another label rebinds
		// them.
		initPm25();
	}
	
	/**
	 * Same pattern as initZhishu, using itemcode 0114 and getStringByJson1; up requests sorttype
	 * 0001 and down requests 0002.
	 */
	private void initPm25() {
		OutDoorActivity.btn_Up.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
				new Thread(new Runnable() {
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0114&sorttype=0001&timetype=0003");
							if (str != null) {
								list = RankingsInfo.getStringByJson1(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							}else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});

		// Only sorttype 0002 and the swapped drawables set this listener apart from the up
		// listener above.
		OutDoorActivity.btn_down.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0114&sorttype=0002&timetype=0003");
							if (str != null) {
								list = RankingsInfo.getStringByJson1(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);

								}
							}else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});
	}
	//pm10
	private void categoryPm10() {
		// Selects view3 and fetches itemcode 0106 through getStringByJson2; initPm10 then points
		// both sort buttons at that pair.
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
		new Thread(new Runnable() {
			public void run() {
				if (MyUtils_Http.isNetworkConnected(mContext)) {
					String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
							+ "?itemcode=0106&sorttype=0001&timetype=0003");
					if (str != null) {
						list = RankingsInfo.getStringByJson2(str);
						if (list != null && list.size() > 0) {
							handler.sendEmptyMessage(MSG_SUCCESS);
						}
					}else {
						handler.post(new Runnable() { public void run() {
						Toast.makeText(mContext,
								"获取数据失败！", Toast.LENGTH_SHORT)
								.show();
						}});
					}
				}else {
					handler.post(new Runnable() { public void run() {
					Toast.makeText(mContext,
							"连接网络失败!", Toast.LENGTH_SHORT)
							.show();
					}});
				}
			}
		}).start();
		initPm10();
	}
	
	/**
	 * Up and down fetch itemcode 0106 through getStringByJson2, in sorttype 0001 and 0002
	 * respectively.
	 */
	private void initPm10() {
		OutDoorActivity.btn_Up.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
				new Thread(new Runnable() {
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0106&sorttype=0001&timetype=0003");
							if (str != null) {
								list = RankingsInfo.getStringByJson2(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							}else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});

		OutDoorActivity.btn_down.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0106&sorttype=0002&timetype=0003");
							if (str != null) {
								list = RankingsInfo.getStringByJson2(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);

								}
							}else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});
	}
	
	/**
	 * Selects view4 and fetches itemcode 0110 through getStringByJson3; initO3 then points the
	 * sort buttons at the same itemcode and parser.
	 */
	private void categoryO3() {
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
		new Thread(new Runnable() {
			public void run() {
				if (MyUtils_Http.isNetworkConnected(mContext)) {
					String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
							+ "?itemcode=0110&sorttype=0001&timetype=0003");
					if (str != null) {
						list = RankingsInfo.getStringByJson3(str);
						if (list != null && list.size() > 0) {
							handler.sendEmptyMessage(MSG_SUCCESS);
						}
					}else {
						handler.post(new Runnable() { public void run() {
						Toast.makeText(mContext,
								"获取数据失败！", Toast.LENGTH_SHORT)
								.show();
						}});
					}
				}else {
					handler.post(new Runnable() { public void run() {
					Toast.makeText(mContext,
							"连接网络失败!", Toast.LENGTH_SHORT)
							.show();
					}});
				}
			}
		}).start();
		initO3();
	}
	
	/**
	 * Up and down fetch itemcode 0110 through getStringByJson3, in sorttype 0001 and 0002
	 * respectively.
	 */
	private void initO3() {
		OutDoorActivity.btn_Up.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
				new Thread(new Runnable() {
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0110&sorttype=0001&timetype=0003");
							if (str != null) {
								list = RankingsInfo.getStringByJson3(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							}else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});

		OutDoorActivity.btn_down.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0110&sorttype=0002&timetype=0003");
							if (str != null) {
								list = RankingsInfo.getStringByJson3(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);

								}
							}else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});
	}
	
	/**
	 * Selects view5, fetches itemcode 0102 through getStringByJson4, and rebinds the sort buttons
	 * through initSo2.
	 */
	private void categorySo2() {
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
		new Thread(new Runnable() {
			public void run() {
				if (MyUtils_Http.isNetworkConnected(mContext)) {
					String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
							+ "?itemcode=0102&sorttype=0001&timetype=0003");
					if (str != null) {
						list = RankingsInfo.getStringByJson4(str);
						if (list != null && list.size() > 0) {
							handler.sendEmptyMessage(MSG_SUCCESS);
						}
					}else {
						handler.post(new Runnable() { public void run() {
						Toast.makeText(mContext,
								"获取数据失败！", Toast.LENGTH_SHORT)
								.show();
						}});
					}
				}else {
					handler.post(new Runnable() { public void run() {
					Toast.makeText(mContext,
							"连接网络失败!", Toast.LENGTH_SHORT)
							.show();
					}});
				}
			}
		}).start();
		initSo2();
	}
	
	/**
	 * Up and down fetch itemcode 0102 through getStringByJson4, in sorttype 0001 and 0002
	 * respectively.
	 */
	private void initSo2() {
		OutDoorActivity.btn_Up.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
				new Thread(new Runnable() {
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0102&sorttype=0001&timetype=0003");
							if (str != null) {
								list = RankingsInfo.getStringByJson4(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							}else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});

		OutDoorActivity.btn_down.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0102&sorttype=0002&timetype=0003");
							if (str != null) {
								list = RankingsInfo.getStringByJson4(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);

								}
							}else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});
	}

	/**
	 * Selects view6, fetches itemcode 0104 through getStringByJson5, and rebinds the sort buttons
	 * through initNo2.
	 */
	private void categoryNo2() {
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
		new Thread(new Runnable() {
			public void run() {
				if (MyUtils_Http.isNetworkConnected(mContext)) {
					String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
							+ "?itemcode=0104&sorttype=0001&timetype=0003");
					if (str != null) {
						list = RankingsInfo.getStringByJson5(str);
						if (list != null && list.size() > 0) {
							handler.sendEmptyMessage(MSG_SUCCESS);
						}
					}else {
						handler.post(new Runnable() { public void run() {
						Toast.makeText(mContext,
								"获取数据失败！", Toast.LENGTH_SHORT)
								.show();
						}});
					}
				}else {
					handler.post(new Runnable() { public void run() {
					Toast.makeText(mContext,
							"连接网络失败!", Toast.LENGTH_SHORT)
							.show();
					}});
				}
			}
		}).start();
		initNo2();
	}
	
	/**
	 * Up and down fetch itemcode 0104 through getStringByJson5, in sorttype 0001 and 0002
	 * respectively.
	 */
	private void initNo2() {
		OutDoorActivity.btn_Up.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
				new Thread(new Runnable() {
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0104&sorttype=0001&timetype=0003");
							if (str != null) {
								list = RankingsInfo.getStringByJson5(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							}else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});

		OutDoorActivity.btn_down.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0104&sorttype=0002&timetype=0003");
							if (str != null) {
								list = RankingsInfo.getStringByJson5(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);

								}
							}else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});
	}

	/**
	 * Selects view7, fetches itemcode 0108 through getStringByJson6, and rebinds the sort buttons
	 * through initCo.
	 */
	private void categoryCo() {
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
		new Thread(new Runnable() {
			public void run() {
				if (MyUtils_Http.isNetworkConnected(mContext)) {
					String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
							+ "?itemcode=0108&sorttype=0001&timetype=0003");
					if (str != null) {
						list = RankingsInfo.getStringByJson6(str);
						if (list != null && list.size() > 0) {
							handler.sendEmptyMessage(MSG_SUCCESS);
						}
					}else {
						handler.post(new Runnable() { public void run() {
						Toast.makeText(mContext,
								"获取数据失败！", Toast.LENGTH_SHORT)
								.show();
						}});
					}
				}else {
					handler.post(new Runnable() { public void run() {
					Toast.makeText(mContext,
							"连接网络失败!", Toast.LENGTH_SHORT)
							.show();
					}});
				}
			}
		}).start();
		initCo();
	}
	
	/**
	 * Up and down fetch itemcode 0108 through getStringByJson6, in sorttype 0001 and 0002
	 * respectively. These stay bound until the user picks another label.
	 */
	private void initCo() {
		OutDoorActivity.btn_Up.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));
				new Thread(new Runnable() {
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0108&sorttype=0001&timetype=0003");
							if (str != null) {
								list = RankingsInfo.getStringByJson6(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							}else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});

		OutDoorActivity.btn_down.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				OutDoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				OutDoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String str = MyUtils_Http.requestByHttpGet(UIUtils.OutdoorRankingUI
									+ "?itemcode=0108&sorttype=0002&timetype=0003");
							if (str != null) {
								// As in the other fetches, list is overwritten before the
								// emptiness check, so a null or empty parse still replaces the
								// shared reference without sending MSG_SUCCESS.
								list = RankingsInfo.getStringByJson6(str);
								if (list != null && list.size() > 0) {
									handler.sendEmptyMessage(MSG_SUCCESS);

								}
							}else {
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext,
										"获取数据失败", Toast.LENGTH_SHORT)
										.show();
								}});
							}
						}else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext,
									"连接网络失败！", Toast.LENGTH_SHORT)
									.show();
							}});
						}
					}
				}).start();
			}
		});
	}

}
