/*
 * Binds one doctor record to each row of a paged list that supports load-more, using the
 * item_looking_for_doctors_list layout. convert fills in name, title and department, work age,
 * hospital, availability, rating, consultation count, price and specialty. For each one it picks
 * shown text, blank text or a hidden view depending on whether the value is null, empty or zero.
 * Each branch sets its views in both directions, because rows are recycled and must not keep an
 * earlier doctor's state.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.vo.LookingForDoctorVO;

import java.util.List;

public class LooKingForDoctorsListAdapter extends BaseQuickAdapter<LookingForDoctorVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule {
    public LooKingForDoctorsListAdapter(List<LookingForDoctorVO.RecordsDTO> data) {
        super(R.layout.item_looking_for_doctors_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LookingForDoctorVO.RecordsDTO item) {
        TextView tvScore = helper.findView(R.id.tv_score);
        TextView tvConsultationVolume = helper.findView(R.id.tv_consultation_volume);
        TextView tvScoringScore = helper.findView(R.id.tv_scoring_score);
        TextView tvConsultationsNumber = helper.findView(R.id.tv_consultations_number);
        TextView tvConsultationVolumeNo = helper.findView(R.id.tv_consultation_volume_no);
        CircleImageView civHeadPortrait = helper.findView(R.id.civ_head_portrait);
        TextView tvAskTheDoctor = helper.findView(R.id.tv_ask_the_doctor);
        ImageUtils.loadDoctorProfession((ImageView) helper.getView(R.id.iv_badge), item.professionId);

        // A null getPhotoUrl() is passed on as an empty string.
        ImageUtils.loadCircularImg(getContext(), item.getPhotoUrl() == null ? "" : item.getPhotoUrl().toString(), (ImageView) helper.findView(R.id.civ_head_portrait), 1);
        // Setting empty text instead of skipping the call clears a name left over from a recycled
        // row.
        if (item.getName() != null) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        // Title and office title are joined with " | " only when both are non-empty, so "Chief"
        // and "Surgery" give "Chief | Surgery". When only one is present, only that one is shown.
        // When neither is present, the text is cleared.
        if (item.getTitle() != null && item.getOfficeTitle() != null && !item.getTitle().equals("") && !item.getOfficeTitle().equals("")) {
            helper.setText(R.id.tv_occupation, item.getTitle() + " | " + item.getOfficeTitle().toString());
        } else if (item.getTitle() != null && !item.getTitle().equals("")) {
            helper.setText(R.id.tv_occupation, item.getTitle());
        } else if (item.getOfficeTitle() != null && !item.getOfficeTitle().equals("")) {
            helper.setText(R.id.tv_occupation, item.getOfficeTitle().toString());
        } else {
            helper.setText(R.id.tv_occupation, "");
        }
        // The work age is blank when it is null, empty or "0". Otherwise the doctor_work_age
        // format gets a trailing " | " only when a hospital name follows, which separates it from
        // tv_work_address.
        if (TextUtils.isEmpty(item.doctorWorkAge) || item.doctorWorkAge.equals("0")) {
            helper.setText(R.id.tv_doctor_age, "");
        } else {
            helper.setText(R.id.tv_doctor_age,
                    String.format(getContext().getString(R.string.doctor_work_age), item.doctorWorkAge)
                    + (TextUtils.isEmpty(item.getHospitalName()) ? "" : " | "));
        }


        // INVISIBLE keeps the address view's space in the layout. A non-null but empty hospital
        // name is still set as visible empty text.
        if (item.getHospitalName() != null) {
            helper.setText(R.id.tv_work_address, item.getHospitalName());
            helper.getView(R.id.tv_work_address).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_work_address).setVisibility(View.INVISIBLE);
        }
        // Only a receive state of exactly 1 counts as taking orders. Null or any other value shows
        // the resting label and the avatar at 60% opacity.
        if (item.getOrderReceiveState() != null && item.getOrderReceiveState() == 1) {
            civHeadPortrait.setAlpha(1.0f);
            tvAskTheDoctor.setText(R.string.look_up_ask_the_doctor);
            tvAskTheDoctor.setTextColor(getContext().getResources().getColor(R.color.main_color));
            tvAskTheDoctor.setBackgroundResource(R.drawable.shape_ask_frame);
        } else {
            civHeadPortrait.setAlpha(0.6f);
            tvAskTheDoctor.setText(R.string.resting);
            tvAskTheDoctor.setTextColor(getContext().getResources().getColor(R.color.text_brief_introduction));
            tvAskTheDoctor.setBackgroundResource(R.drawable.shape_follow_selection);
        }
        // A score of exactly 0 means there is no rating, which shows the no_score label and hides
        // the number. Any other score is formatted by DecimalFormatUtils.getOneDecimal.
        if (item.getScore() != 0) {
            String score = DecimalFormatUtils.getOneDecimal(item.getScore());
            tvScore.setText(getContext().getString(R.string.look_of_score));
            tvScoringScore.setText(score);
            tvScoringScore.setVisibility(View.VISIBLE);
        } else {
            tvScore.setText(getContext().getString(R.string.no_score));
            tvScoringScore.setVisibility(View.GONE);
        }
        // A null, zero or negative count hides the number and the volume label and shows the
        // no-count view instead.
        if (item.getReceiveNum() != null && item.getReceiveNum() > 0) {
            tvConsultationVolumeNo.setVisibility(View.GONE);
            tvConsultationsNumber.setVisibility(View.VISIBLE);
            tvConsultationVolume.setVisibility(View.VISIBLE);

            // Counts below 10000 are shown as a rounded whole number, so 9999 shows "9999". Counts
            // from 10000 up to 999999, and counts of 1000000 and above, each go through a
            // different DecimalFormatUtils helper into the ten_thousand format string.
            if (item.getReceiveNum() < 10000) {
                tvConsultationsNumber.setText(String.valueOf(Math.round(item.getReceiveNum())));
            } else if (item.getReceiveNum() < 1000000) {
                String data = DecimalFormatUtils.getOneDecimalPlace(item.getReceiveNum());
                tvConsultationsNumber.setText(String.format(getContext().getString(R.string.ten_thousand), data));
            } else {
                String data = DecimalFormatUtils.getRounding(item.getReceiveNum());
                tvConsultationsNumber.setText(String.format(getContext().getString(R.string.ten_thousand), data));
            }
        } else {
            tvConsultationsNumber.setVisibility(View.GONE);
            tvConsultationVolumeNo.setVisibility(View.VISIBLE);
            tvConsultationVolume.setVisibility(View.GONE);
        }
        // The price is set on every bind, with the yuan sign in front and formatting by
        // getTwoDecimal.
        helper.setText(R.id.tv_cost, "￥" + DecimalFormatUtils.getTwoDecimal(item.getConsultationPrice()));

        // The specialty line is hidden when forte is null or empty. Otherwise it is shown after
        // the 擅长： prefix.
        if (item.getForte() != null && !item.getForte().equals("")) {
            helper.setText(R.id.tv_be_good_at, "擅长：" + item.getForte());
            helper.findView(R.id.tv_be_good_at).setVisibility(View.VISIBLE);
        } else {
            helper.findView(R.id.tv_be_good_at).setVisibility(View.GONE);

        }
    }
}
