/*
 * A non-cancellable dialog with a title, an optional subtitle, a line of agreement text whose 《…》
 * titles become tappable links, a scrollable body, and agree and disagree buttons. The Builder
 * collects texts and listeners; create inflates the layout, hides each empty section and wires the
 * buttons. After layout, the body is made taller if it runs past 8 lines. Each linked title opens
 * a web page chosen by its order in the text: the first opens the user agreement, the second the
 * privacy agreement, and later ones do nothing.
 */
package com.lemon.apairofdoctors.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.utils.ContentClickableBlueSpan;
import com.lemon.apairofdoctors.utils.TextViewLinesUtil;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;

/**
 * 用户协议、隐私协议
 */

public class PrivacyAgreementDialog extends Dialog {

    public PrivacyAgreementDialog(Context context) {
        super(context);
    }

    /**
     * Setters only store values and return this for chaining; nothing is built until create. Texts
     * left null mean hidden sections or buttons that are not relabelled.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String subtitle;
        private String agreement;
        private String content;
        private String confirm_btnText;
        private String cancel_btnText;
        private View contentView;
        private DialogInterface.OnClickListener confirm_btnClickListener;
        private DialogInterface.OnClickListener cancel_btnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            // getText returns a CharSequence; the cast works for plain string resources, but a
            // styled resource comes back as a Spanned and the cast throws.
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subtitle = subTitle;
            return this;
        }

        public Builder setAgreement(String agreement) {
            this.agreement = agreement;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Set the confirm Button text and click listener.
         */
        public Builder setPositiveButton(String confirm_btnText, DialogInterface.OnClickListener listener) {
            this.confirm_btnText = confirm_btnText;
            this.confirm_btnClickListener = listener;
            return this;
        }

        /**
         * Set the cancel Button text and click listener.
         */
        public Builder setNegativeButton(String cancel_btnText, DialogInterface.OnClickListener listener) {
            this.cancel_btnText = cancel_btnText;
            this.cancel_btnClickListener = listener;
            return this;
        }

        public PrivacyAgreementDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog
            final PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(context);
            View layout = inflater.inflate(R.layout.dialog_privacy_agreement, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A transparent window background, so only the inflated layout's own shape shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(false);//不可取消
            // set the dialog title
            ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
            TextView tv_subtitle = (TextView) layout.findViewById(R.id.tv_subtitle);
            TextView tv_agreement = (TextView) layout.findViewById(R.id.tv_agreement);
            TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);

            // Lets the body scroll within its bounded height instead of growing without limit.
            tv_content.setMovementMethod(new ScrollingMovementMethod());
            // A null or empty subtitle hides its view; agreement and content below follow the same
            // rule.
            if (subtitle == null || subtitle.equals("")) {
                tv_subtitle.setVisibility(View.GONE);
            } else {
                tv_subtitle.setText(subtitle);
            }
            if (agreement == null || agreement.equals("")) {
                tv_agreement.setVisibility(View.GONE);
            } else {
                tv_agreement.setText(agreement);
                // Runs after setText, so the offsets found in agreement match the text now in the
                // view.
                getClickableSpan(context, tv_agreement, agreement);
            }
            if (content == null || content.equals("")) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setText(content);
            }
            // Posted so it runs after layout, when getWidth and getHeight return real sizes
            // instead of 0.
            tv_content.post(new Runnable() {
                @Override
                public void run() {
                    int textViewWidth = tv_content.getWidth();
                    int line = TextViewLinesUtil.getTextViewLines(tv_content, Math.round(textViewWidth));
                    // Past 8 lines the height grows by about one eighteenth. For example, 460 px:
                    // 460/8 = 57 in integer division, 57/2.3 ≈ 24.8, and 484.8 rounds to 485 px.
                    if(line > 8) {
                        int textViewHeight = tv_content.getHeight();
                        float height =  textViewHeight + textViewHeight / 8 / 2.3f;

                        ViewGroup.LayoutParams layoutParams = tv_content.getLayoutParams();

                        layoutParams.height = Math.round(height);
                        tv_content.setLayoutParams(layoutParams);
                        // Removes any max height from the layout, so the new fixed height is not
                        // capped.
                        tv_content.setMaxHeight(Integer.MAX_VALUE);
                    }
                }
            });

            // set the cancel button
            if (cancel_btnText != null) {
                ((TextView) layout.findViewById(R.id.tv_disagree)).setText(cancel_btnText);
                // Click handlers do not dismiss the dialog, and the dialog cannot be cancelled, so
                // the listener has to dismiss it itself.
                if (cancel_btnClickListener != null) {
                    ((TextView) layout.findViewById(R.id.tv_disagree)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }
            // set the confirm button
            if (confirm_btnText != null) {
                ((TextView) layout.findViewById(R.id.tv_agree)).setText(confirm_btnText);
                // Same as the disagree button: the agree listener gets BUTTON_POSITIVE and is
                // responsible for closing the dialog.
                if (confirm_btnClickListener != null) {
                    ((TextView) layout.findViewById(R.id.tv_agree)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // no confirm button: hide it and its divider
                ((TextView) layout.findViewById(R.id.tv_determine)).setVisibility(View.GONE);
                layout.findViewById(R.id.view_dividing_line1).setVisibility(View.GONE);
            }
            return dialog;
        }
    }

    /**
     * Finds each 《, then the first 》 after it, and makes the range from 《 through 》 inclusive
     * clickable, numbering the ranges 1, 2, … in order. For example, in "read 《A》 and 《B》", 《A》
     * gets 1 and 《B》 gets 2. An unclosed 《 makes endIndex 0 and ends the scan.
     */
    private static SpannableString getClickableSpan(Context context, TextView textView, String info) {
        //实例化SpannableString
        SpannableString spanStr = new SpannableString(info);
        int i = 0;
        //设置可点击的文字
        info.indexOf("《", i);
        int nextIndex = 1;
        while (info.indexOf("《", i) != -1) {
            int index = info.indexOf("《", i);
            int endIndex = info.indexOf("》", index) + 1;
            if (endIndex == 0) {
                break;
            }
            // Resuming after the closing mark keeps one 》 from being matched twice and moves the
            // search forward.
            i = endIndex;
            TextSpanUtil.setChildTextClickSpan(textView, index, endIndex, new AgreementSpan(context, nextIndex));
            nextIndex += 1;
        }
        return spanStr;
    }

    /**
     * 隐私协议模版的链接
     */
    private static class AgreementSpan extends ContentClickableBlueSpan {
        private Context context;
        private int agreementIndex;

        /**
         * agreementIndex is the 1-based position of the linked title in the agreement text.
         */
        public AgreementSpan(Context context, int agreementIndex) {
            super(context);
            this.context = context;
            this.agreementIndex = agreementIndex;
        }

        @Override
        public void onClick(View view) {
            // Index 1 opens the user agreement page and index 2 the privacy agreement page in
            // WebActivity with an empty title; any other index does nothing.
            switch (agreementIndex) {
                case 1:
                    WebActivity.intoWeb(context, "", "https://h5.app.example/protocol/?code=user-agreement");
                    break;
                case 2:
                    WebActivity.intoWeb(context, "", "https://h5.app.example/protocol/?code=privacy-agreement");
                    break;
            }
        }
    }

}
