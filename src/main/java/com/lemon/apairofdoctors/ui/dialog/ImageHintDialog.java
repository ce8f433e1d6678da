/*
 * Shows a TitleNoticeDialog with an image, taking its button texts in cancel, confirm order.
 */
package com.lemon.apairofdoctors.ui.dialog;

import androidx.annotation.DrawableRes;

/**
 * TitleNoticeDialog with its button texts given cancel first.
 */
public class ImageHintDialog extends TitleNoticeDialog {

    public ImageHintDialog() {
    }

    public ImageHintDialog(String title, String content, @DrawableRes int imageRes, String cancelText, String confirmText) {
        // The two texts are passed in swapped order, since TitleNoticeDialog expects confirm
        // before cancel.
        super(title, content, confirmText, cancelText, imageRes, true);
    }
}
