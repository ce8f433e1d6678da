/*
 * Holds a system notification's title, content, time, target, link and dialog flag as strings.
 */
package com.lemon.apairofdoctors.bean;

public class SystemNotifiCationBean {
    public String title;
    public String content;
    public String time;
    public String target;
    public String h5;
    public String showdialog;
}
