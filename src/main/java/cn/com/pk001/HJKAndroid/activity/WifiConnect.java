/*
 * Joins a WPA-protected network. It turns Wi-Fi on if needed, adds a WPA-PSK configuration with
 * the quoted SSID and passphrase, and enables that network while disabling the others. Connect
 * returns whether the add and the enable both succeeded, not whether the link is already up.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * 连接指定的wifi热点（主机、副机）
 */
public class WifiConnect {

	// 加密方式：设备的热点都用WPA
	public enum WifiCipherType {
		WIFICIPHER_WPA
	}

	private WifiManager wifiManager;

	public WifiConnect(WifiManager wifiManager) {
		this.wifiManager = wifiManager;
	}

	/**
	 * 加入ssid指定的网络，返回是否连接成功
	 */
	public boolean Connect(String SSID, String Password, WifiCipherType Type) {
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
		WifiConfiguration config = new WifiConfiguration();
		// SSID and passphrase are wrapped in double quotes, which is the form WifiConfiguration
		// expects for plain-text values.
		config.SSID = "\"" + SSID + "\"";
		// WIFICIPHER_WPA：WPA/WPA2密码
		config.preSharedKey = "\"" + Password + "\"";
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		int netID = wifiManager.addNetwork(config);
		// addNetwork returns -1 when it rejects the configuration.
		if (netID == -1) {
			return false;
		}
		return wifiManager.enableNetwork(netID, true);
	}
}
