package com.lemon.apairofdoctors.utils;

import com.lemon.apairofdoctors.utils.glide.RoundedAndCenterCorpTransformation;

/**
 * Centre-crops and rounds only the two top corners, by radius pixels.
 */
public class GlideTopFillet extends RoundedAndCenterCorpTransformation {

    public GlideTopFillet(int radius) {
        super(radius, radius, 0, 0);
    }
}
