/*
 * A plain stand-in for the Baidu map, written for this project: nothing is drawn; it keeps the
 * overlays it is given (until clear), the map type and status, and the click listener, which is
 * never called since no map is shown.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	private int mapType = MAP_TYPE_NORMAL;
	private MapStatusUpdate status;
	private OnMapClickListener onMapClickListener;

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	/**
	 * Returns nothing here, while the Baidu SDK returns the Overlay it adds to the map.
	 */
	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
	}

	public void clear() {
		overlays.clear();
	}

	/** The overlays added since the last clear, in order. */
	public List<OverlayOptions> getOverlays() {
		return Collections.unmodifiableList(overlays);
	}
}
