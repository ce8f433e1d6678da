package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * {@link ExpandTextLayout} for answer texts, which show up to five lines before "展开".
 */
public class ExpandLayout extends ExpandTextLayout {

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 5);
    }
}
