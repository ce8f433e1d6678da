/*
 * Pairs a drawable with a name, both fixed at construction; the drawable is kept as passed.
 */
package com.lemon.apairofdoctors.bean;

import android.graphics.drawable.Drawable;

public class HomeFunctionBean {
    private Drawable drawable;
    private String name;

    public HomeFunctionBean(Drawable drawable, String name) {
        this.drawable = drawable;
        this.name = name;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }
}
