package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;

/**
 * A text that shows at most a few lines, with a "展开" switch under it when it is longer; the
 * switch toggles between the full text and the short form ("收起"). Each setContent starts short.
 */
public class ExpandTextLayout extends LinearLayout {
    private final TextView contentTv;
    private final TextView switchTv;
    private final int collapsedLines;
    private boolean expanded;
    private boolean lineCheckPending;

    public ExpandTextLayout(Context context) {
        this(context, null);
    }

    public ExpandTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 3);
    }

    protected ExpandTextLayout(Context context, AttributeSet attrs, int collapsedLines) {
        super(context, attrs);
        this.collapsedLines = collapsedLines;
        setOrientation(VERTICAL);
        contentTv = new TextView(context);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        contentTv.setTextColor(getResources().getColor(R.color.black_333));
        contentTv.setLineSpacing(0, 1.2f);
        addView(contentTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        switchTv = new TextView(context);
        switchTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        switchTv.setTextColor(getResources().getColor(R.color.blue_5c9eff));
        switchTv.setGravity(Gravity.START);
        switchTv.setPadding(0, 6, 0, 6);
        switchTv.setVisibility(GONE);
        switchTv.setOnClickListener(v -> setExpanded(!expanded));
        addView(switchTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(CharSequence content) {
        expanded = false;
        contentTv.setMaxLines(Integer.MAX_VALUE);
        contentTv.setEllipsize(null);
        contentTv.setText(content);
        switchTv.setVisibility(GONE);
        lineCheckPending = true;
        requestLayout();
    }

    /**
     * After a new text is measured at full length, shortens it and shows the switch when it has
     * more lines than the short form, then measures again.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (lineCheckPending && contentTv.getLayout() != null) {
            lineCheckPending = false;
            if (contentTv.getLineCount() > collapsedLines) {
                switchTv.setVisibility(VISIBLE);
                setExpanded(false);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            contentTv.setMaxLines(Integer.MAX_VALUE);
            contentTv.setEllipsize(null);
            switchTv.setText("收起");
        } else {
            contentTv.setMaxLines(collapsedLines);
            contentTv.setEllipsize(TextUtils.TruncateAt.END);
            switchTv.setText("展开");
        }
    }
}
