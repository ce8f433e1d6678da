// Stand-in for the Baidu location SDK (a location device): one location fix with its administrative names.
package com.baidu.location;

/**
 * Holds only the fix type and place names; the SDK's BDLocation also gives latitude and longitude.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int mLocType;
    private String mProvince;
    private String mCity;
    private String mDistrict;

    public int getLocType() {
        return mLocType;
    }

    public void setLocType(int locType) {
        mLocType = locType;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    void setAddress(String province, String city, String district) {
        mProvince = province;
        mCity = city;
        mDistrict = district;
    }
}
