/*
 * Binds paged doctor search results into item_search_doctor rows, with load-more support. Each row
 * shows a title badge, a round avatar, the name, the consultation count, the score and the fan
 * count. Large counts are turned into shortened strings through DecimalFormatUtils. The follow
 * button is styled by the follow status and is hidden on the row whose userId equals the signed-in
 * id from SPUtils.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.vo.SearchDoctorVO;

import java.util.List;

public class SearchDoctorAdapter extends BaseQuickAdapter<SearchDoctorVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule {
    public SearchDoctorAdapter(List<SearchDoctorVO.RecordsDTO> data) {
        super(R.layout.item_search_doctor, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchDoctorVO.RecordsDTO item) {
        CircleImageView headPortrait = (CircleImageView) holder.getView(R.id.civ_head_portrait);
        ImageView ivBadge = (ImageView) holder.getView(R.id.iv_badge);
        //    设置医生职称徽章
        ImageUtils.loadDoctorProfession(ivBadge, item.professionId);
        // Only the first row hides its divider line; every other row shows it.
        if (holder.getPosition() == 0) {
            holder.findView(R.id.view_dividing_line).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.view_dividing_line).setVisibility(View.VISIBLE);
        }
        // A null getPhotoUrl is passed on as an empty string.
        ImageUtils.loadCircularImg(getContext(), item.getPhotoUrl() == null ? "" : item.getPhotoUrl().toString(), headPortrait, 1);
//        设置名字
        if (item.getName() != null) {
            holder.setText(R.id.tv_name, item.getName());
        } else {
            // A null name is set to an empty string, so a recycled row never keeps the previous
            // doctor's name.
            holder.setText(R.id.tv_name, "");
        }
//        设置会诊量

        if (item.getReceiveNum() != null && item.getReceiveNum() > 0) {
            // Counts below 10000 show as-is with list_consulting_service_num; counts up to 999999
            // go through getOneDecimalPlace and larger ones through getRounding, both into
            // consultation_volume_per_million; a null or non-positive count shows no_consultation.
            if (item.getReceiveNum() < 10000) {
                holder.setText(R.id.tv_consultations_number, item.getReceiveNum() + getContext().getString(R.string.list_consulting_service_num));
            } else if (item.getReceiveNum() < 1000000) {
                String oneDecimalPlace = DecimalFormatUtils.getOneDecimalPlace(item.getReceiveNum());
                holder.setText(R.id.tv_consultations_number, String.format(getContext().getString(R.string.consultation_volume_per_million), oneDecimalPlace));
            } else {
                String rounding = DecimalFormatUtils.getRounding(item.getReceiveNum());
                holder.setText(R.id.tv_consultations_number, String.format(getContext().getString(R.string.consultation_volume_per_million), rounding));
            }
        } else {
            holder.setText(R.id.tv_consultations_number, getContext().getString(R.string.no_consultation));
        }

//设置评分
        if (item.getScore() != null && item.getScore() > 0) {
            // A positive score is formatted by getTwoDecimal; a null, zero or negative score shows
            // no_score.
            holder.setText(R.id.tv_score, DecimalFormatUtils.getTwoDecimal(item.getScore()) + getContext().getString(R.string.list_score_num));

        } else {
            holder.setText(R.id.tv_score, getContext().getString(R.string.no_score));
        }
        //设置粉丝数量
        if (item.getFansNum() != null && item.getFansNum() > 0) {
            // Uses the same thresholds as the consultation count, with ten_thousand_fans for both
            // of the larger ranges and no_fans for null or non-positive counts.
            if (item.getFansNum() < 10000) {
                holder.setText(R.id.tv_fans_number, item.getFansNum() + getContext().getString(R.string.list_fans_num));

            } else if (item.getFansNum() < 1000000) {
                String oneDecimalPlace = DecimalFormatUtils.getOneDecimalPlace(item.getFansNum());
                holder.setText(R.id.tv_fans_number, String.format(getContext().getString(R.string.ten_thousand_fans), oneDecimalPlace));
            } else {
                String rounding = DecimalFormatUtils.getRounding(item.getFansNum());
                holder.setText(R.id.tv_fans_number, String.format(getContext().getString(R.string.ten_thousand_fans), rounding));
            }
        } else {
            holder.setText(R.id.tv_fans_number, getContext().getString(R.string.no_fans));
        }
        //设置关注状态
        TextView tv_follow = (TextView) holder.findView(R.id.tv_follow);
        if (item.getFallowStatus() != null) {
            // Status 0 sets the follow text, selected; statuses 1 and 2 share the followed text,
            // unselected; a null or other value leaves the button as the recycled holder had it.
            switch (item.getFallowStatus()) {
                case 0://     0 未关注
                    tv_follow.setText(getContext().getString(R.string.search_coctor_follow));
                    tv_follow.setSelected(true);
                    tv_follow.setTextColor(getContext().getResources().getColor(R.color.home_fraction));
                    break;
                case 1://        1 已关注
                case 2://       2 互相关注
                    tv_follow.setText(getContext().getString(R.string.search_coctor_attention_paid));
                    tv_follow.setTextColor(getContext().getResources().getColor(R.color.main_text_unchecked));
                    tv_follow.setSelected(false);
                    break;
            }
        }
        //        是否显示关注 判断当前用户id是否与 列表数据id相等
        String userId = SPUtils.getInstance().getUserId();
        // With no stored user id the button always shows; otherwise it is INVISIBLE, keeping its
        // space, only on the row whose userId equals the stored one.
        if (userId == null || userId.equals("")) {
            tv_follow.setVisibility(View.VISIBLE);
        } else {
            if (item.getUserId() != null && item.getUserId().equals(userId)) {
                tv_follow.setVisibility(View.INVISIBLE);
            } else {
                tv_follow.setVisibility(View.VISIBLE);
            }
        }
    }
}
