/*
 * Response body describing one sickness: its id and name, the office and sub-office it belongs to,
 * and a summary and an intro text, each exposed only through a getter.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class SicknessDetailsSearchVO implements BaseResponseBean {
    private String id;
    private String name;
    private String officeName;
    private String subOfficeName;
    private String summary;
    private String intro;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getSubOfficeName() {
        return subOfficeName;
    }

    public String getSummary() {
        return summary;
    }

    public String getIntro() {
        return intro;
    }
}
