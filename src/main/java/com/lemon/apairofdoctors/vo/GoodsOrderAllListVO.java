/*
 * Holds one page of orders in a paging envelope, where records carries the rows and total, size,
 * current and pages describe the page. Each record pairs a small order summary (id, state, paid
 * amount) with the list of SKU lines bought in it. That SKU line type is also used by
 * GoodsOrderAllDetailsVO.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.util.List;

public class GoodsOrderAllListVO implements BaseResponseBean {

    /**
     * Each entry is one order, and its appUserOrderSkus may hold several lines for that order.
     */
    public List<RecordsDTO> records;
    public Integer          total;
    public Integer          size;
    public Integer          current;
    /**
     * orders is an untyped list and countId and maxLimit are Object, so their contents are left to
     * the JSON parser.
     */
    public List<?>          orders;
    public Boolean          optimizeCountSql;
    public Boolean          searchCount;
    public Integer          pages;
    public Object           countId;
    public Object           maxLimit;
    public Boolean          hitCount;

    public static class RecordsDTO {

        public AppUserOrderDTO                 appUserOrder;
        public List<AppUserOrderSkusDTO> appUserOrderSkus;

        public static class AppUserOrderDTO {
            public String                       orderId;
            public Integer                      state;
            public Double                       paidMoney;
        }

        public static class AppUserOrderSkusDTO {

            public String  id;
            public String  skuId;
            public String  goodsId;
            public String  productName;
            public String  image;
            public String  skuSpecs;
            public Double  paySkuPrice;
            public Integer buyCount;
            public Integer state;
        }
    }
}
