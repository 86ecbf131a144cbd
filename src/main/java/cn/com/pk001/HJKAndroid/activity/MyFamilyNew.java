/*
 * Shows a room and device layout screen backed by a remote service. On create it reads the user
 * id, session id and imei from the "test" shared preferences. It then fetches saved positions and
 * moves and reveals each of eight image views by roomid 1 to 8. Only roomok_fuji2 can be dragged,
 * kept inside the screen, and releasing it flags roomBean8. Tapping the set button copies every
 * view's current position into the reused RoomBean fields, keeps the flagged ones, builds a
 * query-style string and uploads it as the single "data" parameter.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.RoomBean;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFamilyNew extends Activity {

	/**
	 * Holds one RelativeLayout per id in layouts and is rebuilt on every onResume.
	 */
	private RelativeLayout[] layout;
	private SkinSettingManager mSettingManager;

	/**
	 * Cleared and refilled in roomid order by initDate, so index i always holds the bean for
	 * roomid i + 1.
	 */
	private ArrayList<RoomBean> roomBeans = new ArrayList<RoomBean>();
	
	/**
	 * Uses the same indexing as roomBeans, so slot 7 is roomid 8. A slot stays null until its bean
	 * is flagged, and since the array is never cleared, a slot filled on one tap is sent again on
	 * later taps.
	 */
	private RoomBean[] roomBean = new RoomBean[8];
	
	private JSONArray jsonArray;
	private JSONObject object;
	private String jsonString;
	private String userid;
	private String sssionid;
	private String imei;
	
	private ImageView newfamilysetroom;

	/**
	 * These instances are reused on every snapshot. initDate overwrites only ids and geometry, so
	 * a type flag set on roomBean8 survives later snapshots.
	 */
	RoomBean roomBean1 = new RoomBean();
	RoomBean roomBean2 = new RoomBean();
	RoomBean roomBean3 = new RoomBean();
	RoomBean roomBean4 = new RoomBean();
	RoomBean roomBean5 = new RoomBean();
	RoomBean roomBean6 = new RoomBean();
	RoomBean roomBean7 = new RoomBean();
	RoomBean roomBean8 = new RoomBean();

	private ImageView image_resetroom;
	private ImageView roomok1;
	private ImageView roomok2;
	private ImageView roomok3;
	private ImageView roomok4;
	private ImageView roomok5;
	private ImageView roomok_zhuji;
	private ImageView roomok_fuji1;
	private ImageView roomok_fuji2;
	private ImageView myfamily_back;
	private String phone;

	private int[] layouts = { R.id.my_family_new };

	/**
	 * These are the drag bounds, filled in onCreate: the full display width, and the display
	 * height minus 50 pixels.
	 */
	int screenWidth;
	int screenHeight;

	int lastX, lastY; // 记录移动的最后的位置
	/**
	 * Holds the last raw pointer position and is updated after every move, so each MOVE applies
	 * only the delta since the previous event.
	 */
	int startX, startY;
	int left;
	int right;
	int bottom;
	int top;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must follow setContentView because its findViewById lookups need the inflated
		// layout.
		setContentView(R.layout.my_family_new);
		initView();
		SharedPreferences sharedPreferences = getSharedPreferences("test",
				Context.MODE_PRIVATE);
		userid = sharedPreferences.getString("id", "");
		sssionid = sharedPreferences.getString("sssionid", "");
		imei = sharedPreferences.getString("imei", "");
		// The request is asynchronous, so views are placed later, in the callback, not before
		// onCreate returns.
		initData(userid);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels - 50;

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
	}

	@Override
	protected void onResume() {
		// Each resume builds a new SkinSettingManager per layout, and mSettingManager keeps only
		// the last one.
		layout = new RelativeLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			layout[i] = (RelativeLayout) findViewById(layouts[i]);
			mSettingManager = new SkinSettingManager(MyFamilyNew.this,
					layout[i]);
			mSettingManager.initSkins();

		}
		super.onResume();
	}

	private void initView() {

		roomok1 = (ImageView) findViewById(R.id.newroomok1);
		roomok2 = (ImageView) findViewById(R.id.newroomok2);
		roomok3 = (ImageView) findViewById(R.id.newroomok3);
		roomok4 = (ImageView) findViewById(R.id.newroomok4);
		roomok5 = (ImageView) findViewById(R.id.newroomok5);

		roomok_zhuji = (ImageView) findViewById(R.id.newroomok_zhuji);
		roomok_fuji1 = (ImageView) findViewById(R.id.newroomok_fuji1);
		roomok_fuji2 = (ImageView) findViewById(R.id.newroomok_fuji2);
		myfamily_back = (ImageView) findViewById(R.id.newmyfamily_back);
		newfamilysetroom = (ImageView)findViewById(R.id.newroom_set);
		// roomok1 to roomok5 get no listener. roomok_fuji2 gets only the touch listener, so it is
		// the one draggable view.
		newfamilysetroom.setOnClickListener(click);
		myfamily_back.setOnClickListener(click);
		roomok_zhuji.setOnClickListener(click);
		roomok_fuji1.setOnClickListener(click);

		roomok_fuji2.setOnTouchListener(onTouch);
		image_resetroom = (ImageView) findViewById(R.id.newimage_resetroom);
		image_resetroom.setOnClickListener(click);

		SharedPreferences preferences = getSharedPreferences("test",
				Context.MODE_PRIVATE);
		phone = preferences.getString("username", "");
		Log.d("....phone:", phone);
	}

	/**
	 * 收集当前各房间和设备的位置与大小
	 */
	private void initDate() {
		// Clearing first stops repeated taps on the set button from adding duplicate entries.
		roomBeans.clear();

		roomBean1.setRoomid(1);
		// getX and getY give the view's position in its parent including translation, so both
		// server placement (setX) and dragging (layout) show up here.
		float x1 = roomok1.getX();
		roomBean1.setRoomX(x1);
		float y1 = roomok1.getY();
		roomBean1.setRoomY(y1);
		int width1 = roomok1.getWidth();
		int height1 = roomok1.getHeight();
		roomBean1.setWidth(width1);
		roomBean1.setHeight(height1);
		roomBeans.add(roomBean1);

		roomBean2.setRoomid(2);
		roomBean2.setRoomX(roomok2.getX());
		roomBean2.setRoomY(roomok2.getY());
		roomBean2.setWidth(roomok2.getWidth());
		roomBean2.setHeight(roomok2.getHeight());
		roomBeans.add(roomBean2);

		roomBean3.setRoomid(3);
		roomBean3.setRoomX(roomok3.getX());
		roomBean3.setRoomY(roomok3.getY());
		roomBean3.setWidth(roomok3.getWidth());
		roomBean3.setHeight(roomok3.getHeight());
		roomBeans.add(roomBean3);

		roomBean4.setRoomid(4);
		roomBean4.setRoomX(roomok4.getX());
		roomBean4.setRoomY(roomok4.getY());
		roomBean4.setWidth(roomok4.getWidth());
		roomBean4.setHeight(roomok4.getHeight());
		roomBeans.add(roomBean4);

		roomBean5.setRoomid(5);
		roomBean5.setRoomX(roomok5.getX());
		roomBean5.setRoomY(roomok5.getY());
		roomBean5.setWidth(roomok5.getWidth());
		roomBean5.setHeight(roomok5.getHeight());
		roomBeans.add(roomBean5);

		// Only the position is copied for ids 6 to 8; their width and height keep whatever the
		// bean already holds.
		roomBean6.setRoomid(6);
		roomBean6.setRoomX(roomok_zhuji.getX());
		roomBean6.setRoomY(roomok_zhuji.getY());
		roomBeans.add(roomBean6);

		roomBean7.setRoomid(7);
		roomBean7.setRoomX(roomok_fuji1.getX());
		roomBean7.setRoomY(roomok_fuji1.getY());
		roomBeans.add(roomBean7);

		roomBean8.setRoomid(8);
		roomBean8.setRoomX(roomok_fuji2.getX());
		roomBean8.setRoomY(roomok_fuji2.getY());
		roomBeans.add(roomBean8);

	}

	/*
	 * 查询已保存的房间位置并摆放
	 */
	private void initData(String userid) {
		String url = "http://api.roomcloud.example/environmental/RoomEquServlet?userid="
				+ userid;
		HttpUtils http = new HttpUtils();
		// A cache expiry of 0 makes every screen open fetch fresh positions.
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("TAG--数据", responseInfo.result);
				JSONObject object;
				try {
					// Only result "0" places views, and "1" shows a toast. Any other value is
					// ignored.
					object = new JSONObject(responseInfo.result);
					String result = object.getString("result");
					if (result.equals("0")) {
						jsonArray = object.getJSONArray("list");
						Log.d("MyFamilyNew页面请求返回的数据", jsonArray.toString());
				 for(int i = 0;i<jsonArray.length();i++){
					 JSONObject item = jsonArray.getJSONObject(i);
					 Log.d("MyFamilyNew页面请求返回的item", item.toString());
					 // Each item is checked against all eight ids, and unknown ids are skipped. A
					 // repeated id means the later item wins. For example,
					 // {"roomid":3,"roomx":120,"roomy":40} moves roomok3 to (120, 40) and makes it
					 // visible.
					 if(item.getInt("roomid") == 1){
							roomok1.setX(item.getInt("roomx"));
							roomok1.setY(item.getInt("roomy"));
							roomok1.setVisibility(View.VISIBLE);
					 }
					 if(item.getInt("roomid") == 2){
							roomok2.setX(item.getInt("roomx"));
							roomok2.setY(item.getInt("roomy"));
							roomok2.setVisibility(View.VISIBLE);
					 }
					 if(item.getInt("roomid") == 3){
							roomok3.setX(item.getInt("roomx"));
							roomok3.setY(item.getInt("roomy"));
							roomok3.setVisibility(View.VISIBLE);
					 }
					 if(item.getInt("roomid") == 4){
							roomok4.setX(item.getInt("roomx"));
							roomok4.setY(item.getInt("roomy"));
							roomok4.setVisibility(View.VISIBLE);
					 }
					 if(item.getInt("roomid") == 5){
							roomok5.setX(item.getInt("roomx"));
							roomok5.setY(item.getInt("roomy"));
							roomok5.setVisibility(View.VISIBLE);
					 }
					 if(item.getInt("roomid") == 6){
							roomok_zhuji.setX(item.getInt("roomx"));
							roomok_zhuji.setY(item.getInt("roomy"));
							roomok_zhuji.setVisibility(View.VISIBLE);
					 }
					 if(item.getInt("roomid") == 7){
							roomok_fuji1.setX(item.getInt("roomx"));
							roomok_fuji1.setY(item.getInt("roomy"));
							roomok_fuji1.setVisibility(View.VISIBLE);
					 }
					 if(item.getInt("roomid") == 8){
							roomok_fuji2.setX(item.getInt("roomx"));
							roomok_fuji2.setY(item.getInt("roomy"));
							roomok_fuji2.setVisibility(View.VISIBLE);
					 }
					
				 }
				 
						

					} else if (result.equals("1")) {
						Toast.makeText(MyFamilyNew.this, "网络连接异常", Toast.LENGTH_SHORT).show();

					}

				} catch (JSONException e) {
					// A missing key makes getInt throw, which ends the loop. Items before it stay
					// applied.
					e.printStackTrace();
				}
			}

		});

	}

	View.OnClickListener click = new View.OnClickListener() {

		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.newmyfamily_back:
				finish();
				break;
			case R.id.newimage_resetroom:
				intent = new Intent(MyFamilyNew.this, MyFamily.class);
				startActivity(intent);
				break;
			case R.id.newroomok_zhuji:
				intent = new Intent(MyFamilyNew.this, DeviceInfoActivity.class);
				startActivity(intent);
				break;
			case R.id.newroomok_fuji1:
				intent = new Intent(MyFamilyNew.this, DeviceInfoActivity.class);
				startActivity(intent);
				break;
			case R.id.newroom_set:
				// After fuji2 has been dragged, roomBeans.get(7) is roomBean8 with type true, so
				// roomBean[7] is set and every other slot stays null.
				initDate();
				for (int i = 0; i < roomBeans.size(); i++) {
					if (roomBeans.get(i).isType() == true) {
						roomBean[i] = roomBeans.get(i);
					}
				}
				Log.d("roomBeans", roomBeans.toString());
				String json = parseToJson(roomBean);
				
				// There is no break here, so control continues into default, which only breaks.
				getList(json);

			default:
				break;
			}
		}
	};

	
	
	View.OnTouchListener onTouch = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {

			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN: // 获取手指第一次接触屏幕
				// Raw screen coordinates are used so the deltas don't shift as the view itself
				// moves under the finger.
				startX = (int) event.getRawX();
				startY = (int) event.getRawY();

				Log.e("TAG--start", startX + "----" + startY + "--"
						+ event.getX() + "--" + event.getY());
				break;
			case MotionEvent.ACTION_MOVE: // 获取手指在屏幕上移动的距离

				// Starting at raw (100, 200) and moving to (130, 190) gives dx = 30 and dy = -10,
				// so the view shifts 30 right and 10 up.
				int dx = (int) event.getRawX() - startX;
				int dy = (int) event.getRawY() - startY;

				left = v.getLeft() + dx;
				top = v.getTop() + dy;
				right = v.getRight() + dx;
				bottom = v.getBottom() + dy;

				// Each clamp moves the opposite edge too, to keep the size. For example, left = -5
				// with width 80 becomes left 0 and right 80.
				if (left < 0) {
					left = 0;
					right = left + v.getWidth();
				}
				if (right > screenWidth) {
					right = screenWidth;
					left = right - v.getWidth();
				}

				if (top < 0) {
					top = 0;
					bottom = top + v.getHeight();
				}
				if (bottom > screenHeight) {
					bottom = screenHeight;
					top = bottom - v.getHeight();
				}
				// Setting the bounds directly changes getX and getY, and that is what initDate
				// records on the next save.
				v.layout(left, top, right, bottom);

				// Resetting the start point here keeps the next delta relative to this event and
				// not to the first touch.
				startX = (int) event.getRawX();
				startY = (int) event.getRawY();
				break;

			case MotionEvent.ACTION_UP: // 获取手指离开屏幕时
				lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
				lastY = (int) event.getRawY();
				Log.e("TAG--lastt", lastX + "----" + lastY + "--" + event.getX()
						+ "--" + event.getY());
				if (v.getId() == R.id.newroomok_fuji2) {
					// This is the only place a bean is flagged, which makes roomBean8 eligible for
					// upload on the next save.
					roomBean8.setType(true);
				}
				break;
			}

			return false;// 返回false继续响应其它的事件
		}
	};

	/**
	 * 上传房间布置
	 * 
	 * @param parameterData
	 */

	public void getList(String parameterData) {
		RequestParams params = new RequestParams();
		String url = "http://api.roomcloud.example/environmental/UpdRoomEquServlet";

		// The whole string from parseToJson, including userid, sssionid and imei, goes as the one
		// "data" parameter.
		params.addQueryStringParameter("data", parameterData);

		Log.d("params", params.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The saved message is shown for any successful HTTP response, whatever
						// the body says.
						Log.e("上传成功", responseInfo.result);
						Toast.makeText(MyFamilyNew.this, "房间布置已保存完成", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(MyFamilyNew.this, "失败", Toast.LENGTH_SHORT).show();
					}
				});

	}

	/*
	 * 生成上传参数，list 格式：{ "list" : [{ "roomid", "roomX", "roomY",
	 * "widght", "height" }, ...] }
	 */
	protected String parseToJson(RoomBean[] mList) {
		String jsonresult = null;
		JSONObject object = new JSONObject();
		try {
			JSONArray list = new JSONArray();
			// Null slots are skipped, so the list holds only the flagged beans. When none are
			// flagged, the list part is {"list":[]}.
			for (int i = 0; i < mList.length; i++) {
				JSONObject jsonObject = new JSONObject();
				if (mList[i] != null) {
					jsonObject.put("roomid", mList[i].getRoomid());
					jsonObject.put("roomX", mList[i].getRoomX());
					jsonObject.put("roomY", mList[i].getRoomY());
					// The key is spelled "widght" exactly as written here.
					jsonObject.put("widght", mList[i].getWidth());
					jsonObject.put("height", mList[i].getHeight());
					list.put(jsonObject);
				}

			}
			object.put("list", list);
			jsonresult = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e("TAG--jsonresult", jsonresult);
		// The result looks like userid=12&list={"list":[...]}&sssionid=...&imei=...; the pieces
		// are joined here with no encoding.
		return "userid=" + userid + "&list=" + jsonresult + "&sssionid="
				+ sssionid + "&imei=" + imei;
	}
}
