/*
 * Wallet response with accounts, balance, income and expense totals, gold and bean counts, plus
 * audit fields; all numbers are boxed, so any can be null.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class WalletGoldVO implements BaseResponseBean {

    public String id;
    public String userId;
    public String wxAccount;
    public String zfbAccount;
    public Double balance;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public Integer pageNo;
    public Integer pageSize;
    public Integer version;
    public Integer delFlag;
    public String remark;
    /**
     * totalIncome is a Double here, while ProfitVO.WalletInfoDTO keeps it as a String.
     */
    public Double totalIncome;
    public Double totalExpend;
    public Integer gold;
    public Integer doctorBean;
    public Integer goldBean;
    public Integer doctorBeanIncome;
}
