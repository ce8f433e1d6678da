package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;

/**
 * Empty/error view for lists: a picture with a message under it, centred. Tapping anywhere on it
 * calls the listener set through {@link #setOnLayoutClickListener}, usually a reload.
 */
public class EmptyLayout extends LinearLayout {
    /**
     * Network failure: shows the network picture.
     */
    public static final int NETWORK_ERROR = 1;
    /**
     * No data: shows the empty picture. 5 is used the same way for the state before loading.
     */
    public static final int NODATA = 3;

    private ImageView imageView;
    private TextView messageTv;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.page_icon_empty);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageTv = new TextView(context);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        messageTv.setTextColor(getResources().getColor(R.color.gray_999));
        messageTv.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtil.dp2px(12);
        addView(messageTv, lp);
        int padding = DensityUtil.dp2px(40);
        setPadding(0, padding, 0, padding);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * {@link #NETWORK_ERROR} shows the network picture, any other type the empty picture. The
     * message is left as it is.
     */
    public void setErrorType(int type) {
        imageView.setImageResource(type == NETWORK_ERROR ? R.drawable.page_icon_network : R.drawable.page_icon_empty);
    }

    public void setErrorMessage(String message) {
        messageTv.setText(message);
    }

    public void setErrorImag(int imageRes, String message) {
        imageView.setImageResource(imageRes);
        messageTv.setText(message);
    }

    public void setContentViewHeight(int height) {
        setMinimumHeight(height);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = height;
        }
        requestLayout();
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
