/*
 * Shows a private chat between the logged-in user and one other user, and sends new messages to
 * that user. onCreate reads the device ID, the user's own id and session from shared preferences,
 * and the other user's id and name from the launching intent. It then builds the views and asks
 * DataManager for page 1 of the message history, from a fixed start date to today. The history
 * callback rebuilds the list and scrolls to its end. Sending double URL-encodes the text, wraps it
 * in JSON and posts it, and a successful send calls initData again so the new message appears.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.UserMessageAdapter;
import cn.com.pk001.HJKAndroid.bean.MessageBean;
import cn.com.pk001.HJKAndroid.bean.StatusBean;
import cn.com.pk001.HJKAndroid.network.DataBean;
import cn.com.pk001.HJKAndroid.network.DataListener;
import cn.com.pk001.HJKAndroid.network.DataManager;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;

import com.lidroid.xutils.exception.HttpException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CoUserMessageActivity extends Activity {
    private String sssionid;
    private String mImei;
    private String userid;// 自己id
    private String toUserid;// 对方id
    private String username;// 对方用户名

    private ListView mListView;

    private String page = "1";
    private UserMessageAdapter mAdapter;
    private EditText mEditText;
    private ImageView mBack;
    private TextView msgTitle;

    private ImageView mButton;

    private SkinSettingManager mSettingManager;

    private ArrayList<MessageBean> mList;

    private InputMethodManager inputmanager;

    private RelativeLayout[] layout;
    private int[] layouts = {R.id.usermessagelayout};

    /**
     * begindate is a fixed lower bound. enddate is filled in when the activity instance is
     * constructed, before onCreate, so a screen left open past midnight keeps querying up to the
     * earlier day.
     */
    private String begindate = "2015/07/07";
    private String enddate = getTimeto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_message_layout);
        TelephonyManager tm = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The device ID and the session id travel with every history request made by initData.
        mImei = tm.getDeviceId();
        userid = ToastUtil.loadSharedPreferences(this, "id");
        sssionid = ToastUtil.loadSharedPreferences(this, "sssionid");
        // The launching intent must carry pkUserid and username extras. getExtras returns null
        // when there are none, and the following getString calls would then throw.
        Bundle mBundle = this.getIntent().getExtras();
        toUserid = mBundle.getString("pkUserid");
        username = mBundle.getString("username");
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // layouts holds one id, so each resume creates one SkinSettingManager for
        // usermessagelayout and reapplies the skin. Doing this in onResume picks up skin changes
        // made while another screen was in front.
        layout = new RelativeLayout[layouts.length];
        for (int i = 0; i < layouts.length; i++) {
            layout[i] = (RelativeLayout) findViewById(layouts[i]);
            mSettingManager = new SkinSettingManager(CoUserMessageActivity.this, layout[i]);
            mSettingManager.initSkins();
        }
        super.onResume();
    }


    private void initData() {
        // page is always "1" here. The request is asynchronous, and its reply arrives in
        // dataListener, which rebuilds the whole list.
        DataManager.getInstance().getUserMsgList(userid, toUserid, page,
                begindate, enddate, mImei, sssionid, dataListener);
    }

    DataListener<DataBean<MessageBean>> dataListener = new DataListener<DataBean<MessageBean>>() {

        @Override
        public void onSuccess(DataBean<MessageBean> response) {
            // Only a result of "0" with a non-empty list rebuilds the view. An error code or an
            // empty list leaves whatever is already shown.
            if ((response.getResult() == "0" || "0".equals(response.getResult())) && response.getList() != null && response.getList().size() != 0) {
                initListview(response.getList());
            }
        }

        @Override
        public void onFailure(HttpException throwable, String msg) {
            // A network failure only shows a toast; the current list stays as it was.
            ToastUtil.showToastShortTime(CoUserMessageActivity.this, "连接服务器异常");
        }

    };

    private void initView() {
        msgTitle = (TextView) this.findViewById(R.id.message_title);
        msgTitle.setText("与 " + username + " 私聊");
        inputmanager = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        mBack = (ImageView) findViewById(R.id.message_back);
        mEditText = (EditText) findViewById(R.id.mEdittext);
        mButton = (ImageView) findViewById(R.id.message_send);
        mButton.setOnClickListener(onClickListener);
        mListView = (ListView) findViewById(R.id.mListView);
        mEditText.setOnClickListener(onClickListener);
        mBack.setOnClickListener(onClickListener);
    }

    /**
     * The list and adapter are replaced wholesale on each reply rather than appended to. userid
     * must parse as an int, or parseInt throws NumberFormatException. The final setSelection jumps
     * to the newest item: with 12 messages, position 11.
     */
    protected void initListview(List<MessageBean> list) {
        mList = new ArrayList<MessageBean>();
        mList = (ArrayList<MessageBean>) list;
        mAdapter = new UserMessageAdapter(CoUserMessageActivity.this, Integer.parseInt(userid));
        mAdapter.setList(mList);
        mListView.setAdapter(mAdapter);
        mListView.setSelection(mListView.getCount() - 1);
    }

    /**
     * Puts the sender, receiver, content and timestamp under fixed keys. If a put throws
     * JSONException, jsonresult stays null and null is returned.
     */
    protected String parase2Json(String useridsend, String useridreceive, String sssionid, String imei, String msgcontent, String msgdatetime) {
        String jsonresult = null;
        JSONObject object = new JSONObject();
        try {
            object.put("useridsend", useridsend);
            object.put("useridreceive", useridreceive);
            object.put("msgcontent", msgcontent);
            object.put("msgdatetime", msgdatetime);

            jsonresult = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("TAG", jsonresult);

        return jsonresult;
    }

    /**
     * The day-only format matches begindate for the history query. getTime below adds the time of
     * day for message timestamps.
     */
    private String getTimeto() {
        SimpleDateFormat format;
        // 设置时间格式
        format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        return format.format(new Date(System.currentTimeMillis()));
    }

    private String getTime() {
        SimpleDateFormat format;
        format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        return format.format(new Date(System.currentTimeMillis()));
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.message_send:
                    // The field is cleared before the emptiness check, so tapping send on empty
                    // text also leaves it blank.
                    String input = mEditText.getText().toString();
                    mEditText.setText("");
                    if (input != null && !input.equals("")) {
                        // With HIDE_NOT_ALWAYS the toggle hides the keyboard after a send.
                        inputmanager.toggleSoftInput(0,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        String nowtime = getTime();

                        String inputinfo;
                        try {
                            // 消息内容经过两次URL编码
                            inputinfo = URLEncoder.encode(input, "utf-8");
                            // Worked example of the double encoding: "a b" becomes "a+b" and then
                            // "a%2Bb"; 你 becomes %E4%BD%A0 and then %25E4%25BD%25A0. The timestamp
                            // passes through unencoded.
                            String paraData = parase2Json(userid, toUserid,
                                    sssionid, mImei,
                                    URLEncoder.encode(inputinfo, "utf-8"), nowtime);
                            // 发送消息到服务器上
                            DataManager.getInstance().sendMsgData2Serve(
                                    paraData, mDataListener);
                        } catch (UnsupportedEncodingException e) {
                            // Java requires every platform to support UTF-8, so this branch is not
                            // reached in practice. If it were, nothing would be sent.
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtil.showToastShortTime(CoUserMessageActivity.this,
                                "请输入聊天信息");
                    }
                    break;
                case R.id.message_back:
                    // FLAG_ACTIVITY_CLEAR_TOP brings back an existing CoUserMsgListActivity and
                    // drops the activities above it in the task. finish then removes this chat
                    // screen.
                    Intent mintent = new Intent(CoUserMessageActivity.this,
                            CoUserMsgListActivity.class);
                    mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mintent);
                    CoUserMessageActivity.this.finish();
                    break;
                case R.id.mEdittext:
                    // Tapping the input clears its hint and scrolls the chat to the newest
                    // message, so the latest exchange stays visible while typing.
                    mEditText.setHint("");
                    mListView.setSelection(mListView.getCount() - 1);
                    break;
                default:
                    break;
            }
        }
    };


    DataListener<StatusBean> mDataListener = new DataListener<StatusBean>() {

        @Override
        public void onSuccess(StatusBean response) {
            // A result of "0" means the message was stored. initData then reloads and rebuilds the
            // full history so the new message shows. Any other result is only logged.
            if (response.getResult().equals("0")) {
                Log.e("TAG--提交消息数据状态", "提交成功");
                initData();
            } else {
                Log.e("TAG--提交消息数据状态", "提交失败");
            }
        }

        @Override
        public void onFailure(HttpException throwable, String msg) {
            ToastUtil.showToastShortTime(CoUserMessageActivity.this, "连接服务器异常");
        }

    };

}
