/*
 * Each item is one pager page that holds a list of coupons. Binding a page shows empty-state text
 * when its list is null or empty. Otherwise it builds a vertical list backed by a new
 * ViewPagerDiscountAdapter. Taps inside a page reach the listener set through
 * setOnItemClickListener only for coupons whose disable field is null or empty. setDataList swaps
 * the coupons shown on the first page.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.UserCouponUsableVO;

import java.util.List;

public class CouponVPAdapter extends BaseQuickAdapter<List<UserCouponUsableVO.DisableDTO>, BaseViewHolder> {
    /**
     * This listener uses this class's own interface, not the library's, and must be set before a
     * usable coupon is tapped.
     */
    private OnItemClickListener mListener;
    public CouponVPAdapter(List<List<UserCouponUsableVO.DisableDTO>> data) {
        super(R.layout.item_couponvp, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, List<UserCouponUsableVO.DisableDTO> valids) {
        RecyclerView rv = baseViewHolder.findView(R.id.recycleview);
        LoadLayout mEmpty = baseViewHolder.findView(R.id.empty_layout);
        if(valids==null||valids.size()==0){
            mEmpty.showNullData("暂无可用优惠券");
        } else {
            mEmpty.showLoadSuccess();
            //设置rv
            LinearLayoutManager linearLayoutManager =new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // A new layout manager and inner adapter are created on every bind, so a rebound page
            // starts from the list it is given.
            ViewPagerDiscountAdapter adapter = new ViewPagerDiscountAdapter(valids);
            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // A non-empty disable value marks a coupon as unusable, and its tap is
                    // ignored. The reported position is an index within this page's list.
                    if(valids.get(position).getDisable()==null||valids.get(position).getDisable().equals("")){
                        mListener.onItemClick(position);
                    }
                }
            });
        }

    }

    public void setDataList(List<List<UserCouponUsableVO.DisableDTO>> data){
        // The method reaches into page 0's view, so that page must already be bound with a
        // non-empty list. Otherwise the RecyclerView or its adapter is absent.
        RecyclerView rv = (RecyclerView) getViewByPosition(0,R.id.recycleview);
        ViewPagerDiscountAdapter adapter = (ViewPagerDiscountAdapter) rv.getAdapter();
        // Only data.get(0) is used, and any further pages in the argument are ignored.
        adapter.setNewInstance(data.get(0));
        adapter.notifyDataSetChanged();
    }

    /**
     * Its name matches the library's listener interface, which is why the inner adapter's listener
     * above is written with its fully qualified name.
     */
    public interface OnItemClickListener{
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }
}
