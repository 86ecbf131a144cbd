/*
 * Public fields pair any object with an ImageView; there are no accessors.
 */
package cn.com.pk001.HJKAndroid.bean;

import android.widget.ImageView;

public class DragItemBean {//自定义存根类
	public Object obj;
	public ImageView dragImgView;
}
