/*
 * Shows titled tips as a list inside a dialog, which closes when tv_know_TipsDialog is tapped. The
 * constructor pairs its strings into TipsBean rows in data. onCreateView then inflates the layout
 * and hands that list to a TipsDialogRvAdp, so the rows must exist before the view is created.
 */
package com.lemon.apairofdoctors.ui.dialog.tips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.ui.dialog.BaseDialogFragment;
import com.lemon.apairofdoctors.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提示弹窗*/
public class TipsDialog extends BaseDialogFragment {
    private TipsDialogRvAdp adp;
    private List<TipsBean> data = new ArrayList<>();
    private RecyclerView rv;
    private View contentView;

    /**
     * Leaves data empty, so a dialog built this way shows no rows.
     */
    public TipsDialog() {
    }

    /**
     * @param texts 前一半是标题，后一半是内容*/
    public TipsDialog(String... texts) {
        // Pairs texts[i] with texts[i + half]: for {"T1","T2","C1","C2"}, half is 2, which gives
        // (T1,C1) and (T2,C2). With an odd count the last string is dropped, and with none no row
        // is added.
        int length = texts.length / 2;
        for (int i = 0; i < length; i++) {
            data.add(new TipsBean(texts[i], texts[i + length]));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflateContentView(inflater, R.layout.dialog_tips);
        // Runs only after contentView is assigned, because initView looks up its children.
        initView();
        return contentView;
    }

    private void initView() {
        rv = contentView.findViewById(R.id.rv_TipsDialog);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adp = new TipsDialogRvAdp();
        rv.setAdapter(adp);
        adp.setNewInstance(data);
        contentView.findViewById(R.id.tv_know_TipsDialog).setOnClickListener(v -> dismiss());
    }

    @Override
    public int getDialogWidth() {
        // Fixed width of 240 dp, converted to pixels for the screen's density.
        return DensityUtil.dp2px(240);
    }
}
