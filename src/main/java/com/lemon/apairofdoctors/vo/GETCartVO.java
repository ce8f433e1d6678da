/*
 * Holds one cart line as public fields with no methods, mixing primitive ints that default to 0
 * with a boxed Double skuPrice that defaults to null.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class GETCartVO implements BaseResponseBean {

    public String image;
    public String productName;
    public int skuStock;
    public String id;
    public String goodsId;
    public int sum;
    public String skuSpecs;
    public int state;
    public Double skuPrice;
    /**
     * isChecket and checket are separate fields, and nothing here keeps the int and the boolean in
     * step.
     */
    public int isChecket;
    public boolean checket;
    public boolean deleteChecket;
}
