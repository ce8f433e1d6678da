/*
 * Ties one EditText, a clear view and a search action together. An editor-action listener runs the
 * action, a text watcher shows or hides the clear view, and a tap on the clear view empties the
 * field, which hides the view through the watcher.
 */
package com.lemon.apairofdoctors.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * A search box: the keyboard's search key runs the search, and the clear icon shows only while the
 * box holds text and empties it when tapped.
 */
public final class SearchField {

    private SearchField() {
    }

    public static void bind(final EditText field, final View clear, final Runnable search) {
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        field.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL is what a hardware Enter key reports, since it carries no action id.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                // A hardware Enter sends both a down and an up event. Running only on down, or
                // when the soft keyboard sends no event, gives one search per press.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    search.run();
                }
                return true;
            }
            return false;
        });
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        clear.setOnClickListener(v -> field.setText(""));
    }
}
