/*
 * Shows a HintDialog with a title. The message and button text go to HintDialog, and the title is
 * set through its view-init callback.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.view.View;
import android.widget.TextView;

/**
 * HintDialog with a title above the message.
 */
public class HintTitleDialog extends HintDialog {

    /**
     * Empty constructor, so the fragment can be recreated; it sets no texts or callback.
     */
    public HintTitleDialog() {
    }

    public HintTitleDialog(String title, String content, String btnText) {
        super(content, btnText);
        setOnViewInitCallback(new OnViewInitCallback() {
            @Override
            public void onViewInit(View view) {
            }

            @Override
            public void onTitleInit(TextView tvTitle) {
                // The title text and its visibility are set only when HintDialog hands over its
                // title view; onViewInit changes nothing.
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }
        });
    }
}
