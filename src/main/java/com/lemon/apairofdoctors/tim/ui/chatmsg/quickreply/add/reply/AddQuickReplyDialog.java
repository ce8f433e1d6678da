/*
 * Shows a dialog anchored to the bottom of the screen that lists the quick-reply groups stored in
 * the SPUtils cache and hands the tapped group back to its caller. onCreate inflates the layout
 * and makes the window full width at the bottom. It then runs initView, which builds the adapter
 * and list container, before initData fills the adapter from the cache. A tap on a row reads that
 * group's content and id, passes them to the ReplyItemClickListener set through the chained
 * setter, and closes the dialog.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.AddQuickReplyAdapter;
import com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.QuickReplyManageAct;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.views.RvDivider;
import com.lemon.apairofdoctors.views.loadlayout.ChildLayout;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;
import com.lemon.apairofdoctors.vo.ImListReplyGroupVO;

import java.util.List;

/**
 * 选择分组的弹窗
 */
public class AddQuickReplyDialog extends AppCompatDialog {

    private AddQuickReplyAdapter adp ;

    /**
     * Receives the picked group's content and id. It may be null; see itemClick.
     */
    private ReplyItemClickListener replyItemClickListener;

    private ListLoadLayout loadLayout;

    private View contentView;

    public AddQuickReplyDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(R.layout.dialog_quick_reply, null);
        setContentView(contentView);
        Window window = getWindow();
        // The width matches the screen and the height wraps the list, so with bottom gravity the
        // sheet sits along the bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // initView must run first, because initData uses adp and loadLayout, which stay null until
        // initView assigns them.
        initView();
        initData();
    }

    private void initData() {
        List<ImListReplyGroupVO> listReplyGroupVOS = SPUtils.getInstance().getQuick();
        adp.setNewInstance(listReplyGroupVOS);
        // When the cached list is empty, the list area switches to the text-only no-data hint
        // configured in initView.
        if(DataUtils.isEmpty(listReplyGroupVOS)){
            loadLayout.showNullData(R.string.no_data);
        }
    }

    private void initView() {
        TextView tvManage = contentView.findViewById(R.id.tv_manage);
        // INVISIBLE rather than GONE hides the manage link but keeps its space in the header.
        tvManage.setVisibility(View.INVISIBLE);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());
        loadLayout = contentView.findViewById(R.id.loadLayout);
        // Pull-to-refresh is turned off; the rows are read once from the cache in initData.
        loadLayout.getSrl().setEnabled(false);

        RvDivider rvDivider = new RvDivider(getContext(), 1);
        rvDivider.setDrawable(getContext().getResources().getDrawable(R.drawable.layer_item_divider));
        loadLayout.getRv().addItemDecoration(rvDivider);
        adp = new AddQuickReplyAdapter();
        adp.setOnItemClickListener((adapter,view,i)->itemClick(adapter,view,i));
        loadLayout.setAdapter(adp);
        //设置没有数据的提示 只显示文字
        ChildLayout nullDataLayout = loadLayout.getNullDataLayout();
        nullDataLayout.setOnlyText();
        TextView hintTv = nullDataLayout.getHintTv();
        hintTv.setTextColor(getContext().getResources().getColor(R.color.gray_999));
        hintTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    }

    /**
     * Position i indexes the adapter's current data, which is the cached group list set in
     * initData. Without a listener the tap does nothing and the dialog stays open.
     */
    private void itemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        List<ImListReplyGroupVO> data = adp.getData();
        ImListReplyGroupVO imListReplyGroupVO = data.get(i);
        if (replyItemClickListener != null) {
            replyItemClickListener.onItemClick(imListReplyGroupVO.content,imListReplyGroupVO.id);
            dismiss();
        }
    }

    /**
     * Returns the dialog itself so the caller can chain show(), as AddReplyActivity does.
     */
    public AddQuickReplyDialog setReplyItemClickListener(ReplyItemClickListener replyItemClickListener) {
        this.replyItemClickListener = replyItemClickListener;
        return this;
    }

    private void toManage() {
        QuickReplyManageAct.openActivity(contentView.getContext());
        dismiss();
    }

    public interface ReplyItemClickListener {
        void onItemClick(String content,String  id);
    }
}
