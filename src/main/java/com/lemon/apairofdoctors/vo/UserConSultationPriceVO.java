/*
 * Response with consultation and video prices, both strings; the doc comment shows sample values
 * of 0.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class UserConSultationPriceVO implements BaseResponseBean {

    /**
     * consultationPrice : 0
     * videoPrice : 0
     */

    public String consultationPrice;
    public String videoPrice;
}
