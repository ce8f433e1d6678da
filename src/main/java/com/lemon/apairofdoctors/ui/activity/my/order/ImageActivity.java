/*
 * Shows a full-screen image pager. intoImage packs a list of image strings and a start index into
 * the intent. initData reads them back, hands the list to an ImageAdapter on the ViewPager2 and
 * jumps to that index. Views are bound in onCreate after the base class setup, and the back icon
 * finishes the activity.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ImageAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends BaseMvpActivity {
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    private ImageAdapter mAdapter;
    private ArrayList<String> mList;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ButterKnife.bind searches the window's decor view, so it is done after super.onCreate
        // rather than before.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mList = intent.getStringArrayListExtra("img");
        // A missing "position" extra falls back to 0, the first image.
        int position = intent.getIntExtra("position", 0);
        mAdapter = new ImageAdapter(mList);
        mViewPager.setAdapter(mAdapter);
        // Passing false jumps straight to the page without a scroll animation; for example,
        // intoImage(ctx, urls, 3) opens on the fourth image.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    protected void initView() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    public static void intoImage(Context context, List<String> list, int position) {
        Intent intent = new Intent(context, ImageActivity.class);
        // The cast requires an ArrayList; any other List implementation throws ClassCastException
        // here, before the activity starts.
        intent.putStringArrayListExtra("img", (ArrayList<String>) list);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
