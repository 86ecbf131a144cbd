/*
 * Mutable holder for the data a login returns: a result code, profile fields such as phone,
 * nickname, sex, birthday, addresses and mail, an image source, an id, a session id and a key.
 * Every field is a string with a plain getter and setter and no checks, so unset fields stay null.
 * Being Serializable, a whole record can be passed in an Intent or Bundle.
 */
package cn.com.pk001.HJKAndroid.bean;

import java.io.Serializable;

//登录接收数据实体类
public class LoginBean implements Serializable {

	/**
	 * A fixed version id stops Java serialization from rejecting stored instances only because the
	 * class was recompiled.
	 */
	private static final long serialVersionUID = 1L;
	private String result;
	private String birthday;
	private String userphone;
	private String nickName;
	private String sex;
	private String homeaddress;
	private String id;
	private String usermail;
	private String sessionid;
	private String srcimg;
	private String key;
	private String localaddress;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getUserphone() {
		return userphone;
	}

	public void setUserphone(String userphone) {
		this.userphone = userphone;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getHomeaddress() {
		return homeaddress;
	}

	public void setHomeaddress(String homeaddress) {
		this.homeaddress = homeaddress;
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

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getSrcimg() {
		return srcimg;
	}

	public void setSrcimg(String srcimg) {
		this.srcimg = srcimg;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getLocaladdress() {
		return localaddress;
	}

	public void setLocaladdress(String localaddress) {
		this.localaddress = localaddress;
	}
}
