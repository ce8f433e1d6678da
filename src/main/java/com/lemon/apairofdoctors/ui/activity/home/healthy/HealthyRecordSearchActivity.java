/*
 * Search screen for health knowledge with a saved history. Past queries are stored as a JSON list
 * string under the "healthyssearch" preference, read at start and shown as clickable chips in a
 * FlowLayout. Submitting through the keyboard, the confirm button or a chip goes through Search.
 * Search moves the query to the front of the history, saves it, and returns it to the caller as
 * the "search" extra with RESULT_OK. The screen has no presenter; both create methods return null.
 */
package com.lemon.apairofdoctors.ui.activity.home.healthy;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HealthyRecordSearchActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_history_search)
    EditText mEtHistorySearch;
    @BindView(R.id.iv_eliminate)
    ImageView mIvEliminate;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.view_dividing_lin)
    View mViewDividingLin;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.fl_label)
    FlowLayout mFlLabel;
    @BindView(R.id.tv_confirm_search)
    TextView mTvConfirmSearch;

    /**
     * History, newest first. Search writes this same list back, and the delete icon clears it.
     */
    private List<String> list;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_history_search;
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        String healthyssearch = SPUtils.getInstance().getString("healthyssearch");
        // Only a non-empty stored string is parsed. Otherwise the history starts empty, and its
        // header and delete icon are hidden.
        if (healthyssearch != null && !healthyssearch.equals("")) {
            list = GsonUtils.strtoList(healthyssearch);
        }
        if (list.size() == 0) {
            mTvHistory.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.GONE);
        }
        // A name passed by the caller fills the box, with the cursor placed at its end.
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            mEtHistorySearch.setText(name);
            mEtHistorySearch.setSelection(name.length());
        }
        mFLayoutAdd();
    }

    @Override
    protected void initView() {
        mEtHistorySearch.setHint(R.string.search_healthy_knowledge);
        mEtHistorySearch.requestFocus();
        mEtHistorySearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtHistorySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // IME_NULL comes from the hardware Enter key, IME_ACTION_SEARCH from the keyboard's
                // search key. The event is consumed for KEYCODE_ENTER or when there is no key event.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty input shows a toast instead of searching.
                    if (mEtHistorySearch.getText().toString() != null && !mEtHistorySearch.getText().toString().equals("")) {
                        Search(true);
                    } else {
                        ToastUtil.showLongToast(getString(R.string.enter_search_content));
                    }
                    if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        flag = true;
                    }
                }
                return flag;
            }
        });
        // The watcher shows the clear icon only while the box has text.
        mEtHistorySearch.addTextChangedListener(textWatcher);

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    /**
     * Started for a result; the query comes back to the caller under the "search" extra.
     */
    public static void intoHealthyRecordSearch(Activity activity, String name, int requestCode) {
        Intent intent = new Intent(activity, HealthyRecordSearchActivity.class);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, requestCode);
    }

    private void mFLayoutAdd() {
        // Rebuilds the chips from list; removing the old ones first avoids showing them twice.
        mFlLabel.removeAllViews();
        for (String item : list) {
            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_label_tv, mFlLabel, false);
            textView.setText(item);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a chip puts its text in the box and searches for it at once.
                    mEtHistorySearch.setText(textView.getText().toString());
                    Search(true);
                }
            });
            mFlLabel.addView(textView);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_eliminate, R.id.iv_delete, R.id.tv_confirm_search, 2131296744, 2131298306, 2131296810})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_eliminate:
                mEtHistorySearch.setText("");
                break;
            case R.id.iv_delete:
                // Clearing stores an empty string, which initData treats as no history.
                SPUtils.getInstance().put("healthyssearch", "");
                list.clear();
                mFlLabel.removeAllViews();
                mIvDelete.setVisibility(View.GONE);
                mTvHistory.setVisibility(View.GONE);

                break;

            case R.id.tv_confirm_search:
                if (!(mEtHistorySearch.getText().toString() != null && !mEtHistorySearch.getText().toString().equals(""))) {
                    ToastUtil.showLongToast(getString(R.string.enter_search_content));

                } else {
                    Search(true);
                }


                break;
            default:
                break;
        }
    }

    /**
     * When isEnd is true, the screen closes after saving; every call in this class passes true.
     */
    private void Search(boolean isEnd) {
        // When DoubleClickUtils reports a fast click, nothing is saved or returned.
        if (DoubleClickUtils.isFastClick()) {
            return;
        }
        if (mEtHistorySearch.getText().toString() != null && !mEtHistorySearch.equals("")) {
            // Removes an earlier copy of the query before inserting it at index 0. For example,
            // history [b, a] with query a becomes [b] and then [a, b].
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(mEtHistorySearch.getText().toString())) {
                    list.remove(i);
                }
            }
            list.add(0, mEtHistorySearch.getText().toString());
            String strtemp = GsonUtils.listtoStr(list);
            SPUtils.getInstance().put("healthyssearch", strtemp);


            if (isEnd) {
                Intent intent = new Intent();
                intent.putExtra("search", mEtHistorySearch.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                // Zero animations make the return to the caller immediate.
                overridePendingTransition(0, 0);

            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() == 0) {
                mIvEliminate.setVisibility(View.GONE);
            } else {
                mIvEliminate.setVisibility(View.VISIBLE);
            }
        }
    };


}
