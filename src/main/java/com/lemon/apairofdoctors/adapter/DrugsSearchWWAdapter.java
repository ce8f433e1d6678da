/*
 * Fills rows for drugs from the nested drug list of `DrugsSearchWWVO`, reusing the same row layout
 * as the other drug search list. Each row shows the name, a `pzwh` line, up to three grey tags
 * from `lx`, `jx` and `yb`, the manufacturer and an image taken from `getImgUrl`. The list
 * supports load-more and up-fetch through the adapter modules.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;
import com.lemon.apairofdoctors.vo.DrugsSearchWWVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DrugsSearchWWAdapter extends BaseQuickAdapter<DrugsSearchWWVO.ShowapiResBodyDTO.DrugListDTO, BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    public DrugsSearchWWAdapter(List<DrugsSearchWWVO.ShowapiResBodyDTO.DrugListDTO> data) {
        super(R.layout.item_drugs_search, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrugsSearchWWVO.ShowapiResBodyDTO.DrugListDTO data) {

        ImageView iv_image = holder.findView(R.id.iv_image);

        holder.setText(R.id.tv_name, data.getDrugName());

        if (data.getPzwh() == null || data.getPzwh().equals("")) {
            // INVISIBLE rather than GONE keeps the line's space when the approval number is null or empty.
            holder.getView(R.id.yb_brief_introduction).setVisibility(View.INVISIBLE);
        } else {
            holder.setText(R.id.yb_brief_introduction, data.getPzwh());
            holder.getView(R.id.yb_brief_introduction).setVisibility(View.VISIBLE);
        }

        // One slot is added per field, null when empty, so the list always holds three entries, in
        // the order `lx`, `jx`, `yb`.
        List<String> flowLables = new ArrayList<>();

        if (data.getLx() == null || data.getLx().equals("")) {
            flowLables.add(null);
        } else {
            flowLables.add(data.getLx());
        }

        if (data.getJx() == null || data.getJx().equals("")) {
            flowLables.add(null);
        } else {
            flowLables.add(data.getJx());
        }

        if (data.getYb() == null || data.getYb().equals("")) {
            flowLables.add(null);
        } else {
            flowLables.add(data.getYb());
        }

        FlowLayout fl_label = (FlowLayout) holder.getView(R.id.fl_label);

        // Clearing first keeps tags from a previously bound drug from staying in a recycled row.
        fl_label.removeAllViews();

        // With three slots always added this check always passes; the per-entry null test below is
        // what filters out empty fields.
        if (flowLables.size() != 0) {
            Iterator<String> iterator = flowLables.iterator();


            while (iterator.hasNext()) {

                String next = iterator.next();

                // Null slots are skipped, so for example an entry with only `yb` set shows a
                // single tag.
                if (next != null) {

                    // Passing the parent without attaching lets the tag take layout params from
                    // the flow layout before it is added.
                    TextView tvLable = (TextView) LayoutInflater.from(this.getContext()).inflate(R.layout.item_gray_drugs_tv, fl_label, false);

                    tvLable.setTextSize(12);

                    tvLable.setText(next);

                    tvLable.getLayoutParams();
                    fl_label.addView(tvLable);
                }
            }
        }

        // A null manufacturer is written as blank so a recycled row does not show the previous
        // one; an empty string passes through unchanged.
        if (data.getManu() != null) {
            holder.setText(R.id.tv_manufacturer, data.getManu());
        } else {
            holder.setText(R.id.tv_manufacturer, "");
        }
        // The image comes from `getImgUrl` here, with the drug icon resource passed along to
        // `ImageUtils`.
        ImageUtils.Image(getContext(),data.getImgUrl(),iv_image,R.drawable.icon_drugs);
    }
}
