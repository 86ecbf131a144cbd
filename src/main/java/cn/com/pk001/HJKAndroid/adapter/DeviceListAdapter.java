/*
 * Adapter for live device readings, one row per DeviceDataBean, showing an image, two names, six
 * function values and runtime, connection and run status texts. getView builds the item_device
 * view and its ViewHolder once per new row and keeps the holder in the tag. It sets the image and
 * all eleven texts on every call, so a recycled row never keeps values from the device it showed
 * before. The list is the reference passed to the constructor.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.DeviceDataBean;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看实时设备
 */
public class DeviceListAdapter extends BaseAdapter {
	private List<String> DeviceList = new ArrayList<String>();
	private List<DeviceDataBean> list;
	private Context context;
	/**
	 * Reused across getView calls and overwritten at the start of each one, so it always refers to
	 * the row currently being bound.
	 */
	DeviceViewHolder holder=null;
	public DeviceListAdapter(List<DeviceDataBean> list, Context context) {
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
		// A reused row already carries the holder set when it was built, so no findViewById
		// lookups run again.
		if (convertView != null) {
			holder = (DeviceViewHolder) convertView.getTag();
		}else {
			holder = new DeviceViewHolder();
			convertView = View.inflate(context, R.layout.item_device, null);
			//Image 图片
			holder.imageView_device = (ImageView) convertView.findViewById(R.id.imageView_device);
			//接下来为实时数据显示
			holder.textView_name1 = (TextView) convertView.findViewById(R.id.textView_name1);
			holder.textView_name2 = (TextView) convertView.findViewById(R.id.textView_name2);
			holder.textView_function1 = (TextView) convertView.findViewById(R.id.textView_function1);
			holder.textView_function2 = (TextView) convertView.findViewById(R.id.textView_function2);
			holder.textView_function3 = (TextView) convertView.findViewById(R.id.textView_function3);
			holder.textView_function4 = (TextView) convertView.findViewById(R.id.textView_function4);
			holder.textView_function5 = (TextView) convertView.findViewById(R.id.textView_function5);
			holder.textView_function6 = (TextView) convertView.findViewById(R.id.textView_function6);
			//连接状态 运行状态
			holder.textView_runtime = (TextView) convertView.findViewById(R.id.textView_runtime);
			holder.textView_links = (TextView) convertView.findViewById(R.id.textView_links);
			holder.textView_run = (TextView) convertView.findViewById(R.id.textView_run);
			
			convertView.setTag(holder);
		}
		// Each getter below fills exactly one view, so adding a reading means adding a holder
		// field, a lookup in the build branch and a setText here.
		DeviceDataBean devicedataBean = list.get(position);
		//Image 图片
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(holder.imageView_device,devicedataBean.getDeviceImage());
		//接下来为实时数据显示
		holder.textView_name1.setText(devicedataBean.getDeviceName1());
		holder.textView_name2.setText(devicedataBean.getDeviceName2());
		
		holder.textView_function1.setText(devicedataBean.getDeviceFunction1());
		holder.textView_function2.setText(devicedataBean.getDeviceFunction2());
		holder.textView_function3.setText(devicedataBean.getDeviceFunction3());
		holder.textView_function4.setText(devicedataBean.getDeviceFunction4());
		holder.textView_function5.setText(devicedataBean.getDeviceFunction5());
		holder.textView_function6.setText(devicedataBean.getDeviceFunction6());
		
		//连接状态 运行状态
		holder.textView_runtime.setText(devicedataBean.getDeviceRuntime());
		holder.textView_links.setText(devicedataBean.getDeviceLinks());
		holder.textView_run.setText(devicedataBean.getDeviceRun());
		return convertView;
	}
	/**
	 * Caches the row's views so the eleven lookups happen only when a row is first built.
	 */
	class DeviceViewHolder {
		ImageView imageView_device;
		TextView textView_name1,textView_name2;
		/*实时数据*/
		TextView textView_function1,textView_function2,textView_function3,
				textView_function4,textView_function5,textView_function6;
		/*连接状态和运行状态*/
		TextView textView_runtime,textView_links,textView_run;
	}

}
