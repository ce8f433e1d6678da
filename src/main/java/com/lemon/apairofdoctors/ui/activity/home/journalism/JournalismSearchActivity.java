/*
 * Lets the user type a news search term or pick one from earlier terms, keeps that history, and
 * returns the chosen term to the calling screen. History is a list of strings stored in SPUtils
 * under "journalismsearch" as a Gson string. initData loads it into list, and mFLayoutAdd turns
 * each entry into a tappable label in the FlowLayout. The keyboard search action, the confirm
 * button and a label tap each lead to Search, which moves the term to the front of list, saves the
 * list, and finishes with RESULT_OK and the term in the "search" extra. The delete icon clears
 * both the stored and the in-memory history.
 */
package com.lemon.apairofdoctors.ui.activity.home.journalism;

import android.app.Activity;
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
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史搜索页面
 */
public class JournalismSearchActivity extends BaseMvpActivity {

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
     * Search history, newest first. The same list is shown as labels, saved to SPUtils, and
     * changed by Search and the delete icon.
     */
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // JournalismSearchActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Starts as an empty list, so list is never null even when nothing is stored or the stored
        // string is empty.
        list = new ArrayList<>();
        String s = SPUtils.getInstance().getString("journalismsearch");
        if (s != null && !s.equals("")) {
            // The stored string is what Search writes with GsonUtils.listtoStr.
            list = GsonUtils.strtoList(s);
        }
        // With no history, the heading and delete icon are hidden. Nothing shows them again on
        // this screen, since every Search call finishes the activity.
        if (list.size() == 0) {
            mTvHistory.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.GONE);
        }
        // A term passed by intoHealthyRecordSearch prefills the box with the cursor after its last
        // character; for example, "flu" puts the cursor at index 3.
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            mEtHistorySearch.setText(name);
            mEtHistorySearch.setSelection(name.length());
        }
        // Labels are built only after list is loaded, so they match the stored history.
        mFLayoutAdd();
    }


    /**
     * 初始化布局
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_history_search;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        mEtHistorySearch.setHint(R.string.search_news);
        //让EdT获取焦点
        mEtHistorySearch.requestFocus();
        // 设置搜索键：键盘搜索键按钮状态
        mEtHistorySearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtHistorySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isEnter = false;
                // The term is read from the EditText at the moment the action fires.
                switch (actionId) {
                    // Only IME_ACTION_SEARCH and IME_NULL are handled. Any other action id leaves
                    // isEnter false, so the listener returns false and default handling applies.
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_NULL:
                        if (mEtHistorySearch.getText().toString() == null || mEtHistorySearch.getText().toString().equals("")) {
                            ToastUtil.showLongToast(getString(R.string.enter_search_content));
                        } else {
                            //实现自己的搜索
                            Search(true);
                        }
                        // Returns true (consumed) when there is no key event, as with a
                        // soft-keyboard action, or when the event is the Enter key; the search
                        // branch above runs in either case.
                        isEnter = event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                        break;
                }
                return isEnter;
            }
        });
        // Installed after the hint and focus are set, and from then on it controls the clear
        // icon's visibility as text changes.
        mEtHistorySearch.addTextChangedListener(textWatcher);
    }

    /**
     * 根据历史记录添加标签，点击标签即搜索
     */
    private void mFLayoutAdd() {
        // Clears old labels first so repeated calls do not add duplicates.
        mFlLabel.removeAllViews();
        for (final String labels : list) {
            // Inflated with the FlowLayout as parent but not attached, so it gets the FlowLayout's
            // layout params; addView below attaches it.
            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_label_tv, mFlLabel, false);
            textView.setText(labels);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the label into the box because Search reads the term from the
                    // EditText, not from the label.
                    mEtHistorySearch.setText(textView.getText().toString());
                    Search(true);
                }
            });
            mFlLabel.addView(textView);
        }
    }

    @OnClick({R.id.iv_back, R.id.et_history_search, R.id.iv_eliminate, R.id.tv_confirm_search, R.id.tv_history, R.id.iv_delete, R.id.fl_label})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Bound for clicks but has no action here, like tv_history and fl_label below.
            case R.id.et_history_search:
                break;
            case R.id.iv_eliminate:
                // Emptying the text fires afterTextChanged, which hides this clear icon.
                mEtHistorySearch.setText("");
                break;
            case R.id.tv_confirm_search:
                if (mEtHistorySearch.getText().toString() == null || mEtHistorySearch.getText().toString().equals("")) {
                    ToastUtil.showLongToast(getString(R.string.enter_search_content));
                    break;
                }
                //实现自己的搜索
                Search(true);
                break;
            case R.id.tv_history:
                break;
            case R.id.iv_delete:
                // Stores an empty string, which initData treats as no history.
                SPUtils.getInstance().put("journalismsearch", "");
                list.clear();
                mFlLabel.removeAllViews();
                mIvDelete.setVisibility(View.GONE);
                mTvHistory.setVisibility(View.GONE);
                break;
            case R.id.fl_label:
                break;
        }
    }

    private void Search(boolean flag) {
        // Ignores a call that DoubleClickUtils judges too close to the previous one; nothing is
        // saved in that case.
        if (DoubleClickUtils.isFastClick()) {
            return;
        }
        if (mEtHistorySearch.getText().toString() == null || mEtHistorySearch.equals("")) {
            return;
        }
        // Removes any earlier copy of the term so it appears once, then puts it at index 0; for
        // example, [a, b, c] searched with b becomes [a, c], then [b, a, c].
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).equals(mEtHistorySearch.getText().toString())) {
                list.remove(index);
            }
        }
        list.add(0, mEtHistorySearch.getText().toString());
        String toStr = GsonUtils.listtoStr(list);
        // Saves the whole reordered list, overwriting the previous history string.
        SPUtils.getInstance().put("journalismsearch", toStr);
        // Every caller here passes true, so each accepted search returns the term and closes the
        // screen.
        if (flag) {
            Intent intent = new Intent();
            intent.putExtra("search", mEtHistorySearch.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
            // Zero animation ids turn off the closing transition.
            JournalismSearchActivity.this.overridePendingTransition(0, 0);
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
            // The clear icon is shown only while the box holds text.
            if (s.toString().length() == 0) {
                mIvEliminate.setVisibility(View.GONE);
            } else {
                mIvEliminate.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * 跳转
     */
    public static void intoHealthyRecordSearch(Activity activity, String name, int type) {
        Intent intent = new Intent(activity, JournalismSearchActivity.class);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, type);
    }

    @Override
    public VIew createView() {
        // Returns null because this screen has no view interface or presenter.
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
