package com.lemon.apairofdoctors.ui.activity.home.hospotal;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.SearchField;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院搜索：输入医院名称或点历史记录，把搜索词以 "search" 交回医院查询页（RESULT_OK），由查询页按名称检索。
 * 历史记录存于 "hospitalsearch"，最新的在前。
 */
public class HospitalSearchActivity extends BaseMvpActivity {

    private ImageView mIvDelete;
    private EditText mEtHistorySearch;
    private ImageView mIvEliminate;
    private TextView mTvHistory;
    private FlowLayout mFlLabel;

    private List<String> list;

    /**
     * search 为查询页当前的医院名称，放入输入框继续编辑。
     */
    public static void intoHosptialSearch(Activity activity, String search, int requestCode) {
        Intent intent = new Intent(activity, HospitalSearchActivity.class);
        intent.putExtra("search", search);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_history_search;
    }

    @Override
    protected void initView() {
        mIvDelete = findViewById(R.id.iv_delete);
        mEtHistorySearch = findViewById(R.id.et_history_search);
        mIvEliminate = findViewById(R.id.iv_eliminate);
        mTvHistory = findViewById(R.id.tv_history);
        mFlLabel = findViewById(R.id.fl_label);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm_search).setOnClickListener(v -> confirm());
        mIvDelete.setOnClickListener(v -> {
            SPUtils.getInstance().put("hospitalsearch", "");
            list.clear();
            mFlLabel.removeAllViews();
            mIvDelete.setVisibility(View.GONE);
            mTvHistory.setVisibility(View.GONE);
        });

        mEtHistorySearch.setHint("搜索医院");
        mEtHistorySearch.requestFocus();
        SearchField.bind(mEtHistorySearch, mIvEliminate, this::confirm);
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        String history = SPUtils.getInstance().getString("hospitalsearch");
        if (history != null && !history.equals("")) {
            List<String> saved = GsonUtils.strtoList(history);
            if (saved != null) {
                list = saved;
            }
        }
        if (list.size() == 0) {
            mTvHistory.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.GONE);
        }
        String search = getIntent().getStringExtra("search");
        mEtHistorySearch.setText(search);
        mEtHistorySearch.setSelection(mEtHistorySearch.getText().length());
        mIvEliminate.setVisibility(mEtHistorySearch.getText().length() == 0 ? View.GONE : View.VISIBLE);
        mFLayoutAdd();
    }

    private void mFLayoutAdd() {
        mFlLabel.removeAllViews();
        for (final String name : list) {
            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_label_tv, mFlLabel, false);
            textView.setText(name);
            textView.setOnClickListener(v -> {
                mEtHistorySearch.setText(name);
                confirm();
            });
            mFlLabel.addView(textView);
        }
    }

    private void confirm() {
        String text = mEtHistorySearch.getText().toString();
        if (text.replaceAll(" ", "").equals("")) {
            ToastUtil.showLongToast(getString(R.string.enter_search_content));
            return;
        }
        if (DoubleClickUtils.isFastClick()) {
            return;
        }
        // A repeated search moves to the front: ["a","b"] then "b" gives ["b","a"].
        list.remove(text);
        list.add(0, text);
        SPUtils.getInstance().put("hospitalsearch", GsonUtils.listtoStr(list));
        Intent intent = new Intent();
        intent.putExtra("search", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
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
