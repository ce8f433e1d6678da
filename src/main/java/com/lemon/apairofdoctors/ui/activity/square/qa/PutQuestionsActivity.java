/*
 * Runs the screen where a logged-in user writes a question (title, gender, birth date, text and
 * pictures) and publishes it either free or with a reward paid from balance or by WeChat Pay.
 * Unfinished input is saved as JSON in SPUtils under "PutQuestions" when the user leaves and
 * restored by initData on the next visit. Publishing runs as a chain: isSubmit validates the form,
 * the service charge and button switch are fetched, QuestionRewardDialog chooses free or reward,
 * postQuestionPayJudge checks the reward, and QuestionMoneyDialog chooses balance (password, then
 * Submit(1, pwd)) or WeChat (Submit(2), then WxUtils.sendPay). The reward fields money,
 * procedures_money, service_charge_number and serveCost are shared by the dialogs, the presenter
 * callbacks and the draft. A WeChat payment is confirmed by querying the order, triggered by the
 * EventBus result or by onResume, whichever first clears the wechat flag.
 */
package com.lemon.apairofdoctors.ui.activity.square.qa;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.DescribeAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.ImageChoiceBean;
import com.lemon.apairofdoctors.bean.PutQuestionsBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.dialog.DataBirthDialog;
import com.lemon.apairofdoctors.ui.dialog.QuestionMoneyDialog;
import com.lemon.apairofdoctors.ui.dialog.QuestionRewardDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.square.qa.PutQuestionsPresenter;
import com.lemon.apairofdoctors.ui.view.square.qa.PutQuestionsView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.DoubleUtil;
import com.lemon.apairofdoctors.utils.FileUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.KeyboardStateObserver;
import com.lemon.apairofdoctors.utils.KeyboardUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WxUtils;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.utils.image_zip.ImageZipBody;
import com.lemon.apairofdoctors.views.ButtomChoicePopupWindow;
import com.lemon.apairofdoctors.views.PopEnterPassword;
import com.lemon.apairofdoctors.vo.ApiServiceChargeVO;
import com.lemon.apairofdoctors.vo.ButtonSwitchVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.WxPayV3Transactions;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:发布问题
 */
