/*
 * A FrameLayout that switches between four pages: empty data, loading, load failed and the loaded
 * content. The constructor adds the three status pages as its first children, all hidden. The
 * content page is the other child, which comes either from XML (found in onFinishInflate) or from
 * addSuccessLayout. Each show method sets a page's text, then makes that child visible and every
 * other child GONE; the is* queries read this visibility back instead of keeping a state field.
 * Taps on the empty and failed pages go to the OnRefreshClickListener, if one is set.
 */
package com.lemon.apairofdoctors.views.loadlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ProgressBarUtils;

/**
 * 显示服务器数据的布局,有4种状态,分别是
 * 1. 空数据提示
 * 2. 加载中提示
 * 3. 网络请求失败提示
 * 4. 加载成功正常显示布局
 * 该布局同时控制这几种布局的显示
 */
public class LoadLayout extends FrameLayout{

    /**
     * LoadLayout中增加了太多的控件
     */
    private static final String CHILD_COUNT_TOO_MUCH_MESSAGE = "LoadLayout中只允许添加1个子控件";

    private ChildLayout nullDataLayout;

    private ChildLayout loadFailedLayout;

    private ChildLayout loadingLayout;
    private ProgressBar loadingPb;

    /**
     * 加载成功的布局
     */
    private View loadSuccessLayout;

    private Context mContext;

    /**
     * 默认空数据提示语
     */
    private String normalNullDataHint;

    /**
     * 点击刷新的回调
     */
    private OnRefreshClickListener onRefreshClickListener;

    public LoadLayout(Context context,  AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initLayout();
    }

    public LoadLayout(Context context) {
        super(context);
        mContext = context;
        initLayout();
    }

    /**
     * This order fixes the child indices: empty page 0, loading 1 and failed 2, so a content view
     * always comes after them.
     */
    private void initLayout() {
        initNullDataLayout();
        initLoadingLayout();
        initLoadFailedLayout();
        initDefaultImg();
    }

    /**
     * Updates the empty page text at once and stores the hint for later showNullData(null) calls;
     * a null or empty hint falls back to the built-in click-to-refresh text.
     */
    public void setNormalNullDataHint(String normalNullDataHint) {
        if (nullDataLayout != null) {
            if (TextUtils.isEmpty(normalNullDataHint)) {
                nullDataLayout.setText(NULL_DATA_CLICK_TO_REFRESH);
            } else {
                nullDataLayout.setText(normalNullDataHint);
            }
        }
        this.normalNullDataHint = normalNullDataHint;
    }

    private static final String NULL_DATA_CLICK_TO_REFRESH = "暂无数据,点击刷新";

    private void initNullDataLayout() {
        nullDataLayout = new ChildLayout(mContext);
        nullDataLayout.setLayoutParams(createMatchLayoutParams());
        nullDataLayout.setText(NULL_DATA_CLICK_TO_REFRESH);
        addView(nullDataLayout);

        nullDataLayout.setVisibility(View.GONE);

        // RefreshListener reads the listener field at click time, so the listener can be set after
        // construction.
        nullDataLayout.setOnClickListener(new RefreshListener());

    }

    private static final String DATA_LOADING = "加载中...";

    private void initLoadingLayout() {
        loadingLayout = new ChildLayout(mContext);
        loadingLayout.setLayoutParams(createMatchLayoutParams());
        loadingLayout.setText(DATA_LOADING);
        // The loading page hides its image and gets a ProgressBar inserted at index 0, which
        // places the spinner above the text.
        loadingLayout.getHintIv().setVisibility(GONE);

        loadingPb = new ProgressBar(mContext);
        loadingLayout.addView(loadingPb, 0);
        ProgressBarUtils.setColor(loadingPb, getResources().getColor(R.color.gray_ccc));
        addView(loadingLayout);
        loadingLayout.setVisibility(View.GONE);
    }

    public static final String DATA_LOAD_FAILED = "网络请求失败，刷新一下试试";

    private void initLoadFailedLayout() {
        loadFailedLayout = new ChildLayout(mContext);
        loadFailedLayout.setLayoutParams(createMatchLayoutParams());
        loadFailedLayout.setText(DATA_LOAD_FAILED);
        addView(loadFailedLayout);
        loadFailedLayout.setVisibility(View.GONE);
        loadFailedLayout.setOnClickListener(new RefreshListener());
    }

