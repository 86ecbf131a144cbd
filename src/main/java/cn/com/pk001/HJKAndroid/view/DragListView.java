/*
 * A long press records the pressed row and stops parent views from intercepting touches. While a
 * row is recorded, each move over another row moves its data there through moveItem, and the
 * recorded position follows the finger. Lifting the finger or a cancel ends the drag. With no row
 * recorded, touches get ordinary ListView handling.
 */
package cn.com.pk001.HJKAndroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.pk001.HJKAndroid.adapter.OutdoorCustomAdapter;

/**
 * 可拖动排序的列表：长按一行后不松手上下拖动，该行随手指移到新的位置，适配器的列表随之改变顺序。
 */
public class DragListView extends ListView {
	// 正在拖动的行，INVALID_POSITION表示没有拖动
	private int dragPosition = INVALID_POSITION;

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				dragPosition = position;
				// 拖动时外层不要拦截触摸事件
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// pointToPosition gives INVALID_POSITION over gaps and outside rows, and those are
			// ignored. A jump from row 2 to row 5 in one event moves the item straight to 5.
			int to = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (to != INVALID_POSITION && to != dragPosition) {
				moveItem(dragPosition, to);
				dragPosition = to;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			stopDrag();
			break;
		default:
			break;
		}
		// While dragging, every event is consumed, so the list neither scrolls nor clicks
		// underneath the drag.
		return true;
	}

	/**
	 * 结束拖动（列表数据变化前调用）
	 */
	public void stopDrag() {
		// Callers end the drag before replacing the data so that a stale position is never passed
		// to moveItem.
		dragPosition = INVALID_POSITION;
	}

	/**
	 * 把from行的数据移到to行
	 */
	protected void moveItem(int from, int to) {
		((OutdoorCustomAdapter) getAdapter()).move(from, to);
	}
}
