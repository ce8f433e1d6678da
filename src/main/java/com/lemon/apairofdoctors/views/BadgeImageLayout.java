/*
 * A FrameLayout that stacks a full-size ImageView under the red dot made by
 * BadgeTextLayout.createDot. The dot's visibility is the only state setBadgeNumber changes, and
 * the badge id is plain stored state returned by getBadgeId.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.BadgeUtil;

/**
 * An icon (android:src) with a red dot at its top right that a {@link BadgeUtil.Notifier} shows
 * for a number above 0 under this view's badge id.
 */
public class BadgeImageLayout extends FrameLayout implements BadgeUtil.Badge {
    private final ImageView imageView;
    private final View dotView;
    private String badgeId;

    public BadgeImageLayout(Context context) {
        this(context, null);
    }

    /**
     * Through the one-argument constructor attrs is null, so the image starts empty until a
     * drawable is set on it.
     */
    public BadgeImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BadgeImageLayout);
            imageView.setImageDrawable(ta.getDrawable(R.styleable.BadgeImageLayout_android_src));
            ta.recycle();
        }
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        dotView = BadgeTextLayout.createDot(context);
        // The dot is added after the image so it draws on top, at the top-end corner given by
        // createDot's layout params.
        addView(dotView);
    }

    @Override
    public String getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    @Override
    public void setBadgeNumber(int number) {
        // Zero and negative numbers hide the dot; only whether there is a count is shown, never
        // the number itself.
        dotView.setVisibility(number > 0 ? VISIBLE : GONE);
    }
}
