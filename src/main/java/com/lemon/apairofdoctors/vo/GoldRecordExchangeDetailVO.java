/*
 * Holds one page of records: the counters total, size, current and pages, two Boolean flags, two
 * Object fields, a records list of RecordsDTO entries and an untyped orders list.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.util.List;

public class GoldRecordExchangeDetailVO implements BaseResponseBean {

    public Integer total;
    public Integer size;
    public Integer current;
    public Boolean optimizeCountSql;
    public Boolean searchCount;
    public Object countId;
    public Object maxLimit;
    public Integer pages;
    public List<RecordsDTO> records;
    /**
     * orders is a List<?>, so its elements can be read only as Object, and nothing except null can
     * be added.
     */
    public List<?> orders;

    /**
     * RecordsDTO is a static nested class of public fields. state and type are boxed Integers that
     * are null when unset.
     */
    public static class RecordsDTO {

        public String title;
        public String expressage;
        public String createTime;
        public String address;
        public String number;
        public String phone;
        public String userName;
        public Integer state;
        public Integer type;
    }
}
