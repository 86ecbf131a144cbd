/*
 * Shows the signed-in user's message list and opens a one-to-one chat for a tapped row. onCreate
 * reads the device IMEI plus the user id and session id saved in shared preferences, wires the
 * views, then asks DataManager for page 1 of messages from a fixed start date up to today. The
 * reply reaches dataListener, which hands a non-empty list to initListview; that list becomes
 * mList and backs a fresh adapter. Row clicks index into the same mList, so click positions line
 * up with the rows the adapter shows.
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

public class UserMsgListActivity extends Activity {

    private int page = 1;
    private RelativeLayout[] layout1;
    private int[] layouts = new int[]{R.id.msglistlayout};
    private ImageView mBack;
    private ListView mListview;
    private UserMsgListAdapter mAdapter;
    private ArrayList<MsgListEntity> mList;

    /**
     * Filled once in onCreate and passed with every request; userid is also forwarded to the chat
     * screen.
     */
    private String imei, userid, sssionid;//根据手机设备的不同，用户id，登录sssoin,
    private SkinSettingManager mSettingManager;

    private String begindate = "2015/07/07";
    /**
     * Evaluated while the instance is constructed, so it holds the date as yyyy/MM/dd at the
     * moment the activity object is created.
     */
    private String enddate = getTimeto();
    private String touserid;


    DataListener<DataBean<MsgListEntity>> dataListener = new DataListener<DataBean<MsgListEntity>>() {
        @Override
        public void onSuccess(final DataBean<MsgListEntity> response) {
            //服务器请求数据之后执行数据加载UI
            if (response.getResult() == "0" || "0".equals(response.getResult())) {
                // An error result or an empty list leaves the previous list and adapter untouched,
                // so the screen stays as it was.
                if (null != response.getList() && response.getList().size() != 0) {
                    initListview(response.getList());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_msg_list_layoutr);
        //获取手机设备的imei
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        imei = tm.getDeviceId();
        //获取用户id
        userid = ToastUtil.loadSharedPreferences(this, "id");
        sssionid = ToastUtil.loadSharedPreferences(this, "sssionid");
        // initView must run first so that mListview exists by the time a response calls
        // setAdapter.
        initView();
        initData();
    }

    private void initData() {
        mList = new ArrayList<>();
        // Only page 1 is requested; nothing in this class changes page.
        DataManager.getInstance().getUserMsgViewList(userid, page, begindate, enddate, imei, sssionid, dataListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    //-------------------------------获取系统时间
    private String getTimeto() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());
        return sdf.format(curDate);
    }

    private String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());
        return sdf.format(curDate);
    }

    //----------- 初始化listview
    protected void initListview(List<MsgListEntity> list) {
        // The cast requires the response list to be an ArrayList; the reference itself is kept as
        // mList.
        mList = (ArrayList<MsgListEntity>) list;
        setAdapter();
    }

    private void setAdapter() {
        // A new adapter is built for every response rather than updating the old one.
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
                finish();
            }
        });
        mListview.setOnItemClickListener(listener);
    }

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //查看消息，跳转到一对一聊天界面
            touserid = mList.get(position).getUseridsend() + "";
            Intent groupDetail = new Intent(UserMsgListActivity.this, UserMessageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("pkUserid", touserid);
            bundle.putString("myuserid", userid);
            groupDetail.putExtras(bundle);
            startActivity(groupDetail);
        }
    };
}
