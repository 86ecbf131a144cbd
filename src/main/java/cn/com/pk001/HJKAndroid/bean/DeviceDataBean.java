/*
 * Holds twelve strings about one device: an image, two names, six function slots, a runtime, links
 * and a run field. Values are stored as given, with no parsing, validation or defaults. Without
 * toString, equals or hashCode, two instances with the same values are still unequal.
 */
package cn.com.pk001.HJKAndroid.bean;

public class DeviceDataBean {
    private String DeviceImage;
    private String DeviceName1;
    private String DeviceName2;//新增设备的一个昵称
    /**
     * The six function slots are separate fields, so there are always exactly six, each with its
     * own accessor pair.
     */
    private String DeviceFunction1;
    private String DeviceFunction2;
    private String DeviceFunction3;
    private String DeviceFunction4;
    private String DeviceFunction5;
    private String DeviceFunction6;
    /**
     * Runtime, links and run are stored as raw strings; this class does no conversion.
     */
    private String DeviceRuntime;
    private String DeviceLinks;
    private String DeviceRun;

    /**
     * Leaves all twelve fields null until the setters fill them.
     */
    public DeviceDataBean(){}
    /**
     * Twelve String parameters in field order; since all share one type, a misplaced argument
     * compiles and silently fills the wrong field.
     */
    public DeviceDataBean(String deviceImage, String deviceName1,String deviceName2,String deviceFunction1, String deviceFunction2, String deviceFunction3, String deviceFunction4, String deviceFunction5,String deviceFunction6,String deviceRuntime,String deviceLinks ,String deviceRun){
        this.DeviceImage = deviceImage;
        this.DeviceName1 = deviceName1;
        this.DeviceName2 = deviceName2;
        this.DeviceFunction1 = deviceFunction1;
        this.DeviceFunction2 = deviceFunction2;
        this.DeviceFunction3 = deviceFunction3;
        this.DeviceFunction4 = deviceFunction4;
        this.DeviceFunction5 = deviceFunction5;
        this.DeviceFunction6 = deviceFunction6;
        this.DeviceRuntime = deviceRuntime;
        this.DeviceLinks = deviceLinks;
        this.DeviceRun = deviceRun;
    }



    /**
     * Each accessor pair reads or writes exactly one field and does no checks.
     */
    public String getDeviceImage() {
        return DeviceImage;
    }

    public void setDeviceImage(String deviceImage) {
        DeviceImage = deviceImage;
    }

    public String getDeviceName1() {
        return DeviceName1;
    }

    public void setDeviceName1(String deviceName1) {
        DeviceName1 = deviceName1;
    }

    public String getDeviceName2() {
        return DeviceName2;
    }

    public void setDeviceName2(String deviceName2) {
        DeviceName2 = deviceName2;
    }
    public String getDeviceFunction1() {
        return DeviceFunction1;
    }

    public void setDeviceFunction1(String deviceFunction1) {
        DeviceFunction1 = deviceFunction1;
    }

    public String getDeviceFunction2() {
        return DeviceFunction2;
    }

    public void setDeviceFunction2(String deviceFunction2) {
        DeviceFunction2 = deviceFunction2;
    }

    public String getDeviceFunction3() {
        return DeviceFunction3;
    }

    public void setDeviceFunction3(String deviceFunction3) {
        DeviceFunction3 = deviceFunction3;
    }

    public String getDeviceFunction4() {
        return DeviceFunction4;
    }

    public void setDeviceFunction4(String deviceFunction4) {
        DeviceFunction4 = deviceFunction4;
    }

    public String getDeviceFunction5() {
        return DeviceFunction5;
    }

    public void setDeviceFunction5(String deviceFunction5) {
        DeviceFunction5 = deviceFunction5;
    }

    public String getDeviceFunction6() {
        return DeviceFunction6;
    }

    public void setDeviceFunction6(String deviceFunction6) {
        DeviceFunction6 = deviceFunction6;
    }

    public String getDeviceRuntime() {
        return DeviceRuntime;
    }

    public void setDeviceRuntime(String deviceRuntime) {
        DeviceRuntime = deviceRuntime;
    }

    public String getDeviceLinks() {
        return DeviceLinks;
    }

    public void setDeviceLinks(String deviceLinks) {
        DeviceLinks = deviceLinks;
    }

    public String getDeviceRun() {
        return DeviceRun;
    }

    public void setDeviceRun(String deviceRun) {
        DeviceRun = deviceRun;
    }
}
