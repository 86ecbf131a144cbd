/*
 * Fills a shopping-cart list with rows built by getDate, which creates ten maps whose
 * equipment_name values run from "0" to "9". Every call to getCount, getItem or getView rebuilds
 * that list. The count is therefore always 10, and getItem returns a fresh map each time. getView
 * reuses recycled rows through the ViewHolder tag and sets fixed images, price and description.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ShoppingCartAdapter extends BaseAdapter {
	
	/**
	 * Holds the row view of the latest getView call; each call overwrites it, and it is only read
	 * within that call.
	 */
	private View view;
	
	
	private LayoutInflater inflater;
	
	public ShoppingCartAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	List<String> list = new ArrayList<String>();
	
	@Override
	public int getCount() {
		
		return getDate().size();
	}

	@Override
	public Object getItem(int position) {
		
		return getDate().get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		
		// New rows inflate item_shopping_cart and cache their child views in the holder; recycled
		// rows read the holder back from the tag.
		if(convertView == null){
			
			vh = new ViewHolder();
			
			view = inflater.inflate(R.layout.item_shopping_cart, null);
			
			vh.equipment_name = (TextView) view.findViewById(R.id.shopping_cart_equipment_name);
			vh.goods_photo = (ImageView) view.findViewById(R.id.shopping_cart_goods_photo);
			vh.unit_price = (TextView) view.findViewById(R.id.shopping_cart_goods_unit_price);
			vh.goods_total = (TextView) view.findViewById(R.id.shopping_cart_goods_total);
			vh.subtract_goods = (ImageView) view.findViewById(R.id.shopping_cart_subtract_goods);
			vh.add_goods = (ImageView) view.findViewById(R.id.shopping_cart_add_goods);
			vh.description = (TextView) view.findViewById(R.id.shopping_cart_description);
			
			view.setTag(vh);
			
		}else{
			
			view = convertView;
			vh = (ViewHolder) view.getTag();
		}
		
		// The name is looked up by key, so every map from getDate must contain equipment_name, or
		// toString throws NullPointerException.
		vh.equipment_name.setText(getDate().get(position).get("equipment_name").toString().trim());
		vh.goods_photo.setImageResource(R.drawable.dabenying_tucao_lv);
		vh.unit_price.setText("500");
		vh.subtract_goods.setImageResource(R.drawable.dabenying_tucao_lv);
		// A new Random on each bind yields 0 to 9, so the shown total changes whenever a row is
		// rebound while scrolling.
		vh.goods_total.setText((new Random().nextInt(10))+"");
		vh.add_goods.setImageResource(R.drawable.dabenying_tucao_lv);
		vh.description.setText("");
		
		return view;
	}
	
	public class ViewHolder{
		public TextView equipment_name;
		public ImageView goods_photo;
		public TextView unit_price;
		public ImageView subtract_goods;
		public TextView goods_total;
		public ImageView add_goods;
		public TextView description;
	}
	
	/**
	 * Builds a new ten-item list on each call: i=0 gives equipment_name "0", and i=9 gives "9".
	 */
	private ArrayList<HashMap<String, Object>> getDate() {

		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < 10; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("equipment_name", ""+i);
			listItem.add(map);
		}
		
		return listItem;
	}
}
