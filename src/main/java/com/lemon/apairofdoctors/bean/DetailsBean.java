/*
 * Holds a name and content pair for a details row.
 */
package com.lemon.apairofdoctors.bean;

public class DetailsBean {
   public DetailsBean(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String name;
    public String content;
    /**
     * Starts at -1 because the constructor does not set it.
     */
    public int PayState=-1;
}
