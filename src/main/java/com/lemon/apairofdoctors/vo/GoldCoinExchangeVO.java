/*
 * Holds one item as public fields, and every number is boxed. gold, grant and surplus are null
 * when unset, and picWidth and picHeight are Doubles.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class GoldCoinExchangeVO implements BaseResponseBean {

    public String id;
    public String name;
    public String img;
    public Integer gold;
    public Double picWidth;
    public Double picHeight;
    public Integer grant;
    public Integer surplus;

}
