/*
 * Lists device goods: each row shows the product photo, loaded from the bean's photo value by
 * xUtils BitmapUtils, plus its name, description and price. The constructor puts the given list
 * into the base class's mList. getView keeps the row's views in a tagged holder, so findViewById
 * runs only when a row is first inflated.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.DeviceBean;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 方案-设备列表适配器：商品图片、名称、介绍和价格
 */
public class SheBeiAdapter extends HJKBaseAdapter<DeviceBean> {
	/**
	 * One image loader per adapter, created from the activity in the constructor and shared by
	 * every row.
	 */
	private BitmapUtils bitmapUtils;

	public SheBeiAdapter(List<DeviceBean> list, Activity context) {
		super(context);
		mList = list;
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.item_shebei, null);
			holder = new ViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.imageView_jinghuaqi);
			holder.name = (TextView) convertView.findViewById(R.id.textView_jiqi);
			holder.content = (TextView) convertView.findViewById(R.id.textView_miaoshu);
			holder.price = (TextView) convertView.findViewById(R.id.textView_jiage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DeviceBean bean = mList.get(position);
		bitmapUtils.display(holder.photo, bean.getGoodsphoto());
		holder.name.setText(bean.getGoodsname());
		holder.content.setText(bean.getGoodscontent());
		holder.price.setText(bean.getGoodsprice());
		return convertView;
	}

	class ViewHolder {
		ImageView photo;
		TextView name;
		TextView content;
		TextView price;
	}
}
