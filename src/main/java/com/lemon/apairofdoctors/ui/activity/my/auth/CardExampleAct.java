/*
 * Shows upload examples for one of three doctor card types, in a list under a coloured title
 * header. A caller starts it through openActivity, which stores the type under the "CARD_TYPE"
 * extra. initView builds the title bar, the RecyclerView, its adapter and the inflated header.
 * initData then reads the type, styles the header title and fills the adapter with two example
 * entries. No presenter or view is supplied, so the page loads nothing of its own.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.CardExampleAdp;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.vo.CardExampleVO;

import java.util.ArrayList;
import java.util.List;

public class CardExampleAct extends BaseMvpActivity {

    @BindView(R.id.title_CardExampleAct)
    View tb;
    @BindView(R.id.rv_CardExampleAct)
    RecyclerView rv;

    private CardExampleAdp adapter;
    /**
     * Header whose title TextView initData styles; it is created in initRv, so it stays null until
     * initView has run.
     */
    private View headView;

    /**
     * 打开页面
     */
    public static void openActivity(Activity activity, int cardType) {
        Intent intent = new Intent(activity, CardExampleAct.class);
        intent.putExtra("CARD_TYPE", cardType);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_card_example;
    }

    @Override
    protected void initData() {
        // Relies on initView having run first: headView and adapter are both created in initRv,
        // and either being null here throws NullPointerException.
        TextView titleTv = headView.findViewById(R.id.tv_title_CardExampleListHead);

        // A missing extra falls back to type 1, so the page then shows the first card's title in
        // red.
        int cardType = getIntent().getIntExtra("CARD_TYPE",1);

        titleTv.setTextColor(getTitleTextColor(cardType));
        titleTv.setText(getTitleText(cardType));

        //创建数据
        List<CardExampleVO> dataList = createData(cardType);

        adapter.setNewInstance(dataList);
    }

    /**
     * 创建数据
     */
    private List<CardExampleVO> createData(int cardType) {
        List<CardExampleVO> dataList = new ArrayList<>();

        // Two entries for the same card type, told apart only by the second argument, 0 and 1.
        dataList.add(CardExampleVO.newInstance(cardType, 0));
        dataList.add(CardExampleVO.newInstance(cardType, 1));

        return dataList;
    }

    /**
     * 获取标题显示文字
     */
    private String getTitleText(int cardType) {
        switch (cardType) {
            case 1:
                return getString(R.string.doctor_card_1) + getString(R.string.upload_example);
            case 2:
                return getString(R.string.doctor_card_2) + getString(R.string.upload_example);
            case 3:
                return getString(R.string.doctor_card_3) + getString(R.string.upload_example);
            // Any type other than 1 to 3 gives null, so the header title is left without text.
            default:
                return null;
        }
    }

    /**
     * 获取标题文字颜色
     */
    private int getTitleTextColor(int cardType) {
        switch (cardType) {
            case 1:
                return getResources().getColor(R.color.red_fc576b);
            case 2:
                return getResources().getColor(R.color.green_63d597);
            case 3:
                return getResources().getColor(R.color.yellow_fca22e);
            default:
                // Unknown types get a transparent colour, matching the empty title text.
                return Color.TRANSPARENT;
        }
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(tb, R.string.card_example, true);

        initRv();
    }

    /**
     * 初始化recyclerView
     */
    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardExampleAdp();
        rv.setAdapter(adapter);

        // Inflated against rv without attaching it, so the RecyclerView's layout params apply
        // while the adapter places it as its header.
        headView = LayoutInflater.from(this).inflate(R.layout.head_card_example_list, rv, false);
        adapter.setHeaderView(headView);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }


}
