/*
 * Lists the current user's conversations and opens a chat from a row. onCreate reads the device
 * ID, plus the stored id and session from shared preferences, and then requests page 1 of the
 * message overview from a fixed start date to today. A successful, non-empty reply replaces mList
 * and binds a fresh UserMsgListAdapter. Tapping a row starts UserMessageActivity with that row's
 * sender id as pkUserid and the own id as myuserid; the back image finishes the activity.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.UserMsgListAdapter;
import cn.com.pk001.HJKAndroid.bean.MsgListEntity;
import cn.com.pk001.HJKAndroid.network.DataBean;
import cn.com.pk001.HJKAndroid.network.DataListener;
import cn.com.pk001.HJKAndroid.network.DataManager;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CoUserMsgListActivity extends Activity {
    private ListView mListview;
    private String userid;
    private String imei;
    private String sssionid;
    /**
     * Nothing in this class changes page, so only the first page is ever requested.
     */
    private int page = 1;

    private String begindate = "2015/07/07";
    /**
     * enddate is computed once when the instance is constructed, in yyyy/MM/dd form, matching
     * begindate.
     */
    private String enddate = getTimeto();
    private ArrayList<MsgListEntity> mList;
    private UserMsgListAdapter mAdapter;
    private String touserid;
    private ImageView mBack;

    private SkinSettingManager mSettingManager;
    private RelativeLayout[] layout1;
    private int[] layouts = {R.id.msglistlayout};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_msg_list_layoutr);
        TelephonyManager tm = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        imei = tm.getDeviceId();
        userid = ToastUtil.loadSharedPreferences(this, "id");
        sssionid = ToastUtil.loadSharedPreferences(this, "sssionid");
        initView();
        initData();
    }

    private void initData() {
        // mList is reset to empty before each request. If the reply fails or is empty, it stays
        // empty and no adapter is bound.
        mList = new ArrayList<MsgListEntity>();
        DataManager.getInstance().getUserMsgViewList(userid, page, begindate,
                enddate, imei, sssionid, dataListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    DataListener<DataBean<MsgListEntity>> dataListener = new DataListener<DataBean<MsgListEntity>>() {

        @Override
        public void onSuccess(DataBean<MsgListEntity> response) {
            // Only a result of "0" with at least one entry replaces the list. Other replies leave
            // the screen unchanged.
            if ((response.getResult() == "0" || "0".equals(response.getResult())) && response.getList() != null && response.getList().size() != 0) {
                initListview(response.getList());
            }
        }
    };

    private String getTimeto() {
        SimpleDateFormat format;
        // 设置时间格式
        format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        return format.format(new Date(System.currentTimeMillis()));
    }

    private String getTime() {
        SimpleDateFormat format;
        // 设置时间格式
        format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        return format.format(new Date(System.currentTimeMillis()));
    }

    protected void initListview(List<MsgListEntity> list) {
        // The cast requires DataBean to hand back an ArrayList; any other List type throws
        // ClassCastException here.
        mList = (ArrayList<MsgListEntity>) list;
        setAdapter();
    }

    /**
     * A new adapter is built on each call, so the rows always reflect the latest mList.
     */
    private void setAdapter() {
        mAdapter = new UserMsgListAdapter(this);
        mAdapter.setList(mList);
        mListview.setAdapter(mAdapter);
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.message_back);
        mListview = (ListView) findViewById(R.id.listview);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoUserMsgListActivity.this.finish();
            }
        });
        mListview.setOnItemClickListener(listener);
    }

    // item监听器
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes mList, which is the list the adapter was given, so the tapped row
            // and its entity match. Appending "" turns the sender id into a String whatever its
            // type.
            touserid = mList.get(position).getUseridsend()
                    + "";
            Intent mItem = new Intent(CoUserMsgListActivity.this, UserMessageActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("pkUserid", touserid);
            mBundle.putString("myuserid", userid);
            mItem.putExtras(mBundle);
            startActivity(mItem);

        }
    };
}
