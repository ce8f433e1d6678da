/*
 * Pages through a list of image strings like ImageActivity and shares its activity_image layout,
 * but feeds the list to a LocalImageAdapter. intoLocalImage puts the list and a start index into
 * the intent. initData reads them, builds the adapter, attaches it to the ViewPager2 and jumps to
 * the index. Clicking the back icon finishes the activity.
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
import com.lemon.apairofdoctors.adapter.LocalImageAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;

import java.util.ArrayList;
import java.util.List;

public class LocalbleImageActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    private LocalImageAdapter mAdapter;
    /**
     * Declared as List, though it is filled from getStringArrayListExtra. It is null if the intent
     * lacks the "img" extra.
     */
    private List<String> mList;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding searches the window's decor view, so it follows super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mList = intent.getStringArrayListExtra("img");
        // Without a "position" extra the pager starts at 0, the first image.
        int position = intent.getIntExtra("position", 0);
        mAdapter = new LocalImageAdapter(mList);
        mViewPager.setAdapter(mAdapter);
        // false skips the scroll animation; for example, intoLocalImage(ctx, paths, 2) opens
        // directly on the third image.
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

    public static void intoLocalImage(Context context, List<String> list, int position) {
        Intent intent = new Intent(context, LocalbleImageActivity.class);
        // Callers must pass an ArrayList; any other List type makes this cast throw
        // ClassCastException before the activity starts.
        intent.putStringArrayListExtra("img", (ArrayList<String>) list);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
