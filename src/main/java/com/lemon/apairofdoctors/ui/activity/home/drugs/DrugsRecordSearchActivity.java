/*
 * Drug search screen that keeps a newest-first history of past queries, stored as one serialized
 * string under the preference key "drugssearch". initData loads that history into list and draws
 * it as clickable tags through mFLayoutAdd. Typing, the keyboard search action, the confirm button
 * or a tag tap all lead to Search, which moves the query to the front of list and writes it back.
 * Search then either hands the query back to the caller (type -1) or opens DrugsSearchActivity
 * with request code 1. onActivityResult reloads the stored history when that screen returns result
 * code 2.
 */
package com.lemon.apairofdoctors.ui.activity.home.drugs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.lemon.apairofdoctors.views.TagAdapter;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DrugsRecordSearchActivity extends BaseMvpActivity {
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
     * Set from the "type" extra: 0 from intoDrugsSearch(Context), -1 from the for-result variant,
     * and 0 when the extra is absent; Search uses -1 to decide whether to return the query or open
     * the results screen.
     */
    private int type;

    /**
     * In-memory search history, newest first; the same list feeds the tags and is serialized back
     * to preferences on every search.
     */
    private List<String> list;
    private TagAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_history_search;
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        // A missing or empty stored string skips parsing and leaves the empty list created above.
        String search = SPUtils.getInstance().getString("drugssearch");
        if (search != null && !search.equals("")) {
            list = GsonUtils.strtoList(search);
        }

        // Hides the history header and delete icon when there is nothing to show; nothing here
        // turns them back on.
        if (list.size() == 0) {
            mTvHistory.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        type = intent.getIntExtra("type", 0);

        // Prefills the field and puts the caret after the text, e.g. "aspirin" gives selection 7.
        if (name != null && !name.equals("")) {
            mEtHistorySearch.setText(name);
            mEtHistorySearch.setSelection(name.length());
        }
        mFLayoutAdd();
    }

    @Override
    protected void initView() {
        mEtHistorySearch.setHint(R.string.search_for_drugs);
        mEtHistorySearch.requestFocus();
        mEtHistorySearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        mEtHistorySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the search action and also an unspecified action, so Enter from
                // keyboards that report no action still searches; empty text only shows a toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (mEtHistorySearch.getText().toString() != null && !mEtHistorySearch.getText().toString().equals("")) {
                        Search();
                    } else {
                        ToastUtil.showLongToast(getString(R.string.enter_search_content));
                    }

                    // Consumes the event only for an Enter key event; otherwise returns false so
                    // default handling continues.
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                }
                return false;
            }
        });
        mEtHistorySearch.addTextChangedListener(textWatcher);

    }

    /**
     * Entry point for a fresh search; a search from here opens the results screen and this
     * activity stays open.
     */
    public static void intoDrugsSearch(Context context) {
        Intent intent = new Intent(context, DrugsRecordSearchActivity.class);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    /**
     * For-result entry point: prefills name, sets type -1 so Search returns the query under
     * "search" with RESULT_OK and finishes.
     */
    public static void intoDrugsSearch(Activity activity, String name, int code) {
        Intent intent = new Intent(activity, DrugsRecordSearchActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("type", -1);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Shows the clear icon only while the field has text, so iv_eliminate is hidden whenever the
     * field is empty.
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
            if (s.toString().length() == 0) {
                mIvEliminate.setVisibility(View.GONE);
            } else {
                mIvEliminate.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Rebuilds all tags from list; each tag writes its text into the field and calls Search, so
     * tapping a tag repeats that search and moves it to the front of the history.
     */
    private void mFLayoutAdd() {
        //先清除原来的标签。不然会重复添加
        mFlLabel.removeAllViews();
        //循环标签集合，向FlowLayout中添加TextView
        for (String str : list) {
            //填充子布局，参数：子布局文件，FlowLayout控件，false
            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_label_tv, mFlLabel, false);
            textView.setText(str);//赋值给TextView
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEtHistorySearch.setText(textView.getText().toString());
                    Search();
                }
            });
            mFlLabel.addView(textView);
        }

    }


    @Override
    public void finish() {
        super.finish();
        // Removes the exit animation so the screen closes with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Finishes on release of the back key and consumes it, so the default back handling does
        // not run as well.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * This screen has no presenter or view contract and returns null for both.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }


    /**
     * The field, history title and tag container are wired to this method too, but only the back,
     * confirm, clear and delete cases act.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm_search, R.id.iv_eliminate, R.id.iv_delete, R.id.tv_history, R.id.et_history_search, R.id.fl_label})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm_search:
                if (mEtHistorySearch.getText().toString() != null && !mEtHistorySearch.getText().toString().equals("")) {
                    Search();
                } else {
                    ToastUtil.showLongToast(getString(R.string.enter_search_content));
                }
                break;
            case R.id.iv_eliminate:
                mEtHistorySearch.setText("");
                break;
            case R.id.et_history_search:
                break;
            case R.id.iv_delete:
                // Writes an empty string, which initData treats as no history, then empties the
                // list and tags and hides the header.
                SPUtils.getInstance().put("drugssearch", "");
                list.clear();
                mFlLabel.removeAllViews();
                mIvDelete.setVisibility(View.GONE);
                mTvHistory.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void Search() {
        // Returns at once when DoubleClickUtils reports a fast repeat, so rapid taps or Enter
        // presses do not record or navigate twice.
        if (DoubleClickUtils.isFastClick()) {
            return;
        }
        if (mEtHistorySearch.getText().toString() != null && !mEtHistorySearch.equals("")) {
            // Removes an existing equal entry and then inserts the query at index 0, so it moves
            // to the front; e.g. ["a","b"] searching "b" becomes ["b","a"].
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(mEtHistorySearch.getText().toString())) {
                    list.remove(i);
                }
            }
            list.add(0, mEtHistorySearch.getText().toString());
            // The whole list is serialized and stored, replacing the previous value.
            String s = GsonUtils.listtoStr(list);
            SPUtils.getInstance().put("drugssearch", s);
            if (type == -1) {
                Intent intent = new Intent();
                intent.putExtra("search", mEtHistorySearch.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Request code 1 is the one onActivityResult checks; the zero transition keeps the
                // switch from animating.
                DrugsSearchActivity.intoDrugsSearch(this, mEtHistorySearch.getText().toString(), "", 1);
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from that results screen with result code 2 re-reads the stored history
        // instead of using list, toggles the header to match, redraws the tags and clears the
        // field.
        if (requestCode == 1 && resultCode == 2) {
            String search = SPUtils.getInstance().getString("drugssearch");
            list = GsonUtils.strtoList(search);
            if (list.size() == 0) {
                mTvHistory.setVisibility(View.GONE);
                mIvDelete.setVisibility(View.GONE);
            } else {
                mTvHistory.setVisibility(View.VISIBLE);
                mIvDelete.setVisibility(View.VISIBLE);
            }
            mFLayoutAdd();
            mEtHistorySearch.setText("");
        }
    }
}
