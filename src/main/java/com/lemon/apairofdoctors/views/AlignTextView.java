package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that justifies plain text on both sides: every wrapped line except a paragraph's last
 * spreads its characters over the full width. Styled text (a Spanned, which callers pass for
 * emoji) is drawn the normal way, since per-character drawing would split emoji pairs.
 */
public class AlignTextView extends AppCompatTextView {

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True when the text holds a character outside the basic plane (surrogate pair) or in the
     * symbol block U+2600..U+27FF, which covers the usual emoji.
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27FF)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        if (layout == null || text instanceof Spanned || (maxLines >= 0 && maxLines < layout.getLineCount())) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        String content = text.toString();
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = content.substring(start, end);
            float baseline = layout.getLineBaseline(i) + getExtendedPaddingTop();
            float x = getCompoundPaddingLeft();
            boolean lastOfParagraph = line.endsWith("\n") || i == layout.getLineCount() - 1;
            String drawn = line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
            if (!lastOfParagraph) {
                // A wrapped line may end in the space where it broke; that space is not spread.
                drawn = drawn.replaceAll("\\s+$", "");
            }
            int count = drawn.codePointCount(0, drawn.length());
            if (lastOfParagraph || count < 2) {
                canvas.drawText(drawn, x, baseline, paint);
                continue;
            }
            float gap = (width - paint.measureText(drawn)) / (count - 1);
            for (int c = 0; c < drawn.length(); ) {
                int next = c + Character.charCount(drawn.codePointAt(c));
                String ch = drawn.substring(c, next);
                canvas.drawText(ch, x, baseline, paint);
                x += paint.measureText(ch) + gap;
                c = next;
            }
        }
    }
}
