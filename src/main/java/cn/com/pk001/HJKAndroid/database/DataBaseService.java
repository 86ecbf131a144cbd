/*
 * Wraps DataBaseHelper with three operations on the city table: inserting a city with its
 * province, looking up a city's id by name, and listing provinces. Each call opens the writable
 * database through the helper. The lookup-miss path and the listing path close the database before
 * they return.
 */
package cn.com.pk001.HJKAndroid.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.pk001.HJKAndroid.bean.CityBean;

import java.util.ArrayList;

public class DataBaseService {
	private DataBaseHelper dataBaseHelper;

	public DataBaseService(Context context) {
		dataBaseHelper = new DataBaseHelper(context);
	}

	/**
	 * 增加方法
	 */
	public void addCityListInfo(CityBean cityBean, int pid, String pname) {
		SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
		String sql = "INSERT INTO citylist (cid, cityName,pid,privincename) values (?, ?,?,?)";
		// The bean's cid is written explicitly, so inserting the same cid twice breaks the primary
		// key and execSQL throws.
		db.execSQL(sql, new Object[] { cityBean.getCid(), cityBean.getCityname(), pid, pname });
	}

	/**
	 * 查询数据
	 */
	public int checkCityData(String cityName) {
		String sql = "select cid from citylist where cityName=?";
		SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
		// Zero doubles as the not-found result. When several rows share a name, only the first
		// row's cid is returned.
		int cityId = 0;
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(cityName) });
		if (cursor.moveToNext()) {
			cityId = cursor.getInt(cursor.getColumnIndex("cid"));
			Log.e("TAG查询城市代码","======" + cityId);
		}else{
			cursor.close();
			db.close();
		}
		return cityId;
	}

	/**
	 * 获取本地数据库的城市信息
	 * 
	 * @return
	 */
	public ArrayList<String> getCityDataFromSQLite() {
		ArrayList<String> cityList = new ArrayList<String>();
		// GROUP BY pid collapses all cities of a province into one row, so each province name is
		// listed once, taken from whichever row SQLite picks for that group.
		String sql = "SELECT pid,privincename FROM citylist GROUP BY pid";
		SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
		Log.e("TAG--CursorSTART","--------FIRST----------");
		Cursor cursor = db.rawQuery(sql, null);
		Log.e("TAG--CursorSTART","--------SECOND----------");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Log.e("TAG--CursorSTART","--------THIRD------" + cursor.getCount());
			String cityName = cursor.getString(cursor.getColumnIndex("privincename"));
			Log.e("TAG查询城市代码","======" + cityName);
			cityList.add(cityName);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		Log.e("TAG--CursorSTART","--------FOUR-----" + cityList.size());
		return cityList;
	}
}
