/*
 * Vertical picker view that draws five items around the current index, the middle one in black
 * with its label and the others in grey. Dragging moves the index by whole item heights, which are
 * twice the text size. In cyclic mode indices wrap; otherwise they are clamped to the adapter's
 * range and missing neighbours are left blank. setCurrentItem needs an adapter already set.
 */
package cn.com.pk001.HJKAndroid.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：竖着显示当前项和上下各两项，上下拖动一项高度就换一项
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	/** 文字大小（像素） */
	public int textSize = 24;
	private WheelAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	private String label = "";
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * 换数据；当前项超出新数据时停在最后一项
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// With an empty adapter currentItem becomes -1, and onDraw then returns early; listeners
		// are not told about this clamp.
		if (currentItem >= adapter.getItemsCount()) {
			currentItem = adapter.getItemsCount() - 1;
		}
		requestLayout();
		invalidate();
	}

	/** 循环滚动：最后一项之后接着第一项 */
	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	/** 当前项后面的单位，如"年" */
	public void setLabel(String label) {
		this.label = label;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		// With 12 items in cyclic mode, -1 becomes ((-1 % 12) + 12) % 12 = 11; without cycling, -1
		// becomes 0 and 14 becomes 11.
		index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		// Listeners run only on a real change and after currentItem is updated, so getCurrentItem
		// already returns the new value inside them.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int itemHeight() {
		return textSize * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		paint.setTextSize(textSize);
		int length = adapter == null ? 2 : adapter.getMaximumLength();
		int width = (int) (paint.measureText("0") * length + paint.measureText(label)) + textSize;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		paint.setTextSize(textSize);
		// A third of the text size lowers the baseline, so the middle text sits about centred on
		// the view.
		float centerY = getHeight() / 2 + textSize / 3;
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			String text = adapter.getItem(index) + (i == 0 ? label : "");
			canvas.drawText(text, getWidth() / 2, centerY + i * itemHeight(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Keeps a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// The cast truncates toward zero: with 48 px items, a 70 px upward drag moves one
			// step, and lastY keeps the remaining 22 px for the next move.
			int steps = (int) ((lastY - event.getY()) / itemHeight());
			if (steps != 0) {
				setCurrentItem(currentItem + steps);
				lastY -= steps * itemHeight();
			}
			break;
		default:
			break;
		}
		return true;
	}
}
