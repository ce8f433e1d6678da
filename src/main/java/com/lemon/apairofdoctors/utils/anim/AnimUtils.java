package com.lemon.apairofdoctors.utils.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimUtils {

    /**
     * A short bounce for like and collect buttons: each view grows to 1.3 times its size and
     * shrinks back, all together, in 300 ms.
     */
    public static void startScaleAnim(View... views) {
        List<android.animation.Animator> animators = new ArrayList<>();
        for (View view : views) {
            if (view == null) {
                continue;
            }
            animators.add(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.3f, 1f));
            animators.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.3f, 1f));
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(300);
        set.start();
    }
}
