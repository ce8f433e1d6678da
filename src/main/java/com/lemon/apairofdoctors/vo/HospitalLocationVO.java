/*
 * Holds the province, city and district ids of a location as read-only Strings, each null unless
 * filled from outside the class.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class HospitalLocationVO implements BaseResponseBean {
    private String provinceId;
    private String cityId;
    private String districtId;

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDistrictId() {
        return districtId;
    }
}
