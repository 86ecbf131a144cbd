/*
 * Lets the user drag room and host icons around the screen and upload the layout of the ones moved
 * to a server. Touch events move each view directly, keeping it inside the screen. On release, the
 * view's bean is flagged. The set button copies each view's current position into its bean and
 * puts the flagged beans into a fixed array. That array is turned into a JSON list, joined with
 * the stored user id, sssionid and imei, and sent as one GET parameter. The back button closes the
 * screen and the save button opens MyFamily.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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

@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
public class DecorateRoomActivity extends Activity {

	private RelativeLayout[] layout;

	private ImageView room1, room2, room3, room4, room5, room_fuji1, room_zhuji, room_back, room_save;
	private ImageView room_set;
	private String userid;
	private String sssionid;
	private String imei;

	// initDate refills this list in the fixed order 1 to 7, so list index i always holds the bean
	// whose roomid is i + 1.
	private ArrayList<RoomBean> roomBeans = new ArrayList<RoomBean>();
	// Filled from roomBeans by the same index. Nothing clears it, so a slot filled by one press of
	// the set button stays filled on later presses.
	private RoomBean roomBean[] = new RoomBean[8];
	// Each bean below belongs to one draggable view. The touch handler sets its type flag and
	// initDate writes its geometry.
	RoomBean roomBean1 = new RoomBean();
	RoomBean roomBean2 = new RoomBean();
	RoomBean roomBean3 = new RoomBean();
	RoomBean roomBean4 = new RoomBean();
	RoomBean roomBean5 = new RoomBean();
	RoomBean roomBean6 = new RoomBean();
	RoomBean roomBean7 = new RoomBean();
	private String ssid, subid, phone;
	private int[] layouts = { R.id.decorateroomlayout };
	private SkinSettingManager mSettingManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_decorate_room);
		initView();
		setListener();
		// These bounds are used by the drag clamping; the height used is 50 pixels less than the
		// display height.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels - 50;
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
				.detectNetwork()
				.penaltyLog().build());

		// The stored credentials are read once here and only used when building the upload string;
		// a missing key gives an empty string.
		SharedPreferences sp = getSharedPreferences("test", MODE_PRIVATE);
		userid = sp.getString("id", "");
		sssionid = sp.getString("sssionid", "");
		imei = sp.getString("imei", "");
	}

	private void initMach() {
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		ssid = intent.getStringExtra("ssid");
		subid = intent.getStringExtra("subid");
		Log.d("传过来的参数", phone + ssid + subid);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {

		room_back = (ImageView) findViewById(R.id.room_back);
		room1 = (ImageView) findViewById(R.id.room1);

		room2 = (ImageView) findViewById(R.id.room2);

		room3 = (ImageView) findViewById(R.id.room3);

		room4 = (ImageView) findViewById(R.id.room4);

		room5 = (ImageView) findViewById(R.id.room5);

		room_save = (ImageView) findViewById(R.id.room_save);
		room_zhuji = (ImageView) findViewById(R.id.room_zhuji);
		room_fuji1 = (ImageView) findViewById(R.id.room_fuji1);
		room_set = (ImageView) findViewById(R.id.room_set);

	}

	// Reads each view's current x and y, after any drags, into its bean, so it must run before the
	// beans are copied for upload.
	private void initDate() {
		roomBeans.clear();
		roomBean1.setRoomid(1);
		roomBean1.setRoomX(room1.getX());
		roomBean1.setRoomY(room1.getY());
		roomBean1.setWidth(room1.getWidth());
		roomBean1.setHeight(room1.getHeight());
		roomBeans.add(roomBean1);
		roomBean2.setRoomid(2);
		roomBean2.setRoomX(room2.getX());
		roomBean2.setRoomY(room2.getY());
		roomBean2.setWidth(room2.getWidth());
		roomBean2.setHeight(room2.getHeight());
		roomBeans.add(roomBean2);
		roomBean3.setRoomid(3);
		roomBean3.setRoomX(room3.getX());
		roomBean3.setRoomY(room3.getY());
		roomBean3.setWidth(room3.getWidth());
		roomBean3.setHeight(room3.getHeight());
		roomBeans.add(roomBean3);
		roomBean4.setRoomid(4);
		roomBean4.setRoomX(room4.getX());
		roomBean4.setRoomY(room4.getY());
		roomBean4.setWidth(room4.getWidth());
		roomBean4.setHeight(room4.getHeight());
		roomBeans.add(roomBean4);
		roomBean5.setRoomid(5);
		roomBean5.setRoomX(room5.getX());
		roomBean5.setRoomY(room5.getY());
		roomBean5.setWidth(room5.getWidth());
		roomBean5.setHeight(room5.getHeight());
		roomBeans.add(roomBean5);
		// For the two host views only the position is copied; width and height keep whatever the
		// bean already holds.
		roomBean6.setRoomid(6);
		roomBean6.setRoomX(room_zhuji.getX());
		roomBean6.setRoomY(room_zhuji.getY());
		roomBeans.add(roomBean6);
		roomBean7.setRoomid(7);
		roomBean7.setRoomX(room_fuji1.getX());
		roomBean7.setRoomY(room_fuji1.getY());
		roomBeans.add(roomBean7);
	}

	private void setListener() {
		room1.setOnTouchListener(ontouch);
		room2.setOnTouchListener(ontouch);
		room3.setOnTouchListener(ontouch);
		room4.setOnTouchListener(ontouch);
		room5.setOnTouchListener(ontouch);
		room_zhuji.setOnTouchListener(ontouch);
		room_fuji1.setOnTouchListener(ontouch);
		room_save.setOnClickListener(listener);
		room_back.setOnClickListener(listener);
		room_set.setOnClickListener(listener);

	}

	// The raw screen point of the last handled touch event; it is reset on every move, so each
	// move applies only the step since the previous event.
	int startX, startY;
	int lastX, lastY;
	/**
	 * 手机屏幕的宽高
	 */
	int screenWidth, screenHeight;

	int left, top, right, bottom;
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.room_back:
				finish();
				break;
			case R.id.room_save:
				Intent mIntent = new Intent(DecorateRoomActivity.this, MyFamily.class);
				startActivity(mIntent);
				break;
			case R.id.room_set:
				// The beans are refreshed before copying so the uploaded positions match what is
				// on screen now.
				initDate();
				// Only beans flagged by a finished touch are copied. The other slots stay null,
				// and parseToJson skips them.
				for (int i = 0; i < roomBeans.size(); i++) {
					if (roomBeans.get(i).isType() == true) {
						roomBean[i] = roomBeans.get(i);
					}
				}
				Log.d("roomBeans", roomBeans.toString());
				String json = parseToJson(roomBean);
				// The request is asynchronous, so this toast shows before the result; the callback
				// shows a second toast.
				getList(json);

				Toast.makeText(DecorateRoomActivity.this, "正在保存中", Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

	View.OnTouchListener ontouch = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int actionType = event.getAction();
			switch (actionType) {

			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getRawX();
				startY = (int) event.getRawY();
				Log.e("TAG--start", startX + "----" + startY + "--" + event.getX() + "--" + event.getY());
				break;
			case MotionEvent.ACTION_UP:
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				Log.e("TAG--lastt", lastX + "----" + lastY + "--" + event.getX() + "--" + event.getY());
				// A touch that ends on a view flags its bean, even a tap with no movement, and
				// nothing in this class ever clears the flag.
				switch (v.getId()) {
				case R.id.room1:
					roomBean1.setType(true);
					break;
				case R.id.room2:
					roomBean2.setType(true);
					break;
				case R.id.room3:
					roomBean3.setType(true);
					break;
				case R.id.room4:
					roomBean4.setType(true);
					break;
				case R.id.room5:
					roomBean5.setType(true);
					break;
				case R.id.room_zhuji:
					roomBean6.setType(true);
					break;
				case R.id.room_fuji1:
					roomBean7.setType(true);
					break;
				}
				break;
			case MotionEvent.ACTION_MOVE:// 最好也定义一个移动距离,让图片在移动距离里面不会滑动

				// Example: a touch starts at raw x 100 and the move arrives at 130, so dx is 30; a
				// view whose left edge was 200 moves to 230, and its right edge shifts by the same
				// 30.
				int dx = (int) event.getRawX() - startX;
				int dy = (int) event.getRawY() - startY;

				left = v.getLeft() + dx;
				top = v.getTop() + dy;
				right = v.getRight() + dx;
				bottom = v.getBottom() + dy;

				// Each edge that goes past the screen is pinned to it and the opposite edge is set
				// from the view's size. For example, a left of -10 with width 80 becomes 0 and 80.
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

				// layout() sets the view's position directly; getX and getY in initDate then read
				// these new edges.
				v.layout(left, top, right, bottom);

				startX = (int) event.getRawX();
				startY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			}

			// The event is always reported as not consumed, whatever the action.
			return false;
		}
	};

	public void getList(final String data) {
		RequestParams params = new RequestParams();
		String url = "http://www.roomlayout.example/environmental/UpdRoomEquServlet";
		// The whole string built by parseToJson, credentials included, goes as the single query
		// parameter named data.
		params.addQueryStringParameter("data", data);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("上传成功", responseInfo.result);
				Toast.makeText(DecorateRoomActivity.this, "房间布置已保存完成", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(DecorateRoomActivity.this, "失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	// Builds a JSON object holding one list with an entry for each non-null slot, then wraps it
	// with the credentials.
	protected String parseToJson(RoomBean mList[]) {
		String jsonresult = null;
		JSONObject object = new JSONObject();
		try {
			JSONArray list = new JSONArray();

			for (int i = 0; i < mList.length; i++) {
				JSONObject jsonObject = new JSONObject();
				// Null slots are skipped, so when no room was moved the list is empty and the
				// result is {"list":[]}.
				if (mList[i] != null) {
					jsonObject.put("roomid", mList[i].getRoomid());
					jsonObject.put("roomX", mList[i].getRoomX());
					jsonObject.put("roomY", mList[i].getRoomY());
					// The key name is kept as written, because whatever reads this JSON expects
					// exactly this spelling.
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
		// The result looks like userid=…&list={…}&sssionid=…&imei=…, and getList sends all of it
		// as the value of one parameter.
		return "userid=" + userid + "&list=" + jsonresult + "&sssionid=" + sssionid + "&imei=" + imei;
	}

}
