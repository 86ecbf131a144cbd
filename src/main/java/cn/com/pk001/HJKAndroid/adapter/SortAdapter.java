/*
 * Lists names already sorted by their first-letter key and shows the letter as a header only above
 * the first row of each group. Each row's letter is compared with the previous row's, so the list
 * must keep equal letters next to each other, and no sort letter may be null.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.SortModel;

import java.util.List;

/**
 * 按拼音首字母排好序的省份列表：每组第一行上方显示该组的首字母
 */
public class SortAdapter extends HJKBaseAdapter<SortModel> {

	public SortAdapter(Activity context, List<SortModel> list) {
		super(context);
		mList = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.item, null);
			holder = new ViewHolder();
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SortModel model = mList.get(position);
		String letter = model.getSortLetters();
		// 该字母的第一项才显示字母标题
		if (position == 0 || !letter.equals(mList.get(position - 1).getSortLetters())) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(letter);
		} else {
			// GONE rather than INVISIBLE, so a recycled row that showed a header takes no space
			// when reused mid-group; letters B, B, C get headers at rows 0 and 2 only.
			holder.catalog.setVisibility(View.GONE);
		}
		holder.title.setText(model.getName());
		return convertView;
	}

	class ViewHolder {
		TextView catalog;
		TextView title;
	}
}
