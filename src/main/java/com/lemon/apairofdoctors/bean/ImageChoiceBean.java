/*
 * Describes one image choice by an int type, a url, paths and an id. Only the constructors set
 * type and url, while paths and id also have setters. The two-argument constructor leaves paths
 * and id null, and the empty one leaves everything null or 0.
 */
package com.lemon.apairofdoctors.bean;

public class ImageChoiceBean {
    private int type;
    private String url;
    private String paths;
    private String id;

    public ImageChoiceBean() {
    }

    public ImageChoiceBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public ImageChoiceBean(int type, String url, String paths, String id) {
        this.type = type;
        this.url = url;
        this.paths = paths;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getPaths() {
        return paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
