/*
 * Holds twenty readings, PM25 through AIRF, each stored as a string, with a getter and setter for
 * each and a toString that prints them all. getCount reports how many fields the class declares by
 * using reflection instead of a hard-coded number. So the count follows the field list
 * automatically, including any field that is not a reading.
 */
package cn.com.pk001.HJKAndroid.bean;

import java.lang.reflect.Field;

/**
 *   Pk界面所需要实体类
 *
 */
public class UserPkBean {
	/**
	 * Readings are raw strings, so a missing reading is null, and no numeric range or unit is
	 * checked here.
	 */
	private String PM25;
	private String PM10;
	private String BR;
	private String HR;
	private String CO2;
	private String BAC;
	private String TVOC;
	private String NH3;
	private String RN;
	private String O3;
	private String TEMP;
	private String C6H6;
	private String C7H8;
	private String C8H10;
	private String SO2;
	private String HCHO;
	private String NO2;
	private String BP;
	private String CO;
	private String AIRF;
	/**
	 * An instance method whose result does not depend on this object's values; it is the same for
	 * every instance.
	 */
	public  int getCount(){
		 // getDeclaredFields returns all fields declared in this class, private ones included but
		 // inherited ones excluded. With the twenty fields shown, the result is 20. Adding any
		 // field, even one that is not a reading, raises the count. Synthetic fields added by
		 // build or instrumentation tools can also raise it.
		 Field f[] =UserPkBean.class.getDeclaredFields();//获取字段
         
	        return f.length;
       
	
	 }
	public  String getPM25()
	{
		return PM25;
	}
	public  void setPM25(String pM25)
	{
		 PM25 =  pM25;
	}
	public  String getPM10()
	{
		return PM10;
	}
	public  void setPM10(String pM10)
	{
		PM10 = pM10;
	}
	public  String getBR()
	{
		return BR;
	}
	public  void setBR(String bR)
	{
		 BR = bR;
	}
	public  String getHR()
	{
		return HR;
	}
	public  void setHR(String hR)
	{
		 HR = hR;
	}
	public  String getCO2()
	{
		return CO2;
	}
	public  void setCO2(String cO2)
	{
		CO2 = cO2;
	}
	public  String getBAC()
	{
		return BAC;
	}
	public  void setBAC(String bAC)
	{
		 BAC = bAC;
	}
	public  String getTVOC()
	{
		return TVOC;
	}
	public  void setTVOC(String tVOC)
	{
		TVOC = tVOC;
	}
	public  String getNH3()
	{
		return NH3;
	}
	public  void setNH3(String nH3)
	{
		 NH3 = nH3;
	}
	public  String getRN()
	{
		return RN;
	}
	public  void setRN(String rN)
	{
		RN = rN;
	}
	public  String getO3()
	{
		return O3;
	}
	public  void setO3(String o3)
	{
		 O3 = o3;
	}
	public  String getTEMP()
	{
		return TEMP;
	}
	public  void setTEMP(String tEMP)
	{
		TEMP = tEMP;
	}
	public  String getC6H6()
	{
		return C6H6;
	}
	public  void setC6H6(String c6h6)
	{
		C6H6 = c6h6;
	}
	public  String getC7H8()
	{
		return C7H8;
	}
	public  void setC7H8(String c7h8)
	{
		C7H8 = c7h8;
	}
	public  String getC8H10()
	{
		return C8H10;
	}
	public  void setC8H10(String c8h10)
	{
		C8H10 = c8h10;
	}
	public  String getSO2()
	{
		return SO2;
	}
	public  void setSO2(String sO2)
	{
		SO2 = sO2;
	}
	public  String getHCHO()
	{
		return HCHO;
	}
	public  void setHCHO(String hCHO)
	{
		HCHO = hCHO;
	}
	public  String getNO2()
	{
		return NO2;
	}
	public  void setNO2(String nO2)
	{
		 NO2 = nO2;
	}
	public  String getBP()
	{
		return BP;
	}
	public  void setBP(String bP)
	{
		BP = bP;
	}
	public  String getCO()
	{
		return CO;
	}
	public  void setCO(String cO)
	{
		CO = cO;
	}
	public  String getAIRF()
	{
		return AIRF;
	}
	public  void setAIRF(String aIRF)
	{
		AIRF = aIRF;
	}
	@Override
	public String toString()
	{
		// Readings print in declaration order, mirroring the field list, and string concatenation
		// shows unset ones as null.
		return "UserPkBean [PM25=" + PM25 + ", PM10=" + PM10
				+ ", BR=" + BR + ", HR=" + HR + ", CO2="
				+ CO2 + ", " + "BAC=" + BAC + ", TVOC="
				+ TVOC + ", NH3=" + NH3 + ", RN="
				+ RN + ", " + "O3=" + O3 + ", TEMP="
				+ TEMP + ", C6H6=" + C6H6 + ", C7H8="
				+ C7H8 + ", C8H10=" + C8H10 + ", " +
				"SO2=" + SO2 + ", HCHO=" + HCHO + ", " +
				"NO2=" + NO2 + ", BP=" + BP + ", CO=" + CO +
				", AIRF="+ AIRF +"]";
	}
}
