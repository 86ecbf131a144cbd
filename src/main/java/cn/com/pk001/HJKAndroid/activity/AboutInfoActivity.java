/*
 * Shows the installed app's version name, read from the package manager, and lets the user go back
 * or ask the update agent to look for a newer build. This activity is the single click listener
 * for both views.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;

import com.umeng.update.UmengUpdateAgent;

/**
 * 关于页面：显示版本号，检查更新
 */
public class AboutInfoActivity extends Activity implements View.OnClickListener {
	private ImageView imageview_about_back;
	private TextView textView_version;
	private Button btn_update;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because requesting it
		// after the content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_info);
		imageview_about_back = (ImageView) findViewById(R.id.imageview_about_back);
		imageview_about_back.setOnClickListener(this);
		btn_update = (Button) findViewById(R.id.btn_update);
		btn_update.setOnClickListener(this);
		textView_version = (TextView) findViewById(R.id.textView_version);
		try {
			// Looking up this app's own package only fails if the name is not found. In that case
			// the version label keeps whatever text the layout gave it.
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			textView_version.setText("版本号：" + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The handler picks the action by view id. Clicks from any other id are ignored.
		switch (v.getId()) {
		case R.id.imageview_about_back:
			finish();
			break;
		case R.id.btn_update:
			UmengUpdateAgent.update(this);
			break;
		}
	}
}
