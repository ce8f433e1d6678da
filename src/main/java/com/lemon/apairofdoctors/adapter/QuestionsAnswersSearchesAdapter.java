/*
 * Binds question search results into a load-more list. convert cleans the title and the answer
 * preview text through StringUtils, shows or hides the whole answer preview block depending on
 * whether any doctor has answered, builds the answerer name line and the doctor agreement count,
 * and shows a reward-in-progress label when the question's time has not passed and freeEnd is 1.
 */
package com.lemon.apairofdoctors.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.vo.SearchProblemVO;

import java.util.Date;
import java.util.List;

/**
 * @description: 首页问答搜索的adapter
 */
public class QuestionsAnswersSearchesAdapter extends BaseQuickAdapter<SearchProblemVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public QuestionsAnswersSearchesAdapter(List<SearchProblemVO.RecordsDTO> data) {
        super(R.layout.item_questions_answers_searches, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchProblemVO.RecordsDTO item) {
        // A null title leaves the view as it was; otherwise the title is converted from full-width
        // to half-width characters and then has extra spaces filtered, in that order.
        if (item.getTitle() != null) {
            //先全角转半角 再过滤掉多余空格
            String wastefulSpaceRemoval = StringUtils.stringFilter(StringUtils.ToDBC(item.getTitle()));
            // The text is prefixed with eight spaces, and the span makes the first two of them
            // transparent.
            SpannableStringBuilder spannableString = new SpannableStringBuilder("        " + wastefulSpaceRemoval);
            //设置颜色替换文字
            spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //保存的字符替换textview中原有的内容。
            helper.setText(R.id.tv_proble, spannableString);
        }

        // A positive doctor count uses the same ranges as the agreement count: 250 shows as 250
        // followed by doctor_answered_num, while larger counts go through getOneDecimalPlace or
        // getRounding and the ten_thousand format. This branch also loads the profession badge and
        // shows the answer text, avatar, name line, agreement count, answer icon and badge.
        if (item.getDoctorCount() != null && item.getDoctorCount() > 0) {
            if (item.getDoctorCount() < 10000) {
                helper.setText(R.id.tv_answers_number, item.getDoctorCount() + getContext().getString(R.string.doctor_answered_num));
            } else if (item.getDoctorCount() < 1000000) {
                String weiDouble = DecimalFormatUtils.getOneDecimalPlace(item.getDoctorCount());
                helper.setText(R.id.tv_answers_number, String.format(getContext().getString(R.string.ten_thousand), weiDouble) + getContext().getString(R.string.doctor_answered_num));
            } else {
                String weiDouble = DecimalFormatUtils.getRounding(item.getDoctorCount());
                helper.setText(R.id.tv_answers_number, String.format(getContext().getString(R.string.ten_thousand), weiDouble) + getContext().getString(R.string.doctor_answered_num));
            }
            ImageUtils.loadDoctorProfession(helper.getView(R.id.iv_badge),item.professionId);
            helper.findView(R.id.tv_answers).setVisibility(View.VISIBLE);
            helper.findView(R.id.civ_head_portrait).setVisibility(View.VISIBLE);
            helper.findView(R.id.tv_name_occupation).setVisibility(View.VISIBLE);
            helper.findView(R.id.tv_agree_with_number).setVisibility(View.VISIBLE);
            helper.findView(R.id.iv_answer).setVisibility(View.VISIBLE);
            helper.findView(R.id.iv_badge).setVisibility(View.VISIBLE);
        } else {
            // Null or zero counts show the no_answer text and hide every part of the answer
            // preview.
            helper.setText(R.id.tv_answers_number, getContext().getString(R.string.no_answer));
            helper.findView(R.id.tv_answers).setVisibility(View.GONE);
            helper.findView(R.id.civ_head_portrait).setVisibility(View.GONE);
            helper.findView(R.id.tv_name_occupation).setVisibility(View.GONE);
            helper.findView(R.id.tv_agree_with_number).setVisibility(View.GONE);
            helper.findView(R.id.iv_answer).setVisibility(View.GONE);
            helper.findView(R.id.iv_badge).setVisibility(View.GONE);
        }

        // The answer text gets the same width conversion and space filtering as the title, then
        // has its extra line breaks removed and the same eight-space prefix added.
        if (item.getAnswerContent() != null) {
            //item.getAnswerContent() 含有全角 去掉全角
            String fullAngleToHalfAngle = StringUtils.ToDBC(item.getAnswerContent());
            // fullAngleToHalfAngle 去除多余空格
            String wastefulSpaceRemoval = StringUtils.stringFilter(fullAngleToHalfAngle);
            //wastefulSpaceRemoval 去除多余换行
            String wastefulReturnRemoval = StringUtils.RemoveLineBreaks(wastefulSpaceRemoval);
            SpannableStringBuilder spannableString = new SpannableStringBuilder("        " + wastefulReturnRemoval);
            //设置颜色替换文字
            spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //保存的字符替换textview中原有的内容。
            helper.setText(R.id.tv_answers, spannableString);
        } else {
            // A null answer clears the view so a recycled row does not show an older answer.
            helper.setText(R.id.tv_answers, "");
        }
        // The avatar is loaded for every row, including rows where its view is hidden.
        ImageUtils.loadCircularImg(getContext(), item.getAnswerPhotoUrl(), (ImageView) helper.findView(R.id.civ_head_portrait), 1);
        // Name and title are joined with " | " when both are non-null, otherwise whichever exists
        // is shown, else the text is cleared.
        if (item.getAnswerUserName() != null && item.getDoctorTitle() != null) {
            helper.setText(R.id.tv_name_occupation, item.getAnswerUserName() + " | " + item.getDoctorTitle());
        } else if (item.getAnswerUserName() != null) {
            helper.setText(R.id.tv_name_occupation, item.getAnswerUserName());
        } else if (item.getDoctorTitle() != null) {
            helper.setText(R.id.tv_name_occupation, item.getDoctorTitle());
        } else {
            helper.setText(R.id.tv_name_occupation, "");
        }

        //医生赞同数量
        if (item.getDoctorZanNum() != null && item.getDoctorZanNum() > 0) {
            // Agreement counts use ranges split at 10000 and 1000000; the first two branches also
            // make the view visible, and a null or zero count hides it.
            if (item.getDoctorZanNum() < 10000) {
                helper.setText(R.id.tv_agree_with_number, item.getDoctorZanNum() + getContext().getString(R.string.doctor_agree_with));
                helper.findView(R.id.tv_agree_with_number).setVisibility(View.VISIBLE);
            } else if (item.getDoctorZanNum() < 1000000) {
                String weiDouble = DecimalFormatUtils.getOneDecimalPlace(item.getDoctorZanNum());
                helper.setText(R.id.tv_agree_with_number, String.format(getContext().getString(R.string.ten_thousand), weiDouble) + getContext().getString(R.string.doctor_agree_with));
                helper.findView(R.id.tv_agree_with_number).setVisibility(View.VISIBLE);
            } else {
                String weiDouble = DecimalFormatUtils.getRounding(item.getDoctorZanNum());
                helper.setText(R.id.tv_agree_with_number, String.format(getContext().getString(R.string.ten_thousand), weiDouble) + getContext().getString(R.string.doctor_agree_with));
            }

        } else {
            helper.findView(R.id.tv_agree_with_number).setVisibility(View.GONE);
        }

//根据赏金赏金状态和时间判断是否显示悬赏中的状态
        if(item.time!=null) {
            // The time text is parsed with the pattern yyyy-MM-dd HH:mm:ss and compared against
            // the device clock in milliseconds.
            Date timeLong = TimeUtils.parseDateTextToDate(item.time,"yyyy-MM-dd HH:mm:ss");
            long currentTimeMillis = System.currentTimeMillis();

            // The label shows only while the parsed time is at or after now and freeEnd is 1; a
            // time already passed or any other freeEnd hides it, and a null time hides it too.
            if ((timeLong.getTime() >= currentTimeMillis)&&item.freeEnd==1 ) {
                helper.findView(R.id.tv_offer_rewardin).setVisibility(View.VISIBLE);
            } else {
                helper.findView(R.id.tv_offer_rewardin).setVisibility(View.GONE);
            }
        }else{
            helper.findView(R.id.tv_offer_rewardin).setVisibility(View.GONE);
        }





    }


}
