/*
 * Describes an image by URL, title, width and height, all stored as strings.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class TimImgBean {
    public String  url;
    public  String width;
    public  String  height;
    public  String title;
}
