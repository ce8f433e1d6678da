/*
 * An empty View subclass that adds nothing to the base View's drawing or touch handling.
 */
package com.lemon.apairofdoctors.views.video_pb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VideoPb extends View {

    public VideoPb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
