/*
 * Hosts three tab fragments (latest, thirty days, one year) in the R.id.relative3 container and
 * switches between them with three buttons. initView creates, adds and shows the latest tab. Each
 * button click creates its fragment on first use, or reuses it, then shows it with the others
 * hidden and restyles the three buttons. The handler shows a failure toast for MSG_FAILURE, or
 * binds a new TheLatestAdapter over list to the static listView of TheLatestActivity for
 * MSG_SUCCESS.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.TheLatestAdapter;
import cn.com.pk001.HJKAndroid.bean.RankingsBean;

import java.util.ArrayList;
import java.util.List;

public class OutDoorActivity extends Fragment {
	private Context mContext;

	private TheLatestAdapter adapter;

	private TheLatestActivity latestActivity;
	private ThirtyDaysActivity daysActivity;
	private OneYearActivity oneYearActivity;

	private static final int MSG_FAILURE = 0;
	private static final int MSG_SUCCESS = 1;

	private Button TheLatest;
	private Button thirtyDays;
	private Button OneYear;

	/**
	 * Public static, so other classes can reach these buttons without a reference to this
	 * fragment; each call to initView overwrites them with the newest view's buttons.
	 */
	public static ImageButton btn_Up;
	public static ImageButton btn_down;

	/**
	 * Starts empty; MSG_SUCCESS wraps whatever it holds at that moment in a new adapter.
	 */
	private List<RankingsBean> list = new ArrayList<RankingsBean>();

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_FAILURE:
				Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
				break;
			case MSG_SUCCESS:
				adapter = new TheLatestAdapter(list, mContext);
				// Needs TheLatestActivity.listView to be assigned already, because the static
				// field is read directly here.
				TheLatestActivity.listView.setAdapter(adapter);
				
				System.out.println("..............addapter:"+list.toString());
				break;

			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mContext is taken from the inflated view so that the handler and listeners have a
		// context after this returns.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_out_door, null);
		mContext = view.getContext();
		initView(view);
		return view;
	}

	private void initView(View view) {
		TheLatest = (Button) view.findViewById(R.id.btn_zuo);
		thirtyDays = (Button) view.findViewById(R.id.btn_middle);
		OneYear = (Button) view.findViewById(R.id.btn_you);

		btn_Up = (ImageButton) view.findViewById(R.id.btn_up);
		btn_down = (ImageButton) view.findViewById(R.id.btn_down);

		TheLatest.setOnClickListener(listener);
		thirtyDays.setOnClickListener(listener);
		OneYear.setOnClickListener(listener);

		// The first tab is added and shown up front, so a later btn_zuo click takes the non-null
		// branch and only shows it again.
		latestActivity = new TheLatestActivity();
		addFragment(latestActivity);
		showFragment(latestActivity);
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_zuo:
				// Lazy creation keeps each tab fragment added to relative3 only once; later clicks
				// only show it, so no duplicate instance is stacked in the container.
				if (latestActivity == null) {
					latestActivity = new TheLatestActivity();
					addFragment(latestActivity);
					showFragment(latestActivity);
				} else {
					showFragment(latestActivity);
				}
				// The selected button gets the filled drawable and white text, and the other two
				// get the hollow drawables and blue text; each case sets all three buttons so no
				// stale highlight remains.
				TheLatest.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zuo));
				OneYear.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.you_kong));
				thirtyDays.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zhongjian_kong));
				TheLatest.setTextColor(getResources().getColor(
						R.color.bg_White));
				OneYear.setTextColor(getResources().getColor(R.color.bg_bule));
				thirtyDays.setTextColor(getResources()
						.getColor(R.color.bg_bule));

				
				break;
			case R.id.btn_middle:
				if (daysActivity == null) {
					daysActivity = new ThirtyDaysActivity();
					addFragment(daysActivity);
					showFragment(daysActivity);
				} else {
					showFragment(daysActivity);
				}
				thirtyDays.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zhongjian));
				TheLatest.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zuokong));
				OneYear.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.you_kong));
				thirtyDays
						.setTextColor(getResources().getColor(R.color.bg_White));
				TheLatest.setTextColor(getResources().getColor(R.color.bg_bule));
				OneYear.setTextColor(getResources().getColor(R.color.bg_bule));
				
				break;
			case R.id.btn_you:
				if (oneYearActivity == null) {
					oneYearActivity = new OneYearActivity();
					addFragment(oneYearActivity);
					showFragment(oneYearActivity);
				} else {
					showFragment(oneYearActivity);
				}
				OneYear.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.you));
				TheLatest.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zuokong));
				thirtyDays.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zhongjian_kong));
				OneYear.setTextColor(getResources().getColor(R.color.bg_White));
				TheLatest.setTextColor(getResources().getColor(R.color.bg_bule));
				thirtyDays.setTextColor(getResources().getColor(R.color.bg_bule));
				break;

			default:
				break;
			}
		}

	};

	// 增加一个Fragment
	public void addFragment(Fragment fragment) {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.add(R.id.relative3, fragment);
		// commitAllowingStateLoss does not throw if the host state is already saved, but the
		// change can be lost if the host is later restored.
		ft.commitAllowingStateLoss(); // 重点：commit有可能会丢失
	}

	// 删除一个Fragment
	public void removeFragment(Fragment fragment) {

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.remove(fragment);
		ft.commitAllowingStateLoss();
	}

	// 显示一个Fragment
	public void showFragment(Fragment fragment) {
		// Every tab fragment created so far is hidden, including the target, and the target is
		// then shown in the same transaction, so exactly one is visible. For example, after the
		// middle tab has been opened, clicking left hides latest and days and then shows latest.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		if (latestActivity != null) {
			ft.hide(latestActivity);
		}
		if (daysActivity != null) {
			ft.hide(daysActivity);
		}
		if (oneYearActivity != null) {
			ft.hide(oneYearActivity);
		}
		ft.show(fragment);
		ft.commitAllowingStateLoss();
	}

}
