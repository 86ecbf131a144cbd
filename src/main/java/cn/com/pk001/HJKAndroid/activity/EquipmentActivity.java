/*
 * Shows the "设备列表" screen through the BaseActivity hooks. setView sets the layout and registers
 * the screen with applacation. init titles the shared title bar and wires the add and back icons.
 * The add icon opens AddEquipmentActivity; the other hooks are empty.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.base.BaseActivity;

/**
 * 设备列表界面
 */

public class EquipmentActivity extends BaseActivity implements View.OnClickListener {
	private ImageView equipment_add , back; 
	@Override
	public void onHandleMessage(Message msg) {
		
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_equipment);
		applacation.addActivity(this);
	}

	@Override
	public void setDate() {
		
	}

	@Override
	public void init() {
		((TextView)findViewById(R.id.title_mid_text_change)).setText("设备列表");
		equipment_add = (ImageView) findViewById(R.id.title_right_add);
		equipment_add.setOnClickListener(this);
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
		case R.id.title_right_add:
			startActivity(new Intent(EquipmentActivity.this, AddEquipmentActivity.class));
			break;
		case R.id.title_left_back:
			// Back goes through applacation.finishTop rather than finish, matching the addActivity
			// registration in setView.
			applacation.finishTop();
			break;
		}
	}

}
