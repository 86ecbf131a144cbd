package cn.com.pk001.HJKAndroid.bean;

//家人
public class MyFamilyBean {
	
}
