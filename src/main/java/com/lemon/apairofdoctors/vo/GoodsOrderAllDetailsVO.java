/*
 * Models an order detail response, with the order header in goodsOrder and its purchased lines in
 * orderSkuDetalis. The line list reuses the SKU type nested in GoodsOrderAllListVO, so list and
 * detail responses share one line type.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.util.List;

public class GoodsOrderAllDetailsVO implements BaseResponseBean {


   /**
    * Typed as GoodsOrderAllListVO.RecordsDTO.AppUserOrderSkusDTO rather than the nested
    * OrderSkuDetalisDTO below; both declare the same nine fields, but changing one type does not
    * change the other.
    */
   public List<GoodsOrderAllListVO.RecordsDTO.AppUserOrderSkusDTO> orderSkuDetalis;
   public GoodsOrderDTO                            goodsOrder;


   public static class OrderSkuDetalisDTO {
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

   /**
    * Monetary amounts are boxed Double, so a missing value stays null rather than 0, and couponId
    * is Object, so its runtime type depends on how the JSON parser maps it.
    */
   public static class GoodsOrderDTO {
      public String  id;
      public String  userId;
      public Double  rawPrice;
      public Double  paidMoney;
      public Double  discountMoney;
      public Object  couponId;
      public Integer payType;
      public String  payTradeNo;
      public Integer state;

      /**
       * 支付第三方交易单号
       */
      public String  payThirdTradeNo;
      /**
       * 支付时间
       */
      public String  payTime;
      /**
       * 下单时间
       */
      public String  endTime;
      /**
       * 备注
       */
      public String  remarks;
      /**
       * 姓名
       */
      public String  name;
      /**
       * 联系电话
       */
      public String  phone;
      /**
       * 省ID
       */
      public String  provinceId;
      /**
       * 省名称
       */
      public String  provinceName;
      /**
       * 市名称
       */
      public String  cityName;
      /**
       * 市ID
       */
      public String  cityId;
      /**
       * 区县ID
       */
      public String  districtId;
      /**
       * 区县名称
       */
      public String  districtName;
      /**
       * 地址
       */
      public String  address;
      /**
       * Audit and paging columns sent alongside the order; nothing in this class reads them.
       */
      public String  createBy;
      public String  createTime;
      public String  updateBy;
      public String  updateTime;
      public Integer delFlag;
      public Integer pageNo;
      public Integer pageSize;
   }
}
