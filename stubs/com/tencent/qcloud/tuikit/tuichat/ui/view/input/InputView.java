// Stand-in for TUIKit chat's input bar (not served), built in code: voice/text switch, text field,
// emoji and "more" buttons, send button, and a panel below for the emoji grid or the "more" view.
// Sending builds a text message and hands it to the chat view. The voice switch keeps the id
// voice_input_switch the app looks up (library ids merge into the app's R); voice messages
// themselves are not recorded by this stand-in.
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.apairofdoctors.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

public class InputView extends LinearLayout implements View.OnClickListener {
    private final TextView voiceSwitch;
    private final EditText inputText;
    private final TextView voiceButton;
    private final TextView faceButton;
    private final TextView moreButton;
    private final TextView sendButton;
    private final FrameLayout panel;
    private final GridLayout facePanel;
    private View moreView;
    private ChatView chatLayout;
    private boolean voiceMode;
    private boolean inputDisabled;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(6);
        bar.setPadding(pad, pad, pad, pad);

        voiceSwitch = button(context, "语音");
        voiceSwitch.setId(R.id.voice_input_switch);
        bar.addView(voiceSwitch);
        inputText = new EditText(context);
        inputText.setMaxLines(4);
        bar.addView(inputText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        voiceButton = button(context, "按住说话");
        voiceButton.setVisibility(GONE);
        bar.addView(voiceButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        faceButton = button(context, "表情");
        bar.addView(faceButton);
        moreButton = button(context, "更多");
        bar.addView(moreButton);
        sendButton = button(context, "发送");
        sendButton.setVisibility(GONE);
        bar.addView(sendButton);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        panel = new FrameLayout(context);
        panel.setId(R.id.more_groups);
        panel.setVisibility(GONE);
        facePanel = new GridLayout(context);
        facePanel.setColumnCount(8);
        for (final String name : FaceManager.getEmojiFilters()) {
            TextView face = button(context, FaceManager.replaceEmoji(name));
            face.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            face.setContentDescription(name);
            face.setOnClickListener(v -> inputText.getText().insert(Math.max(0, inputText.getSelectionStart()), name));
            facePanel.addView(face);
        }
        panel.addView(facePanel);
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s.toString().trim().length() > 0;
                sendButton.setVisibility(hasText ? VISIBLE : GONE);
                moreButton.setVisibility(hasText ? GONE : VISIBLE);
            }
        });
        inputText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) panel.setVisibility(GONE);
        });
        for (View v : new View[]{voiceSwitch, faceButton, moreButton, sendButton}) v.setOnClickListener(this);
        voiceButton.setOnClickListener(v -> Toast.makeText(getContext(), "语音消息暂不可用", Toast.LENGTH_SHORT).show());
    }

    private TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.DKGRAY);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(8);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** The chat view that sends what is typed here. */
    public void setChatLayout(ChatView chatLayout) {
        this.chatLayout = chatLayout;
    }

    public EditText getInputText() {
        return inputText;
    }

    /** true blocks typing and every button. */
    public void disableInput(boolean disable) {
        inputDisabled = disable;
        for (View v : new View[]{voiceSwitch, inputText, voiceButton, faceButton, moreButton, sendButton}) {
            v.setEnabled(!disable);
        }
        inputText.setHint(disable ? "暂时无法发送消息" : null);
        if (disable) hideSoftInput();
    }

    public void disableAudioInput(boolean disable) {
        voiceSwitch.setVisibility(disable ? GONE : VISIBLE);
        if (disable && voiceMode) switchVoiceMode();
    }

    /** Uses view as the content of the "more" panel. */
    public void replaceMoreInput(View view) {
        if (moreView != null) panel.removeView(moreView);
        moreView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            view.setVisibility(GONE);
            panel.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onClick(View v) {
        if (inputDisabled) return;
        if (v == voiceSwitch) {
            switchVoiceMode();
        } else if (v == faceButton) {
            togglePanel(facePanel);
        } else if (v == moreButton) {
            if (moreView != null) togglePanel(moreView);
        } else if (v == sendButton) {
            send();
        }
    }

    private void switchVoiceMode() {
        voiceMode = !voiceMode;
        voiceSwitch.setText(voiceMode ? "键盘" : "语音");
        inputText.setVisibility(voiceMode ? GONE : VISIBLE);
        voiceButton.setVisibility(voiceMode ? VISIBLE : GONE);
        if (voiceMode) hideSoftInput();
    }

    private void togglePanel(View content) {
        boolean showing = panel.getVisibility() == VISIBLE && content.getVisibility() == VISIBLE;
        facePanel.setVisibility(GONE);
        if (moreView != null) moreView.setVisibility(GONE);
        if (showing) {
            panel.setVisibility(GONE);
        } else {
            hideKeyboard();
            content.setVisibility(VISIBLE);
            panel.setVisibility(VISIBLE);
        }
    }

    private void send() {
        String text = inputText.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || chatLayout == null) return;
        TUIMessageBean message = ChatMessageBuilder.buildTextMessage(text);
        inputText.setText("");
        chatLayout.sendMessage(message, false);
    }

    /** A touch outside the input closes the emoji and "more" panels. */
    public void initEvent(MotionEvent event) {
        int[] at = new int[2];
        getLocationOnScreen(at);
        if (event.getRawY() < at[1] || event.getRawY() >= at[1] + getHeight()) panel.setVisibility(GONE);
    }

    /** Hides the keyboard and the panels. */
    public void hideSoftInput() {
        hideKeyboard();
        panel.setVisibility(GONE);
        inputText.clearFocus();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
    }
}
