/*
 * Shows a web page for the city last saved under select_city in the city_info preferences. The
 * page is loaded into a JavaScript-enabled WebView each time the view is created, and the request
 * depends only on that city name.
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

public class COFragment extends Fragment {

	private WebView webView_co;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_co, null);
		SharedPreferences shared = this.getActivity().getSharedPreferences("city_info", Context.MODE_PRIVATE);   
		// With no stored city, the empty default is appended, so the page is requested with an
		// empty cityname.
		String selectCityName = shared.getString("select_city", "");
		
		webView_co = (WebView) view.findViewById(R.id.webView_co);
		webView_co.getSettings().setJavaScriptEnabled(true);
		webView_co.loadUrl("http://www.airindex.example/bxbar.jsp?cityname=" + selectCityName);

		return view;
	}

}
