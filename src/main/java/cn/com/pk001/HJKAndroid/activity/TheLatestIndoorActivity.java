/*
 * Shows an indoor ranking list in a fragment. Seven tab TextViews each choose an item code. Plain
 * worker threads fetch the ranking over HTTP and parse it into the static list, then a main-thread
 * Handler builds a new adapter on MSG_SUCCESS. onCreateView reads the device id and stored
 * credentials, then initView wires the tabs and the pull-to-refresh list and starts the first
 * fetch with item code 0201. Tapping a tab restyles the tabs, fetches that tab's item code and
 * rebinds the static up and down buttons of ListofIndoorActivity, so they refetch the same item
 * with sorttype 0001 or 0002. Pulling either way runs GetDataTask, whose result is merged into
 * list.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.content.Context;
import android.content.SharedPreferences;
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

/**
 * 室内区域
 * 
 */
public class TheLatestIndoorActivity extends Fragment {
	/**
	 * Wrapper around the inner ListView that draws the pull header and footer. Its refresh
	 * callbacks start GetDataTask, and onRefreshComplete in onPostExecute ends each refresh.
	 */
	private PullToRefreshListView mPullToRefreshListView;
	/**
	 * Static inner ListView, taken from mPullToRefreshListView in initView. The handler sets a
	 * fresh adapter on it for every MSG_SUCCESS, so it must be assigned before the first message
	 * arrives. initView assigns it before starting its fetch thread.
	 */
	public static ListView listView;
	/**
	 * Replaced on every MSG_SUCCESS by a new adapter over list. GetDataTask does not replace it;
	 * it only calls notifyDataSetChanged on it.
	 */
	private TheLatestAdapter adapter;
	/**
	 * MSG_FAILURE and MSG_SUCCESS are the what-codes the handler switches on. Received MSG_FAILURE
	 * shows the failure toast. MSG_SUCCESS is sent by a fetch thread only after it has stored a
	 * non-empty parsed list.
	 */
	private static final int MSG_FAILURE = 0;
	private static final int MSG_SUCCESS = 1;
	/**
	 * Static result of the most recently parsed response. Each worker thread assigns it from
	 * RankingsInfo.getStringByIndooorJson before deciding whether to send MSG_SUCCESS, so a parse
	 * that yields null or an empty list still replaces it but sends no message. It is null until
	 * the first parse. When several requests overlap, it holds whichever response was parsed last.
	 */
	public static  List<RankingsBean> list;
	/**
	 * The seven tab labels, view1 to view7. The tapped one gets the canshuxuanzhong drawable and
	 * white text, and the other six get a white background and black text. Each one also fixes
	 * which item code is fetched: 0201, 0214, 0206, 0210, 0202, 0204 and 0208 in that order.
	 */
	private TextView view1;// 指数
	private TextView view2;// pm25
	private TextView view3;// pm10
	private TextView view4;// o3
	private TextView view5;// so2
	private TextView view6;// no2
	private TextView view7;// co
	
