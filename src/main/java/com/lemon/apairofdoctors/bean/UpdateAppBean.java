/*
 * Plain data holder for an app version update record, made only of public fields with no
 * behaviour.
 */
package com.lemon.apairofdoctors.bean;

/**
 * 文件描述：版本升级
 */

public class UpdateAppBean {
    public Object time;
    public String title;
    public String version;
    public String os;
    public long date;
}
