/*
 * Screen that lists order records in five tabs, each backed by its own fragment in a ViewPager,
 * with a search box and, for user type 2, a toggle between two roles held in the type field (2 for
 * the patients button, 1 for the doctor button). RxToLssue turns the role and the search text into
 * an OrderRecordsBean and posts it on RxBus. It runs when the search key or search button is used,
 * when a role button is tapped and when a new intent arrives. The fragments learn of filter
 * changes through the bus, not through direct calls. Starting values come from the "type" and
 * "userName" extras that intoOrder sets, and the user type comes from SPUtils. Results from other
 * activities are passed on to all five fragments.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.OrderRecordsPagerAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.bean.OrderRecordsBean;
import com.lemon.apairofdoctors.net.RxBus;
import com.lemon.apairofdoctors.ui.fragment.my.order.AllOrderRecordsFragment;
import com.lemon.apairofdoctors.ui.fragment.my.order.CompleteOrderRecordsFragment;
import com.lemon.apairofdoctors.ui.fragment.my.order.InProgressOrderRecordsFragment;
import com.lemon.apairofdoctors.ui.fragment.my.order.ToBePaidOrderRecordsFragment;
import com.lemon.apairofdoctors.ui.fragment.my.order.WaitOrderRecordsFragment;
import com.lemon.apairofdoctors.utils.ClickHelper;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.TabAddUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 订单记录的封装类
 */
