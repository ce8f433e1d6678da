/*
 * A vertical, centred LinearLayout that shows a hint image above a hint text, used as one status
 * page. The constructor builds the image first and then the text, so the image sits above the
 * text. setImageRes, setText and setOnlyText change them afterwards, and the getters hand out both
 * children so callers can change them directly.
 */
package com.lemon.apairofdoctors.views.loadlayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.views.BaseTv;

public class ChildLayout extends LinearLayout {
    private Context mContext;

    private BaseTv tv;

    private ImageView iv;

    /**
     * Only a Context constructor exists, so this view is built in code and cannot be inflated from
     * XML.
     */
    public ChildLayout(Context context) {
        super(context);
        mContext = context;
        initLayout();
    }

    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        addImageView();

        addTextView();

    }

    private void addImageView() {
        iv = new ImageView(mContext);
        int ivWidth = DensityUtil.dp2px(184);
        int ivHeight = DensityUtil.dp2px(174);
        LayoutParams ivLayoutParams = new LayoutParams(ivWidth, ivHeight);
        addView(iv, ivLayoutParams);
    }

    private void addTextView() {
        tv = new BaseTv(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setTextColorRes(R.color.black_333);


        LayoutParams tvLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 40dp top margin separates the text from the image; setOnlyText sets it to zero once
        // the image is hidden.
        tvLayoutParams.topMargin = DensityUtil.dp2px(40);
        addView(tv, tvLayoutParams);
    }

    public void setImageRes(int resId) {
        iv.setImageResource(resId);
    }

    public void setText(CharSequence text) {
        tv.setText(text);
    }

    public ImageView getHintIv() {
        return iv;
    }

    public TextView getHintTv() {
        return tv;
    }

    public void setOnlyText(){
        iv.setVisibility(GONE);
        // The params object is changed in place; hiding the image already requests a new layout,
        // and that pass picks up the zero margin.
        LayoutParams tvLayoutParams = (LayoutParams) tv.getLayoutParams();
        tvLayoutParams.topMargin = 0;
    }

}
