/*
 * Shows a ranking list for one of seven parameter tabs, fetched from UIUtils.IndoorRankingUI. The
 * list can be re-sorted with the btn_Up and btn_down buttons, which are static fields of
 * ListofIndoorActivity. onCreateView reads the device id, then initView highlights the first tab
 * and starts a fetch, and initData attaches handlers to the two sort buttons. Every fetch runs on
 * a new Thread, parses the reply into the shared list field and messages the handler, which binds
 * a new adapter on the handler's thread. The itemcode field links tabs to buttons: a tap stores
 * the tab's code so a later button press asks for the same item. Pull gestures run GetDataTask,
 * which merges its result into list and ends the refresh indicator.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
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

public class OneYearIndoorActivity extends Fragment {

	/**
	 * Pull-to-refresh wrapper around the ListView held in listView; its refresh callbacks are
	 * registered in setListener.
	 */
	private PullToRefreshListView mPullToRefreshListView;
	/**
	 * Static, so every instance of this fragment shares one reference. initView assigns it, and
	 * the handler sets adapters on whichever list was assigned last.
	 */
	public static ListView listView;

	/**
	 * The seven tabs, in this order: composite index (0201), PM2.5 (0214), PM10 (0206), O3 (0210),
	 * SO2 (0202), NO2 (0204) and CO (0208). All of them share the click handler held in listener.
	 */
	private TextView view1;
	private TextView view2;
	private TextView view3;
	private TextView view4;
	private TextView view5;
	private TextView view6;
	private TextView view7;

	/**
	 * Each fetch thread replaces this reference with the parser's result, and the main thread then
	 * wraps it in a new adapter. GetDataTask adds to whatever list is current. It stays null until
	 * the first fetch returns.
	 */
	private List<RankingsBean> list;
	/**
	 * Null until the first MSG_SUCCESS. Each later success replaces it with an adapter over the
	 * current list.
	 */
	private TheLatestAdapter adapter;

	/**
	 * The inflated view's context. It is used for toasts, for adapters and for the network check,
	 * including from worker threads.
	 */
	private Context mContext;

	/**
	 * Read once in onCreateView and appended to every ranking query. If getDeviceId returns null,
	 * string concatenation puts the text "null" into the URL.
	 */
	private String imei;

	/**
	 * True after a pull-down and false after a pull-up. onPostExecute reads it to choose between
	 * inserting at the front and appending.
	 */
	private boolean isUp;
	// 当前选中参数的itemcode，排名按钮按它排序
	private String itemcode = "0201";

	/**
	 * Message codes for handler. MSG_FAILURE shows a toast; MSG_SUCCESS rebinds the list. The
	 * fetch threads send only MSG_SUCCESS and post their failure toasts as Runnables.
	 */
	private static final int MSG_FAILURE = 0;
	private static final int MSG_SUCCESS = 1;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment, normally
	 * the main thread. Worker threads depend on this, because the messages and Runnables they send
	 * here may touch views and show toasts.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{

			// Dispatches on the message code; any other code is ignored.
			switch (msg.what)
			{
				case MSG_FAILURE :
					Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
					break;
				case MSG_SUCCESS :
					// A new adapter is built instead of calling notifyDataSetChanged, because the
					// workers swap in a new list object. An adapter built earlier still holds the
					// previous list and would not see the new rows.
					adapter = new TheLatestAdapter(list, mContext);
					System.out.println(".....数据：" + list);
					listView.setAdapter(adapter);
					break;
			}
		}
	};

	@SuppressLint("InlinedApi")
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{

		// Inflating with a null parent skips the container's layout params. The fragment manager
		// attaches the returned view itself.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_one_year_indoor,
				null);

		// getDeviceId needs the phone-state permission at run time; the value read here is reused
		// for every request.
		TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(
				Context.TELEPHONY_SERVICE);
		imei = tm.getDeviceId();
		System.out.println(".....imei:" + imei);

		// mContext has to be set before initView, because the fetch thread that initView starts,
		// and later tab clicks, use it for the network check and for toasts.
		mContext = view.getContext();
		// The order matters. initView assigns listView before its first fetch can report success.
		// initData only attaches the sort buttons, so it could run later without changing the
		// initial load.
		initView(view);
		initData(view);

		return view;
	}

	/**
	 * Registers a two-way refresh listener: one callback reloads from the top, the other loads
	 * more. Both set isUp and page, update the indicator labels and then call getDate.
	 */
	private void setListener(View view)
	{
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// A pull-down sets isUp to true, so onPostExecute inserts the result at index 0,
				// and restarts page at 1.
				isUp = true;
				page = 1;

				// Combining FORMAT_SHOW_TIME, FORMAT_SHOW_DATE and FORMAT_ABBREV_ALL gives an
				// abbreviated date and time in the device locale. It is shown as the last-updated
				// label.
				String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				mPullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
				mPullToRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
				mPullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + label);
				// Starts the delayed task; the refresh indicator stays visible until onPostExecute
				// calls onRefreshComplete.
				getDate();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				isUp = false;
				// Counts pull-ups from 1. For example, two pull-ups after a pull-down leave page
				// at 3, and the next pull-down resets it to 1.
				page++;
				String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				mPullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				mPullToRefreshListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
				mPullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
				getDate();

			}
		});

	}

	/**
	 * Page counter changed only by the refresh callbacks; it starts at 1.
	 */
	private int page = 1;

	// 完成数据加载
	private void getDate()
	{
		// A fresh task is created for each call, because an AsyncTask instance can be executed
		// only once.
		new GetDataTask().execute();
	}

	/**
	 * 异步数据加载
	 * 
	 */
	private class GetDataTask extends AsyncTask<Void, Void, ArrayList<RankingsBean>>
	{

		/**
		 * Sleeps for about two seconds and then returns a new empty list. The merge in
		 * onPostExecute therefore leaves the rows unchanged while the indicator stays up for that
		 * time. If the sleep is interrupted, the stack trace is printed and the empty list is
		 * still returned.
		 */
		@Override
		protected ArrayList<RankingsBean> doInBackground(Void... params)
		{
			try
			{
				Thread.sleep(2000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			ArrayList<RankingsBean> mList = new ArrayList<RankingsBean>();

			return mList;
		}

		@Override
		protected void onPostExecute(ArrayList<RankingsBean> result)
		{
			// Runs on the main thread. It expects list and adapter to have been set by an earlier
			// successful fetch.
			if (isUp)
			{
				// Adding at index 0 puts pulled-down rows above the existing ones, while the else
				// branch appends pulled-up rows at the end.
				list.addAll(0, result);
				adapter.notifyDataSetChanged();
			}
			else
			{
				list.addAll(result);
				adapter.notifyDataSetChanged();
			}

			// Ends the refresh state. Without this the indicator stays visible, and with scrolling
			// disabled during refresh the list could not be scrolled.
			mPullToRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}

	}

	private void initData(View view)
	{

		// Up button: highlights itself, dims btn_down, and requests the highlighted tab's itemcode
		// with sorttype 0001. Before any tab is tapped this is the initial load's query.
		ListofIndoorActivity.btn_Up.setOnClickListener(new View.OnClickListener()// 排名按钮监听
				{

					@Override
					public void onClick(View v)
					{
						// Highlights btn_Up and dims btn_down, so the two buttons always show
						// opposite states.
						ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
						ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));

						// The request runs on a new thread because Android forbids network calls
						// on the main thread. Only the message to handler returns to the main
						// thread.
						new Thread(new Runnable()
						{

							@Override
							public void run()
							{
								// When there is no connection, only a toast is posted and list is
								// left as it was.
								if (MyUtils_Http.isNetworkConnected(mContext))
								{
									// Uses the current itemcode. For example, after the PM10 tab
									// the query carries itemcode=0206&sorttype=0001, and before
									// any tab tap it repeats the initial load's query.
									String str = MyUtils_Http.requestByHttpGet(UIUtils.IndoorRankingUI
											+ "?itemcode=" + itemcode + "&sorttype=0001&timetype=0003&imei="+imei);
									if (str != null)
									{
										list = RankingsInfo.getStringByIndooorJson(str);
										// If the parser gives null or an empty list, no message is
										// sent and no toast appears, so the screen keeps its
										// previous rows.
										if (list != null && list.size() > 0)
										{
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									}
									else
									{
										// The toast is posted to the main thread, so this worker
										// ends after it.
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
										}});
									}
								}
								else
								{
									// The toast is posted to handler because Toast needs a looper
									// thread. handler.post returns at once, so the worker ends
									// without waiting for the toast to show.
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
									}});
								}
							}
						}).start();
					}
				});

		// Works like the up button but highlights btn_down and sends sorttype=0002 with the
		// current itemcode.
		ListofIndoorActivity.btn_down.setOnClickListener(new View.OnClickListener()// 排名按钮监听
				{
					@Override
					public void onClick(View v)
					{
						ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
						ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
						new Thread(new Runnable()
						{

							@Override
							public void run()
							{
								if (MyUtils_Http.isNetworkConnected(mContext))
								{
									// For example, with the default itemcode this requests
									// itemcode=0201&sorttype=0002&timetype=0003 plus the imei.
									String str = MyUtils_Http.requestByHttpGet(UIUtils.IndoorRankingUI
											+ "?itemcode=" + itemcode + "&sorttype=0002&timetype=0003&imei="+imei);
									if (str != null)
									{
										// Parsed with getStringByIndooorJson, the same parser used for
										// the up button's query.
										list = RankingsInfo.getStringByIndooorJson(str);

										if (list != null && list.size() > 0)
										{
											// Only a non-empty result triggers a rebind; an empty
											// reply leaves the old adapter in place.
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									}
									else
									{
										// A null reply posts a failure toast. list is not touched,
										// so the shown rows stay as they were.
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
										}});
									}
								}
								else
								{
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
	 * Looks up the seven tabs and gives them one shared listener. It then configures the
	 * pull-to-refresh list, highlights the first tab and starts the initial fetch on a worker
	 * thread.
	 */
	@SuppressLint("HandlerLeak")
	private void initView(final View view)
	{

		view1 = (TextView) view.findViewById(R.id.text_LatestIndoorzhishu);
		view2 = (TextView) view.findViewById(R.id.text_LatestIndoorpm2_5);
		view3 = (TextView) view.findViewById(R.id.text_LatestIndoorpm10);
		view4 = (TextView) view.findViewById(R.id.text_LatestIndooro3);
		view5 = (TextView) view.findViewById(R.id.text_LatestIndoorso2);
		view6 = (TextView) view.findViewById(R.id.text_LatestIndoorn02);
		view7 = (TextView) view.findViewById(R.id.text_LatestIndoorco);

		//参数
		view1.setOnClickListener(listener);
		view2.setOnClickListener(listener);
		view3.setOnClickListener(listener);
		view4.setOnClickListener(listener);
		view5.setOnClickListener(listener);
		view6.setOnClickListener(listener);
		view7.setOnClickListener(listener);

		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list_outDoor);
		// BOTH turns on both the pull-down and the pull-up gesture, so both callbacks in
		// setListener can fire.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setScrollingWhileRefreshingEnabled(false);// 刷新时是否允许滑动，false表示否
		// Assigned before the fetch thread starts, because that thread's MSG_SUCCESS sets an
		// adapter on listView.
		listView = mPullToRefreshListView.getRefreshableView();
		setListener(view);

		// The initial look selects view1, with a highlighted background and white text while the
		// others get white backgrounds and black text. This matches the default itemcode of 0201.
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

		// Initial fetch uses itemcode 0201 and sorttype 0001, matching the highlighted first tab.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				if (MyUtils_Http.isNetworkConnected(mContext))
				{
					// The item code and sort order are fixed in this URL rather than read from
					// itemcode, though they match its default value.
					String result = MyUtils_Http.requestByHttpGet(UIUtils.IndoorRankingUI
							+ "?itemcode=0201" + "&sorttype=0001&timetype=0003&imei=" + imei);

					if (result != null)
					{
						list = RankingsInfo.getStringByIndooorJson(result);
						// A null result or an empty list sends nothing, so the list stays empty
						// until some later fetch succeeds.
						if (list != null)
						{
							if (list.size() > 0)
							{
								
								handler.sendEmptyMessage(MSG_SUCCESS);
							}
						}

					}
					else
					{
						// A null reply from the HTTP helper posts a failure toast on the handler's
						// thread.
						handler.post(new Runnable() { public void run() {
						Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
						}});

					}
				}
				else
				{
					handler.post(new Runnable() { public void run() {
					Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
					}});
				}
			}

		}).start();

	}

	/**
	 * Shared click handler for the seven tabs. Each case highlights the clicked tab, resets the
	 * other six, and fetches with that tab's indoor itemcode and sorttype. Every answer is read by
	 * getStringByIndooorJson.
	 */
	View.OnClickListener listener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// Every case follows the same steps: highlight the clicked tab, reset the other six,
			// store the tab's itemcode, then fetch on a new thread. They differ only in the view
			// touched, the code and the sorttype sent.
			switch (v.getId())
			{
				// Clicking the first tab again repeats the reset and the fetch, because nothing
				// checks whether it is already selected.
				case R.id.text_LatestIndoorzhishu :// 综合指数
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
					// itemcode is stored before the thread starts, so the sort buttons use this
					// item even before the fetch completes.
					itemcode = "0201";
					new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							if (MyUtils_Http.isNetworkConnected(mContext))
							{
								// The query uses the literal code instead of the field. It sends
								// sorttype 0002, while the initial load of the same item sent
								// 0001.
								String result = MyUtils_Http.requestByHttpGet(UIUtils.IndoorRankingUI
										+ "?itemcode=0201"
										+ "&sorttype=0002&timetype=0003&imei="
										+ imei);

								if (result != null)
								{
									list = RankingsInfo.getStringByIndooorJson(result);
									if (list != null)
									{
										if (list.size() > 0)
										{
											
											// On the main thread this replaces the adapter with
											// one over the newly parsed list.
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									}

								}
								else
								{
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
									}});

								}
							}
							else
							{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
								}});
							}

						}
					}).start();
					break;
				// PM2.5 tab: same steps with itemcode 0214 and sorttype 0001.
				case R.id.text_LatestIndoorpm2_5 :// PM2.5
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
					// Stored for the sort buttons; the request below uses the same code as a
					// literal.
					itemcode = "0214";
					new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							if (MyUtils_Http.isNetworkConnected(mContext))
							{
								String result = MyUtils_Http.requestByHttpGet(UIUtils.IndoorRankingUI
										+ "?itemcode=0214"
										+ "&sorttype=0001&timetype=0003&imei="
										+ imei);

								if (result != null)
								{
									list = RankingsInfo.getStringByIndooorJson(result);
									if (list != null)
									{
										if (list.size() > 0)
										{
											
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									}

								}
								else
								{
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
									}});

								}
							}
							else
							{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
								}});
							}

						}
					}).start();
					break;
				// PM10 tab: same steps with itemcode 0206.
				case R.id.text_LatestIndoorpm10 :// PM10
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
					// For example, a later press of btn_down then requests
					// itemcode=0206&sorttype=0002.
					itemcode = "0206";
					new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							if (MyUtils_Http.isNetworkConnected(mContext))
							{
								String result = MyUtils_Http.requestByHttpGet(UIUtils.IndoorRankingUI
										+ "?itemcode=0206"
										+ "&sorttype=0002&timetype=0003&imei="
										+ imei);

								if (result != null)
								{
									// sorttype 0002 for this item, unlike 0214, 0210, 0204 and
									// 0208, which send 0001.
									list = RankingsInfo.getStringByIndooorJson(result);
									if (list != null)
									{
										if (list.size() > 0)
										{
											
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									}

								}
								else
								{
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
									}});

								}
							}
							else
							{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
								}});
							}

						}
					}).start();
					break;
				// O3 tab: same steps with itemcode 0210 and sorttype 0001.
				case R.id.text_LatestIndooro3 :// O3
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
					itemcode = "0210";
					new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							if (MyUtils_Http.isNetworkConnected(mContext))
							{
								String result = MyUtils_Http.requestByHttpGet(UIUtils.IndoorRankingUI
										+ "?itemcode=0210"
										+ "&sorttype=0001&timetype=0003&imei="
										+ imei);

								if (result != null)
								{
									list = RankingsInfo.getStringByIndooorJson(result);
									if (list != null)
									{
										if (list.size() > 0)
										{
											
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									}

								}
								else
								{
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
									}});

								}
							}
							else
							{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
								}});
							}

						}
					}).start();
					break;
				// SO2 tab: same steps with itemcode 0202 and sorttype 0002.
				case R.id.text_LatestIndoorso2 :// SO2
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
					// Like 0201 and 0206, this item is first fetched with sorttype 0002.
					itemcode = "0202";
					new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							if (MyUtils_Http.isNetworkConnected(mContext))
							{
								String result = MyUtils_Http.requestByHttpGet(UIUtils.IndoorRankingUI
										+ "?itemcode=0202"
										+ "&sorttype=0002&timetype=0003&imei="
										+ imei);

								if (result != null)
								{
									list = RankingsInfo.getStringByIndooorJson(result);
									if (list != null)
									{
										if (list.size() > 0)
										{
											
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									}

								}
								else
								{
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
									}});

								}
							}
							else
							{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
								}});
							}
						}
					}).start();
					break;
				// NO2 tab: same steps with itemcode 0204 and sorttype 0001.
				case R.id.text_LatestIndoorn02 :// NO2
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
					itemcode = "0204";
					new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							if (MyUtils_Http.isNetworkConnected(mContext))
							{
								String result = MyUtils_Http.requestByHttpGet(UIUtils.IndoorRankingUI
										+ "?itemcode=0204"
										+ "&sorttype=0001&timetype=0003&imei="
										+ imei);

								if (result != null)
								{
									list = RankingsInfo.getStringByIndooorJson(result);
									if (list != null)
									{
										if (list.size() > 0)
										{
											
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									}

								}
								else
								{
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
									}});

								}
							}
							else
							{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
								}});
							}

						}
					}).start();
					break;
				// CO tab: same steps with itemcode 0208 and sorttype 0001.
				case R.id.text_LatestIndoorco :// CO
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
					// The last of the seven codes; btn_Up and btn_down now query 0208 until
					// another tab is tapped.
					itemcode = "0208";
					new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							if (MyUtils_Http.isNetworkConnected(mContext))
							{
								String result = MyUtils_Http.requestByHttpGet(UIUtils.IndoorRankingUI
										+ "?itemcode=0208"
										+ "&sorttype=0001&timetype=0003&imei="
										+ imei);

								if (result != null)
								{
									// Same parser as every other query; a null or empty result
									// again leaves the current rows in place.
									list = RankingsInfo.getStringByIndooorJson(result);
									if (list != null)
									{
										if (list.size() > 0)
										{
											
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
									}

								}
								else
								{
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
									}});

								}
							}
							else
							{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
								}});
							}

						}
					}).start();
					// Clicks from ids other than the seven tabs match no case and do nothing.
					break;

			}

		}
	};

}
