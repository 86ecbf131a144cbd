/*
 * Adapter that shows each ControDataBean as a row with an image loaded from getControImage and a
 * name from getControName. getView inflates item_contro once per new row, stores the holder in the
 * view's tag and takes it back when a row is reused. The list is the reference passed to the
 * constructor, so changes made to it show after notifyDataSetChanged.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.ControDataBean;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看操作设备适配器
 */
public class ControListAdapter extends BaseAdapter {
	private List<String> ControList = new ArrayList<String>();
	private List<ControDataBean> list;
	private Context context;
	/**
	 * Reused across getView calls and overwritten at the start of each one, so it only points to
	 * the row being bound in the current call.
	 */
	ControViewHolder holder=null;
	public ControListAdapter(List<ControDataBean> list, Context context) {
		this.list = list;
		this.context = context;
	}


	@Override
	public int getCount() {
		// The constructor's list must be non-null, because size() is called on it directly.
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
		if (convertView != null) {
			holder = (ControViewHolder) convertView.getTag();
		}else {
			holder = new ControViewHolder();
			convertView = View.inflate(context, R.layout.item_contro, null);
			holder.imageView_contro = (ImageView) convertView.findViewById(R.id.imageView_contro);
			holder.textView_name = (TextView) convertView.findViewById(R.id.textView_name);
			convertView.setTag(holder);
		}
		ControDataBean controDataBean = list.get(position);
		//Image 
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(holder.imageView_contro,controDataBean.getControImage());
		holder.textView_name.setText(controDataBean.getControName());
		return convertView;
	}
	
	class ControViewHolder {
		ImageView imageView_contro;
		TextView textView_name;
	}
	
}
