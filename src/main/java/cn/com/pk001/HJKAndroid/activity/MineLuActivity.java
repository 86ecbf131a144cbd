/*
 * Sends the connected router's SSID and a typed password to devices over UDP and lists every
 * device that answers. Clicking the configure button disables it, clears the list and starts
 * ConfigRunnable on a new thread. That thread sends one datagram to the Wi-Fi gateway, posts each
 * reply to the handler as FOUND, and posts DONE at the end. The handler runs on the main thread
 * and owns the devices list and the adapter, so replies reach the UI only through messages.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import cn.com.pk001.HJKAndroid.R;

/**
 * 一键配置：把当前路由器的ssid和密码发给设备，列出回应的设备
 */
public class MineLuActivity extends Activity implements View.OnClickListener {
	private ImageView image_luyou_back;
	private TextView text_ssid;
	private EditText text_psw;
	private Button btn_conf;
	private TextView text_total;
	private ListView listView1;
	private WifiManager wifiManager;
	private String ssid;
	/**
	 * This list is only changed on the main thread, by the click handler and the message handler,
	 * because the adapter reads from it.
	 */
	private List<String> devices = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	// 设备接收配置的端口
	private static final int PORT = 6006;
	private static final int FOUND = 1;
	private static final int DONE = 2;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FOUND:
				devices.add((String) msg.obj);
				adapter.notifyDataSetChanged();
				text_total.setText("已配置设备：" + devices.size() + "台");
				break;
			case DONE:
				btn_conf.setEnabled(true);
				if (devices.size() == 0) {
					text_total.setText("已配置设备：0台");
					Toast.makeText(MineLuActivity.this, "未发现设备，请确认设备已通电",
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_minelu);
		image_luyou_back = (ImageView) findViewById(R.id.image_luyou_back);
		image_luyou_back.setOnClickListener(this);
		text_ssid = (TextView) findViewById(R.id.text_ssid);
		text_psw = (EditText) findViewById(R.id.text_psw);
		btn_conf = (Button) findViewById(R.id.btn_conf);
		btn_conf.setOnClickListener(this);
		text_total = (TextView) findViewById(R.id.text_total);
		listView1 = (ListView) findViewById(R.id.listView1);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, devices);
		listView1.setAdapter(adapter);
		// 当前连接的路由器
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// getSSID can return the name wrapped in double quotes, so the quotes are removed: "home"
		// becomes home. The SSID is read only once, here, so a later network change is not picked
		// up.
		ssid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
		text_ssid.setText("当前路由器：" + ssid);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_luyou_back:
			finish();
			break;
		case R.id.btn_conf:
			String pwd = text_psw.getText().toString().trim();
			if (pwd.equals("")) {
				Toast.makeText(this, "请输入路由器密码", Toast.LENGTH_SHORT).show();
				break;
			}
			// The button stays disabled until DONE arrives, so only one configuration thread runs
			// at a time.
			btn_conf.setEnabled(false);
			devices.clear();
			adapter.notifyDataSetChanged();
			text_total.setText("配置中···");
			new Thread(new ConfigRunnable(pwd)).start();
			break;
		}
	}

	/**
	 * 以"ssid长度;ssid;密码长度;密码;"发给网关上的设备，收集设备的回应直到5秒无回应
	 */
	class ConfigRunnable implements Runnable {
		private String pwd;

		ConfigRunnable(String pwd) {
			this.pwd = pwd;
		}

		@Override
		public void run() {
			DatagramSocket sock = null;
			try {
				sock = new DatagramSocket();
				// Each receive waits at most 5000 ms. The first wait with no reply ends the loop
				// through SocketTimeoutException.
				sock.setSoTimeout(5000);
				// DhcpInfo.gateway holds the address as an int with the first octet in the low
				// byte, and long2ip turns it into dotted form.
				InetAddress gateway = InetAddress.getByName(long2ip(wifiManager.getDhcpInfo().gateway));
				// The lengths are character counts, which equal byte counts for ASCII text. For
				// example, SSID home and password abc123 give 4;home;6;abc123;.
				byte[] msg = (ssid.length() + ";" + ssid + ";" + pwd.length() + ";" + pwd + ";").getBytes();
				sock.send(new DatagramPacket(msg, msg.length, gateway, PORT));
				while (true) {
					// A reply longer than the 1024-byte buffer is cut to the buffer size.
					byte[] buf = new byte[1024];
					DatagramPacket packet = new DatagramPacket(buf, buf.length);
					sock.receive(packet);
					// Each list entry is the sender's IP text, then two spaces, then the reply
					// payload decoded with the default charset.
					handler.obtainMessage(FOUND, packet.getAddress().getHostAddress() + "  "
							+ new String(buf, 0, packet.getLength())).sendToTarget();
				}
			} catch (SocketTimeoutException e) {
				// 没有更多回应
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (sock != null) {
					sock.close();
				}
				// DONE is sent in finally, so the button is re-enabled even when creating the
				// socket, resolving the gateway or sending fails.
				handler.sendEmptyMessage(DONE);
			}
		}
	}

	// 将整型IP地址转换为点分十进制字符串
	String long2ip(long ip) {
		// The low byte comes first. For example, 0x04030201 gives 1.2.3.4.
		return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "."
				+ ((ip >> 24) & 0xff);
	}
}
