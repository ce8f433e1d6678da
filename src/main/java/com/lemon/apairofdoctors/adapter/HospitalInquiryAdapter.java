/*
 * Binds a hospital search record to a list row. Name and address are set as given, while the level
 * and type tags appear only when they hold text and are hidden otherwise. The picture loads from
 * the record's URL through ImageUtils and falls back to a bundled default drawable when the URL is
 * null or empty. The load-more and up-fetch modules supply paging.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.vo.HospitalSearchVO;

import java.util.List;

/**
 * 医院列表查询适配器
 */
public class HospitalInquiryAdapter extends BaseQuickAdapter<HospitalSearchVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    public HospitalInquiryAdapter(List<HospitalSearchVO.RecordsDTO> data){
        super(R.layout.item_hospital_inquiry,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HospitalSearchVO.RecordsDTO item) {
        ImageView imageView=(ImageView)holder.findView(R.id.iv_hospital);
        //医院名称
        holder.setText(R.id.tv_name,item.getHosName());
        //地址
        holder.setText(R.id.tv_address,item.getAddr());
        //级别
        if(item.getLevel()!=null&&(!item.getLevel().equals(""))){
            holder.setText(R.id.tv_level,item.getLevel());
            // Visibility is set in both branches because rows are recycled, and a previous record
            // may have hidden the tag.
            holder.getView(R.id.tv_level).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.tv_level).setVisibility(View.GONE);
        }
        //类型
        if(item.getType()!=null&&(!item.getType().equals(""))){
            holder.setText(R.id.tv_type,item.getType());
            holder.getView(R.id.tv_type).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.tv_type).setVisibility(View.GONE);
        }
        //图片
        if((item.getImg()!=null)&&(!item.getImg().equals(""))){
            ImageUtils.loadImg(getContext(),item.getImg(),imageView,8);
        }else {
            // Setting the default resource also replaces any image left in a recycled view.
            imageView.setImageResource(R.drawable.img_hospital_list_default);
        }
    }
}
