/*
 * One row of a three-bar chart: a title, a city, a city code and three key/value int pairs.
 * WeatherAdapter shows each key as text and uses each value, taken as dp, as the height of the
 * matching bar. Without arguments every number starts at 0 and both strings at null.
 */
package cn.com.pk001.HJKAndroid.bean;

public class DataBean {
	
	//标题
	private String titel;
	//城市
	private String city;
	/**
	 * The constructor takes this last, after the six key/value ints, not in field order.
	 */
	private int citycode;
	//第一条目
	private int first_key;//key
	/**
	 * The adapter converts this to pixels for the first bar's height, so 0 gives a flat bar.
	 */
	private int first_value;//value
	//第二条目
	private int second_key;//key
	private int second_value;//value
	//第三条目
	private int third_key;//key
	private int third_value;//value
	
	public DataBean(){}

	/**
	 * The six ints alternate key, value for the first, second and third entries; swapping a key
	 * with its value compiles and quietly changes what is drawn.
	 */
	public DataBean(String titel, String city, int first_key,
			int first_value, int second_key, int second_value, int third_key,
			int third_value, int citycode) {
		super();
		this.titel = titel;
		this.city = city;
		this.first_key = first_key;
		this.first_value = first_value;
		this.second_key = second_key;
		this.second_value = second_value;
		this.third_key = third_key;
		this.third_value = third_value;
		this.citycode = citycode;
	}

	public int getCitycode() {
		return citycode;
	}

	public void setCitycode(int citycode) {
		this.citycode = citycode;
	}

	public String getTitel() {
		return titel;
	}

	public void setTitel(String titel) {
		this.titel = titel;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public int getFirst_key() {
		return first_key;
	}
	public void setFirst_key(int first_key) {
		this.first_key = first_key;
	}
	public int getFirst_value() {
		return first_value;
	}
	public void setFirst_value(int first_value) {
		this.first_value = first_value;
	}
	public int getSecond_key() {
		return second_key;
	}
	public void setSecond_key(int second_key) {
		this.second_key = second_key;
	}
	public int getSecond_value() {
		return second_value;
	}
	public void setSecond_value(int second_value) {
		this.second_value = second_value;
	}
	public int getThird_key() {
		return third_key;
	}
	public void setThird_key(int third_key) {
		this.third_key = third_key;
	}
	public int getThird_value() {
		return third_value;
	}
	public void setThird_value(int third_value) {
		this.third_value = third_value;
	}
}
