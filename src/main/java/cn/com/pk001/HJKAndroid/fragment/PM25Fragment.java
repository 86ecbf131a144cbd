/*
 * Shows, in a JavaScript-enabled WebView, the page for the city stored under select_city in
 * city_info, re-read on every view creation. The URL is built from the city name alone, matching
 * the other tabs that use it.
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

public class PM25Fragment extends Fragment {

	private WebView webView_pm25;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_pm25, null);
		SharedPreferences shared = this.getActivity().getSharedPreferences("city_info", Context.MODE_PRIVATE);     
		// Without a stored city, the request goes out with an empty cityname.
		String selectCityName = shared.getString("select_city", "");

		webView_pm25 = (WebView) view.findViewById(R.id.webView_pm25);
		webView_pm25.getSettings().setJavaScriptEnabled(true);
		webView_pm25.loadUrl("http://www.airindex.example/bxbar.jsp?cityname="
				+ selectCityName);

		return view;
	}

}
