/*
 * Binds each service bean to a row: a photo loaded by BitmapUtils from the bean's photo address,
 * plus name, description and price text. Rows use a view holder, so findViewById only runs when a
 * row is first inflated.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.ServiceBean;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 方案-服务列表适配器：服务图片、名称、介绍和价格
 */
public class FuwuAdapter extends HJKBaseAdapter<ServiceBean> {
	private BitmapUtils bitmapUtils;

	public FuwuAdapter(List<ServiceBean> list, Activity context) {
		super(context);
		// This replaces the base class's empty list with the caller's list. The list is shared
		// rather than copied, so later changes to it appear after notifyDataSetChanged.
		mList = list;
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.item_fuwu, null);
			holder = new ViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.imageView_jinghuaqi);
			holder.name = (TextView) convertView.findViewById(R.id.textView_jiqi);
			holder.content = (TextView) convertView.findViewById(R.id.textView_miaoshu);
			holder.price = (TextView) convertView.findViewById(R.id.textView_jiage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ServiceBean bean = mList.get(position);
		// Every field is set on every call, so a recycled row never keeps values from the item it
		// showed before.
		bitmapUtils.display(holder.photo, bean.getServicephoto());
		holder.name.setText(bean.getServicename());
		holder.content.setText(bean.getServicecontent());
		holder.price.setText(bean.getServiceprice());
		return convertView;
	}

	class ViewHolder {
		ImageView photo;
		TextView name;
		TextView content;
		TextView price;
	}
}
