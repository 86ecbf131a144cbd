/*
 * Shows a 30-day indoor ranking list that the user can switch between seven parameter tabs and two
 * sort buttons. Each tab click, each sort-button click and the first view build starts a worker
 * thread. That thread sends an HTTP GET with an itemcode, a sorttype, timetype=0002 and the device
 * IMEI, then parses the response into the shared list field. It signals MSG_SUCCESS to the
 * handler, which builds a new adapter on the main thread and sets it on the static listView.
 * Pull-to-refresh runs GetDataTask instead, which merges its result into that same list and
 * adapter. The itemcode field links the tabs to the sort buttons: a tab writes it and the buttons
 * read it.
 */
package cn.com.pk001.HJKAndroid.activity;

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

/**
 * A support-library Fragment, despite the Activity suffix. Its view is built in onCreateView, and
 * the sort buttons it drives belong to ListofIndoorActivity.
 */
public class ThirtyDaysIndoorActivity extends Fragment {

	/**
	 * The seven tabs view1 to view7 map, in order, to itemcodes 0201, 0214, 0206, 0210, 0202, 0204
	 * and 0208 in the click listener. The selected tab gets the canshuxuanzhong drawable and white
	 * text; the others get a white background and black text.
	 */
	private  TextView view1;
	private  TextView view2;
	private  TextView view3;
	private  TextView view4;
	private  TextView view5;
	private  TextView view6;
	private  TextView view7;
	private PullToRefreshListView mPullToRefreshListView;
	/**
	 * Static, so it is shared by every instance of this fragment and always holds the list view of
	 * the instance that ran initView most recently; the handler sets adapters on it.
	 */
	public static  ListView listView;
	private Context mContext;
	/**
	 * Replaced as a whole by each worker thread's parsed response and read on the main thread by
	 * the handler and GetDataTask. Until a request succeeds it is null.
	 */
	private List<RankingsBean> list;
	/**
	 * Set by the pull callbacks just before getDate. True makes onPostExecute insert new rows at
	 * the front; false makes it append them.
	 */
	private boolean isUp;
	// 当前选中参数的itemcode，排名按钮按它排序
	private String itemcode = "0201";
	/**
	 * Recreated on every MSG_SUCCESS. GetDataTask notifies whichever adapter is current, so a
	 * refresh before the first successful load has no adapter to notify.
	 */
	private TheLatestAdapter adapter;
	/**
	 * what codes for handler messages. The worker threads in this class send only MSG_SUCCESS;
	 * they report failures by posting Runnables that show a toast.
	 */
	private static final int MSG_FAILURE = 0;
	private static final int MSG_SUCCESS = 1;
    /**
     * Read once in onCreateView and appended as the imei query parameter of every ranking request.
     */
    private String imei;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated with a null parent, so layout params from the XML root are not applied against
		// the container.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_thirty_days_indoor,null);

		TelephonyManager tm = (TelephonyManager) this.
                getActivity().
                getSystemService(Context.TELEPHONY_SERVICE);  
        // The value is used as-is in the URL; if it is null, string concatenation puts the text
        // "null" in the query.
        imei = tm.getDeviceId(); 
        System.out.println(".....imei:"+imei);
		
		
		// mContext must be set before initView starts the first worker thread, because that
		// thread's run reads it for the network check and the toasts.
		mContext = view.getContext();
		// initView runs before initData, so the first request is already under way when the sort
		// buttons get their listeners.
		initView(view);
		initData(view);

