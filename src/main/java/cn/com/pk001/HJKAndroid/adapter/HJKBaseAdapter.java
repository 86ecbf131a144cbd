/*
 * Holds the items and the activity for list adapters and supplies count, item and id, leaving
 * getView to subclasses. setList swaps in a new list and refreshes the view.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：数据放在mList中
 */
public abstract class HJKBaseAdapter<T> extends BaseAdapter {
	protected Activity mContext;
	protected List<T> mList = new ArrayList<T>();

	public HJKBaseAdapter(Activity context) {
		this.mContext = context;
	}

	/**
	 * 设置数据并刷新列表
	 */
	public void setList(List<T> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list, which setList(null) can leave behind, counts as empty.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position.
		return position;
	}
}
