/*
 * Shows one product's detail page as a RecyclerView. Its header holds an image carousel, the
 * price, the name and a spec summary, its rows are the comma-separated detail entries, and its
 * footer is an end-of-list label. initView reads the product id from the launching intent and
 * builds the list and header. initData passes that id to the presenter and also asks for the cart
 * count, and the presenter callbacks then fill the header, the carousel and the cart badge. Buy,
 * add-to-cart and spec taps all open one lazily created spec dialog with a different inlet value.
 * That dialog's add-to-cart callback posts to the presenter after a login check.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.AppGoodsGetGroupIdVO;
import com.lemon.apairofdoctors.adapter.ImgVpAdapter;
import com.lemon.apairofdoctors.adapter.ShoppingDetailsAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.ApiService;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.my.customer.MyCustomerAct;
import com.lemon.apairofdoctors.ui.dialog.GoodsSpecificationsDialog;
import com.lemon.apairofdoctors.ui.presenter.shaopping.ShoppingDetailsPre;
import com.lemon.apairofdoctors.ui.view.shaopping.ShoppingDetailsView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ShoppingDetailsAct extends BaseMvpActivity<ShoppingDetailsView, ShoppingDetailsPre> implements ShoppingDetailsView {


    /**
     * Cart-count badge, driven only by setCount.
     */
    @BindView(R.id.count_tv)
    BaseTv countTv;
    /**
     * Back-to-top button; the scroll listener shows it only while adapter position 0 (the header)
     * is off screen.
     */
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.tv_buy)
    BaseTv mTvBuy;
    @BindView(R.id.tv_service)
    BaseTv mTvService;
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.cl_buttom_tab)
    ConstraintLayout mClButtomTab;

    private ShoppingDetailsAdapter adapter;
    /**
     * Backs the adapter's rows; getAppGoodsGetGoodidSucc replaces it with the split detail text.
     */
    private List<String> list;

    //viewpager展示图片
    private ImgVpAdapter vpAdp;
    //viewPager图片集合展示
    private ViewPager view_pager;
    //底部图片索引tv
    private TextView vpPageTv;
    //头部标题 文本内容
    private TextView tv_money, tv_name, tv_choice, tv_choice_item;
    //头部标题 布局
    private View mTitleView;
    //对图片的手势控制
    private GestureDetector gestureDetector;
    //单击 双击进行操作
    private MyOnGestureListener myOnGestureListener;
    //创建 商品数据模型
    private AppGoodsGetGroupIdVO data;
    /**
     * Product id from the "id" extra, which is null when the activity is started without that
     * extra.
     */
    private String id;
    /**
     * Built on the first dialogShow that has loaded data, then reused. A RESULT_OK for request
     * 15648 discards it so the next show builds a new one.
     */
    private GoodsSpecificationsDialog goodsSpecificationsDialog;


    /**
     * Entry point; the "id" extra is the only input initView reads from the intent.
     */
    public static void intoDetails(Context context, String id) {
        Intent intent = new Intent(context, ShoppingDetailsAct.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_shopping_details;
    }

    @Override
    protected void initData() {
        // Relies on id having already been read from the intent in initView.
        presenter.getAppGoodsGetGoodid(id);
        presenter.getCartSkuSize();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initView() {
        setStatusBarColor(this, R.color.transparent);
        id = getIntent().getStringExtra("id");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);

        list = new ArrayList<>();
        adapter = new ShoppingDetailsAdapter(list);
        mRecycleView.setAdapter(adapter);
        // Toggles mIvTop each time scrolling settles.
        mRecycleView.addOnScrollListener(rvPhotoListScrollListener);
        addTitle();
    }

    private void addTitle() {


        // Inflated without a parent and then added as the adapter's header, so it scrolls with the
        // list and occupies adapter position 0.
        mTitleView = View.inflate(this, R.layout.layout_shopping_details_title, null);
        //图片轮播
        view_pager = mTitleView.findViewById(R.id.view_pager);
        //头部标题信息
        tv_money = mTitleView.findViewById(R.id.tv_money);
        tv_name = mTitleView.findViewById(R.id.tv_name);
        tv_choice = mTitleView.findViewById(R.id.tv_choice);
        tv_choice_item = mTitleView.findViewById(R.id.tv_choice_item);

        //图片翻页
        vpPageTv = mTitleView.findViewById(R.id.tv_pageIndex_ImageNoteHead);
        // Keeps the "n/total" page counter in step with the visible carousel page.
        view_pager.addOnPageChangeListener(new ImgVpListener());

        //监听 双击 单击事件
        myOnGestureListener = new MyOnGestureListener();
        // Shared by every carousel page through ImgVpCallback; a confirmed single tap opens the
        // full-screen image viewer.
        gestureDetector = new GestureDetector(ShoppingDetailsAct.this, myOnGestureListener);

        tv_choice_item.setOnClickListener(this::TitleOnClick);
        tv_choice.setOnClickListener(this::TitleOnClick);
        // Must run after the adapter is created in initView, since the header is attached to that
        // adapter instance.
        adapter.addHeaderView(mTitleView);

        // Footer label built in code at 33dp high, shown after the last detail row.
        BaseTv baseTv = new BaseTv(this);
        baseTv.setHeight(DensityUtil.dp2px(33));
        baseTv.setTextSizeDp(13);
        baseTv.setTextColorRes(R.color.text_brief_introduction);
        baseTv.setText("- 到底啦 -");
        baseTv.setGravity(Gravity.CENTER);
        adapter.addFooterView(baseTv);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @Override
    public ShoppingDetailsPre createPresenter() {
        return new ShoppingDetailsPre();
    }

    @Override
    public ShoppingDetailsView createView() {
        return this;
    }

    private final RecyclerView.OnScrollListener rvPhotoListScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Re-evaluates only when scrolling stops. findViewByPosition(0) is non-null while the
            // header is laid out, so the button hides near the top and shows once the header has
            // scrolled away. The visibility checks skip redundant setVisibility calls.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (recyclerView.getLayoutManager().findViewByPosition(0) != null) {
                    if (mIvTop.getVisibility() == View.VISIBLE) {
                        mIvTop.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mIvTop.getVisibility() == View.INVISIBLE) {
                        mIvTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };


    @OnClick({R.id.tv_add_shopping_cart, R.id.iv_break, R.id.iv_top, R.id.tv_buy, R.id.frame_layout, R.id.tv_service})
    public void onClick(View view) {
        // One handler serves all six ids registered in @OnClick.
        switch (view.getId()) {
            case R.id.tv_add_shopping_cart:
                // Inlet values passed to the dialog: 2 from add-to-cart, 1 from buy, 0 from the
                // header's spec rows.
                dialogShow(2);
                break;
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_top:
                mRecycleView.smoothScrollToPosition(0);
                break;
            case R.id.tv_buy:
                dialogShow(1);
                break;
            //购物车
            case R.id.frame_layout:
                // 12306 is the request code that onActivityResult matches to reload the cart count
                // after a RESULT_OK.
                if (LoginActivity.checkLogin(this, 12306)) {
                    // 12307 is matched in onActivityResult, where the cart screen's "num" extra
                    // resets the badge.
                    ShoppingCartAct.intoShoppingCart(this, 12307);
                }
                break;
            //联系客服
            case R.id.tv_service:
                if (LoginActivity.checkLogin(this, 12306)) {
                    MyCustomerAct.openActivity(this);
                }
                break;
        }
    }

    private void dialogShow(int inlet) {
        // The dialog needs the loaded product, so taps made before the product response arrives do
        // nothing.
        if (data == null) {
            return;
        }
        if (goodsSpecificationsDialog == null) {
            // data and id are captured at construction; a reused dialog keeps these values until
            // it is discarded.
            goodsSpecificationsDialog = new GoodsSpecificationsDialog(this, data, id, new GoodsSpecificationsDialog.AddCart() {
                @Override
                public void setOnAddCart(String goodsAll, String skuId) {

                    // Login is checked when adding to the cart, not when the dialog opens.
                    if (LoginActivity.checkLogin(ShoppingDetailsAct.this, 12306)) {
                        // This loading state is cleared in postCartSuccess or postCartError.
                        showLoading(getString(R.string.loading_shopping_cart));
                        presenter.postCart(skuId, goodsAll);
                    }


                }

            });
            goodsSpecificationsDialog.setAttribute(new GoodsSpecificationsDialog.setAttributeName() {
                @Override
                public void name(String name) {
                    // The spec name chosen in the dialog replaces the joined attribute summary in
                    // the header.
                    tv_choice_item.setText(name);
                }
            });
        }


        // The inlet is set on every show, so a reused dialog takes the latest entry point.
        goodsSpecificationsDialog.setInlet(inlet);
        goodsSpecificationsDialog.show();
    }


    @Override
    public void getCartSkuSizeError(String errorMsg) {

    }

    /**
     * 图片轮播adapter callback
     */
    private class ImgVpCallback implements ImgVpAdapter.Callback {
        @Override
        public void onViewInit(View view) {
            // Forwards each page's touches to the shared detector and reports its result as
            // whether the touch was consumed.
            view.findViewById(R.id.view).setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
        }
    }

    /**
     * 图片轮播 滑动 index控制
     */
    private class ImgVpListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // position is zero-based, so the first page reads "1/N".
            vpPageTv.setText(position + 1 + "/" + Objects.requireNonNull(view_pager.getAdapter()).getCount());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean enable = true;

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            //大图查看
            if (vpAdp.getCount() != 0) {
                // Opens the viewer at the page currently shown, with every image path converted
                // through ApiService.getFileUrl.
                int lookPosition = view_pager.getCurrentItem();
                ArrayList<String> allPathList = new ArrayList<>();
                for (String imgUrl : vpAdp.getImgUrls()) {
                    allPathList.add(ApiService.getFileUrl(imgUrl));
                }
                ImagePickUtils.showBigImg(ShoppingDetailsAct.this, allPathList, lookPosition, false);
            }
            return super.onSingleTapConfirmed(e);
        }


    }


    private void TitleOnClick(View view) {
        switch (view.getId()) {

            case R.id.tv_choice_item://规格组合相应的
            case R.id.tv_choice:
                // Both spec rows open the dialog with inlet 0.
                dialogShow(0);
                break;
        }
    }


    /**
     * 按图片宽高比动态设置图片轮播布局高度，最高为窗口宽度的5倍
     */
    private void resetVpSize(int width, int height) {
        // Height is the screen width divided by the ratio from DataUtils. For example, a ratio of
        // 1.5 on a 1080-px-wide screen gives 720.
        float imageRatio = DataUtils.getImageRatio(width, height);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view_pager.getLayoutParams();
        int windowWidth = ScreenUtils.getScreenWidth(this);
        //无宽高比时按 1：1
        if (imageRatio != 0) {
            layoutParams.height = (int) (windowWidth / imageRatio);
        } else {
            // A zero ratio falls back to a square carousel, with height equal to the screen width.
            layoutParams.height = (int) (windowWidth / (float) 1);
        }

        // The cap uses five times the window width, which is measured separately from the screen
        // width used above.
        int maxHeight = WindowUtils.getWindowWidth(this) * 5;
        if (layoutParams.height > maxHeight) {
            layoutParams.height = maxHeight;
        }
        // Needed so the changed height takes effect on the already attached pager.
        view_pager.requestLayout();
    }


    /**
     * 图片滑动布局 大小控制 显示值
     */
    private void showItemData(int imgHeight, int imgWidth) {
        //计算轮播图的真实高度
        resetVpSize(imgWidth, imgHeight);
        // Sizes first from the server's picWidth and picHeight, then again each time an image load
        // reports its real size. The most recent load decides the final height.
        vpAdp = new ImgVpAdapter(ShoppingDetailsAct.this, new ImgVpCallback(), DataUtils.parseImgUrlData(data.image));
        vpAdp.setImageLoadCallback((width, height) -> resetVpSize(width, height));
        this.view_pager.setAdapter(this.vpAdp);
        // The counter is set by hand here because onPageSelected does not fire for the initial
        // page.
        this.vpPageTv.setText("1/" + vpAdp.getCount());

    }


    @Override
    public void getAppGoodsGetGoodidSucc(BaseHttpResponse<AppGoodsGetGroupIdVO> data) {
        // A null payload leaves the page as it was and reports nothing.
        if (data.getData() != null) {

            this.data = data.getData();

            if (!TextUtils.isEmpty(this.data.detailsText)) {
                // Each comma-separated piece becomes one row. When detailsText is empty, the rows
                // keep their earlier content.
                list = Arrays.asList(this.data.detailsText.split(","));
                adapter.setNewInstance(list);
                adapter.notifyDataSetChanged();
            }


            //判断是否有图片 展示
            if (!TextUtils.isEmpty(this.data.image)) {
                //加载图片
                showItemData(this.data.picHeight, this.data.picWidth);
            }


            //获取金额并对相应的尺寸进行赋值
            String money = "￥" + this.data.price;
            // The span from index 0 to 1 covers only the "￥" sign, which is drawn at 13dp while
            // the digits keep the TextView's size. For example, a price of 29.9 displays as
            // "￥29.9".
            SpannableString sp = new SpannableString(money);
            //设置字体大小 true表示数值单位为dp
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
            //下标从0开始，包括0，不包括1
            sp.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_money.setText(sp);

            tv_name.setText(this.data.productName);
            //规格数据拼接
            StringBuffer content = new StringBuffer();

            // Attribute names are joined with "|", so Red and L become "Red|L". A null or empty
            // list leaves the previous summary in place.
            if (this.data.attributesList != null && this.data.attributesList.size() > 0) {
                for (int i = 0; i < this.data.attributesList.size(); i++) {
                    content.append(this.data.attributesList.get(i).goodsAttributeName);
                    if (i < this.data.attributesList.size() - 1) {
                        content.append("|");
                    }
                }

                tv_choice_item.setText(content.toString());

            }
        }

    }


    @Override
    public void getAppGoodsGetGoodidErr(int code, String errorMsg) {
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public void showVIew(String message) {
    }

    @Override
    public void postCartSuccess(int data) {
        // The int is the cart count after the add, so the badge updates without a second request.
        setCount(data);
        hideLoading();
        ToastUtil.showShortToast("加入成功");
    }

    @Override
    public void postCartError(String errorMsg) {
        hideLoading();
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public void getgetCartSkuSizeSuccess(int data) {
        setCount(data);


    }

    /**
     * Hides the badge at zero or below and caps the displayed text: 99 shows "99", 150 shows
     * "99+". The raw count is still broadcast through EventHelper.
     */
    private void setCount(int data) {
        if (data > 0) {
            countTv.setVisibility(View.VISIBLE);
        } else {
            countTv.setVisibility(View.GONE);
        }
        if (data > 99) {
            countTv.setText("99+");
        } else {
            countTv.setText(String.valueOf(data));
        }

        EventHelper.sendShoppingCart(data);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for 15648 closes and discards the dialog, so the next dialogShow builds a
        // fresh one.
        if (requestCode == 15648 && resultCode == RESULT_OK) {
            if (goodsSpecificationsDialog != null) {
                goodsSpecificationsDialog.dismiss();
                goodsSpecificationsDialog = null;
            }
        }
        //重新登录加载购物车数量
        if (requestCode == 12306 && resultCode == RESULT_OK) {
            presenter.getCartSkuSize();
        }
        //购物车页面数据同步
        if (requestCode == 12307 && resultCode == RESULT_OK) {
            // Takes the cart screen's returned count from "num", or 0 if that extra is absent.
            setCount(data.getIntExtra("num", 0));
        }


    }


}
