/*
 * Adapter for the city list, built on HJKBaseAdapter and using its mList and mContext. Each row
 * shows a city name with a delete icon; tapping the icon hides it and shows a delete text, and
 * tapping that text removes the city from mList and refreshes the list. Listeners are set again on
 * every getView and read the row position from view tags, so they act on the item the row
 * currently shows.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.CityListBean;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;

public class CityListAdapter extends HJKBaseAdapter<CityListBean> {

	public CityListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder viewHolder;
		if (row == null) {
			row = mContext.getLayoutInflater().inflate(R.layout.item_city_list_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.city = (TextView) row.findViewById(R.id.item_city);
			viewHolder.deleteText = (TextView) row.findViewById(R.id.item_city_deletetext);
			viewHolder.deleteImage = (ImageView) row.findViewById(R.id.item_deleteimage);
			viewHolder.menuImage = (ImageView) row.findViewById(R.id.item_city_menu);
			row.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) row.getTag();
		}
		viewHolder.city.setText(mList.get(position).getCity());
		viewHolder.deleteText.setTag(position);
		// 删除
		viewHolder.deleteImage.setVisibility(View.VISIBLE);
		viewHolder.menuImage.setTag(position);
		// 删除
		viewHolder.deleteText.setVisibility(View.GONE);
		// A final copy of the holder, so the anonymous listeners below can capture it.
		final ViewHolder holder = viewHolder;

		// 单击地址城市选项
		viewHolder.city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ToastUtil.showToastShortTime(mContext,
						"点击的城市" + holder.city.getText());
			}
		});
		// 删除列表元素事件
		viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position is read at tap time; after removal the later items shift down by
				// one, and notifyDataSetChanged rebinds the rows with new tags, so in a list of 3,
				// deleting position 0 makes the old item 1 the new position 0.
				int position = (Integer) v.getTag();
				Log.e("TAG", "mList中的position===" + position + "---"
						+ String.valueOf(mList.get(position)));
				mList.remove(position);
				notifyDataSetChanged();
				// Warns once the last city has been removed and the list is empty.
				if (mList.size() == 0) {
					ToastUtil.showToastShortTime(mContext, "mList中数据为空，请重新添加城市");
				}
			}
		});
		// 显示隐藏删除小区域
		viewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("TAG", "点击deleteImage后执行---显示隐藏动作");
				holder.deleteImage.setVisibility(View.GONE);
				holder.deleteText.setVisibility(View.VISIBLE);
			}
		});

		viewHolder.menuImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ToastUtil.showToastShortTime(mContext, "此功能正在开发中");
				int position = (Integer) v.getTag();
				Log.e("TAGlistviewitem拖动位置", "" + String.valueOf(mList.get(position)));
			}
		});
		return row;
	}

	public static class ViewHolder {
		public ImageView deleteImage;
		public TextView deleteText;
		public ImageView menuImage;
		public TextView city;
	}
}
