/*
 * Pair of strings, an image and a name, with an empty and an all-field constructor.
 */
package cn.com.pk001.HJKAndroid.bean;

public class ControDataBean {
    private String ControImage;
    private String ControName;

    public ControDataBean(){}
    /**
     * Image comes first, then name; both are Strings, so a swap compiles unnoticed.
     */
    public ControDataBean(String controImage,String controName){
        this.ControImage = controImage;
        this.ControName = controName;
    }
    public String getControImage() {
        return ControImage;
    }

    public void setControImage(String controImage) {
        ControImage = controImage;
    }

    public String getControName() {
        return ControName;
    }

    public void setControName(String controName) {
        ControName = controName;
    }
}
