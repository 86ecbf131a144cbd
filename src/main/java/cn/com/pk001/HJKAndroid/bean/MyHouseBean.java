/*
 * Groups one key with three text values, three float values and three text data fields. The empty
 * constructor leaves the strings null and the floats at 0.0, and the ten-argument constructor sets
 * every field. There is no toString, so printing an instance gives the default Object form.
 */
package cn.com.pk001.HJKAndroid.bean;

//房屋
public class MyHouseBean {

	/**
	 * These fields have package access, so classes in this package can read and write them
	 * directly and bypass the accessors.
	 */
	String key;
	String key_value1;
	String key_value2;
	String key_value3;
	/**
	 * The A, B and C values are primitive floats, so an unset one reads as 0.0 rather than null
	 * and cannot be told apart from a real zero.
	 */
	float key_valueA;
	float key_valueB;
	float key_valueC;
	String key_data1;
	String key_data2;
	String key_data3;

	public MyHouseBean() {

	}

	/**
	 * The three floats come between value3 and data1. Within each string group, positions alone
	 * decide the field, so mixing up value and data strings compiles without error.
	 */
	public MyHouseBean(String key, String key_value1, String key_value2,
			String key_value3, float key_valueA, float key_valueB,
			float key_valueC, String key_data1, String key_data2, String key_data3) {
		this.key = key;
		this.key_value1 = key_value1;
		this.key_value2 = key_value2;
		this.key_value3 = key_value3;
		this.key_valueA = key_valueA;
		this.key_valueB = key_valueB;
		this.key_valueC = key_valueC;

		this.key_data1 = key_data1;
		this.key_data2 = key_data2;
		this.key_data3 = key_data3;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey_value1() {
		return key_value1;
	}

	public void setKey_value1(String key_value1) {
		this.key_value1 = key_value1;
	}

	public String getKey_value2() {
		return key_value2;
	}

	public void setKey_value2(String key_value2) {
		this.key_value2 = key_value2;
	}

	public String getKey_value3() {
		return key_value3;
	}

	public void setKey_value3(String key_value3) {
		this.key_value3 = key_value3;
	}

	public float getKey_valueA() {
		return key_valueA;
	}

	public void setKey_valueA(float key_valueA) {
		this.key_valueA = key_valueA;
	}

	public float getKey_valueB() {
		return key_valueB;
	}

	public void setKey_valueB(float key_valueB) {
		this.key_valueB = key_valueB;
	}

	public float getKey_valueC() {
		return key_valueC;
	}

	public void setKey_valueC(float key_valueC) {
		this.key_valueC = key_valueC;
	}

	public String getKey_data1() {
		return key_data1;
	}

	public void setKey_data1(String key_data1) {
		this.key_data1 = key_data1;
	}

	public String getKey_data2() {
		return key_data2;
	}

	public void setKey_data2(String key_data2) {
		this.key_data2 = key_data2;
	}

	public String getKey_data3() {
		return key_data3;
	}

	public void setKey_data3(String key_data3) {
		this.key_data3 = key_data3;
	}

	
	
	

}
