/*
 * Replaces only DragListView's move step so it works on an ArrayAdapter. The dragged item is
 * removed and inserted again at the target index.
 */
package cn.com.pk001.HJKAndroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

/**
 * 关注城市的拖动排序列表：同DragListView，适配器是ArrayAdapter，拖动后它包着的列表随之改变顺序。
 */
public class DragView extends DragListView {

	public DragView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void moveItem(int from, int to) {
		ArrayAdapter<Object> adapter = (ArrayAdapter<Object>) getAdapter();
		Object item = adapter.getItem(from);
		// Auto-notify is turned off so that remove and insert cause one refresh instead of two.
		// notifyDataSetChanged turns it back on.
		adapter.setNotifyOnChange(false);
		adapter.remove(item);
		adapter.insert(item, to);
		adapter.notifyDataSetChanged();
	}
}
