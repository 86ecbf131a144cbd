/*
 * Serializable province record holding a numeric pid, a name and its list of CityBean entries.
 */
package cn.com.pk001.HJKAndroid.bean;

import java.io.Serializable;
import java.util.List;

public class CityListEntity implements Serializable {

	private static final long serialVersionUID = 6569705923936065832L;
	private int pid;
	private String Provincename;
	/**
	 * The getter returns the stored list itself, so changes made through it change this object.
	 */
	private List<CityBean> Citylist;

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getProvincename() {
		return Provincename;
	}

	public void setProvincename(String provincename) {
		Provincename = provincename;
	}

	public List<CityBean> getCitylist() {
		return Citylist;
	}

	public void setCitylist(List<CityBean> citylist) {
		Citylist = citylist;
	}

	@Override
	public String toString() {
		// Prints the list through its own toString, and so each CityBean's.
		return "CityListEntity [pid=" + pid + ", Provincename=" + Provincename + ", Citylist=" + Citylist + "]";
	}

}
