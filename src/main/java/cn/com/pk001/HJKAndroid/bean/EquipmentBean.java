/*
 * Empty class with no fields or methods.
 */
package cn.com.pk001.HJKAndroid.bean;

public class EquipmentBean {
}
