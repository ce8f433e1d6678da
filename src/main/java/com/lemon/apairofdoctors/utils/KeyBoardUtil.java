/*
 * The constructor loads the number layout into the KeyboardView and installs KeyListener, after
 * which every key press edits the EditText's Editable directly at its selection. showKeyboard only
 * reveals the view and focuses the field. Key codes other than delete, done and '0' to '9' change
 * nothing.
 */
package com.lemon.apairofdoctors.utils;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.lemon.apairofdoctors.R;

/**
 * Drives a number keyboard drawn by a KeyboardView for one EditText: digits are typed at the
 * cursor, the delete key removes the character before it (or the selection), and the action key
 * (labelled 充值) reports through OnNewItemAddedListener.
 */
public class KeyBoardUtil {

    private final KeyboardView keyboardView;
    private final EditText editText;
    private final OnNewItemAddedListener listener;

    public KeyBoardUtil(KeyboardView keyboardView, EditText editText, OnNewItemAddedListener listener) {
        this.keyboardView = keyboardView;
        this.editText = editText;
        this.listener = listener;
        keyboardView.setKeyboard(new Keyboard(keyboardView.getContext(), R.xml.keyboard_number));
        // Turns off the popup preview that would otherwise appear over each pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyListener());
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
        // Focus gives the field a cursor, which onKey reads as the place to edit.
        editText.requestFocus();
    }

    private class KeyListener implements KeyboardView.OnKeyboardActionListener {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable text = editText.getText();
            // A selection offset can be -1 when the field has no cursor; clamping to 0 makes input
            // go at the start.
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (start != end) {
                    // A selection made backwards has start after end, so min and max order the
                    // range.
                    text.delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    // With "123" and the cursor at 2, the "2" is removed, giving "13"; at position
                    // 0 nothing is deleted.
                    text.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                if (listener != null) {
                    listener.onNewItemAdded();
                }
            } else if (primaryCode >= '0' && primaryCode <= '9') {
                // The key code is the digit's character code ('5' is 53); the digit replaces any
                // selection or is inserted at the cursor.
                text.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    }

    public interface OnNewItemAddedListener {
        void onNewItemAdded();
    }
}