	/**
	 * Context of the inflated view, used for the network checks, the toasts and the adapter.
	 * onCreateView sets it before initView, because the first fetch thread passes it to
	 * isNetworkConnected right away.
	 */
	private Context mContext;
	/**
	 * Set to true by the pull-down callback and to false by the pull-up callback. GetDataTask
	 * reads it in onPostExecute to choose between inserting at the front and appending. Only the
	 * latest pull's value is seen, so a task that finishes after a later pull uses that later
	 * direction.
	 */
	private boolean isUp;
	/******************************************* 请求参数 */
	
	
	private String imei;
	/**
	 * Request credentials copied from SharedPreferences in onCreateView. Every request URL appends
	 * imei, sessionid and userid after the itemcode, sorttype and timetype parameters. Threads
	 * started after onCreateView read these fields.
	 */
	private  String sessionid;
	private String userid;
	
	
	/**
	 * Created without a Looper argument, so it is bound to the Looper of the thread that
	 * constructs the fragment. Worker threads use it both to send MSG_SUCCESS and to post toast
	 * Runnables, so every view and adapter change happens on that thread rather than on a worker.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only the two message codes are handled. Any other what-value falls through the
			// switch and does nothing.
			switch (msg.what) {
			case MSG_FAILURE:
				Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();

				break;
			case MSG_SUCCESS:
				// A new adapter is built over the current list instead of notifying the old one,
				// so the ListView shows the list object that the worker thread has just assigned.
				// The list is also printed to standard output.
				adapter = new TheLatestAdapter(list, mContext);
				System.out.println(".....数据："+list);
				listView.setAdapter(adapter);

				break;
			}
		}
	};

	/**
	 * Inflates the layout, reads the device id and the stored id and session values into fields,
	 * then calls initView. initView both wires the UI and starts the first request, and it returns
	 * the root view for the fragment to attach.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null root, so the view is not attached to the container here. The
		// fragment framework attaches the returned view.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_the_latest_indoor, null);
		
		// Device id from TelephonyManager, sent as the imei query parameter of every request made
		// by this fragment.
		imei = ((TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		System.out.println(".....imei:"+imei);
		mContext = view.getContext();
		
		// Reads the private preferences file "test". Key "id" becomes userid and key "sssionid"
		// becomes sessionid, and each defaults to an empty string when the key is absent.
		SharedPreferences pref = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
		String id  = pref.getString("id", "");
		String sessionid  = pref.getString("sssionid", "");
		// The local variable sessionid shadows the field of the same name, so the assignment needs
		// the this prefix.
		this.sessionid = sessionid;
		this.userid = id;
		// initView starts the first fetch thread at once, so sessionid and userid are set first.
		initView(view);
		return view;
	}

	// 设置上拉下拉刷新数据监听
	private int page = 1;

	/**
	 * Registers an OnRefreshListener2, which has separate callbacks for pulling down from the top
	 * and pulling up from the bottom. Both callbacks set isUp and page, rewrite the loading labels
	 * with the current time, and then start a new GetDataTask.
	 */
	private void setListener(View view) {
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down sets isUp to true and restarts page at 1. For example,
						// pull-down followed by two pull-ups leaves page at 3, and one more
						// pull-down resets it to 1.
						isUp = true;
						page = 1;
						// The current time, formatted with date and time and abbreviated, is shown
						// in the last-updated label.
						String label = DateUtils.formatDateTime(
								getActivity().getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						// getLoadingLayoutProxy with no arguments covers both the header and the
						// footer in Mode.BOTH. Because of that, each callback rewrites the labels
						// with its own texts before refreshing, or the last direction's texts
						// would remain.
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setRefreshingLabel("正在加载中");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setPullLabel("正在加载中");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setReleaseLabel("释放开始刷新");
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								"最后更新时间:" + label);
						// Starts the background task. The refreshing indicator stays visible until
						// onPostExecute calls onRefreshComplete.
						getDate();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-up sets isUp to false so the result is appended, and advances page
						// by one for each pull.
						isUp = false;
						page++;
						String label = DateUtils.formatDateTime(
								getActivity().getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setRefreshingLabel("正在加载中");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setPullLabel("正在加载中");
						mPullToRefreshListView.getLoadingLayoutProxy()
								.setReleaseLabel("释放开始加载");
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								"最后加载时间:" + label);
						// Same task as in pull-down. Only the isUp value read when the task
						// finishes differs.
						getDate();
					}

				});

	}

	/**
	 * Each call constructs a new GetDataTask because an AsyncTask instance can be executed only
	 * once. Reusing one instance would throw IllegalStateException.
	 */
	private void getDate() {
		new GetDataTask().execute();
	}

	/**
	 * AsyncTask whose doInBackground runs off the main thread and whose onPostExecute runs on it.
	 * As a result, list and the adapter are only changed on the main thread by this task.
	 */
	private class GetDataTask extends
			AsyncTask<Void, Void, ArrayList<RankingsBean>> {

		@Override
		protected ArrayList<RankingsBean> doInBackground(Void... params) {
			try {
				// Waits 2000 ms before returning, so each pull shows the refreshing state for
				// about two seconds. If the wait is interrupted, the stack trace is printed and
				// the task still returns its list.
				Thread.sleep(2000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
			// A new, empty list is returned. addAll in onPostExecute therefore leaves the size of
			// list unchanged, and the refresh ends after the wait.
			ArrayList<RankingsBean> mList = new ArrayList<RankingsBean>();

			return mList;
		}

		@Override
		protected void onPostExecute(ArrayList<RankingsBean> result) {
			// Pull-down inserts the result at index 0, keeping its order ahead of existing rows;
			// pull-up appends. Both require list and adapter to be non-null, which holds only
			// after a fetch has posted MSG_SUCCESS.
			if (isUp) {
				list.addAll(0, result);
				adapter.notifyDataSetChanged();
			} else {
				list.addAll(result);
				adapter.notifyDataSetChanged();
			}
			// Ends the refreshing state so the header or footer hides and a new pull can start. It
			// runs after the merge, so the adapter has already been notified when the indicator
			// goes away.
			mPullToRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}

	}

	/**
	 * Finds the seven tabs and binds them all to the shared click listener. It then configures the
	 * pull-to-refresh list in both directions, registers the refresh callbacks, styles view1 as
	 * selected and starts the initial fetch thread.
	 */
	private void initView(final View v) {
		view1 = (TextView) v.findViewById(R.id.text_LatestIndoorzhishu);
		view2 = (TextView) v.findViewById(R.id.text_LatestIndoorpm2_5);
		view3 = (TextView) v.findViewById(R.id.text_LatestIndoorpm10);
		view4 = (TextView) v.findViewById(R.id.text_LatestIndooro3);
		view5 = (TextView) v.findViewById(R.id.text_LatestIndoorso2);
		view6 = (TextView) v.findViewById(R.id.text_LatestIndoorn02);
		view7 = (TextView) v.findViewById(R.id.text_LatestIndoorco);

		// listener is a field initialized when the fragment object is constructed, so it is
		// already non-null when onCreateView reaches here.
		view1.setOnClickListener(listener);
		view2.setOnClickListener(listener);
		view3.setOnClickListener(listener);
		view4.setOnClickListener(listener);
		view5.setOnClickListener(listener);
		view6.setOnClickListener(listener);
		view7.setOnClickListener(listener);
		mPullToRefreshListView = (PullToRefreshListView) v
				.findViewById(R.id.list_outDoor);

		// 设置上拉下拉刷新并探测是否开启刷新
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// While a refresh is shown, the list cannot be scrolled.
		mPullToRefreshListView.setScrollingWhileRefreshingEnabled(false);
		// The inner ListView is stored in the static field here, before the fetch thread below is
		// started. This guarantees that a MSG_SUCCESS from that thread finds it set.
		listView = mPullToRefreshListView.getRefreshableView();
		setListener(v);
		// The initial styling is the same as the first click case, view1 selected and the rest
		// white with black text. This matches the first fetch using item code 0201, the code that
		// view1 sends when tapped.
		view1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.canshuxuanzhong));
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
		// 获取数据
		new Thread(new Runnable() {
			@Override
			public void run() {

				if (MyUtils_Http.isNetworkConnected(mContext)) {
					String httpUrl1 = UIUtils.IndoorRankingUI
							+ "?itemcode=0201"+"&sorttype=0001"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
					// requestByHttpGet blocks this worker thread until it returns. A null result
					// is treated as a failed request and leads to the failure toast.
					String str =  MyUtils_Http.requestByHttpGet(httpUrl1);
					
					if (str != null) {
						list = RankingsInfo
								.getStringByIndooorJson(str);
						// A parse that gives null or an empty list is silent: no message and no
						// toast, and the ListView keeps the adapter it already has.
						if(list !=null&&list.size()>0){
							handler.sendEmptyMessage(MSG_SUCCESS);
						}
						
					}
					else
					{
						// The toast is posted to the main thread, so this worker ends after it.
						handler.post(new Runnable() { public void run() {
						Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();	
						}});
					}
					

				}
				else
				{
					// Posted to the main thread, as in the failed-response branch.
					handler.post(new Runnable() { public void run() {
					Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT)
					.show();
					}});
				}
			}

		}).start();
	}

	/**
	 * One listener serves all seven tabs and switches on the view id. Each case restyles the tabs,
	 * starts a fetch for that tab's item code with sorttype 0001, and then calls the matching init
	 * method to rebind the up and down buttons to the same item code.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// view1 case: item code 0201, the same request as the first load in initView.
			case R.id.text_LatestIndoorzhishu:
				view1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.canshuxuanzhong));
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
				// The thread is started before initZhishu runs, so the request is already in
				// flight while the buttons are rebound. Each tap starts its own thread, so quick
				// repeated taps run requests in parallel.
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String httpUrl1 = UIUtils.IndoorRankingUI
									+ "?itemcode=0201"+"&sorttype=0001"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
							String str =  MyUtils_Http.requestByHttpGet(httpUrl1);
							
							if (str != null) {
								list = RankingsInfo
										.getStringByIndooorJson(str);
								if(list !=null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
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
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT)
							.show();
							}});
						}						
						
					}

				}).start();
				// From here the up and down buttons fetch item 0201.
				initZhishu();
				break;
			// view2 case: item code 0214. The styling mirrors the first case, with view2
			// highlighted and view1 reset to white.
			case R.id.text_LatestIndoorpm2_5:
				view2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.canshuxuanzhong));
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
				// A tab tap always fetches with sorttype 0001, whichever of the up and down
				// buttons was pressed last.
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String httpUrl1 = UIUtils.IndoorRankingUI
									+ "?itemcode=0214"+"&sorttype=0001"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
							String str =  MyUtils_Http.requestByHttpGet(httpUrl1);
							
							if (str != null) {
								list = RankingsInfo
										.getStringByIndooorJson(str);
								if(list !=null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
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
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT)
							.show();
							}});
						}						
						
					}

				}).start();
				// From here the up and down buttons fetch item 0214 instead of the previous tab's
				// code.
				initPm25();
				break;
			// view3 case: item code 0206.
			case R.id.text_LatestIndoorpm10:
				view3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.canshuxuanzhong));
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
				// Same flow as the other tabs: a non-empty parse sends MSG_SUCCESS, a null body or
				// no connection posts a toast, and an empty parse does nothing visible.
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String httpUrl1 = UIUtils.IndoorRankingUI
									+ "?itemcode=0206"+"&sorttype=0001"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
							String str =  MyUtils_Http.requestByHttpGet(httpUrl1);
							
							if (str != null) {
								list = RankingsInfo
										.getStringByIndooorJson(str);
								if(list !=null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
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
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT)
							.show();
							}});
						}						
						
					}

				}).start();
				// From here the buttons fetch item 0206.
				initPm10();
				break;
			// view4 case: item code 0210. The white and black settings run in a different order
			// than in the other cases, but the result is the same pattern with view4 highlighted.
			case R.id.text_LatestIndooro3:
				view4.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.canshuxuanzhong));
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
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String httpUrl1 = UIUtils.IndoorRankingUI
									+ "?itemcode=0210"+"&sorttype=0001"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
							String str =  MyUtils_Http.requestByHttpGet(httpUrl1);
							
							if (str != null) {
								list = RankingsInfo
										.getStringByIndooorJson(str);
								if(list !=null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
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
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT)
							.show();
							}});
						}						
						
					}

				}).start();
				// From here the buttons fetch item 0210.
				initO3();

				break;
				
			// view5 case: item code 0202.
			case R.id.text_LatestIndoorso2:
				view5.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.canshuxuanzhong));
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
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String httpUrl1 = UIUtils.IndoorRankingUI
									+ "?itemcode=0202"+"&sorttype=0001"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
							String str =  MyUtils_Http.requestByHttpGet(httpUrl1);
							
							if (str != null) {
								list = RankingsInfo
										.getStringByIndooorJson(str);
								if(list !=null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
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
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT)
							.show();
							}});
						}						
						
					}

				}).start();
				// From here the buttons fetch item 0202.
				initSO2();
				break;
				
			// view6 case: item code 0204.
			case R.id.text_LatestIndoorn02:
				view6.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.canshuxuanzhong));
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
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String httpUrl1 = UIUtils.IndoorRankingUI
									+ "?itemcode=0204"+"&sorttype=0001"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
							String str =  MyUtils_Http.requestByHttpGet(httpUrl1);
							
							if (str != null) {
								list = RankingsInfo
										.getStringByIndooorJson(str);
								if(list !=null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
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
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT)
							.show();
							}});
						}						
						
					}

				}).start();
				// From here the buttons fetch item 0204.
				initNO2();
				break;
				
			// view7 case: item code 0208. Unlike some cases there is no blank line before the
			// thread, but the flow is the same.
			case R.id.text_LatestIndoorco:
				view7.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.canshuxuanzhong));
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
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							String httpUrl1 = UIUtils.IndoorRankingUI
									+ "?itemcode=0208"+"&sorttype=0001"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
							String str =  MyUtils_Http.requestByHttpGet(httpUrl1);
							
							if (str != null) {
								list = RankingsInfo
										.getStringByIndooorJson(str);
								if(list !=null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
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
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT)
							.show();
							}});
						}						
						
					}

				}).start();
				// From here the buttons fetch item 0208.
				initCO();
				break;
			// Ids other than the seven tabs fall through here and do nothing. Only the tabs get
			// this listener in initView.
			default:
				break;
			}

		}
	};

	/**
	 * 指数
	 */
	private void initZhishu() {
		// Replaces the click listeners on the static btn_Up and btn_down of ListofIndoorActivity.
		// Every init method in this class replaces the same two listeners, so the tab tapped most
		// recently decides which item code the buttons fetch. Until a tab is tapped, this fragment
		// sets no listener on them.
		ListofIndoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Up gets the up drawable and down gets down_kong, so the two backgrounds show
				// which button was pressed last. The down listener sets the reverse pair.
				ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.up));
				ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.down_kong));
				new Thread(new Runnable() {
					@Override
					public void run() {

						// Same fetch flow as the tab click: a non-empty result posts MSG_SUCCESS,
						// a null body or no network shows a toast.
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							// Up requests item 0201 with sorttype 0001, which is the same URL the
							// view1 tab sends.
							String httpUrl1 = UIUtils.IndoorRankingUI
									+ "?itemcode=0201"+"&sorttype=0001"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
							String str =  MyUtils_Http.requestByHttpGet(httpUrl1);
							
							if (str != null) {
								list = RankingsInfo
										.getStringByIndooorJson(str);
								if(list !=null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
								
							}
							else
							{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();	
								}});
							}
							

						}
						else
						{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT)
							.show();
							}});
						}
					}

				}).start();
			}
		});
		// Down uses the same flow as up, but requests sorttype 0002 and swaps the drawables to
		// down and up_kong.
		ListofIndoorActivity.btn_down
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.down));
						ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.up_kong));
						new Thread(new Runnable() {
							@Override
							public void run() {
								if (MyUtils_Http.isNetworkConnected(mContext)) {
									
									// Differs from the up request only in sorttype=0002. Each
									// press starts a new thread, and list ends up holding
									// whichever of several overlapping responses is parsed last.
									String httpUrl1 = UIUtils.IndoorRankingUI
											+ "?itemcode=0201"+"&sorttype=0002"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
									String str =  MyUtils_Http.requestByHttpGet(httpUrl1);
									if (str != null) {
										list = RankingsInfo
												.getStringByIndooorJson(str);
										if(list !=null&&list.size()>0){
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
										
									}
									else
									{
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();	
										}});
									}
									

								}
								else
								{
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT)
									.show();
									}});
								}
							}

						}).start();
					}
				});		
	}
	
	/**
	 *PM2.5
	 */
	private void initPm25() {
		// Same binding as initZhishu, with item code 0214 in both requests. It replaces whatever
		// listeners an earlier tab set.
		ListofIndoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.up));
				ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.down_kong));
				new Thread(new Runnable() {
					@Override
					public void run() {

						if (MyUtils_Http.isNetworkConnected(mContext)) {
							// Up: item 0214, sorttype 0001, the same URL the view2 tab sends.
							String httpUrl1 = UIUtils.IndoorRankingUI
									+ "?itemcode=0214"+"&sorttype=0001"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;	
							String str =  MyUtils_Http.requestByHttpGet(httpUrl1);							
							if (str != null) {
								list = RankingsInfo
										.getStringByIndooorJson(str);
								
								if(list !=null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
								
							}
							else
							{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();	
								}});
							}
							

						}
						else
						{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT)
							.show();
							}});
						}
					}

				}).start();
			}
		});
		ListofIndoorActivity.btn_down
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.down));
						ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.up_kong));
						new Thread(new Runnable() {
							@Override
							public void run() {
								if (MyUtils_Http.isNetworkConnected(mContext)) {
									
									// Down: item 0214 with sorttype 0002. On success, list is
									// replaced and the handler builds a new adapter for it.
									String httpUrl1 = UIUtils.IndoorRankingUI
											+ "?itemcode=0214"+"&sorttype=0002"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;	
									String str =  MyUtils_Http.requestByHttpGet(httpUrl1);								
									if (str != null) {
										list = RankingsInfo
												.getStringByIndooorJson(str);
										
										if(list !=null&&list.size()>0){
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
										
									}
									else
									{
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();	
										}});
									}
									

								}
								else
								{
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT)
									.show();
									}});
								}
							}

						}).start();
					}
				});				
	}
	/**
	 * PM10
	 */
	private void initPm10() {
		// Binds both buttons to item 0206, replacing the listeners of any previously tapped tab.
		ListofIndoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.up));
				ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.down_kong));
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {							
							// Up: item 0206, sorttype 0001.
							String httpUrl1 = UIUtils.IndoorRankingUI
									+ "?itemcode=0206"+"&sorttype=0001"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
							String str =  MyUtils_Http.requestByHttpGet(httpUrl1);							
							if (str != null) {
								list = RankingsInfo
										.getStringByIndooorJson(str);
								
								if(list !=null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
								
							}
							else
							{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();	
								}});
							}
							

						}
						else
						{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT)
							.show();
							}});
						}
					}

				}).start();
			}
		});
		
		ListofIndoorActivity.btn_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.down));
				ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (MyUtils_Http.isNetworkConnected(mContext)) {
							// Down: item 0206 with sorttype 0002. A null body gives the failure
							// toast, and an empty parse gives nothing.
							String httpUrl1 = UIUtils.IndoorRankingUI
									+"?itemcode=0206"+"&sorttype=0002"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
							String str =  MyUtils_Http.requestByHttpGet(httpUrl1);							
							if (str != null) {
								list = RankingsInfo
										.getStringByIndooorJson(str);
								
								if(list !=null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
								
							}
							else
							{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();	
								}});
							}
							

						}
						else
						{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT)
							.show();
							}});
						}
						
					}

				}).start();
			}
		});		
	}
	/**
	 * O3
	 */
	private void initO3() {
		// Binds both buttons to item 0210.
		ListofIndoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.up));
				ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.down_kong));
				new Thread(new Runnable() {
					@Override
					public void run() {

						if (MyUtils_Http.isNetworkConnected(mContext)) {
							// Up: item 0210, sorttype 0001, matching the view4 tab request.
							String httpUrl1 = UIUtils.IndoorRankingUI
									+ "?itemcode=0210"+"&sorttype=0001"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
							String str =  MyUtils_Http.requestByHttpGet(httpUrl1);							
							if (str != null) {
								list = RankingsInfo
										.getStringByIndooorJson(str);
								
								if(list !=null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
								
							}
							else
							{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();	
								}});
							}
							

						}
						else
						{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT)
							.show();
							}});
						}
					}

				}).start();
			}
		});
		ListofIndoorActivity.btn_down
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.down));
						ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.up_kong));
						new Thread(new Runnable() {
							@Override
							public void run() {
								if (MyUtils_Http.isNetworkConnected(mContext)) {
									// Down: item 0210 with sorttype 0002.
									String httpUrl1 = UIUtils.IndoorRankingUI
											+"?itemcode=0210"+"&sorttype=0002"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
									String str =  MyUtils_Http.requestByHttpGet(httpUrl1);	
									
									if (str != null) {
										list = RankingsInfo
												.getStringByIndooorJson(str);
										
										if(list !=null&&list.size()>0){
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
										
									}
									else
									{
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();	
										}});
									}

								}
								else
								{
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT)
									.show();
									}});
								}
								
							}

						}).start();
					}
				});			
	}
	/**
	 * SO2
	 */
	private void initSO2() {
		// Binds both buttons to item 0202.
		ListofIndoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.up));
				ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.down_kong));
				new Thread(new Runnable() {
					@Override
					public void run() {

						if (MyUtils_Http.isNetworkConnected(mContext)) {
							// Up: item 0202, sorttype 0001, matching the view5 tab request.
							String httpUrl1 = UIUtils.IndoorRankingUI
									+ "?itemcode=0202"+"&sorttype=0001"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;	
							String str =  MyUtils_Http.requestByHttpGet(httpUrl1);							
							if (str != null) {
								list = RankingsInfo
										.getStringByIndooorJson(str);
								
								if(list !=null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
								
							}
							else
							{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();	
								}});
							}
							

						}
						else
						{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT)
							.show();
							}});
						}
					}

				}).start();
			}
		});
		ListofIndoorActivity.btn_down
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.down));
						ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.up_kong));
						new Thread(new Runnable() {
							@Override
							public void run() {
								if (MyUtils_Http.isNetworkConnected(mContext)) {
									// Down: item 0202 with sorttype 0002.
									String httpUrl1 = UIUtils.IndoorRankingUI
											+ "?itemcode=0202"+"&sorttype=0002"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
									String str =  MyUtils_Http.requestByHttpGet(httpUrl1);
									
									if (str != null) {
										list = RankingsInfo
												.getStringByIndooorJson(str);
										
										if(list !=null&&list.size()>0){
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
										
									}
									else
									{
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();	
										}});
									}
									
								}
								else
								{
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT)
									.show();
									}});
								}
								
							}

						}).start();
					}
				});			
	}
	/**
	 * NO2
	 */
	private void initNO2() {
		// Binds both buttons to item 0204.
		ListofIndoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.up));
				ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.down_kong));
				new Thread(new Runnable() {
					@Override
					public void run() {

						if (MyUtils_Http.isNetworkConnected(mContext)) {
							// Up: item 0204, sorttype 0001, matching the view6 tab request.
							String httpUrl1 = UIUtils.IndoorRankingUI
									+ "?itemcode=0204"+"&sorttype=0001"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;	
							String str =  MyUtils_Http.requestByHttpGet(httpUrl1);														
							if (str != null) {
								list = RankingsInfo
										.getStringByIndooorJson(str);								
								if(list !=null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
								
							}
							else
							{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();	
								}});
							}
							

						}
						else
						{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT)
							.show();
							}});
						}
					}

				}).start();
			}
		});
		
		ListofIndoorActivity.btn_down
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.down));
						ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.up_kong));
						new Thread(new Runnable() {
							@Override
							public void run() {
								if (MyUtils_Http.isNetworkConnected(mContext)) {

									// Down: item 0204 with sorttype 0002.
									String httpUrl1 = UIUtils.IndoorRankingUI
											+ "?itemcode=0204"+"&sorttype=0002"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
									String str =  MyUtils_Http.requestByHttpGet(httpUrl1);
									if (str != null) {
										list = RankingsInfo
												.getStringByIndooorJson(str);
										
										if(list !=null&&list.size()>0){
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
										
									}
									else
									{
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();	
										}});
									}
									
								}
								else
								{
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT)
									.show();
									}});
								}
								
							}

						}).start();
					}
				});			
	}
	/**
	 * CO
	 */
	private void initCO() {
		// Binds both buttons to item 0208. As the last of the seven init methods, it follows the
		// same replace-both-listeners pattern.
		ListofIndoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.up));
				ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.down_kong));
				new Thread(new Runnable() {
					@Override
					public void run() {

						if (MyUtils_Http.isNetworkConnected(mContext)) {
							// Up: item 0208, sorttype 0001, matching the view7 tab request.
							String httpUrl1 = UIUtils.IndoorRankingUI
									+ "?itemcode=0208"+"&sorttype=0001"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;	
							String str =  MyUtils_Http.requestByHttpGet(httpUrl1);				
							if (str != null) {
								list = RankingsInfo
										.getStringByIndooorJson(str);								
								if(list !=null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
								
							}
							else
							{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();	
								}});
							}
							

						}
						else
						{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT)
							.show();
							}});
						}
					}

				}).start();
			}
		});
		ListofIndoorActivity.btn_down
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.down));
						ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.up_kong));
						new Thread(new Runnable() {
							@Override
							public void run() {

								if (MyUtils_Http.isNetworkConnected(mContext)) {
									// Down: item 0208 with sorttype 0002. A non-empty parse sends
									// MSG_SUCCESS, and the handler then shows the new list.
									String httpUrl1 = UIUtils.IndoorRankingUI
											+ "?itemcode=0208"+"&sorttype=0002"+ "&timetype=0001"+"&imei="+imei+"&sessionid="+sessionid+"&userid="+userid;
									String str =  MyUtils_Http.requestByHttpGet(httpUrl1);
									if (str != null) {
										list = RankingsInfo
												.getStringByIndooorJson(str);
										
										if(list !=null&&list.size()>0){
											handler.sendEmptyMessage(MSG_SUCCESS);
										}
										
									}
									else
									{
										handler.post(new Runnable() { public void run() {
										Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();	
										}});
									}

								}
								else
								{
									handler.post(new Runnable() { public void run() {
									Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT)
									.show();
									}});
								}								
								
							}

						}).start();
					}
				});			
	}
	
	
}
