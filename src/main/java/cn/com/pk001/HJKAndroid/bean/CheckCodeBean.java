/*
 * Plain holder of two strings, a result and a check code, with an all-field constructor, an empty
 * one and a toString.
 */
package cn.com.pk001.HJKAndroid.bean;

/**
 *  验证码
 */
public class CheckCodeBean {
    private String  result;
    private String  checkcode;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCheckcode() {
        return checkcode;
    }

    public void setCheckcode(String checkcode) {
        this.checkcode = checkcode;
    }

    /**
     * Both arguments are Strings: result first, then checkcode.
     */
    public CheckCodeBean(String result, String checkcode) {
        this.result = result;
        this.checkcode = checkcode;
    }

    public CheckCodeBean() {
    }

    @Override
    public String toString() {
        return "CheckCodeBean [result=" + result + ", checkcode=" + checkcode + "]";
    }

}
