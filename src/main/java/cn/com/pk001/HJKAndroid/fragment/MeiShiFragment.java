/*
 * Hosts a radio-group tab bar that swaps one child fragment into R.id.framelayout according to the
 * selected button. onCreateView commits ZhiShuFragment as the initial content. Each check change
 * begins a fresh transaction, replaces the frame with a new instance of the matching fragment, and
 * commits it.
 */
package cn.com.pk001.HJKAndroid.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.pk001.HJKAndroid.R;

public class MeiShiFragment extends Fragment {

	private RadioGroup radio_group;
	private RadioButton radiobtn_zhishu, radiobtn_pm10, radiobtn_pm25,
			radiobtn_o3, radiobtn_so2, radiobtn_no2, radiobtn_co;
	private FragmentManager fm;
	/**
	 * fm and ft are reassigned on every change, because a transaction can be committed only once
	 * and each swap needs a new one.
	 */
	private FragmentTransaction ft;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_meishi, null);
		fm = getFragmentManager();//获取碎片管理者
		ft = fm.beginTransaction();//开始事物
		ft.replace(R.id.framelayout, new ZhiShuFragment());//在指定位置替换成指定的fragment
		ft.commit();//提交事务
		radio_group = (RadioGroup) view.findViewById(R.id.index);
		radio_group.setOnCheckedChangeListener(listener);
		
		return view;
	}

	RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			fm = getFragmentManager();//获取碎片管理者
			ft = fm.beginTransaction();//开始事物
			
			// The group's current checked id is read rather than checkedId. An id that matches no
			// case commits an empty transaction and leaves the current child shown.
			switch (group.getCheckedRadioButtonId()) {
			case R.id.zhishu:
				ft.replace(R.id.framelayout, new ZhiShuFragment());//在指定位置替换成指定的fragment
				break;
			case R.id.pm10:
				ft.replace(R.id.framelayout, new PM10Fragment());
				break;
			case R.id.pm25:
				ft.replace(R.id.framelayout, new PM25Fragment());
				break;
			case R.id.o3:
				ft.replace(R.id.framelayout, new O3Fragment());
				break;
			case R.id.so2:
				ft.replace(R.id.framelayout, new SO2Fragment());
				break;
			case R.id.no2:
				ft.replace(R.id.framelayout, new NO2Fragment());
				break;
			case R.id.co:
				ft.replace(R.id.framelayout, new COFragment());
				break;
			}
			
			ft.commit();//提交事务
		}
	};
}
