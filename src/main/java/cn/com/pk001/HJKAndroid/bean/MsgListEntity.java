/*
 * Represents one row of a message list: the sender's id, name and photo, plus a message id,
 * content and time. The two ids are ints and the rest are strings. The only constructor takes all
 * six values, so an empty instance cannot be created.
 */
package cn.com.pk001.HJKAndroid.bean;

public class MsgListEntity {
	/**
	 * Parameter order differs from field order: the two int ids come first, then content, time,
	 * sender name and photo. Swapping name and photo still compiles because both are strings.
	 */
	public MsgListEntity(int useridsend, int msgid, String msgcontent,
			String msgdatetime, String usernamesend, String userphotosend) {

		this.msgcontent = msgcontent;
		this.msgdatetime = msgdatetime;
		this.msgid = msgid;
		this.useridsend = useridsend;
		this.userphotosend = userphotosend;
		this.usernamesend = usernamesend;

	}

	private String msgcontent;
	private String msgdatetime;
	private String usernamesend;
	private String userphotosend;
	/**
	 * Held as int, so any textual id must be converted before it is passed to the constructor or
	 * setter.
	 */
	private int useridsend;
	private int msgid;

	public String getMsgcontent() {
		return msgcontent;
	}

	public void setMsgcontent(String msgcontent) {
		this.msgcontent = msgcontent;
	}

	public String getMsgdatetime() {
		return msgdatetime;
	}

	public void setMsgdatetime(String msgdatetime) {
		this.msgdatetime = msgdatetime;
	}

	public String getUsernamesend() {
		return usernamesend;
	}

	public void setUsernamesend(String usernamesend) {
		this.usernamesend = usernamesend;
	}

	public String getUserphotosend() {
		return userphotosend;
	}

	public void setUserphotosend(String userphotosend) {
		this.userphotosend = userphotosend;
	}

	public int getUseridsend() {
		return useridsend;
	}

	public void setUseridsend(int useridsend) {
		this.useridsend = useridsend;
	}

	public int getMsgid() {
		return msgid;
	}

	public void setMsgid(int msgid) {
		this.msgid = msgid;
	}

	@Override
	public String toString() {
		// Prints the string fields first and the two ids last, following declaration order.
		return "MsgListEntity [msgcontent=" + msgcontent + ", msgdatetime="
				+ msgdatetime + ", usernamesend=" + usernamesend
				+ ", userphotosend=" + userphotosend + ", useridsend="
				+ useridsend + ", msgid=" + msgid + "]";
	}

	
	

}
