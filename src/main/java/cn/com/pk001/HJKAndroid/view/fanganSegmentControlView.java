/*
 * Uses the parent's segment row with two labels, so click positions are 0 or 1.
 */
package cn.com.pk001.HJKAndroid.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 方案界面的分段按钮：设备、服务
 */
public class fanganSegmentControlView extends SegmentControlView {

	public fanganSegmentControlView(Context context, AttributeSet attrs) {
		super(context, attrs, new String[] { "设备", "服务" });
	}
}
