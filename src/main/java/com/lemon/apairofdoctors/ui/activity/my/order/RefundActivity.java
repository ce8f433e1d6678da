/*
 * Collects a refund request for one order. It shows the price passed in by the caller and asks the
 * presenter for the refund reasons of the given type. The user picks a reason in a bottom popup,
 * then submits the order id, the description text and the chosen reason's id. The chosen reason's
 * index is kept in position, which stays -1 until a choice is made, and a reason whose
 * applyRequired is 1 makes the description mandatory and puts a red star on its label. On a 200
 * response the screen sets RESULT_OK, finishes and opens the refund details screen for the same
 * order; on any other code it shows the server message.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.RxBus;
import com.lemon.apairofdoctors.ui.presenter.my.order.RefundPresenter;
import com.lemon.apairofdoctors.ui.view.my.order.RefundView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.ChoiceListPopupWindow;
import com.lemon.apairofdoctors.vo.ReasonsForRefundVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款
 */
public class RefundActivity extends BaseMvpActivity<RefundView, RefundPresenter> implements RefundView, ChoiceListPopupWindow.OnCheckClickListener {
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tv_refund)
    TextView mTvRefund;
    @BindView(R.id.tv_refund_amount)
    TextView mTvRefundAmount;
    @BindView(R.id.tv_refund_amount_num)
    TextView mTvRefundAmountNum;
    @BindView(R.id.tv_reasons_for_refund)
    TextView mTvReasonsForRefund;
    @BindView(R.id.tv_reasons_for_selection)
    TextView mTvReasonsForSelection;
    @BindView(R.id.cl_information)
    ConstraintLayout mClInformation;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    @BindView(R.id.et_details)
    EditText mEtDetails;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.cl_describe)
    ConstraintLayout mClDescribe;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Starts empty and is replaced wholesale by reasonSuccess, so the reason selector does nothing
     * until the reasons request has returned data.
     */
    private List<ReasonsForRefundVO> mList;
    private String price;
    /**
     * Index into mList of the chosen reason; -1 means nothing is chosen yet, and submit is refused
     * in that state.
     */
    private int position = -1;
    /**
     * Order id kept as text; it is parsed with Long.valueOf on submit and after success, so a
     * non-numeric value throws NumberFormatException there.
     */
    private String id;
    /**
     * Falls back to 1 when the caller passes no "type" extra, and is forwarded unchanged to the
     * reasons request.
     */
    private int type = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        this.price = getIntent().getStringExtra("price");
        this.id = getIntent().getStringExtra("id");
        this.type = getIntent().getIntExtra("type", 1);

        // The price string is shown as given, so "12.50" is displayed as "￥12.50".
        mTvRefundAmountNum.setText("￥" + price);
        // The reasons arrive asynchronously in reasonSuccess.
        presenter.getReasonsForRefund(type);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("申请退款");

        // Both labels are four characters followed by "*", so span 0–4 colours the text and span
        // 4–5 colours only the star red.
        SpannableStringBuilder refundMoney = new SpannableStringBuilder("退款金额*");
        SpannableStringBuilder refundDescribe = new SpannableStringBuilder("退款原因*");
        ForegroundColorSpan titleColor = new ForegroundColorSpan(getResources().getColor(R.color.home_text));
        ForegroundColorSpan star = new ForegroundColorSpan(getResources().getColor(R.color.red_fc576b));

        refundMoney.setSpan(titleColor, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        refundMoney.setSpan(star, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        refundDescribe.setSpan(titleColor, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        refundDescribe.setSpan(star, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvRefundAmount.setText(refundMoney);
        mTvReasonsForRefund.setText(refundDescribe);
        // The filter caps the description at 200 characters and the watcher keeps the counter
        // label in step with it.
        mEtDetails.setFilters(new InputFilter[]{filter});
        mEtDetails.addTextChangedListener(mTextWatcher);
    }


    @Override
    public RefundPresenter createPresenter() {
        return new RefundPresenter();
    }

    @Override
    public RefundView createView() {
        return this;
    }

    @OnClick({R.id.iv_break, R.id.tv_reasons_for_selection, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_reasons_for_selection:
                // Covers both the case where the reasons have not loaded yet and the case where
                // the server returned none.
                if (mList.size() == 0) {
                    return;
                }
                ChoiceListPopupWindow popupWindow = new ChoiceListPopupWindow(this);
                popupWindow.setData(mList);
                popupWindow.setOnCheckClickListener(this);
                // The popup reports the choice back through this activity's OnCheckClickListener
                // methods; onReturnClick is the one that records it.
                popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_submit:
                if (position == -1) {
                    ToastUtil.showShortToast(getString(R.string.reasons_for_selection));
                } else {
                    // Only an exactly empty description is rejected, so a description made only of
                    // spaces passes the mandatory check.
                    if (mList.get(position).getApplyRequired() == 1) {
                        if (mEtDetails.getText().toString().equals("")) {
                            ToastUtil.showShortToast(getString(R.string.fill_in_the_refund_description_before_submitting));
                        } else {
                            showLoading(getString(R.string.refund_application_in_progress));
                            // Sends the order id, the description (which may be empty here) and
                            // the chosen reason's id as a Long; the loading dialog is closed in
                            // fulSuccess or fulError.
                            presenter.postOrderRefund(Long.valueOf(id), mEtDetails.getText().toString(), Long.valueOf(mList.get(position).getId()));
                        }
                    } else {
                        showLoading(getString(R.string.refund_application_in_progress));
                        presenter.postOrderRefund(Long.valueOf(id), mEtDetails.getText().toString(), Long.valueOf(mList.get(position).getId()));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; the reason choice is handled in onReturnClick.
     */
    @Override
    public void onItemClick(int i) {

    }


    @Override
    public void fulSuccess(BaseHttpStringResponse response) {
        hideLoading();
        // Checks the code carried in the response body; a non-200 body still arrives here, not in
        // fulError.
        if (response.getResponseCode() == 200) {
            ToastUtil.showShortToast("退款申请成功");
            // The result is set before finishing so a caller that used startActivityForResult
            // receives RESULT_OK, and the details screen is then started from this finishing
            // activity.
            setResult(RESULT_OK);
            finish();
            RefundDetailsActivity.intoRefundDetails(this, Long.valueOf(id));
        } else {
            ToastUtil.showShortToast(response.getResponseMsg());
        }
    }

    @Override
    public void fulError(int code, String msg) {
        hideLoading();
        // Concatenating with "" turns a null message into the text "null" so the toast always gets
        // a string.
        ToastUtil.showShortToast("" + msg);
    }

    @Override
    public void rasonError() {

    }

    @Override
    public void reasonSuccess(BaseHttpListResponse<ReasonsForRefundVO> list) {
        mList = list.getData();
    }

    /**
     * Use this variant when the caller needs to learn about success: requestCode comes back with
     * RESULT_OK after a successful submission.
     */
    public static void intentRefund(Activity context, String price, String id, int type, int requestCode) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the screen without asking for a result, so the caller is not told about the outcome.
     */
    public static void intentRefund(Context context, String price, String id, int type) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Clears the choice flag on every reason before setting it on the picked one, so at most one
     * reason is marked. For a reason with applyRequired 1 the description label becomes "退款描述"
     * with a red star (span 4–5); any other value restores the plain label.
     */
    @Override
    public void onReturnClick(int position) {
        this.position = position;
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setChoice(false);
        }
        mList.get(position).setChoice(true);
        mTvReasonsForSelection.setText(mList.get(position).getName());
        mTvReasonsForSelection.setTextColor(getResources().getColor(R.color.home_text));
        if (mList.get(position).getApplyRequired() == 1) {
            SpannableStringBuilder refundDescribe = new SpannableStringBuilder("退款描述*");
            ForegroundColorSpan titleColor = new ForegroundColorSpan(getResources().getColor(R.color.home_text));
            ForegroundColorSpan star = new ForegroundColorSpan(getResources().getColor(R.color.red_fc576b));

            refundDescribe.setSpan(titleColor, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            refundDescribe.setSpan(star, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvDescribe.setText(refundDescribe);
        } else {
            mTvDescribe.setText("退款描述");
        }
    }


    // Limits the description to 200 characters and warns once the limit is reached
    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(200) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The expression gives the length the text keeps once the replaced range is removed.
            // With 200 characters and nothing selected it is 200, so the toast fires and the
            // parent filter drops the input. Replacing a 5-character selection gives 195, so no
            // toast is shown.
            if (dest.length() - (dend - dstart) >= 200) {
                ToastUtil.showLongToast("最长输入200字符");
            }
            // The inherited LengthFilter does the actual truncation to 200.
            return super.filter(source, start, end, dest, dstart, dend);
        }
    };


    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length out of the cap, for example "37/200"; the filter runs
            // first, so the count never exceeds 200.
            mTvCount.setText(s.length() + "/200");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void showVIew(String str) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().dispose(this);
    }
}
