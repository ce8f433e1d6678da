/*
 * A popup that lays out hospital type names as selectable labels in a flow layout and returns the
 * index of the chosen type. setData stores the list and rebuilds the labels. Each label's click
 * handler keeps the single selected label view in tv. On confirm, the text of tv is matched back
 * to the list to find its index, which goes to onItemClick, or -1 if nothing is selected, and then
 * the popup closes.
 */
package com.lemon.apairofdoctors.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.ui.activity.home.hospotal.HospitalInquiryActivity;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;
import com.lemon.apairofdoctors.vo.PopHospitalTypeVO;

import java.util.List;

public class PopHospitalTypeChoice extends PopupWindow implements View.OnClickListener {
    private View conentView;
    private Activity activity;
    private TextView mTvTitle;
    private FlowLayout mFlLabel;
    private TextView mTvReset;
    private TextView mTvDetermine;
    private List<PopHospitalTypeVO> mList;
    /**
     * The label view that is currently selected, or null when none is; only one label is tracked
     * at a time.
     */
    private TextView tv;
    private ItemOnClickInterface itemOnClickInterface;

    public void backgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        ((HospitalInquiryActivity) activity).disPop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset deselects the tracked label but keeps the popup open.
            case R.id.tv_reset:
                if (tv != null) {
                    tv.setSelected(false);
                }
                tv = null;
                break;
            case R.id.tv_determine:
                // The index is found by comparing the label text with each name, and the first
                // match wins, so duplicate names resolve to the earliest one. If there is no
                // selection, -1 is sent. dismiss then also notifies the host activity.
                if (tv != null) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getName().equals(tv.getText().toString())) {
                            itemOnClickInterface.onItemClick(i);
                            break;
                        }
                    }
                } else {
                    itemOnClickInterface.onItemClick(-1);
                }
                dismiss();
                break;
        }
    }

    public interface ItemOnClickInterface {
        void onItemClick(int position);
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    /**
     * Builds the views and sets the window size. The labels do not exist until setData is called.
     */
    public PopHospitalTypeChoice(Activity context) {
        super(context);
        activity = context;
        //设置弹出窗体的布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.item_pop_hospital_type_choice, null);
        initView();
        //获取屏幕的高度
        int h = context.getWindowManager().getDefaultDisplay().getHeight() / 2;
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        //设置弹出窗体的布局
        this.setContentView(conentView);
        //设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);  //设置为true则是点击外面区域会消失，false是点击外面区域不消失
        this.setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupWindowAnimStyle);
    }

    private void initView() {
        mTvTitle = (TextView) conentView.findViewById(R.id.tv_title);
        mFlLabel = (FlowLayout) conentView.findViewById(R.id.fl_label);
        mTvReset = (TextView) conentView.findViewById(R.id.tv_reset);
        mTvDetermine = (TextView) conentView.findViewById(R.id.tv_determine);
        mTvReset.setOnClickListener(this);
        mTvDetermine.setOnClickListener(this);
    }

    /**
     * Replaces the backing list and rebuilds every label from it.
     */
    public void setData(List<PopHospitalTypeVO> mList) {
        this.mList = mList;
        mFLayoutAdd();
    }

    /**
     * Old labels are removed first, so repeated calls do not stack duplicates. An entry whose
     * isType is true starts selected and becomes tv.
     */
    private void mFLayoutAdd() {
        mFlLabel.removeAllViews();
        for (PopHospitalTypeVO mListBean : mList) {
            final TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_pop_hospital_type, mFlLabel, false);
            textView.setText(mListBean.getName());
            if (mListBean.isType()) {
                textView.setSelected(true);
                tv = textView;
            } else {
                textView.setSelected(false);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv != null) {
                        tv.setSelected(!tv.isSelected());
                    }
                    textView.setSelected(!textView.isSelected());
                    if (tv == textView) {
                        tv.setSelected(false);
                        tv = null;
                    } else {
                        tv = textView;
                    }
                }
            });
            mFlLabel.addView(textView);
        }
        // The height is set back to wrap content after the labels change, so the window fits the
        // new label rows.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
