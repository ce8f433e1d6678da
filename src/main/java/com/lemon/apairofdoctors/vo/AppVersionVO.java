/*
 * Public-field holder for app version data. It has audit and paging fields, the version both as
 * the String versionNumber and the int version, update type ints and texts, and
 * forceUpgradeVersion as a list of strings.
 */
package com.lemon.apairofdoctors.vo;

import java.util.List;

public class AppVersionVO {

    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public int delFlag;
    public int pageNo;
    public int pageSize;
    public String id;
    public String versionNumber;
    public int version;
    public int os;
    public int updateType;
    public int versionType;
    public String versionDescribe;
    public String remark;
    public String minCompatibleVersion;
    public String updateMsg;
    public int userNumber;
    public List<String> forceUpgradeVersion;
}
