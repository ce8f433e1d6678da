/*
 * Shows the user's coupons in three swipeable tabs (not used, used, expired), each backed by its
 * own fragment. initData builds the tab titles and the fragment list in the same order, hands both
 * to CouPonViewPAdapter and links the TabLayout to the ViewPager. Leaving by the back icon or the
 * hardware back key sets RESULT_OK. The caller that opened the screen through intoCouPon with a
 * request code therefore receives a result in onActivityResult. No presenter is used, so both
 * factory methods return null.
 */
package com.lemon.apairofdoctors.ui.activity.my.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.CouPonViewPAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.ui.fragment.my.coupon.AvailableCouponsFragment;
import com.lemon.apairofdoctors.ui.fragment.my.coupon.CouponUsedFragment;
import com.lemon.apairofdoctors.ui.fragment.my.coupon.ExpiredCouponFragment;
import com.lemon.apairofdoctors.utils.TabAddUtils;

import java.util.ArrayList;
import java.util.List;

public class CouPonActivity extends BaseMvpActivity {
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Order here must match the titles array: index 0 is not used, 1 is used, 2 is expired.
     */
    private List<Fragment> mFragmentList;
    private CouPonViewPAdapter mAdapter;
    private AvailableCouponsFragment couponsFragment;
    private CouponUsedFragment couponUsedFragment;
    private ExpiredCouponFragment couponFragment;

    @Override
    protected void initData() {
        mFragmentList = new ArrayList<>();
        String[] titles = {getString(R.string.not_used), getString(R.string.used), getString(R.string.expired)};
        TabAddUtils.addTab(titles, mTab);
        couponsFragment = new AvailableCouponsFragment();
        couponUsedFragment = new CouponUsedFragment();
        couponFragment = new ExpiredCouponFragment();
        mFragmentList.add(couponsFragment);
        mFragmentList.add(couponUsedFragment);
        mFragmentList.add(couponFragment);
        mAdapter = new CouPonViewPAdapter(getSupportFragmentManager(), mFragmentList, titles);
        mViewPager.setAdapter(mAdapter);
        mTab.setupWithViewPager(mViewPager);
        // The limit equals the page count, 3, so every page stays alive offscreen and switching
        // tabs does not recreate the other fragments.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());

    }
    /**
     * The code given here comes back to the caller's onActivityResult together with RESULT_OK when
     * this screen is left.
     */
    public static void intoCouPon(Activity activity,int code){
        Intent intent = new Intent(activity, CouPonActivity.class);
        activity.startActivityForResult(intent, code);

    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.my_coupon);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key sets the result; the event still goes to super, so the normal back
        // handling runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//处理返回键按键事件
             setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_break)
    public void onClick() {
        // The result is set before finish so that it reaches the caller.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_coupon;
    }
}
