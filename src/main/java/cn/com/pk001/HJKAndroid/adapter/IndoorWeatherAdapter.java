/*
 * Binds a list of MyHouseBean rows into a list view. Each row shows a key, three numeric values
 * formatted to two decimals, three data strings and three bars. getView reuses recycled rows
 * through the ViewHolder stored in each row's tag. On first inflation it fixes the row height at
 * 170, passed through DensityUtil.dip2px. Bar heights are scaled against the largest of the three
 * bar values, found by getMaxValue, so the tallest bar gets 100 before conversion.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.MyHouseBean;
import cn.com.pk001.HJKAndroid.utils.DensityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class IndoorWeatherAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Backing data. The adapter keeps the caller's list reference, so changes to it show only
	 * after notifyDataSetChanged.
	 */
	private List<MyHouseBean> list;
	private List<String> houseList = new ArrayList<String>();
	
	/**
	 * Shared holder field that every getView call reassigns first, so its value matters only
	 * within one call.
	 */
	ViewHolder holder = null;
	
	
	public IndoorWeatherAdapter(List<MyHouseBean> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		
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
		
		// A non-null convertView was built by this method earlier, so its tag already holds a
		// filled ViewHolder.
		if(convertView!=null){
			
			holder = (ViewHolder) convertView.getTag();
			
		}else{
			
			holder = new ViewHolder();
			
			convertView = View.inflate(context, R.layout.list_item, null);
			
			holder.textView_key = (TextView) convertView.findViewById(R.id.textView_key);
			holder.textView_key_value1 = (TextView) convertView.findViewById(R.id.textView_key_value1);
			holder.textView_key_value2 = (TextView) convertView.findViewById(R.id.textView_key_value2);
			holder.textView_key_value3 = (TextView) convertView.findViewById(R.id.textView_key_value3);
			holder.textView_key_data1 = (TextView) convertView.findViewById(R.id.textView_key_data1);
			holder.textView_key_data2 = (TextView) convertView.findViewById(R.id.textView_key_data2);
			holder.textView_key_data3 = (TextView) convertView.findViewById(R.id.textView_key_data3);
			holder.view_key_valueA = convertView.findViewById(R.id.view_key_valueA);
			holder.view_key_valueB = convertView.findViewById(R.id.view_key_valueB);
			holder.view_key_valueC = convertView.findViewById(R.id.view_key_valueC);
			
			// The fixed row height is set only on newly inflated rows; recycled rows keep it from
			// their first inflation.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, DensityUtil.dip2px(context, 170));
			convertView.setLayoutParams(params);
			
			convertView.setTag(holder);

		}
				
		
		MyHouseBean myhouseBean = list.get(position);
		
		holder.textView_key.setText(myhouseBean.getKey());
		
		
		// Each key_value string must parse as a double, or Double.valueOf throws and the row fails
		// to bind.
		String key_value1 = myhouseBean.getKey_value1();
		Double double1 = Double.valueOf(key_value1);
		// '#0.00' always gives two decimals and at least one integer digit: "5" shows as 5.00 and
		// "0.456" as 0.46.
		DecimalFormat df = new DecimalFormat("#0.00");
		String format1 = df.format(double1);
		holder.textView_key_value1.setText(format1);
		
		String key_value2 = myhouseBean.getKey_value2();
		Double double2 = Double.valueOf(key_value2);
		String format2 = df.format(double2);
		holder.textView_key_value2.setText(format2);
		
		String key_value3 = myhouseBean.getKey_value3();
		Double double3 = Double.valueOf(key_value3);
		String format3 = df.format(double3);
		holder.textView_key_value3.setText(format3);
		
		holder.textView_key_data1.setText(myhouseBean.getKey_data1());
		holder.textView_key_data2.setText(myhouseBean.getKey_data2());
		holder.textView_key_data3.setText(myhouseBean.getKey_data3());
		
		float valueA = myhouseBean.getKey_valueA();
		float valueB = myhouseBean.getKey_valueB();
		float valueC = myhouseBean.getKey_valueC();
		
		// Normalizes the bars so the largest becomes 100 and the others keep their ratio: A=20,
		// B=50, C=40 gives max 50 and values 40, 100, 80 before the dip2px conversion.
		float max = getMaxValue(valueA, valueB, valueC);
		
		valueA = (valueA / max) * 100;
		valueB = (valueB / max) * 100;
		valueC = (valueC / max) * 100;
		
		// The layout params object is edited in place, and the cast requires each bar view to sit
		// inside a RelativeLayout in list_item.
		RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) holder.view_key_valueA.getLayoutParams();
        firstParams.height = DensityUtil.dip2px(context, valueA);
        holder.view_key_valueA.invalidate();
        
        RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) holder.view_key_valueB.getLayoutParams();
        secondParams.height = DensityUtil.dip2px(context, valueB);
        holder.view_key_valueB.invalidate();
        
        RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) holder.view_key_valueC.getLayoutParams();
        thirdParams.height = DensityUtil.dip2px(context, valueC);
        holder.view_key_valueC.invalidate();

		return convertView;
	}

	/**
	 * Returns the largest of three floats through nested ternaries. On a tie between A and B the
	 * second branch runs: (5, 5, 3) compares B with C and returns 5.
	 */
	private float getMaxValue(float valueA, float valueB, float valueC) {
		float max = valueA>valueB ? ( valueA>valueC ? valueA : valueC) : ( valueB>valueC ? valueB : valueC);
		return max;
	}
	
	class ViewHolder{
		TextView textView_key;
		TextView textView_key_value1;
		TextView textView_key_value2;
		TextView textView_key_value3;
		TextView textView_key_data1;
		TextView textView_key_data2;
		TextView textView_key_data3;
		View view_key_valueA;
		View view_key_valueB;
		View view_key_valueC;
	}
	
	/**
	 * Every row reports itself enabled, so each can be selected and clicked.
	 */
	@Override
	public boolean isEnabled(int position) {
		return true;
	}

}
