package cn.com.pk001.HJKAndroid.bean;

/**
 *   购物车数据实体类
 *
 */
public class ShoppingCartBean {

}
