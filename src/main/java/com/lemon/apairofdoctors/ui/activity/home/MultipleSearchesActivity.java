/*
 * Builds three search fragments in a ViewPager. Each fragment gets the opening query in its own
 * argument Bundle. search() validates the typed text, updates the history list stored in SPUtils
 * under "historysearch", rewrites each Bundle, and posts one RxBus event per result type. The back
 * icon, the back key and finish all leave with RESULT_EDIT_SEARCH and no exit animation.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.OrderRecordsPagerAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.SearchDoctorBean;
import com.lemon.apairofdoctors.bean.SearchNoteBean;
import com.lemon.apairofdoctors.bean.SearchQuestionsAnswersBean;
import com.lemon.apairofdoctors.net.RxBus;
import com.lemon.apairofdoctors.ui.fragment.home.SearchDoctorFragment;
import com.lemon.apairofdoctors.ui.fragment.home.SearchNoteFragment;
import com.lemon.apairofdoctors.ui.fragment.home.SearchQuestionsAnswersFragment;
import com.lemon.apairofdoctors.ui.presenter.home.MultipleSearchesPresenter;
import com.lemon.apairofdoctors.ui.view.home.MultipleSearchesView;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.KeyboardUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.SearchField;
import com.lemon.apairofdoctors.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合搜索结果：笔记、问答、医生三个页签，各页在首次显示时按 "content" 参数搜索。
 * 在本页输入新的搜索词时记入搜索历史并经 RxBus 通知三个页签重新搜索。
 * 返回时以结果码 2 回到搜索历史页继续编辑。
 */
public class MultipleSearchesActivity extends BaseMvpActivity<MultipleSearchesView, MultipleSearchesPresenter> implements MultipleSearchesView {

    /**
     * 交给搜索历史页的结果码：回到输入框编辑搜索词并刷新历史。
     */
    public static final int RESULT_EDIT_SEARCH = 2;

    private EditText mEtMultipleSearch;
    private ImageView mIvEliminate;
    private ViewPager mViewPager;

    /**
     * The list index is both the tab position and the "type" index used in initView.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Starts as the intent's "searchContent" extra, then holds the space-stripped query after each
     * search.
     */
    private String searchContent;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_multiple_searches;
    }

    @Override
    public MultipleSearchesPresenter createPresenter() {
        return new MultipleSearchesPresenter();
    }

    @Override
    public MultipleSearchesView createView() {
        return this;
    }

    @Override
    protected void initView() {
        mEtMultipleSearch = findViewById(R.id.et_multiple_search);
        mIvEliminate = findViewById(R.id.iv_eliminate);
        mViewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tablayout);
        findViewById(R.id.iv_back).setOnClickListener(v -> backToEdit());
        findViewById(R.id.tv_confirm_search).setOnClickListener(v -> search());

        // May be null. The fragments then get a null "content", and the field starts empty.
        searchContent = getIntent().getStringExtra("searchContent");
        // Tab order follows the square page's "type": 0 notes, 1 Q&A; any other value opens the first tab.
        String[] titles = new String[]{getString(R.string.note), getString(R.string.interlocution), "医生"};
        fragmentList.add(withContent(new SearchNoteFragment()));
        fragmentList.add(withContent(new SearchQuestionsAnswersFragment()));
        fragmentList.add(withContent(new SearchDoctorFragment()));
        mViewPager.setAdapter(new OrderRecordsPagerAdapter(getSupportFragmentManager(), fragmentList, titles));
        // A limit equal to the page count keeps all three pages alive once they are created,
        // instead of tearing down pages that are swiped away.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setupWithViewPager(mViewPager);
        int type = getIntent().getIntExtra("type", -1);
        if (type >= 0 && type < fragmentList.size()) {
            mViewPager.setCurrentItem(type, false);
        }

        SearchField.bind(mEtMultipleSearch, mIvEliminate, this::search);
    }

    @Override
    protected void initData() {
        mEtMultipleSearch.setText(searchContent);
        // Puts the cursor after the prefilled text.
        mEtMultipleSearch.setSelection(mEtMultipleSearch.getText().length());
    }

    /**
     * Each fragment gets its own Bundle holding searchContent as it is at that moment, so search()
     * can later update every page's arguments.
     */
    private Fragment withContent(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("content", searchContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same rules as the history page: spaces are stripped from the query, the typed text is kept
     * as the newest history entry.
     */
    private void search() {
        String text = mEtMultipleSearch.getText().toString();
        // Only ordinary spaces are removed: "head ache" becomes "headache", and an input of spaces
        // alone becomes empty and hits the toast.
        String content = text.replaceAll(" ", "");
        if (content.equals("")) {
            ToastUtil.showLongToast(getString(R.string.enter_search_content));
            return;
        }
        // The fast-click check comes after validation, so empty input always shows the toast.
        if (DoubleClickUtils.isFastClick()) {
            return;
        }
        List<String> history = null;
        String saved = SPUtils.getInstance().getString("historysearch");
        if (saved != null && !saved.equals("")) {
            history = GsonUtils.strtoList(saved);
        }
        // A missing or unreadable history falls back to a new list.
        if (history == null) {
            history = new ArrayList<>();
        }
        // Both the raw and the stripped forms are removed before the raw text goes first. Typing
        // "a b" removes "a b" and "ab", then inserts "a b" at index 0, so neither form is listed
        // twice. No length limit is applied here.
        history.remove(text);
        history.remove(content);
        history.add(0, text);
        SPUtils.getInstance().put("historysearch", GsonUtils.listtoStr(history));

        searchContent = content;
        // A page not shown yet reads its arguments on its first resume, so they carry the new query too.
        for (Fragment fragment : fragmentList) {
            // Every fragment got a Bundle in withContent; the check only guards against a missing
            // one.
            if (fragment.getArguments() != null) {
                fragment.getArguments().putString("content", content);
            }
        }
        if (getCurrentFocus() != null) {
            KeyboardUtils.hideSoftInput(getCurrentFocus().getWindowToken(), this);
        }
        // The events are posted after the arguments are rewritten. RxBus.ofType delivers each one
        // only to subscribers of that bean class.
        RxBus.getInstance().post(new SearchNoteBean(content));
        RxBus.getInstance().post(new SearchQuestionsAnswersBean(content));
        RxBus.getInstance().post(new SearchDoctorBean(content));
    }

    private void backToEdit() {
        // The result is set before finish so that it reaches the history page.
        setResult(RESULT_EDIT_SEARCH);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Pressing back returns the same result code as the back icon instead of RESULT_CANCELED.
        backToEdit();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so every path that finishes this screen closes it without an
        // exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void setData(String msg) {
    }

    @Override
    public void showVIew(String content) {
    }
}
