/*
 * Hosts three child fragments (latest, thirty days, one year) in the R.id.relative4 container and
 * switches among them with three tab buttons. initView adds and shows the latest fragment at once;
 * the other two are created lazily on their first tap and reused afterwards. Every switch goes
 * through showFragment, which hides whichever of the three exist and shows the chosen one. A
 * Handler turns MSG_SUCCESS into a new adapter over the list field and sets it on
 * TheLatestIndoorActivity's static listView.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.TheLatestAdapter;
import cn.com.pk001.HJKAndroid.bean.RankingsBean;

import java.util.ArrayList;
import java.util.List;

public class ListofIndoorActivity extends Fragment {

	/**
	 * Values of Message.what that the handler tells apart; any other value is ignored.
	 */
	private static final int MSG_FAILURE = 0;
	private static final int MSG_SUCCESS = 1;
	private TheLatestIndoorActivity latestIndoorActivity;
	private ThirtyDaysIndoorActivity latestdaysActivity;
	private OneYearIndoorActivity latestoneYearActivity;
	private Button TheLatest, thirtyDays, OneYear;
	/**
	 * Backing data for the adapter that the handler builds on MSG_SUCCESS; it starts empty.
	 */
	private List<RankingsBean> list = new ArrayList<RankingsBean>();
	private TheLatestAdapter adapter;
	private String imei;
	private Context mContext;
	/**
	 * Static, so these buttons can be reached as ListofIndoorActivity.btn_Up without a reference
	 * to this fragment; each onCreateView overwrites them.
	 */
	public static ImageButton btn_Up,btn_down;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		// Inflated with a null parent: the fragment manager attaches the returned view, and the
		// root's layout params from the XML are not applied.
		View view = LayoutInflater.from(getActivity()).inflate(	R.layout.activity_listof_indoor, null);
		mContext = view.getContext();
		initView(view);
		return view;
	}
	


	/**
	 * Runs handleMessage on the thread whose Looper was current when this fragment was
	 * constructed, so the UI calls here must come through that looper.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_FAILURE:
				Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
				break;

			case MSG_SUCCESS:
				adapter = new TheLatestAdapter(list, mContext);
				System.out.println(".....数据：" + String.valueOf(list));
				// Writes into another fragment's static ListView, so it needs
				// TheLatestIndoorActivity's view to exist already.
				TheLatestIndoorActivity.listView.setAdapter(adapter);
				break;
			}
		}
	};

	

	private void initView(View view) {
		TheLatest = (Button) view.findViewById(R.id.btn_indoor_zuo);
		thirtyDays = (Button) view.findViewById(R.id.btn_indoor_middle);
		OneYear = (Button) view.findViewById(R.id.btn_indoor_you);
		btn_Up = (ImageButton) view.findViewById(R.id.btn_indoor_up);
		btn_down = (ImageButton) view.findViewById(R.id.btn_indoor_down);
		TheLatest.setOnClickListener(listener);
		thirtyDays.setOnClickListener(listener);
		OneYear.setOnClickListener(listener);
        // Created eagerly so the first tab has content as soon as the view appears; the null check
        // in onClick only creates it again if this field is cleared.
        latestIndoorActivity = new TheLatestIndoorActivity();
		addFragment(latestIndoorActivity);
		showFragment(latestIndoorActivity);
	}

	/**
	 * 监听各按钮事件的实现方法
	 */
	 OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Each case shows its fragment, then gives the tapped button its selected drawable
			// with white text and gives the other two their alternate drawables with bg_bule text.
			switch (v.getId()) {
			case R.id.btn_indoor_zuo:

				// Adding only once matters: adding the same fragment instance a second time makes
				// the fragment manager throw.
				if (latestIndoorActivity == null) {
					latestIndoorActivity = new TheLatestIndoorActivity();
					addFragment(latestIndoorActivity);
					showFragment(latestIndoorActivity);
				} else {
					showFragment(latestIndoorActivity);
				}

				TheLatest
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.zuo));
				OneYear.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.you_kong));
				thirtyDays.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zhongjian_kong));
				TheLatest.setTextColor(getResources().getColor(
						R.color.bg_White));
				OneYear.setTextColor(getResources().getColor(R.color.bg_bule));
				thirtyDays.setTextColor(getResources().getColor(
						R.color.bg_bule));
				break;
			case R.id.btn_indoor_middle:
				if (latestdaysActivity == null) {
					latestdaysActivity = new ThirtyDaysIndoorActivity();
					addFragment(latestdaysActivity);
					showFragment(latestdaysActivity);
				} else {
					showFragment(latestdaysActivity);
				}

				thirtyDays.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zhongjian));
				TheLatest.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zuokong));
				OneYear.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.you_kong));
				thirtyDays.setTextColor(getResources()
						.getColor(R.color.bg_White));
				TheLatest
						.setTextColor(getResources().getColor(R.color.bg_bule));
				OneYear.setTextColor(getResources().getColor(R.color.bg_bule));
				break;
			case R.id.btn_indoor_you:
				if (latestoneYearActivity == null) {
					latestoneYearActivity = new OneYearIndoorActivity();
					addFragment(latestoneYearActivity);
					showFragment(latestoneYearActivity);
				} else {
					showFragment(latestoneYearActivity);
				}
				
				OneYear.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.you));
				TheLatest.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zuokong));
				thirtyDays.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zhongjian_kong));
				OneYear.setTextColor(getResources().getColor(R.color.bg_White));
				TheLatest
						.setTextColor(getResources().getColor(R.color.bg_bule));
				thirtyDays
						.setTextColor(getResources().getColor(R.color.bg_bule));
				break;

			default:

				break;
			}

		}

	};


	@SuppressLint("NewApi")
	public void addFragment(Fragment fragment) {
		// Each call commits its own transaction, so callers add first and show afterwards; both
		// are queued in that order.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.add(R.id.relative4, fragment);
		// Unlike commit, this does not throw after the host state is saved, but the change can be
		// lost if that state is later restored.
		ft.commitAllowingStateLoss();
	}

	@SuppressLint("NewApi")
	public void removeFragment(Fragment fragment) {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.remove(fragment);
		ft.commitAllowingStateLoss();
	}

	@SuppressLint("NewApi")
	public void showFragment(Fragment fragment) {
		// Hiding every created tab and then showing the target keeps at most one of the three
		// visible. Because show is queued after the hides, the target stays visible even though it
		// is hidden in the same transaction.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		if (latestIndoorActivity != null) {
			ft.hide(latestIndoorActivity);
		}
		if (latestdaysActivity != null) {
			ft.hide(latestdaysActivity);
		}
		if (latestoneYearActivity != null) {
			ft.hide(latestoneYearActivity);
		}
		ft.show(fragment);
		ft.commitAllowingStateLoss();
	}
	
}
