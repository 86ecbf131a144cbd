/*
 * A plain stand-in for the Baidu map view, written for this project: no map is drawn (the map
 * renderer and its service are not available here); an empty FrameLayout holding a BaiduMap that
 * keeps what the app puts on it.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
