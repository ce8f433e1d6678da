/*
 * Holds bank card and account holder details as read-only Strings: bank id and name, sub-branch,
 * province, city, two address lines, card number, username, id and nickname. It also implements
 * Serializable, so an instance can be passed where Java serialization is required, such as an
 * Android Intent extra; every field is a String, which is serializable itself.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.io.Serializable;

public class DtBankCardUserInfoVO implements BaseResponseBean, Serializable {
    private String bankId;
    private String bankName;
    private String subBranch;
    private String provinceName;
    private String cityName;
    private String addressOne;
    private String addressTwo;
    private String bankNum;
    private String username;
    private String id;
    private String nickname;

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getSubBranch() {
        return subBranch;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAddressOne() {
        return addressOne;
    }

    public String getAddressTwo() {
        return addressTwo;
    }

    public String getBankNum() {
        return bankNum;
    }

    public String getUsername() {
        return username;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }
}
