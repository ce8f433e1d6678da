/*
 * Lets the user type a disease search term or pick one from a stored history, which is kept as a
 * JSON string list under the "diseasesearch" preference key. initData loads that list and builds
 * one tappable label per entry. Search() moves the term to the front of the history and saves it.
 * It then returns the term to the caller when launched with type -1, or otherwise opens
 * DiseaseSearchActivity with request code 13001. When that result comes back OK, onActivityResult
 * reloads the history and rebuilds the labels.
 */
package com.lemon.apairofdoctors.ui.activity.home.disease;

import android.app.Activity;
import android.content.Context;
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

/**
 * 历史搜索
 */
public class DiseaseRecordSearchActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.et_history_search)
    EditText mEtHistorySearch;
    @BindView(R.id.iv_eliminate)
    ImageView mIvEliminate;
    @BindView(R.id.tv_confirm_search)
    TextView mTvConfirmSearch;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.fl_label)
    FlowLayout mFlLabel;

    /**
     * -1 when launched through the three-argument intoDiseaseRecordSearch, otherwise the default
     * 0; it decides how Search() leaves this screen.
     */
    private int type;
    /**
     * History terms, newest first; mFLayoutAdd turns them into labels.
     */
    private List<String> list;

    @Override
    protected void initData() {
        list = new ArrayList<>();
        String diseasesearch = SPUtils.getInstance().getString("diseasesearch");
        // A missing or empty preference leaves the list empty, which hides the history title and
        // the delete icon.
        if (diseasesearch!=null&&!diseasesearch.equals("")){
            list = GsonUtils.strtoList(diseasesearch);
        }
        if (list.size()==0){
            mTvHistory.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        type = intent.getIntExtra("type",0);
        // A prefilled name goes into the box with the cursor placed at its end.
        if (name!=null){
            mEtHistorySearch.setText(name);
            mEtHistorySearch.setSelection(name.length());
        }

        mFLayoutAdd();
    }

    private void mFLayoutAdd() {
        // Existing labels are removed first, so repeated calls rebuild the labels instead of
        // appending duplicates.
        mFlLabel.removeAllViews();
        if (list==null){
            return;
        }
        for (final String name:list) {
            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_label_tv, mFlLabel, false);
            textView.setText(name);
            // Tapping a label copies its text into the box and searches for it at once.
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
    protected void initView() {
        mEtHistorySearch.setHint(R.string.search_for_disease);
        mEtHistorySearch.requestFocus();
        // The keyboard's action key appears as search; the listener below handles it as well as a
        // hardware Enter.
        mEtHistorySearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtHistorySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH and IME_NULL are handled here. Empty input just shows a toast. Returning true
                // for Enter consumes the key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    if (mEtHistorySearch.getText().toString()==null||mEtHistorySearch.getText().toString().equals("")){
                        ToastUtil.showLongToast(getString(R.string.enter_search_content));
                    }else {
                        Search();
                    }
                    if (event!=null&&event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
                        return true;    //是否响应enter键且隐藏键盘开关
                    }else {
                        return false;//是否隐藏键盘开关
                    }
                }
                return false;
            }
        });
        // The watcher shows the clear icon only while the box holds text.
        mEtHistorySearch.addTextChangedListener(textWatcher);


    }

    public static void intoDiseaseRecordSearch(Context context){
        Intent intent = new Intent(context,DiseaseRecordSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets type to -1, so Search() hands the term back through setResult instead of opening the
     * results screen.
     */
    public static void intoDiseaseRecordSearch(Activity context,String name,int requcode){
        Intent intent = new Intent(context,DiseaseRecordSearchActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("type",-1);
        context.startActivityForResult(intent,requcode);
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
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_history_search;
    }


    @OnClick({2131297124, 2131296744, 2131298148, 2131298306, 2131297174, 2131296810, 2131297193})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // History is cleared by storing an empty string, which the next initData treats as
                // no history.
                SPUtils.getInstance().put("diseasesearch","");
                list.clear();
                mFlLabel.removeAllViews();
                mIvDelete.setVisibility(View.GONE);
                mTvHistory.setVisibility(View.GONE);
                break;
            case R.id.iv_eliminate:
                mEtHistorySearch.setText("");
                break;
            case R.id.tv_confirm_search:
                if (mEtHistorySearch.getText().toString()==null||mEtHistorySearch.getText().toString().equals("")){
                    ToastUtil.showLongToast(getString(R.string.enter_search_content));
                }else {
                    Search();
                }
                break;
        }
    }

    //取消activity进入时的子进子出界面
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }

    //返回键抬起时关闭页面
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 接收搜索结果页返回后刷新历史记录
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 13001 is the request code that Search() passes when it opens DiseaseSearchActivity.
        if (requestCode==13001&&resultCode==RESULT_OK){
            String diseasesearch = SPUtils.getInstance().getString("diseasesearch");
            list = GsonUtils.strtoList(diseasesearch);
            // The history title and delete icon are hidden only when the reloaded list exists and
            // is empty.
            if (list!=null&&list.size()==0){
                mTvHistory.setVisibility(View.GONE);
                mIvDelete.setVisibility(View.GONE);
            }else {
                mTvHistory.setVisibility(View.VISIBLE);
                mIvDelete.setVisibility(View.VISIBLE);
            }
            mFLayoutAdd();
            // The box is emptied so the returning user starts with fresh input.
            mEtHistorySearch.setText("");
        }
    }

    /**
     * 搜索入口
     */
    private void Search() {
        // Repeat calls that arrive too quickly, as judged by DoubleClickUtils.isFastClick, are
        // dropped.
        if (DoubleClickUtils.isFastClick()){
            return;
        }
        if (mEtHistorySearch.getText().toString()==null||mEtHistorySearch.equals("")){
            return;
        }else {
            // Earlier copies of the term are removed before it is inserted at index 0, so the
            // history lists it once, newest first; for example, [a, b] searched with b becomes [b,
            // a].
            for (int i=0;i<list.size();i++){
                if (list.get(i).equals(mEtHistorySearch.getText().toString())){
                    list.remove(i);
                }
            }
            list.add(0,mEtHistorySearch.getText().toString());
            // The whole list is saved before leaving, so the history is current when this screen
            // reloads it.
            String s = GsonUtils.listtoStr(list);
            SPUtils.getInstance().put("diseasesearch",s);
            if (type==-1){
                Intent intent = new Intent();
                intent.putExtra("search",mEtHistorySearch.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
            }else {
                // Opens the results with request code 13001, which onActivityResult waits for; the
                // zero transition suppresses the switch animation.
                DiseaseSearchActivity.intoDiseaseSearch(this,mEtHistorySearch.getText().toString(),"",13001);
                overridePendingTransition(0, 0);
            }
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
