/*
 * Shows a rating as a horizontal row of star ImageViews and lets touch change it. initStars builds
 * numStars stars, each drawing the empty picture with the filled one clipped over it, and
 * showRating sets each clip level from the rating. setRating clamps the value and rounds it to
 * stepSize, redraws, then calls onRatingChanged for subclasses and then the listener. onTouchEvent
 * turns each touch position into a rating through ratingAt.
 */
package com.lemon.apairofdoctors.views.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;

/**
 * Row of stars showing a rating in steps (half a star by default). Each star draws the empty
 * picture with the filled one clipped over it, so half stars show as half filled. Touching or
 * dragging along the row sets the rating while the bar is enabled; every change is reported to
 * the OnRatingChangeListener. Attributes: numStars, rating, stepSize, starPadding, starWidth,
 * starHeight, drawableEmpty, drawableFilled.
 */
public class BaseRatingBar extends LinearLayout {
    private int numStars = 5;
    private float rating;
    private float stepSize = 0.5f;
    private int starPadding;
    private int starWidth;
    private int starHeight;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The attribute rating is applied only after initStars, because showRating needs the stars
        // to exist.
        float initRating = 0;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseRatingBar);
            numStars = ta.getInt(R.styleable.BaseRatingBar_numStars, numStars);
            initRating = ta.getFloat(R.styleable.BaseRatingBar_rating, 0);
            stepSize = ta.getFloat(R.styleable.BaseRatingBar_stepSize, stepSize);
            starPadding = ta.getDimensionPixelSize(R.styleable.BaseRatingBar_starPadding, 0);
            starWidth = ta.getDimensionPixelSize(R.styleable.BaseRatingBar_starWidth, 0);
            starHeight = ta.getDimensionPixelSize(R.styleable.BaseRatingBar_starHeight, 0);
            emptyDrawable = ta.getDrawable(R.styleable.BaseRatingBar_drawableEmpty);
            filledDrawable = ta.getDrawable(R.styleable.BaseRatingBar_drawableFilled);
            ta.recycle();
        }
        if (emptyDrawable == null) {
            emptyDrawable = context.getResources().getDrawable(R.drawable.ic_score_stars_not_lit);
        }
        if (filledDrawable == null) {
            filledDrawable = context.getResources().getDrawable(R.drawable.ic_score_stars);
        }
        initStars();
        setRating(initRating, false);
    }

    private void initStars() {
        removeAllViews();
        int defaultSize = DensityUtil.dp2px(18);
        // Size of each star: the starWidth or starHeight attribute if set, else the empty
        // picture's own size, else 18dp.
        int w = starWidth > 0 ? starWidth : (emptyDrawable.getIntrinsicWidth() > 0 ? emptyDrawable.getIntrinsicWidth() : defaultSize);
        int h = starHeight > 0 ? starHeight : (emptyDrawable.getIntrinsicHeight() > 0 ? emptyDrawable.getIntrinsicHeight() : defaultSize);
        for (int i = 0; i < numStars; i++) {
            ImageView star = new ImageView(getContext());
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams lp = new LayoutParams(w, h);
            // The first star gets no left margin, so starPadding is only the gap between stars.
            lp.leftMargin = i == 0 ? 0 : starPadding;
            addView(star, lp);
        }
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(createStarDrawable());
        }
        showRating();
    }

    private Drawable createStarDrawable() {
        // newDrawable gives each star its own drawables, so setting one star's level leaves the
        // others alone; mutate keeps changes off the shared constant state.
        Drawable empty = emptyDrawable.getConstantState() != null ? emptyDrawable.getConstantState().newDrawable().mutate() : emptyDrawable;
        Drawable filled = filledDrawable.getConstantState() != null ? filledDrawable.getConstantState().newDrawable().mutate() : filledDrawable;
        ClipDrawable clip = new ClipDrawable(filled, Gravity.START, ClipDrawable.HORIZONTAL);
        return new LayerDrawable(new Drawable[]{empty, clip});
    }

    private void showRating() {
        for (int i = 0; i < getChildCount(); i++) {
            Drawable d = ((ImageView) getChildAt(i)).getDrawable();
            if (d instanceof LayerDrawable) {
                // The fill of star i is the rating minus i, clamped to 0..1, and a ClipDrawable
                // level runs 0..10000. Example: rating 2.5 gives star 1 a fill of 1 (level 10000),
                // star 2 a fill of 0.5 (level 5000) and star 3 a fill of 0.
                float fill = Math.max(0, Math.min(1, rating - i));
                ((LayerDrawable) d).getDrawable(1).setLevel(Math.round(fill * 10000));
            }
        }
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    protected void setRating(float rating, boolean fromUser) {
        // Clamps first, then rounds to the nearest step. Example: 3.3 with step 0.5 gives
        // round(6.6) = 7, so 3.5; 7 with five stars becomes 5.
        float value = Math.max(0, Math.min(numStars, rating));
        if (stepSize > 0) {
            value = Math.round(value / stepSize) * stepSize;
        }
        // Only a touch that repeats the current value is skipped, so a drag within one step does
        // not report every move; calls from code always redraw and reach the listener if one is
        // set.
        if (value == this.rating && getChildCount() > 0 && fromUser) {
            return;
        }
        float old = this.rating;
        this.rating = value;
        showRating();
        // The subclass hook runs before the listener and gets the value from before the change.
        onRatingChanged(old, value);
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, value, fromUser);
        }
    }

    /**
     * Called after the stars show a new rating; subclasses animate the change.
     */
    protected void onRatingChanged(float oldRating, float newRating) {
    }

    public float getRating() {
        return rating;
    }

    public void setStarPadding(int starPadding) {
        this.starPadding = starPadding;
        // Starts at 1 because the first star keeps no left margin.
        for (int i = 1; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lp.leftMargin = starPadding;
        }
        requestLayout();
    }

    /**
     * Rebuilds every star with the new picture; the showRating call inside initStars reapplies the
     * current rating.
     */
    public void setEmptyDrawable(Drawable drawable) {
        this.emptyDrawable = drawable;
        initStars();
    }

    public void setFilledDrawable(Drawable drawable) {
        this.filledDrawable = drawable;
        initStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Stops the parent from taking over the gesture, for example to scroll, while the
                // finger is down, and lets it intercept again on ACTION_UP.
                getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
                // DOWN, MOVE and UP each set the rating from the touch x, so the stars follow a
                // drag.
                setRating(ratingAt(event.getX()), true);
                return true;
        }
        // Other actions, such as ACTION_CANCEL, go to LinearLayout's handling and leave the rating
        // unchanged.
        return super.onTouchEvent(event);
    }

    /**
     * Stars to the left of x count whole; the star under x counts by the part left of x, rounded up
     * to the step so touching a star's left half gives a half star.
     */
    private float ratingAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            android.view.View star = getChildAt(i);
            // Takes the first star whose right edge lies past x. A touch in the gap before a star
            // gives a negative part, clamped to 0, so only the stars before it count. Example:
            // star 2 spans 100..140 with step 0.5 and x = 110: part 0.25 rounds up to 0.5, giving
            // 2.5.
            if (x < star.getRight()) {
                float part = (x - star.getLeft()) / Math.max(1, star.getWidth());
                part = Math.max(0, Math.min(1, part));
                if (stepSize > 0) {
                    part = (float) Math.ceil(part / stepSize) * stepSize;
                }
                return i + Math.min(1, part);
            }
        }
        // Reached when x is at or past the last star's right edge, which gives the full rating.
        return numStars;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }
}
