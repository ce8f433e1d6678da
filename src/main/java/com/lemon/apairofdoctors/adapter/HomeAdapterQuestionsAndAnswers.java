/*
 * Renders the questions-and-answers section of the home feed, view type 4, as a vertical list
 * inside one feed row. Each bind builds a new HomeQuestionsAdapter over the row's
 * HomeQuestionSelectListVO records. It then hooks the list's item clicks and the More view to the
 * ItemOnClickInterface set through setItemOnClickInterface. Item clicks pass the question and
 * answer ids, and the More view passes category 102.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.HomeQuestionSelectListVO;
import com.lemon.apairofdoctors.vo.HomeVO;

import java.util.List;

public class HomeAdapterQuestionsAndAnswers extends BaseItemProvider<HomeVO> {

    private ItemOnClickInterface itemOnClickInterface;
    private HomeQuestionsAdapter adapter;
    private RecyclerView mRecycleView;

    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_questions_and_answers;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeVO data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecycleView = helper.findView(R.id.rv_questions_and_answers);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        // Expects getHomeQuestionSelectListVO() to be non-null; HomeFragmentAdapter routes a row
        // to type 4 only after checking that it and its records are non-null and non-empty.
        List<HomeQuestionSelectListVO.RecordsDTO> mList =  data.getHomeQuestionSelectListVO().getRecords();
        adapter = new HomeQuestionsAdapter(mList);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the ids from mList captured at bind time, the same list the inner adapter
                // was built with, so position indexes it directly.
                itemOnClickInterface.onItemQuestionsClick(mList.get(position).getId(), mList.get(position).getAnswerId());
            }
        });
        /**
         * 点击更多
         */
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category 102 is forwarded as is; the note section sends 101 for its own More
                // view.
                itemOnClickInterface.onItemClick(102);
            }
        });
    }



    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, HomeVO data, int position) {
        super.onClick(helper, view, data, position);
        switch (view.getId()){

            default:
                break;

        }
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface){
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public interface ItemOnClickInterface{
        /**
         * 问题列表点击跳转
         * @param id 问题id
         * @param answerId 解答列表id
         */
        void onItemQuestionsClick(String id,String answerId);

        /**
         * 条目点击跳转
         */
        void onItemClick(int category);
    }
}
