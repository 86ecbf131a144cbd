/*
 * Serializable city entry with a numeric id and a name; it has no setters, and toString prints
 * both fields.
 */
package cn.com.pk001.HJKAndroid.bean;

import java.io.Serializable;

/**
 * 城市：CityServlet的Citylist中的一项
 */
public class CityBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private int cid;
	private String cityname;

	public int getCid() {
		return cid;
	}

	public String getCityname() {
		return cityname;
	}

	@Override
	public String toString() {
		return "CityBean [cid=" + cid + ", cityname=" + cityname + "]";
	}
}
