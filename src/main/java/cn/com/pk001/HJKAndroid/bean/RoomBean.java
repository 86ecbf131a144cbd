/*
 * Describes a room placed on a layout: an int id, a float x and y position, an int width and
 * height, a name and a boolean flag. It has only the implicit constructor, so the fields start at
 * 0, false and null until they are set.
 */
package cn.com.pk001.HJKAndroid.bean;

public class RoomBean {
		private int roomid;
		/**
		 * Position is float while the size fields are int, so arithmetic that mixes them is
		 * promoted to float.
		 */
		private float roomX;
		private float roomY;
		/**
		 * Set explicitly to false, which is already the default; its getter uses the isType form
		 * for booleans.
		 */
		private boolean type = false;
		private int width;
		private int height;
		private String roomName;

		
		@Override
		public String toString() {
			return "RoomBean [roomid=" + roomid + ", roomX=" + roomX + ", roomY="
					+ roomY + ", type=" + type + ", width=" + width + ", height="
					+ height + ", roomName=" + roomName + "]";
		}
		
		public int getWidth() {
			return width;
		}
		public void setWidth(int width) {
			this.width = width;
		}
		public int getHeight() {
			return height;
		}
		public void setHeight(int height) {
			this.height = height;
		}
		public int getRoomid() {
			return roomid;
		}
		public void setRoomid(int roomid) {
			this.roomid = roomid;
		}
		public float getRoomX() {
			return roomX;
		}
		public void setRoomX(float roomX) {
			this.roomX = roomX;
		}
		public float getRoomY() {
			return roomY;
		}
		public void setRoomY(float roomY) {
			this.roomY = roomY;
		}
		public boolean isType() {
			return type;
		}
		public void setType(boolean type) {
			this.type = type;
		}
		public String getRoomName() {
			return roomName;
		}
		public void setRoomName(String roomName) {
			this.roomName = roomName;
		}
		
}
