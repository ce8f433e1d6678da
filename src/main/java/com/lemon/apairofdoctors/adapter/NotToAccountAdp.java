/*
 * Binds order records that have not yet been credited into a list that supports load-more. Each
 * row shows the user's avatar and name, the order status and patient details from DataUtils, the
 * illness and order time with fallbacks, the expected credit date, the paid amount and the
 * expected income. The tips icon and the avatar are registered as child click targets, so the host
 * handles taps on them through the adapter's child click listener.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.views.helper.TextHelper;
import com.lemon.apairofdoctors.vo.NotToAccountVO;

public class NotToAccountAdp extends BaseQuickAdapter<NotToAccountVO.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    public NotToAccountAdp() {
        super(R.layout.item_not_to_account);
        addChildClickViewIds(R.id.iv_tips_NotToAccountItem);
        addChildClickViewIds(R.id.iv_avatar_NotToAccountItem);
    }

    @Override
    protected void convert(BaseViewHolder holder, NotToAccountVO.RecordsBean item) {
        ImageUtils.loadImg(item.userPhoneUrl, (ImageView) holder.getView(R.id.iv_avatar_NotToAccountItem));
        holder.setText(R.id.tv_name_NotToAccountItem, item.userName);
        holder.setText(R.id.tv_status_NotToAccountItem, DataUtils.getOrderStatus(item.state));
        holder.setText(R.id.tv_userInfo_NotToAccountItem, "咨询者：" + DataUtils.parsePatientInfo(item.age, item.sex));
        // TextHelper.checkNull supplies 暂无 for the illness text and an empty string for the order
        // time as their fallbacks.
        holder.setText(R.id.tv_illness_NotToAccountItem, "病情：" + TextHelper.checkNull(item.content, "暂无"));
        holder.setText(R.id.tv_orderTime_NotToAccountItem, "下单：" + TextHelper.checkNull(item.orderTime, ""));
        TextView inComeTv = (TextView) holder.getView(R.id.tv_toAccountTime_NotToAccountItem);
        // accountingDate is joined to the text directly, so a null value appears as the text
        // "null". The view is made visible on every bind.
        inComeTv.setText("预计到账："+item.accountingDate);
        inComeTv.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_amount_NotToAccountItem, "实收：￥ " + item.paidMoney);
        holder.setText(R.id.tv_toAccountAmount_NotToAccountItem, "预计收入：￥ " + item.doctorIncomePrice);
    }

    /**
     * Returns a new BaseLoadMoreModule for the adapter that is passed in.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

}
