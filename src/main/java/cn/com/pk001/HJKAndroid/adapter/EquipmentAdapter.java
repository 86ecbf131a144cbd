/*
 * Inflates one item_equipment row per entry of the base class list and returns a recycled row
 * unchanged, because nothing is bound from the bean.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.EquipmentBean;

/**
 * 我的设备列表适配器。EquipmentBean不带数据，所以每行只显示item_equipment本身。
 */
public class EquipmentAdapter extends HJKBaseAdapter<EquipmentBean> {

	public EquipmentAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.item_equipment, null);
		}
		return convertView;
	}
}
