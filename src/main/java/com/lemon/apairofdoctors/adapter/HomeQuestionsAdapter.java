/*
 * Binds a row of the home resolved-question list: the cleaned title, answer count, answer preview,
 * answerer name and title, like count and avatar. A null or zero answer count switches the row
 * into a no-answer state that hides the answer views. Counts of 10000 and above are shown in
 * ten-thousand units, formatted by DecimalFormatUtils. Title and answer text go through ToDBC and
 * stringFilter and are prefixed with spaces so they start indented.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.vo.HomeQuestionSelectListVO;

import java.util.List;

/**
 * 首页已解决问题列表
 */
public class HomeQuestionsAdapter extends BaseQuickAdapter<HomeQuestionSelectListVO.RecordsDTO, BaseViewHolder> {
    public HomeQuestionsAdapter(List<HomeQuestionSelectListVO.RecordsDTO> data) {
        super(R.layout.item_home_questions_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeQuestionSelectListVO.RecordsDTO item) {
        if (item.getTitle() != null) {
            // ToDBC runs before stringFilter. A null title skips this block, so a recycled row
            // keeps its previous title.
            String title = StringUtils.stringFilter(StringUtils.ToDBC(item.getTitle()));
            // Seven leading spaces indent the title. The span covers the first two characters,
            // which are spaces, and uses color value 0, which is fully transparent.
            SpannableStringBuilder builder = new SpannableStringBuilder("       " + title);
            ForegroundColorSpan greySpan = new ForegroundColorSpan(0);
            builder.setSpan(greySpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_problem, builder);
        }

        // A null count is treated the same as zero and goes to the no-answer branch below.
        if (item.getDoctorCount() != null && item.getDoctorCount() > 0) {
            // Example: 9999 prints as "9999" plus the answered suffix. 12345 goes through
            // getOneDecimalPlace into the ten_thousand format. 1000000 and above use getRounding
            // instead.
            if (item.getDoctorCount() < 10000) {
                helper.setText(R.id.tv_problem_number, item.getDoctorCount() + getContext().getString(R.string.doctor_answered_num));
            } else if (item.getDoctorCount() < 1000000) {
                String number = DecimalFormatUtils.getOneDecimalPlace(item.getDoctorCount());
                helper.setText(R.id.tv_problem_number, String.format(getContext().getString(R.string.ten_thousand), number) + getContext().getString(R.string.doctor_answered_num));
            } else {
                String number = DecimalFormatUtils.getRounding(item.getDoctorCount());
                helper.setText(R.id.tv_problem_number, String.format(getContext().getString(R.string.ten_thousand), number) + getContext().getString(R.string.doctor_answered_num));
            }
            ImageView sign = (ImageView) helper.getView(R.id.iv_sign);
            // The badge image is loaded only when professionId is set, but the view is made
            // visible either way, so a recycled row can show an earlier badge.
            if (item.professionId != null) {
                ImageUtils.loadDoctorProfession(sign, item.professionId);
            }
            //有答案时显示相关控件
            helper.findView(R.id.iv_answer).setVisibility(View.VISIBLE);
            helper.findView(R.id.tv_answer).setVisibility(View.VISIBLE);
            helper.findView(R.id.civ_head_portrait).setVisibility(View.VISIBLE);
            helper.findView(R.id.iv_sign).setVisibility(View.VISIBLE);
            helper.findView(R.id.tv_name_occupation).setVisibility(View.VISIBLE);
            helper.findView(R.id.tv_agree_with).setVisibility(View.VISIBLE);
        } else {
            // In this branch only the count text is replaced. The other views are hidden but keep
            // their old content.
            helper.setText(R.id.tv_problem_number, getContext().getString(R.string.no_answer));
            //没有答案时隐藏相关控件
            helper.findView(R.id.iv_answer).setVisibility(View.GONE);
            helper.findView(R.id.tv_answer).setVisibility(View.GONE);
            helper.findView(R.id.civ_head_portrait).setVisibility(View.GONE);
            helper.findView(R.id.iv_sign).setVisibility(View.GONE);
            helper.findView(R.id.tv_name_occupation).setVisibility(View.GONE);
            helper.findView(R.id.tv_agree_with).setVisibility(View.GONE);
        }

        // The answer preview also goes through RemoveLineBreaks after filtering, and is indented
        // by eight spaces rather than seven.
        if (item.getAnswerContent() != null) {
            String answerContent = StringUtils.RemoveLineBreaks(StringUtils.stringFilter(StringUtils.ToDBC(item.getAnswerContent())));
            SpannableStringBuilder answerBuilder = new SpannableStringBuilder("        " + answerContent);
            ForegroundColorSpan greySpan = new ForegroundColorSpan(0);
            answerBuilder.setSpan(greySpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_answer, answerBuilder);
        } else {
            helper.setText(R.id.tv_answer, "");
        }

        // Name and title are joined with " | " when both exist. When both are null the text is
        // cleared.
        if (item.getAnswerUserName() != null && item.getDoctorTitle() != null) {
            helper.setText(R.id.tv_name_occupation, item.getAnswerUserName() + " | " + item.getDoctorTitle());
        } else if (item.getAnswerUserName() != null) {
            helper.setText(R.id.tv_name_occupation, item.getAnswerUserName());
        } else if (item.getDoctorTitle() != null) {
            helper.setText(R.id.tv_name_occupation, item.getDoctorTitle());
        } else {
            helper.setText(R.id.tv_name_occupation, "");
        }

        // Same thresholds as the answer count. The visibility set here overrides the one set
        // above, so an answered question with zero likes ends with tv_agree_with hidden.
        if (item.getDoctorZanNum() != null && item.getDoctorZanNum() > 0) {
            if (item.getDoctorZanNum() < 10000) {
                helper.setText(R.id.tv_agree_with, item.getDoctorZanNum() + getContext().getString(R.string.doctor_agree_with));
            } else if (item.getDoctorZanNum() < 1000000) {
                String number = DecimalFormatUtils.getOneDecimalPlace(item.getDoctorZanNum());
                helper.setText(R.id.tv_agree_with, String.format(getContext().getString(R.string.ten_thousand), number) + getContext().getString(R.string.doctor_agree_with));
            } else {
                String number = DecimalFormatUtils.getRounding(item.getDoctorZanNum());
                helper.setText(R.id.tv_agree_with, String.format(getContext().getString(R.string.ten_thousand), number) + getContext().getString(R.string.doctor_agree_with));
            }
            helper.findView(R.id.tv_agree_with).setVisibility(View.VISIBLE);
        } else {
            helper.findView(R.id.tv_agree_with).setVisibility(View.GONE);
        }

        ImageView circleImageView = (ImageView) helper.findView(R.id.civ_head_portrait);
        // The avatar is loaded for every row, even when the no-answer branch has hidden the view.
        ImageUtils.loadCircularImg(getContext(), item.getAnswerPhotoUrl(), circleImageView, 1);
        helper.itemView.getLayoutParams();
    }
}
