/*
 * Supplies the home screen's header item to a multi-type adapter: a five-column grid of ten fixed
 * function shortcuts above an image banner fed by the item's banner list. Each bind rebuilds the
 * shortcut list, the grid adapter and a fresh banner adapter. Taps on shortcuts and on banners are
 * passed by position to the ItemOnClickInterface set through setItemOnClickInterface. The banner's
 * loop time comes from the first banner entry's seconds value when one is present.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.HomeFunctionBean;
import com.lemon.apairofdoctors.vo.HomeBannerVO;
import com.lemon.apairofdoctors.vo.HomeVO;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeAdapterImageProvider extends BaseItemProvider<HomeVO> implements OnItemClickListener {
    /**
     * Replaced by initList on every bind, so it always refers to the latest grid's adapter.
     */
    private HomeFunctionAdapter mAdapter;
    private List<HomeFunctionBean> mList;
    /**
     * Both click paths call this without a null check, so it must be set before any tap.
     */
    private ItemOnClickInterface itemOnClickInterface;
    private List<HomeBannerVO> homeBannerVO;
    private int subscript = 0;
    private Timer timer;
    private TimerTask task;
    @Override
    public void convert(BaseViewHolder helper, HomeVO item) {
        RecyclerView recyclerView=(RecyclerView)helper.findView(R.id.recycleview);
        // Five columns, so the ten shortcuts form two rows.
        GridLayoutManager manager=new GridLayoutManager(getContext(),5);
        recyclerView.setLayoutManager(manager);
        initList(recyclerView);
        // Registered after initList, because initList creates a new adapter each time.
        mAdapter.setOnItemClickListener(this);
        homeBannerVO = item.getHomeBannerBean();
        Banner banner = helper.getView(R.id.banner);
        banner.setBannerRound(16);
        banner.setIndicator(new CircleIndicator(getContext()));
        // Guards a null or empty list, or a missing first entry, before reading it. Example: a
        // first entry with second 3 gives a 3000 ms loop. Otherwise the banner keeps its own
        // default.
        if(homeBannerVO!=null&&homeBannerVO.size()!=0&&homeBannerVO.get(0)!=null&&homeBannerVO.get(0).getSecond()!=null){
            banner.setLoopTime(homeBannerVO.get(0).getSecond()*1000);
        }
        banner.setAdapter(new HomeBannerImageAdapter(homeBannerVO));
        // Only the position is forwarded, and the clicked data object is dropped.
        banner.getAdapter().setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                itemOnClickInterface.onBannerClick(position);
            }
        });
    }
    private void initList(RecyclerView recyclerView){
        mList=new ArrayList<>();
        // The order of these entries sets the position reported to onItemClick, so the host must
        // map positions in the same order.
        mList.add(new HomeFunctionBean(ContextCompat.getDrawable(getContext(),R.drawable.ic_looking_for_a_doctor),getContext().getString(R.string.home_item_looking_for_a_doctor)));
        mList.add(new HomeFunctionBean(ContextCompat.getDrawable(getContext(),R.drawable.ic_put_questions_to),getContext().getString(R.string.home_item_put_questions_to)));
        mList.add(new HomeFunctionBean(ContextCompat.getDrawable(getContext(),R.drawable.ic_health_knowledge),getContext().getString(R.string.health_knowledge)));
        mList.add(new HomeFunctionBean(ContextCompat.getDrawable(getContext(),R.drawable.ic_scan),getContext().getString(R.string.scanning_code)));
        mList.add(new HomeFunctionBean(ContextCompat.getDrawable(getContext(),R.drawable.ic_news_consultation),getContext().getString(R.string.news_consultation)));
        mList.add(new HomeFunctionBean(ContextCompat.getDrawable(getContext(),R.drawable.ic_drug_inquiry),getContext().getString(R.string.drug_inquiry)));
        mList.add(new HomeFunctionBean(ContextCompat.getDrawable(getContext(),R.drawable.ic_disease_inquiry),getContext().getString(R.string.disease_inquiry)));
        mList.add(new HomeFunctionBean(ContextCompat.getDrawable(getContext(),R.drawable.ic_hospital_inquiry),getContext().getString(R.string.hospital_inquiry)));
        mList.add(new HomeFunctionBean(ContextCompat.getDrawable(getContext(),R.drawable.ic_note),getContext().getString(R.string.home_item_note)));
        mList.add(new HomeFunctionBean(ContextCompat.getDrawable(getContext(),R.drawable.ic_questions_and_answers),getContext().getString(R.string.home_item_questions_and_answers)));
        mAdapter=new HomeFunctionAdapter(mList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getItemViewType() {
        // The view type this provider handles in its parent adapter.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_image;
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, HomeVO data, int position) {
        super.onClick(helper, view, data, position);
        switch (view.getId()){

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        itemOnClickInterface.onItemClick(position);
    }
    public interface ItemOnClickInterface{
        void onItemClick(int position);
        void onBannerClick(int position);
    }
    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }
}
