/*
 * Holds one answer's id, author name, phoneUrl, doctor title and content as read-only Strings, and
 * implements Serializable so an instance can be placed where Java serialization is required.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.io.Serializable;

public class IDoAnsweredVO implements BaseResponseBean, Serializable {
    private String id;
    private String name;
    private String phoneUrl;
    private String doctorTitle;
    private String content;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneUrl() {
        return phoneUrl;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getContent() {
        return content;
    }
}
