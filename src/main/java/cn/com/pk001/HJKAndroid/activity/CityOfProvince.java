/*
 * Lists the cities of the one province passed in the "citylist" extra. When a city is tapped, it
 * reopens CityListActivity with that city so it is added to the followed list. onCreate reads the
 * entity; initView then fills the name list through fillData before handing it to the adapter, and
 * setListener wires the back button and item clicks. The skin is applied again in onResume.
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
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.PurpleAdapter;
import cn.com.pk001.HJKAndroid.bean.CityListEntity;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;

import java.util.ArrayList;

//省份城市列表信息界面
public class CityOfProvince extends Activity {
	private static final String TAG = "CityOfProvince";
	private TextView mTitle;
	private ImageView mBack;
	private ListView mListView;
	//ListView的适配器
    private PurpleAdapter mAdapter;
    //接收上一界面传递过来的省份数据
    private CityListEntity cityListEntity;
	private SkinSettingManager mSettingManager;
    //SourceDateList 保存的是传递过来的listview数据信息
    private ArrayList<String> SourceDateList = new ArrayList<String>();
    private LinearLayout[] layout;
    private int[] layouts = {
    		R.id.cityofprovincelayout
    		};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.city_province_list_layout);
        cityListEntity= (CityListEntity) getIntent().getExtras().get("citylist");
        initView();
        setListener();
    }

    private void setListener() {
    	mBack.setOnClickListener(onClickListener);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String city = mAdapter.getList().get(position);
                Intent intent = new Intent(CityOfProvince.this, CityListActivity.class);
                // CLEAR_TOP removes any activities above an existing CityListActivity in the task.
                // CityListActivity reads only the "city" extra and looks the id up in its own
                // database. The "cid" here comes from citylist at the same position, which matches
                // because fillData builds the names in citylist order.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle=new Bundle();
                bundle.putString("city", city);
                bundle.putString("cid", String.valueOf(cityListEntity.getCitylist().get(position).getCid()));
                intent.putExtras(bundle);
                startActivity(intent);
               ToastUtil.showToastShortTime(CityOfProvince.this, "添加"+city+"至关注城市列表");
            }
            
        });
	}

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };
    @Override
    protected void onResume() {
    	// The skin is applied again on every resume, with one SkinSettingManager per id in
    	// layouts; only the last manager stays in mSettingManager.
    	layout = new LinearLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
		layout[i] = (LinearLayout) findViewById(layouts[i]);
		mSettingManager = new SkinSettingManager(this, layout[i]);
		mSettingManager.initSkins();
		}
    	super.onResume();
    }

    private void initView() {
    	// fillData must run before setList so that the adapter receives the filled name list.
    	fillData();
    	mTitle = (TextView)findViewById(R.id.title);
        mBack = (ImageView)findViewById(R.id.citylist_back);
        mTitle.setText(cityListEntity.getProvincename());
        mListView = (ListView) findViewById(R.id.cityListView);
        mAdapter = new PurpleAdapter(this);
		mAdapter.setList(SourceDateList);
		mListView.setAdapter(mAdapter);


    }
  private void fillData(){
	  int length = cityListEntity.getCitylist().size();
	  for(int i =0;i<length;i++){
		  SourceDateList.add(cityListEntity.getCitylist().get(i).getCityname());
		  Log.e(TAG, SourceDateList.get(i));
	  }
	  
  }
}
