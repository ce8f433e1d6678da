/*
 * Shows the user's saved quick replies in a full-width dialog pinned to the bottom of the screen,
 * so one can be picked and handed back to the caller. onCreate inflates the layout, builds the
 * list in initView and then loads the replies from NetCacheHelper's local cache in initData. The
 * list reads its items from the cache as a JSON array and does not call the network itself.
 * Tapping an item passes its content to the registered ReplyItemClickListener and closes the
 * dialog. The manage link opens QuickReplyManageAct instead.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.QuickReplyAdp;
import com.lemon.apairofdoctors.room.netCache.NetCacheHelper;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.views.RvDivider;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.loadlayout.ChildLayout;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;
import com.lemon.apairofdoctors.vo.UserSigVO;

import java.util.List;

public class QuickReplyDialog extends AppCompatDialog {

    private QuickReplyAdp adp;
    private ListLoadLayout loadLayout;
    private View contentView;

    private ReplyItemClickListener replyItemClickListener;

    /**
     * R.style.BottomDialog supplies the dialog's theme, and the window gravity set in onCreate
     * keeps it at the bottom.
     */
    public QuickReplyDialog(Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(R.layout.dialog_quick_reply, null);
        setContentView(contentView);
        Window window = getWindow();
        // The window is sized after setContentView, giving full width and only as much height as
        // the list needs.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // initView must run first, because the cache callbacks in initData use adp and loadLayout
        // and would hit null fields otherwise.
        initView();
        initData();
    }

    private void initData() {
        NetCacheHelper.getReplyData(new NetCacheHelper.GetCacheCallback() {
            @Override
            public void getCacheSuccess(String replyDataJson) {
                Gson gson = new Gson();
                // The cached string is parsed as a JSON array of UserRepliesBean, so the list
                // keeps the cached order.
                List<UserSigVO.UserRepliesBean> datas = gson.fromJson(replyDataJson, new TypeToken<List<UserSigVO.UserRepliesBean>>() {
                }.getType());
                adp.setNewInstance(datas);
                // An empty result replaces the list with the no_data text, styled in initView as a
                // 15sp grey line.
                if (DataUtils.isEmpty(datas)) {
                    loadLayout.showNullData(R.string.no_data);
                }
            }

            @Override
            public void getCacheFailed(Throwable e) {
                RvHelper.onDataLoadFailed(loadLayout, adp, loadLayout.getSrl(), 0);
            }
        }, null);
    }

    private void initView() {
        contentView.findViewById(R.id.tv_manage).setOnClickListener(v -> toManage());
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        loadLayout = contentView.findViewById(R.id.loadLayout);
        // Pull-to-refresh is turned off because the list is filled once from the cache and has no
        // reload path here.
        loadLayout.getSrl().setEnabled(false);
        RvDivider rvDivider = new RvDivider(getContext(), 1);
        rvDivider.setDrawable(getContext().getResources().getDrawable(R.drawable.layer_item_divider));
        loadLayout.getRv().addItemDecoration(rvDivider);
        adp = new QuickReplyAdp();
        adp.setOnItemClickListener((adapter, view, position) -> itemClick(adapter, view, position));
        loadLayout.setAdapter(adp);
        ChildLayout emptyView = loadLayout.getNullDataLayout();
        emptyView.setOnlyText();
        TextView hintTv = emptyView.getHintTv();
        hintTv.setTextColor(getContext().getResources().getColor(R.color.gray_999));
        hintTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
    }

    /**
     * The position indexes adp's data directly, and the dialog closes only when a listener is set,
     * so without one a tap does nothing.
     */
    private void itemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        UserSigVO.UserRepliesBean reply = adp.getData().get(position);
        if (replyItemClickListener != null) {
            replyItemClickListener.onItemClick(reply.content);
            dismiss();
        }
    }

    /**
     * Returns this so the listener can be chained onto the constructor before show().
     */
    public QuickReplyDialog setReplyItemClickListener(ReplyItemClickListener replyItemClickListener) {
        this.replyItemClickListener = replyItemClickListener;
        return this;
    }

    /**
     * The dialog is dismissed after starting the manage screen, so it is not left open behind that
     * screen.
     */
    private void toManage() {
        QuickReplyManageAct.openActivity(contentView.getContext());
        dismiss();
    }

    public interface ReplyItemClickListener {
        void onItemClick(String content);
    }

}
