/*
 * A read-only name and content pair, both fixed when the object is constructed.
 */
package com.lemon.apairofdoctors.bean;

public class DrugsDetailsFormBean {
    private String name;
    private String content;

    public DrugsDetailsFormBean(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
