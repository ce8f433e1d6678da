/*
 * Builds drawables for view backgrounds: rounded rectangles with a fill, an outline or both; a
 * rotated and scaled bitmap; and a rounded bubble with a triangular notch on its bottom edge. Each
 * call creates a new drawable, so one view's result can be changed without touching another's. The
 * plain variants take pixel sizes and colour values as given. The Dp variants resolve a colour
 * resource through the application context and convert dp to pixels with DensityUtil first.
 */
package com.lemon.apairofdoctors.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapePath;
import com.google.android.material.shape.TriangleEdgeTreatment;
import com.lemon.apairofdoctors.MyApplication;

public class ShapeUtils {

    public static GradientDrawable createRectangleShape(int colorInt, float lt, float rt, float rb, float lb) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(colorInt);
        // Radii go in (x, y) pairs clockwise from top-left, so each corner is circular; for
        // example (c, 8, 0, 0, 8) rounds only the two left corners.
        gradientDrawable.setCornerRadii(new float[]{lt, lt, rt, rt, rb, rb, lb, lb});
        return gradientDrawable;
    }

    public static GradientDrawable createRectangleShape(int colorInt, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(colorInt);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }


    public static GradientDrawable createRectangleShape(int colorInt, int strokeColor, int strokeWidth, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(colorInt);
        // setStroke takes the width first and the colour second.
        gradientDrawable.setStroke(strokeWidth,strokeColor);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }

    public static GradientDrawable createRectangleShape(int strokeColor, int strokeWidth, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // No fill colour is set, so only the outline is drawn.
        gradientDrawable.setStroke(strokeWidth,strokeColor);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }



    public static GradientDrawable createRectangleShapeDp(int colorInt, int strokeWidth, float radius) {
        // colorInt is a colour resource id, not a colour value; an unknown id makes
        // getColorStateList throw.
        ColorStateList colorStateList = MyApplication.getInstance().getResources().getColorStateList(colorInt);
        int strokeWidthLast = DensityUtil.dp2px2(strokeWidth);
        float radiusLast = DensityUtil.dp2px2(radius);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(strokeWidthLast,colorStateList);
        gradientDrawable.setCornerRadius(radiusLast);
        return gradientDrawable;
    }


    /**
     * The parameter order is lt, rb, lb, rt, unlike the pixel variant's lt, rt, rb, lb; the radii
     * array below still places them clockwise from top-left.
     */
    public static Drawable createRectangleShapeDp(int colorInt, int lt, int rb, int lb, int rt) {
        ColorStateList colorStateList = MyApplication.getInstance().getResources().getColorStateList(colorInt);
        int ltLast = DensityUtil.dp2px2(lt);
        int rtLast = DensityUtil.dp2px2(rt);
        int rbLast = DensityUtil.dp2px2(rb);
        int lbLast = DensityUtil.dp2px2(lb);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(colorStateList);
        gradientDrawable.setCornerRadii(new float[]{ltLast, ltLast, rtLast, rtLast,rbLast, rbLast,lbLast, lbLast});
        return gradientDrawable;
    }

    public static GradientDrawable createRectangleShape(ColorStateList csl, int strokeWidth, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The outline colour follows the state list, so it can change with the view's state; no
        // fill is set.
        gradientDrawable.setStroke(strokeWidth,csl);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }



    public static Drawable createRemoteImg(int drawableId, int alp) {
        Drawable oldDrawable = MyApplication.getInstance().getDrawable(drawableId);
        // The cast requires the resource to be a bitmap image; any other drawable type throws
        // ClassCastException here.
        BitmapDrawable old = ((BitmapDrawable) oldDrawable);
        LogUtil.getInstance().e("oldDraw:" + old);

        RotateDrawable rd = new RotateDrawable();
        rd.setDrawable(old);
        rd.setPivotXRelative(true);
        rd.setPivotYRelative(true);
        rd.setPivotX(0.5f);
        rd.setPivotY(0.5f);
        rd.setFromDegrees(0);
        rd.setToDegrees(360);
        // Levels 0 to 10000 map linearly onto 0 to 360 degrees, so alp is an angle in degrees: alp
        // 90 gives level 2500, a quarter turn, and integer division truncates, so alp 1 gives
        // level 27.
        rd.setLevel(10000 * alp / 360);
        ScaleDrawable scaleDrawable = new ScaleDrawable(rd, Gravity.CENTER, 0.3f, 0.3f);
        // With scale 0.3, level 7500 draws at 1 - 0.3 × (10000 - 7500) / 10000 = 92.5% of the
        // intrinsic size.
        scaleDrawable.setLevel(7500);
        return scaleDrawable;
    }


    public static MaterialShapeDrawable createTriangleDrawable(int color) {
        // Every corner is rounded at 20dp, and the bottom edge carries a 5dp triangle that points
        // outward.
        ShapeAppearanceModel model = ShapeAppearanceModel.builder()
                .setAllCorners(new RoundedCornerTreatment())
                .setAllCornerSizes(DensityUtil.dp2px(20))
                .setBottomEdge(new TriangleEdgeTreatment(DensityUtil.dp2px(5), false) {
                    @Override
                    public void getEdgePath(float length, float center, float interpolation, @NonNull ShapePath shapePath) {
                        // Replaces the centre argument with a fixed 8dp, so the notch sits 8dp
                        // along the edge from where its path starts instead of at the midpoint.
                        super.getEdgePath(length, DensityUtil.dp2px(8), interpolation, shapePath);
                    }
                })
                .build();
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(model);
        // The fill uses the given colour as its tint.
        shapeDrawable.setTint(color);
        shapeDrawable.setPaintStyle(Paint.Style.FILL);

        return shapeDrawable;
    }

}
