/*
 * Shows the add-device screen. onCreate inflates the layout, wraps the system WifiManager in a
 * WifiConnect, and wires the title-bar and router views to one shared click listener. onResume
 * reapplies the skin background each time the screen returns. Only two views lead anywhere: the
 * back button closes the screen and the settings text opens OneKeySetActivity.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * 添加设备的画面
 * 
 */
@SuppressLint("ShowToast")
public class AddDeviceActivity extends Activity {
    private final String TAG = "intent";
    private ImageView mBack, main_router, choose_router,ass_third;
    private TextView mSettingAll;
    private InetAddress serverAddress;
    private DatagramSocket socket = null;
    private DatagramPacket pack;
    private WifiManager wifiManager;
    private byte data_wifi;
    private String wifi;
    private WifiConnect wc;
    private Thread mThread;

    /**
     * Ids of the containers that get the skin background; onResume looks each one up and gives it
     * its own SkinSettingManager.
     */
    private int[] layouts = new int[] { R.id.adddevicelayout};
    private LinearLayout[] layout;
    private SkinSettingManager mSettingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_device_layout);
        wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        wc = new WifiConnect(wifiManager);
        initView();
    }

    @Override
    protected void onResume() {
        // Skins are applied on every resume rather than once in onCreate, so a skin changed on
        // another screen shows when the user comes back. mSettingManager ends up holding only the
        // manager for the last id.
        layout = new LinearLayout[layouts.length];
        for (int i = 0; i < layouts.length; i++) {
            layout[i] = (LinearLayout) findViewById(layouts[i]);
            mSettingManager = new SkinSettingManager(this, layout[i]);
            mSettingManager.initSkins();
        }
        super.onResume();
    }

    /**
     * View控件初始化
     */
    private void initView() {
        mSettingAll = (TextView) findViewById(R.id.iv_settingall);
        mSettingAll.setOnClickListener(onClickListener);

        mBack = (ImageView) findViewById(R.id.iv_back);
        mBack.setOnClickListener(onClickListener);

        main_router = (ImageView) findViewById(R.id.scan_main_router);
        main_router.setOnClickListener(onClickListener);

        choose_router = (ImageView) findViewById(R.id.choose_router);
        choose_router.setOnClickListener(onClickListener);

    }

    /**
     * OnClickListener监听
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        // The two router images also send their clicks here but match no case, so their taps reach
        // default and do nothing.
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_settingall:
                // The new screen opens without finish(), so this one stays beneath
                // OneKeySetActivity and back returns here.
                AddDeviceActivity.this.startActivity(new Intent(
                        AddDeviceActivity.this, OneKeySetActivity.class));
                break;
            
            default:
                break;
            }
        }
    };
}
