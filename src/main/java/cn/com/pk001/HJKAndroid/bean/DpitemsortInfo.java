/*
 * Wraps a single string with two constructors, one setting it and one leaving it null, plus a
 * toString.
 */
package cn.com.pk001.HJKAndroid.bean;

public class DpitemsortInfo {

	private String dpitemsort;

	public String getDpitemsort() {
		return dpitemsort;
	}

	public void setDpitemsort(String dpitemsort) {
		this.dpitemsort = dpitemsort;
	}

	public DpitemsortInfo(String dpitemsort) {
		this.dpitemsort = dpitemsort;
	}

	public DpitemsortInfo() {
	}

	@Override
	public String toString() {
		return "DpitemsortInfo [dpitemsort=" + dpitemsort + "]";
	}

}
