/*
 * Lets the user type a hospital name and returns it to the calling screen. intoHosptialSearch
 * starts this screen for a result and passes the current term as the "search" extra. initView
 * wires the shared search layout, and initData puts that term back into the box. confirm is
 * reached from the confirm button and through SearchField.bind. On a non-blank term it sets
 * RESULT_OK with the term under "search" and closes.
 */
package com.lemon.apairofdoctors.ui.activity.home.hospotal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.SearchField;
import com.lemon.apairofdoctors.utils.ToastUtil;

/**
 * 医院搜索：输入医院名称，把搜索词以 "search" 交回医院查询页（RESULT_OK），由查询页按名称检索。
 */
public class HospitalSearchActivity extends BaseMvpActivity {

    /**
     * The search box; confirm reads its raw text, which may contain spaces.
     */
    private EditText mEtHistorySearch;
    private ImageView mIvEliminate;

    /**
     * search 为查询页当前的医院名称，放入输入框继续编辑。
     */
    public static void intoHosptialSearch(Activity activity, String search, int requestCode) {
        // The caller gets the result in onActivityResult under the same requestCode.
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
        mEtHistorySearch = findViewById(R.id.et_history_search);
        mIvEliminate = findViewById(R.id.iv_eliminate);
        // Back finishes without setResult, so the caller gets RESULT_CANCELED and no "search"
        // extra.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm_search).setOnClickListener(v -> confirm());
        // The layout is the search screens' shared one; this screen keeps no history.
        findViewById(R.id.tv_history).setVisibility(View.GONE);
        findViewById(R.id.iv_delete).setVisibility(View.GONE);
        findViewById(R.id.fl_label).setVisibility(View.GONE);

        mEtHistorySearch.setHint("搜索医院");
        mEtHistorySearch.requestFocus();
        // confirm is handed over as the action, so it can run from here as well as from the
        // confirm button.
        SearchField.bind(mEtHistorySearch, mIvEliminate, this::confirm);
    }

    @Override
    protected void initData() {
        String search = getIntent().getStringExtra("search");
        mEtHistorySearch.setText(search);
        // Puts the caret after the restored term, so typing continues at its end.
        mEtHistorySearch.setSelection(mEtHistorySearch.getText().length());
        // A missing extra leaves the box empty, so the clear icon starts hidden.
        mIvEliminate.setVisibility(mEtHistorySearch.getText().length() == 0 ? View.GONE : View.VISIBLE);
    }

    private void confirm() {
        String text = mEtHistorySearch.getText().toString();
        // Only spaces are removed before the check: "  " becomes "" and is rejected, while a tab
        // passes. The term that is returned keeps its spaces.
        if (text.replaceAll(" ", "").equals("")) {
            ToastUtil.showLongToast(getString(R.string.enter_search_content));
            return;
        }
        // The blank check runs first, so an empty term still shows its toast on a fast tap.
        if (DoubleClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("search", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // No transition animation, both when confirming and when going back.
        overridePendingTransition(0, 0);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter or view; it talks to no server.
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }
}
