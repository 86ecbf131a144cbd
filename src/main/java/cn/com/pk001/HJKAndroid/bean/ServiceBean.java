/*
 * Service record shaped like DeviceBean: id, price, description, name and photo as strings, fixed
 * at construction with no setters. The constructor order is id, price, content, name, photo, and
 * since all are strings, swapped arguments still compile.
 */
package cn.com.pk001.HJKAndroid.bean;

/**
 * 服务：TotalServiceServlet的列表项
 */
public class ServiceBean {

	private String serviceid;
	private String serviceprice;
	private String servicecontent;
	private String servicename;
	private String servicephoto;

	public ServiceBean(String serviceid, String serviceprice, String servicecontent,
			String servicename, String servicephoto) {
		this.serviceid = serviceid;
		this.serviceprice = serviceprice;
		this.servicecontent = servicecontent;
		this.servicename = servicename;
		this.servicephoto = servicephoto;
	}

	public String getServiceid() {
		return serviceid;
	}

	public String getServiceprice() {
		return serviceprice;
	}

	public String getServicecontent() {
		return servicecontent;
	}

	public String getServicename() {
		return servicename;
	}

	public String getServicephoto() {
		return servicephoto;
	}
}
