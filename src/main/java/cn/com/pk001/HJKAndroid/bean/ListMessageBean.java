/*
 * Serializable message record: an int id, the content, the sender's id, name and photo, and a
 * date-time string. With no constructor declared, a new instance has id 0 and all strings null.
 */
package cn.com.pk001.HJKAndroid.bean;

import java.io.Serializable;

public class ListMessageBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int msgid;
	private String msgcontent;
	private String useridsend;
	private String usernamesend;
	private String userphotosend;
	/**
	 * The date-time is kept as a string, with no parsing or format check here.
	 */
	private String msgdatetime;
	public String getMsgdatetime() {
		return msgdatetime;
	}
	public void setMsgdatetime(String msgdatetime) {
		this.msgdatetime = msgdatetime;
	}
	public int getMsgid() {
		return msgid;
	}
	public void setMsgid(int msgid) {
		this.msgid = msgid;
	}
	public String getMsgcontent() {
		return msgcontent;
	}
	public void setMsgcontent(String msgcontent) {
		this.msgcontent = msgcontent;
	}
	public String getUseridsend() {
		return useridsend;
	}
	public void setUseridsend(String useridsend) {
		this.useridsend = useridsend;
	}
	public String getUserphotosend() {
		return userphotosend;
	}
	public void setUserphotosend(String userphotosend) {
		this.userphotosend = userphotosend;
	}
	public String getUsernamesend() {
		return usernamesend;
	}
	public void setUsernamesend(String usernamesend) {
		this.usernamesend = usernamesend;
	}
	/**
	 * Static accessor that returns the fixed serialization version, 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
