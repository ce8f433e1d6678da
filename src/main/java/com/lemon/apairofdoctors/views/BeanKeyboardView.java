package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;

/**
 * Number keyboard of the bean top-up dialogs. The keys come from the Keyboard set on it
 * (KeyBoardUtil); this view paints the action key (code {@link Keyboard#KEYCODE_DONE}, "充值" or
 * "确定") in the main colour with a white label so it stands out from the digits.
 */
public class BeanKeyboardView extends KeyboardView {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BeanKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(getResources().getColor(R.color.main_color));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.dp2px(18));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            return;
        }
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.codes.length > 0 && key.codes[0] == Keyboard.KEYCODE_DONE) {
                float left = key.x + getPaddingLeft();
                float top = key.y + getPaddingTop();
                canvas.drawRect(left, top, left + key.width, top + key.height, bgPaint);
                if (key.label != null) {
                    Paint.FontMetrics fm = textPaint.getFontMetrics();
                    float baseline = top + key.height / 2f - (fm.ascent + fm.descent) / 2f;
                    canvas.drawText(key.label.toString(), left + key.width / 2f, baseline, textPaint);
                }
            }
        }
    }
}
