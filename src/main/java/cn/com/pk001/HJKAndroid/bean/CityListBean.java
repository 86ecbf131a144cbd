/*
 * Serializable city entry with an id, a name and a sort string. Equality and hashing use only the
 * name, so two entries with the same name and different ids are equal, and a HashSet keeps just
 * one of them.
 */
package cn.com.pk001.HJKAndroid.bean;

import java.io.Serializable;

public class CityListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cityid;

	private String cityname;

	private String citysort;

	/**
	 * Name comes first, then id; citysort stays null until setCitysort.
	 */
	public CityListBean(String city, String cid) {
		this.cityname = city;
		this.cityid = cid;
	}

	/**
	 * Reads and writes the cityid field, despite the shorter accessor name.
	 */
	public String getCid() {
		return cityid;
	}

	public String getCitysort() {
		return citysort;
	}

	public void setCitysort(String citysort) {
		this.citysort = citysort;
	}

	public void setCid(String cid) {
		this.cityid = cid;
	}

	public String getCity() {
		return cityname;
	}

	public void setCity(String city) {
		this.cityname = city;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null name the hash is 31 * 1 + 0 = 31.
		result = prime * result + ((cityname == null) ? 0 : cityname.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "CityListBean [cityid=" + cityid + ", cityname=" + cityname + ", citysort=" + citysort + "]";
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		CityListBean other = (CityListBean) obj;
		// Two entries whose names are both null count as equal.
		if (cityname == null) {
			if (other.cityname != null) return false;
		} else if (!cityname.equals(other.cityname)) return false;
		return true;
	}
}
