/*
 * Binds each followed record to an item_my_follow_list card showing the avatar and profession
 * badge, name, title line, score, consultation count and forte, plus a divider. Every branch sets
 * or hides each text view, so recycled rows do not show text left over from an earlier record. The
 * consultation count is shown raw below 10000 and through the ten_thousand string above that.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.vo.HomeFollowVO;

import java.util.List;

public class HomeMyFolowAdapter extends BaseQuickAdapter<HomeFollowVO.RecordsDTO, BaseViewHolder> {
    public HomeMyFolowAdapter(@Nullable List<HomeFollowVO.RecordsDTO> data) {
        super(R.layout.item_my_follow_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFollowVO.RecordsDTO item) {
        // Loads the photo as a circular image and the badge chosen by professionId, both through
        // ImageUtils.
        ImageUtils.loadCircularImg(getContext(), item.getPhotoUrl(), (ImageView) helper.findView(R.id.civ_head_portrait), 1);
        ImageUtils.loadDoctorProfession((ImageView) helper.getView(R.id.iv_badge), item.professionId);
        if (item.getName() != null) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // Joins title and office title with " | " when both exist; when only one is present it
        // shows alone, and when neither is present the text is cleared.
        if (item.getTitle() != null && item.getOfficeTitle() != null) {
            helper.setText(R.id.tv_brief_introduction, item.getTitle() + " | " + item.getOfficeTitle());
        } else if (item.getTitle() != null) {
            helper.setText(R.id.tv_brief_introduction, item.getTitle());
        } else if (item.getOfficeTitle() != null) {
            helper.setText(R.id.tv_brief_introduction, item.getOfficeTitle());
        } else {
            helper.setText(R.id.tv_brief_introduction, "");
        }
        TextView tvScoreFraction = helper.findView(R.id.tv_score_fraction);
        // A null score or exactly 0.0 counts as unscored, showing the no_score label and hiding
        // the fraction view; any other value is shown through getTwoDecimal.
        if (item.getScore() != null && item.getScore().doubleValue() != 0.0) {
            tvScoreFraction.setVisibility(View.VISIBLE);
            tvScoreFraction.setText(DecimalFormatUtils.getTwoDecimal(item.getScore().doubleValue()));
            helper.setText(R.id.tv_score, getContext().getString(R.string.home_scpre));
        } else {
            helper.setText(R.id.tv_score, getContext().getString(R.string.no_score));
            tvScoreFraction.setVisibility(View.GONE);
        }
        if (item.getReceiveNum() != null && item.getReceiveNum() > 0) {
            helper.setText(R.id.tv_consulting_service, getContext().getString(R.string.home_consulting_service));
            // Worked ranges: 9999 shows as "9999"; values from 10000 to 999999 go through
            // getOneDecimalPlace into the ten_thousand format; 1000000 and above go through
            // getRounding instead.
            if (item.getReceiveNum() < 10000) {
                helper.setText(R.id.tv_consultation_volume, item.getReceiveNum().toString());
            } else if (item.getReceiveNum() < 1000000) {
                helper.setText(R.id.tv_consultation_volume, String.format(getContext().getString(R.string.ten_thousand), DecimalFormatUtils.getOneDecimalPlace(item.getReceiveNum())));//保留一位小数
            } else {
                helper.setText(R.id.tv_consultation_volume, String.format(getContext().getString(R.string.ten_thousand), DecimalFormatUtils.getRounding(item.getReceiveNum())));
            }
        } else {
            // A null or zero count clears the volume and shows the no_consultation label.
            helper.setText(R.id.tv_consultation_volume, "");
            helper.setText(R.id.tv_consulting_service, getContext().getString(R.string.no_consultation));
        }
        // A null or empty forte clears the line; otherwise the forte fills the homepage_be_good_at
        // format.
        if (item.getForte() == null || item.getForte().equals("")) {
            helper.setText(R.id.tv_be_good_at, "");
        } else {
            helper.setText(R.id.tv_be_good_at, String.format(getContext().getString(R.string.homepage_be_good_at), item.getForte()));
        }
        // The divider is shown only on the last item, at position size() - 1, and hidden on all
        // others, which also resets recycled views.
        if (helper.getPosition() == getData().size() - 1) {
            helper.findView(R.id.view_dividing_line).setVisibility(View.VISIBLE);
        } else {
            helper.findView(R.id.view_dividing_line).setVisibility(View.GONE);
        }
    }
}
