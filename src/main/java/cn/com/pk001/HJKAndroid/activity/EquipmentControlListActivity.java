/*
 * Shows the "设备控制列表" screen through the BaseActivity hooks. setView registers the screen with
 * applacation, and init titles the shared title bar. Back goes through applacation.finishTop. The
 * data and message hooks are empty.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.base.BaseActivity;

/**
 * 设备控制列表界面
 */

public class EquipmentControlListActivity extends BaseActivity implements View.OnClickListener {
	private ImageView back;
	@Override
	public void onHandleMessage(Message msg) {
		
	}

	@Override
	public void setView() {
		setContentView(R.layout.equipment_control_list);
		applacation.addActivity(this);
	}

	@Override
	public void setDate() {
		
	}

	@Override
	public void init() {
		// The title bar layout is shared, so the add icon this screen does not use is hidden.
		findViewById(R.id.title_right_add).setVisibility(View.GONE);
		((TextView)findViewById(R.id.title_mid_text_change)).setText("设备控制列表");
		back = (ImageView) findViewById(R.id.title_left_back);
		back.setOnClickListener(this);
	}

	@Override
	public void setInstantiated() {
		
	}

	@Override
	public void getData() {
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_left_back:
			applacation.finishTop();
			break;
		}
	}

}
