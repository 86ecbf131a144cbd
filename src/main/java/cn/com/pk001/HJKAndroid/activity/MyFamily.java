/*
 * Shows a floor plan of up to five named rooms and two device markers, placed from server data,
 * and lets the user rename rooms and upload the names. onCreate binds the views and then reads the
 * user id, session id and imei from the "test" preferences before initData fetches the layout.
 * Clicks on a room label open a rename dialog that only changes the label text. The save button
 * copies all five labels into roomBean through initDate, turns them into one query string with
 * parseToJson, and getList sends it. The userid, sssionid and imei fields read at startup are
 * shared by the fetch and the upload.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFamily extends Activity {
	private ImageView myfamily_back, roomok_zhuji, roomok_fuji1,roomok1,roomok2,roomok3,roomok4,roomok5,save_my_family
	;
	private TextView room1_name,room2_name,room3_name,room4_name,room5_name;
	private int layouts[] = { R.id.my_family };
	private LinearLayout[] layout;
	private SkinSettingManager mSettingManager;
	private JSONArray jsonArray;
	private JSONObject object;

	/**
	 * Always filled with the same five beans by initDate, one per room label, so on each save it
	 * holds the current text of all five labels in room order.
	 */
	private RoomBean roomBean[] = new RoomBean[5];
	RoomBean roomBean0 = new RoomBean();
	RoomBean roomBean1 = new RoomBean();
	RoomBean roomBean2 = new RoomBean();
	RoomBean roomBean3 = new RoomBean();
	RoomBean roomBean4 = new RoomBean();
	private String userid;
	private String phone;
	private String sssionid;
	private String imei;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_family);

		initView();
		// A missing key yields an empty string, so the fetch and the upload then carry an empty
		// user id, session id or imei.
		SharedPreferences sharedPreferences = getSharedPreferences("test",
				Context.MODE_PRIVATE);
		userid = sharedPreferences.getString("id", "");
		sssionid=sharedPreferences.getString("sssionid", "");
		imei=sharedPreferences.getString("imei", "");
		// Must follow initView, because the response handler moves and shows the views bound
		// there.
		initData(userid);

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void initView() {
		roomok1 =(ImageView) findViewById(R.id.roomok1);
		roomok2 =(ImageView) findViewById(R.id.roomok2);
		roomok3 =(ImageView) findViewById(R.id.roomok3);
		roomok4 =(ImageView) findViewById(R.id.roomok4);
		roomok5 =(ImageView) findViewById(R.id.roomok5);
		room1_name =(TextView) findViewById(R.id.room1_name);
		room1_name.setOnClickListener(click);
		room2_name =(TextView) findViewById(R.id.room2_name);
		room2_name.setOnClickListener(click);
		room3_name =(TextView) findViewById(R.id.room3_name);
		room3_name.setOnClickListener(click);
		room4_name =(TextView) findViewById(R.id.room4_name);
		room4_name.setOnClickListener(click);
		room5_name =(TextView) findViewById(R.id.room5_name);
		room5_name.setOnClickListener(click);
		
		roomok_zhuji =(ImageView) findViewById(R.id.roomok_zhuji);
		roomok_fuji1 =(ImageView) findViewById(R.id.roomok_fuji1);
		myfamily_back = (ImageView) findViewById(R.id.myfamily_back);
		myfamily_back.setOnClickListener(click);
		roomok_zhuji.setOnClickListener(click);
		roomok_fuji1.setOnClickListener(click);
		save_my_family=(ImageView) findViewById(R.id.save_my_family);
		save_my_family.setOnClickListener(click);


	}

	/**
	 * Each list item's roomid picks a view: ids 1 to 5 move both the room image and its name label
	 * to roomx, roomy and show the name, while 6 and 7 only move and show the two device markers.
	 * For example, {"roomid":3,"roomx":120,"roomy":40,"roomName":"…"} puts roomok3 and room3_name
	 * at x 120, y 40. Other ids are skipped, and a repeated id leaves the last item's position in
	 * place.
	 */
	private void initData(String userid) {
		String url = "http://www.envservice.example/environmental/RoomEquServlet?userid=" + userid;
		HttpUtils http = new HttpUtils();
		// A cache expiry of zero makes every visit fetch fresh positions instead of reusing an
		// earlier response.
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("MyFamily返回数据", responseInfo.result);
				try {
					JSONObject object = new JSONObject(responseInfo.result);
					String result = object.getString("result");
					// Only "0" and "1" are handled, so any other result code is silently ignored.
					if (result.equals("0")) {

						jsonArray = object.getJSONArray("list");
						Log.d("MyFamily页面请求返回的数据", jsonArray.toString());
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject item = jsonArray.getJSONObject(i);
							Log.d("MyFamily页面请求返回的item", item.toString());
							// The coordinates are read as ints and passed to setX/setY, so they
							// are used as pixel offsets within the parent.
							if(item.getInt("roomid")==1){
								roomok1.setX(item.getInt("roomx"));
								roomok1.setY(item.getInt("roomy"));
								roomok1.setVisibility(View.VISIBLE );
								
								room1_name.setX(item.getInt("roomx"));
								room1_name.setY(item.getInt("roomy"));
								room1_name.setText(item.getString("roomName"));
								room1_name.setVisibility(View.VISIBLE );
								
							}else if(item.getInt("roomid")==2){
								roomok2.setX(item.getInt("roomx"));
								roomok2.setY(item.getInt("roomy"));
								roomok2.setVisibility(View.VISIBLE );
								
								room2_name.setX(item.getInt("roomx"));
								room2_name.setY(item.getInt("roomy"));
								room2_name.setText(item.getString("roomName"));
								room2_name.setVisibility(View.VISIBLE );
								
							}else if(item.getInt("roomid")==3){
								roomok3.setX(item.getInt("roomx"));
								roomok3.setY(item.getInt("roomy"));
								roomok3.setVisibility(View.VISIBLE );
								
								room3_name.setX(item.getInt("roomx"));
								room3_name.setY(item.getInt("roomy"));
								room3_name.setText(item.getString("roomName"));
								room3_name.setVisibility(View.VISIBLE );
								
							}else if(item.getInt("roomid")==4){
								roomok4.setX(item.getInt("roomx"));
								roomok4.setY(item.getInt("roomy"));
								roomok4.setVisibility(View.VISIBLE );
								
								room4_name.setX(item.getInt("roomx"));
								room4_name.setY(item.getInt("roomy"));
								room4_name.setText(item.getString("roomName"));
								room4_name.setVisibility(View.VISIBLE );
								
							}else if(item.getInt("roomid")==5){
								roomok5.setX(item.getInt("roomx"));
								roomok5.setY(item.getInt("roomy"));
								roomok5.setVisibility(View.VISIBLE );
								
								room5_name.setX(item.getInt("roomx"));
								room5_name.setY(item.getInt("roomy"));
								room5_name.setText(item.getString("roomName"));
								room5_name.setVisibility(View.VISIBLE );
								
							}else if(item.getInt("roomid")==6){
								roomok_zhuji.setX(item.getInt("roomx"));
								roomok_zhuji.setY(item.getInt("roomy"));
								roomok_zhuji.setVisibility(View.VISIBLE);
							}else if(item.getInt("roomid")==7){
								roomok_fuji1.setX(item.getInt("roomx"));
								roomok_fuji1.setY(item.getInt("roomy"));
								roomok_fuji1.setVisibility(View.VISIBLE);
							}
						}
					} else if (result.equals("1")) {
						Toast.makeText(MyFamily.this, "网络连接异常", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Shared by every clickable view from initView, and dispatches on the view id.
	 */
	View.OnClickListener click = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.myfamily_back:
				// Opens MainActivity as a new start instead of finishing this screen.
				startActivity(new Intent(MyFamily.this,MainActivity.class));
				break;
			case R.id.roomok_zhuji:
				Intent zhuIntent = new Intent(MyFamily.this,
						DeviceInfoActivity.class);
				// The "ssid" extra tells DeviceInfoActivity which device to show, here "zhuji" for
				// the main unit and "fuji" below for the secondary one.
				zhuIntent.putExtra("ssid", "zhuji");
				zhuIntent.putExtra("device_name", "主机CO₂检测设备");

				startActivity(zhuIntent);
				break;
			case R.id.roomok_fuji1:
				Intent fuIntent = new Intent(MyFamily.this,
						DeviceInfoActivity.class);
				fuIntent.putExtra("ssid", "fuji");
				fuIntent.putExtra("device_name", "副机SO₂检测设备");
				startActivity(fuIntent);
				break;
			case R.id.save_my_family:
				// initDate must run first so that roomBean holds the current label text before it
				// is serialized.
				initDate();
				getList(parseToJson(roomBean));
				break;
			case R.id.room1_name:
				setRoom1Dialog(MyFamily.this);
				break;
			case R.id.room2_name:
				setRoom2Dialog(MyFamily.this);
				break;
			case R.id.room3_name:
				setRoom3Dialog(MyFamily.this);
				break;
			case R.id.room4_name:
				setRoom4Dialog(MyFamily.this);
				break;
			case R.id.room5_name:
				setRoom5Dialog(MyFamily.this);
				break;
			}
		}
	};
	
	 /**
	  * The whole string from parseToJson goes into a single "data" query parameter of a GET
	  * request. The toasts report only whether the request came back, because the response body is
	  * logged but not checked.
	  */
	 public void getList( String parameterData){
			RequestParams params = new RequestParams();
			String url="http://www.envservice.example/environmental/UpdateRoomNameServlet";
			params.addQueryStringParameter("data", parameterData);
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.GET, url, params,
					new RequestCallBack<String>() {
				
				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					Log.e("上传成功", arg0.result);
					Toast.makeText(MyFamily.this, "房间名称已保存完成", Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					Toast.makeText(MyFamily.this, "网络出现错误", Toast.LENGTH_SHORT).show();
				}
			
			});
		}
		
		/**
		 * Builds {"list":[{"roomid":1,"roomName":…},…]} from the non-null beans and wraps it in an
		 * ampersand-joined string with the userid, sssionid and imei fields. For example, user 12
		 * gives "userid=12&list={\"list\":[…]}&sssionid=…&imei=…".
		 */
		protected String parseToJson(RoomBean[] mList) {
			String jsonresult = null;
			JSONObject object = new JSONObject();
			try {
				JSONArray list = new JSONArray();
				for (int i = 0; i < mList.length; i++) {
					JSONObject jsonObject = new JSONObject();
					// After initDate no entry is null, so all five rooms are sent, including ones
					// the server never placed, which keep the label text from the layout.
					if (mList[i] != null) {
						jsonObject.put("roomid", mList[i].getRoomid());
						String name = mList[i].getRoomName();
						try {
							// The name is URL-encoded twice, so a space becomes "+" on the first
							// pass and "%2B" on the second. Non-ASCII names end up as "%25XX"
							// sequences.
							name = URLEncoder.encode(name, "utf-8");
							name = URLEncoder.encode(name, "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						jsonObject.put("roomName", name);
						list.put(jsonObject);
					}
				}
				object.put("list", list);
				jsonresult = object.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.e("我家  上传房间名称", jsonresult);
			return "userid=" + userid +"&list="+ jsonresult + "&sssionid=" + sssionid
					+ "&imei=" +imei;
	}


		/**
		 * Reuses the same five bean objects on every save and overwrites their id and name from
		 * the labels, with ids 1 to 5 in label order.
		 */
		private void initDate() {
		roomBean0.setRoomid(1);
		roomBean0.setRoomName(room1_name.getText().toString());
		roomBean[0] = roomBean0;
		roomBean1.setRoomid(2);
		roomBean1.setRoomName(room2_name.getText().toString());
		roomBean[1] = roomBean1;
		roomBean2.setRoomid(3);
		roomBean2.setRoomName(room3_name.getText().toString());
		roomBean[2] = roomBean2;
		roomBean3.setRoomid(4);
		roomBean3.setRoomName(room4_name.getText().toString());
		roomBean[3] = roomBean3;
		roomBean4.setRoomid(5);
		roomBean4.setRoomName(room5_name.getText().toString());
		roomBean[4] = roomBean4;
		
	}	
	    /**
	     * This and the four methods below differ only in the label they write. OK copies the typed
	     * text into the label, Cancel leaves it unchanged, and nothing is sent until save is
	     * pressed.
	     */
	    private void setRoom1Dialog(Context context) {
			View nameView=LayoutInflater.from(this).inflate(R.layout.room_name, null);
			final EditText roomname=(EditText) nameView.findViewById(R.id.room_name);
			AlertDialog.Builder builder=new AlertDialog.Builder(context);
			builder.setTitle("请输入房间名称");
			// setCancelable(false) means the back key or a touch outside cannot close the dialog,
			// so only its two buttons can.
			builder.setCancelable(false);
			builder.setView(nameView);
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialogInterface, int arg1) {
			// An empty entry is allowed and blanks the label, and that empty name is then uploaded
			// on the next save.
			room1_name.setText(roomname.getText().toString());
			}
		});
		builder.show();
	 }
	 private void setRoom2Dialog(Context context) {
			View nameView=LayoutInflater.from(this).inflate(R.layout.room_name, null);
			final EditText roomname=(EditText) nameView.findViewById(R.id.room_name);
			AlertDialog.Builder builder=new AlertDialog.Builder(context);
			builder.setTitle("请输入房间名称");
			builder.setCancelable(false);
			builder.setView(nameView);
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialogInterface, int arg1) {
			room2_name.setText(roomname.getText().toString());
			}
		});
		builder.show();
	 }
	 private void setRoom3Dialog(Context context) {
			View nameView=LayoutInflater.from(this).inflate(R.layout.room_name, null);
			final EditText roomname=(EditText) nameView.findViewById(R.id.room_name);
			AlertDialog.Builder builder=new AlertDialog.Builder(context);
			builder.setTitle("请输入房间名称");
			builder.setCancelable(false);
			builder.setView(nameView);
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialogInterface, int arg1) {
			room3_name.setText(roomname.getText().toString());
			}
		});
		builder.show();
	 }
	 private void setRoom4Dialog(Context context) {
			View nameView=LayoutInflater.from(this).inflate(R.layout.room_name, null);
			final EditText roomname=(EditText) nameView.findViewById(R.id.room_name);
			AlertDialog.Builder builder=new AlertDialog.Builder(context);
			builder.setTitle("请输入房间名称");
			builder.setCancelable(false);
			builder.setView(nameView);
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialogInterface, int arg1) {
			room4_name.setText(roomname.getText().toString());
			}
		});
		builder.show();
	 }
	 private void setRoom5Dialog(Context context) {
			View nameView=LayoutInflater.from(this).inflate(R.layout.room_name, null);
			final EditText roomname=(EditText) nameView.findViewById(R.id.room_name);
			AlertDialog.Builder builder=new AlertDialog.Builder(context);
			builder.setTitle("请输入房间名称");
			builder.setCancelable(false);
			builder.setView(nameView);
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialogInterface, int arg1) {
			room5_name.setText(roomname.getText().toString());
			}
		});
		builder.show();
	 }
}
