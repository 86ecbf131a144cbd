/*
 * Loads a web page for the city saved under "select_city" in the "city_info" preferences into a
 * WebView with JavaScript enabled.
 */
package cn.com.pk001.HJKAndroid.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.com.pk001.HJKAndroid.R;

public class ZhiShuFragment extends Fragment {
	
	private WebView webView_zhishu;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_zhishu, null);
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"city_info", Context.MODE_PRIVATE);
		String select_city = preferences.getString("select_city","");
		webView_zhishu = (WebView) view.findViewById(R.id.webView_zhishu);
		webView_zhishu.getSettings().setJavaScriptEnabled(true);
		// The stored city name is appended to the query string as is, without URL encoding.
		webView_zhishu.loadUrl("http://www.envdata.example/bxbar.jsp?cityname=" + select_city);
		return view;
	}
}
