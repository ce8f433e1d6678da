/*
 * Holds a doctor's title, hospital, phone, three-level district ids, forte and synopsis.
 */
package com.lemon.apairofdoctors.bean;

/**
 * 医生资质
 */
public class DoctirQualificationBean {

    public String professionTitleName;
    public String professionTitleId;
    public String hospitalName;
    public String phone;
    /**
     * The district ids are primitive ints, so an unset level reads as 0.
     */
    public int   districtOne;
    public int  districtTwo;
    public int districtThree;
    /*地址信息*/
    public String distric;
    /**
     * 擅长
     */
    public String forte;
    /**
     * 简介
     */
    public String synopsis;

}
