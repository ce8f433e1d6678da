/*
 * A bottom sheet, half the activity's display height, that pages through coupon lists in a
 * ViewPager2 with one page per inner list of record and tab titles taken from tabs by index. When
 * discount is above zero, a red-highlighted deduction line is shown, and only while the first tab
 * is selected. Tapping a coupon forwards its position and this dialog to OnItemClickListener.
 * onCreate builds mAdapter and every view, so setData and setTabText must only be called after the
 * dialog has been shown once. Otherwise the views and mAdapter are still null.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.CouponVPAdapter;
import com.lemon.apairofdoctors.vo.UserCouponUsableVO;

import java.util.List;

/**
 * 优惠券列表
 */
public class GoodsOrderCouponDialog extends Dialog {

    /**
     * Stored because onCreate casts it to Activity to read the display height, and setTab/setData
     * use it for strings and colors. A non-Activity context would fail that cast.
     */
    private Context context;

    private View contentView;

    private TextView tv_coupon, tv_offer_details;

    private TabLayout tablayout;

    private ImageView iv_back;

    private ViewPager2 view_pager;

    private String[] tabs;

    /**
     * Each inner list is the content of one page, paired by index with tabs.
     */
    private List<List<UserCouponUsableVO.DisableDTO>> record;

    /**
     * A decimal string parsed with Double.valueOf at each use, so it must be numeric. For example,
     * "0" or "-1" hides the offer line, and "5.5" shows it.
     */
    private String discount = "0";

    private CouponVPAdapter mAdapter;

    private OnItemClickListener mListener;


    public interface OnItemClickListener {
        void onItemClick(int position, GoodsOrderCouponDialog popup);
    }

    public GoodsOrderCouponDialog(Context context, List<List<UserCouponUsableVO.DisableDTO>> record, String[] tabs, String discount, OnItemClickListener mListener) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.record = record;
        this.tabs = tabs;
        this.discount = discount;
        this.mListener = mListener;
    }

    /**
     * 初始化Dialog
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_discount, null);
        contentView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        // Integer division of the default display height. For example, 2341 px gives 1170 px.
        int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight() / 2;
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = height;
        window.setAttributes(wl);
        initView();

    }

    private void initView() {

        tv_coupon = contentView.findViewById(R.id.tv_coupon);
        iv_back = contentView.findViewById(R.id.iv_back);
        tablayout = contentView.findViewById(R.id.tablayout);//优惠券选择
        view_pager = contentView.findViewById(R.id.view_pager);
        tv_offer_details = contentView.findViewById(R.id.tv_offer_details);

        iv_back.setOnClickListener(v -> dismiss());


        mAdapter = new CouponVPAdapter(record);
        view_pager.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CouponVPAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The dialog itself is passed so the listener can dismiss it or call setData on
                // it.
                mListener.onItemClick(position, GoodsOrderCouponDialog.this);

            }
        });
        setTab();

    }

    public void setTab() {

        tablayout.removeAllTabs();
        for (int i = 0; i < tabs.length; i++) {

            tablayout.addTab(tablayout.newTab().setText(tabs[i]));
        }

        // attach() rebuilds the tabs from the adapter's page count and titles each one through
        // onConfigureTab, so tabs needs at least as many entries as record has inner lists.
        TabLayoutMediator mediator = new TabLayoutMediator(tablayout, view_pager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(tabs[position]);

            }
        });
        mediator.attach();

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the first tab re-checks discount, so a setData call that changes
                // discount is respected the next time the tab is selected.
                if (tab.getPosition() == 0) {
                    if (Double.valueOf(discount) > 0) {//有优惠
                        tv_offer_details.setVisibility(View.VISIBLE);
                    } else {
                        tv_offer_details.setVisibility(View.GONE);
                    }
                } else {
                    tv_offer_details.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Sets the initial state for the first tab. The formatted coupon_deduction text must
        // contain "¥", because everything from that character to the end is colored red.
        if (Double.valueOf(discount) > 0) {//有优惠
            SpannableString spannableString = new SpannableString(String.format(context.getString(R.string.coupon_deduction), discount));
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), spannableString.toString().indexOf("¥"), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_offer_details.setText(spannableString);
            tv_offer_details.setVisibility(View.VISIBLE);
        } else {
            tv_offer_details.setVisibility(View.GONE);
        }

    }

    /**
     * Refreshes discount and the offer line regardless of which tab is selected, then passes
     * record to the adapter's setDataList. The record field itself is left unchanged.
     */
    public void setData(List<List<UserCouponUsableVO.DisableDTO>> record, String discount) {
        this.discount = discount;

        if (Double.valueOf(discount) > 0) {//有优惠
            SpannableString spannableString = new SpannableString(String.format(context.getString(R.string.coupon_deduction), discount));
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), spannableString.toString().indexOf("¥"), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_offer_details.setText(spannableString);
            tv_offer_details.setVisibility(View.VISIBLE);
        } else {
            tv_offer_details.setVisibility(View.GONE);
        }
        mAdapter.setDataList(record);
    }

    /**
     * Replaces both the stored record and the adapter's data without touching discount or the
     * offer line.
     */
    public void setData(List<List<UserCouponUsableVO.DisableDTO>> record) {
        this.record = record;
        mAdapter.setNewInstance(record);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Rewrites only the first two tab titles, so both tabs and the TabLayout need at least two
     * entries. notify is called while holding tablayout's monitor, as Object.notify requires.
     */
    public void setTabText(String[] tabs) {
        this.tabs = tabs;
        synchronized (tablayout) {
            tablayout.getTabAt(0).setText(tabs[0]);
            tablayout.getTabAt(1).setText(tabs[1]);
            tablayout.notify();
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
