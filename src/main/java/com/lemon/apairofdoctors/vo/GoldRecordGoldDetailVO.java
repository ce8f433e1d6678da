/*
 * Holds one row as public fields: a title, a createTime string and three boxed Integers, type,
 * dealGold and residueGold, each null when unset.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class GoldRecordGoldDetailVO implements BaseResponseBean {

    public String title;
    public Integer type;
    public Integer dealGold;
    public Integer residueGold;
    public String createTime;

}
