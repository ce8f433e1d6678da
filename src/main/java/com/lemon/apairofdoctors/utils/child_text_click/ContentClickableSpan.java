/*
 * Clickable span with an empty onClick, so a click does nothing unless a subclass overrides it;
 * its text is drawn in a fixed opaque color with no underline.
 */
package com.lemon.apairofdoctors.utils.child_text_click;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ContentClickableSpan extends ClickableSpan {

    private Context mContext;


    public ContentClickableSpan(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(View widget) {

    }


    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(0xff5c9eff);
        ds.setUnderlineText(false);
    }
}
