/*
 * Carries a product detail response: name, main image, price, detail text and picture size, plus
 * nested lists of SKU variants, each with its own image, price, stock and spec text, and of
 * attribute name and value pairs.
 */
package com.lemon.apairofdoctors.adapter;

import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.util.List;

public class AppGoodsGetGroupIdVO implements BaseResponseBean {

    public String productName;
    public String image;
    public Double price;
    public String detailsText;
    public Integer picWidth;
    public Integer picHeight;
    public List<SkuSpecsDTO> skuSpecs;
    public List<AttributesListDTO> attributesList;

    public static class SkuSpecsDTO {

        public String image;
        public String skuId;
        public Double skuPrice;
        public Integer skuStock;
        public String skuSpecs;
    }

    public static class AttributesListDTO {

        public String goodsAttributeName;
        public String goodsAttributeValue;
    }
}
