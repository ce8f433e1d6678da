/*
 * A confirm/cancel dialog whose title, message and two button labels are passed to the constructor
 * and applied when the dialog is created. initView must run before initData, because initData
 * writes into the views that initView looks up. The "no" button dismisses the dialog and then
 * notifies the callback. The "ok" button only notifies it, so closing on confirm is left to the
 * caller. A null callback is tolerated on both paths.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

public class GiveUpAssetsDialog extends Dialog {
    BaseTv mTvTitle;
    BaseTv mTvContent;
    BaseTv mTvOk;
    BaseTv mTvNo;

    private String title;
    private String content;
    private String ok;
    private String no;
    private View contentView;
    private ItemOnClickInterface itemOnClickInterface;

    public interface ItemOnClickInterface {
        void onItemClick();

        void onItemNoClick();
    }

    public GiveUpAssetsDialog(Context context, String title, String content, String ok, String no,
                              ItemOnClickInterface itemOnClickInterface) {
        super(context);
        this.title = title;
        this.content = content;
        this.ok = ok;
        this.no = no;
        this.itemOnClickInterface = itemOnClickInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No window sizing or gravity is set, so the dialog keeps the default Dialog theme's
        // placement.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_give_up_assets, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);//外部点击取消
        initView();
        initData();
    }

    private void initData() {
        // A null or empty title or content hides that view with GONE, so the layout collapses
        // instead of leaving a blank gap.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        } else {
            mTvContent.setVisibility(View.GONE);
        }
        // An empty button label keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(ok)) {
            mTvOk.setText(ok);
        }
        if (!TextUtils.isEmpty(no)) {
            mTvNo.setText(no);
        }
    }

    private void initView() {
        mTvTitle = contentView.findViewById(R.id.tv_title);
        mTvContent = contentView.findViewById(R.id.tv_content);
        mTvOk = contentView.findViewById(R.id.tv_ok);
        mTvNo = contentView.findViewById(R.id.tv_no);
        mTvOk.setOnClickListener(v -> ok());
        mTvNo.setOnClickListener(v -> no());
    }

    private void no() {
        // Dismisses first, so the dialog is already closing when onItemNoClick runs.
        dismiss();
        if (itemOnClickInterface != null) {
            itemOnClickInterface.onItemNoClick();
        }
    }

    /**
     * Does not dismiss. The onItemClick implementation decides whether to close the dialog.
     */
    private void ok() {
        if (itemOnClickInterface != null) {
            itemOnClickInterface.onItemClick();
        }
    }

    /**
     * Replaces the callback given to the constructor. Passing null makes both buttons do nothing
     * beyond the "no" button's dismiss.
     */
    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }
}
