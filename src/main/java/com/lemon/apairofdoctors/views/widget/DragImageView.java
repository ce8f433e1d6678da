package com.lemon.apairofdoctors.views.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;

/**
 * Slider puzzle of the captcha: the background picture with the missing piece, the piece laid
 * over its left edge, and a slider under them. Moving the slider moves the piece across the
 * picture; releasing it reports how far the piece moved, in pixels of the background bitmap (not
 * of the screen), through {@link DragListenner#onDrag(double)}. The caller then shows the result
 * with {@link #ok()} or {@link #fail()}.
 */
public class DragImageView extends LinearLayout {
    private static final int SEEK_MAX = 1000;
    private final PuzzleFrame frame;
    private final ImageView backIv;
    private final ImageView sliceIv;
    private final TextView tipTv;
    private final SeekBar seekBar;
    private Bitmap backBitmap;
    private Bitmap sliceBitmap;
    private DragListenner dragListenner;
    private boolean finished;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        frame = new PuzzleFrame(context);
        backIv = new ImageView(context);
        backIv.setScaleType(ImageView.ScaleType.FIT_XY);
        frame.addView(backIv);
        sliceIv = new ImageView(context);
        sliceIv.setScaleType(ImageView.ScaleType.FIT_XY);
        frame.addView(sliceIv);
        tipTv = new TextView(context);
        tipTv.setTextColor(Color.WHITE);
        tipTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tipTv.setGravity(Gravity.CENTER);
        tipTv.setPadding(0, DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4));
        tipTv.setVisibility(GONE);
        frame.addView(tipTv);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView hintTv = new TextView(context);
        hintTv.setText("向右拖动滑块完成拼图");
        hintTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        hintTv.setTextColor(getResources().getColor(R.color.gray_999));
        hintTv.setGravity(Gravity.CENTER);
        LayoutParams hintLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        hintLp.topMargin = DensityUtil.dp2px(10);
        addView(hintTv, hintLp);

        seekBar = new SeekBar(context);
        seekBar.setMax(SEEK_MAX);
        LayoutParams seekLp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(40));
        addView(seekBar, seekLp);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                sliceIv.setTranslationX(sliceOffsetPx(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
                tipTv.setVisibility(GONE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
                if (dragListenner != null && !finished) {
                    dragListenner.onDrag(getDragDistance());
                }
            }
        });
    }

    /**
     * Shows a new puzzle with the piece back at the left edge.
     */
    public void setUp(Bitmap back, Bitmap slice) {
        this.backBitmap = back;
        this.sliceBitmap = slice;
        finished = false;
        backIv.setImageBitmap(back);
        sliceIv.setImageBitmap(slice);
        tipTv.setVisibility(GONE);
        seekBar.setProgress(0);
        sliceIv.setTranslationX(0);
        frame.requestLayout();
    }

    /**
     * @param canMove false keeps the slider still (while only the placeholder is shown)
     */
    public void setSBUnMove(boolean canMove) {
        seekBar.setEnabled(canMove);
    }

    public void ok() {
        finished = true;
        showTip("验证成功", getResources().getColor(R.color.green_0fcd66));
        seekBar.setEnabled(false);
    }

    /**
     * Shows the failure and puts the piece back at the start for another try.
     */
    public void fail() {
        showTip("验证失败，请重试", getResources().getColor(R.color.red_fc576b));
        postDelayed(() -> {
            if (!finished) {
                seekBar.setProgress(0);
                sliceIv.setTranslationX(0);
            }
        }, 600);
    }

    private void showTip(String text, int color) {
        tipTv.setText(text);
        tipTv.setBackgroundColor(color);
        tipTv.setVisibility(VISIBLE);
    }

    public void setDragListenner(DragListenner dragListenner) {
        this.dragListenner = dragListenner;
    }

    /**
     * Screen scale of the background: view pixels per bitmap pixel.
     */
    private float getScale() {
        if (backBitmap == null || backBitmap.getWidth() == 0 || frame.getWidth() == 0) {
            return 1f;
        }
        return (float) frame.getWidth() / backBitmap.getWidth();
    }

    private float sliceOffsetPx(int progress) {
        int range = frame.getWidth() - sliceIv.getWidth();
        return range <= 0 ? 0 : range * (float) progress / SEEK_MAX;
    }

    /**
     * Distance the piece moved, converted from view pixels to background-bitmap pixels.
     */
    private double getDragDistance() {
        return sliceOffsetPx(seekBar.getProgress()) / getScale();
    }

    public interface DragListenner {
        void onDrag(double v);
    }

    /**
     * Holds picture and piece. Its height follows the background's aspect ratio, and the piece is
     * sized by the same scale as the background.
     */
    private class PuzzleFrame extends FrameLayout {
        PuzzleFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = w / 2;
            float scale = 1f;
            if (backBitmap != null && backBitmap.getWidth() > 0) {
                scale = (float) w / backBitmap.getWidth();
                h = Math.round(backBitmap.getHeight() * scale);
            }
            backIv.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            int sw = sliceBitmap == null ? 0 : Math.round(sliceBitmap.getWidth() * scale);
            int sh = sliceBitmap == null ? 0 : Math.round(sliceBitmap.getHeight() * scale);
            sliceIv.measure(MeasureSpec.makeMeasureSpec(sw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(sh, MeasureSpec.EXACTLY));
            tipTv.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
            setMeasuredDimension(w, h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            backIv.layout(0, 0, backIv.getMeasuredWidth(), backIv.getMeasuredHeight());
            sliceIv.layout(0, 0, sliceIv.getMeasuredWidth(), sliceIv.getMeasuredHeight());
            int tipTop = (b - t) - tipTv.getMeasuredHeight();
            tipTv.layout(0, tipTop, tipTv.getMeasuredWidth(), b - t);
            sliceIv.setTranslationX(sliceOffsetPx(seekBar.getProgress()));
        }
    }
}
