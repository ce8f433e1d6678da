/*
 * Static helpers that find a child view by id under a given root (a View, ViewGroup or Activity)
 * and then read or change its text, hint, colour, padding, compound drawables or visibility.
 * Several methods rely on the fixed title, content and right-arrow ids of the info-item layout, so
 * they only work on a root that contains those views. The class holds no state, so calls can come
 * in any order. Most methods use the lookup result directly and throw NullPointerException on a
 * missing id; setGone with a ViewGroup and setTextColor return quietly instead.
 */
package com.lemon.apairofdoctors.views.helper;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.views.BaseTv;

import java.util.Arrays;

/**
 * view帮助类
 */

public class ViewHelper {
    /**
     * 设置{@link com.lemon.apairofdoctors.views.TextInfoItem}的标题
     *
     * @param layout
     * @param title
     * @param isShowArrow
     */
    public static void setInfoItemTitle(View layout, CharSequence title, boolean isShowArrow) {
        TextView tvTitle = layout.findViewById(R.id.tv_title_TextInfoItem);
        tvTitle.setText(title);
        // The arrow is made INVISIBLE rather than GONE, so it keeps its space and the title row
        // does not reflow.
        int visibility = isShowArrow ? View.VISIBLE : View.INVISIBLE;
        layout.findViewById(R.id.iv_rightArrow_TextInfoItem).setVisibility(visibility);
    }

    /**
     * 设置{@link com.lemon.apairofdoctors.views.TextInfoItem}的标题
     *
     * @param layout
     * @param resId
     * @param isShowArrow
     */
    public static void setInfoItemTitle(View layout, int resId, boolean isShowArrow) {
        // Resolves the string resource and delegates, so both overloads set the title and the
        // arrow the same way.
        String title = layout.getResources().getString(resId);
        setInfoItemTitle(layout, title, isShowArrow);
    }

    /**
     * 设置{@link com.lemon.apairofdoctors.views.TextInfoItem}的内容
     *
     * @param layout
     * @param content
     */
    public static void setInfoItemContent(View layout, CharSequence content) {
        TextView tvContent = layout.findViewById(R.id.tv_content_TextInfoItem);
        tvContent.setText(content);
    }

    public static CharSequence getInfoItemContent(View layout){
        TextView tvContent = layout.findViewById(R.id.tv_content_TextInfoItem);
        return tvContent.getText();
    }

    public static CharSequence getInfoItemTitle(View layout){
        TextView tvTitle = layout.findViewById(R.id.tv_title_TextInfoItem);
        return tvTitle.getText();
    }

    /**
     * 对原生{@link TextView#setText(CharSequence)}方法的封装使用
     *
     * @param layout
     * @param content
     */
    public static void setText(int id, View layout, CharSequence content) {
        TextView tvContent = layout.findViewById(id);
        tvContent.setText(content);
    }

    public static void setText(int id, View layout, int resId) {
        TextView textView = layout.findViewById(id);
        textView.setText(resId);
    }

    public static void setHint(int id, View layout, int resId) {
        TextView textView = layout.findViewById(id);
        textView.setHint(resId);
    }

    /**
     * 对原生{@link TextView#getText()}方法的封装使用
     *
     * @param layout
     * @return
     */
    public static CharSequence getText(View layout, int id) {
        TextView tvContent = layout.findViewById(id);
        return tvContent.getText();
    }


    /**
     * 详情页设置详情中控件的text
     *
     * @param layout
     * @param title
     * @param money
     * @param content
     * @param videoIntroduce
     * @param resId
     */
    public static void setText(View layout, CharSequence title, CharSequence money, CharSequence content,
                               CharSequence videoIntroduce, int resId) {
        // Fills a detail page: the title, price, content and image are always set, while the video
        // introduction is shown only when it has text.
        TextView tvTile = layout.findViewById(R.id.tv_title);
        tvTile.setText(title);

        TextView tvPrice = layout.findViewById(R.id.tv_money);
        tvPrice.setText(money);

        TextView tvUseText = layout.findViewById(R.id.tv_content);
        tvUseText.setText(content);
        TextView tvVideoIntroduce = layout.findViewById(R.id.tv_video_introduce);

        // TextUtils.isEmpty treats null and zero-length text alike; either one hides the view with
        // GONE and leaves its old text in place.
        if (TextUtils.isEmpty(videoIntroduce))
            tvVideoIntroduce.setVisibility(View.GONE);
        else {
            tvVideoIntroduce.setVisibility(View.VISIBLE);
            tvVideoIntroduce.setText(videoIntroduce);
        }

        ImageView ivCon = layout.findViewById(R.id.iv_consult);
        ivCon.setImageResource(resId);
    }


