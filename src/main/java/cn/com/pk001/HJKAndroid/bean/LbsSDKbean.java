package cn.com.pk001.HJKAndroid.bean;

/**
 * DataManager.getLbsData返回列表的项；调用者不读它的字段
 */
public class LbsSDKbean {
}
