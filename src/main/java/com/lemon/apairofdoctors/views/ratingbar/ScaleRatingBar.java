/*
 * Pops each star whose fill changed. After a rating change, the stars from the floor of the lower
 * value up to the ceiling of the higher one jump to 1.2 scale and shrink back to 1 over 150 ms.
 */
package com.lemon.apairofdoctors.views.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * {@link BaseRatingBar} whose stars that change state give a short pop (grow and settle back).
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onRatingChanged(float oldRating, float newRating) {
        // Skips changes made before the view is attached, such as the rating set in the
        // constructor.
        if (!isAttachedToWindow()) {
            return;
        }
        int from = (int) Math.floor(Math.min(oldRating, newRating));
        int to = (int) Math.ceil(Math.max(oldRating, newRating));
        for (int i = from; i < to && i < getChildCount(); i++) {
            View star = getChildAt(i);
            star.animate().cancel();
            star.setScaleX(1.2f);
            star.setScaleY(1.2f);
            star.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
    }
}
