package cn.com.pk001.HJKAndroid.utils;

/**
 * URL类
 */
public class UIUtils {
    //用户注册（网络）
    public static String RegisteredUI = "http://www.airwatch.example/environmental/RegisterServlet?";
    // 验证码
    public static String CheckCodeUI = "http://www.airwatch.example/environmental/CheckCodeServlet";
    // 获取室外排行榜数据
    public static String OutdoorRankingUI = "http://www.airwatch.example/environmental/OutdoorAQIServlet";
    // 获取室内排行榜数据
    public static String IndoorRankingUI = "http://www.airwatch.example/environmental/IndoorAQIServlet";
    // 用户登录
    public static String LoginUI = "http://www.airwatch.example/environmental/LoginServlet";
    //修改密码
    public static String ChangePassWordUI = "http://www.airwatch.example/environmental/UpdateUserinfoServlet?";
    //个人设置 UpdateUserinfoServlet
    public static String PersonalSettingsUI = "http://www.airwatch.example/environmental/UpdateUserinfoServlet?";
    //室外编辑信息
    public static String OutdoorCustomTotalDisplayUI = "http://www.airwatch.example/environmental/TotalDisplayItemServlet?dptype=0100";
    //室内编辑信息
    public static String IndoorCustomTotalDisplayUI = "http://www.airwatch.example/environmental/TotalDisplayItemServlet?dptype=0200";
    //用户室外定制展示信息
    public static String OutdoorCustomUserDisplayUI ="http://www.airwatch.example/environmental/UserDisplayItemServlet?userid=1&dptype=0001&imei=000000000000000";
    //用户室外定制更新信息
    public static String  OutdoorCustomUpdUserDisplayUI ="http://www.airwatch.example/environmental/UpdUserDisplayItemServlet?userid=155&dpitemtype=0001&imei=000000000000000";
    //重置密码
    public static String ToResetYourPassword ="http://www.airwatch.example/environmental/ForgetPasswordServlet?";
    //第三方登录
    public static String TheThirdParty ="http://www.airwatch.example/environmental/LoginServletForNo3?";
}
