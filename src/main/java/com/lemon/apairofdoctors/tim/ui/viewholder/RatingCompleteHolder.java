/*
 * Displays a completed rating as a read-only star bar, a score label and optional text, centered
 * in the row. initVariableViews looks up the views, disables the bar and sets center gravity once.
 * layoutViews then fills the views from the message's RatingBean on every bind.
 */
package com.lemon.apairofdoctors.tim.ui.viewholder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.views.ratingbar.ScaleRatingBar;
import com.tencent.qcloud.tuikit.tuichat.bean.RatingBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageEmptyHolder;

public class RatingCompleteHolder extends MessageEmptyHolder {

    private TextView contentTv;
    private TextView ratingTv;
    private ScaleRatingBar rb;

    public RatingCompleteHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.item_rating_complete_message;
    }

    @Override
    public void initVariableViews() {
        rb = itemView.findViewById(R.id.rb_ratingScale);
        ratingTv = itemView.findViewById(R.id.tv_scaleRating);
        // Disabled so the bar only displays the score and cannot be changed by touch.
        rb.setEnabled(false);
        contentTv = itemView.findViewById(R.id.tv_scaleRatingText);

        View rootLayout = itemView.findViewById(R.id.lly_root);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        params.gravity = Gravity.CENTER;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg,position);

        RatingBean ratingBean = msg.getRatingBean();
        if(ratingBean != null){
            // The score string is parsed by StringUtils.parseInt with 0 as the fallback and
            // halved, so "8" shows 4 stars and "7" shows 3.5. A score that does not parse shows 0
            // stars, while the label below still prints the raw string.
            rb.setRating(StringUtils.parseInt(ratingBean.score,0)/2f);
            contentTv.setText(ratingBean.content);
            // Empty or null content hides the text view. Visibility is set in both branches
            // because the holder is recycled between messages.
            if(TextUtils.isEmpty(ratingBean.content)){
                contentTv.setVisibility(View.GONE);
            }else{
                contentTv.setVisibility(View.VISIBLE);
            }
            ratingTv.setText(ratingBean.score +"分");
        }
    }
}
