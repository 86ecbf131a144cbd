/*
 * Splash screen that looks up the current city while it waits three seconds, then routes to the
 * guide on first launch or to the main screen otherwise. onCreate picks the best enabled location
 * provider and registers locationListener; each fix goes through updateWithNewLocation, which
 * reverse-geocodes it and stores the city in shared preferences and HJKApplication. A delayed
 * message triggers the navigation and finish, after which onDestroy unregisters the listener, so
 * fixes only count while the splash is up.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.base.HJKApplication;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;

import java.util.List;
import java.util.Locale;

public class WelcomeActivity extends Activity {

    private Handler handler;

    /**
     * getProvider overwrites this initial value, possibly with null.
     */
    private String provider = "北京";

    // 获得LocationManager对象
    private LocationManager locationManager;

    private SharedPreferences sharedPreferences;

    private Location location;
    private Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        // 获得LocationManager对象
        locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);

        // 设置标准
        getProvider();
        // 检查位置源是否可用
        openGPS();

        // getBestProvider with enabledOnly true yields null when no enabled provider fits, so both
        // location calls are skipped then.
        if (provider != null) {
            // 查看是否有最后的位置
            location = locationManager.getLastKnownLocation(provider);
            // 注册位置更新监听
            locationManager.requestLocationUpdates(provider, 2000, 10,
                    locationListener);
        }

        handler = new Handler();

        sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install counts as the first launch.
        final boolean isLoginFrist = sharedPreferences.getBoolean("is_first",
                true);

        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (isLoginFrist) {
                    // The flag is written before leaving, so only the first launch sees the guide;
                    // commit writes it synchronously.
                    sharedPreferences.edit().putBoolean("is_first", false)
                            .commit();
                    Intent intent = new Intent(WelcomeActivity.this,
                            GuideActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(WelcomeActivity.this,
                            MainActivity.class);
                    startActivity(intent);
                }
                // Finishing removes the splash from the back stack and leads to onDestroy, which
                // removes the location updates.
                finish();
            }
        }.sendEmptyMessageDelayed(0, 3000);

    }

    private void getProvider() {
        // 查找到服务信息
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // 高精度
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        // Fine accuracy and low power together steer getBestProvider; allowing cost lets it pick
        // providers that may use paid data.
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗

        // 从可用的位置提供器中，匹配以上标准的最佳提供器
        provider = locationManager.getBestProvider(criteria, true);
    }

    // 监视地理位置变化
    private final LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
            // Passing null only logs a failure; the last stored city is kept.
            updateWithNewLocation(null);
        }

        @Override
        public void onLocationChanged(Location location) {
            updateWithNewLocation(location);
        }
    };

    // 检查位置源是否可用
    private void openGPS() {

        // When neither GPS nor network is enabled the user gets a toast and the app city falls
        // back to a fixed default; the outcome does not change which provider is used.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Log.e("TAG--location", "位置源已设置！");
        } else {
            Toast.makeText(WelcomeActivity.this, "获取定位城市失败！",
                    Toast.LENGTH_SHORT).show();
            HJKApplication.setCity("北京");

        }
    }

    private void updateWithNewLocation(Location location) {

        if (location != null) {
            // 获取纬度
            double lat = location.getLatitude();
            // 获取经度
            double lng = location.getLongitude();
            // 拼接经纬度信息
            String latLongString = "纬度:" + lat + "/n经度:" + lng;
            Log.e("Location", lat + "-----" + lng);
            String city = getAddressbyGeoPoint(location);
            // A null city leaves both the stored preference and HJKApplication's city unchanged.
            if (city != null) {
                // 保存城市为共享数据
                ToastUtil.saveSharedPreferences(WelcomeActivity.this, "city",
                        city);

                HJKApplication.setCity(city);
            }

        } else {
            String latLongString = "无法获取地理信息";
            Log.e("LatLongString", latLongString);
        }

    }

    private String getAddressbyGeoPoint(Location location) {
        List<Address> result = null;
        try {
            if (null != location) {
                Geocoder gc = new Geocoder(WelcomeActivity.this, Locale
                        .getDefault());

                // Asks for at most one address; geocoder exceptions are caught and end up treated
                // the same as no result.
                result = gc.getFromLocation(location.getLatitude(), location
                        .getLongitude(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null location also ends here, since result stays null, and produces the failure toast.
        if (result == null || result.isEmpty()) {
            ToastUtil.showToastShortTime(this, "获取定位城市失败,请检查网络！");
            Log.e("Location", "获取定位城市失败,请检查网络！");
        } else if (result.get(0).getLocality() != null) {
            Log.e("Location--result",
                    result.get(0).getLocality() + result.size());
            // Only the first address is used, and every occurrence of the city suffix character is
            // removed from its locality name.
            return result.get(0).getLocality().replaceAll("市", "");
        }
        // Reached on failure and also when the first address has no locality, which returns null
        // without a toast.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(locationListener);
    }

}
