/*
 * Wraps HttpURLConnection for the app's server calls and its image loads. Each public request
 * method only builds a flat name/value array and passes it to request. request sends a GET when
 * the array is null and a UTF-8 form POST otherwise, then reads the whole body. getImageHttpClient
 * takes the same connect, check-200, read and disconnect path, but decodes the body into a Bitmap.
 * The methods share only the timeout constant, so they can be called from any worker thread in any
 * order.
 */
package cn.com.pk001.HJKAndroid.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 网络工具：网络状态判断，GET/POST请求（返回响应内容，失败时为null），网络图片获取
 */
public class MyUtils_Http {
	/**
	 * The connect and each read can each wait up to 10000 ms before an exception ends the call,
	 * which then returns null.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService can give null for this service, so a missing manager and having no
		// active network both yield false.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * GET请求
	 */
	public static String requestByHttpGet(String url) {
		return request(url, null);
	}

	/**
	 * 注册：手机号和密码
	 */
	public static String requestByHttpPost(String phone, String pwd, String url) {
		// The values go in as given; request turns a null phone or password into an empty field
		// rather than failing.
		return request(url, new String[] { "phone", phone, "pwd", pwd });
	}

	/**
	 * 修改密码
	 */
	public static String requestByChangepasswordHttpPost(String userid, String oldPwd,
			String newPwd, String imei, String url) {
		return request(url, new String[] { "userid", userid, "old", oldPwd, "new", newPwd,
				"imei", imei });
	}

	/**
	 * 个人设置：头像以JPEG的Base64串上传，没有选头像时为""
	 */
	public static String requestByPersonalSettingsHttpPost(String id, Bitmap photo,
			String nickname, String sex, String birthday, String homeaddress, String imei,
			String url) {
		String photoStr = "";
		// With no photo the field is still sent, as an empty value.
		if (photo != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// JPEG at quality 80. NO_WRAP keeps the Base64 text on one line, and request later
			// URL-encodes its + / and = characters.
			photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
			photoStr = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		}
		return request(url, new String[] { "id", id, "photo", photoStr, "nickname", nickname,
				"sex", sex, "birthday", birthday, "homeaddress", homeaddress, "imei", imei });
	}

	/**
	 * 获取网络图片
	 */
	public static Bitmap getImageHttpClient(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// A non-200 answer returns null without reading the body. The finally block still
			// disconnects.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				// decodeStream gives null for bytes that are not an image, so a null result means
				// either a failed request or content that could not be decoded.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * params为null时GET，否则以表单(名,值,名,值...)POST
	 */
	private static String request(String url, String[] params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (params != null) {
				StringBuilder body = new StringBuilder();
				// Steps over name,value pairs, so params must have an even length:
				// {"a","1","b","2"} gives a=1&b=2.
				for (int i = 0; i < params.length; i += 2) {
					if (i > 0) {
						body.append('&');
					}
					// Only values are URL-encoded, so names must already be form-safe. A null
					// value becomes an empty field: {"a","x y","b",null} gives a=x+y&b=.
					body.append(params[i]).append('=').append(
							URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
				}
				// Encoding to bytes first gives the exact byte count that fixed-length streaming
				// needs, which can differ from the character count for Chinese text.
				byte[] data = body.toString().getBytes("UTF-8");
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				// Fixed-length mode streams the body without buffering it whole. It requires
				// exactly data.length bytes to be written before the response is read.
				conn.setFixedLengthStreamingMode(data.length);
				OutputStream out = conn.getOutputStream();
				out.write(data);
				out.close();
			}
			// getResponseCode sends the request if it has not gone yet. Any code but 200 gives
			// null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			in.close();
			// The bytes are collected whole and decoded once, so a multi-byte UTF-8 character
			// split across two 4096-byte reads stays intact.
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, including the early return for a non-200 code.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
