/*
 * A plain stand-in for the Baidu map SDK's TextOptions, written for this project: a text label to
 * put at a point of the map, with its colours and size.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class TextOptions extends OverlayOptions {

	private String text;
	private int bgColor;
	private int fontColor;
	private int fontSize;
	private LatLng position;

	public TextOptions text(String text) {
		this.text = text;
		return this;
	}

	public TextOptions bgColor(int color) {
		bgColor = color;
		return this;
	}

	public TextOptions fontColor(int color) {
		fontColor = color;
		return this;
	}

	public TextOptions fontSize(int size) {
		fontSize = size;
		return this;
	}

	public TextOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public String getText() {
		return text;
	}

	public int getBgColor() {
		return bgColor;
	}
}
