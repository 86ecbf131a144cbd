/*
 * Goods record fixed at construction, with id, price, description, name and photo all kept as
 * strings. The constructor takes price before content and name, so positional calls must follow
 * that order. SheBeiAdapter shows every field except the id.
 */
package cn.com.pk001.HJKAndroid.bean;

/**
 * 商品（设备）：TotalGoodsServlet的列表项
 */
public class DeviceBean {

	private String goodsid;
	private String goodsprice;
	private String goodscontent;
	private String goodsname;
	private String goodsphoto;

	public DeviceBean(String goodsid, String goodsprice, String goodscontent,
			String goodsname, String goodsphoto) {
		this.goodsid = goodsid;
		this.goodsprice = goodsprice;
		this.goodscontent = goodscontent;
		this.goodsname = goodsname;
		this.goodsphoto = goodsphoto;
	}

	public String getGoodsid() {
		return goodsid;
	}

	public String getGoodsprice() {
		return goodsprice;
	}

	public String getGoodscontent() {
		return goodscontent;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getGoodsphoto() {
		return goodsphoto;
	}
}
