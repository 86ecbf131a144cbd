/*
 * Holds one machine entry as three strings (a phone plus a primary and a minor id), with
 * package-visible fields, plain accessors and a toString that prints all three.
 */
package cn.com.pk001.HJKAndroid.bean;

// 存储用户添加的机器号
public class MachBean {

	String phone;
	String primaryid;
	String minorid;

	public String getphone() {
		return phone;
	}

	public void setphone(String phone) {
		this.phone = phone;
	}

	public String getPrimaryid() {
		return primaryid;
	}

	public void setPrimaryid(String primaryid) {
		this.primaryid = primaryid;
	}

	public String getMinorid() {
		return minorid;
	}

	public void setMinorid(String minorid) {
		this.minorid = minorid;
	}

	@Override
	public String toString() {
		return "MachBean [phone=" + phone + ", primaryid=" + primaryid
				+ ", minorid=" + minorid + "]";
	}

}
