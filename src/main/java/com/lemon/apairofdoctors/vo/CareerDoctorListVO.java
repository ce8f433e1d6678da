/*
 * Pairs an id with a name, both read-only Strings that stay null unless set from outside the
 * class.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class CareerDoctorListVO implements BaseResponseBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
