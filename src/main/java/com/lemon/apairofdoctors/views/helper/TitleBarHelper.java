/*
 * Sets up a title bar located by fixed view ids inside rootView. It sets the title, optionally
 * wires the back icon to the hosting Activity's onBackPressed, and configures a right-side text
 * action. Each method looks up its views again on every call, so the title bar layout must be part
 * of rootView.
 */
package com.lemon.apairofdoctors.views.helper;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lemon.apairofdoctors.R;

public class TitleBarHelper {
    /**
     * The back listener is attached only when isShowBack is true. The back icon's visibility is
     * not changed here.
     */
    public static void initTitleBar(View rootView, CharSequence title,
                                    boolean isShowBack) {
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        if (isShowBack) {
            rootView.findViewById(R.id.iv_break).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens unless the click's context is itself an Activity.
                    if (v.getContext() instanceof Activity) {
                        ((Activity) v.getContext()).onBackPressed();
                    }
                }
            });
        }
    }

    public static void initTitleBar(View rootView, int titleId,
                                    boolean isShowBack) {
        // getText keeps any styling spans in the resource, unlike getString.
        CharSequence title = rootView.getResources().getText(titleId);
        initTitleBar(rootView, title, isShowBack);
    }

    public static void setRightText(View rootView, int titleId,
                                    View.OnClickListener listener) {
        TextView tvSetUp = rootView.findViewById(R.id.tv_set_up);
        // Shows the action in blue at 17dp, anchors it to the parent's bottom with no top margin,
        // and calls requestLayout so the changed params take effect.
        tvSetUp.setTextColor(rootView.getResources().getColor(R.color.blue_5c9eff));
        tvSetUp.setText(titleId);
        tvSetUp.setVisibility(View.VISIBLE);
        tvSetUp.setOnClickListener(listener);

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) tvSetUp.getLayoutParams();
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topMargin = 0;
        tvSetUp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        tvSetUp.requestLayout();
    }

    /**
     * Only the text changes, so the view's visibility and listener must already be set, for
     * example by the other overload.
     */
    public static void setRightText(View rootView, int titleId) {
        TextView tvSetUp = rootView.findViewById(R.id.tv_set_up);
        tvSetUp.setText(titleId);
    }

    public static void setTitleText(View rootView, String text) {
        ViewHelper.setText(R.id.tv_title, rootView, text);
    }

    public static TextView getRightTv(View rootView) {
        TextView tvSetUp = rootView.findViewById(R.id.tv_set_up);
        return tvSetUp;
    }

}
