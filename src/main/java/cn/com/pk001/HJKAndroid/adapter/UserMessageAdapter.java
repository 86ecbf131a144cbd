/*
 * Feeds a chat ListView from MessageBean rows. Messages whose sender id equals the userid given at
 * construction get the send layout, and all others get the receive layout. getItemViewType and
 * getViewTypeCount keep recycled rows matched to their layout, and getView sets the message text
 * and avatar. The list arrives through setList and changes through remove and insert. With no list
 * set, getCount is zero.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.app.Activity;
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
import cn.com.pk001.HJKAndroid.bean.MessageBean;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class UserMessageAdapter extends BaseAdapter {

	private ArrayList<MessageBean> mList;

	private Activity mContext;
	/**
	 * Public, so it can be changed after construction; rows already shown keep their old type
	 * until the list redraws.
	 */
	public int userid;
	private LayoutInflater layoutInflater;
	private BitmapUtils bitmapUtils;

	private ListView mListView;

	public UserMessageAdapter(Activity mContext, int userid) {
		this.mContext = mContext;
		this.layoutInflater = mContext.getLayoutInflater();
		this.bitmapUtils = new BitmapUtils(mContext);
		this.userid = userid;
	}

	public static final int ITEM_SEND = 0;
	public static final int ITEM_RECEIVE = 1;

	@Override
	public int getItemViewType(int position) {
		// Integer.parseInt throws on a non-numeric sender id. With userid 12, sender "12" gives
		// ITEM_SEND and sender "7" gives ITEM_RECEIVE.
		int p = Integer.parseInt(mList.get(position).getUseridsend());
		if (userid == p) {
			return ITEM_SEND;
		} else {
			return ITEM_RECEIVE;
		}
	}

	@Override
	public int getViewTypeCount() {

		// Two types, matching ITEM_SEND and ITEM_RECEIVE, so ListView pools rows separately for
		// each layout.
		return 2;
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	/**
	 * Replaces the list reference and redraws; later edits to the caller's list appear only after
	 * a notify.
	 */
	public void setList(ArrayList<MessageBean> list) {
		mList = list;
		notifyDataSetChanged();
	}

	public ArrayList<MessageBean> getList() {
		return mList;
	}

	public ListView getListView() {
		return mListView;
	}

	public void setListView(ListView mListView) {
		this.mListView = mListView;
	}

	public void remove(int pos) {
		mList.remove(pos);
		notifyDataSetChanged();
	}

	/**
	 * Unlike remove, this does not call notifyDataSetChanged, so callers must notify after
	 * inserting.
	 */
	public void insert(MessageBean mBean, int index) {
		mList.add(index, mBean);
	}

	public Activity getmContext() {
		return mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		final int itemTyle = getItemViewType(position);
		// Only new rows inflate; the per-type pooling guarantees a recycled view already has the
		// right layout.
		if (view == null) {
			switch (itemTyle) {
			case ITEM_SEND:
				view = layoutInflater.inflate(R.layout.item_message_send_layout,
						null);
				break;
			case ITEM_RECEIVE:
				view = layoutInflater.inflate(
						R.layout.item_message_other_user_layout, null);
				break;
			}
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.msgbody = (TextView) view
					.findViewById(R.id.messagebody);
			viewHolder.userphoto = (ImageView) view
					.findViewById(R.id.userphoto);
			view.setTag(viewHolder);
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		Log.e("TAG--userphoto--",
				position + "--"
						+ mList.get(position).getMsgcontent());
		if (mList.get(position) != null) {
			holder.msgbody.setText(mList.get(position).getMsgcontent());
			// Sent rows test the sender photo and received rows the receiver photo to choose
			// between loading an image and the default icon.
			String photo = itemTyle == ITEM_SEND ? mList.get(position).getUserphotosend()
					: mList.get(position).getUserphotoreceive();
			if (!TextUtils.isEmpty(photo)) {
				bitmapUtils.display(holder.userphoto,
						mList.get(position).getUserphotosend());
			} else {
				// The default icon also replaces any avatar left over on a recycled row.
				holder.userphoto.setImageResource(R.drawable.icon_user);
			}
		}

		return view;
	}

	class ViewHolder {
		private TextView msgbody;
		private ImageView userphoto;
	}
}
