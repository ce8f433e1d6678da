/*
 * Pairs an id with a disease info id, exposing both through getters and setters.
 */
package com.lemon.apairofdoctors.bean;

public class DescribeBean {
    String id;
    String diseaseInfoId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDiseaseInfoId() {
        return diseaseInfoId;
    }

    public void setDiseaseInfoId(String diseaseInfoId) {
        this.diseaseInfoId = diseaseInfoId;
    }

    /**
     * Both values are set here, and the setters can replace them later.
     */
    public DescribeBean(String id, String diseaseInfoId) {
        this.id = id;
        this.diseaseInfoId = diseaseInfoId;
    }
}
