/*
 * Holds a name and an image string. The image can be replaced later; heightImg has only a setter
 * and stays 0 until it is called.
 */
package com.lemon.apairofdoctors.bean;

public class HealthyDetailsBean {
    private String name;
    private String img;
    private int heightImg;

    public HealthyDetailsBean(String name, String img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setHeightImg(int heightImg) {
        this.heightImg = heightImg;
    }
}
