/*
 * Shows a side-by-side comparison for each parameter: a parameter name, the current user's value
 * and the opponent's value. These come from three parallel string lists that setDataList sets
 * together. getCount follows the params list, and getView colours the two values by comparing them
 * numerically.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.UserPkBean;

import java.util.ArrayList;

public class PkDetailAdapter extends HJKBaseAdapter<UserPkBean> {

	private ArrayList<String> params;
	private ArrayList<String> myData;
	private ArrayList<String> pkUserData;

	public PkDetailAdapter(Activity mContext) {
		super(mContext);
	}

	/**
	 * The three lists are read by the same index, so myData and pkuserdata must be at least as
	 * long as params, or getView goes out of range.
	 */
	public void setDataList(ArrayList<String> params, ArrayList<String> myData,
			ArrayList<String> pkuserdata) {
		this.params = params;
		this.myData = myData;
		this.pkUserData = pkuserdata;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// The row count comes from params alone and is zero before setDataList is called.
		return params != null ? params.size() : 0;
	}

	public static class ViewHolder {
		public TextView mParams;
		public TextView mData;
		public TextView mPkUserData;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		ViewHolder viewHolder = null;

		if (view == null) {
			view = mContext.getLayoutInflater().inflate(
					R.layout.item_pkdetail_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.mData = (TextView) view.findViewById(R.id.mydata);
			viewHolder.mParams = (TextView) view.findViewById(R.id.params);
			viewHolder.mPkUserData = (TextView) view
					.findViewById(R.id.pkuserdata);
			view.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) view.getTag();
		}

		// A null or empty value is shown blank and coloured bg_red.
		if (myData.get(position) == null || myData.get(position).equals("")) {
			viewHolder.mData.setText("");
			viewHolder.mData.setTextColor(mContext.getResources().getColor(
					R.color.bg_red));
		} else {
			viewHolder.mData.setText(myData.get(position));

		}

		if (pkUserData.get(position) == null
				|| pkUserData.get(position).equals("")) {
			viewHolder.mPkUserData.setText("");
			viewHolder.mPkUserData.setTextColor(mContext.getResources()
					.getColor(R.color.bg_red));
		} else {
			viewHolder.mPkUserData.setText(pkUserData.get(position));

		}
		viewHolder.mParams.setText(params.get(position));

		// Both values are parsed as doubles only when both are present, so they must then be
		// numeric. The smaller is coloured bg_red and the larger bg_black: mine 3 and theirs 5
		// makes mine red and theirs black. Equal values are both red.
		if ((myData.get(position) != null && !myData.get(position).equals(""))
				&& (pkUserData.get(position) != null && !pkUserData.get(
						position).equals(""))) {
			double a = Double.parseDouble(myData.get(position));
			double b = Double.parseDouble(pkUserData.get(position));
			if (a < b) {
				viewHolder.mData.setTextColor(mContext.getResources().getColor(
						R.color.bg_red));
				viewHolder.mPkUserData.setTextColor(mContext.getResources()
						.getColor(R.color.bg_black));
			} else if (a > b) {
				viewHolder.mData.setTextColor(mContext.getResources().getColor(
						R.color.bg_black));
				viewHolder.mPkUserData.setTextColor(mContext.getResources()
						.getColor(R.color.bg_red));
			} else if (a == b) {
				viewHolder.mData.setTextColor(mContext.getResources().getColor(
						R.color.bg_red));
				viewHolder.mPkUserData.setTextColor(mContext.getResources()
						.getColor(R.color.bg_red));
			}
		}

		return view;
	}
}
