/*
 * Shows the profit center as three swipeable pages under a tab strip. openActivity passes a
 * starting page index and a not-to-account string as intent extras. initView builds the pager with
 * three fragments and forwards that string to the third one, then builds a tab navigator bound to
 * the pager. initData selects the requested page, which relies on the adapter that initView
 * installed. Tab titles come from one string array that is read twice, once for the pager adapter
 * and once for the navigator, so its length should match the three pages.
 */
package com.lemon.apairofdoctors.ui.activity.my.profitcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.VpFrgAdp;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.ui.fragment.my.profitcenter.ChatCountFrg;
import com.lemon.apairofdoctors.ui.fragment.my.profitcenter.MyProfitFrg;
import com.lemon.apairofdoctors.ui.fragment.my.profitcenter.NotToAccountFrg;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 我的-我的收益
 */
public class ProfitCenterAct extends BaseMvpActivity {
    /**
     * 打开我的收益页面
     */
    public static void openActivity(Context context, int position, String notToAccount) {
        Intent intent = new Intent(context, ProfitCenterAct.class);
        // initData reads the position as the page index and uses 0 when it is missing; the string
        // is passed unchanged to the third page.
        intent.putExtra("PROFIT_CENTER_PAGE_POSITION", position);
        intent.putExtra("PROFIT_NOT_TO_ACCOUNT", notToAccount);
        context.startActivity(intent);
    }

    /**
     * The title bar root is kept as a plain View because it is only handed to TitleBarHelper.
     */
    @BindView(R.id.title_ProfitCenterAct)
    View tb;
    @BindView(R.id.miTab_ProfitCenterAct)
    MagicIndicator miTab;
    @BindView(R.id.vp_ProfitCenterAct)
    ViewPager vp;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_profit_center;
    }

    /**
     * This screen has no view contract or presenter; both factory methods return null.
     */
    @Override
    public VIew createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(tb, R.string.profit_center, true);
        // initVp runs before initTab, so the pager already has its adapter when the indicator is
        // bound to it.
        initVp();
        initTab();
    }

    @Override
    protected void initData() {
        int intExtra = getIntent().getIntExtra("PROFIT_CENTER_PAGE_POSITION", 0);
        // ViewPager clamps out-of-range indexes. With three pages, 5 becomes 2 and -1 becomes 0.
        vp.setCurrentItem(intExtra);
    }

    /**
     * 初始化Tab
     */
    private void initTab() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            private String[] titles = getResources().getStringArray(R.array.profit_center_page_title_array);

            @Override
            public int getCount() {
                // The tab count is the length of the title array, so three titles give three tabs,
                // matching the three fragments.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.gray_666));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.black_333));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title captures its own index, so tapping the second title (index 1)
                        // switches the pager to ChatCountFrg.
                        vp.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the title text rather than to the full
                // tab width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(getResources().getColor(R.color.blue_5c9eff));
                return linePagerIndicator;
            }
        });
        miTab.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // moves the underline and the title colours.
        ViewPagerHelper.bind(miTab, vp);
    }

    /**
     * 初始化Vp
     */
    private void initVp() {
        List<BaseMvpFragment> mFrgList = new ArrayList<>();
        mFrgList.add(new MyProfitFrg());
        mFrgList.add(new ChatCountFrg());
        NotToAccountFrg notToAccountFrg = new NotToAccountFrg();
        Bundle bundle = new Bundle();
        // getStringExtra returns null when the activity was started without this extra, and that
        // null is passed through unchanged.
        bundle.putString("PROFIT_NOT_TO_ACCOUNT", getIntent().getStringExtra("PROFIT_NOT_TO_ACCOUNT"));
        notToAccountFrg.setArguments(bundle);
        mFrgList.add(notToAccountFrg);
        String[] titles = getResources().getStringArray(R.array.profit_center_page_title_array);
        VpFrgAdp msgAdp = new VpFrgAdp(this, titles, mFrgList);
        vp.setAdapter(msgAdp);
        // The pager keeps one neighbouring page on each side of the current one built ahead of
        // time.
        vp.setOffscreenPageLimit(1);
    }
}
