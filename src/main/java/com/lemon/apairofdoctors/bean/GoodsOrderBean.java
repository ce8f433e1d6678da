package com.lemon.apairofdoctors.bean;

/**
 * 商品详情订单
 */
public class GoodsOrderBean {

    /**商品id*/
    public String goodsId;
    /**购买数量*/
    public String buyCount;
    /**规格id*/
    public String skuId;
    /**规格名称*/
    public String skuSpecs;
    /**规格价格*/
    public String skuPrice;
}
