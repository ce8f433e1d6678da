/*
 * Shows the details found for one scanned barcode. initData reads the code and start from the
 * intent and asks ScanResultPre for the lookup, and the presenter answers through getDetailsSucc
 * or getDetailsErr. On success the response's images fill a four-column grid and its fields become
 * label and value rows. The rows come from a drug field set when start is 0 and a goods field set
 * otherwise. RESULT_OK is then set, so the calling scanner closes when this page ends. On failure
 * the message is toasted and the page closes without setting a result.
 */
package com.lemon.apairofdoctors.ui.activity.home.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ScanResuImgAdapter;
import com.lemon.apairofdoctors.adapter.ScanResuTextAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.ScanResuTextBean;
import com.lemon.apairofdoctors.ui.presenter.home.scan.ScanResultPre;
import com.lemon.apairofdoctors.ui.view.home.scan.ScanResultView;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.views.MyNestedScrollView;
import com.lemon.apairofdoctors.vo.DrugDetailsSearchBarcodeVO;

import java.util.ArrayList;
import java.util.List;

public class ScanResultAct extends BaseMvpActivity<ScanResultView, ScanResultPre> implements ScanResultView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_navigation_bar)
    View mViewNavigationBar;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.recycle_view_img)
    RecyclerView mRecycleViewImg;
    @BindView(R.id.recycle_view_text)
    RecyclerView mRecycleViewText;
    @BindView(R.id.nested_scroll_view)
    MyNestedScrollView mNestedScrollView;

    /**
     * Image strings shown by imgAdapter; the adapter is built on this same list, and OnItemClick
     * hands it to the big-image viewer.
     */
    private List imgList;
    private ScanResuImgAdapter imgAdapter;
    /**
     * Label and value rows shown by textAdapter, filled in a fixed order by addDrugsList or
     * addGoodsList.
     */
    private List textList;
    private ScanResuTextAdapter textAdapter;
    /**
     * 0 means drug fields and any other value goods fields; read from the intent and checked in
     * getDetailsSucc.
     */
    private int start;

    public static void intoScanResult(Activity context, int start, String code, int requestCode) {
        Intent intent = new Intent(context, ScanResultAct.class);
        intent.putExtra("start", start);
        intent.putExtra("code", code);
        // Started for a result so the caller can learn through onActivityResult whether the lookup
        // succeeded.
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_scan_result;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String code = intent.getStringExtra("code");
        start = intent.getIntExtra("start", 0);
        // The answer arrives later through getDetailsSucc or getDetailsErr rather than as a return
        // value.
        presenter.getDrugDetailsSearchBarcode(code, start);
    }

    @Override
    protected void initView() {
        setStatusBarColor(this, R.color.transparent);

        // Posted to run once the spacer view is attached. It then gives the spacer the status
        // bar's height, so a 72 px status bar yields a 72 px spacer.
        mViewNavigationBar.post(
            new Runnable() {
                @Override
                public void run() {
                    int statusBarHeight = StatusBarUtils.getStatusBarHeight(ScanResultAct.this);//状态栏高度
                    ViewGroup.LayoutParams navigationBar = mViewNavigationBar.getLayoutParams();
                    navigationBar.height = statusBarHeight;
                    mViewNavigationBar.setLayoutParams(navigationBar);
                }
            }
        );
        mTvTitle.setText("扫码结果");
        imgList = new ArrayList();
        imgAdapter = new ScanResuImgAdapter(imgList);
        // Four columns filled row by row, so five images take two rows: four, then one.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRecycleViewImg.setLayoutManager(staggeredGridLayoutManager);
        mRecycleViewImg.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener((adapter, view, position) -> OnItemClick(adapter, view, position));
        textList = new ArrayList();
        textAdapter = new ScanResuTextAdapter(textList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewText.setLayoutManager(linearLayoutManager);
        mRecycleViewText.setAdapter(textAdapter);
    }

    private void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the full image list with the tapped position rather than a single image.
        ImagePickUtils.showBigImg(this, imgList, position, false);
    }

    @Override
    public void showVIew(String data) {

    }

    @Override
    public ScanResultPre createPresenter() {
        return new ScanResultPre();
    }

    @Override
    public ScanResultView createView() {
        return this;
    }

    @Override
    public void getDetailsSucc(DrugDetailsSearchBarcodeVO data) {
        // Set before the null check, so even an empty response reports RESULT_OK and closes the
        // scanner when this page finishes.
        setResult(RESULT_OK);
        // With no body there is nothing to add, and both lists keep whatever they already held.
        if (data == null || data.showapi_res_body == null) {
            return;
        }
        DrugDetailsSearchBarcodeVO.ShowapiResBodyDTO itemObj = data.showapi_res_body;
        // The main image goes first, then each entry of imgList. For img "a" and imgList ["b","c"]
        // the grid shows a, b, c in that order.
        if (!TextUtils.isEmpty(itemObj.img)) {
            imgList.add(itemObj.img);
        }
        if (itemObj.imgList != null) {
            for (int i = 0; i < itemObj.imgList.size(); i++) {
                imgList.add(itemObj.imgList.get(i));
            }
        }
        // imgList is the list the adapter was built on; setNewInstance and notifyDataSetChanged
        // make the grid redraw with the new items.
        imgAdapter.setNewInstance(imgList);
        imgAdapter.notifyDataSetChanged();
        // Any nonzero start, such as the 1 sent for goods, takes the goods branch.
        if (start == 0) {
            addDrugsList(itemObj);
        } else {
            addGoodsList(itemObj);
        }
        // Rows are appended, not replaced, so a second success would add its rows after the first
        // set.
        textAdapter.setNewInstance(textList);
        textAdapter.notifyDataSetChanged();
    }

    /**
     * Adds one row per non-empty drug field in a fixed order: name, barcode, trademark, maker,
     * maker address, approval number, spec, ingredients, appearance, shelf life, storage,
     * contraindications, dosage, indications, cautions, other cautions and note. TextUtils.isEmpty
     * is true for both null and "", so a missing field leaves no blank row.
     */
    private void addDrugsList(DrugDetailsSearchBarcodeVO.ShowapiResBodyDTO itemObj) {
        if (!TextUtils.isEmpty(itemObj.name)) {
            textList.add(new ScanResuTextBean("药品名称", itemObj.name));
        }
        if (!TextUtils.isEmpty(itemObj.code)) {
            textList.add(new ScanResuTextBean("条形码", itemObj.code));
        }
        if (!TextUtils.isEmpty(itemObj.trademark)) {
            textList.add(new ScanResuTextBean("商标", itemObj.trademark));
        }
        if (!TextUtils.isEmpty(itemObj.manuName)) {
            textList.add(new ScanResuTextBean("厂商", itemObj.manuName));
        }
        if (!TextUtils.isEmpty(itemObj.manuAddress)) {
            textList.add(new ScanResuTextBean("厂商地址", itemObj.manuAddress));
        }
        if (!TextUtils.isEmpty(itemObj.approval)) {
            textList.add(new ScanResuTextBean("批准文号", itemObj.approval));
        }
        if (!TextUtils.isEmpty(itemObj.spec)) {
            textList.add(new ScanResuTextBean("规格", itemObj.spec));
        }
        if (!TextUtils.isEmpty(itemObj.basis)) {
            textList.add(new ScanResuTextBean("主要成分", itemObj.basis));
        }
        if (!TextUtils.isEmpty(itemObj.character)) {
            textList.add(new ScanResuTextBean("性状", itemObj.character));
        }
        if (!TextUtils.isEmpty(itemObj.validity)) {
            textList.add(new ScanResuTextBean("有效期", itemObj.validity));
        }
        if (!TextUtils.isEmpty(itemObj.storage)) {
            textList.add(new ScanResuTextBean("贮藏说明", itemObj.storage));
        }
        if (!TextUtils.isEmpty(itemObj.taboo)) {
            textList.add(new ScanResuTextBean("禁忌", itemObj.taboo));
        }
        if (!TextUtils.isEmpty(itemObj.dosage)) {
            textList.add(new ScanResuTextBean("用法用量", itemObj.dosage));
        }
        if (!TextUtils.isEmpty(itemObj.purpose)) {
            textList.add(new ScanResuTextBean("功能主治", itemObj.purpose));
        }
        if (!TextUtils.isEmpty(itemObj.consideration)) {
            textList.add(new ScanResuTextBean("注意事项", itemObj.consideration));
        }
        if (!TextUtils.isEmpty(itemObj.other)) {
            textList.add(new ScanResuTextBean("其它注意事项", itemObj.other));
        }
        if (!TextUtils.isEmpty(itemObj.note)) {
            textList.add(new ScanResuTextBean("备注", itemObj.note));
        }
    }

    /**
     * Goods rows follow their own order and share only barcode, trademark, maker, maker address,
     * spec and note with the drug rows; note gets a different label here.
     */
    private void addGoodsList(DrugDetailsSearchBarcodeVO.ShowapiResBodyDTO itemObj) {
        if (!TextUtils.isEmpty(itemObj.goodsName)) {
            textList.add(new ScanResuTextBean("商品名称", itemObj.goodsName));
        }
        if (!TextUtils.isEmpty(itemObj.code)) {
            textList.add(new ScanResuTextBean("条形码", itemObj.code));
        }
        if (!TextUtils.isEmpty(itemObj.trademark)) {
            textList.add(new ScanResuTextBean("商标", itemObj.trademark));
        }
        if (!TextUtils.isEmpty(itemObj.manuName)) {
            textList.add(new ScanResuTextBean("厂商", itemObj.manuName));
        }
        if (!TextUtils.isEmpty(itemObj.manuAddress)) {
            textList.add(new ScanResuTextBean("厂商地址", itemObj.manuAddress));
        }
        if (!TextUtils.isEmpty(itemObj.price)) {
            textList.add(new ScanResuTextBean("参考价格", itemObj.price));
        }
        if (!TextUtils.isEmpty(itemObj.spec)) {
            textList.add(new ScanResuTextBean("规格", itemObj.spec));
        }
        if (!TextUtils.isEmpty(itemObj.goodsType)) {
            textList.add(new ScanResuTextBean("商品分类", itemObj.goodsType));
        }
        if (!TextUtils.isEmpty(itemObj.qs)) {
            textList.add(new ScanResuTextBean("生产许可证号", itemObj.qs));
        }
        if (!TextUtils.isEmpty(itemObj.description)) {
            textList.add(new ScanResuTextBean("形态描述", itemObj.description));
        }
        if (!TextUtils.isEmpty(itemObj.gw)) {
            // Weights get a gram suffix appended to the raw string, so gw "500" shows as "500g";
            // the value is never parsed or converted.
            textList.add(new ScanResuTextBean("毛重", itemObj.gw + "g"));
        }
        if (!TextUtils.isEmpty(itemObj.nw)) {
            textList.add(new ScanResuTextBean("净重", itemObj.nw + "g"));
        }
        if (!TextUtils.isEmpty(itemObj.gpc)) {
            textList.add(new ScanResuTextBean("gpc分类代码", itemObj.gpc));
        }
        if (!TextUtils.isEmpty(itemObj.gpcType)) {
            textList.add(new ScanResuTextBean("gpc分类名称", itemObj.gpcType));
        }
        if (!TextUtils.isEmpty(itemObj.keyword)) {
            textList.add(new ScanResuTextBean("关键词", itemObj.keyword));
        }
        if (!TextUtils.isEmpty(itemObj.width)) {
            // Sizes get a centimetre suffix the same way, so width "12.5" shows as "12.5cm".
            textList.add(new ScanResuTextBean("宽", itemObj.width + "cm"));
        }
        if (!TextUtils.isEmpty(itemObj.hight)) {
            textList.add(new ScanResuTextBean("高", itemObj.hight + "cm"));
        }
        if (!TextUtils.isEmpty(itemObj.depth)) {
            textList.add(new ScanResuTextBean("深", itemObj.depth + "cm"));
        }
        if (!TextUtils.isEmpty(itemObj.note)) {
            textList.add(new ScanResuTextBean("备注信息", itemObj.note));
        }
    }

    @Override
    public void getDetailsErr(int code, String msg) {
        // Only msg is shown and code is ignored. No result is set, so the caller sees
        // RESULT_CANCELED and the scanner stays open for another try.
        ToastUtil.showShortToast(msg);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
