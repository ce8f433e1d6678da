/*
 * Shows a bottom-sheet menu for a note. onCreate sets the transparent dialog style. onCreateView
 * rounds the top corners and shows the items picked by expand. All three items share one listener,
 * which reports the tapped item and closes the sheet. Cancel only closes it.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ShapeUtils;

/**
 * Bottom menu of a note. The author (expand) gets 编辑 and 删除, everyone else 举报. A tap hands
 * the item's view id and its text to the listener and closes the menu.
 */
public class MenuDialog extends BottomSheetDialogFragment {

    /**
     * Fixed at construction; true shows 编辑 and 删除, false shows 举报.
     */
    private final boolean expand;
    private OnItemClickListener onItemClickListener;

    public MenuDialog() {
        // The no-argument form, used when the fragment is recreated, shows the non-author menu.
        this(false);
    }

    public MenuDialog(boolean expand) {
        this.expand = expand;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created, so it is set in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.style_transparent_bg_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_note_menu, container, false);
        // Only the top corners are rounded, 15dp each; the bottom edge sits on the screen edge.
        contentView.setBackground(ShapeUtils.createRectangleShape(Color.WHITE,
                DensityUtil.dp2px2(15), DensityUtil.dp2px2(15), 0, 0));
        View.OnClickListener itemListener = v -> {
            if (onItemClickListener != null) {
                // Each item must be a TextView, because its text is read by casting the view.
                onItemClickListener.onItemClick(v.getId(), ((TextView) v).getText().toString());
            }
            // The menu closes after a tap even when no listener is set.
            dismiss();
        };
        View editTv = contentView.findViewById(R.id.tv_edit_MenuDialog);
        View deleteTv = contentView.findViewById(R.id.tv_delete_MenuDialog);
        View reportTv = contentView.findViewById(R.id.tv_report_MenuDialog);
        editTv.setVisibility(expand ? View.VISIBLE : View.GONE);
        deleteTv.setVisibility(expand ? View.VISIBLE : View.GONE);
        reportTv.setVisibility(expand ? View.GONE : View.VISIBLE);
        editTv.setOnClickListener(itemListener);
        deleteTv.setOnClickListener(itemListener);
        reportTv.setOnClickListener(itemListener);
        // Cancel closes the menu without calling the listener.
        contentView.findViewById(R.id.tv_cancel_NoteMenuDialog).setOnClickListener(v -> dismiss());
        return contentView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int id, String text);
    }
}
