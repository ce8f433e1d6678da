/*
 * Shows a list of text items in a bottom sheet, where the cancel text and a tap on the list's
 * parent both dismiss it. Tapping an item dismisses the sheet and then passes the item's position
 * and text to the click listener. The static helpers build item lists for image picking, actions
 * on one's own comment, actions on others' comments, and save-before-exit. For own comments and
 * save-exit they also install a convert hook that colours one item red. Items and hooks are read
 * only once, in initView, so they must be set before the view is created.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.views.RvDivider;

import java.util.Arrays;
import java.util.List;

public class BottomListDialog extends BottomSheetDialogFragment {
    private BottomListRvAdp adapter;
    private RecyclerView rv;
    /**
     * Package-visible and read only in initView, so replacing it after the view exists does not
     * refresh the list.
     */
    List<String> itemText;
    private OnItemClickListener onItemClickListener;
    private View contentView;
    /**
     * Assigned directly by the static helpers before show, and handed to the adapter in initView.
     */
    private BottomListRvAdp.OnItemConvertListener onItemConvertListener;

    public BottomListDialog(List<String> itemText) {
        this.itemText = itemText;
    }

    /**
     * Leaves itemText null, so setItemText has to be called before the view is built.
     */
    public BottomListDialog() {
    }

    public BottomListDialog setItemText(List<String> itemText) {
        this.itemText = itemText;
        return this;
    }

    public static void showImagePickDialog(BaseMvpActivity activity, OnItemClickListener onItemClickListener) {
        // Items come from a string array resource, so the position in the callback matches the
        // array index.
        List<String> items = Arrays.asList(activity.getResources().getStringArray(R.array.image_pick_item_list));
        BottomListDialog bottomListDialog = new BottomListDialog(items).setOnItemClickListener(onItemClickListener);
        bottomListDialog.show(activity.getSupportFragmentManager(), "ImagePickDialog");
    }

    public BottomListDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view.
        contentView = inflater.inflate(R.layout.dialog_bottom_list, null);
        initView();
        return contentView;
    }

    private void initView() {
        contentView.findViewById(R.id.tv_cancel_BottomListDialog).setOnClickListener(view -> dismiss());
        // A tap on the list's parent container closes the sheet, the same as the cancel text.
        contentView.findViewById(R.id.fly_rvParent_BottomListDialog).setOnClickListener(view -> dismiss());
        rv = contentView.findViewById(R.id.rv_BottomListDialog);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        // The vertical divider between rows is drawn with a layer drawable resource.
        RvDivider divider = new RvDivider(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.layer_item_divider);
        divider.setDrawable(drawable);
        rv.addItemDecoration(divider);

        adapter = new BottomListRvAdp();
        // The convert hook is attached before setNewInstance binds any rows, so every row goes
        // through it.
        adapter.setOnItemConvertListener(onItemConvertListener);
        rv.setAdapter(adapter);
        adapter.setNewInstance(itemText);
        // The lambda's own adapter parameter shadows the field, so this.adapter is used to read
        // the clicked item's text from the current data.
        adapter.setOnItemClickListener((adapter, view, position) -> itemClick(position, this.adapter.getData().get(position)));
    }

    private void itemClick(int position, String itemText) {
        // The sheet is dismissed before the listener is called.
        dismiss();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, itemText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a transparent-background style to the normal dialog style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.style_transparent_bg_dialog);
    }

    /**
     * 我的评论
     */
    public static void showMyCommentDialog(final AppCompatActivity activity, OnItemClickListener onItemClickListener) {
        List<String> items = Arrays.asList("回复", "删除");
        BottomListDialog bottomListDialog = new BottomListDialog(items);
        bottomListDialog.setOnItemClickListener(onItemClickListener);
        // Example: the "删除" row gets red text, while "回复" keeps its default colour.
        bottomListDialog.onItemConvertListener = (holder, istext) -> {
            if (TextUtils.equals(istext, "删除")) {
                ((TextView) holder.itemView).setTextColor(activity.getResources().getColor(R.color.red_fc576b));
            }
        };
        bottomListDialog.show(activity.getSupportFragmentManager(), "MyCommentDialog");

    }

    /**
     * 别人的评论
     */
    public static void showOthersCommentDialog(final AppCompatActivity activity, OnItemClickListener onItemClickListener) {
        // Logs a trace marker when this dialog is requested.
        LogUtil.getInstance().printStake("评论点击");
        List<String> items = Arrays.asList("回复", "举报");
        BottomListDialog bottomListDialog = new BottomListDialog(items);
        bottomListDialog.setOnItemClickListener(onItemClickListener);
        bottomListDialog.show(activity.getSupportFragmentManager(), "OthersCommentDialog");
    }

    public static void showSaveExitDialog(final AppCompatActivity activity, OnItemClickListener onItemClickListener) {
        List<String> items = Arrays.asList("保存后退出", "退出");

        BottomListDialog bottomListDialog = new BottomListDialog(items);
        bottomListDialog.setOnItemClickListener(onItemClickListener);
        // Same hook pattern as for own comments: only the "退出" row is coloured red.
        bottomListDialog.onItemConvertListener = (holder, istext) -> {
            if (TextUtils.equals(istext, "退出")) {
                ((TextView) holder.itemView).setTextColor(activity.getResources().getColor(R.color.red_fc576b));
            }
        };
        bottomListDialog.show(activity.getSupportFragmentManager(), "SaveExitDialog");
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String itemText);
    }
}