    /**
     * Allows the three status pages plus one content view; a fifth child throws InflateException.
     * The first child that is not a status page becomes the content view; if there is none, the
     * field keeps its earlier value.
     */
    private void initLoadSuccessLayout(){
        if (getChildCount() > 4){
            throw new InflateException(CHILD_COUNT_TOO_MUCH_MESSAGE);
        }
        for (int i = 0;i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView != loadingLayout && childView != loadFailedLayout && childView != nullDataLayout ){
                loadSuccessLayout = childView;
                break;
            }
        }
    }

    private LayoutParams createMatchLayoutParams(){
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //当xml布局加载完成时调用此方法，遍历自己的子布局
        initLoadSuccessLayout();
    }

    /**
     * The child equal to showChild becomes VISIBLE and all others GONE; passing null hides every
     * child.
     */
    private void changeShowChild(View showChild){
        for (int i = 0;i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (showChild == childView){
                childView.setVisibility(View.VISIBLE);
            } else {
                childView.setVisibility(View.GONE);
            }
        }
    }


    private class RefreshListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (onRefreshClickListener != null){
                onRefreshClickListener.onRefreshClick();
            }
        }
    }

    /**
     * Non-null text is shown as given, even when it is empty; null uses the stored default hint,
     * or the built-in text when that hint is empty.
     */
    public void showNullData(CharSequence text){
        if (text != null) {
            nullDataLayout.setText(text);
        } else {
            if (TextUtils.isEmpty(normalNullDataHint)){
                nullDataLayout.setText(NULL_DATA_CLICK_TO_REFRESH);
            } else {
                nullDataLayout.setText(normalNullDataHint);
            }
        }
        changeShowChild(nullDataLayout);
    }

    public void showNullData(int textRes){
        showNullData(getResources().getString(textRes));
    }

    /**
     * Null restores the default loading text, so an earlier custom text does not linger.
     */
    public void showLoading(CharSequence text){
        if (text != null) {
            loadingLayout.setText(text);
        } else {
            loadingLayout.setText(DATA_LOADING);
        }
        changeShowChild(loadingLayout);
    }

    public void showLoadFailed(CharSequence text){
        if (text != null) {
            loadFailedLayout.setText(text);
        } else {
            loadFailedLayout.setText(DATA_LOAD_FAILED);
        }
        changeShowChild(loadFailedLayout);
    }

    public void showLoadFailed(int textRes){
        showLoadFailed(getResources().getString(textRes));
    }

    /**
     * Shows the content view found by initLoadSuccessLayout; if none was found, every page ends up
     * hidden.
     */
    public void showLoadSuccess() {
        changeShowChild(loadSuccessLayout);
    }
    
    public void setOnRefreshClickListener(OnRefreshClickListener onRefreshClickListener) {
        this.onRefreshClickListener = onRefreshClickListener;
    }

    /**
     * Runs during construction and makes both images visible; hideIv hides them again, and the
     * set*Img methods show them again.
     */
    public void initDefaultImg() {
        setNullDataImg(R.mipmap.ic_load_empty_normal);
        setLoadFailedImg(R.mipmap.ic_load_failed_normal);
    }

    /**
     * 去掉所有的小图标
     */
    public void hideIv() {
        nullDataLayout.getHintIv().setVisibility(GONE);
        loadFailedLayout.getHintIv().setVisibility(GONE);
    }

    /**
     * True only while the empty page is visible; after showNullData this lasts until another show
     * method runs.
     */
    public boolean isNullData() {
        return nullDataLayout.getVisibility() == VISIBLE;
    }

    public boolean isFailedData() {
        return loadFailedLayout.getVisibility() == VISIBLE;
    }

    /**
     * Returns the text now on the failed page, which is either the default text or the last custom
     * text.
     */
    public String getLoadFailedText() {
        return loadFailedLayout.getHintTv().getText().toString();
    }

    public void setNullDataImg(int iconRes) {
        nullDataLayout.setImageRes(iconRes);
        nullDataLayout.getHintIv().setVisibility(VISIBLE);
    }

    public void setLoadFailedImg(int iconRes) {
        loadFailedLayout.setImageRes(iconRes);
        loadFailedLayout.getHintIv().setVisibility(VISIBLE);
    }

    public View getSuccessLayout() {
        return loadSuccessLayout;
    }

    /**
     * Adds the view and then rescans the children; a second content view makes five children and
     * throws InflateException after it has been added.
     */
    public void addSuccessLayout(View successView) {
        addView(successView);
        initLoadSuccessLayout();
    }

    public boolean isLoading() {
        return loadingLayout.getVisibility() == VISIBLE;
    }

    public ChildLayout getLoadFailedLayout() {
        return loadFailedLayout;
    }

    public ChildLayout getNullDataLayout() {
        return nullDataLayout;
    }
}
