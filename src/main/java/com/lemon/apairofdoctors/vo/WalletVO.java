/*
 * Response body with the wallet's doctor-bean count and balance, both boxed Doubles that can be
 * null.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class WalletVO implements BaseResponseBean {
    private Double doctorBean;
    private Double balance;

    public Double getDoctorBean() {
        return doctorBean;
    }

    public Double getBalance() {
        return balance;
    }
}
