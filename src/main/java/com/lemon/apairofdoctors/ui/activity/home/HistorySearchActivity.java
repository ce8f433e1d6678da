/*
 * Shows a search box above a tag cloud of past queries, saved as one string made by GsonUtils
 * under the "historysearch" key in SPUtils, and opens MultipleSearchesActivity for each search.
 * initData loads the saved list and builds one tag per entry, and initView wires the keyboard
 * search action and the clear-button watcher. The keyboard action, the confirm button and a tapped
 * tag each strip spaces from the query and pass it to Search. Search moves the query to the front
 * of the history, saves it and opens the results screen with request code 1. When that screen
 * returns result code 2, onActivityResult reloads the history from storage and brings the keyboard
 * back up.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.content.Context;
import android.content.Intent;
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
import com.lemon.apairofdoctors.views.TagAdapter;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchActivity extends BaseMvpActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_history_search)
    EditText mEtHistorySearch;
    @BindView(R.id.tv_confirm_search)
    TextView mTvConfirmSearch;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.fl_label)
    FlowLayout mFlLabel;
    @BindView(R.id.iv_eliminate)
    ImageView mIvEliminate;
    private TagAdapter<String> adapter;
    /**
     * In-memory history with the newest entry at index 0. Search and the delete button write it
     * back to SPUtils after changing it.
     */
    private List<String> list;
    /**
     * Read from the launching intent's "type" extra, or -1 when the extra is absent, and passed on
     * unchanged to MultipleSearchesActivity.
     */
    private int type;

    @Override
    public VIew createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_history_search;
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        String historysearch = SPUtils.getInstance().getString("historysearch");
        // A missing key and an empty string, which is what the delete button stores, both leave
        // the list empty instead of being parsed.
        if(historysearch==null){

        }else if(historysearch.equals("")){

        }else {
            list = GsonUtils.strtoList(historysearch);

        }
        // With no history the heading and delete icon are hidden; otherwise their visibility is
        // left as it is.
        if(list.size()==0){
            mTvHistory.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.GONE);
        }
        mFLayoutAdd();
        type = getIntent().getIntExtra("type", -1);
    }

    /**
     * Entry point for other screens; type travels as the "type" extra that initData reads.
     */
    public static void intoHistorySearch(Context context, int type) {
        Intent intent = new Intent(context, HistorySearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Rebuilds the tag cloud from list by clearing the old tags, then inflating one item_label_tv
     * TextView per entry in list order, so the newest query comes first. Inflating with
     * attachToRoot false and adding afterwards gives each tag FlowLayout params without attaching
     * it twice.
     */
    private void mFLayoutAdd() {
        mFlLabel.removeAllViews();
        for (String text : this.list) {
            final TextView textView = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.item_label_tv, mFlLabel, false);
            textView.setText(text);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag text goes into the box first because Search saves the box's text,
                    // not the stripped string, as the new history entry.
                    mEtHistorySearch.setText(textView.getText().toString());
                    // All spaces are removed, so a tag "a b" is searched as "ab"; a tag of only
                    // spaces shows the prompt toast instead.
                    String string = textView.getText().toString().replaceAll(" ", "");
                    if (string == null) {
                        ToastUtil.showLongToast(getString(R.string.enter_search_content));
                    } else if (string.equals("")) {
                        ToastUtil.showLongToast(getString(R.string.enter_search_content));
                    } else {
                        Search(string);
                    }
                }
            });
            mFlLabel.addView(textView);
        }
    }

    @Override
    protected void initView() {
        mEtHistorySearch.setHint(R.string.home_item_search_hint);
        mEtHistorySearch.requestFocus();
        mEtHistorySearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtHistorySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL, the Enter key path, and the search action are handled; other action ids
                // return false and get default handling.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String string = mEtHistorySearch.getText().toString().replaceAll(" ", "");
                    if (string == null) {
                        ToastUtil.showLongToast(getString(R.string.enter_search_content));
                    } else if (string.equals("")) {
                        ToastUtil.showLongToast(getString(R.string.enter_search_content));
                    } else {
                        Search(string);
                    }
                    // Returns true and consumes the action when there is no key event (the soft
                    // keyboard's search button) or the key is Enter. Any other key event returns
                    // false even though the search above has already run.
                    if(event == null || event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
                        return true;
                    }else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });
        // textWatcher is set by a field initializer, so it already exists when initView registers
        // it.
        mEtHistorySearch.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Shows the clear icon only while the box holds text; deleting the last character hides it
        // again.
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
     * tv_history and fl_label are bound here but fall to the default branch, so taps on them do
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm_search, R.id.tv_history, R.id.iv_delete, R.id.fl_label, R.id.iv_eliminate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm_search:
                // Same space stripping and empty check as the keyboard action and the tags.
                String string = mEtHistorySearch.getText().toString().replaceAll(" ", "");
                if (string == null) {
                    ToastUtil.showLongToast(getString(R.string.enter_search_content));
                } else if (string.equals("")) {
                    ToastUtil.showLongToast(getString(R.string.enter_search_content));
                } else {
                    Search(string);
                }
                break;
            case R.id.iv_delete:
                // Stores an empty string instead of removing the key; initData treats that the
                // same as having no history.
                SPUtils.getInstance().put("historysearch", "");
                list.clear();
                mFlLabel.removeAllViews();
                mIvDelete.setVisibility(View.GONE);
                mTvHistory.setVisibility(View.GONE);
                break;
            case R.id.iv_eliminate:
                // Clearing the text fires textWatcher, which hides this icon.
                mEtHistorySearch.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one Search uses. Only result code 2 refreshes; any other result
        // leaves the screen unchanged.
        if (requestCode == 1 && resultCode == 2) {
            // Reads storage again instead of reusing list, so the tags show whatever history is
            // saved now.
            List<String> list = GsonUtils.strtoList(SPUtils.getInstance().getString("historysearch"));
            this.list = list;
            if(list.size()==0){
                mTvHistory.setVisibility(View.GONE);
                mIvDelete.setVisibility(View.GONE);
            }else {
                mTvHistory.setVisibility(View.VISIBLE);
                mIvDelete.setVisibility(View.VISIBLE);
            }
            mFLayoutAdd();
            // The cursor moves to the end of the text. Then focus, an always-visible soft input
            // mode and showSoftInput bring the keyboard back for another query.
            mEtHistorySearch.setSelection(mEtHistorySearch.getText().toString().length());
            mEtHistorySearch.setFocusable(true);
            mEtHistorySearch.setFocusableInTouchMode(true);
            mEtHistorySearch.requestFocus();
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEtHistorySearch, 0);
        }
    }

    private void Search(String string) {
        // Returns early, saving and opening nothing, when DoubleClickUtils reports a repeated tap.
        if (DoubleClickUtils.isFastClick()) {
            return;
        }
        if (string == null) {
        } else if (string.equals("")) {
        } else {
            // Removes every entry that equals the query once its spaces are stripped. The i--
            // keeps the index on the element that shifted into the removed slot, so adjacent
            // duplicates are not skipped. For example, with history ["a b", "c"] and the box
            // holding "ab", "a b" is removed and the result is ["ab", "c"].
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).replaceAll(" ", "").equals(string)) {
                    list.remove(i);
                    i--;
                }
            }
            // The box text is stored unstripped, so spaces typed in the box stay in the saved
            // entry even though matching ignores them.
            list.add(0, mEtHistorySearch.getText().toString());
            String str = GsonUtils.listtoStr(list);
            SPUtils.getInstance().put("historysearch", str);
            // The stripped query is sent as "searchContent" along with type. Request code 1 ties
            // the reply to onActivityResult, and overridePendingTransition(0, 0) opens the screen
            // with no transition animation.
            Intent intent = new Intent(this, MultipleSearchesActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("searchContent", string);
            startActivityForResult(intent, 1);
            overridePendingTransition(0, 0);
        }
    }
}
