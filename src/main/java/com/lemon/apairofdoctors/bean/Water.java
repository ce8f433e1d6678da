/*
 * Plain record of a count and a name, with an expiry flag and a source label that starts as a
 * fixed string.
 */
package com.lemon.apairofdoctors.bean;

public class Water {
    public int number;
    public String name;
    /**
     * Starts at 0, the not-expired state, because the constructor never sets it.
     */
    public int beOverdue;//0未过期,1已过期
    public String source="收藏一次";//几次

    public Water(int number, String name) {
        this.number = number;
        this.name = name;
    }
}
