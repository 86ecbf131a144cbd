/*
 * Shows three fixed control entries and opens the screen that matches the tapped row. Rows are
 * added in onCreate in the same order as the screens array, so the row position indexes straight
 * into it. Skins are applied again on every resume.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.ControListAdapter;
import cn.com.pk001.HJKAndroid.bean.ControDataBean;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制列表：主机、副机和设备控制，点击进入对应的控制页面
 */
public class ControListActivity extends Activity {
	private ImageView iv_back;
	private ListView listView_contro;
	private List<ControDataBean> list = new ArrayList<ControDataBean>();
	// 与列表各行对应的控制页面
	private Class<?>[] screens = { ZhuJiActivity.class, FujiActivity.class,
			ControActivity.class };
	private SkinSettingManager mSettingManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_contro_list);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list.add(new ControDataBean(null, "主机控制"));
		list.add(new ControDataBean(null, "副机控制"));
		list.add(new ControDataBean(null, "设备控制"));
		listView_contro = (ListView) findViewById(R.id.listView_contro);
		listView_contro.setAdapter(new ControListAdapter(list, this));
		listView_contro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position comes from the list view, which has exactly as many rows as screens
				// has entries.
				startActivity(new Intent(ControListActivity.this, screens[position]));
			}
		});
	}

	@Override
	protected void onResume() {
		// Unlike the other screens, the skin manager here is built with the activity alone and no
		// target view.
		mSettingManager = new SkinSettingManager(this);
		mSettingManager.initSkins();
		super.onResume();
	}
}
