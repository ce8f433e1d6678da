/*
 * Paged response of doctor-bean records: paging counters at the top level and a list of records,
 * each with titles, a numeric type and string amounts.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.util.List;

public class RechargeDetailedVO implements BaseResponseBean {

    public Object maxLimit;
    public Integer size;
    public Object countId;
    public Integer total;
    public Integer pages;
    public Boolean searchCount;
    public Integer current;
    public Boolean hitCount;
    public Boolean optimizeCountSql;
    public List<?> orders;
    public List<RecordsDTO> records;

    public static class RecordsDTO {
        public String noteTitle;
        public Integer type;// 4赠送问小问功能   5提问支付  6问小问奖励
        public String giftName;
        public String title;
        public String number;
        /**
         * Remaining and dealt bean amounts arrive as strings, not numbers.
         */
        public String residueDoctorBean;
        public String dealDoctorBean;
        public String payTime;
    }
}