		return view;
	}
	/**
	 * Registers both pull directions on the list. PullToRefresh only calls them because initView
	 * sets Mode.BOTH.
	 */
	private void setListener(View view) {

		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// A pull-down resets page to 1 and sets isUp, so its result goes to the top of the
				// list.
				isUp = true;
				page = 1;
				// Formats the current time with date, time and abbreviations on, for the
				// last-updated label shown under the refresh header.
				String label = DateUtils.formatDateTime(
						getActivity().getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				mPullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel(
						"正在加载中");// 刷新时
				mPullToRefreshListView.getLoadingLayoutProxy().setPullLabel(
						"下拉刷新");// 可以下拉刷新
				mPullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel(
						"释放开始刷新");// 下来达到一定距离时，显示释放刷新

				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						"最后更新时间:" + label);

				// The labels are set before the task starts, so they are in place while the
				// two-second task runs.
				getDate();
			}
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// A pull-up clears isUp and advances page by one (1 becomes 2 on the first
				// pull-up), so its result is appended at the bottom.
				isUp = false;
				page++;
				String label = DateUtils.formatDateTime(
						getActivity().getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				mPullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel(
						"正在加载");// 刷新时
				mPullToRefreshListView.getLoadingLayoutProxy().setPullLabel(
						"上拉加载更多");// 上拉可以加载更多
				mPullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel(
						"释放开始加载");// 上拉达到一定距离时，显示释放加载
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						"最后加载时间:" + label);
                getDate();
			}
		});

	}

	private int page = 1;
	/**
	 * Creates a new task on each call, because an AsyncTask instance can be executed only once.
	 */
	private void getDate() {
		GetDataTask task = new GetDataTask();
		task.execute();
	}
	/**
	 * Runs the pull-to-refresh load off the main thread and merges the result on the main thread
	 * in onPostExecute.
	 */
	private class GetDataTask extends
			AsyncTask<Void, Void, ArrayList<RankingsBean>> {

		@Override
		protected ArrayList<RankingsBean> doInBackground(Void... params) {
			try {
				// The worker sleeps about two seconds, so the refresh indicator stays visible for
				// that long. An interrupt only prints the stack trace and carries on.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The returned list is a new empty ArrayList, so the merge adds no rows.
			ArrayList<RankingsBean> mList = new ArrayList<RankingsBean>();
			return mList;
		}

		@Override
		protected void onPostExecute(ArrayList<RankingsBean> result) {
			// onPostExecute runs on the main thread. It assumes list and adapter were set by an
			// earlier MSG_SUCCESS; if either is still null, this throws a NullPointerException.
			if(isUp){//下拉刷新
				list.addAll(0, result);
				adapter.notifyDataSetChanged();
			}else{
				list.addAll(result);
				adapter.notifyDataSetChanged();
			}
			// Ends the refresh animation after every task, even one that added no rows; without it
			// the header would stay in its refreshing state.
			mPullToRefreshListView.onRefreshComplete();

			super.onPostExecute(result);
		}

	}

	/**
	 * Sets the sort buttons that are static on ListofIndoorActivity, so they must exist before
	 * this fragment builds its view. Each new instance replaces the previous instance's listeners.
	 * Both buttons request the itemcode of the highlighted tab.
	 */
	private void initData(View view) {
		// The up button shows the up drawable and sets the down button to its hollow drawable,
		// then requests sorttype 0001 for the current itemcode.
		ListofIndoorActivity.btn_Up.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up));
				ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_kong));

				// Each click starts its own thread. The handler reads the list field only when it
				// handles the message, so after two quick clicks it shows whichever response was
				// assigned last.
				new Thread(new Runnable() {

					@Override
					public void run() {
						if(MyUtils_Http.isNetworkConnected(mContext)){

							// Example: after the third tab is clicked, itemcode is 0206 and the
							// query is ?itemcode=0206&sorttype=0001&timetype=0002&imei= followed
							// by the IMEI.
							String path = UIUtils.IndoorRankingUI+"?itemcode=" + itemcode + "&sorttype=0001&timetype=0002&imei=" +
									imei ;//室内30时间排名
							String result = MyUtils_Http.requestByHttpGet(path);
							if(result!=null){

								// Replaces the list rather than appending to it, so any rows added
								// by earlier pull-to-refresh merges are dropped.
								list = RankingsInfo.getStringByIndooorJson(result);
								// A null or empty parse result sends nothing and shows no toast,
								// so the previous adapter stays on screen.
								if(list != null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}
							}else{
								// The toast is posted to the main thread; this worker ends.
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						}else{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
							}});
						}

					}
				}).start();
			}
		});
		// The down button mirrors the up button with the drawables reversed and sorttype 0002.
		ListofIndoorActivity.btn_down.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ListofIndoorActivity.btn_down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
				ListofIndoorActivity.btn_Up.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_kong));
				new Thread(new Runnable() {

					@Override
					public void run() {
						if(MyUtils_Http.isNetworkConnected(mContext)){

							// Same request as the up button except for sorttype=0002, still using
							// the itemcode of the last-clicked tab.
							String path = UIUtils.IndoorRankingUI+"?itemcode=" + itemcode + "&sorttype=0002&timetype=0002&imei=" +
									imei ;//室内30时间排名
							String result = MyUtils_Http.requestByHttpGet(path);
							if(result!=null){
								list = RankingsInfo.getStringByIndooorJson(result);
								if(list != null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}

							}else{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
								}});
							}
						}else{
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
	 * Binds the tabs and the pull-to-refresh list, draws the default selection and starts the
	 * first load. It must run after mContext and imei are set.
	 */
	private void initView(View view) {
		view1 = (TextView) view.findViewById(R.id.text_LatestIndoorzhishu);
		view2 = (TextView) view.findViewById(R.id.text_LatestIndoorpm2_5);
		view3 = (TextView) view.findViewById(R.id.text_LatestIndoorpm10);
		view4 = (TextView) view.findViewById(R.id.text_LatestIndooro3);
		view5 = (TextView) view.findViewById(R.id.text_LatestIndoorso2);
		view6 = (TextView) view.findViewById(R.id.text_LatestIndoorn02);
		view7 = (TextView) view.findViewById(R.id.text_LatestIndoorco);

		view1.setOnClickListener(listener);
		view2.setOnClickListener(listener);
		view3.setOnClickListener(listener);
		view4.setOnClickListener(listener);
		view5.setOnClickListener(listener);
		view6.setOnClickListener(listener);
		view7.setOnClickListener(listener);
		// The pull-to-refresh list uses the id list_outDoor from this fragment's layout.
		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list_outDoor);
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// Disabling scrolling while refreshing keeps the list still while GetDataTask edits it.
		mPullToRefreshListView.setScrollingWhileRefreshingEnabled(false);
		// Overwrites the static listView, so later MSG_SUCCESS messages from any instance fill
		// this instance's list.
		listView = mPullToRefreshListView.getRefreshableView();
		setListener(view);

		// The first tab starts selected. This matches the first request below, which uses
		// itemcode=0201 and sorttype=0001, the same as the up button.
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

		// The first load runs on a worker thread, because an HTTP request on the main thread would
		// block the UI and Android rejects it there.
		new Thread(new Runnable() {

			@Override
			public void run() {
				if(MyUtils_Http.isNetworkConnected(mContext)){

					// Hard-codes itemcode 0201 instead of reading the itemcode field; both start
					// out equal.
					String path = UIUtils.IndoorRankingUI+"?itemcode=0201&sorttype=0001&timetype=0002&imei=" +
							imei ;//室内30时间排名
					String result = MyUtils_Http.requestByHttpGet(path);
					if(result!=null){
						list = RankingsInfo.getStringByIndooorJson(result);
						if(list != null&&list.size()>0){
							handler.sendEmptyMessage(MSG_SUCCESS);
						}
					}else{
						// A null response posts a failure toast through the handler, because a
						// Toast must be shown from the main thread.
						handler.post(new Runnable() { public void run() {
						Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
						}});
					}
				}else{
					handler.post(new Runnable() { public void run() {
					Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
					}});
				}

			}
		}).start();


	}
	/**
	 * One listener serves all seven tabs. Each case redraws the selection, stores the tab's
	 * itemcode and starts a request with that tab's fixed sorttype.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Dispatches on the clicked view's id. Ids not among the seven tabs fall to default
			// and do nothing.
			switch (arg0.getId()) {
			
			case R.id.text_LatestIndoorzhishu:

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


				// The itemcode is stored before the thread starts, so a later sort-button click
				// requests this tab's parameter even if this request fails.
				itemcode = "0201";
				new Thread(new Runnable() {

					@Override
					public void run() {
						if(MyUtils_Http.isNetworkConnected(mContext)){
							// The query ends with the shared suffix &timetype=0002&imei=<imei>,
							// built here separately in each case.
							String paramss =  "&timetype=0002"+"&imei="+imei ;
							// Each tab pairs an indoor itemcode and a sorttype. This tab uses
							// 0201/0002; every tab's answer is read by getStringByIndooorJson.
							String path = UIUtils.IndoorRankingUI+"?itemcode=0201&sorttype=0002"+paramss;//室内30时间排名
							String result = MyUtils_Http.requestByHttpGet(path);
							if(result!=null){

								list = RankingsInfo.getStringByIndooorJson(result);
								if(list != null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}

							}else{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
								}});
							}
						}else{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
							}});
						}


					}
				}).start();

				break;
			// The second tab's request is itemcode 0214 with sorttype 0001.
			case R.id.text_LatestIndoorpm2_5:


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

				// From this click on, the up and down buttons request itemcode 0214.
				itemcode = "0214";
				new Thread(new Runnable() {

					@Override
					public void run() {
						if(MyUtils_Http.isNetworkConnected(mContext)){
							String paramss =  "&timetype=0002"+"&imei="+imei ;
							String path = UIUtils.IndoorRankingUI+"?itemcode=0214&sorttype=0001"+paramss;//室内30时间排名
							String result = MyUtils_Http.requestByHttpGet(path);

							if(result!=null){

								list = RankingsInfo.getStringByIndooorJson(result);
								if(list != null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}

							}else{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
								}});
							}
						}else{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
							}});
						}


					}
				}).start();

				break;
			// For the third tab, path becomes IndoorRankingUI +
			// "?itemcode=0206&sorttype=0002&timetype=0002&imei=" + imei.
			case R.id.text_LatestIndoorpm10:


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

				itemcode = "0206";
				new Thread(new Runnable() {

					@Override
					public void run() {
						if(MyUtils_Http.isNetworkConnected(mContext)){
							String paramss =  "&timetype=0002"+"&imei="+imei ;
							String path = UIUtils.IndoorRankingUI+"?itemcode=0206&sorttype=0002"+paramss;//室内30时间排名
							String result = MyUtils_Http.requestByHttpGet(path);

							if(result!=null){

								list = RankingsInfo.getStringByIndooorJson(result);
								if(list != null&&list.size()> 0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}

							}else{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
								}});
							}
						}else{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
							}});
						}


					}
				}).start();

				break;
			// The fourth tab's request is itemcode 0210 with sorttype 0001.
			case R.id.text_LatestIndooro3:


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
				new Thread(new Runnable() {

					@Override
					public void run() {
						if(MyUtils_Http.isNetworkConnected(mContext)){
							String paramss =  "&timetype=0002"+"&imei="+imei ;
							String path = UIUtils.IndoorRankingUI+"?itemcode=0210&sorttype=0001"+paramss;//室内30时间排名
							String result = MyUtils_Http.requestByHttpGet(path);

							if(result!=null){

								list = RankingsInfo.getStringByIndooorJson(result);
								if(list != null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}

							}else{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
								}});
							}
						}else{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
							}});
						}


					}
				}).start();

				break;
			// The fifth tab's request is itemcode 0202 with sorttype 0002.
			case R.id.text_LatestIndoorso2:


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


				itemcode = "0202";
				new Thread(new Runnable() {

					@Override
					public void run() {
						if(MyUtils_Http.isNetworkConnected(mContext)){
							String paramss =  "&timetype=0002"+"&imei="+imei ;
							String path = UIUtils.IndoorRankingUI+"?itemcode=0202&sorttype=0002"+paramss;//室内30时间排名
							String result = MyUtils_Http.requestByHttpGet(path);
							if(result!=null){

								list = RankingsInfo.getStringByIndooorJson(result);
								if(list != null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}

							}else{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
								}});
							}
						}else{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
							}});
						}


					}
				}).start();

				break;
			// The sixth tab's request is itemcode 0204 with sorttype 0001.
			case R.id.text_LatestIndoorn02:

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
				new Thread(new Runnable() {

					@Override
					public void run() {
						if(MyUtils_Http.isNetworkConnected(mContext)){
							String paramss =  "&timetype=0002"+"&imei="+imei ;
							String path = UIUtils.IndoorRankingUI+"?itemcode=0204&sorttype=0001"+paramss;//室内30时间排名
							String result = MyUtils_Http.requestByHttpGet(path);

							if(result!=null){

								list = RankingsInfo.getStringByIndooorJson(result);
								if(list != null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}

							}else{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
								}});
							}
						}else{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
							}});
						}


					}
				}).start();

				break;

			// The seventh tab's request is itemcode 0208 with sorttype 0001.
			case R.id.text_LatestIndoorco:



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


				itemcode = "0208";
				new Thread(new Runnable() {

					@Override
					public void run() {
						if(MyUtils_Http.isNetworkConnected(mContext)){
							String paramss =  "&timetype=0002"+"&imei="+imei ;
							String path = UIUtils.IndoorRankingUI+"?itemcode=0208&sorttype=0001"+paramss;//室内30时间排名
							String result = MyUtils_Http.requestByHttpGet(path);

							if(result!=null){


								list = RankingsInfo.getStringByIndooorJson(result);

								if(list != null&&list.size()>0){
									handler.sendEmptyMessage(MSG_SUCCESS);
								}

							}else{
								handler.post(new Runnable() { public void run() {
								Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
								}});
							}
						}else{
							handler.post(new Runnable() { public void run() {
							Toast.makeText(mContext, "连接网络失败!", Toast.LENGTH_SHORT).show();
							}});
						}


					}
				}).start();

				break;
			default:
				break;
			}

		}
	};
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that constructs the
	 * fragment. Worker threads send messages to it so that the adapter is changed on that thread.
	 */
	private final  Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) 
		{
			// Message codes other than MSG_FAILURE and MSG_SUCCESS are ignored.
			switch (msg.what){
			case MSG_FAILURE:
				Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
				break;
			case MSG_SUCCESS:
				// Builds a new adapter from the list as it is when the message is handled, not as
				// it was when the message was sent. GetDataTask then notifies this adapter.
				adapter = new TheLatestAdapter(list,mContext);
				System.out.println(".....数据："+list);
					// Sets the adapter on the static listView, which may belong to a newer
					// instance of this fragment than the one that sent the message.
					listView.setAdapter(adapter);
				break;
			}
		};
	};


}
