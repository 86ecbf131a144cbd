/*
 * Keeps an ordered list of display items and a separate set of checked items. Checkboxes add or
 * remove their row's bean in the set, move reorders the list while dragging, and getList returns
 * the checked beans in the current list order. The set holds beans rather than positions, so an
 * item stays checked after it is moved.
 */
package cn.com.pk001.HJKAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.OutdoorCustomBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 主页定制的显示项目列表：勾选要显示的项目，长按拖动调整顺序（DragListView）
 */
public class OutdoorCustomAdapter extends BaseAdapter {
	/** 最近一次勾选或取消勾选的行 */
	public static int position1;
	private Context context;
	private ArrayList<OutdoorCustomBean> list;
	// 勾选的项目，开始时全部勾选
	private Set<OutdoorCustomBean> checked = new HashSet<OutdoorCustomBean>();

	public OutdoorCustomAdapter(Context context) {
		this(context, new ArrayList<OutdoorCustomBean>());
	}

	public OutdoorCustomAdapter(Context context, ArrayList<OutdoorCustomBean> list) {
		this.context = context;
		this.list = list;
		// Every item given at construction starts checked. The set uses the bean's equals and
		// hashCode, so equal beans count as one.
		checked.addAll(list);
	}

	/**
	 * 勾选的项目，按拖动后的顺序
	 */
	public ArrayList<OutdoorCustomBean> getList() {
		ArrayList<OutdoorCustomBean> result = new ArrayList<OutdoorCustomBean>();
		for (OutdoorCustomBean bean : list) {
			// For example, list [A, B, C] with B unchecked gives [A, C]. After move(2, 0) it gives
			// [C, A].
			if (checked.contains(bean)) {
				result.add(bean);
			}
		}
		return result;
	}

	/**
	 * 把from行移到to行
	 */
	public void move(int from, int to) {
		// remove shifts later items down before the insert, so to is an index into the shortened
		// list. For example, [A, B, C] with move(0, 2) gives [B, C, A].
		list.add(to, list.remove(from));
		notifyDataSetChanged();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.outdoorcustom_item, null);
		}
		final OutdoorCustomBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.drag_item_title_tv)).setText(bean.getName());
		CheckBox chkItem = (CheckBox) convertView.findViewById(R.id.chkItem);
		// The checkbox state is set from the set on every bind, because the row may be recycled
		// from another item.
		chkItem.setChecked(checked.contains(bean));
		// A new listener is attached on every bind and replaces the old one, so a click always
		// acts on the bean this row shows now.
		chkItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The shared position1 is only updated here, and it records the row whose checkbox
				// was clicked last.
				position1 = position;
				if (((CheckBox) v).isChecked()) {
					checked.add(bean);
				} else {
					checked.remove(bean);
				}
			}
		});
		return convertView;
	}
}
