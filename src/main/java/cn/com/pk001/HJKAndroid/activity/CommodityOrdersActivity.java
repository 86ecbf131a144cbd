/*
 * Shows the commodity orders layout through BaseActivity's hooks: setView inflates it, and every
 * other hook, including message handling, is empty.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.os.Message;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.base.BaseActivity;

public class CommodityOrdersActivity extends BaseActivity{
	@Override
	public void setView() {
		setContentView(R.layout.activity_commodity_orders);
	}

	@Override
	public void getData() {

	}

	@Override
	public void setInstantiated() {

	}

	@Override
	public void setDate() {

	}

	@Override
	public void init() {

	}

	@Override
	public void onHandleMessage(Message msg) {

	}
}
