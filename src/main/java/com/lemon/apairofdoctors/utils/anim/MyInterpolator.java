/*
 * Maps animation progress so output falls linearly from 1.0 to 0.3 over the first 30% of input,
 * then equals input.
 */
package com.lemon.apairofdoctors.utils.anim;

import android.view.animation.LinearInterpolator;

public class MyInterpolator extends LinearInterpolator {

    @Override
    public float getInterpolation(float input) {
        if (input < 0.3f) {
            return 1.0f - 0.7f*(input/0.3f);
        }
        return input;
    }
}
