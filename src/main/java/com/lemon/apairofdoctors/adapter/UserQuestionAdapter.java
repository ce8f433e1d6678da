/*
 * Binds question records into item_user_question rows with load-more support. Each bind sets the
 * question title, an answer-count line, the top answer's text, avatar, name and title, and an
 * agree count. When the question has no answering doctors, the answer widgets are hidden and a
 * no-answer text is shown instead. Both counts follow one scale: plain digits below 10000, the
 * ten_thousand template with one decimal up to 999999, and getRounding above that.
 */
package com.lemon.apairofdoctors.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.vo.SearchProblemVO;

import java.util.List;

public class UserQuestionAdapter extends BaseQuickAdapter<SearchProblemVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule {


    public UserQuestionAdapter(List<SearchProblemVO.RecordsDTO> data) {
        super(R.layout.item_user_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchProblemVO.RecordsDTO item) {
        // The title is passed through ToDBC and stringFilter, then indented by eight spaces. The
        // transparent span covers only the first two characters, which are spaces, so the visible
        // effect is just the indent. A null title leaves the view's text unchanged.
        if (item.getTitle() != null) {
            String title = StringUtils.stringFilter(StringUtils.ToDBC(item.getTitle()));
            String text = "        " + title;
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            spannable.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_proble, spannable);
        }

        // A count of 35 shows "35" followed by the doctor_answered_num text. A positive count also
        // loads the profession badge from professionId and shows the answer widgets; a null or 0
        // count shows no_answer and hides them.
        if (item.getDoctorCount() != null && item.getDoctorCount() > 0) {
            if (item.getDoctorCount() < 10000) {
                helper.setText(R.id.tv_answers_number, item.getDoctorCount() + getContext().getString(com.lemon.apairofdoctors.R.string.doctor_answered_num));
            } else if (item.getDoctorCount() < 1000000) {
                String num = DecimalFormatUtils.getOneDecimalPlace(item.getDoctorCount());
                helper.setText(R.id.tv_answers_number, String.format(getContext().getString(com.lemon.apairofdoctors.R.string.ten_thousand), num) + getContext().getString(com.lemon.apairofdoctors.R.string.doctor_answered_num));
            } else {
                String num = DecimalFormatUtils.getRounding(item.getDoctorCount());
                helper.setText(R.id.tv_answers_number, String.format(getContext().getString(com.lemon.apairofdoctors.R.string.ten_thousand), num) + getContext().getString(com.lemon.apairofdoctors.R.string.doctor_answered_num));
            }
            ImageUtils.loadDoctorProfession((ImageView) helper.getView(R.id.iv_badge), item.professionId);
            helper.findView(R.id.tv_answers).setVisibility(View.VISIBLE);
            helper.findView(R.id.civ_head_portrait).setVisibility(View.VISIBLE);
            helper.findView(R.id.tv_name_occupation).setVisibility(View.VISIBLE);
            helper.findView(R.id.tv_agree_with_number).setVisibility(View.VISIBLE);
            helper.findView(R.id.iv_answer).setVisibility(View.VISIBLE);
            helper.findView(R.id.iv_badge).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv_answers_number, getContext().getString(com.lemon.apairofdoctors.R.string.no_answer));
            helper.findView(R.id.tv_answers).setVisibility(View.GONE);
            helper.findView(R.id.civ_head_portrait).setVisibility(View.GONE);
            helper.findView(R.id.tv_name_occupation).setVisibility(View.GONE);
            helper.findView(R.id.tv_agree_with_number).setVisibility(View.GONE);
            helper.findView(R.id.iv_answer).setVisibility(View.GONE);
            helper.findView(R.id.iv_badge).setVisibility(View.GONE);
        }



        // The answer text gets the same conversion and filter, then has its line breaks removed so
        // it reads as one paragraph, and gets the same eight-space indent. A null answer clears
        // the text.
        if (item.getAnswerContent() != null) {
            String answerContent = StringUtils.ToDBC(item.getAnswerContent());
            answerContent = StringUtils.stringFilter(answerContent);
            answerContent = StringUtils.RemoveLineBreaks(answerContent);
            String text2 = "        " + answerContent;
            SpannableStringBuilder spannable2 = new SpannableStringBuilder(text2);
            spannable2.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_answers, spannable2);
        } else {
            helper.setText(R.id.tv_answers, "");
        }


        ImageUtils.loadCircularImg(getContext(), item.getAnswerPhotoUrl(), (ImageView) helper.findView(R.id.civ_head_portrait));

        // Joins name and title with " | " when both exist. If neither exists the text is
        // cleared.
        if (item.answerName != null && item.getDoctorTitle() != null) {
            helper.setText(R.id.tv_name_occupation, item.answerName + " | " + item.getDoctorTitle());
        } else if (item.answerName != null) {
            helper.setText(R.id.tv_name_occupation, item.answerName);
        } else if (item.getDoctorTitle() != null) {
            helper.setText(R.id.tv_name_occupation, item.getDoctorTitle());
        } else {
            helper.setText(R.id.tv_name_occupation, "");
        }


        // Runs after the answer-count block, so a null or non-positive agree count hides this view
        // even when answers are shown. Each positive branch appends the doctor_agree_with text.
        if (item.getDoctorZanNum() != null && item.getDoctorZanNum() > 0) {
            if (item.getDoctorZanNum() < 10000) {
                helper.setText(R.id.tv_agree_with_number, item.getDoctorZanNum() + getContext().getString(com.lemon.apairofdoctors.R.string.doctor_agree_with));
                helper.findView(R.id.tv_agree_with_number).setVisibility(View.VISIBLE);
            } else if (item.getDoctorZanNum() < 1000000) {
                String num = DecimalFormatUtils.getOneDecimalPlace(item.getDoctorZanNum());
                helper.setText(R.id.tv_agree_with_number, String.format(getContext().getString(com.lemon.apairofdoctors.R.string.ten_thousand), num) + getContext().getString(com.lemon.apairofdoctors.R.string.doctor_agree_with));
                helper.findView(R.id.tv_agree_with_number).setVisibility(View.VISIBLE);
            } else {
                String num = DecimalFormatUtils.getRounding(item.getDoctorZanNum());
                helper.setText(R.id.tv_agree_with_number, String.format(getContext().getString(com.lemon.apairofdoctors.R.string.ten_thousand), num) + getContext().getString(com.lemon.apairofdoctors.R.string.doctor_agree_with));
            }
        } else {
            helper.findView(R.id.tv_agree_with_number).setVisibility(View.GONE);
        }


    }
}
