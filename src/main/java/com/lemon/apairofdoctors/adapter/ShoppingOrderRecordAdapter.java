/*
 * Binds goods orders into item_shopping_order_record rows. Each row gets its status text from
 * start, the paid money, and a secondary action label from function. A nested vertical list of the
 * order's SKUs is built with a new ShoppingBillAdapter on every bind. Clicks on nested SKU rows go
 * to the ItemClick listener with the position of the outer order rather than the SKU, so the
 * listener learns which order was tapped. The state codes 0 to 5 control which buttons and labels
 * are shown.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.GoodsOrderAllListVO;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShoppingOrderRecordAdapter extends BaseQuickAdapter<GoodsOrderAllListVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    /**
     * Read when a click happens, so it may be set before or after rows are bound.
     */
    private ItemClick itemClick ;
    public ShoppingOrderRecordAdapter(List<GoodsOrderAllListVO.RecordsDTO> data) {
        super(R.layout.item_shopping_order_record, data);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder holder, GoodsOrderAllListVO.RecordsDTO dto) {
        holder.setText(R.id.tv_order_status,start(dto.appUserOrder.state));
        holder.setText(R.id.tv_num_money,"￥"+dto.appUserOrder.paidMoney);
        holder.setText(R.id.tv_other, function(dto.appUserOrder.state));
        //订单状态：新增时是待支付 0：待支付 1：待发货 2：已发货 3：已取消 4：已关闭 5：已完成
        if(dto.appUserOrder.state==0){
            holder.getView(R.id.tv_to_pay).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.tv_to_pay).setVisibility(View.GONE);
        }
        if(dto.appUserOrder.state==1){
            //隐藏右下角按钮
            holder.getView(R.id.tv_other).setVisibility(View.GONE);
        }else{
            //显示右下角按钮
            holder.getView(R.id.tv_other).setVisibility(View.VISIBLE);
        }
        // States 0 and 3 label the amount as payable; all other states label it as actually paid.
        if(dto.appUserOrder.state == 0||dto.appUserOrder.state==3){
            holder.setText(R.id.tv_roll, R.string.accounts_payable);
        }else{
            holder.setText(R.id.tv_roll, R.string.actual_payment);
        }
        RecyclerView recycle_view = holder.getView(R.id.recycle_view);
        // A new adapter and layout manager replace the nested list on each bind, so a recycled row
        // never keeps the SKUs of its previous order.
        ShoppingBillAdapter adapter = new ShoppingBillAdapter(dto.appUserOrderSkus);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The position is looked up from the order record when the click happens, so it reflects
        // the list as it is then. The nested SKU position is discarded.
        adapter.setOnItemClickListener((adapter1, view, position) -> ItenCLick(adapter1,view,getItemPosition(dto)));
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
        recycle_view.setAdapter(adapter);

    }

    private void ItenCLick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if(itemClick!=null){
            itemClick.itemClick(adapter,view,position);
        }
    }

    public void setItemClick(ItemClick itemClick){
        this.itemClick = itemClick;
    }

    /**
     * 右下角按钮提示语
     */
    private String function(Integer state) {
        switch (state) {
            case 0:
                return "取消订单";

            case 2:
                return "查看物流";

            // States 3, 4 and 5 fall through to the same buy-again label; state 1 and any unknown
            // code give empty text.
            case 3:

            case 4:

            case 5:
                return "再次购买";

            default:
                return "";
        }
    }

    /**
     * Maps each state code from 0 to 5 to its status label; any other code leaves the empty
     * string.
     */
    private String start(Integer state) {
        String re = "";
        //订单状态：新增时是待支付 0：待支付 1：待发货 2：已发货 3：已取消 4：已关闭 5：已完成
        switch (state){
            case 0:
                re ="待支付";
                break;
            case 1:
                re ="待发货";
                break;
            case 2:
                re ="已发货";
                break;
            case 3:
                re ="已取消";
                break;
            case 4:
                re ="已关闭";
                break;
            case 5:
                re ="已完成";
                break;
        }
        return re;
    }
    /**
     * Implemented by the screen that owns the list, to learn which order row a nested SKU click
     * belongs to.
     */
    public interface ItemClick{
        void itemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }
}
