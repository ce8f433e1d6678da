/*
 * One hospital-type option: an int id and a name, both read-only, plus a boolean type flag with a
 * setter so the option can be toggled in place.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class PopHospitalTypeVO implements BaseResponseBean {
    private boolean type;
    private String name;
    private int id;

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
