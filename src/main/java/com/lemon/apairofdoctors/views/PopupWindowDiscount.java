/*
 * A bottom sheet, half the screen high, that shows coupon lists page by page in a ViewPager2 with
 * tabs, and dims the activity while it is open. Callers set the adapter with setAdapter first,
 * then tabs with setTab, then data with setData. setData calls into mAdapter, and the tab mediator
 * in setTab attaches to the pager's adapter, so both need setAdapter to have run. A discount
 * string, parsed as a double, decides whether a red deduction line is shown, and only while the
 * first tab is selected. Adapter item clicks go to OnItemClickListener, and every dismissal
 * restores full activity brightness.
 */
package com.lemon.apairofdoctors.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.CouponVPAdapter;
import com.lemon.apairofdoctors.vo.UserCouponUsableVO;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowDiscount extends PopupWindow {
    private View conentView;
    TabLayout mTablayout;
    /**
     * vp优惠券分类子项
     */
    private List<List<String>> mList;
    /**
     * 可用合集列表
     */
    private List<String> mAvailableList;
    /**
     * 不可用集合列表
     */
    private List<String> mNotAvailableList;
    private CouponVPAdapter mAdapter;
    private OnItemClickListener mListener;
    private ViewPager2 viewPager;
    TextView mTvCoupon;
    View mViewDividingLine;
    /**
     * Tab labels, read by position in the mediator callback; replaced by setTab and setTabText, so
     * it needs an entry for every pager page.
     */
    private String[] title = new String[0];
    private Activity activity;
    TextView mTvOfferDetails;
    ImageView mIvBack;
    private List<Fragment> mFragmentList;
    /**
     * Deduction amount kept as text and parsed with Double.valueOf wherever it is checked, so it
     * must hold a number. The default "0" keeps the deduction line hidden.
     */
    private String discount = "0";

    public PopupWindowDiscount(final Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popupwindow_discount, null);
        initView();

        // The sheet height is half the display height in pixels; for example, a 1920 px display
        // gives a 960 px sheet.
        int h = activity.getWindowManager().getDefaultDisplay().getHeight() / 2;
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(h);
        // A non-null background together with outside-touchable lets a tap outside the sheet
        // dismiss it. That goes through the overridden dismiss, which restores brightness.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.PopupWindow);
        mFragmentList = new ArrayList<>();
    }

    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while the sheet shows and 1 after
        // dismissal. FLAG_DIM_BEHIND is added on every call and never cleared here.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void initView() {
        mTablayout = conentView.findViewById(R.id.tablayout);
        viewPager = conentView.findViewById(R.id.view_pager);
        mIvBack = conentView.findViewById(R.id.iv_back);
        mTvOfferDetails = conentView.findViewById(R.id.tv_offer_details);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Builds the pager adapter with one coupon list per page and routes its item clicks to
     * mListener. It stores the discount but does not update the deduction line; setData or
     * setDiscount does that.
     */
    public void setAdapter(final Context mContext, final List<List<UserCouponUsableVO.DisableDTO>> mLists, final String str, String discount) {
        this.discount = discount;
        mAdapter = new CouponVPAdapter(mLists);
        viewPager.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CouponVPAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped position inside the current page's list is passed on unchanged;
                // mListener must be set before any coupon is tapped.
                mListener.onItemClick(position);
            }
        });
    }

    /**
     * Replaces every page's data through setNewInstance and redraws; the discount and its line are
     * left as they were.
     */
    public void setData(List<List<UserCouponUsableVO.DisableDTO>> lists) {
        mAdapter.setNewInstance(lists);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the new discount and shows the deduction line only if it is above zero. For example,
     * "12.5" shows the line, while "0" or "-1" hides it.
     */
    public void setData(List<List<UserCouponUsableVO.DisableDTO>> lists, String discount) {
        this.discount = discount;
        if(Double.valueOf(discount) > 0) {
            SpannableString sp = new SpannableString(String.format(activity.getString(R.string.coupon_deduction), discount));
            // Colours the text red from the first '¥' to the end. The formatted resource must
            // contain '¥'; otherwise indexOf gives -1 and setSpan throws.
            sp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red)), sp.toString().indexOf("¥"), sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvOfferDetails.setText(sp);
            mTvOfferDetails.setVisibility(View.VISIBLE);

        } else {
            mTvOfferDetails.setVisibility(View.GONE);
        }
        // Uses the adapter's setDataList, whereas the one-argument overload uses setNewInstance
        // plus notifyDataSetChanged.
        mAdapter.setDataList(lists);
    }

    /**
     * Updates only the visible line; the discount field read on tab switches keeps its old value.
     * Unlike setData, any non-zero value, including a negative one, shows the line.
     */
    public void setDiscount(Context mContext, String discount) {
        if(Double.valueOf(discount) != 0) {
            SpannableString sp = new SpannableString(String.format(mContext.getString(R.string.coupon_deduction), discount));
            sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), sp.toString().indexOf("¥"), sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvOfferDetails.setText(sp);
            mTvOfferDetails.setVisibility(View.VISIBLE);
        } else {
            mTvOfferDetails.setVisibility(View.GONE);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 设置tablayout
     */
    public void setTab(String[] strings) {
        // Replaces the tab labels and rebuilds the tabs. attach then syncs the tabs with the
        // pager's pages, labelling each one from title by position, so it needs the adapter from
        // setAdapter.
        title = strings;
        mTablayout.removeAllTabs();
        for (int i = 0; i < strings.length; i++) {
            mTablayout.addTab(mTablayout.newTab().setText(title[i]));
        }
        TabLayoutMediator mediator = new TabLayoutMediator(mTablayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(title[position]);
            }
        });
        mediator.attach();

        // Each call to setTab adds one more listener and keeps the earlier ones. On selection, the
        // deduction line shows only on tab 0, and only while discount is above zero.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0) {
                    if(Double.valueOf(discount) > 0) {
                        mTvOfferDetails.setVisibility(View.VISIBLE);
                    } else {
                        mTvOfferDetails.setVisibility(View.GONE);
                    }
                } else {
                    mTvOfferDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Relabels only the first two tabs, so at least two tabs must already exist. The notify inside
     * the synchronized block wakes any thread waiting on the tab layout's monitor.
     */
    public void setTabText(String[] strings) {
        title = strings;
        synchronized (mTablayout) {
            mTablayout.getTabAt(0).setText(title[0]);
            mTablayout.getTabAt(1).setText(title[1]);
            mTablayout.notify();
        }

    }

    @Override
    public void dismiss() {
        // Every way of closing the sheet, including outside taps and the back icon, ends here and
        // resets the window alpha to 1.
        super.dismiss();
        backgroundAlpha(1f);
    }

    public void showPopupWindow(View parent) {
        // Works as a toggle: if hidden, it shows the sheet at the bottom centre of parent's window
        // and dims the activity to 0.5; if already showing, it dismisses the sheet.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            backgroundAlpha(0.5f);
        } else {
            this.dismiss();
        }
    }
}
