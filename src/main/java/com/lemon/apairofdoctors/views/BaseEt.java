/*
 * Extends the AppCompat edit text with setup from styled attributes and a set of helper methods.
 * The attribute constructor reads flags for fake bold, a touch handler that keeps vertical
 * scrolling inside the field, and emoji blocking. It then builds a background drawable from the
 * fill, corner and stroke values. setMaxLength, addInputFilter and the emoji setup each append to
 * the current InputFilter array, so the order of calls decides the order in which the filters run.
 * enableTextColorGradient installs a shader and a text watcher that rescales it on each edit, and
 * needSaveState decides whether saved text state is restored.
 */
package com.lemon.apairofdoctors.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.helper.ViewHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseEt extends AppCompatEditText {

    /**
     * When false, onRestoreInstanceState drops the saved state, so saved text and selection are
     * not put back after recreation.
     */
    private boolean needSaveState = true;
    /**
     * Holds the last value given to setEditable; the focus flags set in that method are what
     * actually block editing.
     */
    private boolean editable = true;

    public BaseEt(Context context) {
        super(context);
        // Removes the extra top and bottom font padding, so text sits tight in its bounds.
        setIncludeFontPadding(false);
    }

    public BaseEt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BaseEt);
            boolean fakeBold = typedArray.getBoolean(8, false);
            boolean customTouch = typedArray.getBoolean(5, false);
            boolean canEmoji = typedArray.getBoolean(0, true);
            // The emoji flag defaults to true, so the emoji filter is added only when the layout
            // sets it to false.
            if (customTouch) {
                customTouch();
            }
            if (!canEmoji) {
                setFilterList();
            }

            setFakeBoldText(fakeBold);
            ViewHelper.initAttrPadding(this, typedArray, 6, 7);
            ColorStateList backgroundColor = typedArray.getColorStateList(2);
            float cornerRadius = typedArray.getDimension(1, 0);
            ColorStateList strokeColor = typedArray.getColorStateList(3);
            int strokeWidth = typedArray.getDimensionPixelSize(4, 0);
            // A stroked rectangle is set only when both a non-zero stroke width and a stroke color
            // are given.
            if (strokeWidth != 0 && strokeColor != null) {
                setBackground(ShapeUtils.createRectangleShape(strokeColor, strokeWidth, cornerRadius));
            }
            // A fill color replaces the stroked background set just above with a fill-only rounded
            // drawable, so when both are present the stroke is not shown.
            if (backgroundColor != null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(backgroundColor);
                gradientDrawable.setCornerRadius(cornerRadius);
                setBackground(gradientDrawable);
            }
            // Recycling must come last because the TypedArray is a pooled object, and no reads may
            // follow it.
            typedArray.recycle();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    public boolean isNeedSaveState() {
        return needSaveState;
    }

    public void setNeedSaveState(boolean needSaveState) {
        this.needSaveState = needSaveState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // needSaveState为false时不恢复保存的状态
        if (needSaveState) {
            super.onRestoreInstanceState(state);
        } else {
            // Passing null still calls through to View, which requires its onRestoreInstanceState
            // to run and otherwise throws during state dispatch; TextView ignores a state that is
            // not its own SavedState.
            super.onRestoreInstanceState(null);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }


    /**
     * While the text can scroll vertically, stops parent views from intercepting the gesture until
     * the finger lifts, so scrolling a multi-line field does not scroll its container.
     */
    public void customTouch() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (canVerticalScroll()) {
                    //禁止上层布局拦截EditText的事件，这里v为EditText
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //将上层V的拦截事件解除
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event unconsumed, so the edit text still handles
                // cursor placement and its own scrolling.
                return false;
            }
        });
    }

    private boolean canVerticalScroll() {
        // True when the content can scroll up (-1) or down (1) from its current position, meaning
        // it is taller than the visible area.
        return canScrollVertically(-1) || canScrollVertically(1);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Handles paste by hand: the first clipboard item's text replaces the current selection,
        // and the method returns false instead of running the framework paste. For example, text
        // abcd with selection 1 to 3 and clip XY gives aXYd with the cursor at 1 + 2 = 3.
        if (id == android.R.id.paste) {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // 获取剪贴板的剪贴数据集
            ClipData clipData = cm.getPrimaryClip();
            if (clipData.getItemCount() != 0) {
                // 从数据集中获取（粘贴）第一条文本数据
                CharSequence addedText = clipData.getItemAt(0).getText();
                // getText returns null for clip items that carry no text, and those leave the
                // field unchanged.
                if (addedText != null) {
                    Editable mEditable = getText();

                    //将剪贴板中的文本替换到当前选区
                    int start = getSelectionStart();
                    int end = getSelectionEnd();
                    CharSequence text0 = mEditable.subSequence(0, start);//原EditText插入点之前的文本
                    CharSequence text1 = mEditable.subSequence(end, mEditable.length());//原EditText插入点之后的文本
                    // setText runs the field's input filters, so a length filter can shorten the
                    // result; the cursor position computed next is clamped to the final length in
                    // that case.
                    setText(new StringBuffer().append(text0).append(addedText).append(text1));
                    //新的插入点为插入内容的末尾
                    int newPos = start + addedText.length();
                    //安全判断，如果超出EditText的字符，就将插入点放在EditText最大值的位置
                    setSelection(newPos > getText().length() ? getText().length() : newPos);
                }
            }
            return false;
        } else {
            return super.onTextContextMenuItem(id);
        }
    }

    /**
     * Sets synthetic bold on the text paint, so it works with fonts that have no bold face.
     */
    public void setFakeBoldText(boolean fakeBoldText) {
        getPaint().setFakeBoldText(fakeBoldText);
    }

    /**
     * Holds the last array built by setFilterList; the other filter helpers build their own local
     * arrays.
     */
    InputFilter[] fileList;

    /**
     * Copies the current filters and appends the emoji filter at the end, so it runs after any
     * filters declared in the layout.
     */
    private void setFilterList() {
        InputFilter emojiFileter = new EmojiFilter();
        if (getFilters() != null && getFilters().length > 0) {
            fileList = new InputFilter[getFilters().length + 1];
            for (int i = 0; i < getFilters().length; i++) {
                fileList[i] = getFilters()[i];
            }
            fileList[fileList.length - 1] = emojiFileter;
        } else {
            fileList = new InputFilter[1];
            fileList[0] = emojiFileter;
        }
        setFilters(fileList);
    }

    private class EmojiFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE |
                            Pattern.CASE_INSENSITIVE);
            Matcher emojiMatcher = pattern.matcher(source);
            // A single match anywhere in the incoming chunk rejects the whole chunk by returning
            // an empty string, and null keeps the input as typed. The pattern covers two
            // surrogate-pair ranges and one basic-plane symbol range.
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    }

    /**
     * 只允许输入指定的字符
     *
     * @param str
     */
    public void setInputFilter(final String str) {
        // The key listener accepts only characters contained in str; for example, "0123456789X"
        // limits entry to those eleven characters.
        setKeyListener(DigitsKeyListener.getInstance(str));
        // setKeyListener also switches the input type to the listener's type. Resetting the raw
        // type to the text class keeps a text soft keyboard while the listener still restricts
        // characters, and a field whose input type is 0 is left as it is.
        if (getInputType() != 0) {
            setRawInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    private class DigitsFilter implements InputFilter {

        private String digits;

        public DigitsFilter(String str) {
            this.digits = str;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Accepts the incoming chunk only if it appears as one contiguous run inside digits:
            // with digits 0123456789, typing 12 passes but 13 or a letter is rejected. An empty
            // source, as on deletion, always passes.
            if (TextUtils.isEmpty(source)) {
                return null;
            } else if (digits.contains(source)) {
                return null;
            }
            return "";
        }
    }

    private Matrix matrix;
    private LinearGradient mLinearGradient; // 线性梯度
    /**
     * Pixel width of one gradient period before scaling; the scale factor in onTextChanged is
     * computed against it.
     */
    private int gradientWidth;
    private boolean enableTextColorGradient;

    /**
     * 使能字体渐变
     */
    public void enableTextColorGradient(int startColor, int endColor) {
        enableTextColorGradient = true;
        // The gradient is first laid out over 375dp, and the text watcher then rescales it so one
        // start-to-end sweep covers the drawn text.
        gradientWidth = DensityUtil.dp2px(375.0f);
        mLinearGradient = new LinearGradient(0, 0,
                gradientWidth, 0, startColor,
                endColor, Shader.TileMode.REPEAT);
        matrix = new Matrix();
        getPaint().setShader(mLinearGradient);
        // Rescaling happens only inside this watcher, so text already present when this runs keeps
        // the unscaled gradient until its next change.
        addTextChangedListener(new TextChangeListener());
    }

    public void enableTextColorGradient() {
        enableTextColorGradient(Color.parseColor("#ffF3E4C4"), Color.parseColor("#ffE6C084"));
    }

    private class TextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            float tv = getPaint().measureText(s.toString());
            // The scale factor is the narrower of view width and measured text width, divided by
            // gradientWidth. Example: with gradientWidth 1000 px, text of 250 px in an 800 px view
            // gives 0.25, so the gradient spans those 250 px; under REPEAT tiling, text wider than
            // the view restarts the gradient past the view width.
            if (getWidth() < tv) { // 文本超出控件宽度时按控件宽度缩放渐变
                matrix.setScale(getWidth() / (float) gradientWidth, 1);
            } else {
                matrix.setScale(tv / (float) gradientWidth, 1);
            }
            mLinearGradient.setLocalMatrix(matrix);
            // Redraws with the new matrix; the paint already holds this same shader object.
            invalidate();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Enabling restores focusability and requests focus. Disabling removes focusability so the
     * keyboard cannot open, but keeps the view clickable so click listeners still fire.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        if (editable) {
            setFocusable(true);
            requestFocus();
            setFocusableInTouchMode(true);
        } else {
            setFocusable(false);
            setClickable(true);
            setFocusableInTouchMode(false);
        }
    }

    public boolean isEditable() {
        return editable;
    }

    public void setHideInput() {
        // Masks the shown characters while leaving the stored text unchanged.
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setShowInput() {
        // Shows the characters as typed; this transformation only replaces carriage returns.
        setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    public void setInputNumberAndPoint() {
        // setInputType also installs a matching key listener, replacing one set earlier by
        // setInputFilter.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void setInputInteger() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public String getTrimText() {
        return getText().toString().trim();
    }

    public void setTextSizeRes(int dimenRes) {
        // getDimensionPixelSize already converts to pixels, so the unit must be PX to avoid
        // scaling twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimenRes));
    }

    public void setTextColorRes(int colorRes) {
        setTextColor(getResources().getColorStateList(colorRes));
    }

    public String getHintText() {
        return getHint().toString();
    }

    public void setHintTextColorRes(int colorRes) {
        setHintTextColor(getResources().getColorStateList(colorRes));
    }

    public void showSoftInputFromWindow() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Focus must be taken first because the input method opens only for a view that has focus.
        requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(this, 0);
    }

    /**
     * Appends a plain LengthFilter after the existing filters; calling it twice leaves both limits
     * in place, so the smaller one governs.
     */
    public void setMaxLength(int maxLength) {
        InputFilter[] fileList;
        InputFilter[] filters = getFilters();
        if (filters == null || filters.length == 0) {
            fileList = new InputFilter[1];
        } else {
            fileList = new InputFilter[filters.length + 1];
            for (int i = 0; i < filters.length; i++) {
                fileList[i] = filters[i];
            }
        }
        fileList[fileList.length - 1] = new InputFilter.LengthFilter(maxLength);
        setFilters(fileList);
    }

    /**
     * Uses the same append pattern as setMaxLength: the new filter runs last, on the text that the
     * earlier filters have already let through.
     */
    public void addInputFilter(InputFilter inputFilter) {
        InputFilter[] fileList;
        InputFilter[] filters = getFilters();
        if (filters == null || filters.length == 0) {
            fileList = new InputFilter[1];
        } else {
            fileList = new InputFilter[filters.length + 1];
            for (int i = 0; i < filters.length; i++) {
                fileList[i] = filters[i];
            }
        }
        fileList[fileList.length - 1] = inputFilter;
        setFilters(fileList);
    }

    /**
     * Like setMaxLength, but uses MaxLengthFilter, which shows filterTips as a toast when input is
     * refused for lack of room.
     */
    public void setMaxLength(int maxLength, String filterTips) {
        InputFilter[] fileList;
        InputFilter[] filters = getFilters();
        if (filters == null || filters.length == 0) {
            fileList = new InputFilter[1];
        } else {
            fileList = new InputFilter[filters.length + 1];
            for (int i = 0; i < filters.length; i++) {
                fileList[i] = filters[i];
            }
        }
        fileList[fileList.length - 1] = new MaxLengthFilter(maxLength, filterTips);
        setFilters(fileList);
    }

    /**
     * editText限制输入长度过滤器，增加提示文字
     */
    private class MaxLengthFilter extends InputFilter.LengthFilter {

        private String maxHint;

        public MaxLengthFilter(int maxLength, String maxHint) {
            super(maxLength);
            this.maxHint = maxHint;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //根据spanned计算目前还可以输入的长度
            int keep = getMax() - (dest.length() - (dend - dstart));//返回可以保留的数据长度
            if (keep <= 0) {// 如果没有空间了，就返回空字符串
                // The toast shows only when no room remains; a chunk that is partly accepted is
                // trimmed without a message.
                if (!TextUtils.isEmpty(maxHint)) {
                    ToastUtil.showShortToastCenter(maxHint);
                }
                return ""; // reject input
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                keep += start;
                // If the cut would split a surrogate pair, its high half is dropped too, and if
                // that leaves nothing the input is rejected.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }
}
