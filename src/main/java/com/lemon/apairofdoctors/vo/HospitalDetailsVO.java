/*
 * Holds read-only details of one hospital: image, name, level, type, province, bed count, address,
 * info, keshi, tsks, zzjb, bus and tele, plus a public userId with no accessor. Every field except
 * bedNum is a String; bedNum is a boxed Integer and may be null.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class HospitalDetailsVO implements BaseResponseBean {
    public String userId;
    private String img;
    private String hosName;
    private String level;
    private String type;
    private String provinceName;
    private Integer bedNum;
    private String addr;
    private String info;
    private String keshi;
    private String tsks;
    private String zzjb;
    private String bus;
    /**
     * tele is plain text, with no format checked in this class.
     */
    private String tele;

    public String getImg() {
        return img;
    }

    public String getHosName() {
        return hosName;
    }

    public String getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public Integer getBedNum() {
        return bedNum;
    }

    public String getAddr() {
        return addr;
    }

    public String getInfo() {
        return info;
    }

    public String getKeshi() {
        return keshi;
    }

    public String getTsks() {
        return tsks;
    }

    public String getZzjb() {
        return zzjb;
    }

    public String getBus() {
        return bus;
    }

    public String getTele() {
        return tele;
    }
}
