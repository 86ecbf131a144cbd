/*
 * Parses ranking responses into RankingsBean lists. Each public method only chooses which JSON
 * field fills the value column, and getList does the shared work. Outdoor parsers put the named
 * pollutant field in the fourth slot and pass empty strings for the last two. The indoor parser
 * reads score, machineid and TEMP instead.
 */
package cn.com.pk001.HJKAndroid.info;

import cn.com.pk001.HJKAndroid.bean.RankingsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将排名查询返回的JSON串聚合到RankingsBean
 * 室外（OutdoorAQIServlet）：{result, list:[{ranking, towns, city, <指标>}]}，每个指标一个解析方法；
 * 室内（IndoorAQIServlet）：{result, list:[{ranking, towns, city, score, machineid, TEMP}]}
 */
public class RankingsInfo {
	/** 空气质量指数 0101 */
	public static List<RankingsBean> getStringByJson(String str) {
		return getList(str, "aqi");
	}

	/** PM2.5 0114 */
	public static List<RankingsBean> getStringByJson1(String str) {
		return getList(str, "pm2_5");
	}

	/** PM10 0106 */
	public static List<RankingsBean> getStringByJson2(String str) {
		return getList(str, "pm10");
	}

	/** 臭氧 0110 */
	public static List<RankingsBean> getStringByJson3(String str) {
		return getList(str, "o3");
	}

	/** 二氧化硫 0102 */
	public static List<RankingsBean> getStringByJson4(String str) {
		return getList(str, "so2");
	}

	/** 二氧化氮 0104 */
	public static List<RankingsBean> getStringByJson5(String str) {
		return getList(str, "no2");
	}

	/** 一氧化碳 0108 */
	public static List<RankingsBean> getStringByJson6(String str) {
		return getList(str, "co");
	}

	/** 室内各指标 */
	public static List<RankingsBean> getStringByIndooorJson(String str) {
		return getList(str, null);
	}

	/**
	 * key为室外指标的数值名，为null时按室内排名解析
	 */
	private static List<RankingsBean> getList(String str, String key) {
		List<RankingsBean> list = new ArrayList<RankingsBean>();
		try {
			JSONObject object = new JSONObject(str);
			// A result other than "0" gives an empty list. A JSONException, such as one item
			// missing a field, ends parsing and returns the items read before it.
			if (!"0".equals(object.getString("result"))) {
				return list;
			}
			JSONArray array = object.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				if (key == null) {
					list.add(new RankingsBean(item.getString("ranking"), item.getString("towns"), item.getString("city"),
							item.getString("score"), item.getString("machineid"), item.getString("TEMP")));
				} else {
					// With key "pm10", an item {"ranking":"1","towns":"A","city":"B","pm10":"45"}
					// becomes RankingsBean("1","A","B","45","","").
					list.add(new RankingsBean(item.getString("ranking"), item.getString("towns"), item.getString("city"),
							item.getString(key), "", ""));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
