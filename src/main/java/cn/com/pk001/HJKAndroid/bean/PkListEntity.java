/*
 * Represents one entry in a PK friend list, with username, home address, photo and user id.
 * Equality and hash code depend only on username. So two entries with the same name count as one
 * in a HashSet, or as one key in a HashMap, even when their ids or photos differ.
 */
package cn.com.pk001.HJKAndroid.bean;

import java.io.Serializable;

/**
 * PK好友列表对象
 *
 */
public class PkListEntity  implements Serializable{
	
			/**
			 * Serial version fixed at 100.
			 */
			private static final long serialVersionUID = 100L;
			private String userid;
		
			private String username;
			private String homeaddress;
			private String userphoto;
			/**
			 * Parameter order is username, address, photo, id, which differs from the field
			 * declaration order.
			 */
			public PkListEntity(String username,String homeaddress,String userphoto,String userid) {
				
				
				this.username = username;
			
				this.homeaddress = homeaddress;
				this.userphoto= userphoto;
				this.userid=userid;
			}
			/**
			 * This two-argument form leaves photo and id null.
			 */
			public PkListEntity(String userName,String userAdress) {
				
				this.homeaddress = userAdress;
				this.username = userName;
			}
			@Override
			public String toString() {
				return "PkListEntity [userName=" + username
						+ ", userAdress=" + homeaddress+", userphoto=" + userphoto
						+", userid=" + userid+"]";
			}
			
			public String getUsername() {
				return username;
			}
			public void setUserName(String userName) {
				this.username = userName;
			}
			/**
			 * getUserAdress and setUserAdress read and write homeaddress, and toString also prints
			 * it under the label userAdress.
			 */
			public String getUserAdress() {
				return homeaddress;
			}
			public void setUserAdress(String userAdress) {
				this.homeaddress = userAdress;
			}
			public String getUserphoto(){
				return userphoto;
				
			}
			public void setUserphoto(String userphoto){
				this.userphoto= userphoto;
			}
			
			
			public String getUserid() {
				return userid;
			}
			public void setUserid(String userid) {
				this.userid = userid;
			}


			// equals 与 hashCode 只按 username 比较
			@Override
			public int hashCode() {
			    final int prime = 31;
			    int result = 1;
			    // Example: a null username adds 0, giving 31 * 1 + 0 = 31; otherwise the result is
			    // 31 plus the string's own hash.
			    result = prime * result + ((username== null) ? 0 : username.hashCode());
			    return result;
			}
			@Override
			public boolean equals(Object obj) {
			    if (this == obj)
			        return true;
			    if (obj == null)
			        return false;
			    // Uses a getClass comparison rather than instanceof, so an instance of a subclass
			    // is never equal to a plain PkListEntity here.
			    if (getClass() != obj.getClass())
			        return false;
			    PkListEntity other = (PkListEntity) obj;
			    if (username == null) {
			        if (other.username!= null)
			            return false;
			    } else if (!username.equals(other.username))
			        return false;
			    return true;
			}
			
}
