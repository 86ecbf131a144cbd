/*
 * Shows a paged list of users fetched through DataManager, with search by user name,
 * pull-to-refresh, load-more and a link to the message list. onCreate reads the stored user id,
 * binds the views, requests page 1 through dataListener and then attaches the listeners. The
 * refresh and load-more callbacks change the shared page counter and isMoreData flag before
 * calling loadFromNet, and dataListener either rebuilds the list or rolls page back. Search
 * results go through a separate listener, mDataListener, which replaces the list or shows the
 * empty-result layout.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.PkListAdapter;
import cn.com.pk001.HJKAndroid.bean.PkListEntity;
import cn.com.pk001.HJKAndroid.network.DataBean;
import cn.com.pk001.HJKAndroid.network.DataListener;
import cn.com.pk001.HJKAndroid.network.DataManager;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;
import cn.com.pk001.pulltorefresh.widget.XListView;

import com.lidroid.xutils.exception.HttpException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implementing IXListViewListener lets the XListView call onRefresh and onLoadMore on pull
 * gestures.
 */
public class PkActivity extends Activity implements XListView.IXListViewListener{

	private EditText mEditText;
	private ImageView mSerchButton;
	private InputMethodManager inputmanager;
	private boolean hasFocus=true;
	private boolean isActive=false;
	private TextView textview;
	private ProgressBar progressBar;
	private RelativeLayout noDataTips;
	private ImageView mMessage;
	private RelativeLayout[] layout1;
	private RelativeLayout layout;
	private TextView randomPk;
	/**
	 * Page number starting at 1; it is reset by search and random PK, stepped by refresh and
	 * load-more, and rolled back when dataListener gets result "1".
	 */
	private int page=1;
	private SkinSettingManager mSettingManager;
	private ArrayList<PkListEntity> dataList = new ArrayList<PkListEntity>();
	private PkListAdapter mAdapter;
	private String userid;
	private XListView mListView;
	/**
	 * Set true only when a page with rows arrives; resetDownList advances page only while it is
	 * true.
	 */
	private boolean isMoreData = true;
	private int foreSize;
	private String intput;
	private ImageView mBack;
	private int[] layouts = new int[]{
			R.id.pklayout
	};
	


	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_main_layout);
		// The id stored under the key "id" in shared preferences is sent with every list request.
		userid = ToastUtil.loadSharedPreferences(PkActivity.this,"id");

		// initView must run before setListener, which registers listeners on the views it binds.
		initView();
		initData();
		setListener();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initData(){
		DataManager.getInstance().getUserInfoData(userid,page, dataListener);
	}
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			
			
		}
	};
	
	private void setListener() {
		mBack.setOnClickListener(onClickListener);
		mEditText.setOnFocusChangeListener(onFocusChangeListener);
		mSerchButton.setOnClickListener(onClickListener);
		mMessage.setOnClickListener(onClickListener);
		randomPk.setOnClickListener(onClickListener);
		mListView.setOnItemClickListener(listener);
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.pk_back:
				// getCurrentFocus can return null, so the keyboard is hidden only when some view
				// has focus.
				if (getCurrentFocus() != null)
					inputmanager.hideSoftInputFromWindow( getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				finish(); 
				break;
			case R.id.message: // 消息列表页面
				ToastUtil.showToastShortTime(PkActivity.this, "进入消息列表页面");
				intent = new Intent(PkActivity.this, UserMsgListActivity.class);
				startActivity(intent);
				break;
			case R.id.pk_edittext: //搜索条件清除
				mEditText.getHint().toString();
				mEditText.setHint("");
				break;
			case R.id.serch_button:  //根据用户名查询
				// A new search always starts from the first page.
				page =1;
				String intput = mEditText.getText().toString();
				// With empty input no request is sent; the field is focused and the keyboard shown
				// instead.
				if (intput == null || intput.equals("")) {
					mEditText.requestFocus();
					hasFocus = true;
					inputmanager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
					ToastUtil.showToastShortTime(PkActivity.this,"搜索条件为空，请输入搜素条件！！！");
					
				} else {
					inputmanager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
					ToastUtil.showToastShortTime(PkActivity.this,"搜素username为："+intput+"的用户");
					
					try {
						// The input is encoded here and encoded again in the call below, so "a b"
						// becomes "a+b" and is sent as "a%2Bb".
						PkActivity.this.intput = URLEncoder.encode(intput,"utf-8");
						
						DataManager.getInstance().queryByUserName(page, URLEncoder.encode(PkActivity.this.intput,"utf-8"), mDataListener);
						
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				
				break;
				
			case R.id.randomPk:    // 随机PK，重新加载用户列表
				page = 1;
				ToastUtil.showToastShortTime(PkActivity.this, "请选择用户进行PK");
				// Hides the search empty-result layout before reloading page 1 of the general
				// list.
				layout.setVisibility(View.GONE);
				initData();
				break;

			default:
				break;
			} 
		}
	};
	
	View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			EditText textView = (EditText)v;
			if(hasFocus){
				// On gaining focus the hint is saved in the view's tag and cleared; on losing
				// focus it is restored from that tag, so the tag must be set before focus is first
				// lost.
				String hint = textView.getHint().toString();
				textView.setTag(hint);
				textView.setHint("");
				inputmanager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
				
			}else{
				String hint = textView.getTag().toString();
				textView.setHint(hint);
			}
		}
	};
	
	//初始化
	private void initView() {
		textview = (TextView) findViewById(R.id.textview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		noDataTips = (RelativeLayout) findViewById(R.id.datatips);
		inputmanager = (InputMethodManager)getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
		isActive = inputmanager.isActive();
		mListView = (XListView) findViewById(R.id.mListView);
		layout = (RelativeLayout) findViewById(R.id.serch_result_null);
		randomPk = (TextView) findViewById(R.id.randomPk);
		mEditText = (EditText) findViewById(R.id.pk_edittext);
		mSerchButton = (ImageView) findViewById(R.id.serch_button);
		mMessage = (ImageView) findViewById(R.id.message);
		mBack = (ImageView) findViewById(R.id.pk_back);
		mListView.setPullRefreshEnable(true);//可以下拉
		mListView.setPullLoadEnable(true); //可以上拉	
		mListView.setAutoLoadEnable(true);
		mListView.setXListViewListener(this);
		// The refresh label starts with the current time as "yyyy-MM-dd HH:mm".
		mListView.setRefreshTime(getTime());
	}
	private String getTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		return format.format(new Date());
	}
	
	DataListener<DataBean<PkListEntity>> mDataListener = new DataListener<DataBean<PkListEntity>>() {

		@Override
		public void onFailure(HttpException throwable, String msg) {
		}

		@Override
		public void onSuccess(DataBean<PkListEntity> response) {
			
			// Result "0" means rows were found; an empty list leaves the screen unchanged.
			if(response.getResult()=="0"||"0".equals(response.getResult())){
				List<PkListEntity> datalist = response.getList();
				if(datalist != null && datalist.size() != 0){
					dataList.clear();
					layout.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					initListview(response.getList());
				}
				return;
			}else if(response.getResult()=="1"||"1".equals(response.getResult())){
				page =1;
				Log.e("page到最后一页时的值：---", page+"");
				mListView.setPullLoadEnable(false);
				layout.setVisibility(View.VISIBLE);
				noDataTips.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				return;
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(isActive){
				inputmanager.hideSoftInputFromWindow( getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// Moving focus to the list fires the focus listener, which restores the hint, and the
			// next line clears it again.
			mListView.requestFocus();;
			mEditText.setHint("");
			hasFocus = false;
		}
		// The key is still passed to the superclass, so back still closes the activity.
		return super.onKeyDown(keyCode, event);
	};

	/**
	 * Copies the rows into dataList and builds a new adapter each time, so a loaded page replaces
	 * the shown rows rather than adding to them.
	 */
	protected void initListview(List<PkListEntity> response) {
		
		dataList.clear();
		for (int i = 0; i < response.size(); i++) {
			dataList.add(response.get(i));
		}
		dataList.size();
		mAdapter = new PkListAdapter(PkActivity.this);
		if(dataList.size() == 0 || dataList == null){
			layout.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}else{
			// A page of fewer than 10 rows is taken as the last one, so 7 rows turn off pull-up
			// loading.
			if (dataList.size() < 10) {
				mListView.setPullLoadEnable(false);
			}
			mAdapter.setList(dataList);
			mListView.setAdapter(mAdapter);
		}
	}
	
	DataListener<DataBean<PkListEntity>> dataListener = new DataListener<DataBean<PkListEntity>>() {

		@Override
		public void onFailure(HttpException throwable, String msg) {
			// On a failed request the network error tip replaces the list.
			noDataTips.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			textview.setText("服务器连接异常,请检查网络设置");
			mListView.setVisibility(View.GONE);
			ToastUtil.showToastShortTime(PkActivity.this, "连接服务器异常,请检查网络设置");
		}

		@Override
		public void onSuccess(DataBean<PkListEntity> response) {
			
			if(response.getResult()=="0"||"0".equals(response.getResult())){
				List<PkListEntity> datalist = response.getList();
				if(datalist != null && datalist.size() != 0){
					isMoreData = true;
					layout.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					initListview(response.getList());
				}
				return;
			}else if(response.getResult()=="1"||"1".equals(response.getResult())){
					// Result "1" means the requested page is past the end: from page 3, load-more
					// asks for 4, gets "1", and page returns to 3 with isMoreData false, so the
					// next load-more asks for 3 again.
					page = page -1;
					Log.e("page到最后一页时的值：---", page+"");
					mListView.setPullLoadEnable(false);
					isMoreData = false;
					ToastUtil.showToastShortTime(PkActivity.this, "已经是最后一页");
					noDataTips.setVisibility(View.GONE);
					layout.setVisibility(View.GONE);
				return;
			}
		}

		@Override
		public void onProgress(long bytesWritten, long totalSize) {
		}
	};

	@Override
	public void onRefresh() {
		resetList();
		loadFromNet();
		// stopRefresh runs right after loadFromNet returns, not from the listener.
		mListView.stopRefresh();
		
	}

	private void loadFromNet() {
		Log.e("请求的page：-----", page + "");
		DataManager.getInstance().getUserInfoData(userid,page, dataListener);
	}
	
	/**
	 * Refresh steps back one page instead of returning to the first: from page 3 it requests page
	 * 2, and page never drops below 1.
	 */
	private void resetList() {
		mListView.setPullLoadEnable(true);
		if(page>1){
			page--;
		}else{
			page = 1;
		}
		isMoreData = false;
		foreSize = 0;
	}
	

	@Override
	public void onLoadMore() {
		resetDownList();
		loadFromNet();	
		// stopLoadMore, like stopRefresh, runs right after the request call rather than when its
		// response arrives.
		mListView.stopLoadMore();
		
	}
	
private void resetDownList() {
		
		mListView.setPullLoadEnable(true);
		// Clearing isMoreData after advancing means a second load-more before a page with rows
		// arrives requests the same page instead of skipping ahead.
		if(isMoreData){
			page++;
		}
		isMoreData = false;
		foreSize = 0;
	}

}
