/*
 * Edits the user's profile: nickname, sex, birthday, home city and avatar. onCreate first reads
 * the fields from the "test" shared preferences, then initView builds the views. The birthday
 * field opens a wheel date dialog that saves "birthday" at once. The home field opens the city
 * picker, whose chain returns here with a new "homeaddress". The avatar opens the gallery, and
 * onActivityResult keeps the chosen bitmap in photo. Confirm, only when a stored id exists, runs
 * runnable on a new thread to post the fields, photo and device id. A "0" result saves the
 * returned values and returns to MainActivity.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.PersonalSettingsBean;
import cn.com.pk001.HJKAndroid.fragment.ScreenInfo;
import cn.com.pk001.HJKAndroid.fragment.Utils;
import cn.com.pk001.HJKAndroid.fragment.WheelMain;
import cn.com.pk001.HJKAndroid.info.PersonalSettingsInfo;
import cn.com.pk001.HJKAndroid.utils.MyUtils_Http;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;
import cn.com.pk001.HJKAndroid.utils.UIUtils;

import com.lidroid.xutils.BitmapUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人设置页面
 */
public class PersonalSettingsActivity extends Activity {
	private Context mContext;
	private BitmapUtils bitmapUtils;
	private SharedPreferences mySharedPreferences;

	private ImageButton PersonalSettings_back;
	private ImageView PersonalSettings;
	private ImageView image_PersonalSettings_head;
	private ImageButton image_PersonalSettings_back;
	private EditText edit_nickName;
	private EditText edit_sex;
	private EditText edit_birthday;
	private EditText edit_home;
	private EditText nickname1;
	private EditText sex1;
	private EditText birthday1;
	private EditText home1;
	private Button Confirm;
	private Button btn_Confirm;
	private String nickname;
	private String sex;
	private String birthday;
	private String city;
	private String city1;
	/**
	 * An empty string means no user is logged in. It decides whether Confirm uploads and whether
	 * the avatar URL is shown.
	 */
	private String id;
	private String usrphoto;
	/**
	 * Read once in onCreate and sent with every upload.
	 */
	private String imei;
	/** 无线滚轮View */
	WheelMain wheelMain;
	Button btnselecttime2;
	EditText txttime;
	/** 年 */
	int year;
	/** 月 */
	int month;
	/** 日 */
	int day;
	/** 时 */
	int hour;
	/** 分 */
	int min;
	LayoutInflater inflater;
	private List<PersonalSettingsBean> list;
	private static final int CHOOSE_PICTURE = 1;
	private static final int REQUESTCODE = 2;
	/**
	 * Stays null until a gallery pick succeeds. Until then the upload call receives null for the
	 * image.
	 */
	Bitmap photo;
	private RelativeLayout[] layout;
	private SkinSettingManager mSettingManager;
	/**
	 * View ids that onResume skins. The layout array is rebuilt to match it on each resume.
	 */
	private int[] layouts = { R.id.personalsettingslayout };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_settings);
		mContext = this;
		bitmapUtils = new BitmapUtils(mContext);
		TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		imei = TelephonyMgr.getDeviceId();
		mySharedPreferences = getSharedPreferences("test", Activity.MODE_PRIVATE);
		// Only the "nickName" key is read back here, though the upload writes both "nickName" and
		// "nickname".
		nickname = mySharedPreferences.getString("nickName", "");
		sex = mySharedPreferences.getString("sex", "");
		birthday = mySharedPreferences.getString("birthday", "");
		city1 = mySharedPreferences.getString("homeaddress", "");
		id = mySharedPreferences.getString("id", "");
		usrphoto = mySharedPreferences.getString("icon", "");
		initView();
	}

	@Override
	protected void onResume() {
		// The skin is reapplied on every resume, so a change made on another screen shows on
		// return. Each layout gets its own SkinSettingManager, and the field keeps the last one.
		layout = new RelativeLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			layout[i] = (RelativeLayout) findViewById(layouts[i]);
			mSettingManager = new SkinSettingManager(this, layout[i]);
			mSettingManager.initSkins();
		}
		super.onResume();
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// One listener serves the back button, avatar, home field and Confirm, chosen by view
			// id.
			switch (v.getId()) {
			/**
			 * 顶栏返回键*/
			case R.id.image_PersonalSettings_back:
				finish();
				break;
			case R.id.image_PersonalSettings_head:
				Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
				openAlbumIntent.setType("image/*");
				// The picked image comes back in onActivityResult under CHOOSE_PICTURE.
				startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
				break;
			case R.id.edit_home:
				Intent intent = new Intent(PersonalSettingsActivity.this,
						PersonalCityAddActivityActivity.class);
				// Started without a result. The new city comes back through preferences and a
				// CLEAR_TOP relaunch from PersonalCityOfProvinceActivity.
				PersonalSettingsActivity.this.startActivity(intent);
				break;
			case R.id.btn_Confirm:
				// id was loaded in onCreate. The else-if branch runs exactly when id is empty.
				if (!id.equals("")) {
					// The network call runs off the main thread. Each tap starts another thread.
					new Thread(runnable).start();
				} else if (id.equals("")) {
					Toast.makeText(mContext, "未登录", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 提交个人设置 成功后保存返回的数据并回到主页面
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			// The fields are read when run starts, so the upload sends the text as it was at that
			// moment.
			String nickname = nickname1.getText().toString().trim();
			String sex = sex1.getText().toString().trim();
			String birthday = birthday1.getText().toString().trim();
			String homeaddress = home1.getText().toString().trim();
			boolean bl = MyUtils_Http.isNetworkConnected(mContext);
			if (bl) {
				String str = MyUtils_Http.requestByPersonalSettingsHttpPost(
						id, photo, nickname, sex, birthday, homeaddress, imei,
						UIUtils.PersonalSettingsUI);
				Log.e("strstr....", String.valueOf(str));
				// A null response is only logged, so the user sees nothing.
				if (str != null) {
					list = PersonalSettingsInfo.getStringByjson(str);
					// "result": "0" 表示成功
					Log.e("strstrlist....", String.valueOf(list));
					if (list != null) {
						if (list.size() > 0) {
							String result = list.get(0).getResult();
							// Only "0" saves and navigates, and "1" shows a failure toast. Any
							// other code, or an empty list, leaves the screen as it is with no
							// message.
							if (result.equals("0")) {
								/**
								 * 存 homeaddress
								 */
								String city3 = home1.getText().toString()
										.trim();
								// The saved address comes from the field text, not from the server
								// response.
								ToastUtil.saveSharedPreferences(
										PersonalSettingsActivity.this, "homeaddress",
										city3);
								/**
								 * 存 nickname
								 */
								String nickName = list.get(0).getNickName();
								// The nickname the server returns is written under both key
								// spellings, "nickname" and "nickName".
								ToastUtil
										.saveSharedPreferences(
												PersonalSettingsActivity.this,
												"nickname", nickName);
								ToastUtil.saveSharedPreferences(PersonalSettingsActivity.this, "nickName", nickName);
								// This is the local sex read from sex1 at the start of run, not
								// the field loaded in onCreate.
								ToastUtil.saveSharedPreferences(PersonalSettingsActivity.this, "sex", sex);
								/**
								 * 存 imgURL
								 */
								String srcimg = list.get(0).getSrcimg();
								ToastUtil.saveSharedPreferences(
										PersonalSettingsActivity.this, "icon",
										srcimg);
								Intent intent = new Intent(
										PersonalSettingsActivity.this,
										MainActivity.class);
								// If MainActivity is already in the task, the activities above it,
								// this screen included, are removed.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								PersonalSettingsActivity.this
										.startActivity(intent);
							} else if (result.equals("1")) {
								// The toast is shown on the UI thread, so this worker thread ends.
								runOnUiThread(new Runnable() { public void run() {
								Toast.makeText(mContext, "修改失败！", Toast.LENGTH_SHORT).show();
								}});
							}
						}
					}
				} else {
					Log.e("获取数据失败....", String.valueOf(str));
				}
			} else {
				// Toast.makeText needs a thread with a Looper, so the message is posted to the UI
				// thread.
				runOnUiThread(new Runnable() { public void run() {
				Toast.makeText(mContext, "网络连接失败！", Toast.LENGTH_SHORT).show();
				}});
			}
		}
	};

	@Override
	/**
	 * 设置选择头像的处理 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick is ignored, and photo keeps its previous bitmap.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CHOOSE_PICTURE:
				Uri uri = data.getData();
				System.out.println("......地址：" + uri);
				ContentResolver cr = getContentResolver();
				try {
					// The previous bitmap is recycled once the new one is read. photo is always the
					// latest pick, and that bitmap is what the confirm button uploads.
					Bitmap picked = MediaStore.Images.Media.getBitmap(cr, uri);
					if (photo != null)
						photo.recycle();
					photo = picked;
					System.out.println("......地址2："
							+ getContentResolver());
					System.out
							.println("bitmap size from gallery = "
									+ Utils.getBitmapSize(photo));
					PersonalSettings.setImageBitmap(photo);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}

	private void initView() {
		/**
		 * 顶栏返回键
		 */
		PersonalSettings_back = (ImageButton) findViewById(R.id.image_PersonalSettings_back);
		// The back button finishes this screen without saving the edited fields.
		PersonalSettings_back.setOnClickListener(listener);
		/**
		 * 昵称
		 */
		nickname1 = (EditText) findViewById(R.id.edit_nickName);
		nickname1.setText(nickname);
		/**
		 * EditText 回车键隐藏软键盘
		 */
		nickname1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// Only the Go action hides the keyboard and consumes the event. Other actions
				// return false, so default handling applies.
				if (actionId == EditorInfo.IME_ACTION_GO) {
					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);

					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					handled = true;
				}
				return handled;
			}
		});
		/**
		 * 性别
		 */
		sex1 = (EditText) findViewById(R.id.edit_sex);
		sex1.setText(sex);
		/**
		 * 出生日期
		 */
		birthday1 = (EditText) findViewById(R.id.edit_birthday);
		// TYPE_NULL keeps the soft keyboard closed, so the birthday changes only through the
		// dialog.
		birthday1.setInputType(InputType.TYPE_NULL);
		birthday1.setText(birthday);
		birthday1.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View arg0) {
				View timepickerview = LayoutInflater.from(
						PersonalSettingsActivity.this).inflate(
						R.layout.timepicker, null);
				ScreenInfo screenInfo = new ScreenInfo(
						PersonalSettingsActivity.this);
				// A fresh picker view and WheelMain are built on every click, so each dialog
				// starts from the initial values below.
				wheelMain = new WheelMain(timepickerview, 1);
				wheelMain.screenheight = screenInfo.getHeight();

				// year through min are set later in initView. That still happens before any click
				// can arrive, so the wheel opens at the current date and time.
				wheelMain.initDateTimePicker(year, month, day, hour, min);
				new AlertDialog.Builder(PersonalSettingsActivity.this)
						.setTitle("选择日期")
						.setView(timepickerview)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										/** 存birthday */
										SharedPreferences.Editor edt = mySharedPreferences.edit();
										// The birthday is stored as soon as the dialog is
										// confirmed, whether or not Confirm is pressed later.
										edt.putString("birthday",
												wheelMain.getTime());
										edt.commit();
										birthday1.setText(wheelMain.getTime());
									}
								}).setNegativeButton("取消", null).show();
			}
		});

		// The formatted year is only logged.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		Log.e("-------------", str);

		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so January is 0. It is passed to initDateTimePicker
		// unchanged.
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DATE);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		min = calendar.get(Calendar.MINUTE);
		inflater = LayoutInflater.from(this);
		// 城市
		home1 = (EditText) findViewById(R.id.edit_home);
		// TYPE_NULL blocks typing, so the city changes only through the picker that listener
		// opens.
		home1.setInputType(InputType.TYPE_NULL);
		// A stored "homeaddress" takes priority. The preference read defaults to "", so with no
		// stored city the field shows city.
		if (city1.equals("") || city1.equals(null)) {
			home1.setText(city);
			Log.e("TAG--City", String.valueOf(city));
		} else {
			home1.setText(city1);
			Log.e("TAG--City1", city1);
		}
		home1.setOnClickListener(listener);
		// 确定
		Confirm = (Button) findViewById(R.id.btn_Confirm);
		Confirm.setOnClickListener(listener);
		/**
		 * 头像
		 */
		PersonalSettings = (ImageView) findViewById(R.id.image_PersonalSettings_head);
		PersonalSettings.setOnClickListener(listener);
		// 根据用户是否登录 显示默认图片或者显示用户头像
		if (id.equals("")) {
			PersonalSettings.setImageResource(R.drawable.icon_user);
		} else if (!id.equals("") && !usrphoto.equals("")) {
			bitmapUtils.display(PersonalSettings, usrphoto);
		}
	}
}
