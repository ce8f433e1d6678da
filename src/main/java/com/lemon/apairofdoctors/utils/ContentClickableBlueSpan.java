/*
 * A clickable text span that does nothing when clicked but restyles its text. updateDrawState
 * keeps the superclass styling, then sets the colour to the main_color resource and turns off the
 * underline.
 */
package com.lemon.apairofdoctors.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lemon.apairofdoctors.R;

public class ContentClickableBlueSpan extends ClickableSpan {

    private Context mContext;                //上下文对象

    /**
     * The context is kept so the colour can be resolved each time the span is drawn.
     */
    public ContentClickableBlueSpan(Context context ) {
        mContext = context;

    }

    @Override
    public void onClick(View view) {
    }
        //给点击字段设置效果
        @Override
         public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(mContext.getResources().getColor(R.color.main_color));
            //去掉下划线
            ds.setUnderlineText(false);
    }
}
