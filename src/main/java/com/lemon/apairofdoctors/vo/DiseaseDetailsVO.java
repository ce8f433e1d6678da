/*
 * Holds a detail record of read-only text fields: name, office and sub-office names, hypy, and
 * sections such as summary, intro, treat, clinical features, pathogenesis, diagnose, examine and
 * prevent. No setter or constructor assigns them, so each stays null until filled from outside the
 * class, and a caller displaying them should handle null.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class DiseaseDetailsVO implements BaseResponseBean {
    private String name;
    private String officeName;
    private String subOfficeName;
    private String hypy;
    private String summary;
    private String intro;
    private String treat;
    private String clinicalFeature;
    private String pathogenesis;
    private String diagnose;
    private String examine;
    private String prevent;

    public String getName() {
        return name;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getSubOfficeName() {
        return subOfficeName;
    }

    public String getHypy() {
        return hypy;
    }

    public String getSummary() {
        return summary;
    }

    public String getIntro() {
        return intro;
    }

    public String getTreat() {
        return treat;
    }

    public String getClinicalFeature() {
        return clinicalFeature;
    }

    public String getPathogenesis() {
        return pathogenesis;
    }

    public String getDiagnose() {
        return diagnose;
    }

    public String getExamine() {
        return examine;
    }

    public String getPrevent() {
        return prevent;
    }
}
