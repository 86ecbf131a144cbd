/*
 * Lists PK opponents from the PkListEntity rows held by HJKBaseAdapter, showing avatar, name and
 * address. Each row has a button that opens PkDetailsActivity for that row. getView stores the row
 * position in the button's tag, and the click handler reads it back, so a recycled row's button
 * opens the entry it currently shows.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.activity.PkDetailsActivity;
import cn.com.pk001.HJKAndroid.bean.PkListEntity;

import com.lidroid.xutils.BitmapUtils;

public class PkListAdapter extends HJKBaseAdapter<PkListEntity> {

	private BitmapUtils bitmapUtils;

	public PkListAdapter(Activity mContext) {
		super(mContext);
		this.bitmapUtils = new BitmapUtils(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder viewHolder = null;

		if (view == null) {
			view = mContext.getLayoutInflater().inflate(
					R.layout.item_pklistview_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.userName = (TextView) view
					.findViewById(R.id.item_username);
			viewHolder.userAdress = (TextView) view.findViewById(R.id.item_adress);
			viewHolder.userphoto = (ImageView) view
					.findViewById(R.id.userphoto);
			viewHolder.pkIcon = (Button) view.findViewById(R.id.pk_icon);
			view.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) view.getTag();
		}
		// recycled rows must point the button at the current position
		viewHolder.pkIcon.setTag(position);
		// A null entry skips all text and photo binding, so the row keeps whatever its views held
		// before.
		if (mList.get(position) != null) {

			// The avatar is loaded only when the photo string is non-empty; otherwise the image
			// view is left untouched.
			if (!TextUtils.isEmpty(mList.get(position).getUserphoto())) {
				bitmapUtils.display(viewHolder.userphoto, mList
						.get(position).getUserphoto());
			}
			Log.e("UserPhoto", String.valueOf(mList.get(position).getUserphoto()));
			viewHolder.userName
					.setText(mList.get(position).getUsername());
			
			viewHolder.userAdress
			.setText(mList.get(position).getUserAdress());
		}
		// A new listener is attached on every bind. It captures no position and instead reads the
		// tag of the clicked view at click time.
		viewHolder.pkIcon
				.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int position = (Integer) v.getTag();

						Intent intent = new Intent(mContext,
								PkDetailsActivity.class);
						PkListEntity pkListEntity = mList.get(position);
						// The whole entity travels as an extra, which putExtra accepts only
						// because PkListEntity is Serializable or Parcelable.
						intent.putExtra("pkListEntity", pkListEntity);
						
						mContext.startActivity(intent);

					}
				});

		return view;
	}

	public static class ViewHolder {

		TextView userName;
		TextView userAdress;
		Button pkIcon;
		ImageView userphoto;
	}

}
