/*
 * Fills disease search result rows for a paged list that supports load-more and up-fetch. The
 * office and sub-office lines each show only for a non-empty value, and their shared container
 * hides only when both are empty. The content line prefers the summary with HTML tags stripped by
 * `HtmlUtil`, falls back to the intro as-is, and is otherwise hidden.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.HtmlUtil;
import com.lemon.apairofdoctors.vo.SicknessDetailsSearchVO;

import java.util.List;

public class DiseaseSearchAdapter extends BaseQuickAdapter<SicknessDetailsSearchVO, BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    public DiseaseSearchAdapter(List data) {
        super(R.layout.item_disease_search, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SicknessDetailsSearchVO data) {
        holder.setText(R.id.tv_name, data.getName());
        // A null and an empty office name are treated the same; both hide the line.
        if (data.getOfficeName() != null && !data.getOfficeName().equals("")) {
            holder.setText(R.id.tv_department, "科室：" + data.getOfficeName());
            holder.getView(R.id.tv_department).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_department).setVisibility(View.GONE);
        }
        if (data.getSubOfficeName() != null && !data.getSubOfficeName().equals("")) {
            holder.setText(R.id.tv_sub_department, "子科室：" + data.getSubOfficeName());
            holder.getView(R.id.tv_sub_department).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_sub_department).setVisibility(View.GONE);
        }
        // For example, an office of "A" with an empty sub-office keeps the container visible with
        // just the office line, while both empty hide the whole container.
        if ((data.getOfficeName() == null || data.getOfficeName().equals(""))
                && (data.getSubOfficeName() == null || data.getSubOfficeName().equals(""))) {
            holder.getView(R.id.cl_department).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.cl_department).setVisibility(View.VISIBLE);
        }

        // The summary wins even when an intro is also present; only the summary goes through tag
        // stripping.
        if (data.getSummary() != null && !data.getSummary().equals("")) {
            holder.setText(R.id.tv_content, "描述：" + HtmlUtil.delHTMLTagSpace(data.getSummary()));
            holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
        } else if (data.getIntro() != null && !data.getIntro().equals("")) {
            holder.setText(R.id.tv_content, "简介：" + data.getIntro());
            holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden so a recycled row keeps no stale description.
            holder.setText(R.id.tv_content, "");
            holder.getView(R.id.tv_content).setVisibility(View.GONE);
        }
    }
}
