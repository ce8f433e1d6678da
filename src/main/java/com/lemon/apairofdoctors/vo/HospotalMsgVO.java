/*
 * Flat response bean made of strings plus two Integer fields, bedNum and photoAuditState, which
 * stay null when absent; every other field is kept as a raw string.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class HospotalMsgVO implements BaseResponseBean {
    public Integer bedNum;
    public String zzjb;
   public String bus;
   public String img;

   public String info;
    public String addr;
    public String name;
    public String id;
    public String level;
    public String  keshi;

  public String tele;
    public String tsks;
    public String type;
    public Integer photoAuditState;
    public String photoAuditUrl;
  public String photoUrl;


}
