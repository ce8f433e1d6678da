/*
 * Shows the selected-notes section of the home feed as a ViewPager2 carousel whose pages hold up
 * to three notes each, with a row of dots marking the current page. On each bind, convert
 * unregisters the page callback from the previously bound pager and resets the highlighted dot. It
 * then rebuilds the dots, splits the records into pages, installs a new
 * NoteSelecterViewPagerAdapter and registers a fresh page callback. Child clicks on a page's three
 * note slots come back to onItemChildClick, which looks the note up in lists and forwards its
 * fields through ItemOnClickInterface; the More view forwards category 101.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.HomeVO;
import com.lemon.apairofdoctors.vo.SearchNoteVO;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapterNoteSelectedProvider extends BaseItemProvider<HomeVO> implements OnItemChildClickListener {

    private ItemOnClickInterface itemOnClickInterface;
    /**
     * Kept between binds so that the next convert can unregister pageChangeCallback from this
     * pager before the field moves to the newly bound one.
     */
    private ViewPager2 viewPager2;
    private CardView cardView;
    private SearchNoteVO homeNoteSelectedVO;
    private LinearLayout mContainerIndicator;
    /**
     * Index of the dot that is currently highlighted. It is reset on each bind, since setting a
     * new adapter returns the pager to the first page.
     */
    private int subscript = 0;
    /**
     * Stored so it can be removed on the next bind; otherwise an old callback would keep
     * recoloring dots whenever its old pager changed page.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Pages of up to three records each, rebuilt on every bind and indexed by page position in
     * onItemChildClick.
     */
    private List<List<SearchNoteVO.RecordsDTO>> lists;

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_note_selected;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeVO data) {
        homeNoteSelectedVO = data.getHomeNoteSelectedVO();
        // Must run before viewPager2 is reassigned below, while the field still points at the
        // previous pager.
        if (viewPager2 != null && pageChangeCallback != null) {
            viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        // Has to come before initIndicatorDots, which compares each dot index with subscript to
        // pick its drawable.
        subscript = 0;
        viewPager2 = helper.findView(R.id.vp_note_selected);
        cardView = helper.findView(R.id.cv_note_selecter);
        mContainerIndicator = helper.findView(R.id.container_indicator);
        // Relies on homeNoteSelectedVO and mContainerIndicator set just above; it returns without
        // touching the dots when there are no records.
        initIndicatorDots();
        lists = new ArrayList<>();
        if (data.getHomeNoteSelectedVO() != null && data.getHomeNoteSelectedVO().getRecords() != null) {
            int size = data.getHomeNoteSelectedVO().getRecords().size();
            // Worked example with 7 records: i=0 takes [0,3) and i=3 takes [3,6); at i=6 the test
            // 9 > 7 lowers count to 1, so the last page is [6,7), giving three pages in all.
            int count = 3;

            // 每页最多三条笔记
            for (int i = 0; i < data.getHomeNoteSelectedVO().getRecords().size(); i += 3) {
                if (i + 3 > size) {
                    count = size - i;
                }
                // subList returns a view backed by the records list rather than a copy, so each
                // page reads from that list.
                List<SearchNoteVO.RecordsDTO> recordsDTOList = data.getHomeNoteSelectedVO().getRecords().subList(i, i + count);
                lists.add(recordsDTOList);
            }
        }
        NoteSelecterViewPagerAdapter viewPagerAdapter = new NoteSelecterViewPagerAdapter(lists);
        // Registers the three note slots for child clicks; without this the pager adapter would
        // not report taps on them to onItemChildClick.
        viewPagerAdapter.addChildClickViewIds(R.id.ll_note3,R.id.ll_note2,R.id.ll_note1);

        viewPager2.setAdapter(viewPagerAdapter);
        // Each selection paints the previously current dot with the f2f3 drawable and the new one
        // with the gren drawable, then stores the new index.
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mContainerIndicator.getChildAt(subscript).setBackgroundResource(R.drawable.shape_caroisel_select_f2f3);
                // The dot count equals the page count, ceil(size / 3), so every page position has
                // a matching dot.
                mContainerIndicator.getChildAt(position).setBackgroundResource(R.drawable.shape_caroisel_select_gren);
                subscript = position;
            }
        };
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);

        viewPagerAdapter.setOnItemChildClickListener(this);

        /**
         * 点击更多
         */
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards category 101 unchanged to the registered listener.
                itemOnClickInterface.onItemClick(101);
            }
        });
    }

    /**
     * 指示器小圆点
     */
    private void initIndicatorDots(){
        // Draws one dot per page, ceil(size / 3); for example, 7 records give ceil(2.33) = 3 dots,
        // and the dot at subscript is highlighted.
        if (homeNoteSelectedVO == null) return;

        if(homeNoteSelectedVO.getRecords()==null ||homeNoteSelectedVO.getRecords().size() == 0)return;
        // Clears the dots of the previously bound data before adding the new set.
        mContainerIndicator.removeAllViews();
        for (int i = 0; i < Math.ceil(homeNoteSelectedVO.getRecords().size() * 1.0 / 3); i++) {
            ImageView indicatorImgView = new ImageView(context);
            if (i == subscript) {
                indicatorImgView.setBackgroundResource(R.drawable.shape_caroisel_select_gren);
            } else {
                indicatorImgView.setBackgroundResource(R.drawable.shape_caroisel_select_f2f3);
            }
            LinearLayout.LayoutParams ltp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMarginEnd takes pixels, so the gap between dots is 8 px whatever the screen
            // density.
            ltp.setMarginEnd(8);
            indicatorImgView.setLayoutParams(ltp);
            mContainerIndicator.addView(indicatorImgView);
        }
    }



    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, HomeVO data, int position) {
        super.onClick(helper, view, data, position);
        switch (view.getId()){

            default:
                break;
        }

    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position is the page index from the pager adapter; ll_note1, ll_note2 and ll_note3
        // select the first, second and third record on that page.
        switch (view.getId()){
            case R.id.ll_note1:{
                // Needs no size check, because every page built in convert holds at least one
                // record.
                SearchNoteVO.RecordsDTO item  = lists.get(position).get(0);
                itemOnClickInterface.onItemNoteClick(item.getId(),
                        item.getType(),
                        item.getCover(),
                        item.getVideoPath(),
                        item.videoWidth,
                        item.videoHeight,
                        item.videoAngle
                );

                break;
            }
            case R.id.ll_note2:{
                // The last page can hold fewer than three records, so taps on slots beyond its
                // size are ignored.
                if(lists.get(position).size()>1){
                    SearchNoteVO.RecordsDTO item  = lists.get(position).get(1);
                    itemOnClickInterface.onItemNoteClick(item.getId(),
                            item.getType(),
                            item.getCover(),
                            item.getVideoPath(),
                            item.videoWidth,
                            item.videoHeight,
                            item.videoAngle);
                }

                break;
            }
            case R.id.ll_note3:{
                if(lists.get(position).size()>2){
                    SearchNoteVO.RecordsDTO item  = lists.get(position).get(2);
                    itemOnClickInterface.onItemNoteClick(item.getId(),
                            item.getType(),
                            item.getCover(),
                            item.getVideoPath(),
                            item.videoWidth,
                            item.videoHeight,
                            item.videoAngle);
                }

                break;
            }
        }
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface){
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public interface ItemOnClickInterface{
        /**
         * 条目点击跳转
         */
        void onItemClick(int category);

        /**
         * 笔记条目点击跳转
         */
        void onItemNoteClick(String id,
                             int type, String thumbUrl,
                             String videoPath,
                             Integer videoWidth,
                             Integer videoHeight,Integer videoAngle);
    }
}
