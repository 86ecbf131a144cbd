/*
 * Loads the page for the city stored under select_city in city_info into a WebView on every view
 * creation. JavaScript is switched on first so that page scripts run, and the request depends only
 * on the city name.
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

public class SO2Fragment extends Fragment {

	private WebView webView_so2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_so2, null);
		SharedPreferences shared = this.getActivity().getSharedPreferences("city_info", Context.MODE_PRIVATE);     
		// When no city is stored, the empty default is used and cityname is sent blank.
		String selectCityName = shared.getString("select_city", "");

		webView_so2 = (WebView) view.findViewById(R.id.webView_so2);
		webView_so2.getSettings().setJavaScriptEnabled(true);
		webView_so2.loadUrl("http://www.airindex.example/bxbar.jsp?cityname="
				+ selectCityName);

		return view;
	}

}
