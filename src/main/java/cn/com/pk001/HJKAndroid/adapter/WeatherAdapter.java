/*
 * Draws DataBean rows as a small three-bar chart in a ListView. Each row shows a title, three
 * numeric keys as text, and three bar views whose heights come from the matching values, turned
 * from dp to pixels by DensityUtil.dip2px. The city label is visible only on every third row and
 * hidden, but still laid out, on the others. The list is fixed in the constructor and read
 * directly, and rows are recycled through a ViewHolder kept in the view's tag.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.DataBean;
import cn.com.pk001.HJKAndroid.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class WeatherAdapter extends BaseAdapter {

	private List<DataBean> list;
	private Context context;
	private List<String> cityList = new ArrayList<String>();
	/**
	 * Shared field, reassigned at the start of each getView call, so it only ever holds the holder
	 * of the row currently being bound.
	 */
	ViewHolder holder = null;

	public WeatherAdapter(List<DataBean> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row can be clicked and selected, whatever its position.
		return true;
	}

	@Override
	public int getCount() {
		// The list given to the constructor must not be null, since size is called on it with no
		// check.
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_main, null);
			//加載控件  
			holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_first = (TextView) convertView.findViewById(R.id.tv_first);
			holder.tv_second = (TextView) convertView.findViewById(R.id.tv_second);
			holder.tv_third = (TextView) convertView.findViewById(R.id.tv_third);
			holder.first = convertView.findViewById(R.id.first);
			holder.second = convertView.findViewById(R.id.second);
			holder.third = convertView.findViewById(R.id.third);

			convertView.setTag(holder);
		}

		DataBean dataBean = list.get(position);
		
		// Position 2 gives 3 % 3 == 0, so the city shows; positions 0 and 1 give remainders 1 and
		// 2 and hide it, and the pattern repeats every three rows.
		if((position+1)%3==0){
			holder.tv_city.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the label's space, so rows with and without a city
			// stay the same height.
			holder.tv_city.setVisibility(View.INVISIBLE);
		}

		
		// The text is set even on hidden rows, so a recycled view never carries a stale city into
		// a later visible position.
		holder.tv_city.setText(dataBean.getCity());

		holder.tv_title.setText(dataBean.getTitel());
		holder.tv_first.setText(String
				.valueOf(dataBean.getFirst_key()));
		holder.tv_second.setText(String.valueOf(dataBean
				.getSecond_key()));
		holder.tv_third.setText(String.valueOf(dataBean
				.getThird_key()));

		// The cast needs each bar's parent in item_main to be a LinearLayout, or a
		// ClassCastException is thrown here.
		LinearLayout.LayoutParams paramsFirst = (LinearLayout.LayoutParams) holder.first
				.getLayoutParams();
		
		// The value is taken as dp; the height is written into the view's own params object.
		paramsFirst.height = DensityUtil.dip2px(context,
				dataBean.getFirst_value());

		holder.first.invalidate();

		LinearLayout.LayoutParams paramsSecond = (LinearLayout.LayoutParams) holder.second
				.getLayoutParams();
		
		paramsSecond.height = DensityUtil.dip2px(context,
				dataBean.getSecond_value());
		
		holder.second.invalidate();

		LinearLayout.LayoutParams paramsThird = (LinearLayout.LayoutParams) holder.third
				.getLayoutParams();
		
		paramsThird.height = DensityUtil.dip2px(context,
				dataBean.getThird_value());
		holder.third.invalidate();
		return convertView;
	}

	class ViewHolder {
		TextView tv_city;
		TextView tv_title;
		TextView tv_first;
		TextView tv_second;
		TextView tv_third;
		View first;
		View second;
		View  third;
	}
}