    /**
     * Applies each attribute to both sides of its axis: the left value also sets the right, and
     * the top value also sets the bottom. An attribute missing from the TypedArray yields the -1
     * fallback, and the view keeps its existing padding on that axis. Example: a left attribute of
     * 16px and no top attribute gives padding (16, oldTop, 16, oldBottom).
     */
    public static void initAttrPadding(View view, TypedArray a, int leftIndex, int topIndex) {
        int paddingLeft2 = a.getDimensionPixelSize(leftIndex, -1);
        int paddingLeft1 = view.getPaddingLeft();
        int paddingLeft = paddingLeft2 == -1 ? paddingLeft1 : paddingLeft2;
        // 同一属性值同时作用于右侧
        int paddingRight = paddingLeft2 == -1 ? view.getPaddingRight() : paddingLeft2;

        int paddingTop2 = a.getDimensionPixelSize(topIndex, -1);
        int paddingTop1 = view.getPaddingTop();
        int paddingTop = paddingTop2 == -1 ? paddingTop1 : paddingTop2;
        // 同一属性值同时作用于底部
        int paddingBottom = paddingTop2 == -1 ? view.getPaddingBottom() : paddingTop2;

        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Resizes every compound drawable of the text view to one fixed size and leaves them untouched
     * unless both dimensions are present.
     */
    public static void initTvDrawable(TypedArray a, BaseTv textView) {
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        if (drawables == null)
            return;

        // Width is read from index 5 and height from index 4 of the given TypedArray, so the
        // caller's attribute array must hold them at those positions.
        int drawableWidth = a.getDimensionPixelSize(5, -1);
        int drawableHeight = a.getDimensionPixelSize(4, -1);

        if (drawableWidth == -1 || drawableHeight == -1)
            return;

        // Bounds must be set by hand because setCompoundDrawables uses each drawable's current
        // bounds, not its intrinsic size; null slots are skipped and passed back as null.
        for (Drawable d : drawables) {
            if (d != null)
                d.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * @param id  控件id
     * @param act
     * @param str 要设置的字符串
     */
    public static void setText(int id, Activity act, String str) {
        // The found view must be a BaseTv; any other type throws ClassCastException.
        BaseTv tv = (BaseTv) act.findViewById(id);
        tv.setText(str);
    }

    public static void setGone(int id, Activity act) {
        View tv = act.findViewById(id);
        tv.setVisibility(View.GONE);
    }

    /**
     * Unlike the Activity overload, a missing id is ignored here; isGone false makes the view
     * VISIBLE, never INVISIBLE.
     */
    public static void setGone(int id, ViewGroup layout, boolean isGone) {
        View tv = layout.findViewById(id);
        if (tv != null) {
            if (isGone)
                tv.setVisibility(View.GONE);
            else
                tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置文字颜色
     *
     * @param layout
     * @param id
     * @param colorId
     */
    public static void setTextColor(View layout, int id, int colorId) {
        // Returns without any change when the root is null, the id is not found or the view is not
        // a TextView.
        if (layout == null)
            return;

        View childView = layout.findViewById(id);
        if (childView == null || !(childView instanceof TextView)) {
            return;
        }

        TextView tv = (TextView) childView;
        // colorId is a colour resource id, resolved through the root's resources, not an ARGB
        // value.
        tv.setTextColor(layout.getResources().getColor(colorId));
    }


    /**
     * 设置内容hint
     *
     * @param view
     * @param hintId
     */
    public static void setInfoItemContentHint(View view, int hintId) {
        TextView tvContent = view.findViewById(R.id.tv_content_TextInfoItem);
        tvContent.setHint(hintId);
    }

    /**
     * 设置不单行显示
     *
     * @param view
     */
    public static void setInfoItemContentNotSingleLine(View view) {
        TextView tvContent = view.findViewById(R.id.tv_content_TextInfoItem);
        tvContent.setSingleLine(false);
    }

    /**
     * 获取控件的宽高,返回一个数组,. width为数组下标0,，height为数组下标1
     *
     * @param view
     * @return
     */
    public static int[] getViewSize(View view) {
        // Measuring with UNSPECIFIED on both axes gives the size the view asks for with no parent
        // limit, so it works before layout; it also replaces the view's measured size until the
        // next layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] dimens = new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
        // Every call logs the result at error level through LogUtil.
        LogUtil.getInstance().e("view测量尺寸：" +Arrays.toString(dimens));
        return dimens;
    }
}
