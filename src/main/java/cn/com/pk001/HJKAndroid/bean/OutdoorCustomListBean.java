package cn.com.pk001.HJKAndroid.bean;

/**
 * 主页定制提交列表中的一项；定制页面只持有这样一个列表，没有读写它的成员
 */
public class OutdoorCustomListBean {
}
