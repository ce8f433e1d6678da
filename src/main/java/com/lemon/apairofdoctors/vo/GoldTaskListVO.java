/*
 * Describes one task as a response bean with code, name, description, gold value and id, plus an
 * Integer isFinish whose values this class does not interpret.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class GoldTaskListVO implements BaseResponseBean {
    public String   code;
    public String   description;
    public Integer   gold;
    public String id;
    public String name;

    public Integer isFinish;
}
