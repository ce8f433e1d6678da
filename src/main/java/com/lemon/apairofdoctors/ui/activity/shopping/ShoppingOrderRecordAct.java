/*
 * Shows the shopping-order list screen: a tab bar of five order states paired with a ViewPager
 * that holds one fragment per state, plus a search box whose keyword is pushed to all five
 * fragments at once. initView builds the titles, fragments and adapter in one matching order, so
 * tab index, page index and the currentPos checks in search and onClick all refer to the same
 * fragment. A search runs from the keyboard's search action or the search button. Clearing the box
 * sends an empty keyword to every fragment. Activity results are routed by request code to the
 * matching fragment.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.OrderRecordsPagerAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.ui.fragment.shopping.AllShoppingOrderFragment;
import com.lemon.apairofdoctors.ui.fragment.shopping.AlreadyFinishShoppingOrderFragment;
import com.lemon.apairofdoctors.ui.fragment.shopping.AlreadySendOrderFragment;
import com.lemon.apairofdoctors.ui.fragment.shopping.NotPayShoppingOrderFragment;
import com.lemon.apairofdoctors.ui.fragment.shopping.NotSendShoppingOrderFragment;
import com.lemon.apairofdoctors.utils.ClickHelper;
import com.lemon.apairofdoctors.utils.TabAddUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 订单记录
 */
public class ShoppingOrderRecordAct extends BaseMvpActivity {
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.et_search_box)
    EditText mEtSearchBox;
    @BindView(R.id.iv_eliminate)
    ImageView mIvEliminate;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.cl_search)
    ConstraintLayout mClSearch;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private String productName;
    /**
     * Page order is fixed by the add calls in initView, and index 0 to 4 must match the titles
     * array and the currentPos comparisons.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private OrderRecordsPagerAdapter mAdapter;
    private AllShoppingOrderFragment allFragment;
    private NotPayShoppingOrderFragment notPayFragment;
    private NotSendShoppingOrderFragment notSendFragment;
    private AlreadySendOrderFragment sendFragment;
    private AlreadyFinishShoppingOrderFragment alreadFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_shopping_order_record;
    }

    @Override
    protected void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("商城订单");
        // Position i in titles, fragmentList and the refresh calls names the same order state, so
        // reordering one means reordering all of them.
        String[] titles = new String[]{"全部", "待支付", "待发货", "已发货", "已完成"};
        TabAddUtils.addTab(titles, mTablayout);

        allFragment = new AllShoppingOrderFragment();
        notPayFragment = new NotPayShoppingOrderFragment();
        notSendFragment = new NotSendShoppingOrderFragment();
        sendFragment = new AlreadySendOrderFragment();
        alreadFragment = new AlreadyFinishShoppingOrderFragment();

        fragmentList.add(allFragment);
        fragmentList.add(notPayFragment);
        fragmentList.add(notSendFragment);
        fragmentList.add(sendFragment);
        fragmentList.add(alreadFragment);
        // The adapter receives both the fragment list and the titles, and setupWithViewPager below
        // builds the tab labels from this adapter.
        mAdapter = new OrderRecordsPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        mViewPager.setAdapter(mAdapter);
        // A limit equal to the page count (5) keeps every page's fragment alive while the user
        // switches tabs, so no page is destroyed for being too far from the current one.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mTablayout.setupWithViewPager(mViewPager);

        // Shows a search key on the soft keyboard; the listener below reacts only to that action
        // id.
        mEtSearchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The search is skipped whenever ClickHelper.isFast reports true for this activity
                // class, which keeps the keyboard action from firing repeated searches.
                if (i == EditorInfo.IME_ACTION_SEARCH && !ClickHelper.isFast(ShoppingOrderRecordAct.class)) {
                    search();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                return false;
            }
        });
        mEtSearchBox.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear icon is visible only while the box has text. This also hides the icon when
            // onClick empties the box with setText("").
            if (editable.toString().length() == 0) {
                mIvEliminate.setVisibility(View.GONE);
            } else {
                mIvEliminate.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Starts the screen with no extras, since nothing in this class reads from the intent.
     */
    public static void intoShoppingOrderRecord(Context context) {
        Intent intent = new Intent(context, ShoppingOrderRecordAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick wiring through
        // ShoppingOrderRecordAct_ViewBinding. initView, the text watcher and onClick all depend on
        // these fields being set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_break, R.id.iv_eliminate, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_eliminate:
                // Unlike search(), this path does not reject an empty keyword: key is read back as
                // an empty string and sent to all five fragments. setText also fires the text
                // watcher, which hides this icon.
                mEtSearchBox.setText("");
                String key = mEtSearchBox.getText().toString();
                int currentPos = mViewPager.getCurrentItem();
                // Every fragment receives the keyword, but the flag is true only for the visible
                // page. For example, with page 2 showing, only notSendFragment gets true.
                allFragment.refresh(key, currentPos == 0);
                notPayFragment.refresh(key, currentPos == 1);
                notSendFragment.refresh(key, currentPos == 2);
                sendFragment.refresh(key, currentPos == 3);
                alreadFragment.refresh(key, currentPos == 4);
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search() {
        String key = mEtSearchBox.getText().toString();
        // Empty input only shows a toast, and no fragment is refreshed.
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showShortToast("请输入文字后搜索");
            return;
        }

        // Same fan-out as the clear path, so all five fragments share one keyword after a search.
        int currentPos = mViewPager.getCurrentItem();
        allFragment.refresh(key, currentPos == 0);
        notPayFragment.refresh(key, currentPos == 1);
        notSendFragment.refresh(key, currentPos == 2);
        sendFragment.refresh(key, currentPos == 3);
        alreadFragment.refresh(key, currentPos == 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each of the five codes goes to one fragment only. A code outside 13256 to 13260 is
        // handled by the superclass call alone.
        if (requestCode == 13256) {
            //全部订单
            allFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 13257) {
            //待支付
            notPayFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 13258) {
            //待发货
            notSendFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 13259) {
            //已发货
            sendFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 13260) {
            //已完成
            alreadFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
