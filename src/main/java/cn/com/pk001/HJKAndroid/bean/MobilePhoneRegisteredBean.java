/*
 * Holds the user profile received after phone registration: key, id, mail, home and local
 * addresses, nickname, phone and image source, all strings. It can be built empty and filled by
 * setters, or filled in one call by the eight-argument constructor. It is Serializable, so an
 * instance can be written with Java object serialization.
 */
package cn.com.pk001.HJKAndroid.bean;

import java.io.Serializable;

//手机注册接收数据实体类
public class MobilePhoneRegisteredBean implements Serializable{
	
	/**
	 * Fixed at 1, so the serialized form keeps one stable version id; adding or removing fields
	 * does not change it automatically.
	 */
	private static final long serialVersionUID = 1L;
	private String key;
	private String id;
	private String usermail;
	private String homeaddress;
	private String localaddress;
	private String nickName;
	private String userphone;
	private String srcimg;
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
	public String getUserphone() {
		return userphone;
	}
	public void setUserphone(String userphone) {
		this.userphone = userphone;
	}
	public String getSrcimg() {
		return srcimg;
	}
	public void setSrcimg(String srcimg) {
		this.srcimg = srcimg;
	}
	
	
	/**
	 * Values are assigned in parameter order. Because all eight are strings, swapping the two
	 * addresses or the phone and image still compiles, and only the call order decides which field
	 * each value reaches.
	 */
	public MobilePhoneRegisteredBean(String key, String id, String usermail,
			String homeaddress, String localaddress, String nickName,
			String userphone, String srcimg) {
		this.key = key;
		this.id = id;
		this.usermail = usermail;
		this.homeaddress = homeaddress;
		this.localaddress = localaddress;
		this.nickName = nickName;
		this.userphone = userphone;
		this.srcimg = srcimg;
	}
	
	/**
	 * Leaves every field null until a setter is called.
	 */
	public MobilePhoneRegisteredBean() {
		
	}
	
	@Override
	public String toString() {
		// Fields print in declaration order, so a log line shows key and id first.
		return "MobilePhoneRegisteredBean [key=" + key + ", id=" + id
				+ ", usermail=" + usermail + ", homeaddress=" + homeaddress
				+ ", localaddress=" + localaddress + ", nickName=" + nickName
				+ ", userphone=" + userphone + ", srcimg=" + srcimg + "]";
	}
	
	
		
		
		

}
