/*
 * Lets the user register a main unit and up to two displayed secondary units, pick a router, and
 * send the router's credentials to the main unit. Each scan or router choice starts another
 * activity, and onActivityResult sorts the answers by request code. A main-unit scan is saved to
 * the "zhuji" preferences and uploaded as JSON over HTTP. Secondary scans build up in
 * fujiStringBuffer. Sending needs a router to have been chosen; it reads the DHCP gateway and
 * sends one UDP datagram to it from a background thread.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zxing.activity.CaptureActivity;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in fields filled by initView and onActivityResult, then read by the click handlers
 * and by SendMessage.
 */
public class MyFamilyActivity extends Activity {
	private static final String TAG = "MyFamilyActivity";


	private SkinSettingManager mSettingManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_family);
		// The same WifiManager is shared with WifiConnect, which the connect_zhuji button uses.
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		wc = new WifiConnect(wifiManager);
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		/*注册扫描主机按钮*/
		scan_main_router = (ImageView) findViewById(R.id.scan_main_router);
		scan_main_router.setOnClickListener(onClickListener);
		
		//注册返回按钮		
		mBack = (ImageView) findViewById(R.id.iv_back);
		mBack.setOnClickListener(onClickListener);
		
		//注册下一步按钮
		mNext = (ImageView) findViewById(R.id.iv_next);
		mNext.setOnClickListener(onClickListener);
		
		//注册选择路由器按钮
		choose_router = (ImageView) findViewById(R.id.choose_router);
		choose_router.setOnClickListener(onClickListener);
		
		
		//注册扫描附机按钮
		scan_minor_master = (ImageView) findViewById(R.id.scan_minor_master);
		scan_minor_master.setOnClickListener(onClickListener);
		
		
		
		
		zhuji_myfamily=(ImageView)findViewById(R.id.zhuji_myfamily);
		zhutip1=(TextView) findViewById(R.id.zhutip1);
		
		fuji1_img=(ImageView)findViewById(R.id.fuji1_myfamily);
		fuji2_img=(ImageView)findViewById(R.id.fuji2_myfamily);
		
		futip1=(TextView) findViewById(R.id.futip1);
		futip2=(TextView) findViewById(R.id.futip2);
		
		
		connect_zhuji=(ImageView)findViewById(R.id.connect_zhuji);
		connect_zhuji.setOnClickListener(onClickListener);
		
		
		
		send_to_zhuji=(ImageView)findViewById(R.id.send_to_zhuji);
		send_to_zhuji.setOnClickListener(onClickListener);
		
	
		
		// Reads the user id and imei that parseToJson sends with each main-unit upload; a missing
		// key gives an empty string.
		SharedPreferences sharedPreferences = getSharedPreferences("test",Context.MODE_PRIVATE);  
		userid= sharedPreferences.getString("id", "");
		sssionid= sharedPreferences.getString("sssionid", "");
		imei= sharedPreferences.getString("imei", "");
		
		
		
		
	}
	
	/**
	 * One listener serves every button and picks the action from the view id.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_back:
			finish();
			
				break;
				case R.id.iv_next:
				startActivity(new Intent(MyFamilyActivity.this, DecorateRoomActivity.class));
				
			 break;
			 case R.id.scan_main_router://主机扫描
					scanMainManc();
			break;
			case R.id.scan_minor_master://附机扫描	
					scanMinorManc();
			break;
			case R.id.choose_router://选择路由器按钮
				chooseRouter();
			break;
			case R.id.connect_zhuji://连接主机按钮
		 		// Uses the SSID and password from the last main-unit scan, with WPA as the cipher
		 		// type.
		 		wc.Connect(zhujissid, zhujipwd, WifiConnect.WifiCipherType.WIFICIPHER_WPA);
			break;
			case R.id.send_to_zhuji://发送信息给主机
				// Does nothing until the router choice has set routerssid, so SendMessage always
				// has router credentials to format.
				if (routerssid == null) break;
				///获取wifi管理服务   
				wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);     
		        ///获取DHCP信息   
		        DhcpInfo di = wifiManager.getDhcpInfo();    
		        ///获取网关IP地址   
		        long getewayIpL = di.gateway;    
		        ///获取出来的网关和子网掩码IP地址是整型,须要转化   
		        getwayIpS = long2ip(getewayIpL);   
		        /*获取子网掩码地址*/
		        long netmaskIpL = di.netmask; 
		        // The gateway string set here is the UDP target that SendMessage later resolves.
		        netmaskIpS= long2ip(netmaskIpL);
		        
		        Log.d(TAG,"网关地址:"+getwayIpS);
		        Log.d(TAG,"子网掩码地址:"+netmaskIpS);
				
				Toast.makeText(MyFamilyActivity.this, "发送中···", Toast.LENGTH_LONG).show();
				// The send runs off the UI thread because it does socket I/O.
				new Thread(new Runnable() { public void run() { SendMessage(); } }).start();
				// The button is disabled once the send is queued, so a second tap cannot start
				// another send.
				send_to_zhuji.setEnabled(false);
				break;
			default:
				break;
			}
			
		}
	};

	///将整型IP地址转换为点分十进制字符串 
	  String long2ip(long ip) {  
	        StringBuffer sb = new StringBuffer();  
	        sb.append(String.valueOf((int) (ip & 0xff)));  
	        sb.append('.');  
	        sb.append(String.valueOf((int) ((ip >> 8) & 0xff)));  
	        sb.append('.');  
	        sb.append(String.valueOf((int) ((ip >> 16) & 0xff)));  
	        sb.append('.');  
	        sb.append(String.valueOf((int) ((ip >> 24) & 0xff)));  
	        return sb.toString();  
	    } 

	/**
	 * 上传信息的json格式转换
	 * @param userid
	 * @param machineid
	 * @param machinetype
	 * @param imei
	 * @return
	 * @throws JSONException
	 */
	protected String parseToJson(String userid,String machineid,String machinetype,String imei) throws JSONException {
		// The key is spelled "usrid" rather than "userid"; the receiving side reads these exact
		// key names.
		JSONObject object = new JSONObject();
		object.put("usrid", userid);
		object.put("machineid", machineid);
		object.put("machinetype", machinetype);
		object.put("imei", imei);
		String jsonresult = object.toString();
		Log.d("MyFamilyActivity     jsonresult", jsonresult);
		return jsonresult;
	}

	/**
	 * 上传数据 xUtils
	 * @param parameterData
	 */
	public void getList(String parameterData) {
		RequestParams params = new RequestParams();
		String url = "http://api.vendor.example/environmental/UpdUserMachineServlet";
		// The JSON text goes as a query-string parameter named "data" even though the request is a
		// POST.
		params.addQueryStringParameter("data", parameterData);
		Log.d("MyFamilyActivity+++++params", params.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("上传成功", responseInfo.result);
				Toast.makeText(MyFamilyActivity.this, "主机信息保存完成", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("上传失败", error+msg);
				Toast.makeText(MyFamilyActivity.this, "主机信息保存失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * 主机扫描
	 */
	private void scanMainManc() {
		/* 启动扫描的二维码界面 */
		Intent intent = new Intent(this, CaptureActivity.class);
		// ANSWER marks the result as a main-unit QR scan when it comes back in onActivityResult.
		startActivityForResult(intent, ANSWER);

	}
	
	private void scanMinorManc() {
		/* 启动扫描的二维码界面 */
		Intent intent = new Intent(this, CaptureActivity.class);
		// It opens the same capture screen as the main-unit scan; only the MinorMac request code
		// tells the two results apart.
		startActivityForResult(intent, MinorMac);

	}

	private void chooseRouter() {
		/* 启动选择路由器界面 */
		Intent intent = new Intent(this, ChooseRouterActivity.class);
		// REQUSET routes the answer to the router branch, which expects an "ssid;password" string
		// under the "search" extra.
		startActivityForResult(intent, REQUSET);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		/*扫一扫的的返回数据*/
		if (resultCode == RESULT_OK&&requestCode==ANSWER) {
			// 扫一扫装备的ssid和密码
			wifiresult = data.getExtras().getString("result");
			// 分割主机的ssid和密码
			String[] zhuji = wifiresult.split(";");
			// A scan without a ";" separator is dropped before anything is saved or uploaded.
			if (zhuji.length < 2) return;
			zhujissid=zhuji[0];
			zhujipwd=zhuji[1];
			// The "ssid" and "pwd" keys keep the main unit's credentials after this activity is
			// closed.
			SharedPreferences myFamilySharedPreferences = getSharedPreferences("zhuji",Context.MODE_PRIVATE);
			// 实例化SharedPreferences.Editor对象
			SharedPreferences.Editor editor = myFamilySharedPreferences.edit();
			// 用putString的方法保存数据
			editor.putString("ssid", zhuji[0]);
			editor.putString("pwd", zhuji[1]);
			// 提交当前数据
			editor.commit();
			
			/*主机图标和信息*/
			zhuji_myfamily.setVisibility(View.VISIBLE);
			zhutip1.setVisibility(View.VISIBLE);
			
			// 往服务器添加主机信息
			try {
				// "0001" is passed as the machinetype for the main unit.
				String register =parseToJson(userid, zhujissid, "0001", imei);
				getList(register);
				Log.d("", "执行上传ssid方法");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		}
		
		/*
		 *  添加附机的二维码返回数据
		 */
		if (resultCode == RESULT_OK&&requestCode==MinorMac) {
			Bundle mbundle = data.getExtras();
			StringBuffer sb = new StringBuffer(mbundle.getString("result"));
			// Each scan adds its result plus ";", so two scans X and Y give "X;Y;". The buffer
			// only grows.
			fujiStringBuffer.append(sb);
			fujiStringBuffer.append(";");
			
			// The first secondary scan shows slot 1 and every later scan shows slot 2. A third
			// scan still adds to the buffer but shows no new icon.
			if (fuji1_img.getVisibility()!= View.VISIBLE) {
				fuji1_img.setVisibility(View.VISIBLE);
				futip1.setVisibility(View.VISIBLE);
			}else if (fuji1_img.getVisibility() == View.VISIBLE) {
				fuji2_img.setVisibility(View.VISIBLE);
				futip2.setVisibility(View.VISIBLE);
			}
		
		}
		
		
		/*选择路由器的返回数据*/
		if (resultCode == RESULT_OK&&requestCode==REQUSET) {
			
			Bundle bundle = data.getExtras();
			bundle.getString("search");
			// 获取wifi热点的名称和密码
			String wifiresult = bundle.getString("search");
			//分割路由器的ssid和密码
			String[] router = wifiresult.split(";");
			// The first field is the SSID and the second the password, the same layout as the
			// main-unit QR text.
			routerssid=router[0];
			routerpwd=router[1];
			Log.d("路由器ssid",routerssid);
		
			
	
		}
	}
	/**
	 * Any exception is printed and swallowed, so the UI gets no sign that sending failed.
	 */
	private void SendMessage() {
		
		
		try {
            // prepare
            final DatagramSocket sock = new DatagramSocket(6006);
            final InetAddress serverAddress = InetAddress.getByName(getwayIpS);
            // open and send data packet
            String msg = routerssid.length()+";"+routerssid+";"+routerpwd.length()+";"+routerpwd+";"+fujiStringBuffer.toString();
            byte[] byteMsg = msg.getBytes();

            DatagramPacket packet = new DatagramPacket(byteMsg, byteMsg.length, serverAddress, 6006);
            sock.send(packet);
            sock.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
		
	}



	private ImageView  mBack,choose_router,scan_minor_master, mNext,scan_main_router,connect_zhuji,send_to_zhuji;
	private ImageView zhuji_myfamily,fuji1_img,fuji2_img;
	private TextView zhutip1,futip1,futip2;
	/**
	 * Request codes for startActivityForResult: 1 for the router choice, 2 for the main-unit scan,
	 * 3 for a secondary scan.
	 */
	private final int REQUSET = 1;
	private final int ANSWER = 2;
	private final int MinorMac = 3;
	private LinearLayout[] layout;
	private Thread mThread;
	private int[] layouts={R.id.myfamilylayout};
	private WifiConnect wc;
	private WifiManager wifiManager;
	private String wifiresult;
	private String zhujissid;//主机ssid
	private String zhujipwd;
	private String userid,sssionid,imei;

	/**
	 * Set only by the router result, and read by both the send guard and SendMessage.
	 */
	private String routerssid;
	private String routerpwd;
	/*网关和子网掩码地址*/
	private String getwayIpS;
	private String netmaskIpS;
	/*udp客户端*/
	private DatagramSocket socket = null;
	private DatagramPacket pack ;
	private String receString;
	private InetAddress serverAddress = null;
	
	/**
	 * Holds every secondary-unit scan result, each ending in ";", and is sent as the tail of the
	 * UDP message.
	 */
	private StringBuffer fujiStringBuffer = new StringBuffer();
	
	
}
