/*
 * Shows a list of BottonBriefBean items in a full-width dialog at the bottom of the screen, with
 * its content capped at 70% of the display height. onCreate inflates the layout and pins the
 * window to the bottom. initView then connects the close icon and hands the list to a vertical
 * RecyclerView adapter. Tapping outside the dialog or the close icon dismisses it.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.DIalogBottonBriefAdapter;
import com.lemon.apairofdoctors.bean.BottonBriefBean;
import com.lemon.apairofdoctors.views.BaseTv;

import java.util.List;

public class BottonBriefIntroductionDialog extends Dialog {
    private Context context;
    /**
     * Stored by the constructor and bound to the adapter once, when the dialog is first created.
     */
    private List<BottonBriefBean> list;
    BaseTv mTvTitle;
    ImageView mIvBreak;
    RecyclerView mRecycleView;
    ConstraintLayout constraint_layout;


    private View contentView;


    public BottonBriefIntroductionDialog(@NonNull Context context, List<BottonBriefBean> list) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_botton_brief, null);
        // The content gets match-parent width and wrap-content height, the same as the window size
        // set below.
        contentView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(contentView);
        //点击外部区域是否可关闭Dialog
        setCanceledOnTouchOutside(true);
        //获得window窗口的属性
        Window window = getWindow();

        //设置窗口的对齐方式  居中为 Gravity.CENTER
        window.setGravity(Gravity.BOTTOM);

        //获得窗口属性
        WindowManager.LayoutParams params = window.getAttributes();
        //设置宽高
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width and content height, so the dialog grows only as tall as its list, up to the
        // cap set in initView.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        window.setAttributes(params);

        initView();

    }

    private void initView() {

        mTvTitle = contentView.findViewById(R.id.tv_title);
        mIvBreak = contentView.findViewById(R.id.iv_break);
        mRecycleView = contentView.findViewById(R.id.recycle_view);
        constraint_layout = contentView.findViewById(R.id.constraint_layout);
        // Example: on a display 2000 px tall the layout is capped at 1400 px. The height is taken
        // from the whole display's metrics, not from the app window.
        constraint_layout.setMaxHeight((int) (0.7 * Resources.getSystem().getDisplayMetrics().heightPixels));

        // The close icon only dismisses the dialog.
        mIvBreak.setOnClickListener(v -> barekDIalog());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        DIalogBottonBriefAdapter adapter = new DIalogBottonBriefAdapter();
        mRecycleView.setAdapter(adapter);
        // The list is bound here only once, so later reassignment of the field is not shown.
        adapter.setNewInstance(list);
    }


    private void barekDIalog() {
        dismiss();
    }
}
