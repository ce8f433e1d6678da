/*
 * Location helpers built on LocationManager, Geocoder and the secure settings. getLastLocation
 * picks the most accurate cached fix among enabled providers, and getAddress can reverse-geocode
 * that fix into at most one address. isAddress and isLocServiceEnable both report whether the GPS
 * or network provider is enabled, while isLocationEnabled reads the system location switch. None
 * of these methods asks for a new fix; they read only cached state and settings.
 */
package com.lemon.apairofdoctors.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.lemon.apairofdoctors.MyApplication;

import io.reactivex.Scheduler;

import java.util.List;
import java.util.Locale;

public class AddressUtils {
    private static Scheduler single;
    //获取定位信息
    public static Location getLastLocation() {
        LocationManager mLocationManager = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers. With none enabled, the loop does not
        // run and null is returned.
        List<String> providers = mLocationManager.getProviders(true);

        Location bestLocation = null;
        for (String provider : providers) {
            // The permission check is the same for every provider. If neither fine nor coarse
            // location is granted, every provider is skipped and the result is null.
            if (ActivityCompat.checkSelfPermission(MyApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(MyApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //没有权限时不做处理
                continue;
            }
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // Accuracy is a radius in metres, so smaller is better. For example, a 20 m network
            // fix replaces a 50 m GPS fix found earlier.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation != null) {
            LogUtil.getInstance().e(bestLocation.getLatitude() + "纬度---------" + bestLocation.getLongitude() + "经度");
        }else {
            LogUtil.getInstance().e("纬度---------经度");
        }
        return bestLocation;
    }

    //判断定位服务是否打开
    public static boolean isAddress(Context mThis) {
        LocationManager locationManager = (LocationManager) mThis.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isGpsProvider || isNetworkProvider) {
            return true;
        }
        return false;
    }

    public static List<Address> getAddress(Location bestLocation) {
        List<Address> result = null;
        try {
            if (bestLocation != null) {
                Geocoder gc = new Geocoder(MyApplication.getInstance(), Locale.getDefault());
                // Asks for at most one result. The method returns null for a null location or when
                // the Geocoder throws, and an empty list when nothing matches.
                result = gc.getFromLocation(bestLocation.getLatitude(), bestLocation.getLongitude(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    //判断开关是否打开
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        // From KitKat on, the LOCATION_MODE setting is read, and a missing setting counts as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            // Any mode other than off counts as enabled, whether sensors only, battery saving or
            // high accuracy.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            // Before KitKat, location counts as on when the allowed-providers setting is
            // non-empty.
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}
