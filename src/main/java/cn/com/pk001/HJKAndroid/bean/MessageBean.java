/*
 * Carries one message as strings: an id, content and timestamp, plus the id, name and photo of
 * both the sender and the receiver. It has only the implicit no-argument constructor, so every
 * field starts null and is filled through setters, and toString lists every field for logging.
 */
package cn.com.pk001.HJKAndroid.bean;

public class MessageBean {


	/**
	 * Receiver and sender details come in matching triples (id, name, photo), told apart only by
	 * the receive or send suffix. Each getter returns the stored reference as it is.
	 */
	private String userphotoreceive;
	/**
	 * The date-time is kept as raw text; nothing here parses or checks its format.
	 */
	private String msgdatetime;
	private String msgid;
	private String msgcontent;
	private String useridreceive;
	private String usernamereceive;	
	private String userphotosend;
	private String useridsend;
	private String usernamesend;
	public String getUserphotoreceive() {
		return userphotoreceive;
	}
	public void setUserphotoreceive(String userphotoreceive) {
		this.userphotoreceive = userphotoreceive;
	}
	public String getMsgdatetime() {
		return msgdatetime;
	}
	public void setMsgdatetime(String msgdatetime) {
		this.msgdatetime = msgdatetime;
	}
	public String getMsgid() {
		return msgid;
	}
	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}
	public String getMsgcontent() {
		return msgcontent;
	}
	public void setMsgcontent(String msgcontent) {
		this.msgcontent = msgcontent;
	}
	public String getUseridreceive() {
		return useridreceive;
	}
	public void setUseridreceive(String useridreceive) {
		this.useridreceive = useridreceive;
	}
	public String getUsernamereceive() {
		return usernamereceive;
	}
	public void setUsernamereceive(String usernamereceive) {
		this.usernamereceive = usernamereceive;
	}
	public String getUserphotosend() {
		return userphotosend;
	}
	public void setUserphotosend(String userphotosend) {
		this.userphotosend = userphotosend;
	}
	public String getUseridsend() {
		return useridsend;
	}
	public void setUseridsend(String useridsend) {
		this.useridsend = useridsend;
	}
	public String getUsernamesend() {
		return usernamesend;
	}
	public void setUsernamesend(String usernamesend) {
		this.usernamesend = usernamesend;
	}
	@Override
	public String toString() {
		// Fields print in declaration order, and string concatenation shows an unset field as the
		// word null.
		return "MessageBean [userphotoreceive=" + userphotoreceive
				+ ", msgdatetime=" + msgdatetime + ", msgid=" + msgid
				+ ", msgcontent=" + msgcontent + ", useridreceive="
				+ useridreceive + ", usernamereceive=" + usernamereceive
				+ ", userphotosend=" + userphotosend + ", useridsend="
				+ useridsend + ", usernamesend=" + usernamesend + "]";
	}

	
	
	
}
