/*
 * Builds the payment panel in code: a title bar, the amount line, an infoGroup container, six
 * bordered boxes and a VirtualKeyboardView whose grid gets a KeyBoardAdapter over valueList. Each
 * grid tap goes to onKey, which edits the password buffer and repaints the boxes through
 * showPassword. The digits live only in that buffer. The host sets the finish callback, the amount
 * and the cancel action, and calls ClearInput to start over.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.KeyBoardAdapter;
import com.lemon.apairofdoctors.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Pay-password panel: a close button and title, the amount, six boxes that show a dot per digit,
 * and a number pad. Digits come only from the pad (positions 0-8 are 1-9, 10 is 0, 11 deletes;
 * the "." at 9 does nothing). The sixth digit reports the whole password through
 * {@link OnPasswordInputFinish}.
 */
public class PasswordView extends LinearLayout {
    /**
     * Number of boxes and of digits. onKey stops appending at this length and fires the finish
     * callback on reaching it.
     */
    private static final int PASSWORD_LENGTH = 6;
    protected final ImageView imgCancel;
    protected final TextView titleTv;
    protected final TextView moneyTv;
    protected final LinearLayout infoGroup;
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    /**
     * The typed digits; the boxes only ever show dots, so this is the only copy of the password in
     * the view.
     */
    private final StringBuilder password = new StringBuilder();
    /**
     * Key labels by grid position, used both by the adapter for display and by onKey for the value
     * of a digit key.
     */
    private final ArrayList<Map<String, String>> valueList = new ArrayList<>();
    private OnPasswordInputFinish onPasswordInputFinish;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Clickable, so touches on the panel's blank areas are consumed here and do not reach
        // views behind it.
        setClickable(true);

        FrameLayout titleBar = new FrameLayout(context);
        imgCancel = new ImageView(context);
        imgCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        imgCancel.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int iconSize = DensityUtil.dp2px(44);
        FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconLp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        titleBar.addView(imgCancel, iconLp);
        titleTv = new TextView(context);
        titleTv.setText("请输入支付密码");
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleTv.setTextColor(getResources().getColor(R.color.black_333));
        FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.gravity = Gravity.CENTER;
        titleBar.addView(titleTv, titleLp);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));

        moneyTv = new TextView(context);
        moneyTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        moneyTv.setTextColor(getResources().getColor(R.color.black_333));
        moneyTv.setGravity(Gravity.CENTER);
        addView(moneyTv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        infoGroup = new LinearLayout(context);
        infoGroup.setOrientation(VERTICAL);
        addView(infoGroup, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout boxGroup = new LinearLayout(context);
        boxGroup.setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(DensityUtil.dp2px(1), getResources().getColor(R.color.gray_ccc));
        boxGroup.setBackground(frame);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            box.setTextColor(getResources().getColor(R.color.black_333));
            GradientDrawable line = new GradientDrawable();
            line.setStroke(DensityUtil.dp2px(0.5f), getResources().getColor(R.color.gray_ccc));
            box.setBackground(line);
            boxes[i] = box;
            // Zero width with weight 1 splits the row equally among the six boxes.
            boxGroup.addView(box, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        LayoutParams boxLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(48));
        int margin = DensityUtil.dp2px(20);
        boxLp.setMargins(margin, margin, margin, margin);
        addView(boxGroup, boxLp);

        VirtualKeyboardView keyboardView = new VirtualKeyboardView(context);
        addView(keyboardView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initValueList();
        keyboardView.getGridView().setAdapter(new KeyBoardAdapter(context, valueList));
        // Grid positions are zero-based, one below the loop index in initValueList: position 0 is
        // "1", 9 is ".", 10 is "0" and 11 is delete.
        keyboardView.getGridView().setOnItemClickListener((parent, view, position, id) -> onKey(position));
    }

    /**
     * Twelve keys: "1"-"9", ".", "0" and the empty delete key, as the other number pads use.
     */
    private void initValueList() {
        // The loop index runs 1 to 12 rather than by grid position: index 10 is ".", 11 is "0" and
        // 12 is the empty delete label.
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", ".");
            } else if (i == 11) {
                map.put("name", "0");
            } else {
                map.put("name", "");
            }
            valueList.add(map);
        }
    }

    private void onKey(int position) {
        // Digit keys are positions 0-8 and 10. Once six digits are in, further digits are ignored
        // until a delete or ClearInput.
        if (position < 11 && position != 9) {
            if (password.length() < PASSWORD_LENGTH) {
                password.append(valueList.get(position).get("name"));
                showPassword();
                // Fires each time the length reaches six, so deleting one digit and typing another
                // reports the password again. Example: after 1, 2, 3, 4, 5, the key at position 10
                // appends "0" and reports "123450".
                if (password.length() == PASSWORD_LENGTH && onPasswordInputFinish != null) {
                    onPasswordInputFinish.inputFinish(password.toString());
                }
            }
        } else if (position == 11 && password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            showPassword();
        }
    }

    private void showPassword() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Repaints every box, so after a delete the boxes past the buffer length are cleared.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }

    public ImageView getImgCancel() {
        return imgCancel;
    }

    public void setPayMoney(String money) {
        // The text is shown as given after the ￥ sign; no number formatting happens here.
        moneyTv.setText("￥" + money);
    }

    /**
     * Empties the boxes, for example after the server refused the password.
     */
    public void ClearInput() {
        // Resets the buffer without calling the finish callback; the next six digits report again.
        password.setLength(0);
        showPassword();
    }
}
