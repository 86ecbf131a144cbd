/*
 * Presents a device-control screen without a title bar. Its back, lock, unlock, recorder and music
 * views all share one click listener. Taps on img_unlock, img_lock and img_lock1 show a toast
 * naming a command, recorder and music open their own activities, and back finishes the screen.
 * getList sends an HTTP GET with a data query parameter to a given URL and reports the outcome
 * with a toast.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ControActivity extends Activity {

    private ImageView img_back;
    private ImageView img_unlock;
    private ImageView img_unlock1;
    private ImageView img_lock;
    private ImageView img_lock1;
    private Button btn_recorder;
    private Button btn_music;

    private SkinSettingManager mSettingManager;
    private LinearLayout[] layout;
    private int[] layouts = {R.id.controlayout};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws if a feature is
        // requested after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contro);
        initView();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Must run after setContentView, because findViewById returns null before the layout is
     * inflated. Every control gets the same listener, which tells them apart by id.
     */
    private void initView() {
        img_back = (ImageView) findViewById(R.id.iv_back);
        img_back.setOnClickListener(listener);
        img_unlock = (ImageView) findViewById(R.id.img_unlock);
        img_unlock.setOnClickListener(listener);
        img_unlock1 = (ImageView) findViewById(R.id.img_unlock1);
        img_unlock1.setOnClickListener(listener);
        img_lock = (ImageView) findViewById(R.id.img_lock);
        img_lock.setOnClickListener(listener);
        img_lock1 = (ImageView) findViewById(R.id.img_lock1);
        img_lock1.setOnClickListener(listener);
        btn_recorder = (Button) findViewById(R.id.btn_recorder);
        btn_recorder.setOnClickListener(listener);
        btn_music = (Button) findViewById(R.id.btn_music);
        btn_music.setOnClickListener(listener);
    }

    /**
     * Dispatches on the clicked view's id. An id with no case, such as img_unlock1, falls to
     * default and does nothing.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    ControActivity.this.finish();
                    break;
                case R.id.img_unlock:
                    Toast.makeText(getApplicationContext(), "发送开启命令",
                            Toast.LENGTH_SHORT).show();
                    break;
                case R.id.btn_recorder:// 录音
                    startActivity(new Intent(ControActivity.this, VoiceActivity.class));
                    break;
                case R.id.btn_music:// 音乐
                    startActivity(new Intent(ControActivity.this, PlayMusicActivity.class));
                    break;
                case R.id.img_lock:
                    Toast.makeText(getApplicationContext(), "发送关闭命令",
                            Toast.LENGTH_SHORT).show();
                    break;
                case R.id.img_lock1:
                    Toast.makeText(getApplicationContext(), "关闭设备",
                            Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * parameterData is sent as the data query parameter on a GET to url. send returns at once, and
     * the outcome arrives later in the callback.
     */
    public void getList(String parameterData, String url) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("data", parameterData);
        Log.d("params", params.toString());
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response body is logged but not parsed, so any successful HTTP reply counts
                // as the command being sent.
                Log.e("上传成功", responseInfo.result);
                Toast.makeText(ControActivity.this, "命令发送完成", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The error and message are ignored; a fixed failure toast is shown instead.
                Toast.makeText(ControActivity.this, "命令发送失败",
                        Toast.LENGTH_SHORT).show();
            }
        });

    }
}
