/*
 * Shows a list of strings, one per row, held in the base adapter's mList. getList hands out that
 * same list, so callers can read or refill the rows. A row layout is inflated only when no
 * recycled view is passed in.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;

import java.util.List;

/**
 * 省份下的城市列表适配器：每行一个城市名
 */
public class PurpleAdapter extends HJKBaseAdapter<String> {

	public PurpleAdapter(Activity context) {
		super(context);
	}

	public List<String> getList() {
		return mList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.purple_row, null);
		}
		((TextView) convertView.findViewById(R.id.PurpleRowTextView)).setText(mList.get(position));
		return convertView;
	}
}
