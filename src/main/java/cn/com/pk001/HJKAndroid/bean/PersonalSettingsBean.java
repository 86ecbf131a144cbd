/*
 * Holds a user's settings record: a result string, key, id, mail, home and local addresses,
 * nickname, phone and image source. Its fields match the phone registration bean's, except that it
 * adds result and names the phone field phone instead of userphone. It is Serializable, and it can
 * be built empty or with all nine values.
 */
package cn.com.pk001.HJKAndroid.bean;

import java.io.Serializable;

//注册接收数据实体类
public class PersonalSettingsBean implements Serializable{
	
	/**
	 * Serial version fixed at 1; it stays the same when fields change unless it is edited by hand.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as text; nothing in this class interprets its value.
	 */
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
	 * Result comes first, before key and id. All nine parameters are strings, so order alone
	 * decides where each value lands.
	 */
	public PersonalSettingsBean(String result, String key, String id,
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
	 * Leaves every field null for setters to fill.
	 */
	public PersonalSettingsBean() {
		
	}
	@Override
	public String toString() {
		// Result prints first, then the fields in declaration order.
		return "PersonalSettingsBean [result=" + result + ", key=" + key
				+ ", id=" + id + ", usermail=" + usermail + ", homeaddress="
				+ homeaddress + ", localaddress=" + localaddress
				+ ", nickName=" + nickName + ", phone=" + phone + ", srcimg="
				+ srcimg + "]";
	}
	
		
		
		

}
