/*
 * Holds a barcode lookup result. An outer envelope carries the result id, an Integer code, error
 * text and a fee count, and the goods details sit in showapi_res_body.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.util.List;

public class DrugDetailsSearchBarcodeVO implements BaseResponseBean {

    public String showapi_res_id;
    /**
     * Boxed Integer, so a missing code reads as null, and unboxing it without a check throws.
     */
    public Integer showapi_res_code;
    public String showapi_res_error;
    public ShowapiResBodyDTO showapi_res_body;
    public Integer showapi_fee_num;

    /**
     * Goods details for one barcode. Apart from the boolean flag and the imgList of strings, every
     * field is a String, so values that look numeric, such as price, width and hight, arrive as
     * text and must be parsed by the caller.
     */
    public static class ShowapiResBodyDTO {

        public String code;
        public String goodsName;
        public String remark;
        public boolean flag;
        public String img;
        public List<String> imgList;
        public String goodsType;
        public String manuName;
        public String manuAddress;
        public String sptmImg;
        public String purpose;
        public String price;
        public String consideration;
        public String note;
        public String depth;
        public String basis;
        public String storage;
        public String validity;
        public String dosage;
        public String approval;
        public String spec;
        public String description;
        public String taboo;
        public String trademark;
        public String keyword;
        public String character;
        public String name;
        public String qs;
        public String gpc;
        public String ycg;
        public String gpcType;
        public String other;
        public String gw;
        public String nw;
        public String width;
        public String hight;
        public String ret_code;
    }
}
