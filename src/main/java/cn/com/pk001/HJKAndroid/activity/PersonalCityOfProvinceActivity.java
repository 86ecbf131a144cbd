/*
 * Shows the cities of one province as a list titled with the province name. The province comes as
 * a CityListEntity in the launching intent's "citylist" extra. onCreate reads that extra first,
 * then initView copies the city names into SourceDateList and binds them to a PurpleAdapter, and
 * setListener wires the clicks. Tapping a city saves it as "homeaddress" in the "test" preferences
 * and goes back to PersonalSettingsActivity with the city attached. The back image only finishes
 * this screen.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.PurpleAdapter;
import cn.com.pk001.HJKAndroid.bean.CityListEntity;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

import java.util.ArrayList;

/**
 * 个人设置页面 所在省份
 *
 */
public class PersonalCityOfProvinceActivity extends Activity  {

	private ListView mListView;
	private TextView mTitle;
	private ImageView mBack;
	private PurpleAdapter mAdapter;
	/**
	 * Holds the city names in the same order as the entity's city list, so a list position maps
	 * straight to its city. fillData fills it once per onCreate.
	 */
	private ArrayList<String> SourceDateList = new ArrayList<String> ();
	private CityListEntity cityListEntity;
	private static final String TAG = "CityOfProvince";
	private SkinSettingManager mSettingManager;
	private LinearLayout[] layout;
	private int[] layouts = { R.id.personcityofpro };
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_city_of_province);
        // Must run before initView, since fillData and the title both read cityListEntity. If the
        // intent carries no extras bundle, this line throws.
        cityListEntity = (CityListEntity) getIntent().getExtras().get("citylist");
        initView();
        setListener();
    }
    
    private void setListener() {
    	mBack.setOnClickListener(onClickListener);
    	/**
    	 * 城市列表的点击事件 */
    	mListView.setOnItemClickListener(new AdapterView. OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter's list is SourceDateList, set in initView, so position indexes the
				// same names fillData added.
				String city = mAdapter.getList().get(position);
				SharedPreferences shp = getSharedPreferences("test", MODE_PRIVATE);
				SharedPreferences.Editor edit = shp.edit();
				edit.putString("homeaddress", city);
				// commit writes synchronously, so the new "homeaddress" is stored before
				// PersonalSettingsActivity reads it in onCreate.
				edit.commit();
				Intent intent = new Intent(PersonalCityOfProvinceActivity.this,
						PersonalSettingsActivity.class);
				intent.putExtra("city", city);
				// When PersonalSettingsActivity is already in the task, the activities above it,
				// this one included, are cleared. In the default launch mode it is also recreated,
				// so its onCreate picks up the saved city.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
    		
		});
    }
    
   

	@Override
	protected void onResume() {
		super.onResume();
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
    
    /**
     * 初始化控件
     */
	private void initView() {
		//填充数据
		fillData();
		mTitle = (TextView) findViewById(R.id.title);
		mBack = (ImageView) findViewById(R.id.citylist_back);
		mTitle.setText(cityListEntity.getProvincename());
		mListView = (ListView) findViewById(R.id.cityListView);
		mAdapter = new PurpleAdapter(this);
		mAdapter.setList(SourceDateList);
		mListView.setAdapter(mAdapter);
	}
	
	/**
	 * Appends one name per city. An empty city list leaves the ListView empty.
	 */
	private void fillData() {
		int length = cityListEntity.getCitylist().size();
		for (int i = 0; i < length; i++) {
			SourceDateList.add(cityListEntity.getCitylist().get(i).getCityname());
			Log.e(TAG, SourceDateList.get(i));
		}
	}
    
}
