/*
 * Holds one item as public fields. number is a primitive int that defaults to 0, while the other
 * numbers are boxed and default to null.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class GoldRecordUnclaimedVO implements BaseResponseBean {

    public String id;
    public Integer type;
    public String name;
    public Integer gold;
    public int number;
    public Integer pageSize;
    public Integer pageNo;

    /**
     * setNumber has the same effect as assigning the public number field directly, and it is the
     * only method in the class.
     */
    public void setNumber(int number) {
        this.number = number;
    }

}
