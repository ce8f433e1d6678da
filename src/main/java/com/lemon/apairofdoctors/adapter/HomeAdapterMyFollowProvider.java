/*
 * Renders the followed-entries section of the home feed as a horizontal list inside one row of a
 * provider-based multi-type adapter, and routes taps out of it. On each bind, convert builds a
 * fresh HomeMyFolowAdapter over the row's HomeFollowVO records and registers this provider as its
 * item click listener. A tap on an entry then reaches onItemClick, which opens
 * CustomerHomePageActivity for that record. A tap on the More view reaches onClick(View), which
 * passes it to the ItemOnClickInterface set through setItemOnClickInterface.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.vo.HomeFollowVO;
import com.lemon.apairofdoctors.vo.HomeVO;

import java.util.List;

public class HomeAdapterMyFollowProvider extends BaseItemProvider<HomeVO> implements View.OnClickListener, OnItemClickListener {

    private RecyclerView mRvMyFollow;
    private HomeMyFolowAdapter adapter;
    private ItemOnClickInterface itemOnClickInterface;

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_my_follow;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeVO data) {
        ConstraintLayout mclView = helper.findView(R.id.cl_view);
        ((TextView) helper.findView(R.id.tv_more)).setOnClickListener(this);
        mRvMyFollow = helper.findView(R.id.rv_my_follow);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvMyFollow.setLayoutManager(linearLayoutManager);
        // Expects the row's HomeFollowVO to be non-null; its record list becomes the inner
        // adapter's data as is.
        List<HomeFollowVO.RecordsDTO> mList =  data.getHomeFollowVO().getRecords();
        // A new inner adapter replaces the field on every bind, so the field refers only to the
        // most recently bound row's list.
        adapter = new HomeMyFolowAdapter(mList);
        adapter.setOnItemClickListener(this);
        mRvMyFollow.setAdapter(adapter);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, HomeVO data, int position) {
        super.onClick(helper, view, data, position);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_more){
            // Calls the listener registered by setItemOnClickInterface, which has to be set before
            // the More view can be tapped.
            itemOnClickInterface.onItemClick();
        }
    }

    public interface ItemOnClickInterface{
        /**
         * 点击更多
         */
        void onItemClick();
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface){
        this.itemOnClickInterface = itemOnClickInterface;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Here adapter is the inner list's adapter passed in by the click, not the field of the
        // same name; its data is the record list handed over at bind time.
        HomeFollowVO.RecordsDTO recordsDTO = (HomeFollowVO.RecordsDTO) adapter.getData().get(position);
        // Passes the record's id, photo, name, title, office title, hospital name and forte,
        // followed by an empty string and 2, as they stand.
        CustomerHomePageActivity.intoHomepage(getContext(), recordsDTO.getId(), recordsDTO.getPhotoUrl(), recordsDTO.getName(), recordsDTO.getTitle(),
                recordsDTO.getOfficeTitle(), recordsDTO.getHospitalName(), recordsDTO.getForte(), "", 2);

    }
}
