/*
 * Builds a centred TextView with a fixed size, colour and drawable padding, and fills its text and
 * top icon from XML attributes. It then adds the dot from createDot. onLayout lets FrameLayout
 * place both children, then moves the dot so its centre sits on the text view's top-right corner,
 * kept inside this layout. setBadgeNumber only toggles the dot's visibility, and the badge id is
 * stored for a Notifier to read back.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.BadgeUtil;
import com.lemon.apairofdoctors.utils.DensityUtil;

/**
 * A menu entry text (android:text, optional android:drawableTop icon) with a red dot at its top
 * right that a {@link BadgeUtil.Notifier} shows for a number above 0 under this view's badge id.
 */
public class BadgeTextLayout extends FrameLayout implements BadgeUtil.Badge {
    private final TextView textView;
    private final View dotView;
    private String badgeId;

    public BadgeTextLayout(Context context) {
        this(context, null);
    }

    public BadgeTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // A DIP size is not scaled by the user's font-size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setTextColor(getResources().getColor(R.color.black_333));
        textView.setCompoundDrawablePadding(DensityUtil.dp2px(6));
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BadgeTextLayout);
            textView.setText(ta.getText(R.styleable.BadgeTextLayout_android_text));
            Drawable top = ta.getDrawable(R.styleable.BadgeTextLayout_android_drawableTop);
            // A missing drawableTop comes back null, which leaves the text with no top icon.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            ta.recycle();
        }
        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        int padding = DensityUtil.dp2px(6);
        // With wrap_content sizing, the text's top is 6dp in, so an 8dp dot gets t = 6dp − 4dp =
        // 2dp and is not clamped to the edge.
        textLp.setMargins(padding, padding, padding, padding);
        addView(textView, textLp);
        dotView = createDot(context);
        addView(dotView);
    }

    /**
     * The red dot, placed at the top right corner of the text.
     */
    static View createDot(Context context) {
        // The dot is package-private and shared with BadgeImageLayout. It starts GONE and appears
        // only after setBadgeNumber receives a number above 0.
        View dot = new View(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(context.getResources().getColor(R.color.red_fc576b));
        dot.setBackground(bg);
        int size = DensityUtil.dp2px(8);
        // TOP | END puts the dot in this layout's top-right corner. BadgeTextLayout moves it again
        // in onLayout, while BadgeImageLayout keeps this spot.
        dot.setLayoutParams(new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        dot.setVisibility(GONE);
        return dot;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int size = dotView.getMeasuredWidth();
        // Example: layout 100px wide, text right edge at 90, dot 16px gives l = min(82, 84) = 82,
        // so the dot is centred on x 90. With the text right edge at 98, l = min(90, 84) = 84,
        // keeping the dot inside the right edge.
        int l = Math.min(textView.getRight() - size / 2, right - left - size);
        // Clamped at 0 so text near the top cannot push the dot above the layout.
        int t = Math.max(textView.getTop() - size / 2, 0);
        dotView.layout(l, t, l + size, t + size);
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
        // As in BadgeImageLayout, a number of 0 or below hides the dot.
        dotView.setVisibility(number > 0 ? VISIBLE : GONE);
    }
}
