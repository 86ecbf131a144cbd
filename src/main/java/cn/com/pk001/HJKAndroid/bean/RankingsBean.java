/*
 * Holds one ranking row as strings: rank, towns, city, score, machine id and a temp value. It is
 * Serializable, and it offers an empty constructor plus one that takes all six fields in
 * declaration order.
 */
package cn.com.pk001.HJKAndroid.bean;

import java.io.Serializable;

//排名查询接收数据实体类
public class RankingsBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Rank and score are text, so comparing them as strings orders "10" before "9"; convert them
	 * to numbers before sorting.
	 */
	private String ranking;
	private String towns;
	private String city;
	private String score;
	private String machineid;
	/**
	 * The field is named temp, but its accessors are getTEMP and setTEMP, and toString labels it
	 * TEMP.
	 */
	private String temp;
	public String getRanking() {
		return ranking;
	}
	public void setRanking(String ranking) {
		this.ranking = ranking;
	}
	public String getTowns() {
		return towns;
	}
	public void setTowns(String towns) {
		this.towns = towns;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getMachineid() {
		return machineid;
	}
	public void setMachineid(String machineid) {
		this.machineid = machineid;
	}
	public String getTEMP() {
		return temp;
	}
	public void setTEMP(String tEMP) {
		temp = tEMP;
	}
	/**
	 * Every argument is a string, so only position decides which field each value fills.
	 */
	public RankingsBean(String ranking, String towns, String city,
			String score, String machineid, String temp) {
		this.ranking = ranking;
		this.towns = towns;
		this.city = city;
		this.score = score;
		this.machineid = machineid;
		this.temp = temp;
	}
	
	public RankingsBean() {
		
	}

	@Override
	public String toString() {
		return "RankingsBean [ranking=" + ranking + ", towns=" + towns
				+ ", city=" + city + ", score=" + score + ", machineid="
				+ machineid + ", TEMP=" + temp + "]";
	}
	
			
		

}
