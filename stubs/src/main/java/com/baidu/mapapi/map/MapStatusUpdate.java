/*
 * A plain stand-in for the Baidu map SDK's MapStatusUpdate, written for this project: the status a
 * BaiduMap is to take.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

	final MapStatus status;

	MapStatusUpdate(MapStatus status) {
		this.status = status;
	}
}
