/*
 * Pairs a professionId with a list of CareerDoctorListVO entries.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.util.List;

public class CareerDoctorVO implements BaseResponseBean {
    public String professionId;
    public List<CareerDoctorListVO> list;
}
