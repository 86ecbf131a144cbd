/*
 * One map point: city name and id, latitude and longitude as strings, and a value that alone has a
 * setter, so callers can overwrite it later.
 */
package cn.com.pk001.HJKAndroid.bean;

/**
 * 地图上一个城市的数值（AQIofCountryServlet）
 */
public class LbsMapBean {

	private String city;
	private String cityid;
	private String latitude;
	private String longitude;
	private String value;

	public String getCity() {
		return city;
	}

	public String getCityid() {
		return cityid;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
