/*
 * Binds answer rows in the question-detail list. The adapter implements LoadMoreModule and
 * UpFetchModule so the list can page at both ends. The title and the professional badge are set
 * for every row. The answer text, avatar, name line and like count are filled only when the answer
 * count is positive; otherwise those views are hidden with their previous content.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.vo.HomepageAnswerListVO;

import java.util.List;

/**
 * 问题详情回答列表
 */
public class HomepageAnswerAdapter extends BaseQuickAdapter<HomepageAnswerListVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    public HomepageAnswerAdapter(List<HomepageAnswerListVO.RecordsDTO> records) {
        super(R.layout.item_homepage_answer, records);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageAnswerListVO.RecordsDTO item) {
        //徽章
        ImageView iv_badge = (ImageView) helper.getView(R.id.iv_badge);
        // The badge is loaded before the count check, even when professionId is null. The
        // no-answer branch later hides it.
        ImageUtils.loadDoctorProfession(iv_badge, item.professionId);

        if (item.getTitle() != null) {
            String title = StringUtils.stringFilter(StringUtils.ToDBC(item.getTitle()));
            // Eight leading spaces indent the title. The span over the first two spaces uses color
            // 0, which is fully transparent.
            SpannableStringBuilder builder = new SpannableStringBuilder("        " + title);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0);
            builder.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_proble, builder);
        }
            /* 回答问题数量*/
        if (item.getDoctorCount() != null && item.getDoctorCount() > 0) {
            if (item.getDoctorCount() < 10000) {
                helper.setText(R.id.tv_answers_number, item.getDoctorCount() + getContext().getString(R.string.doctor_answered_num));
            } else if (item.getDoctorCount() < 1000000) {
                String number = DecimalFormatUtils.getOneDecimalPlace(item.getDoctorCount());
                helper.setText(R.id.tv_answers_number, String.format(getContext().getString(R.string.ten_thousand), number) + getContext().getString(R.string.doctor_answered_num));
            } else {
                String number = DecimalFormatUtils.getRounding(item.getDoctorCount());
                helper.setText(R.id.tv_answers_number, String.format(getContext().getString(R.string.ten_thousand), number) + getContext().getString(R.string.doctor_answered_num));
            }
            helper.findView(R.id.tv_answers).setVisibility(View.VISIBLE);
            helper.findView(R.id.civ_head_portrait).setVisibility(View.VISIBLE);
            helper.findView(R.id.tv_name_occupation).setVisibility(View.VISIBLE);
            helper.findView(R.id.tv_agree_with_number).setVisibility(View.VISIBLE);
            helper.findView(R.id.iv_answer).setVisibility(View.VISIBLE);
            helper.findView(R.id.iv_badge).setVisibility(View.VISIBLE);
            /* 回答内容*/
            if (item.getAnswerContent() != null) {
                String answerContent = StringUtils.RemoveLineBreaks(StringUtils.stringFilter(StringUtils.ToDBC(item.getAnswerContent())));
                SpannableStringBuilder answerBuilder = new SpannableStringBuilder("        " + answerContent);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0);
                answerBuilder.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_answers, answerBuilder);
            } else {
                helper.setText(R.id.tv_answers, "");
            }

            /* 答案人头像*/
            ImageView circleImageView = (ImageView) helper.findView(R.id.civ_head_portrait);
            ImageUtils.loadCircularImg(getContext(), item.getAnswerPhotoUrl(), circleImageView, 1);
            /* 回答人信息*/
            if (item.getAnswerUserName() != null || item.getDoctorTitle() != null) {
                helper.setText(R.id.tv_name_occupation, (item.answerName != null ? item.answerName : "") + " | " + (item.getDoctorTitle() != null ? item.getDoctorTitle() : ""));
            } else {
                helper.setText(R.id.tv_name_occupation, "");
            }
            // 赞同数
            if (item.getDoctorZanNum() != null && item.getDoctorZanNum() > 0) {
                if (item.getDoctorZanNum() < 10000) {
                    helper.setText(R.id.tv_agree_with_number, item.getDoctorZanNum() + getContext().getString(R.string.doctor_agree_with));
                } else if (item.getDoctorZanNum() < 1000000) {
                    String number = DecimalFormatUtils.getOneDecimalPlace(item.getDoctorZanNum());
                    helper.setText(R.id.tv_agree_with_number, String.format(getContext().getString(R.string.ten_thousand), number) + getContext().getString(R.string.doctor_agree_with));
                } else {
                    String number = DecimalFormatUtils.getRounding(item.getDoctorZanNum());
                    helper.setText(R.id.tv_agree_with_number, String.format(getContext().getString(R.string.ten_thousand), number) + getContext().getString(R.string.doctor_agree_with));
                }
            } else {
                // Zero or null likes clear the text but leave the view visible, unlike the home
                // question list, which hides it.
                helper.setText(R.id.tv_agree_with_number, "");
            }
        } else {
            // The no-answer state replaces only the count text. Hidden views keep their old
            // content until an answered item is bound again.
            helper.setText(R.id.tv_answers_number, getContext().getString(R.string.no_answer));
            //没有答案时隐藏相关控件
            helper.findView(R.id.tv_answers).setVisibility(View.GONE);
            helper.findView(R.id.civ_head_portrait).setVisibility(View.GONE);
            helper.findView(R.id.tv_name_occupation).setVisibility(View.GONE);
            helper.findView(R.id.tv_agree_with_number).setVisibility(View.GONE);
            helper.findView(R.id.iv_answer).setVisibility(View.GONE);
            helper.findView(R.id.tv_answers).setVisibility(View.GONE);
            helper.findView(R.id.iv_badge).setVisibility(View.GONE);
        }
    }

}
