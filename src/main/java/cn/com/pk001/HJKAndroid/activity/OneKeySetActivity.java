package cn.com.pk001.HJKAndroid.activity;

/**
 * 一键设置：与"我的路由"相同的一键配置页面（activity_minelu）
 */
public class OneKeySetActivity extends MineLuActivity {
}
