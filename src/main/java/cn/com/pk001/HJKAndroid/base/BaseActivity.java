/*
 * Base for activities: hides the window title, then runs the subclass hooks setView, setDate, init
 * and setInstantiated, in that order, from onCreate.
 */
package cn.com.pk001.HJKAndroid.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.Window;

public abstract class BaseActivity extends Activity {
	protected  HJKApplication applacation = HJKApplication.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android needs requestWindowFeature before any content is added, so it must stay ahead of
		// setView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
		setView();
		setDate();
		init();
		setInstantiated();
	}

	public abstract void setView();
	
	public abstract void init();

	public abstract void onHandleMessage(Message msg);
	
	public abstract void setInstantiated();
	
	public abstract void setDate();
	
	public abstract void getData();
}
