/*
 * Activity that draws one text label per city on a Baidu map for a chosen data type and lets the
 * user pick a city to open a detail screen. onCreate initializes the SDK, binds the views and
 * requests type "0101". Each bottom button clears the overlays, sets type and re-requests through
 * DataManager. Responses with result "0" go to initMapview, or to initMapviewxx for the cos
 * button. Both replace mList, install a POI click handler that writes the tapped city name into
 * cityname, and add value-banded labels. bottom_lbs looks that name up in mList to pass a city id
 * on.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.LbsMapBean;
import cn.com.pk001.HJKAndroid.network.DataBean;
import cn.com.pk001.HJKAndroid.network.DataListener;
import cn.com.pk001.HJKAndroid.network.DataManager;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.exception.HttpException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * LBS地图展示
 */
public class LbsSDKActivity extends Activity {
	private TextView cityname;
	private RelativeLayout[] layout;
	private int[] layouts = {R.id.tulayout};
	MapView mMapView = null;
	BaiduMap mBaiduMap;
	private MapStatus mMapStatus;
	private OverlayOptions textOption;
	private LatLng pointl;
	private String cid;
	private RelativeLayout button;
	private ArrayList<LbsMapBean> mList;
	private ImageView back;
	private ImageView message;
	private Button btnO,btnNo,btnSo,pm,pm10,zhishu,btnCo;

