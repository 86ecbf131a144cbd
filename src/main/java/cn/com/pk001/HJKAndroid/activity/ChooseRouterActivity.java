/*
 * Lists the distinct, non-empty SSIDs from the latest Wi-Fi scan. Once the user picks one and
 * enters a non-blank password, it returns them to the caller in the result extra "search". A scan
 * starts on every resume. The broadcast receiver is registered only between onResume and onPause,
 * and it refreshes the list when new results arrive. The list view reads straight from the shared
 * ssids list through the adapter.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择路由器：列出搜索到的wifi，输入密码后把"ssid;密码"返回
 */
public class ChooseRouterActivity extends Activity {
	private ImageView activity_choose_router_back;
	private ListView list_router;
	private WifiManager wifiManager;
	/**
	 * This is the adapter's backing list. It is cleared and refilled in place and never replaced,
	 * so the adapter always sees the same object.
	 */
	private List<String> ssids = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private SkinSettingManager mSettingManager;

	// 扫描完成后刷新列表
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showScanResults();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_choose_router);
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		activity_choose_router_back = (ImageView) findViewById(R.id.activity_choose_router_back);
		activity_choose_router_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list_router = (ListView) findViewById(R.id.list_router);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ssids);
		list_router.setAdapter(adapter);
		list_router.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				inputPassword(ssids.get(position));
			}
		});
	}

	@Override
	protected void onResume() {
		mSettingManager = new SkinSettingManager(this, findViewById(R.id.activity_choose_router));
		mSettingManager.initSkins();
		// The receiver is registered before startScan so a fast scan completion is not missed.
		// showScanResults then shows any results already cached from an earlier scan straight
		// away.
		registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		wifiManager.startScan();
		showScanResults();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// This pairs with registerReceiver in onResume, so scan results that arrive while the
		// screen is paused do not touch the list.
		unregisterReceiver(receiver);
		super.onPause();
	}

	private void showScanResults() {
		// The list is rebuilt from scratch on each call. Entries with an empty SSID are skipped,
		// and an SSID reported by several access points is added once. For example, results [home,
		// home, "", office] give [home, office], in scan order.
		ssids.clear();
		List<ScanResult> results = wifiManager.getScanResults();
		if (results != null) {
			for (ScanResult result : results) {
				if (!result.SSID.equals("") && !ssids.contains(result.SSID)) {
					ssids.add(result.SSID);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 输入所选路由器的密码
	 */
	private void inputPassword(final String ssid) {
		final EditText edit = new EditText(this);
		edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		new AlertDialog.Builder(this).setTitle(ssid).setMessage("请输入路由器密码")
				.setView(edit)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The password is trimmed, so one made only of spaces counts as empty. In
						// that case a toast is shown, but the dialog still closes, because the
						// positive button dismisses it.
						String pwd = edit.getText().toString().trim();
						if (pwd.equals("")) {
							Toast.makeText(ChooseRouterActivity.this, "请输入密码",
									Toast.LENGTH_SHORT).show();
							return;
						}
						Intent data = new Intent();
						// Both values go into one string joined by a semicolon. For example, SSID
						// home with password abc123 gives home;abc123.
						data.putExtra("search", ssid + ";" + pwd);
						setResult(RESULT_OK, data);
						finish();
					}
				}).setNegativeButton("取消", null).show();
	}
}
