/*
 * Binds each HomeFunctionBean to an item_home_function row, showing its name in the text view and
 * its drawable in the image view.
 */
package com.lemon.apairofdoctors.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.HomeFunctionBean;

import java.util.List;

public class HomeFunctionAdapter extends BaseQuickAdapter<HomeFunctionBean, BaseViewHolder> {
    public HomeFunctionAdapter (@Nullable List<HomeFunctionBean> data) {
        super(R.layout.item_home_function,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFunctionBean item) {
        TextView mTvFunction = helper.findView(R.id.tv_function);
        ImageView mIvFuction = helper.findView(R.id.iv_function);
        mTvFunction.setText(item.getName());
        // The bean supplies a ready Drawable, which is set directly rather than looked up from a
        // resource id.
        mIvFuction.setImageDrawable(item.getDrawable());
    }
}
