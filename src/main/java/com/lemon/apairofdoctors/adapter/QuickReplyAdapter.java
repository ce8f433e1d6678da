/*
 * Pages a ViewPager through views built elsewhere, one per quick-reply group. Each view in list is
 * paired by index with the group at the same index in title, which supplies the tab title and the
 * reply items. When a page is instantiated, its view is attached to the container and then either
 * shows an empty-data state or gets a new vertical RecyclerView adapter holding that group's
 * replies. Tapping a reply passes its content text to the NavCallBackData listener, if one is set.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the pager rebuild every
 * page from the current lists.
 */
package com.lemon.apairofdoctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.ImListReplyGroupVO;

import java.util.List;

public class QuickReplyAdapter extends PagerAdapter {
    /**
     * Page views; their count sets getCount, so title needs at least as many entries or
     * getPageTitle and instantiateItem fail on a missing index.
     */
    private List<View> list;
    private List<ImListReplyGroupVO> title;
    private Context context;
    private NavCallBackData navCallBackData;
    public QuickReplyAdapter(Context context, List<View> list, List<ImListReplyGroupVO> title) {
        this.context = context;
        this.list = list;
        this.title = title;
    }

    public void setAdapterData(){

    }

    /**
     * Replaces only the group data, not the views; a page reads it again only when it is next
     * instantiated.
     */
    public void setListData(List<ImListReplyGroupVO> listData) {
        this.title = listData;
    }

    public void setList(List<View> list) {
        this.list = list;
    }

    public List<ImListReplyGroupVO> getListData() {
        return title;
    }

    public List<View> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This matches because instantiateItem returns the page view itself as the key object.
        return view == object;
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the group's content field, taken at the same index as the page view.
        return title.get(position).content;
    }

    @Override
    public void destroyItem( ViewGroup container, int position,  Object object) {
        // Only detaches the view; it stays in list and is attached again when the page is
        // re-instantiated.
        container.removeView((View) object);
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as removed on
        // notifyDataSetChanged, so each is rebuilt and re-bound with current group data.
        return POSITION_NONE;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = list.get(position);
        container.addView(view);
        // Each page view must contain both a load_layout and a recycleview id for the lookups
        // below.
        LoadLayout loadLayout = view.findViewById(R.id.load_layout);
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.recycleview);
        // A null or empty reply list shows the empty-data message instead of binding a list.
        if(title.get(position).list==null||title.get(position).list.size()==0) {
            loadLayout.showNullData("该分组下暂无快捷回复");
        }else {
            loadLayout.showLoadSuccess();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            listView.setLayoutManager(linearLayoutManager);
            // A fresh adapter is made on every instantiation, so the child click ids and the
            // listener are set up again each time.
            QuickReplyMessageAdapter quickReplyMessageAdapter = new QuickReplyMessageAdapter();
            quickReplyMessageAdapter.addChildClickViewIds(R.id.iv_delete,R.id.iv_edit);
            quickReplyMessageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (navCallBackData!=null){
                        // Here position is the tapped row, not the page; the cast holds because
                        // the adapter's data is the group's ReplyItem list set below.
                        List<?> data = adapter.getData();
                        List<ImListReplyGroupVO.ReplyItem> replyItems=(List<ImListReplyGroupVO.ReplyItem>)data;
                        navCallBackData.getItemClick(replyItems.get(position).content);
                    }
                }
            });
            listView.setAdapter(quickReplyMessageAdapter);
            // Hands the group's reply list to the adapter as its data, and the notify call
            // refreshes the rows.
            quickReplyMessageAdapter.setNewInstance(title.get(position).list);
            quickReplyMessageAdapter.notifyDataSetChanged();
        }
        return view;
    }

    /**
     * Receives the content string of the tapped reply.
     */
    public interface NavCallBackData {
        void getItemClick(String contenString);
    }

    public void setNavCallBackData(NavCallBackData navCallBackData) {
        this.navCallBackData = navCallBackData;
    }
}