	private MapStatusUpdate mMapStatusUpdate;
	/**
	 * Current data type code; the default is requested in onCreate and is the same code the zhishu
	 * button selects.
	 */
	private String type = "0101";
	private SkinSettingManager mSettingManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView because the inflated layout contains the bmapView MapView.
		SDKInitializer.initialize(getApplicationContext()); 
		setContentView(R.layout.activity_lbs);
		initView();
		initData(type);
	}

	private void initData(String type) {
		DataManager.getInstance().getMapViewData(type, dataListener);
	}

	private void initView() {
		cityname = (TextView) findViewById(R.id.lbs_tucao_city);
		mList = new ArrayList<LbsMapBean>();
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mMapView.setOnClickListener(click);
		back = (ImageView) findViewById(R.id.lbs_back);
		back.setOnClickListener(click);
		message = (ImageView) findViewById(R.id.lbs_message);
		message.setOnClickListener(click);
		button = (RelativeLayout) findViewById(R.id.bottom_lbs);
		button.setOnClickListener(click);
		btnCo = (Button) findViewById(R.id.cos);
		btnCo.setOnClickListener(click);
		zhishu = (Button) findViewById(R.id.zhishu);
		zhishu.setOnClickListener(click);
		pm = (Button) findViewById(R.id.pm2_5);
		pm.setOnClickListener(click);
		pm10 = (Button) findViewById(R.id.pm10);
		pm10.setOnClickListener(click);
		btnO = (Button) findViewById(R.id.O_);
		btnO.setOnClickListener(click);
		btnSo = (Button) findViewById(R.id.so_);
		btnSo.setOnClickListener(click);
		btnNo = (Button) findViewById(R.id.no_);
		btnNo.setOnClickListener(click);
	}

	View.OnClickListener click = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lbs_back:
				startActivity(new Intent(LbsSDKActivity.this, MainActivity.class));
				break;
			case R.id.lbs_message:
				startActivity(new Intent(LbsSDKActivity.this, CoUserMsgListActivity.class));
				break;
			case R.id.bottom_lbs:
				// Scans the most recently loaded mList for the city shown in cityname; the last
				// match wins, and if none matches, cid keeps its earlier value, which is null
				// before any match.
				for (int i = 0; i < mList.size(); i++) {
					if(mList.get(i).getCity().equals(cityname.getText())){
					cid = mList.get(i).getCityid();
					}
				}
				Intent intent = new Intent(LbsSDKActivity.this, ArostActivity.class);
				intent.putExtra("cid", cid);	
				intent.putExtra("cityname", cityname.getText());	
				startActivity(intent);
			
				break;
			// 底部各种数据的切换显示
			case R.id.zhishu:
				// Clearing first removes the previous type's labels so they are not stacked under
				// the new ones once the response arrives.
				mBaiduMap.clear();
				type = "0101";
				initData(type);
				break;
			case R.id.pm2_5:
				mBaiduMap.clear();
				type = "0114";
				initData(type);
				break;
			case R.id.pm10:
				mBaiduMap.clear();
				type = "0106";
				initData(type);
				break;
			case R.id.O_:
				mBaiduMap.clear();
				type = "0110";
				initData(type);
				break;
			case R.id.so_:
				mBaiduMap.clear();
				type = "0102";
				initData(type);
				break;
			case R.id.no_:
				mBaiduMap.clear();
				type = "0104";
				initData(type);
				break;
			case R.id.cos:
				mBaiduMap.clear();
				type = "0108";
				// Only this button routes through initDatato, whose listener renders with
				// initMapviewxx and its scaled, two-decimal formatting.
				initDatato(type);
				break;
			default:
				break;
			}

		}
	};

	DataListener<DataBean<LbsMapBean>> dataListener = new DataListener<DataBean<LbsMapBean>>() {
		@Override
		public void onSuccess(DataBean<LbsMapBean> response) {
			// Only result "0" draws anything; onFailure is empty, so after a button has cleared
			// the map a failed request leaves it blank.
			if (response.getResult().equals("0")) {
				initMapview(response.getList());
			}
		}
		public void onProgress(long arg0, long arg1) {
		}
		public void onFailure(HttpException e, String arg1) {
		}
	};
	DataListener<DataBean<LbsMapBean>> dataListenerto = new DataListener<DataBean<LbsMapBean>>() {
		@Override
		public void onSuccess(DataBean<LbsMapBean> response) {
			if (response.getResult().equals("0")) {
				initMapviewxx(response.getList());
			}
		}
		public void onProgress(long arg0, long arg1) {
		}
		public void onFailure(HttpException e, String arg1) {
		}
	};

	// 吐槽 显示点数据
	protected void initMapviewxx(List<LbsMapBean> list) {
		// Replacing mList here means the bottom_lbs lookup always uses the cities of the last
		// loaded type.
		mList = (ArrayList<LbsMapBean>) list;
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public boolean onMapPoiClick(MapPoi mappoi) {
				// The "市" suffix is stripped from the POI name, so "北京市" becomes "北京"; the
				// stripped name is what bottom_lbs later compares against getCity().
				ToastUtil.showToastShortTime(LbsSDKActivity.this, "吐槽--"+mappoi.getName().replaceAll("市", ""));
				Log.e("TAG----经纬--度", mappoi.getPosition()+"----"+mappoi.getName().replaceAll("市", ""));
				cityname.setText(mappoi.getName().replaceAll("市", ""));
				return false;
			}
			@Override
			public void onMapClick(LatLng point) {
			}
		});
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		for (int i = 0; i < mList.size(); i++) {
			// Each bean's latitude and longitude strings are parsed into the label's anchor point.
			pointl = new LatLng(Double.valueOf(mList.get(i).getLatitude()),Double.valueOf(mList.get(i).getLongitude()));
			// Each pass reapplies the same status, which sets only zoom level 8 and no target.
			mMapStatus = new MapStatus.Builder().zoom(8).build();
			mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus); // 地图状态更新工厂，来创建对地图状态更新的描述对象
			mBaiduMap.setMapStatus(mMapStatusUpdate);
			if(!mList.get(i).getValue().equals("")){
				// The raw value is scaled by 100 and written back into the bean as a string. For
				// example, "0.25" becomes "25.0" and is shown as "25.00" in the first band, while
				// "1.5" becomes "150.0" and is shown as "150.00" in the last band.
				mList.get(i).setValue((Double.parseDouble(mList.get(i).getValue()))*100+"");
				//渲染标记数据
				if(Double.parseDouble(mList.get(i).getValue())<50){//暖
					textOption = new TextOptions().bgColor(0xaa00cc00).fontSize(15).text("  "+new DecimalFormat("#.00").format(Double.parseDouble(mList.get(i).getValue()))+"  ").fontColor(0xff000000).position(pointl);
				}else if(Double.parseDouble(mList.get(i).getValue())>50&&Double.parseDouble(mList.get(i).getValue())<100){//中
					textOption = new TextOptions().bgColor(0xaaffa500).fontSize(15).text(" "+new DecimalFormat("#.00").format(Double.parseDouble(mList.get(i).getValue()))+" ").fontColor(0xff000000).position(pointl);
				}else{//重
					textOption = new TextOptions().bgColor(0xaacc0000).fontSize(15).text(" "+new DecimalFormat("#.00").format(Double.parseDouble(mList.get(i).getValue()))+" ").fontColor(0xff000000).position(pointl);
				}
				
			}else{
				// An empty value is stored back as "--" and drawn with the last band's background.
				mList.get(i).setValue("--");
				textOption = new TextOptions().bgColor(0xaacc0000).fontSize(15).text("  "+mList.get(i).getValue()+"  ").fontColor(0xff000000).position(pointl);
				
			}
			mBaiduMap.addOverlay(textOption);
		}
	}
	protected void initMapview(List<LbsMapBean> list) {
		mList = (ArrayList<LbsMapBean>) list;
		Log.e("mList.size", "-------"+mList.size());
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public boolean onMapPoiClick(MapPoi mappoi) {
				ToastUtil.showToastShortTime(LbsSDKActivity.this, "吐槽--"+mappoi.getName().replaceAll("市", ""));
				Log.e("TAG----经纬--度", "----"+mappoi.getName().replaceAll("市", ""));
				cityname.setText(mappoi.getName().replaceAll("市", ""));
				return false;
			}

			@Override
			public void onMapClick(LatLng point) {
			}
		});
		for (int i = 0; i < mList.size(); i++) {
			pointl = new LatLng(Double.valueOf(mList.get(i).getLatitude()),
					Double.valueOf(mList.get(i).getLongitude()));
			mMapStatus = new MapStatus.Builder().zoom(8).build();
			mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus); // 地图状态更新工厂，来创建对地图状态更新的描述对象
			mBaiduMap.setMapStatus(mMapStatusUpdate);
		if(!mList.get(i).getValue().equals("")){//渲染标记数据
				// Values are parsed as whole numbers here, unlike initMapviewxx, and shown
				// unscaled; "42" takes the first band, while "50" and anything from 100 up take
				// the last.
				if(Integer.parseInt(mList.get(i).getValue())<50){
					textOption = new TextOptions().bgColor(0xaa00cc00).fontSize(15).text("  "+mList.get(i).getValue()+"  ").fontColor(0xff000000).position(pointl);
				}else if(Integer.parseInt(mList.get(i).getValue())>50&&Integer.parseInt(mList.get(i).getValue())<100){
					textOption = new TextOptions().bgColor(0xaaffa500).fontSize(15).text("  "+mList.get(i).getValue()+"  ").fontColor(0xff000000).position(pointl);
				}else{
					textOption = new TextOptions().bgColor(0xaacc0000).fontSize(15).text("  "+mList.get(i).getValue()+"  ").fontColor(0xff000000).position(pointl);
				}
			}else{
				mList.get(i).setValue("--");
				textOption = new TextOptions().bgColor(0xaacc0000).fontSize(15).text("  "+mList.get(i).getValue()+"  ").fontColor(0xff000000).position(pointl);
			}
			mBaiduMap.addOverlay(textOption);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Forwards the activity's destroy to the MapView, matching the onResume and onPause
		// forwarding below.
		mMapView.onDestroy();
	}

	protected void initDatato(String dataType) {
			// Sends the field type, which the cos case has just set to the same value as dataType,
			// and registers dataListenerto so the response is drawn by initMapviewxx.
			DataManager.getInstance().getMapViewData(type,dataListenerto);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时必须调用mMapView. onResume ()
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时必须调用mMapView. onPause ()
		mMapView.onPause();
	}
}
