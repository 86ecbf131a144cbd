/*
 * Serializable holder of the data returned after a third-party login: a result string, the
 * third-party name and type, profile fields, a session token, a user id, an image and a current
 * address. Each field has a plain getter and setter that store and return the value as given. One
 * constructor sets all twelve fields, another leaves them null, and toString prints them all.
 */
package cn.com.pk001.HJKAndroid.bean;

import java.io.Serializable;

/**
 * @ClassName: LoginTheThirdPartyBean
 * @Description: 第三方登录成功后返回的数据
 */
public class LoginTheThirdPartyBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Kept as a raw string; this class does not interpret it.
     */
    private String result;
    private String no3username;              //第三方用户名
    private String no3type;                  //第三方类型
    private String birthday;                 //生日
    private String sex;                      //性别
    private String homeaddress;              //家庭地址
    private String nickname;                 //用户昵称
    private String usermail;                 //用户邮箱
    /**
     * Stored and returned as given, with no expiry or format check.
     */
    private String sessionid;                //会话令牌
    private String userid;                   //用户id
    private String srcimg;                   //头像
    private String localaddress;             //当前地址

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getNo3username() {
        return no3username;
    }

    public void setNo3username(String no3username) {
        this.no3username = no3username;
    }

    public String getNo3type() {
        return no3type;
    }

    public void setNo3type(String no3type) {
        this.no3type = no3type;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHomeaddress() {
        return homeaddress;
    }

    public void setHomeaddress(String homeaddress) {
        this.homeaddress = homeaddress;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsermail() {
        return usermail;
    }

    public void setUsermail(String usermail) {
        this.usermail = usermail;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSrcimg() {
        return srcimg;
    }

    public void setSrcimg(String srcimg) {
        this.srcimg = srcimg;
    }

    public String getLocaladdress() {
        return localaddress;
    }

    public void setLocaladdress(String localaddress) {
        this.localaddress = localaddress;
    }

    /**
     * Twelve String parameters in field order from result to localaddress; a misplaced argument
     * compiles and silently fills the wrong field.
     */
    public LoginTheThirdPartyBean(String result, String no3username, String no3type, String birthday, String sex, String homeaddress, String nickname, String usermail, String sessionid, String userid, String srcimg, String localaddress) {
        this.result = result;
        this.no3username = no3username;
        this.no3type = no3type;
        this.birthday = birthday;
        this.sex = sex;
        this.homeaddress = homeaddress;
        this.nickname = nickname;
        this.usermail = usermail;
        this.sessionid = sessionid;
        this.userid = userid;
        this.srcimg = srcimg;
        this.localaddress = localaddress;
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public LoginTheThirdPartyBean() {
    }

    @Override
    public String toString() {
        // Lists all twelve fields in declaration order, and nulls print as "null".
        return "LoginTheThirdPartyBean [result=" + result + ", no3username=" + no3username + ", no3type=" + no3type + ", birthday=" + birthday + ", sex=" + sex + ", homeaddress=" + homeaddress + ", nickname=" + nickname + ", usermail=" + usermail + ", sessionid=" + sessionid + ", userid=" + userid + ", srcimg=" + srcimg + ", localaddress=" + localaddress + "]";
    }


}
