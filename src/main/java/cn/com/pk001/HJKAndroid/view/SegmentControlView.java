/*
 * Builds one equal-width TextView per label in a horizontal row and keeps exactly one highlighted:
 * green with white text, while the others are white with green text. A click first repaints the
 * selection and then passes its index to the listener, so the listener sees the new state.
 * Subclasses pass their own labels through the protected constructor, and the public one uses
 * three time-range labels.
 */
package cn.com.pk001.HJKAndroid.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一排文字分段按钮，同时只选中一段（开始选中第一段）。城市详情里切换每时、每天、每月的图表。
 */
public class SegmentControlView extends LinearLayout {
	private static final int GREEN = Color.rgb(0x2E, 0x8B, 0x57);
	private TextView[] segments;
	private onSegmentControlViewClickListener listener;

	public SegmentControlView(Context context, AttributeSet attrs) {
		this(context, attrs, new String[] { "每时", "每天", "每月" });
	}

	protected SegmentControlView(Context context, AttributeSet attrs, String[] texts) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		segments = new TextView[texts.length];
		for (int i = 0; i < texts.length; i++) {
			final int position = i;
			segments[i] = new TextView(context);
			segments[i].setText(texts[i]);
			segments[i].setGravity(Gravity.CENTER);
			// The padding is in pixels, not dp.
			segments[i].setPadding(0, 10, 0, 10);
			segments[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					select(position);
					if (listener != null) {
						listener.onSegmentControlViewClick(v, position);
					}
				}
			});
			// Width 0 with weight 1 splits the row evenly among the segments, whatever their text
			// length.
			addView(segments[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// The initial selection does not call the listener, and a listener set later is not told
		// of it either.
		select(0);
	}

	/**
	 * Repaints every segment. A position outside the range leaves none highlighted.
	 */
	private void select(int position) {
		for (int i = 0; i < segments.length; i++) {
			segments[i].setBackgroundColor(i == position ? GREEN : Color.WHITE);
			segments[i].setTextColor(i == position ? Color.WHITE : GREEN);
		}
	}

	public void setOnSegmentControlViewClickListener(onSegmentControlViewClickListener listener) {
		this.listener = listener;
	}

	public interface onSegmentControlViewClickListener {
		void onSegmentControlViewClick(View v, int position);
	}
}
