/*
 * Maps a style constant to a pair of animation resources and applies them with
 * overridePendingTransition. Show styles pair a directional enter animation with tran_exit_alpha,
 * and hide styles pair tran_enter_alpha with a directional exit.
 */
package com.lemon.apairofdoctors.utils;

import android.app.Activity;

import com.lemon.apairofdoctors.R;

public class ActAnimUtils {

    public static final int ANIM_STYLE_UP_SHOW = 1;   //向上滑出
    public static final int ANIM_STYLE_DOWN_HIDE = 2; //向下缩回
    public static final int ANIM_STYLE_DOWN_SHOW = 3; //向下滑出
    public static final int ANIM_STYLE_UP_HIDE = 4;   //向上缩回
    public static final int ANIM_STYLE_RIGHT_HIDE = 6;   //向右缩回

    /**
     * Call this right after startActivity or finish so that the override applies to that
     * transition. Any other value, such as 5, which has no constant, matches no case and leaves
     * the default animation.
     */
    public static void setActAnim(int animStyle, Activity activity) {
        switch (animStyle) {
            case ANIM_STYLE_UP_SHOW://向上滑出
                activity.overridePendingTransition(R.anim.tran_enter_up, R.anim.tran_exit_alpha);
                break;
            case ANIM_STYLE_DOWN_HIDE://向下缩回
                activity.overridePendingTransition(R.anim.tran_enter_alpha, R.anim.tran_exit_down);
                break;
            case ANIM_STYLE_DOWN_SHOW://向下滑出
                activity.overridePendingTransition(R.anim.tran_enter_down, R.anim.tran_exit_alpha);
                break;
            case ANIM_STYLE_UP_HIDE://向上缩回
                activity.overridePendingTransition(R.anim.tran_enter_alpha, R.anim.tran_exit_up);
                break;
            case ANIM_STYLE_RIGHT_HIDE://向右缩回
                activity.overridePendingTransition(R.anim.tran_enter_alpha, R.anim.tran_exit_right);
                break;
        }
    }
}
