/*
 * Search screen for products that keeps a history of past queries, newest first, in the
 * "historyShopping" preference as a JSON string. initData loads that string into list and builds
 * one clickable chip per entry in the flow layout. A search from the keyboard action, the confirm
 * button or a chip goes through Search. Search debounces, moves the query to the front of the
 * history, saves it and opens the results screen with request code 10068. When that screen returns
 * RESULT_OK, onActivityResult reloads the history, rebuilds the chips and brings the keyboard
 * back. The delete icon empties both the preference and the chips.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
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

public class HistorySearchShoppingAct extends BaseMvpActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_history_search)
    EditText mEtHistorySearch;
    @BindView(R.id.iv_eliminate)
    ImageView mIvEliminate;
    @BindView(R.id.tv_confirm_search)
    TextView mTvConfirmSearch;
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
    /**
     * Read from the launch intent; it stays -1 when the "type" extra is absent.
     */
    private int type;
    /**
     * In-memory copy of the saved history, index 0 the most recent; every change is written back
     * to the preference as one JSON string via GsonUtils.
     */
    private List<String> list;

    public static void intoHistorySearchShopping(Context context) {
        // Puts no extras on the intent, so type is -1 on this path.
        context.startActivity(new Intent(context, HistorySearchShoppingAct.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_history_search;
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        // A missing or empty preference leaves list as the new empty ArrayList, so list is never
        // null after this method.
        String historyShopping = SPUtils.getInstance().getString("historyShopping");
        if (historyShopping != null && !historyShopping.equals("")) {
            list = GsonUtils.strtoList(historyShopping);
        }
        // With no history, the "history" header and the delete icon are hidden; mFLayoutAdd then
        // adds no chips.
        if (list.size() == 0) {
            mTvHistory.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.GONE);
        }
        mFLayoutAdd();
        // getIntExtra returns the default -1 when the extra is missing.
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    protected void initView() {
        mEtHistorySearch.setHint("搜索商品");
        // Focus goes to the field at once so the user can start typing.
        mEtHistorySearch.requestFocus();
        mEtHistorySearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtHistorySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL, the id sent when an Enter key event triggers the action, and the
                // search action id are handled. Other action ids return false and get default
                // handling.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // All spaces are removed before the emptiness test, so a query of only spaces
                    // counts as empty and shows the toast instead of searching.
                    final String replaceAll = mEtHistorySearch.getText().toString().replaceAll(" ", "");
                    if (replaceAll == null || replaceAll.equals("")) {
                        ToastUtil.showLongToast(getString(R.string.enter_search_content));
                    } else {
                        Search(replaceAll);
                    }
                    // Returning true consumes the action; with a key event, only an Enter key
                    // event is reported as handled.
                    return event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
                return false;
            }
        });
        mEtHistorySearch.addTextChangedListener(textWatcher);
    }

    /**
     * Assigned as a field initializer, so it exists when the activity is built, before initView
     * registers it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        @Override
        public void afterTextChanged(Editable s) {
            // Shows the clear icon only while the field has text.
            if (s.toString().length() == 0) {//等于0的时候
                mIvEliminate.setVisibility(View.GONE);
            } else {//非0的时候
                mIvEliminate.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Clears the layout and adds one chip per history entry in list order, so the newest query
     * appears first; call it after each change to list.
     */
    private void mFLayoutAdd() {
        mFlLabel.removeAllViews();
        for (final String string : list) {
            // Inflated with attachToRoot false so the chip takes the flow layout's params but is
            // added only by addView below.
            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_label_tv, mFlLabel, false);
            textView.setText(string);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the field first matters: Search stores the field's text, so the
                    // chip's own text becomes the new front entry.
                    mEtHistorySearch.setText(textView.getText().toString());
                    final String replaceAll = textView.getText().toString().replaceAll(" ", "");
                    if (replaceAll == null || replaceAll.equals("")) {
                        ToastUtil.showLongToast(getString(R.string.enter_search_content));
                    } else {
                        Search(replaceAll);
                    }
                }
            });
            mFlLabel.addView(textView);
        }
    }

    private void Search(String replaceAll) {
        // DoubleClickUtils.isFastClick drops a call that comes too soon after the last one, so a
        // double tap starts the results screen only once.
        if (DoubleClickUtils.isFastClick()) {
            return;
        }
        if (replaceAll != null && !replaceAll.equals("")) {
            // Removes each old entry whose space-free text equals the query; i-- keeps the entry
            // that shifts into slot i from being skipped. Example: list ["a b","c"], query "ab":
            // "a b" is removed at i=0, i becomes -1 then 0, and "c" is kept.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).replaceAll(" ", "").equals(replaceAll)) {
                    list.remove(i);
                    i--;
                }
            }
            // The raw field text, spaces included, goes to the front; in the example above, list
            // becomes ["a b","c"] again, with the repeat moved up rather than duplicated.
            list.add(0, mEtHistorySearch.getText().toString());
            final String strlist = GsonUtils.listtoStr(list);
            SPUtils.getInstance().put("historyShopping", strlist);
            // Request code 10068 must match the check in onActivityResult, or the history is not
            // reloaded on return.
            SearchShoppingAct.intoSearchShopping(this, replaceAll, 10068);
            // Zero enter and exit animations make the switch to the results screen happen without
            // a transition.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the results screen triggers the reload; other codes leave
        // the screen as it is.
        if (requestCode == 10068 && resultCode == RESULT_OK) {
            final String historyShopping = SPUtils.getInstance().getString("historyShopping");
            // The results screen may have changed the stored history, so list is rebuilt from the
            // preference instead of being kept.
            list = GsonUtils.strtoList(historyShopping);
            if (list.size() == 0) {
                mTvHistory.setVisibility(View.GONE);
                mIvDelete.setVisibility(View.GONE);
            } else {
                mTvHistory.setVisibility(View.VISIBLE);
                mIvDelete.setVisibility(View.VISIBLE);
            }
            mFLayoutAdd();
            // Puts the cursor after the current text so typing continues at the end.
            mEtHistorySearch.setSelection(mEtHistorySearch.getText().toString().length());
            mEtHistorySearch.setFocusable(true);
            mEtHistorySearch.setFocusableInTouchMode(true);
            mEtHistorySearch.requestFocus();
            // The soft input mode and the explicit showSoftInput together reopen the keyboard on
            // the refocused field after the return.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEtHistorySearch, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and hooks up the @OnClick method; a view
        // field used before this call is still null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_eliminate, R.id.tv_confirm_search, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_eliminate:
                // Clearing the text fires afterTextChanged with length 0, which hides the clear
                // icon.
                mEtHistorySearch.setText("");
                break;
            case R.id.iv_delete:
                // Saves an empty string, which initData treats as no history on the next start.
                SPUtils.getInstance().put("historyShopping", "");
                list.clear();
                mFlLabel.removeAllViews();
                mIvDelete.setVisibility(View.GONE);
                mTvHistory.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm_search:
                // Same space-stripping check as the keyboard search action, so both paths accept
                // and reject the same input.
                final String replaceAll = mEtHistorySearch.getText().toString().replaceAll(" ", "");
                if (replaceAll == null || replaceAll.equals("")) {
                    ToastUtil.showLongToast(getString(R.string.enter_search_content));
                } else {
                    Search(replaceAll);
                }
                break;
        }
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
