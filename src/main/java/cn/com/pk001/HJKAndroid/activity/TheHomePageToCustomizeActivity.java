/*
 * A fragment with outdoor and indoor tabs that swap two child fragments in one container, plus a
 * back button that finishes the host activity. On creation the outdoor fragment is added and
 * shown. Each tab creates its fragment on the first tap, adds it once, and afterwards only toggles
 * visibility through showFragment, which hides both known fragments before showing the chosen one.
 * The indoor tab first needs a non-empty "id" in the "test" preferences and otherwise opens
 * LoginActivity.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import cn.com.pk001.HJKAndroid.R;

public class TheHomePageToCustomizeActivity extends Fragment {
	
	private Button IndoorCustom;
	private Button OutdoorCustom;
	private ImageButton TheHomePageToCustomize_back;
	private IndoorCustomActivity indoorCustomActivity;
	private OutdoorCustomActivity outdoorCustomActivity;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates with the activity's inflater and a null root, so container is ignored and root
		// layout attributes that need a parent are not applied.
		View view = getActivity().getLayoutInflater().inflate(R.layout.activity_the_home_page_to_customize, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		//室外定制
        OutdoorCustom =(Button) view.findViewById(R.id.liner_OutdoorCustom);
		//室内定制
        IndoorCustom = (Button) view.findViewById(R.id.liner_IndoorCustom);
		//返回按钮
        TheHomePageToCustomize_back = (ImageButton) view.findViewById(R.id.image_TheHomePageToCustomize_back);
        TheHomePageToCustomize_back.setOnClickListener(listener);
		//给室外定制和室内定制添加点击事件
        OutdoorCustom.setOnClickListener(listener);
        IndoorCustom.setOnClickListener(listener);
        outdoorCustomActivity = new OutdoorCustomActivity();
        // Both calls only queue transactions, which run later in commit order, so the add is
        // applied before the show.
        addFragment(outdoorCustomActivity);//先将OutdoorCustomActivity添加到容器中
		showFragment(outdoorCustomActivity);//让outdoorCustomActivity一开始就显示在界面上
	}
	View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.image_TheHomePageToCustomize_back:
				getActivity().finish();
				break;
			case R.id.liner_OutdoorCustom:
				if (outdoorCustomActivity == null){
					outdoorCustomActivity = new OutdoorCustomActivity();
					addFragment(outdoorCustomActivity);
					showFragment(outdoorCustomActivity);
				}else {
					showFragment(outdoorCustomActivity);
				}
				OutdoorCustom.setBackgroundDrawable(getResources().getDrawable(R.drawable.xuanzhong));
				IndoorCustom.setBackgroundDrawable(getResources().getDrawable(R.drawable.meixuanzhong));
				break;
			case R.id.liner_IndoorCustom:
				// Login is judged only by a non-empty "id" string; a missing key reads as empty
				// and sends the user to LoginActivity.
				SharedPreferences sPreferences = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
				String id = sPreferences.getString("id", "");
				System.out.println(".....idididiiidikkk:"+id);
				if(id.equals("")){
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}
				//判断是否已经登录
				else if(!id.equals("")){
					
					if (indoorCustomActivity == null){
						indoorCustomActivity = new IndoorCustomActivity();
						addFragment(indoorCustomActivity);
						showFragment(indoorCustomActivity);
					}else {
						showFragment(indoorCustomActivity);
					}
				}
				IndoorCustom.setBackgroundDrawable(getResources().getDrawable(R.drawable.xuanzhong));
				OutdoorCustom.setBackgroundDrawable(getResources().getDrawable(R.drawable.meixuanzhong));
				break;
			default:
				break;
			}
		}
	};
	
	
	//将fragment添加到Activity容器中
	public void addFragment(Fragment fragment) {
		// Each call adds another instance to the relativeLayout2 container, so callers add a
		// fragment only while its field is null. commitAllowingStateLoss lets the commit go
		// through even after the host's state has been saved, at the risk of the change being lost
		// on restore.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.add(R.id.relativeLayout2, fragment);
		ft.commitAllowingStateLoss();
	}
 
	//移除fragment
	public void removeFragment(Fragment fragment) {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.remove(fragment);
		ft.commitAllowingStateLoss();
	}
	//隐藏所有fragment，显示当前点击的fragment
	public void showFragment(Fragment fragment) {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// Hiding both fragments before showing one keeps a single child visible; a field that is
		// still null has no fragment yet and is skipped.
		if(outdoorCustomActivity != null) {
			ft.hide(outdoorCustomActivity);
		}
		if(indoorCustomActivity != null) {
			ft.hide(indoorCustomActivity);
		}
		ft.show(fragment);
		ft.commitAllowingStateLoss();
	}
	
}
