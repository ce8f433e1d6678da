/*
 * A bottom-sheet style popup that shows a fixed grid of hospital grade levels, lets the user mark
 * at most one of them, and reports the choice to the host screen. Taps on grid cells go to
 * onItemClick, which keeps the flags on the shared mList and the remembered index posi in step.
 * The reset and confirm buttons go to onClick. Confirm joins the flagged level text and passes it
 * to onOkClick. The host must be a HospitalInquiryActivity, because dismiss casts to it.
 */
package com.lemon.apairofdoctors.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.PopConditionMultipleAdapter;
import com.lemon.apairofdoctors.bean.LevelBean;
import com.lemon.apairofdoctors.ui.activity.home.hospotal.HospitalInquiryActivity;

import java.util.ArrayList;
import java.util.List;

public class PopConditionMultipleChoice extends PopupWindow implements OnItemClickListener, View.OnClickListener {
    private View conentView;
    private Activity activity;
    private TextView mTvUnfoldStow;
    private RecyclerView mRecycleview;
    private TextView mTvReset;
    private TextView mTvDetermine;
    private PopConditionMultipleAdapter mAdapter;
    private List<LevelBean> mList;
    /**
     * Index of the one flagged level, or -1 when none is flagged; it is what lets a second tap on
     * the same cell clear it.
     */
    private int posi=-1;
    private ItemOnClickInterface itemOnClickInterface;

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Every flag is cleared first, so at most one level is ever flagged. Example: with posi 2,
        // a tap on 2 leaves all flags false and sets posi to -1. A tap on 5 instead flags item 5
        // and sets posi to 5.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setChioe(false);
        }
        if (posi == position) {
            posi = -1;
        } else {
            mList.get(position).setChioe(true);
            posi = position;
        }
        // The adapter is handed the same list again and fully refreshed, so that every cell
        // redraws from the changed choice flags.
        mAdapter.setNewInstance(mList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the alpha of the host activity's whole window (the existing note gives the range) and
     * adds the dim-behind flag; nothing in this class clears that flag.
     */
    public void backgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void dismiss() {
        // The host activity is cast to HospitalInquiryActivity so it can react to the close.
        // Building this popup with any other Activity throws ClassCastException when it is
        // dismissed.
        super.dismiss();
        ((HospitalInquiryActivity)activity).disPop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_unfold_stow:

                break;
            // Reset clears every flag and posi, the same state as a fresh popup, without closing
            // the window.
            case R.id.tv_reset:
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setChioe(false);
                }
                posi = -1;
                mAdapter.setNewInstance(mList);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_determine:
                // Appends the level text of each flagged item with no separator. Because at most
                // one is flagged, the result is either that one level or an empty string. The
                // listener must be set before confirm is tapped.
                StringBuffer sb=new StringBuffer();
                for (int i = 0; i < mList.size(); i++) {
                    if(mList.get(i).getChioe()){
                        sb.append(mList.get(i).getLevel());
                    }
                }

                itemOnClickInterface.onOkClick(sb.toString());
                break;
        }
        }

    public interface ItemOnClickInterface{
        void onItemClick(String str);
        void onOkClick(String str);
    }
    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface){
        this.itemOnClickInterface=itemOnClickInterface;
    }
    /**
     * The level list is built before the views, because initView passes mList to the adapter.
     */
    public PopConditionMultipleChoice(Activity context) {
        super(context);
        activity = context;
        //设置弹出窗体的布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.item_pop_condtion_multiple_choice, null);
        initList();
        initView();
        //获取屏幕的高度
        int h = context.getWindowManager().getDefaultDisplay().getHeight()/2;
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        //设置弹出窗体的布局
        this.setContentView(conentView);
        //设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);  //设置为true则是点击外面区域会消失，false是点击外面区域不消失
        this.setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupWindowAnimStyle);
    }

    /**
     * Thirteen fixed entries in display order: four for each of three grades, then one last entry.
     */
    private void initList() {
        mList =new ArrayList<>();
        mList.add(new LevelBean("三级甲等"));
        mList.add(new LevelBean("三级乙等"));
        mList.add(new LevelBean("三级丙等"));
        mList.add(new LevelBean("三级医院"));

        mList.add(new LevelBean("二级甲等"));
        mList.add(new LevelBean("二级乙等"));
        mList.add(new LevelBean("二级丙等"));
        mList.add(new LevelBean("二级医院"));

        mList.add(new LevelBean("一级甲等"));
        mList.add(new LevelBean("一级乙等"));
        mList.add(new LevelBean("一级丙等"));
        mList.add(new LevelBean("一级医院"));

        mList.add(new LevelBean("未定级"));
    }

    private void initView() {
        mTvUnfoldStow = (TextView) conentView.findViewById(R.id.tv_unfold_stow);
        mRecycleview = (RecyclerView) conentView.findViewById(R.id.recycleview);
        mTvReset = (TextView) conentView.findViewById(R.id.tv_reset);
        mTvDetermine = (TextView) conentView.findViewById(R.id.tv_determine);
        mTvUnfoldStow.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvDetermine.setOnClickListener(this);

        // Three columns, so the thirteen levels fill four full rows plus a fifth row with one
        // cell.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(3, LinearLayout.VERTICAL);

        mAdapter = new PopConditionMultipleAdapter(mList);
        mRecycleview.setLayoutManager(mLayoutManager);
        mRecycleview.setAdapter(mAdapter);
        // This popup is itself the cell click listener, which routes taps to onItemClick above.
        mAdapter.setOnItemClickListener(this);
    }
}