public class OrderRecordsActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.et_search_box)
    EditText mEtSearchBox;
    @BindView(R.id.iv_eliminate)
    ImageView mIvEliminate;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.cl_search)
    ConstraintLayout mClSearch;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tv_my_patients)
    TextView mTvMyPatients;
    @BindView(R.id.tv_my_doctor)
    TextView mTvMyDoctor;
    @BindView(R.id.guideline6)
    Guideline mGuideline6;
    private OrderRecordsPagerAdapter mAdapter;
    /**
     * Order must match tabArr index by index, because the adapter receives both lists and tab i
     * shows fragment i.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private AllOrderRecordsFragment allOrderRecordsFragment;
    private ToBePaidOrderRecordsFragment toBePaidOrderRecordsFragment;
    private InProgressOrderRecordsFragment inProgressOrderRecordsFragment;
    private WaitOrderRecordsFragment waitOrderRecordsFragment;
    private CompleteOrderRecordsFragment completeOrderRecordsFragment;
    /**
     * Role filter sent with every post: 1 when the doctor button is selected, 2 when the patients
     * button is. It is 1 when the intent carries no "type" extra.
     */
    private int type = 1;//患者
    /**
     * Read from the "userName" extra and may be null. When it is non-empty it is written into the
     * search box.
     */
    private String userName;//外部传参

    /**
     * No view interface or presenter is supplied. This screen reaches its fragments only through
     * RxBus posts and the shared arguments bundle.
     */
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
        return R.layout.activity_order_record;
    }

    @Override
    protected void initData() {
        // Five titles in this order: all, to be paid, waiting, in consulting, completed. The
        // fragment list below follows the same order.
        String tabArr[] = new String[]{getString(R.string.all), getString(R.string.to_be_paid), getString(R.string.waiting_for_consulting_service),
                getString(R.string.consulting_service), getString(R.string.order_completed)};
        TabAddUtils.addTab(tabArr, mTablayout);

        allOrderRecordsFragment = new AllOrderRecordsFragment();
        toBePaidOrderRecordsFragment = new ToBePaidOrderRecordsFragment();
        waitOrderRecordsFragment = new WaitOrderRecordsFragment();
        inProgressOrderRecordsFragment = new InProgressOrderRecordsFragment();
        completeOrderRecordsFragment = new CompleteOrderRecordsFragment();
        fragmentList.add(allOrderRecordsFragment);
        fragmentList.add(toBePaidOrderRecordsFragment);
        fragmentList.add(waitOrderRecordsFragment);
        fragmentList.add(inProgressOrderRecordsFragment);
        fragmentList.add(completeOrderRecordsFragment);

        mAdapter = new OrderRecordsPagerAdapter(this.getSupportFragmentManager(), fragmentList, tabArr);
        mViewpager.setAdapter(mAdapter);
        // The ViewPager keeps this many pages on each side of the current one. With 5 pages, every
        // page stays alive once created and is not destroyed when swiped away.
        mViewpager.setOffscreenPageLimit(fragmentList.size());
        // Links the tabs to the pager, so picking a tab changes the page and swiping changes the
        // selected tab.
        mTablayout.setupWithViewPager(mViewpager);

        // One Bundle is shared by all five fragments and holds type and userName as they are when
        // this runs. Later changes reach the fragments only through RxToLssue posts.
        Bundle bundle = new Bundle();
        bundle.putInt("type_user", type);
        bundle.putString("userName", userName);
        allOrderRecordsFragment.setArguments(bundle);
        toBePaidOrderRecordsFragment.setArguments(bundle);
        waitOrderRecordsFragment.setArguments(bundle);
        inProgressOrderRecordsFragment.setArguments(bundle);
        completeOrderRecordsFragment.setArguments(bundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //判断是患者，还是医生
        int user_type = SPUtils.getInstance().getUserType();
        type = intent.getIntExtra("type", 1);
        userName = intent.getStringExtra("userName");
        // A null or empty name leaves the box untouched, so a new intent without a name keeps the
        // text already typed.
        if (userName != null && !userName.equals("")) {
            mEtSearchBox.setText(userName);
        }
        // User type 1 hides the role toggle and shows the plain title. Type 2 shows the toggle and
        // hides the title. Any other value changes no visibility.
        if (user_type == 1) {
            mTvMyPatients.setVisibility(View.GONE);
            mTvMyDoctor.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
        } else if (user_type == 2) {
            mTvMyPatients.setVisibility(View.VISIBLE);
            mTvMyDoctor.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
            mTvMyPatients.setSelected(true);
            mTvMyPatients.setTextColor(getResources().getColor(R.color.white));
            mTvMyDoctor.setSelected(false);
            mTvMyDoctor.setTextColor(getResources().getColor(R.color.main_color));
            // With type 1 the doctor side is selected. Otherwise the patients side stays selected,
            // with its selected colours.
            if (type == 1) {
                mTvMyPatients.setSelected(false);
                mTvMyPatients.setTextColor(getResources().getColor(R.color.main_color));
                mTvMyDoctor.setSelected(true);
                mTvMyDoctor.setTextColor(getResources().getColor(R.color.white));
            }
        }
        // Posts the new role and the current box text at once, so the fragments get the filter
        // carried by the new intent.
        RxToLssue(type);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        //判断是患者，还是医生
        int user_type = SPUtils.getInstance().getUserType();
        type = intent.getIntExtra("type", 1);
        userName = intent.getStringExtra("userName");
        if (userName != null && !userName.equals("")) {
            mEtSearchBox.setText(userName);
        }

        if (user_type == 1) {
            mTvMyPatients.setVisibility(View.GONE);
            mTvMyDoctor.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
        } else if (user_type == 2) {
            mTvMyPatients.setVisibility(View.VISIBLE);
            mTvMyDoctor.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
            // Unlike onNewIntent, only the selected states are set here. The text colours are
            // changed only in the type 1 branch.
            mTvMyPatients.setSelected(true);
            mTvMyDoctor.setSelected(false);
            if (type == 1) {
                mTvMyPatients.setSelected(false);
                mTvMyPatients.setTextColor(getResources().getColor(R.color.main_color));
                mTvMyDoctor.setSelected(true);
                mTvMyDoctor.setTextColor(getResources().getColor(R.color.white));
            }
        }
        //软键盘类型为搜索
        mEtSearchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches only when actionId is 0 or Search and the call is not a fast repeat. The
                // listener returns true, consuming the action, for the Enter key or when there is no key event.
                if ((actionId == 0 || actionId == EditorInfo.IME_ACTION_SEARCH) && !ClickHelper.isFast(OrderRecordsActivity.class)) {
                    RxToLssue(type);
                    // The keyboard is hidden after the post, once per accepted search action.
                    hideInput();
                    return event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
                return false;
            }
        });
        mEtSearchBox.addTextChangedListener(textWatcher);
        //恢复默认配置
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Created as a field initialiser, so it exists when initView registers it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear icon shows only while the box has text. Clearing the box through
            // iv_eliminate fires this again and hides the icon.
            if (editable.toString().length() == 0) {
                mIvEliminate.setVisibility(View.GONE);
            } else {
                mIvEliminate.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 隐藏软键盘.
     */
    private void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet. In that case nothing
        // is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Entry point for this screen. An Integer type goes through putExtra(String, Serializable),
     * because Integer matches that overload without unboxing. getIntExtra still reads it as an
     * int, and a null type falls back to the default of 1.
     */
    public static void intoOrder(Activity activity, Integer type, String userName) {
        Intent intent = new Intent(activity, OrderRecordsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("userName", userName);
        activity.startActivity(intent);
    }

    /**
     * et_search_box is bound here but has no case in the switch, so tapping the box only focuses
     * it.
     */
    @OnClick({R.id.iv_back, R.id.et_search_box, R.id.iv_eliminate, R.id.tv_search, R.id.tv_my_patients, R.id.tv_my_doctor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_eliminate:
                // Empties the box, which hides the clear icon through the watcher. Nothing is
                // posted, so the lists keep the last filter until a new search.
                mEtSearchBox.setText("");
                break;
            case R.id.tv_search:
                RxToLssue(type);
                break;
            case R.id.tv_my_patients:
                mTvMyPatients.setSelected(true);
                mTvMyPatients.setTextColor(getResources().getColor(R.color.white));
                mTvMyDoctor.setSelected(false);
                mTvMyDoctor.setTextColor(getResources().getColor(R.color.main_color));
                // Picking the patients side sets type 2 and posts at once with the current box
                // text. The doctor branch below does the same with type 1.
                type = 2;
                RxToLssue(type);
                break;
            case R.id.tv_my_doctor:
                mTvMyPatients.setSelected(false);
                mTvMyPatients.setTextColor(getResources().getColor(R.color.main_color));
                mTvMyDoctor.setSelected(true);
                mTvMyDoctor.setTextColor(getResources().getColor(R.color.white));
                type = 1;
                RxToLssue(type);
                break;
        }
    }

    /**
     * The parameter shadows the field, and callers pass the field. Every plain space is removed
     * before posting: "a b c" becomes "abc". Tabs and other whitespace are kept.
     */
    private void RxToLssue(int type) {
        String name = mEtSearchBox.getText().toString();
        name = name.replaceAll(" ", "");
        RxBus.getInstance().post(new OrderRecordsBean(type, name));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment gets every result whatever the request code, and each fragment decides
        // whether it applies to it.
        allOrderRecordsFragment.onActivityResult(requestCode, resultCode, data);
        toBePaidOrderRecordsFragment.onActivityResult(requestCode, resultCode, data);
        waitOrderRecordsFragment.onActivityResult(requestCode, resultCode, data);
        inProgressOrderRecordsFragment.onActivityResult(requestCode, resultCode, data);
        completeOrderRecordsFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().dispose(this);
    }
}
