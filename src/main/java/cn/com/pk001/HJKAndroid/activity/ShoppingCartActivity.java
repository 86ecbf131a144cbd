/*
 * Sets up the shopping cart screen through BaseActivity's hooks. setView inflates the layout and
 * registers this activity with the shared application object. init hides the header's add button,
 * titles the header, wires the back arrow and the pay button to this class's onClick, and binds a
 * ShoppingCartAdapter to the list. The other hooks have empty bodies.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.ShoppingCartAdapter;
import cn.com.pk001.HJKAndroid.base.BaseActivity;

/**
 * 
 *  <p>
 *  * 文件名称:     ShoppingCartActivity.java<br/>
 *  文件描述: 购物车页面
 *   </p> 
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener {

	private ImageView back;
	private ListView listview;
	private CheckBox item_check_all;
	private TextView total_goods_price;
	private TextView btn_sure_pay;
	private ShoppingCartAdapter adapter;

	@Override
	public void setView() {
		setContentView(R.layout.activity_shopping_cart);
		//添加到内存
		applacation.addActivity(this);
	}

	@Override
	public void setDate() {

	}

	@Override
	public void init() {
		//隐藏头部的添加的加号  在购物车中不需要
		findViewById(R.id.title_right_add).setVisibility(View.GONE);
		//设置头部的文字在购物车中
		((TextView)findViewById(R.id.title_mid_text_change)).setText("购物车");
		//头部返回箭头
		back = (ImageView) findViewById(R.id.title_left_back);
		//返回的点击事件
		back.setOnClickListener(this);
		
		
		//商品总价
		total_goods_price = (TextView) findViewById(R.id.total_goods_price);
		//全选框按钮
		item_check_all = (CheckBox) findViewById(R.id.item_check_all);
		//确认付款
		btn_sure_pay = (TextView) findViewById(R.id.btn_sure_pay);
		// Only the back arrow and the pay button are routed into onClick; the select-all box and
		// the total price view are looked up but get no listener in this class.
		btn_sure_pay.setOnClickListener(this);
		
		
		listview = (ListView) findViewById(R.id.shopping_cart_listview);
		//实例化的适配器
		adapter = new ShoppingCartAdapter(this);
		listview.setAdapter(adapter);
	}

	@Override
	public void setInstantiated() {

		
	}

	@Override
	public void onHandleMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.title_left_back:
			// Back goes through the application object this activity was registered with in
			// setView, rather than calling finish() directly.
			applacation.finishTop();
			break;
		//确认付款
		case R.id.btn_sure_pay:
			// Confirming payment only shows a short toast; no request or navigation follows in
			// this class.
			Toast.makeText(this, "确认付款", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}

	}


	@Override
	public void getData() {

		
	}
	

}
