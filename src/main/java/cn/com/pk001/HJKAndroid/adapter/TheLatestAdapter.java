/*
 * Binds ranking records to rows showing rank, town, city and score. It extends BaseAdapter
 * directly and keeps its own list and context, and getItemId returns the position. Rows are
 * recycled through a view holder stored in each view's tag.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.RankingsBean;

import java.util.List;

/**
 * 排名列表适配器：每行显示排名、城镇、城市和分数
 */
public class TheLatestAdapter extends BaseAdapter {
	private List<RankingsBean> list;
	private Context context;

	public TheLatestAdapter(List<RankingsBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list passed to the constructor makes this throw.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// This runs only for a new row; the holder is tagged onto the view so later calls with
			// this view skip the findViewById lookups.
			convertView = View.inflate(context, R.layout.ranking_item, null);
			holder = new ViewHolder();
			holder.ranking = (TextView) convertView.findViewById(R.id.text_ranking);
			holder.towns = (TextView) convertView.findViewById(R.id.text_towns);
			holder.city = (TextView) convertView.findViewById(R.id.text_city);
			holder.score = (TextView) convertView.findViewById(R.id.text_score);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RankingsBean bean = list.get(position);
		holder.ranking.setText(bean.getRanking());
		holder.towns.setText(bean.getTowns());
		holder.city.setText(bean.getCity());
		holder.score.setText(bean.getScore());
		return convertView;
	}

	class ViewHolder {
		TextView ranking;
		TextView towns;
		TextView city;
		TextView score;
	}
}
