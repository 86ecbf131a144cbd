/*
 * Shows a comparison of indoor air readings between the signed-in user and another user, who is
 * passed in through the launching Intent's "pkListEntity" extra. onCreate reads the device ID and
 * the stored login values, then binds views through initView. It then asks DataManager for both
 * users' data and registers the click handlers. The request's dataListener either fills the list
 * through initListview or shows the no-data panel. Labels and both value columns are kept in the
 * same index order so the adapter can line up rows, and onResume reapplies the current skin to the
 * root layout.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.PkDetailAdapter;
import cn.com.pk001.HJKAndroid.bean.PkListEntity;
import cn.com.pk001.HJKAndroid.bean.UserPkBean;
import cn.com.pk001.HJKAndroid.network.DataBean;
import cn.com.pk001.HJKAndroid.network.DataListener;
import cn.com.pk001.HJKAndroid.network.DataManager;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class PkDetailsActivity extends Activity {

    private RelativeLayout[] layout;
    private SkinSettingManager mSettingManager;
    /**
     * IDs of the root layouts that onResume hands to SkinSettingManager; the layout array is
     * rebuilt from this list on every resume, one view per ID.
     */
    private int layouts[] = new int[] {
            R.id.pkdetaillayout,
    };

    private String imei;
    private String userid;
    private String username;
    private String userphoto;
    /**
     * Session value read from preferences under the key "sssionid" and sent with the comparison
     * request.
     */
    private String sssionid;
    private String nickname;

    private ListView mListView;
    private TextView mPkUserName;
    private TextView myUserName;
    private ImageView mBack;
    private ImageView myUserPhoto;
    private ImageView mPkUserPhoto;
    private ImageView mShare;
    private TextView mMessageSend;
    private TextView textview;
    private ProgressBar progressBar;
    private RelativeLayout noDataTips;
    private RelativeLayout layout1;

    private PkDetailAdapter mPkDetailAdapter;
    private PkListEntity pkListEntity;

    /**
     * Three parallel lists indexed by reading: params holds the 20 labels, myData the values of
     * the first list entry and pkUserData those of later entries, with index 0 being PM2.5 and
     * index 19 airflow in all three.
     */
    private ArrayList<String> params = new ArrayList<String>();
    private ArrayList<String> myData = new ArrayList<String>();
    private ArrayList<String> pkUserData = new ArrayList<String>();

    private BitmapUtils bitmapUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pk_details_layout);

        // getDeviceId requires the READ_PHONE_STATE permission; the value is sent with the request
        // as imei.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        imei = telephonyManager.getDeviceId();

        // Login values come from shared preferences through ToastUtil; initView calls
        // nickname.equals before any null check, so nickname must be non-null by then.
        userid = ToastUtil.loadSharedPreferences(this, "id");
        username = ToastUtil.loadSharedPreferences(this, "username");
        userphoto = ToastUtil.loadSharedPreferences(this, "icon");
        sssionid = ToastUtil.loadSharedPreferences(this, "sssionid");
        nickname = ToastUtil.loadSharedPreferences(this, "nickname");

        // The caller must supply a PkListEntity under "pkListEntity", because initView and the
        // request both read its user fields.
        Bundle bundle = getIntent().getExtras();
        pkListEntity = (PkListEntity) bundle.getSerializable("pkListEntity");
        Log.e("UserInfo", username + "--" + userid + "--" + userphoto);
        // initView must run before the request and setListener, because the click bindings and the
        // listener callbacks use the views it finds.
        initView();

        // Sends the own user id and the other user's id together with the session and device
        // values; the reply arrives in dataListener.
        DataManager.getInstance().getUserIndoorPkData(userid, pkListEntity.getUserid(), sssionid, imei,
                dataListener);

        setListener();
    }

    @Override
    protected void onResume() {
        // Rebuilding on each resume lets a skin change made elsewhere show on return;
        // mSettingManager ends up holding the manager for the last ID.
        layout = new RelativeLayout[layouts.length];
        for (int i = 0; i < layouts.length; i++) {
            layout[i] = (RelativeLayout) findViewById(layouts[i]);
            mSettingManager = new SkinSettingManager(this, layout[i]);
            mSettingManager.initSkins();
        }
        super.onResume();
    }

    /**
     * All four clickable views share onClickListener, which dispatches on view ID, so each bound
     * view needs a case there.
     */
    private void setListener() {

        mBack.setOnClickListener(onClickListener);
        mShare.setOnClickListener(onClickListener);
        mMessageSend.setOnClickListener(onClickListener);
        layout1.setOnClickListener(onClickListener);

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.pk_back:
                    finish();
                    break;

                case R.id.pk_share:
                    ToastUtil.showToastShortTime(PkDetailsActivity.this, "--分享功能--");
                    showShare();
                    break;

                // Both the send-message text and the bottom bar open UserMessageActivity, with the
                // other user's id under "pkUserid".
                case R.id.messagesend:
                case R.id.bottom:
                    ToastUtil.showToastShortTime(PkDetailsActivity.this, "--发送消息--");

                    Intent intent = new Intent(PkDetailsActivity.this, UserMessageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("pkUserid", pkListEntity.getUserid());
                    intent.putExtras(bundle);
                    startActivity(intent);

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles the comparison reply: result "0" with rows shows the list, result "1" shows the
     * no-data panel, and a transport failure shows the panel with a connection error; any other
     * result code leaves the views unchanged.
     */
    DataListener<DataBean<UserPkBean>> dataListener = new DataListener<DataBean<UserPkBean>>() {

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
        }

        @Override
        public void onSuccess(DataBean<UserPkBean> response) {

            // Either the reference test or equals enters this branch, so a string parsed from the
            // reply still matches through equals.
            if ((response.getResult() == "0") || ("0".equals(response.getResult()))) {

                // A successful result with an empty list changes nothing
                if ((response.getList() == null) || (response.getList().size() == 0)) {
                } else {

                    noDataTips.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    initListview(response.getList());
                }

            } else if ((response.getResult() == "1") || ("1".equals(response.getResult()))) {

                // Result "1" swaps the list for the panel but leaves the panel's progress bar and
                // text as they were.
                noDataTips.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(HttpException throwable, String msg) {

            // Unlike result "1", a failure also hides the progress bar and overwrites the panel
            // text with a server-connection message.
            noDataTips.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            textview.setText("服务器连接异常");

            mListView.setVisibility(View.GONE);

            ToastUtil.showToastShortTime(PkDetailsActivity.this, "连接服务器异常");
        }
    };

    /**
     * Splits the rows into the two value columns and hands the labels, values and raw rows to a
     * new PkDetailAdapter. For a two-entry reply, entry 0's 20 readings fill myData 0 to 19, entry
     * 1's fill pkUserData 0 to 19, and params gets the 20 labels. The list must be an ArrayList
     * because of the cast to mList.
     */
    protected void initListview(List<UserPkBean> list) {
        ArrayList<UserPkBean> mList = new ArrayList<UserPkBean>();
        mList = (ArrayList<UserPkBean>) list;

        for (int i = 0; i < list.size(); i++) {

            if (i == 0) {

                // Insertion order fixes the row order: index i of myData, pkUserData and params
                // must name the same reading, so adding or moving a reading means editing all
                // three blocks at the same index.
                myData.add(0, list.get(i).getPM25());
                myData.add(1, list.get(i).getPM10());
                myData.add(2, list.get(i).getBR());
                myData.add(3, list.get(i).getHR());
                myData.add(4, list.get(i).getCO2());
                myData.add(5, list.get(i).getBAC());
                myData.add(6, list.get(i).getTVOC());
                myData.add(7, list.get(i).getNH3());
                myData.add(8, list.get(i).getRN());
                myData.add(9, list.get(i).getO3());
                myData.add(10, list.get(i).getTEMP());
                myData.add(11, list.get(i).getC6H6());
                myData.add(12, list.get(i).getC7H8());
                myData.add(13, list.get(i).getC8H10());
                myData.add(14, list.get(i).getSO2());
                myData.add(15, list.get(i).getHCHO());
                myData.add(16, list.get(i).getNO2());
                myData.add(17, list.get(i).getBP());
                myData.add(18, list.get(i).getCO());
                myData.add(19, list.get(i).getAIRF());

                params.add(0, "PM2.5");
                params.add(1, "PM10");
                params.add(2, "新风量");
                params.add(3, "相对湿度");
                params.add(4, "二氧化碳CO2");
                params.add(5, "细菌总数");
                params.add(6, "总挥发性有机物");
                params.add(7, "氨NH3");
                params.add(8, "氡RN");
                params.add(9, "臭氧O3");
                params.add(10, "温度");
                params.add(11, "苯");
                params.add(12, "甲苯");
                params.add(13, "二甲苯");
                params.add(14, "二氧化硫SO2");
                params.add(15, "甲醛HCHO");
                params.add(16, "二氧化氮NO2");
                params.add(17, "苯并芘BP");
                params.add(18, "一氧化碳CO");
                params.add(19, "空气流速AIRF");
            } else {

                // Each entry after the first inserts its 20 values at indexes 0 to 19, ahead of
                // any values already there, so with several later entries the last one ends up in
                // the first 20 positions.
                pkUserData.add(0, list.get(i).getPM25());
                pkUserData.add(1, list.get(i).getPM10());
                pkUserData.add(2, list.get(i).getBR());
                pkUserData.add(3, list.get(i).getHR());
                pkUserData.add(4, list.get(i).getCO2());
                pkUserData.add(5, list.get(i).getBAC());
                pkUserData.add(6, list.get(i).getTVOC());
                pkUserData.add(7, list.get(i).getNH3());
                pkUserData.add(8, list.get(i).getRN());
                pkUserData.add(9, list.get(i).getO3());
                pkUserData.add(10, list.get(i).getTEMP());
                pkUserData.add(11, list.get(i).getC6H6());
                pkUserData.add(12, list.get(i).getC7H8());
                pkUserData.add(13, list.get(i).getC8H10());
                pkUserData.add(14, list.get(i).getSO2());
                pkUserData.add(15, list.get(i).getHCHO());
                pkUserData.add(16, list.get(i).getNO2());
                pkUserData.add(17, list.get(i).getBP());
                pkUserData.add(18, list.get(i).getCO());
                pkUserData.add(19, list.get(i).getAIRF());
            }

        }

        // A new adapter is built on every call and replaces any earlier one on the list view.
        mPkDetailAdapter = new PkDetailAdapter(this);
        mPkDetailAdapter.setList(mList);
        mPkDetailAdapter.setDataList(params, myData, pkUserData);
        mListView.setAdapter(mPkDetailAdapter);
    }

    /**
     * Finds views and fills the header. The own name prefers nickname over username, and the other
     * user's name and photo come from pkListEntity. Photos load through xUtils BitmapUtils only
     * when a URL string is non-empty.
     */
    private void initView() {

        textview = (TextView) findViewById(R.id.textview);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        noDataTips = (RelativeLayout) findViewById(R.id.datatips);

        layout1 = (RelativeLayout) findViewById(R.id.bottom);

        bitmapUtils = new BitmapUtils(this);

        myUserPhoto = (ImageView) findViewById(R.id.userphoto);
        mPkUserPhoto = (ImageView) findViewById(R.id.otherphoto);

        myUserName = (TextView) findViewById(R.id.username);

        Log.e("TAG--nickname", nickname);
        if (!(nickname.equals("")) && (nickname != null)) {
            myUserName.setText(nickname);
        } else {
            myUserName.setText(username);
        }

        mPkUserName = (TextView) findViewById(R.id.othername);
        mPkUserName.setText(pkListEntity.getUsername());

        if (!(TextUtils.isEmpty(userphoto))) {
            bitmapUtils.display(myUserPhoto, userphoto);
        }

        if (!(TextUtils.isEmpty(pkListEntity.getUserphoto()))) {
            bitmapUtils.display(mPkUserPhoto, pkListEntity.getUserphoto());
        }

        // These views are found here so that setListener, called later from onCreate, can bind
        // them.
        mListView = (ListView) findViewById(R.id.mListView);
        mBack = (ImageView) findViewById(R.id.pk_back);
        mShare = (ImageView) findViewById(R.id.pk_share);
        mMessageSend = (TextView) findViewById(R.id.messagesend);

    }

    /**
     * Builds a one-key share sheet with fixed text, image and link, and hides Sina Weibo and QQ
     * from its platform list; ShareSDK is initialised on every call before the sheet is built.
     */
    private void showShare() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setText("待用户确定分享内容");
        oks.setImageUrl("http://www.envapp.example/weixin/weixinlogo.png");

        oks.setUrl("http://www.share-site.example");

        // 启动分享GUI
        oks.show(this);
    }

}
