/*
 * Renders the news block of a multi-type home list, view type 3 with layout item_home_news.
 * convert builds a vertical nested list of the HomeVO's news items with a fresh HomeNewsAdapter on
 * every bind. Taps are routed back through ItemOnClickInterface: a news row passes that item's id,
 * and the more button passes 103. Taps do nothing until setItemOnClickInterface has supplied a
 * listener.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.HomeVO;
import com.lemon.apairofdoctors.vo.JournalismConsultingVO;

import java.util.List;

public class homeAdapterNewsProvider extends BaseItemProvider<HomeVO> {

    /**
     * Reassigned on every convert, so these hold the adapter and list of the most recently bound
     * row.
     */
    private HomeNewsAdapter mAdapter;
    private RecyclerView mRecycleView;
    private ItemOnClickInterface itemOnClickInterface;

    @Override
    public void convert(BaseViewHolder holder, HomeVO data) {
        mRecycleView = (RecyclerView) holder.findView(R.id.rv_questions_and_answers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        // Captured by the click listener; positions from HomeNewsAdapter index into this same
        // list, which is also handed to setNewInstance.
        List<JournalismConsultingVO> mList = data.getJournalismConsultingVOList();
        mAdapter = new HomeNewsAdapter();
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setNewInstance(data.getJournalismConsultingVOList());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (itemOnClickInterface == null) return;
                itemOnClickInterface.onItemNewsClick(mList.get(position).getId());
            }
        });
        holder.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickInterface == null) return;
                // The fixed code 103 is passed as the type for the more button.
                itemOnClickInterface.onItemClick(103);
            }
        });
    }


    @Override
    public int getItemViewType() {
        // The hosting provider adapter routes items whose type resolves to 3 to this provider.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_news;
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    /**
     * Callback for the host: onItemClick receives a type code, and onItemNewsClick receives the id
     * of a tapped news item.
     */
    public interface ItemOnClickInterface {
        void onItemClick(int type);
        void onItemNewsClick(String id);
    }
}
