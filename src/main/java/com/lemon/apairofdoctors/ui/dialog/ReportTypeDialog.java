/*
 * Presents a bottom sheet listing report reasons from the supplied strings. The user ticks them
 * through ReportTypeAdp, and the checked items go to Callback on confirm. onCreate sets the
 * content first, then gives the collapsed peek height and the window height the same 450 dp value
 * converted by DensityUtil.dp2px2, so the sheet opens at full height. Cancel, close and confirm
 * all dismiss the dialog; only confirm reports.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ReportTypeAdp;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ShapeUtils;

import java.util.List;

public class ReportTypeDialog extends BottomSheetDialog {

    private View contentView;
    private List<String> data;
    private ReportTypeAdp adapter;
    private Callback callback;

    public ReportTypeDialog(@NonNull Context context, List<String> data, Callback callback) {
        super(context, R.style.style_transparent_bg_dialog);
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(R.layout.dialog_report_type, null);
        setContentView(contentView);
        int height = DensityUtil.dp2px2(450);
        // Runs after setContentView so the bottom-sheet container can be found. With equal peek
        // and window heights, the collapsed sheet already fills its window.
        setPeekHeight(height);
        setMaxHeight(height);
        initView();
    }

    private void initView() {
        int radii = DensityUtil.dp2px2(13);
        // Rounds the top corners by 13 dp and leaves the bottom corners square. The window
        // background is made transparent below so the rounded corners show.
        contentView.setBackground(ShapeUtils.createRectangleShape(Color.WHITE,
                radii, radii, 0, 0));
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_ReportTypeDialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReportTypeAdp();
        // The list given to the constructor becomes the adapter's data.
        adapter.setNewInstance(data);
        recyclerView.setAdapter(adapter);
        contentView.findViewById(R.id.tv_cancel_ReportTypeDialog)
                .setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.tv_confirm_ReportTypeDialog)
                .setOnClickListener(v -> {
                    // Reports the adapter's checked items before closing.
                    callback.onConfirm(adapter.getCheckedData());
                    dismiss();
                });
        contentView.findViewById(R.id.iv_close_ReportTypeDialog)
                .setOnClickListener(v -> dismiss());
    }

    private void setMaxHeight(int maxHeight) {
        // A non-positive height leaves the window size unchanged.
        if (maxHeight <= 0) {
            return;
        }
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
        window.setGravity(Gravity.BOTTOM);
    }

    private void setPeekHeight(int peekHeight) {
        if (peekHeight <= 0) {
            return;
        }

        BottomSheetBehavior<View> bottomSheetBehavior = getBottomSheetBehavior();
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setPeekHeight(peekHeight);
        }
    }

    private BottomSheetBehavior<View> getBottomSheetBehavior() {
        View view = getWindow().findViewById(R.id.design_bottom_sheet);
        // Returns null when the sheet view is absent; setPeekHeight then does nothing.
        if (view == null) {
            return null;
        }
        return BottomSheetBehavior.from(view);
    }

    public interface Callback {
        void onConfirm(List<String> list);
    }
}
