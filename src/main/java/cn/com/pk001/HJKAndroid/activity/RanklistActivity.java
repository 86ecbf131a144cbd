/*
 * A fragment that hosts two ranking tabs, outdoor and indoor, in the R.id.relative2 container,
 * switching by hiding both and showing one. The outdoor fragment is created and shown as soon as
 * the view is built. The indoor fragment is created on its first selection, and only when a user
 * id is stored in the "test" preferences; otherwise the login screen opens. Each tab button swaps
 * the selected background between the two buttons and toggles which header button is visible;
 * those open LbsSDKActivity or PkActivity.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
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

public class RanklistActivity extends Fragment {
    private ImageButton ranklist_back;
    private Button btn_outdoor, btn_indoor;
    /**
     * Created on first use and kept, so switching tabs reuses the same fragment instance and its
     * state.
     */
    private ListofIndoorActivity indoorActivity;
    private OutDoorActivity doorActivity;
    private ImageButton mTuCao, mPkEntry;

    private ImageButton txt_LBS;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_ranklist, null);
        initView(view);
        return view;
    }

    private void initView(View view) {

        ranklist_back = (ImageButton) view
                .findViewById(R.id.image_ranklist_back);
        ranklist_back.setOnClickListener(listener);
        btn_outdoor = (Button) view.findViewById(R.id.btn_outdoor);
        btn_indoor = (Button) view.findViewById(R.id.btn_indoor);
        btn_outdoor.setOnClickListener(listener);
        btn_indoor.setOnClickListener(listener);

        // The header button shown on the outdoor tab; its clicks are handled by the txt_LBS case.
        mTuCao = (ImageButton) view.findViewById(R.id.txt_LBS);
        mTuCao.setOnClickListener(listener);
        mPkEntry = (ImageButton) view.findViewById(R.id.txt_PK);
        mPkEntry.setOnClickListener(listener);

        txt_LBS = (ImageButton) view.findViewById(R.id.txt_LBS);
        // The outdoor tab is the default; indoorActivity is still null here, so showFragment only
        // hides and then shows this one.
        doorActivity = new OutDoorActivity();
        addFragment(doorActivity);
        showFragment(doorActivity);

    }

    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.image_ranklist_back://返回键
                    getActivity().finish();
                    break;
                case R.id.btn_outdoor:
                    if (doorActivity == null) {
                        doorActivity = new OutDoorActivity();
                        addFragment(doorActivity);
                        showFragment(doorActivity);
                    } else {
                        showFragment(doorActivity);
                    }
                    // The chosen tab gets xuanzhong and the other meixuanzhong; the outdoor tab
                    // shows the LbsSDKActivity button and hides the PkActivity one.
                    btn_outdoor.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.xuanzhong));

                    btn_indoor.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.meixuanzhong));

                    mTuCao.setVisibility(View.VISIBLE);
                    mPkEntry.setVisibility(View.GONE);


                    break;
                case R.id.btn_indoor:
                    SharedPreferences sharedPreferences = getActivity()
                            .getSharedPreferences("test", Activity.MODE_PRIVATE);

                    // An empty stored id opens LoginActivity instead of the indoor list, while the
                    // button styling below still switches to the indoor tab.
                    String id = sharedPreferences.getString("id", "");
                    System.out.println(".....idididiiidikkk:"+id);
                    if (id.equals("")) {
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    } else if (!id.equals("")) {
                        // 点击进入室内Activity
                        if (indoorActivity == null) {
                            indoorActivity = new ListofIndoorActivity();
                            addFragment(indoorActivity);
                            showFragment(indoorActivity);
                        } else {
                            showFragment(indoorActivity);
                        }
                    }

                    btn_indoor.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.xuanzhong));

                    btn_outdoor.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.meixuanzhong));

                    mTuCao.setVisibility(View.GONE);
                    mPkEntry.setVisibility(View.VISIBLE);


                    break;
                case R.id.txt_LBS://点击进入吐槽界面
                    Intent intent = new Intent(getActivity(), LbsSDKActivity.class);
                    startActivity(intent);
                    break;

                case R.id.txt_PK://点击进入PkActivity
                    Intent intent_pk = new Intent(getActivity(), PkActivity.class);
                    startActivity(intent_pk);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Adds to relative2 without hiding anything; commitAllowingStateLoss lets the commit run after
     * state is saved, but then the change can be lost if the activity is restored.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.relative2, fragment);
        ft.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Hides whichever of the two tab fragments exist, then shows the requested one in the same
     * transaction, so only it stays visible; the argument should be one that addFragment already
     * added.
     */
    public void showFragment(Fragment fragment) {

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (doorActivity != null) {
            ft.hide(doorActivity);
        }


        if (indoorActivity != null) {
            ft.hide(indoorActivity);

        }


        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }
}
