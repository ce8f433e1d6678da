/*
 * Holds a disease detail entry: a name, its text and an int max. All three are set once in the
 * constructor and only read after that.
 */
package com.lemon.apairofdoctors.bean;

public class DiseaseDetailsBean {
    private String name;
    private String content;
    private int max;

    public DiseaseDetailsBean(String name, String content, int max) {
        this.name = name;
        this.content = content;
        this.max = max;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getMax() {
        return max;
    }
}
