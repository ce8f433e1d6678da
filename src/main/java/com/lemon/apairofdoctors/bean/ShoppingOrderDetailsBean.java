/*
 * Pairs a title with context text for a shopping order details row.
 */
package com.lemon.apairofdoctors.bean;

public class ShoppingOrderDetailsBean {
    public String title;
    public String context;

    public ShoppingOrderDetailsBean(String title, String context) {
        this.title = title;
        this.context = context;
    }
}
