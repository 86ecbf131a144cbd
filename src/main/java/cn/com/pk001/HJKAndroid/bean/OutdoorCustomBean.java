/*
 * Display item code and name, fixed at construction and built by OutdoorCustomInfo; toString
 * prints both.
 */
package cn.com.pk001.HJKAndroid.bean;

/**
 * 主页定制的一个显示项目：项目代码（dpitemcode）和名称
 */
public class OutdoorCustomBean {
	private String code;
	private String name;

	public OutdoorCustomBean(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "OutdoorCustomBean [code=" + code + ", name=" + name + "]";
	}
}
