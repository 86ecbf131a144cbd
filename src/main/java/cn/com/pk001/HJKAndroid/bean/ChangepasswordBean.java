/*
 * Serializable holder of string fields: a result, a key, and user profile data (id, mail, home and
 * local address, nickname, phone, image). It has two constructors, one setting every field and one
 * leaving them all null. toString prints every field.
 */
package cn.com.pk001.HJKAndroid.bean;

import java.io.Serializable;

public class ChangepasswordBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps saved instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String result;
	private String key;
	private String id;
	private String usermail;
	private String homeaddress;
	private String localaddress;
	private String nickName;
	private String phone;
	private String srcimg;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsermail() {
		return usermail;
	}

	public void setUsermail(String usermail) {
		this.usermail = usermail;
	}

	public String getHomeaddress() {
		return homeaddress;
	}

	public void setHomeaddress(String homeaddress) {
		this.homeaddress = homeaddress;
	}

	public String getLocaladdress() {
		return localaddress;
	}

	public void setLocaladdress(String localaddress) {
		this.localaddress = localaddress;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSrcimg() {
		return srcimg;
	}

	public void setSrcimg(String srcimg) {
		this.srcimg = srcimg;
	}

	/**
	 * All nine arguments are Strings in field order, so swapped arguments still compile and
	 * silently land in the wrong fields.
	 */
	public ChangepasswordBean(String result, String key, String id,
			String usermail, String homeaddress, String localaddress,
			String nickName, String phone, String srcimg) {
		this.result = result;
		this.key = key;
		this.id = id;
		this.usermail = usermail;
		this.homeaddress = homeaddress;
		this.localaddress = localaddress;
		this.nickName = nickName;
		this.phone = phone;
		this.srcimg = srcimg;
	}

	/**
	 * Leaves every field null until the setters fill them.
	 */
	public ChangepasswordBean() {
	}

	@Override
	public String toString() {
		// Null fields print as the text "null".
		return "ChangepasswordBean [result=" + result + ", key=" + key + ", id="
				+ id + ", usermail=" + usermail + ", homeaddress="
				+ homeaddress + ", localaddress=" + localaddress
				+ ", nickName=" + nickName + ", phone=" + phone + ", srcimg="
				+ srcimg + "]";
	}

}
