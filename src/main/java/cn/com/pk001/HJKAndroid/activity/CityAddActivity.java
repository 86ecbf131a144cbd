/*
 * Fetches province data through DataManager when the screen is created, then either shows an error
 * state or lists the province names sorted by their pinyin initials. On success, the listener
 * stores the entities in provinceList, builds SortModel entries from the province names, sorts
 * them and binds them to a SortAdapter. Tapping a row looks up the matching province by name and
 * opens CityOfProvince with it, and the back image closes the screen.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.SortAdapter;
import cn.com.pk001.HJKAndroid.bean.CityBean;
import cn.com.pk001.HJKAndroid.bean.CityListEntity;
import cn.com.pk001.HJKAndroid.bean.SortModel;
import cn.com.pk001.HJKAndroid.network.DataListener;
import cn.com.pk001.HJKAndroid.network.DataManager;
import cn.com.pk001.HJKAndroid.utils.CharacterParser;
import cn.com.pk001.HJKAndroid.utils.PinyinComparator;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;

import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityAddActivity extends Activity {

	public static final String TAG = "CityAddActivity";

	private SkinSettingManager mSettingManager;
	private int[] layouts = { R.id.addcitylayout };
	private LinearLayout[] layout;
	private ListView mCityAddListView;
	private RelativeLayout relativelayout;
	private ProgressBar progressBar;
	private ImageView mBack;
	private TextView textview;
	

	private CharacterParser characterParser;
	private List<SortModel> SourceDateList;

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;

	private SortAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);   	
    	setContentView(R.layout.city_add_list_main_layout);
    	// initView must run before the data request and listener setup, because the data callbacks
    	// and the back listener both use the views it looks up.
    	initView();
    	initCityListData();
    	setListener();
	    }
	@Override
	protected void onResume() {
		super.onResume();
	}
	private void initCityListData(){
		// dataListener is a field created with the instance, so it already exists here even though
		// it is declared further down.
		DataManager.getInstance().getCityInfoData(dataListener);
	}
	private void setListener(){
		mBack.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				CityAddActivity.this.finish();
			}
		});
	}
private void initView() {
	relativelayout = (RelativeLayout) findViewById(R.id.datatips);
	progressBar = (ProgressBar) findViewById(R.id.progressbar);
	textview = (TextView) findViewById(R.id.textview);

	characterParser = CharacterParser.getInstance();
	pinyinComparator = new PinyinComparator();

	mBack = (ImageView)findViewById(R.id.citylist_back);
	mCityAddListView = (ListView) findViewById(R.id.cityListView);


}
	/**
	 * Builds one SortModel per name, in input order. The section letter is the uppercased first
	 * character of the name's pinyin: a pinyin starting with "b" gives "B", and anything outside
	 * A–Z, such as a digit, falls into "#".
	 */
	private List<SortModel> filledData(String[] date){
		List<SortModel> mSortList = new ArrayList<SortModel>();
		
		for(int i=0; i<date.length; i++){
			SortModel sortModel = new SortModel();
			sortModel.setName(date[i]);
			//汉字转换成拼音
			String pinyin = characterParser.getSelling(date[i]);
			String sortString = pinyin.substring(0, 1).toUpperCase();
			
			// 正则表达式，判断首字母是否是英文字母
			if(sortString.matches("[A-Z]")){
				sortModel.setSortLetters(sortString.toUpperCase());
			}else{
				sortModel.setSortLetters("#");
			}
			
			mSortList.add(sortModel);
		}
		return mSortList;
		
	}
	ArrayList<CityListEntity> provinceList = new ArrayList<CityListEntity>();
	/**
	 * Keeps the full entities in provinceList for the click handler, and passes only the province
	 * names into the sorted adapter list.
	 */
	protected void initListView(List<CityListEntity> list){
		provinceList = (ArrayList<CityListEntity>) list;

		String[] provinceArray = new String[list.size()];//需要排序的数组
		
		// Index i of provinceArray matches index i of provinceList here; the sort below breaks
		// that link for the adapter.
		for(int i = 0;i<list.size();i++){
			int j = provinceList.get(i).getCitylist().size();


			// Logs every province and city pair at error level; it changes no state.
			for(int x = 0;x<j;x++){
				CityBean citybean = provinceList.get(i).getCitylist().get(x);
				Log.e(TAG, provinceList.get(i).getPid()+"--"+ provinceList.get(i).getProvincename());
				Log.e(TAG, citybean.getCityname() + "--"+citybean.getCid());
			}
			provinceArray[i] = list.get(i).getProvincename();
		}
					
					
			SourceDateList = filledData(provinceArray);

        // Sorting reorders SourceDateList, so adapter positions no longer line up with
        // provinceList indexes.
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortAdapter(CityAddActivity.this, SourceDateList);
		
        mCityAddListView.setAdapter(adapter);
        mCityAddListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Maps the tapped row back to provinceList by name. If row 0 shows a name stored
				// at index 2 in provinceList, position becomes 2. With duplicate names the last
				// match wins, and with no match the row position is used unchanged.
				String province = adapter.getItem(position).getName();
				for(int i =0;i < provinceList.size();i++){
					if(provinceList.get(i).getProvincename().equals(province))
						position = i;
					}
				Intent mIntent = new Intent(CityAddActivity.this,CityOfProvince.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle mBundle = new Bundle();
				// The whole province entity, with its city list, goes to the next screen under the
				// key "citylist".
				mBundle.putSerializable("citylist", provinceList.get(position));
				mIntent.putExtras(mBundle);
				CityAddActivity.this.startActivity(mIntent);
				
				
			
			}
		});

	}
	DataListener<List<CityListEntity>> dataListener = new DataListener<List<CityListEntity>>() {

		@Override
		public void onSuccess(List<CityListEntity> mCityListsResult) {
			
			
			// A null or empty result leaves every view as it was, so neither the list nor any
			// error text appears.
			if (mCityListsResult != null && mCityListsResult.size() > 0) {
				
				relativelayout.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				textview.setVisibility(View.GONE);
				mCityAddListView.setVisibility(View.VISIBLE);
				initListView(mCityListsResult);
				
			}
		
		}

		/**
		 * 失败时调用。
		 */
		@Override
		public void onFailure(HttpException throwable, String msg) {
			// Shows the tips area with an error message in place of the list, hides the progress
			// bar and also raises a short toast.
			relativelayout.setVisibility(View.VISIBLE);
			mCityAddListView.setVisibility(View.GONE);
			textview.setText("服务器连接异常");
			progressBar.setVisibility(View.GONE);
			ToastUtil.showToastShortTime(CityAddActivity.this, "连接服务器异常");
			
		}

		/**
		 * 进度更新时调用。
		 * 
		 * @param bytesWritten
		 *            已发送数据大小。
		 * @param totalSize
		 *            本次发送数据总大小。
		 */
		@Override
		public void onProgress(long bytesWritten, long totalSize) {

		}

	};
}
