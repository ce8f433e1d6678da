/*
 * Runs a 60-second countdown on a TextView, showing the seconds left once a second and keeping it
 * unclickable until the end. When it finishes, the view is clickable again, shows the end text and
 * turns blue. Counting begins on start(); cancelCountDown stops it.
 */
package com.lemon.apairofdoctors.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;

public class TimeDownUtil extends CountDownTimer {

    private TextView countTv;
    private String endText;

    /**
     * 60秒倒计时，每秒刷新一次
     *
     * @param countTv 显示倒计时的TextView
     * @param endText 倒计时结束后显示的文字
     */
    public TimeDownUtil(TextView countTv, String endText) {
        // 60,000 ms in total, with a tick every 1,000 ms.
        super(60 * 1000, 1000);
        this.countTv = countTv;
        this.endText = endText;
        countTv.setClickable(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (countTv != null) {
            // Integer division rounds down: 59,400 ms shows "59s".
            countTv.setText(millisUntilFinished / 1000 + "s后重新发送");
        }
    }

    @Override
    public void onFinish() {
        if (countTv != null) {
            countTv.setClickable(true);
            countTv.setText(endText);
            countTv.setTextColor(countTv.getResources().getColor(R.color.blue_5c9eff));
        }

        countTv = null;
    }

    public void cancelCountDown() {
        // With the reference cleared, later callbacks skip the view, and the view stays
        // unclickable.
        countTv = null;
        this.cancel();
    }

}
