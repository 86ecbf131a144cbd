/*
 * A plain stand-in for the Baidu map SDK's OverlayOptions, written for this project: what the app
 * puts on a BaiduMap.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
