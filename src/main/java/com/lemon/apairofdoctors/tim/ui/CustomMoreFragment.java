/*
 * Input-panel fragment that builds a row of four equal-width action buttons (image, shoot, end
 * consultation early, quick reply) from a layout inflated in onCreateView. maxCount is the highest
 * visible index: buttons above it are made invisible when the row is built and again whenever
 * setMaxCount is called. A click reports the button's index through the OnActionClickListener that
 * the host sets.
 */
package com.lemon.apairofdoctors.tim.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.BaseInputFragment;

public class CustomMoreFragment extends BaseInputFragment {

    private LinearLayout contentView;
    /**
     * Highest visible button index, inclusive; the default of 2 shows the first three buttons.
     */
    private int maxCount = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = (LinearLayout) inflater.inflate(R.layout.frg_custom_more_input, container, false);
        initView(contentView);
        return contentView;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // Before onCreateView the layout is null, so only the value is stored here; initView
        // applies it later.
        resetView();
    }

    private void resetView() {
        if (contentView == null) {
            return;
        }
        LogUtil.getInstance().e("更多操作控件数量：" + maxCount);
        // For example, maxCount 1 shows indices 0 and 1 and hides 2 and 3. INVISIBLE keeps their
        // space, so the visible buttons keep their width.
        for (int i = 0; i < 4; i++) {

            View child = contentView.getChildAt(i);
            if (i <= maxCount) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.INVISIBLE);
            }

        }
    }

    private void initView(LinearLayout contentView) {
        // Labels and icons are matched by index, and that index is also the position passed to
        // onActionClick.
        String []texts ={"图片","拍摄","提前结束咨询","快捷回复"};
        int []img = {R.mipmap.ic_image_chat_more,R.mipmap.ic_chat_camera,R.mipmap.ic_finish_chat,R.mipmap.ic_quick_reply};

        for (int i=0;i<4;i++){
            View view = createActionView(contentView,img[i],texts[i]);
            view.setOnClickListener(new ActionListener(i));
            if (i<=maxCount){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.INVISIBLE);
            }
        }

    }

    private View createActionView(LinearLayout contentView, int resId, String title) {
        // With attachToRoot true, inflate returns the parent, so the new item is fetched as its
        // last child; width 0 with weight 1 gives every item an equal share of the row.
        LayoutInflater.from(getContext()).inflate(R.layout.chat_input_layout_actoin, contentView, true);
        View view = contentView.getChildAt(contentView.getChildCount() - 1);
        LinearLayout.LayoutParams container = (LinearLayout.LayoutParams) view.getLayoutParams();
        container.width = 0;
        container.weight = 1;
        ImageView imageView = view.findViewById(R.id.imageView);
        imageView.setImageResource(resId);
        TextView textView = view.findViewById(R.id.textView);
        textView.setPadding(0, 0, 0, DensityUtil.dp2px(13));
        textView.setText(title);
        return view;
    }

    private class ActionListener implements View.OnClickListener {

        private int position ;

        public ActionListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // Clicks made before a listener is set are ignored.
            if(onActionClickListener != null){
                onActionClickListener.onActionClick(position);
            }

        }
    }


    private OnActionClickListener onActionClickListener;

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public interface  OnActionClickListener{

        void onActionClick(int position);

    }
}
