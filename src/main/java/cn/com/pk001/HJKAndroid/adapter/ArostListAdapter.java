/*
 * Adapter for a chat-style message list whose rows use one of two layouts, chosen by whether the
 * message's sender id equals the userid given to the constructor. The list starts unset, so
 * getCount returns 0 until setList supplies data and refreshes the view. getView inflates the
 * layout for the row type once and keeps its views in a ViewHolder tag. On every bind it stores
 * the row position in the photo view's tag, which the long-press handler on received rows reads to
 * open UserMessageActivity with that sender's id and name.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.activity.UserMessageActivity;
import cn.com.pk001.HJKAndroid.bean.ListMessageBean;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class ArostListAdapter extends BaseAdapter {

	public static final int ITEM_SEND = 0;
	public static final int ITEM_RECEIVE = 1;

	private BitmapUtils bitmapUtils;
	private ArrayList<ListMessageBean> mList;
	private ListView mListView;
	private Activity mContext;
	/**
	 * The id that each message's sender id is compared with to pick the send or receive layout.
	 */
	public int userid;

	private LayoutInflater layoutInflater;

	public ArostListAdapter(Activity context,int userid) {
		this.mContext = context;
		this.userid=userid;
		layoutInflater = context.getLayoutInflater();
		bitmapUtils = new BitmapUtils(mContext);
	}

	@Override
	public int getItemViewType(int position) {
		// The sender id is parsed as an int, so a non-numeric value throws NumberFormatException;
		// with userid 5, a sender "5" gives ITEM_SEND and "7" gives ITEM_RECEIVE.
		if (Integer.parseInt(mList.get(position).getUseridsend())==userid) {
			return ITEM_SEND; // 我发送的
		} else {
			return ITEM_RECEIVE; //我接收的
		}
	}

	@Override
	public int getViewTypeCount() {
		// Android requires getItemViewType to return values from 0 to this count minus one, which
		// ITEM_SEND and ITEM_RECEIVE (0 and 1) satisfy.
		return 2; // 支持两种布局
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (mList == null) ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setList(ArrayList<ListMessageBean> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	public ArrayList<ListMessageBean> getList() {
		return mList;
	}

	public ListView getListView() {
		return mListView;
	}

	public void setListView(ListView list) {
		mListView = list;
	}

	public void remove(int posi) {
		mList.remove(posi);
		notifyDataSetChanged();
	}

	public void insert(ListMessageBean np, int posi) {
		mList.add(posi, np);
	}

	public Activity getmContext() {
		return mContext;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder viewHolder;
		int type = getItemViewType(position);

		// Because there are two view types, ListView only hands back a convertView built for the
		// same type, so a recycled row already has the right layout and holder and needs no
		// inflation.
		if (row == null) {
			switch (type) {
			case ITEM_SEND:
				// 发送的数据展示布局
				row = layoutInflater.inflate(R.layout.item_message_send_layout, null);
				viewHolder = new ViewHolder();
				viewHolder.msgbody = (TextView)row.findViewById(R.id.messagebody);
				viewHolder.userphoto = (ImageView)row.findViewById(R.id.userphoto);
				row.setTag(viewHolder);
				break;
			case ITEM_RECEIVE:
				// 接收的数据展示布局
				row = layoutInflater.inflate(R.layout.item_message_other_user_layout, null);
				viewHolder = new ViewHolder();
				viewHolder.msgbody = (TextView)row.findViewById(R.id.messagebody);
				viewHolder.userphoto = (ImageView)row.findViewById(R.id.userphoto);
				row.setTag(viewHolder);
				//长按头像进行事件
				viewHolder.userphoto.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
		
						int position = (Integer) v.getTag();
						ToastUtil.showToastShortTime(mContext, mList.get(position).getUseridsend());
						Log.e("TAg--useridsend", mList.get(position).getUseridsend());
						//进入用户信息查看
						Intent intent = new Intent(mContext, UserMessageActivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("pkUserid", mList.get(position).getUseridsend());
						bundle.putString("username", mList.get(position).getUsernamesend());
						intent.putExtras(bundle);
						mContext.startActivity(intent);
						return true;
					}
				});
				//处理头像点击事件
				viewHolder.userphoto.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
		
					}
				});

				break;
			}
		}
		// Reads the holder back for both new and recycled rows, so the binding below has one path.
		viewHolder = (ViewHolder) row.getTag();
		Log.e("TAG--userphoto--", position + "--" + mList.get(position).getMsgcontent());
		//处理item中按钮控件小标记
		viewHolder.userphoto.setTag(position);
		if (mList.get(position) != null) {
			viewHolder.msgbody.setText(mList.get(position).getMsgcontent());
			//头像加载
			if(!TextUtils.isEmpty(mList.get(position).getUserphotosend())){
				bitmapUtils.display(viewHolder.userphoto, mList.get(position).getUserphotosend());
			}else{
				viewHolder.userphoto.setImageResource(R.drawable.icon_user);
			}
		}
		
		return row;
	}
	
	class ViewHolder {
		private ImageView userphoto;
		private TextView msgbody;
	}
}
