/*
 * Horizontal row with a title label on the left and a borderless single-line edit field filling
 * the rest. The constructor builds both children with default sizes and colours; XML attributes
 * then override text sizes, colour, title, hint and title width, and can make taps on the row open
 * the keyboard for the field. Callers read or set the field through the public accessors.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.KeyboardUtils;

public class InputTextLayout extends LinearLayout {
    private static final int HINT_TEXT_COLOR_RES = R.color.gray_999;
    /**
     * Computed once when the class loads; both are pixel sizes and are applied with
     * COMPLEX_UNIT_PX.
     */
    private static final int TITLE_TEXT_SIZE = DensityUtil.dp2px(15);
    private static final int CONTENT_TEXT_SIZE = DensityUtil.dp2px(12);
    private BaseTv titleTv;
    private BaseEt contentEt;
    private CharSequence titleText;
    private int titleTextSize;
    private int HintTextSize;
    private CharSequence etHint;
    private Context mContext;
    private final Resources res;

    public InputTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        res = mContext.getResources();
        init(attrs);
    }

    /**
     * The children must exist before attributes are read, because each attribute is applied
     * straight to titleTv or contentEt; adding the title first puts it on the left.
     */
    private void init(AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        initTitleTv();
        initContentEt();
        if (attrs != null) {
            // Attributes are read by index, so 0 to 6 must match the order of entries in the
            // InputTextLayout styleable.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.InputTextLayout);
            titleText = ta.getText(4);
            etHint = ta.getText(1);
            titleTextSize = ta.getInteger(5, 15);
            HintTextSize = ta.getInteger(2, 12);
            String rightTitle = ta.getString(6);
            ColorStateList colorText = ta.getColorStateList(3);
            // Sizes are in dp with defaults 15 and 12; an explicit 0 skips the override and keeps
            // the pixel defaults from initTitleTv and initContentEt.
            if (titleTextSize != 0) {
                titleTv.setTextSizeDp(titleTextSize);
            }
            if (HintTextSize != 0) {
                contentEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HintTextSize);
            }
            if (colorText != null) {
                titleTv.setTextColor(colorText);
                contentEt.setTextColor(colorText);
            }
            // setTitle runs before setHint and fills a hint only when etHint is empty, so a hint
            // given in XML is never replaced by the generated one.
            setTitle(titleText);
            if (!TextUtils.isEmpty(etHint)) {
                setHint(etHint);
            }
            // A rightTitle fixes the title's width to that text's measured width plus one pixel,
            // covering the float truncation, so the field starts at the same place whatever the
            // actual title text is.
            if (!TextUtils.isEmpty(rightTitle)) {
                Paint paint = titleTv.getPaint();
                float measureText = paint.measureText(rightTitle);
                ViewGroup.LayoutParams layoutParams = titleTv.getLayoutParams();
                layoutParams.width = (int) (measureText + 1);
                titleTv.requestLayout();
            }
            boolean needGetFocus = ta.getBoolean(0, false);
            if (needGetFocus) {
                GetFocusListener getFocusListener = new GetFocusListener();
                this.setOnClickListener(getFocusListener);
                titleTv.setOnClickListener(getFocusListener);
            }
            ta.recycle();
        }
    }

    public void setHint(CharSequence etHint) {
        contentEt.setHint(etHint);
    }

    public void setTitle(CharSequence titleText) {
        titleTv.setText(titleText);
        this.titleText = titleText;
        // With no hint from XML, the hint becomes a fixed prefix followed by the title.
        if (TextUtils.isEmpty(etHint)) {
            contentEt.setHint("\u8bf7\u8f93\u5165"+titleText);
        }
    }

    private class GetFocusListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            KeyboardUtils.showSoftInput(InputTextLayout.this.getContext(), contentEt);
        }
    }

    private void initTitleTv() {
        titleTv = new BaseTv(mContext);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,TITLE_TEXT_SIZE);
        titleTv.setTextColorRes(R.color.black_333);
        titleTv.setSingleLine(true);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(titleTv, layoutParams);

    }

    private void initContentEt() {
        contentEt = new BaseEt(mContext);
        contentEt.setTextSize(TypedValue.COMPLEX_UNIT_PX,CONTENT_TEXT_SIZE);
        contentEt.setTextColor(res.getColor(R.color.black_333));
        contentEt.setBackground(null);
        contentEt.setSingleLine();
        contentEt.setHintTextColor(res.getColor(HINT_TEXT_COLOR_RES));
        contentEt.setGravity(Gravity.LEFT);
        int dp = DensityUtil.dp2px(30);
        contentEt.setPadding(dp,0,0,0);
        // Width 0 with weight 1 lets the field take all the width the title leaves; the 30 dp left
        // padding separates its text from the title.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(contentEt, layoutParams);

    }

    public void setContentText(String text) {
        contentEt.setText(text);
    }

    /**
     * Trimmed, unlike isEmpty, which checks the raw text: whitespace-only input is not empty there
     * but reads back as an empty string here.
     */
    public String getContentText() {
        return contentEt.getText().toString().trim();
    }

    public BaseEt getContentEt() {
        return contentEt;
    }

    public void setTextSizeRes(int textSize) {
        titleTv.setTextSizeRes(textSize);
        contentEt.setTextSizeRes(textSize);
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(contentEt.getText());
    }

    public void setInputTypePhone() {
        contentEt.setInputType(InputType.TYPE_CLASS_PHONE);
        contentEt.setMaxLength(11);
    }
}
