/*
 * Builds one bubble view for each unclaimed gold record and places it in one of three fixed slots
 * during layout. Each bubble has an endless up-and-down animator, kept in a map keyed by the
 * bubble. setWaters replaces every bubble and setWater adds one. A tap runs collect, which stops
 * that bubble's animator, flies it off, removes it and reports the record to the listener set
 * through setItemOnClickInterface. Attaching to the window restarts the animators still in the
 * map, and detaching cancels them.
 */
package com.lemon.apairofdoctors.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.vo.GoldRecordUnclaimedVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Floating gold-coin bubbles waiting to be collected. Each record is a bubble with its coin count
 * and task name, bobbing up and down in the slot given by its number (0, 1 or 2). Tapping a
 * bubble reports its record and lets it rise and fade away.
 */
public class WaterView extends FrameLayout {
    /**
     * Centre of each slot as fractions of the view's width and height.
     */
    private static final float[][] SLOTS = {{0.18f, 0.55f}, {0.5f, 0.35f}, {0.82f, 0.55f}};
    /**
     * Animator of each bubble still on screen. Entries leave the map when their bubble is
     * collected, so only these animators are cancelled or restarted with the window.
     */
    private final Map<View, ValueAnimator> bobs = new HashMap<>();
    private ItemOnClickInterface itemOnClickInterface;

    public WaterView(Context context) {
        super(context);
    }

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every old animator is cancelled before the views are dropped, since an infinite animator
     * would keep running on a removed bubble. An empty list leaves the view empty.
     */
    public void setWaters(List<GoldRecordUnclaimedVO> list) {
        for (ValueAnimator bob : bobs.values()) {
            bob.cancel();
        }
        bobs.clear();
        removeAllViews();
        for (GoldRecordUnclaimedVO bean : list) {
            setWater(bean);
        }
    }

    public void setWater(GoldRecordUnclaimedVO bean) {
        LinearLayout bubble = new LinearLayout(getContext());
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setGravity(Gravity.CENTER_HORIZONTAL);
        // onLayout reads the record in this tag to choose the slot.
        bubble.setTag(bean);

        TextView coinTv = new TextView(getContext());
        int size = DensityUtil.dp2px(48);
        coinTv.setGravity(Gravity.CENTER);
        coinTv.setTextColor(Color.WHITE);
        coinTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // A null gold shows an empty circle; plain concatenation would print "+null".
        coinTv.setText(bean.gold == null ? "" : "+" + bean.gold);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(getResources().getColor(R.color.yellow_fca22e));
        coinTv.setBackground(circle);
        bubble.addView(coinTv, new LinearLayout.LayoutParams(size, size));

        TextView nameTv = new TextView(getContext());
        nameTv.setTextColor(getResources().getColor(R.color.gray_666));
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        nameTv.setText(bean.name);
        nameTv.setSingleLine(true);
        bubble.addView(nameTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bubble.setOnClickListener(v -> collect(bubble, bean));
        addView(bubble, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The duration grows with the slot number (2000 ms for 0, 2300 for 1, 2600 for 2), so the
        // bubbles bob out of step.
        ObjectAnimator bob = ObjectAnimator.ofFloat(bubble, "translationY", 0, -DensityUtil.dp2px(6), 0);
        bob.setDuration(2000 + bean.number * 300L);
        bob.setRepeatCount(ValueAnimator.INFINITE);
        bob.start();
        bobs.put(bubble, bob);
    }

    private void collect(View bubble, GoldRecordUnclaimedVO bean) {
        // Clearing the listener first keeps a second tap during the exit animation from reporting
        // the record twice.
        bubble.setOnClickListener(null);
        // Taking the animator out of the map keeps onAttachedToWindow from restarting it on a
        // bubble that is leaving.
        ValueAnimator bob = bobs.remove(bubble);
        if (bob != null) {
            bob.cancel();
        }
        // The bubble rises by half this view's height while it fades, and it is removed only when
        // that animation ends.
        bubble.animate().translationY(-getHeight() / 2f).alpha(0).setDuration(400)
                .withEndAction(() -> removeView(bubble)).start();
        if (itemOnClickInterface != null) {
            itemOnClickInterface.onItemClick(bean);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ValueAnimator bob : bobs.values()) {
            // Animators cancelled in onDetachedFromWindow report not started, so these are the
            // ones to resume.
            if (!bob.isStarted()) {
                bob.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ValueAnimator bob : bobs.values()) {
            bob.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Replaces the frame's own placement: each child, already measured by the frame, is centred on
     * its slot and clamped inside the view.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = right - left;
        int h = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            // A child without a record tag uses its index as its slot. Math.abs and the modulo map
            // any number, including negative ones or 3 and up, onto the three slots.
            int slot = tag instanceof GoldRecordUnclaimedVO ? ((GoldRecordUnclaimedVO) tag).number : i;
            float[] center = SLOTS[Math.abs(slot) % SLOTS.length];
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Example: width 1000, slot 1 and child width 150 give round(500 - 75) = 425. The
            // clamp to [0, w - cw] keeps the bubble inside, and gives 0 when the child is wider
            // than the view.
            int cl = Math.max(0, Math.min(w - cw, Math.round(w * center[0] - cw / 2f)));
            int ct = Math.max(0, Math.min(h - ch, Math.round(h * center[1] - ch / 2f)));
            child.layout(cl, ct, cl + cw, ct + ch);
        }
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public interface ItemOnClickInterface {
        void onItemClick(GoldRecordUnclaimedVO mbean);
    }
}