public class PutQuestionsActivity extends BaseMvpActivity<PutQuestionsView, PutQuestionsPresenter> implements PutQuestionsView, OnItemClickListener, DescribeAdapter.OnCleanClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_count)
    TextView mTvTitleCount;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.et_age)
    TextView mEtAge;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.tv_release)
    TextView mTvRelease;
    @BindView(R.id.tv_content_count)
    TextView mTvContentCount;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.tv_reward_amount)
    TextView mTvRewardAmount;
    @BindView(R.id.tv_question_type)
    TextView mTvQuestionType;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.cl_gender)
    ConstraintLayout mClGender;
    @BindView(R.id.view_dividing_line_one)
    View mViewDividingLineOne;
    @BindView(R.id.tv_img_title)
    TextView mTvImgTitle;
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_img_tips)
    TextView mTvImgTips;
    @BindView(R.id.view_dividing_line_two)
    View mViewDividingLineTwo;
    @BindView(R.id.view_dividing_line_three)
    View mViewDividingLineThree;
    @BindView(R.id.tv_question_switch)
    TextView mTvQuestionSwitch;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.cl_type)
    ConstraintLayout mClType;

    /**
     * Shown by the staggered grid; it is given mList itself, so changes to mList appear after
     * notifyDataSetChanged.
     */
    private DescribeAdapter mAdapter;
    /**
     * Picture tiles: type 0 is the "add" placeholder and type 1 holds a picked file path in
     * getUrl. The code keeps at most one placeholder, at the end, and only while the list has
     * fewer than 4 entries.
     */
    private List<ImageChoiceBean> mList;
    private TitleHintDialog dialog;
    private int REQUEST_CHOOSEFILE = 554;

    private DataBirthDialog dataBirthDialog;
    private QuestionRewardDialog questionRewardDialog;
    private QuestionMoneyDialog moneyDialog;
    /**
     * WeChat prepay order from postQuestionSaveSucc, read again for retries and the order query.
     * The money dialog's dismiss listener clears it, so the next WeChat choice creates a fresh
     * order through Submit(2).
     */
    private PayVO payData;
    private PopEnterPassword popEnterPassword;

    private String service_charge_number;//手续费与悬赏金额之和
    private String procedures_money;//手续费
    /**
     * Service fee percentage as text. It is null until getApiServiceChargeSucc or a restored draft
     * fills it, and isSubmit uses its emptiness to decide whether to fetch it first.
     */
    private String serveCost;//服务费比例
    /**
     * 0 for an ordinary question and 1 for a reward question, as written into the draft; here only
     * a restored draft sets it.
     */
    private int questionType  = 0;
    private String money; //悬赏金额

    /**
     * Restores a saved draft before asking for the service charge. The charge callback then
     * recomputes the fee for any restored reward amount.
     */
    @Override
    protected void initData() {
        String data = SPUtils.getInstance().getString("PutQuestions");
        if (!TextUtils.isEmpty(data)) {
            PutQuestionsBean value = GsonUtils.gsonToBean(data, PutQuestionsBean.class);
            setData(value);
        }
        // Argument 0 makes getApiServiceChargeSucc only hide the loading view instead of going on
        // to getButtonSwitch.
        presenter.getApiServiceCharge(0);
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.NowAskQuestion);
        // Each watcher below ends in sureSubmit; the title and content watchers also update their
        // counters.
        mEtTitle.addTextChangedListener(mTextTitleWatcher);

        //限制标题长度
        mEtTitle.setFilters(new InputFilter[]{filterTitle});

        // The age and gender views are read-only text set by dialogs, so they are watched too, and
        // every field that can change re-runs sureSubmit.
        mEtAge.addTextChangedListener(mTextWatcher);
        mTvGender.addTextChangedListener(mTextWatcher);
        mEtContent.addTextChangedListener(mTextContentWatcher);

        //限制内容长度
        mEtContent.setFilters(new InputFilter[]{filterContent});

        // tv_set_up is restyled as a compact publish button; the keyboard listener below swaps it
        // with the bottom tv_release button.
        mTvSetUp.setText("发布");
        mTvSetUp.setTextSize(14);
        mTvSetUp.setTextColor(getResources().getColor(R.color.white));
        mTvSetUp.setPadding(DensityUtil.dp2px(11), DensityUtil.dp2px(7), DensityUtil.dp2px(11), DensityUtil.dp2px(7));
        mTvSetUp.setBackground(getDrawable(R.drawable.selector_enabled_blue_999));

        // While the soft keyboard is up the bottom release button is hidden, so the top button
        // takes its place; both lead to isSubmit in onClick.
        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                mTvSetUp.setVisibility(View.VISIBLE);
                mTvRelease.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide() {
                mTvSetUp.setVisibility(View.GONE);
                mTvRelease.setVisibility(View.VISIBLE);
            }
        });
        // Colours the full-width bracketed part of the layout text, closing bracket included (end
        // + 1). For "AB（CD）", start is 2 and end is 5, so the span covers 2 to 6. The text must
        // contain both brackets, because indexOf returns -1 otherwise.
        String inputName = mTvImgTitle.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(mTvImgTitle.getText());
        int start = inputName.indexOf("（");
        int end = inputName.indexOf("）");
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_brief_introduction)), start, end + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvImgTitle.setText(builder);

        // Starts with one placeholder tile, so the grid first shows only the add button.
        mList = new ArrayList<>();
        mList.add(new ImageChoiceBean(0, null));
        mAdapter = new DescribeAdapter(mList);

        // Four columns; orientation 1 is vertical, so tiles fill one row of four.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, 1);

        mRecycleview.setLayoutManager(manager);
        mRecycleview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCleanClickListener(this);

        mEtTitle.requestFocus();
        mEtTitle.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mEtTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An unspecified action id hides the keyboard. The method reports the event as
                // handled only when its key is Enter, and every other action falls through to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    KeyboardUtils.hideSoftInput(getCurrentFocus().getWindowToken(), PutQuestionsActivity.this);
                    return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
                return false;
            }
        });
    }

    /**
     * Caps the title at 20 characters; the override only delegates, so the result is plain
     * LengthFilter behaviour.
     */
    InputFilter.LengthFilter filterTitle = new InputFilter.LengthFilter(20) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            return super.filter(source, start, end, dest, dstart, dend);
        }
    };

    InputFilter.LengthFilter filterContent = new InputFilter.LengthFilter(200) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // dest.length() - (dend - dstart) is the length left once the replaced range is gone.
            // With 200 characters and one more typed it is 200, so the toast shows and
            // LengthFilter drops the input. Replacing a 3-character selection gives 197, so no
            // toast appears.
            if ((dest.length() - (dend - dstart)) >= 200) {
                ToastUtil.showLongToast("最长输入200字符");
            }
            return super.filter(source, start, end, dest, dstart, dend);
        }
    };

    TextWatcher mTextTitleWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Remaining title characters: 12 typed gives 8. filterTitle keeps the length at 20 or
            // less, so the value never goes negative.
            int i = 20 - s.length();
            mTvTitleCount.setText(String.valueOf(i));
            sureSubmit();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            sureSubmit();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher mTextContentWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows used characters against the 200 cap enforced by filterContent, for example
            // "37/200".
            mTvContentCount.setText(s.length() + "/200");
            sureSubmit();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Opens the screen only when LoginActivity.checkLogin returns true for request code 11002;
     * otherwise nothing is started here.
     */
    public static void intoPutQuestions(BaseMvpActivity context) {
        if (LoginActivity.checkLogin(context, 11002)) {
            Intent intent = new Intent(context, PutQuestionsActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Variant for callers that want a result; RESULT_OK is set after a question is posted by
     * balance, free submit or confirmed WeChat payment.
     */
    public static void intoPutQuestions(BaseMvpActivity context, int requestCode) {
        if (LoginActivity.checkLogin(context, 11002)) {
            Intent intent = new Intent(context, PutQuestionsActivity.class);
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 初始化数据
     */
    private void setData(PutQuestionsBean bean) {
        // Fills the form from a draft. Setting these texts fires the watchers just as typing
        // would.
        mEtTitle.setText(bean.title);
        mTvGender.setText(bean.gender);
        mEtAge.setText(bean.age);
        mEtContent.setText(bean.context);
        // The draft's deserialized list replaces the starting list, so the later picture edits
        // work on it.
        mList = bean.mList;

        questionType = bean.type;
        // Only reward drafts restore the amount and the fee labels; ordinary drafts leave money
        // and the fee fields untouched.
        if (bean.type == 1) {//悬赏问题
            money = bean.money;
            // When the percentage is already known, the fee is recomputed from it instead of
            // trusting the stored numbers.
            if (!TextUtils.isEmpty(serveCost)) {
                BigDecimal c = new BigDecimal(serveCost);
                BigDecimal d = new BigDecimal(Double.toString(100));
                // The percentage becomes a fraction rounded half-up to two decimals: "5" gives
                // 0.05, and "2.5" gives 0.025, which rounds to 0.03.
                double serveCostNew = c.divide(d, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                BigDecimal t1 = new BigDecimal(Double.toString(serveCostNew));
                BigDecimal t2 = new BigDecimal(money);
                // setScale(2, 2) rounds with ROUND_CEILING. With fraction 0.05 and money "100",
                // the fee is 5.00, so procedures_money is "5.0" and service_charge_number is
                // "105.0".
                double v = t1.multiply(t2).setScale(2, 2).doubleValue();
                procedures_money = String.valueOf(v);
                v = DoubleUtil.add(v, Double.valueOf(money), 2);
                service_charge_number = String.valueOf(v);
            } else {
                // Without a known percentage, all three values come straight from the draft,
                // including serveCost.
                procedures_money = bean.procedures_money;
                service_charge_number = bean.service_charge_number;
                serveCost = bean.serveCost;
            }

            mTvQuestionType.setText(R.string.reward_question);
            mTvQuestionSwitch.setText(R.string.free_question_switch);
            mTvRewardAmount.setText("￥" + money);
            mTvRewardAmount.setVisibility(View.VISIBLE);
        }

        // Drops picture entries whose file no longer exists; i-- rechecks the index that the
        // removal shifted. Placeholders have an empty url, so they are kept.
        for (int i = 0; i < mList.size(); i++) {
            if (!TextUtils.isEmpty(mList.get(i).getUrl()) && !FileUtils.fileIsExists(mList.get(i).getUrl())) {
                mList.remove(i);
                i--;
            }
        }
        // Appends a placeholder when there is room and the list does not already end in one. For
        // example, four saved pictures with one file gone leave three, and the add tile returns.
        if (mList.size() < 4 && (mList.isEmpty() || mList.get(mList.size() - 1).getType() != 0)) {
            mList.add(new ImageChoiceBean(0, null));
        }

        // The adapter gets the restored list instance, replacing the one created in initView.
        mAdapter.setNewInstance(mList);
        mAdapter.notifyDataSetChanged();
        ToastUtil.showShortToast("已将上次编辑内容带入");
    }

    /**
     * Bottom popup for gender: position 0 sets men, 1 sets women and 9 only closes, so any other
     * position leaves the popup open.
     */
    private void initDialog(View view) {
        Resources resources = getResources();
        //获取NavigationBar的高度
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        resources.getDimensionPixelSize(resourceId);
        ButtomChoicePopupWindow popupWindow = new ButtomChoicePopupWindow(this);
        popupWindow.setOnChoiceClickListener(new ButtomChoicePopupWindow.OnChoiceClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0: {
                        // Setting the gender text fires mTextWatcher, like typed input.
                        mTvGender.setText(R.string.men);
                        popupWindow.dismiss();
                        break;
                    }

                    case 1: {
                        mTvGender.setText(R.string.wumen);
                        popupWindow.dismiss();
                        break;
                    }

                    case 9: {
                        popupWindow.dismiss();
                        break;
                    }
                }
            }
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public PutQuestionsPresenter createPresenter() {
        return new PutQuestionsPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_put_questions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The age field opens a date picker instead of taking typed input, and the back arrow shares
     * the back-key path.
     */
    @OnClick({R.id.et_age, R.id.tv_release, R.id.iv_break, R.id.tv_set_up, R.id.cl_gender})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_age:
                initDataDialog();
                break;

            case R.id.cl_gender:
                initDialog(view);
                break;

            case R.id.tv_release:
            case R.id.tv_set_up:
                // Repeated fast taps are dropped so the submit chain starts once.
                if (DoubleClickUtils.isFastClick()) {
                    return;
                }
                isSubmit();
                break;

            case R.id.iv_break:
                dialogShow();
                break;
        }
    }

    @Override
    public void showVIew(String message) {

    }

    /**
     * The birth-date dialog is created once and reused; its chosen string is written into mEtAge.
     */
    private void initDataDialog() {
        if (dataBirthDialog == null) {
            dataBirthDialog = new DataBirthDialog(new DataBirthDialog.OnAreaChooseListener() {
                @Override
                public void onAreaChoose(String str) {
                    mEtAge.setText(str);
                }
            });
        }
        // If the fragment is still added it is removed first, so show() can add it again.
        if (dataBirthDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(dataBirthDialog).commit();
        }
        dataBirthDialog.show(getSupportFragmentManager(), "DataDialog");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never closes directly; it goes through dialogShow, which may save a draft.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogShow();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void dialogShow() {
        // Nothing entered and at most the placeholder tile means nothing to keep. The screen
        // closes without writing, and any existing draft under the key is left as it is.
        if (mEtTitle.getText().toString().equals("")&&
                mTvGender.getText().toString().equals("")&&
                mEtAge.getText().toString().equals("")&&
                mEtContent.getText().toString().equals("")&&
                (mList==null || mList!=null && mList.size()<=1)){
            finish();
            return;
        }

        // Every field setData reads is stored, reward numbers included, so a reward question
        // restores with its amounts.
        PutQuestionsBean data= new PutQuestionsBean();
        data.title = mEtTitle.getText().toString();
        data.gender = mTvGender.getText().toString();
        data.age = mEtAge.getText().toString();
        data.context = mEtContent.getText().toString();
        data.mList = mList;
        data.type = questionType;//悬赏类型（0：普通问题；1:悬赏问题）
        data.money = money;//悬赏金额
        data.procedures_money = procedures_money;//手续费
        data.service_charge_number = service_charge_number;//手续费与悬赏金额之和
        data.serveCost = serveCost;//服务费比例

        // Overwrites any earlier draft under the same key; a successful post removes it.
        SPUtils.getInstance().put("PutQuestions", GsonUtils.gsonString(data));
        ToastUtil.showShortToast("已自动保留此次编辑");
        finish();
    }

    private void isSubmit() {
        // The title must have at least 5 characters after StringUtils.replaceBlank, and gender and
        // birth date must be set. Content and pictures are optional.
        if (StringUtils.replaceBlank(mEtTitle.getText().toString()).length() < 5) {
            ToastUtil.showShortToast(getString(R.string.fill_in_the_title));
            return;
        } else if (TextUtils.isEmpty(mTvGender.getText().toString())) {
            ToastUtil.showShortToast(getString(R.string.fill_in_gender));
            return;
        } else if (TextUtils.isEmpty(mEtAge.getText().toString())) {
            ToastUtil.showShortToast(getString(R.string.select_date_of_birth));
            return;
        }
        // The loading view stays up through the next request and is hidden by its callback.
        showLoading(R.string.loading);
        // Argument 2 makes the charge callback go on to getButtonSwitch, so the flow continues
        // once the percentage is known.
        if (TextUtils.isEmpty(serveCost)) {
            presenter.getApiServiceCharge(2);
        } else {
            presenter.getButtonSwitch();
        }
    }

    /**
     * type null posts a free question, 1 pays from balance with passWord, and any other value (2
     * is used) starts a WeChat order. Each caller shows loading first; the validation failures
     * below hide it.
     */
    private void Submit(Integer type, String passWord) {
        List<MultipartBody.Part> parts = null;
        // Two or more entries means at least one real picture: one picture plus placeholder, or up
        // to four pictures without one.
        if (mList != null && mList.size() >= 2) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getType() == 0) {
                    continue;
                }
                // Each picture file is wrapped in an ImageZipBody; placeholders are skipped above.
                ImageZipBody requestBody = ImageZipBody.createBody(new File(mList.get(i).getUrl()), MediaType.parse("multipart/form-data"));
                // All parts share the field name "photoFiles", and the file name is the list
                // index: pictures at indices 0 and 1 become "0.jpg" and "1.jpg".
                builder.addFormDataPart("photoFiles", i + ".jpg", requestBody);
            }
            parts = builder.build().parts();
        }

        // Gender text maps to 1 for "男", 2 for "女" and 0 for anything else.
        int sex = 0;
        // More than 4 means at least 5, the same rule isSubmit checks, so both entry points apply
        // it.
        if (StringUtils.replaceBlank(mEtTitle.getText().toString()).length() > 4) {
            if (!mTvGender.getText().toString().equals("")) {
                if (mTvGender.getText().toString().equals("男")) {
                    sex = 1;
                } else if (mTvGender.getText().toString().equals("女")) {
                    sex = 2;
                }
                if (!mEtAge.getText().toString().equals("")) {
                    String age = mEtAge.getText().toString();
                    String content = StringUtils.RemoveLineFeedSpace(mEtContent.getText().toString());
                    String titleStr = mEtTitle.getText().toString();
                    // Strips leading spaces and newlines one character at a time, so "  \nHi"
                    // becomes "Hi"; trailing characters are kept.
                    while (true) {
                        StringBuilder sb = new StringBuilder(titleStr);
                        if (sb.length() == 0) break;
                        if (sb.substring(0, 1).equals(" ") || sb.substring(0, 1).equals("\n")) {
                            sb = sb.replace(0, 1, "");
                            titleStr = sb.toString();
                        } else break;
                    }

                    // Arguments after content are the reward flag (0 free, 1 reward), the total
                    // with fee, the percentage, the reward amount, the payment kind (0 none, 1
                    // balance, 2 WeChat) and the password.
                    if (type == null) {
                        presenter.postQuestionSaveBalance(parts, titleStr, sex, age, content, 0, service_charge_number, serveCost,money,0, "");
                    } else {
                        if (type == 1) {
                            presenter.postQuestionSaveBalance(parts, titleStr, sex, age, content, 1, service_charge_number, serveCost,money,1, passWord);
                        } else {//微信支付
                            presenter.postQuestionSave(parts, titleStr, sex, age, content, 1, service_charge_number,serveCost,money,2, "");
                        }
                    }
                    return;
                } else {
                    hideLoading();
                    ToastUtil.showShortToast(getString(R.string.select_date_of_birth));
                    return;
                }
            } else {
                hideLoading();
                ToastUtil.showShortToast(getString(R.string.fill_in_gender));
                return;
            }
        } else {
            hideLoading();
            ToastUtil.showShortToast(getString(R.string.fill_in_the_title));
            return;
        }


    }

    //选择支付方式
    private void showMoneyDialog() {
        // The dialog shows the amount, fee, total and rate. The listener gets 0 for balance and
        // any other value for WeChat.
        moneyDialog = new QuestionMoneyDialog(this,money,procedures_money,service_charge_number,serveCost,new QuestionMoneyDialog.OnNewItemAddedListener() {
            @Override
            public void onNewItemAdded(int type) {
                if (type == 0) {//余额支付
                    moneyDialog.dismiss();
                    //输入密码
                    EnterPassword(1,service_charge_number,serveCost,money,2, "");
                } else {//微信支付
                    // No order yet: Submit(2) creates one, and postQuestionSaveSucc launches the
                    // payment. With an order already created while this dialog is open, the same
                    // prepay data is sent again.
                    if (payData == null) {
                        showLoading(getString(R.string.loading));
                        Submit(2, null);
                        return;
                    }
                    //调用微信支付
                    wechat = true;
                    WxUtils.sendPay(PutQuestionsActivity.this, payData.getTimestamp(), payData.getNoncestr(), payData.getPrepayid(), payData.getSign());
                }
            }
        });
        // Clearing the order on dismiss means a reopened dialog never reuses a stale prepay.
        moneyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                payData = null;
            }
        });
        moneyDialog.show();
    }

    /**
     * Shows the password popup with the total to pay. Each completed entry calls Submit(1, text),
     * so after a failure the same popup takes another try.
     */
    private void EnterPassword(Integer payType, String money,String serveCost,String price,Integer amountType, String orderNo) {
        popEnterPassword = new PopEnterPassword(PutQuestionsActivity.this);
        // The amount shown is the field service_charge_number, the reward plus fee.
        popEnterPassword.setPayNum(service_charge_number);
        popEnterPassword.showAtLocation(mTvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        popEnterPassword.setOnTextListener(new PopEnterPassword.OnTextListener() {
            @Override
            public void onTextClick(String text) {
                showLoading(getString(R.string.paying));
                Submit(1,text);

            }
        });
    }

    /**
     * True from sendPay until onResume or the WE_CART_PAY event consumes it, so each attempt
     * queries the order once.
     */
    private boolean wechat;

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs repeatedly, so registration is guarded. Because the subscriber is sticky,
        // a payment event posted while away is delivered when it registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Returning from WeChat triggers a query even if no result event arrived.
        if (wechat) {
            wechat = false;
            showLoading(R.string.query_wxpay_result);
            // The trade number is read on the main thread before the worker starts; the worker
            // waits 500 ms before querying.
            final String tradeNo = payData.getTradeNo();
            //防止微信支付完成后,没有回调
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        presenter.postWxpayV3TransactionsOrderNo(tradeNo);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed with the activity so their windows do not outlive it.
        if (questionRewardDialog != null && questionRewardDialog.isShowing())
            questionRewardDialog.dismiss();
        if (moneyDialog != null && moneyDialog.isShowing())
            moneyDialog.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            case WE_CART_PAY: {//支付回调
                // A result that arrives with no WeChat payment pending on this screen is ignored.
                if (!wechat) break;
                wechat = false;
                // The event payload is the WeChat SDK response; without one nothing more happens.
                BaseResp baseResp = (BaseResp) event.getData();
                if (baseResp == null) {
                    break;
                }
                switch (baseResp.errCode) {
                    // A client-side success is not final; the order is queried and
                    // postWxpayV3TransactionsOrderNoSucc decides.
                    case BaseResp.ErrCode.ERR_OK: {//支付成功
                        showLoading(R.string.paying);
                        //查询订单支付结果
                        presenter.postWxpayV3TransactionsOrderNo(payData.getTradeNo());
                        break;
                    }
                    // Cancel only shows a toast; payData stays, so choosing WeChat again in the
                    // open dialog re-sends the same order.
                    case BaseResp.ErrCode.ERR_USER_CANCEL: {//取消支付
                        ToastUtil.showShortToast("支付未完成");
                        break;
                    }
                    case BaseResp.ErrCode.ERR_COMM:
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    case BaseResp.ErrCode.ERR_SENT_FAILED:
                    case BaseResp.ErrCode.ERR_UNSUPPORT:
                    case BaseResp.ErrCode.ERR_BAN:
                    default: {
                        break;
                    }
                }
                break;
            }
        }
    }


    private void sureSubmit() {

    }

    /**
     * which 0 opens the camera and 1 the album, matching the order of the two labels in
     * onItemClick.
     */
    private void chooseImage(int requestCode, int which) {

        switch (which) {
            case 0:
                ImagePickUtils.toCamera(PutQuestionsActivity.this, new ImageAction(0));
                break;

            // The album limit is 5 - mList.size(), and the list includes the placeholder. One
            // picture plus placeholder gives 3 more, for 4 pictures in total.
            case 1:
                //从相册中选择,最多选4张
                ImagePickUtils.imagePick(PutQuestionsActivity.this, new ImageChooseAction(REQUEST_CHOOSEFILE), 5 - mList.size());
                break;
        }
    }

    /**
     * Keeps the created order for the later status query, and sets the flag before leaving for
     * WeChat.
     */
    @Override
    public void postQuestionSaveSucc(BaseHttpResponse<PayVO> bean) {
        hideLoading();
        payData = bean.getData();

        //调用微信支付
        wechat = true;
        WxUtils.sendPay(PutQuestionsActivity.this, payData.getTimestamp(), payData.getNoncestr(), payData.getPrepayid(), payData.getSign());
    }

    @Override
    public void postQuestionSaveErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToastCenter(msg);

        // After a failed post the percentage is reloaded with 0, which only refreshes values.
        presenter.getApiServiceCharge(0);
    }

    @Override
    public void postQuestionSaveBalanceSucc(BaseHttpStringResponse bean) {
        hideLoading();

        ToastUtil.showShortToastCenter("上传问题成功");
        // Success clears the saved draft so the next visit starts empty.
        SPUtils.getInstance().remove("PutQuestions");
        setResult(RESULT_OK, new Intent(this, MainActivity.class));
        finish();

        // The response data is used as the new question's id to open its detail screen.
        if (bean.getData() != null)
            QADetailsActivity.intoQADetails(PutQuestionsActivity.this, bean.getData(), true);
    }

    @Override
    public void postQuestionSaveBalanceErr(int code, String msg) {
        hideLoading();
        // Each failure clears the entered password so the user can type it again.
        if (popEnterPassword != null) {
            popEnterPassword.ClearInput();
        }

        // Code 80002 closes the password popup and reloads the service charge; other codes only
        // show the message.
        if (code == 80002) {
            if (popEnterPassword != null) {
                popEnterPassword.dismiss();
            }
            presenter.getApiServiceCharge(0);
        }
        ToastUtil.showShortToast(msg);
    }

    /**
     * A nonzero isSubmit continues the submit chain with getButtonSwitch and keeps loading
     * visible; 0 only hides it. The new percentage is stored, and when a reward amount exists the
     * fee and total are recomputed with the steps used in setData and pushed to any open dialog.
     */
    @Override
    public void getApiServiceChargeSucc(BaseHttpResponse<ApiServiceChargeVO> bean, int isSubmit) {
        //计算手续费
        if (isSubmit != 0) {
            presenter.getButtonSwitch();
        } else {
            hideLoading();
        }
        ApiServiceChargeVO chargeVO = bean.data;
        serveCost = chargeVO.serveCost;
        if (!TextUtils.isEmpty(serveCost) && !TextUtils.isEmpty(money)) {
            BigDecimal c = new BigDecimal(serveCost);
            BigDecimal d = new BigDecimal(Double.toString(100));
            double serveCostNew = c.divide(d, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
            BigDecimal t1 = new BigDecimal(Double.toString(serveCostNew));
            BigDecimal t2 = new BigDecimal(money);
            double v = t1.multiply(t2).setScale(2, 2).doubleValue();
            procedures_money = String.valueOf(v);
            v = DoubleUtil.add(v, Double.valueOf(money), 2);
            service_charge_number = String.valueOf(v);
            if (questionRewardDialog != null) {
                questionRewardDialog.setCost(serveCost);
            }
            if (moneyDialog != null) {
                moneyDialog.setCost(serveCost);
            }
        }
    }

    private void showQuestionRewardDialog(int type) {
        // The dialog gets the percentage, the switch state and the current reward as a whole
        // number (0 when none), so money must hold integer text here.
        questionRewardDialog = new QuestionRewardDialog(this, serveCost, type, TextUtils.isEmpty(money) ? 0 : Long.valueOf(money), new QuestionRewardDialog.ItemOnClickInterface() {
            @Override
            public void onItemClick(String money, String procedures_money, String service_charge_number) {
                // Stores the chosen amounts before the judge call; showMoneyDialog and Submit read
                // them later.
                PutQuestionsActivity.this.money = money;
                PutQuestionsActivity.this.procedures_money = procedures_money;
                PutQuestionsActivity.this.service_charge_number = service_charge_number;
                showLoading(R.string.loading);
                presenter.postQuestionPayJudge(service_charge_number, money, type);
            }

            @Override
            public void onItemFreeClick() {
                // The free choice skips payment and posts straight away with type null.
                showLoading(R.string.loading);
                Submit(null, null);
            }
        });
        questionRewardDialog.show();
    }

    @Override
    public void getApiServiceChargeErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void postQuestionPayJudgeSucc(BaseHttpResponse bean, int type) {
        hideLoading();
        // After the judge check passes, the reward dialog is replaced by the payment-method
        // dialog.
        if (questionRewardDialog != null && questionRewardDialog.isShowing()) {
            questionRewardDialog.dismiss();
        }
        questionRewardDialog.dismiss();
        showMoneyDialog();
    }

    @Override
    public void postQuestionPayJudgeErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
        // A refused reward reloads the percentage with 0, leaving the reward dialog open.
        presenter.getApiServiceCharge(0);
    }

    @Override
    public void postWxpayV3TransactionsOrderNoSucc(BaseHttpResponse<WxPayV3Transactions> bean) {
        hideLoading();
        if (bean.getData() != null) {
            WxPayV3Transactions wxbean = bean.getData();
            // Only the state "SUCCESS" counts as paid. The order's attach JSON carries the new
            // question's "id", and the screen then finishes just as after a balance payment.
            if (wxbean.trade_state.equals("SUCCESS")) {
                JSONObject jsonObject = JSON.parseObject(wxbean.attach);
                String id = jsonObject.getString("id");
                ToastUtil.showShortToastCenter("上传问题成功");
                SPUtils.getInstance().remove("PutQuestions");
                setResult(RESULT_OK, new Intent(this, MainActivity.class));
                finish();

                if (id != null)
                    QADetailsActivity.intoQADetails(PutQuestionsActivity.this, id, true);
            } else {
                // Unpaid states show the server's description and keep the screen open.
                ToastUtil.showShortToast(wxbean.trade_state_desc);
            }
        }
    }

    @Override
    public void postWxpayV3TransactionsOrderNoErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getButtonSwitchSucc(BaseHttpResponse<ButtonSwitchVO> bean) {
        hideLoading();
        // The switch state becomes the reward dialog's type; missing data falls back to 0.
        if (bean.getData() != null) {
            ButtonSwitchVO vo = bean.getData();
            showQuestionRewardDialog(vo.state);
        } else {
            showQuestionRewardDialog(0);
        }

    }

    @Override
    public void getButtonSwitchErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    /**
     * Album result handler: the type field is stored but not read in onAction.
     */
    private class ImageChooseAction implements Action<ArrayList<AlbumFile>> {

        private int type;

        public ImageChooseAction(int type) {
            this.type = type;
        }

        @Override
        public void onAction(@NonNull ArrayList<AlbumFile> result) {
            // The first placeholder is removed so new pictures come before the add tile.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getType() == 0) {
                    mList.remove(i);
                    break;
                }
            }
            for (int i = 0; i < result.size(); i++) {
                ImageChoiceBean imageChoiceBean = new ImageChoiceBean(1, result.get(i).getPath());
                mList.add(imageChoiceBean);
            }

            // The add tile is re-appended only while there is room: one picture plus three picked
            // gives four and no placeholder.
            if (mList.size() < 4) {
                mList.add(new ImageChoiceBean(0, null));
            }
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private class ImageAction implements Action<String> {

        private int type;

        ImageAction(int type) {
            this.type = type;
        }

        @Override
        public void onAction(@NonNull String result) {
            // Camera result handler: same list update as the album one, for a single path.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getType() == 0) {
                    mList.remove(i);
                }
            }

            ImageChoiceBean imageChoiceBean = new ImageChoiceBean(1, result);
            mList.add(imageChoiceBean);

            // Keeps the add tile while fewer than 4 entries remain.
            if (mList.size() < 4) {
                mList.add(new ImageChoiceBean(0, null));
            }
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public PutQuestionsView createView() {
        return this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // Tapping the placeholder asks for storage management and camera permissions; tapping a
        // picture opens the preview.
        if (mList.get(position).getType() == 0) {
            XXPermissions.with(PutQuestionsActivity.this)
                    // 申请文件管理和相机权限
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The source chooser opens only when both permissions are granted and
                            // the last tile is still the placeholder.
                            if (all) {
                                if (mList.get(mList.size() - 1).getType() == 0) {
                                    List<String> list = new ArrayList<>();
                                    list.add("拍摄");
                                    list.add("从相册选择");
                                    new BottomListDialog(list).setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int which, String msg) {
                                            chooseImage(0, which);
                                        }
                                    }).show(getSupportFragmentManager(), "BottomListDialog");
                                }
                            } else {
                                ToastUtil.showShortToast("获取部分权限成功，但部分权限未正常授予");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Permanent denial sends the user to the system permission settings; a
                            // plain denial only shows a toast.
                            if (never) {
                                ToastUtil.showShortToast("被永久拒绝授权，请手动授予文件管理权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(PutQuestionsActivity.this, permissions);
                            } else {
                                ToastUtil.showShortToast("获取文件管理权限失败");
                            }
                        }
                    });
        } else {
            // The preview lists only real pictures. The placeholder is always last, so a tapped
            // picture's position is also its index here.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getType() != 0) {
                    list.add(mList.get(i).getUrl());
                }
            }
            ImagePickUtils.showBigImg(this, list, position, false);
        }
    }

    /**
     * Delete-tile callback: removes the tile at position, then re-adds the placeholder if the list
     * no longer ends in one. Four pictures with one deleted become three plus the add tile.
     */
    @Override
    public void onItemClick(int position) {
        mList.remove(position);
        if (mList.get(mList.size() - 1).getType() != 0) {
            mList.add(new ImageChoiceBean(0, null));
        }
        // Logs each remaining tile type after the change.
        for (int i = 0; i < mList.size(); i++) {
            LogUtil.getInstance().d("----------------------------------------------------" + mList.get(i).getType());
        }
        mAdapter.setNewInstance(mList);
        mAdapter.notifyDataSetChanged();
    }

}
