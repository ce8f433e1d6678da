/*
 * Holds one page of goods. The paging counters (total, size, current, pages) and flags sit at the
 * top, and the items sit in records as RecordsDTO entries. countId and maxLimit are typed Object,
 * so any value type is kept.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.util.List;

public class AppGoodsListGoodsVO implements BaseResponseBean {

    public Integer total;
    public Integer size;
    public Integer current;
    public Boolean optimizeCountSql;
    public Boolean hitCount;
    public Boolean searchCount;
    public Object countId;
    public Object maxLimit;
    public Integer pages;
    public List<RecordsDTO> records;
    public List<?> orders;

    /**
     * One goods item: id, productName, a Double price, an image string and two width/height pairs
     * of Integers.
     */
    public static class RecordsDTO {

        public String id;
        public String productName;
        public Double price;
        public Integer widthImg;
        public Integer heightImg;
        public String image;
        public Integer picWidth;
        public Integer picHeight;
    }
}
