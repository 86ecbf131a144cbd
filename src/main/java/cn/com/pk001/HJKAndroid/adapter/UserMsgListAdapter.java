/*
 * Feeds a ListView with message rows, each showing the message text, the sender's name and the
 * sender's photo. Data arrives only through setList, which swaps the list and asks the view to
 * redraw. getCount and getItem treat a null list as empty, so nothing is bound before data is set.
 * getView reuses rows through a ViewHolder kept in each row's tag, so every field must be rebound
 * on every call.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.MsgListEntity;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class UserMsgListAdapter extends BaseAdapter {
	private ArrayList<MsgListEntity> mList;
	public ArrayList<MsgListEntity> getList() {
		return mList;
	}

	/**
	 * Stores the caller's list reference as is and notifies the ListView, which then calls
	 * getCount and getView again.
	 */
	public void setList(ArrayList<MsgListEntity> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	private Activity mContext;
	private LayoutInflater layoutInflater;

	private BitmapUtils bitmapUtils;

	private ListView mListView;

	public UserMsgListAdapter(Activity mContext) {
		this.mContext = mContext;
		layoutInflater = mContext.getLayoutInflater();

		bitmapUtils = new BitmapUtils(mContext);

	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView cannot run before setList has supplied data.
		return mList != null
				? mList.size()
				: 0;
	}

	@Override
	public Object getItem(int position) {
		return mList == null
				? null
				: mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View mView;
		ViewHolder holder;
		if (convertView == null) {
			mView = layoutInflater.inflate(R.layout.item_msg_list_layout, null);
			holder = new ViewHolder();
			holder.msgcontent = (TextView) mView.findViewById(R.id.msgcontent);
			holder.otheruserphoto = (ImageView) mView.findViewById(R.id.userphotoss);
			holder.otherusername = (TextView) mView.findViewById(R.id.username);
			// The holder lives in the view's tag so a recycled row skips the findViewById lookups.
			mView.setTag(holder);
		} else {
			mView = convertView;
			holder = (ViewHolder) mView.getTag();
		}

		holder.msgcontent.setText(mList.get(position).getMsgcontent());
		String usernamesend=mList.get(position).getUsernamesend();
		// Both null and "" fall to the fixed fallback label below.
		if(usernamesend!=null&&!usernamesend.equals("")){
			holder.otherusername.setText(mList.get(position).getUsernamesend());
		}else{
			holder.otherusername.setText("新用户");
		}
		
		// The else branch clears the image so a recycled row does not keep the previous sender's
		// photo.
		if (!TextUtils.isEmpty(mList.get(position).getUserphotosend()))
			bitmapUtils.display(holder.otheruserphoto, mList.get(position)
					.getUserphotosend());
		else
			holder.otheruserphoto.setImageDrawable(null);

		return mView;
	}

	class ViewHolder {
		private ImageView otheruserphoto;
		private TextView otherusername;
		private TextView msgcontent;
	}
}
