/*
 * Binds each disease detail entry to a row with a name and a body text that can be folded to a
 * per-item line limit taken from `bean.getMax()`. After the text is set, a posted task measures it
 * with a `StaticLayout` at the view's measured width. The fold toggle is shown only when the text
 * needs more lines than the limit. The toggle and the body text run the same click logic, which
 * flips between the limit and unlimited lines and swaps the label and the toggle's selected state.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.DiseaseDetailsBean;

import java.util.List;

public class DiseaseDetailsAdapter extends BaseQuickAdapter<DiseaseDetailsBean, BaseViewHolder> {

    private int windowWidth;

    public DiseaseDetailsAdapter(List<DiseaseDetailsBean> data) {
        super(R.layout.item_disease_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiseaseDetailsBean bean) {
        TextView mTvContent = helper.getView(R.id.tv_content);
        TextView mTvOpen = helper.getView(R.id.tv_open);

        helper.setText(R.id.tv_name, bean.getName());
        mTvContent.setText(bean.getContent());
        // Posting defers the measurement until the TextView has been laid out, so
        // `getMeasuredWidth` gives the real width rather than zero on the first bind.
        mTvContent.post(new Runnable() {
            @Override
            public void run() {
                TextPaint paint = mTvContent.getPaint();
                int width = mTvContent.getMeasuredWidth();
                int maxLine = bean.getMax();
                // Building the layout with the view's own paint and line spacing makes the counted
                // lines match what the TextView itself would wrap to.
                StaticLayout layout = new StaticLayout(bean.getContent(), paint, width, Layout.Alignment.ALIGN_NORMAL, mTvContent.getLineSpacingMultiplier(), mTvContent.getLineSpacingExtra(), false);
                int lineCount = layout.getLineCount();
                // For example, with a limit of 3 and content that wraps to 5 lines, the toggle
                // shows and the content is capped at 3 lines; content of 3 lines or fewer hides
                // the toggle.
                if (lineCount <= maxLine) {
                    mTvOpen.setVisibility(View.GONE);
                }else {
                    mTvOpen.setVisibility(View.VISIBLE);
                    // Resetting max lines, label and selected state here makes a rebound row start
                    // folded again.
                    mTvContent.setMaxLines(maxLine);
                    mTvOpen.setText(R.string.open);
                    mTvOpen.setSelected(false);
                }
            }
        });

        mTvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTvOpen.getVisibility() == View.VISIBLE) {
                    // Max lines above the limit only happens after expanding to
                    // `Integer.MAX_VALUE`, so this branch folds the text and the other branch
                    // unfolds it.
                    if (mTvContent.getMaxLines() > bean.getMax()) {
                        mTvContent.setMaxLines(bean.getMax());
                        mTvOpen.setText(R.string.open);
                    } else {
                        mTvContent.setMaxLines(Integer.MAX_VALUE);
                        mTvOpen.setText(R.string.put_it_away);
                    }
                    mTvOpen.setSelected(!mTvOpen.isSelected());
                }
            }
        });

        mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visibility check means tapping short text, whose toggle is gone, changes
                // nothing.
                if (mTvOpen.getVisibility() == View.VISIBLE) {
                    if (mTvContent.getMaxLines() > bean.getMax()) {
                        mTvContent.setMaxLines(bean.getMax());
                        mTvOpen.setText(R.string.open);
                    } else {
                        mTvContent.setMaxLines(Integer.MAX_VALUE);
                        mTvOpen.setText(R.string.put_it_away);
                    }
                    mTvOpen.setSelected(!mTvOpen.isSelected());
                }
            }
        });
    }
}
