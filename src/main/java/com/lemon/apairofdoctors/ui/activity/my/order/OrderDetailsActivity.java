/*
 * Shows one consultation order, either to the paying user or to the doctor, and sends the three
 * bottom buttons and a few header views on to follow-up screens. initData reads the order id and
 * an optional role from the intent, shows the loading state and asks the presenter for details.
 * onDetailsSuccess stores the response in data and calls initFill. initFill settles the role,
 * fills the header, patient, price and order sections, and labels the buttons from the order state
 * (kept in start) and the refund state. onClick hands button taps to again, bluecontinue and
 * evaluate, which branch on the same userType, start and refund state, so a label and its action
 * must be changed together. Results from the refund (12001), evaluation (12003) and description
 * (12004) screens, a sticky PLACE_ORDERS event and the retry button all lead back to a reload or a
 * re-render.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.OrderDetailsAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.RxBus;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.home.DescribeActivity;
import com.lemon.apairofdoctors.ui.activity.home.PaymentActivity;
import com.lemon.apairofdoctors.ui.presenter.my.order.OrderDetailsPresenter;
import com.lemon.apairofdoctors.ui.view.my.order.OrderDetailsView;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.EvaluationVO;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;
import com.lemon.apairofdoctors.vo.ReasonsForRefundVO;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own MVP view, so presenter callbacks (details, evaluation, cancel) land here, and as
 * the click listener of the photo grid adapter; the presenter field it calls comes from
 * BaseMvpActivity and is built by createPresenter.
 */
public class OrderDetailsActivity extends BaseMvpActivity<OrderDetailsView, OrderDetailsPresenter> implements
        OrderDetailsView, OnItemClickListener {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_head_portrait)
    TextView mTvHeadPortrait;
    @BindView(R.id.iv_badge)
    ImageView mIvBadge;
    @BindView(R.id.tv_occupation)
    TextView mTvOccupation;
    @BindView(R.id.tv_doctor_age)
    TextView mTvDoctorAge;
    @BindView(R.id.tv_work_address)
    TextView mTvWorkAddress;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    /**
     * Shows the consultation kind, set from consultType in both role branches of initFill.
     */
    @BindView(R.id.tv_type)
    BaseTv mTvType;
    /**
     * Receives the order state label chosen in the state switch of initFill.
     */
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    /**
     * In the user view this section is unselected with 12 dp top and 10 dp side and bottom
     * padding; in the doctor view it is selected with 10 dp side padding and no vertical padding.
     */
    @BindView(R.id.cl_patient_information)
    ConstraintLayout mClPatientInformation;
    @BindView(R.id.view_dividing_line2)
    View mViewDividingLine2;
    @BindView(R.id.tv_patient)
    TextView mTvPatient;
    @BindView(R.id.tv_illness)
    TextView mTvIllness;
    @BindView(R.id.tv_material_science)
    TextView mTvMaterialScience;
    /**
     * Grid of patient photos taken from the comma-separated photo field; each fill replaces its
     * contents through mList.
     */
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.tv_opinion)
    TextView mTvOpinion;
    @BindView(R.id.cl_consultation_information)
    ConstraintLayout mClConsultationInformation;
    @BindView(R.id.tv_payment_method)
    TextView mTvPaymentMethod;
    @BindView(R.id.tv_payment)
    TextView mTvPayment;
    /**
     * Shows the paid or payable amount to the user and the income to the doctor; in the doctor
     * view it also works as the expand/collapse toggle of the price breakdown, with its selected
     * state meaning expanded.
     */
    @BindView(R.id.tv_payment_actual)
    TextView mTvPaymentActual;
    /**
     * Commission row; it is shown and hidden together with the other three breakdown rows when
     * mTvPaymentActual is tapped.
     */
    @BindView(R.id.cl_take_a_percentage)
    ConstraintLayout mClTakeAPercentage;
    @BindView(R.id.tv_take_a_percentage_num)
    TextView mTvTakeAPercentageNum;
    @BindView(R.id.tv_take_a_percentage)
    TextView mTvTakeAPercentage;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_place_an_order)
    TextView mTvPlaceAnOrder;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.cl_order_information)
    ConstraintLayout mClOrderInformation;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    /**
     * Bottom button bar. initFill makes it visible before the state switch on every fill, so a
     * re-render restores it after a state that hid it.
     */
    @BindView(R.id.cl_bottom)
    ConstraintLayout mClBottom;
    /**
     * Middle action button; its label depends on role and state, and its tap goes to evaluate().
     */
    @BindView(R.id.tv_evaluate)
    TextView mTvEvaluate;
    /**
     * Left action button; its tap goes to again(), which only acts in the user view.
     */
    @BindView(R.id.tv_again)
    TextView mTvAgain;
    /**
     * Main action button; its tap goes to bluecontinue().
     */
    @BindView(R.id.tv_continue)
    TextView mTvContinue;
    /**
     * Included breakdown row with tv_name and tv_num children, filled through setContent in the
     * doctor view.
     */
    @BindView(R.id.layout_discount)
    View mLayoutDiscount;
    @BindView(R.id.layout_original_price)
    View mLayoutOrginalPrice;
    @BindView(R.id.civ_head_portrait)
    CircleImageView mCivHeadPortrait;
    @BindView(R.id.tv_pay_original_price)
    TextView mTvPayOriginalPrice;
    @BindView(R.id.tv_pay_discount)
    TextView mTvPayDiscount;
    /**
     * Switches between loading, empty, failed and loaded states; its retry callback is wired in
     * initView.
     */
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.layout_service_charge)
    View mLayoutServiceCharge;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    /**
     * Tapping shows the platform commission rate as a toast.
     */
    @BindView(R.id.iv_tpis)
    ImageView mIvTpis;
    /**
     * Last order details received; null until the first successful response. The click handlers
     * and onActivityResult read it without a null check, so they rely on a fill having happened.
     */
    private OrderDetailsVO data = null;
    /**
     * Copy of the order state from the last fill; again, bluecontinue, evaluate and
     * FvaluaationSuccess branch on it. It stays at its old value when the response carries no
     * state.
     */
    private int start = 0;
    private int type = 0;
    /**
     * Raw order id from the "orderId" extra; it is parsed into orderIdLong before any request.
     */
    private String id;
    /**
     * 0用户
     * 1医生
     */
    private int userType = 0;
    private int maxLines = 0;
    /**
     * Photo URLs of the current order, shared by the adapter and the full-screen viewer opened
     * from onItemClick.
     */
    private List<String> mList;
    private OrderDetailsAdapter mAdapter;
    /**
     * Signed-in user id from preferences. It is read only when no "userType" extra is given, and
     * initFill compares it with the order's user and doctor ids to choose the role.
     */
    private String userId;
    /**
     * The order id as a Long; requests send String.valueOf of it, so "0042" goes out as "42".
     */
    private Long orderIdLong;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    /**
     * The activity itself serves as the presenter's view.
     */
    @Override
    public OrderDetailsView createView() {
        return this;
    }

    /**
     * A fresh presenter is created for each activity instance.
     */
    @Override
    public OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter();
    }

    /**
     * Reads the launch extras and starts the first details request; the result arrives in
     * onDetailsSuccess or onDetailsError.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("orderId");
        String userTypeExtra = intent.getStringExtra("userType");
        // A non-empty role extra sets the role directly, e.g. "1" gives the doctor view. Without
        // it the role stays 0 and the stored user id is loaded, so initFill can work out the role
        // from the order itself.
        if (userTypeExtra != null && !userTypeExtra.equals("")) {
            userType = Integer.valueOf(userTypeExtra);
        } else {
            userId = SPUtils.getInstance().getUserId();
        }
        // With no id extra, orderIdLong stays null.
        if (id != null) {
            orderIdLong = Long.valueOf(id);
        }
        // The loading state stays until onDetailsSuccess replaces it with content or the empty
        // state, or onDetailsError replaces it with the failed state.
        mLoadLayout.showLoading(null);
        presenter.getOrderDetails(String.valueOf(orderIdLong));
        // initFill writes photos into mList and pushes them to mAdapter, so both must exist before
        // a details response is rendered.
        mList = new ArrayList<>();
        mAdapter = new OrderDetailsAdapter(R.layout.item_order_image_destails, mList);
        mAdapter.setOnItemClickListener(this);
        // Photos are laid out in four vertical columns.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(manager);
        mRecycleview.setAdapter(mAdapter);
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Renders only a 200 response with a non-null body. Any other code, or an empty body, shows
     * the empty state instead of keeping the spinner.
     */
    @Override
    public void onDetailsSuccess(BaseHttpResponse<OrderDetailsVO> baseHttpResponse) {
        if (baseHttpResponse.getResponseCode() == 200) {
            data = baseHttpResponse.getData();
            if (data != null) {
                initFill();
            } else {
                mLoadLayout.showNullData(null);
            }
        } else {
            mLoadLayout.showNullData(null);
        }
    }

    /**
     * Turns data into the screen. It runs after every details response and again after the
     * description screen returns, so it sets visibility and text explicitly instead of relying on
     * the layout defaults. The role branch decides which header and price sections are used; the
     * nested state and refund-state switches decide the button labels that the click handlers must
     * match.
     */
    private void initFill() {
        if (data == null) {
            return;
        }
        mLoadLayout.showLoadSuccess();
        mClBottom.setVisibility(View.VISIBLE);
        // The local id here is the order's user id, not the field holding the order id. Example:
        // signed-in user "7" and order userId "7" give role 0; doctorUserId "7" gives role 1;
        // neither leaves the role unchanged. When userId is null because a role extra was given,
        // both equals calls are false and the extra's role stays.
        String id = data.getUserId();
        if (id.equals(userId)) {
            userType = 0;
        } else {
            String doctorUserId = data.getDoctorUserId();
            if (doctorUserId.equals(userId)) {
                userType = 1;
            }
        }
        // The receive time label and its value are shown or hidden together; finishedTime below
        // follows the same rule.
        if (!TextUtils.isEmpty(data.getReceiveTime())) {
            mTvStartTime.setText(data.getReceiveTime());
            mTvStartTime.setVisibility(View.VISIBLE);
            mTvStart.setVisibility(View.VISIBLE);
        } else {
            mTvStartTime.setVisibility(View.GONE);
            mTvStart.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.finishedTime)) {
            mTvEndTime.setText(data.finishedTime);
            mTvEndTime.setVisibility(View.VISIBLE);
            mTvEnd.setVisibility(View.VISIBLE);
        } else {
            mTvEndTime.setVisibility(View.GONE);
            mTvEnd.setVisibility(View.GONE);
        }
        // Role 0 is the user view and role 1 the doctor view; role 2 and other values render
        // nothing past the time rows.
        switch (userType) {
            // User view: the header describes the doctor, the price line shows the original price
            // and discount, and payment method rows are visible unless the state hides them.
            case 0:
                mTvPaymentMethod.setVisibility(View.VISIBLE);
                mTvPayment.setVisibility(View.VISIBLE);
                mTvHeadPortrait.setVisibility(View.VISIBLE);
                mTvOccupation.setVisibility(View.VISIBLE);
                mTvWorkAddress.setVisibility(View.VISIBLE);
                mTvDoctorAge.setVisibility(View.VISIBLE);
                mTvUserName.setVisibility(View.GONE);
                mIvBadge.setVisibility(View.VISIBLE);
                mTvPayOriginalPrice.setVisibility(View.VISIBLE);
                mTvPayDiscount.setVisibility(View.VISIBLE);
                mClPatientInformation.setSelected(false);
                // Converts 10 dp and 12 dp to pixels for the section padding.
                int padding = DensityUtil.dp2px(10);
                int padding2 = DensityUtil.dp2px(12);
                mClPatientInformation.setPadding(padding, padding2, padding, padding);
                // An order without a doctor user id gets the ic_fast_head image, no badge, the
                // extremely_fast_consulting_service name and the office name as the occupation;
                // otherwise the doctor's badge, photo, name and titles are used.
                if (TextUtils.isEmpty(data.getDoctorUserId())) {
                    ImageUtils.loadCircularImg(this, R.mipmap.ic_fast_head, mCivHeadPortrait);
                    mIvBadge.setVisibility(View.GONE);
                    mTvHeadPortrait.setText(R.string.extremely_fast_consulting_service);
                    mTvOccupation.setText(data.officeName);
                } else {
                    ImageUtils.loadDoctorProfession(mIvBadge, data.professionId);
                    ImageUtils.loadCircularImg(this, data.getDoctorPhoneUrl(), mCivHeadPortrait, 1);
                    if (data.getDoctorName() != null) {
                        mTvHeadPortrait.setText(data.getDoctorName());
                    }
                    // Titles are joined with " | " when both are non-empty, e.g. "A" and "B" give
                    // "A | B". With only one non-empty, that one is shown. With both empty, the
                    // text keeps its previous value.
                    if (data.getDoctorTitle() != null && !data.getDoctorTitle().equals("") && data.getDoctorOfficeTitle() != null && !data.getDoctorOfficeTitle().equals("")) {
                        mTvOccupation.setText(data.getDoctorTitle() + " | " + data.getDoctorOfficeTitle());
                    } else if (data.getDoctorTitle() != null && !data.getDoctorTitle().equals("")) {
                        mTvOccupation.setText(data.getDoctorTitle().toString());
                    } else if (data.getDoctorOfficeTitle() != null && !data.getDoctorOfficeTitle().equals("")) {
                        mTvOccupation.setText(data.getDoctorOfficeTitle().toString());
                    }
                }
                // A null or 0 consultType shows the image-text label and 1 the video label; any
                // other value leaves the label unchanged.
                if (data.consultType == null || data.consultType == 0) {
                    mTvType.setText(R.string.order_image_text_consult);
                } else if (data.consultType == 1) {
                    mTvType.setText(R.string.order_video_consult);
                }
                // An empty or "0" work age is blanked. Otherwise, e.g. "5" with a hospital name,
                // the doctor_work_age text is formatted with 5 and " | " is appended so it reads
                // on into mTvWorkAddress.
                if (TextUtils.isEmpty(data.doctorWorkAge) || data.doctorWorkAge.equals("0")) {
                    mTvDoctorAge.setText("");
                } else {
                    mTvDoctorAge.setText(String.format(getString(R.string.doctor_work_age), data.doctorWorkAge) + (TextUtils.isEmpty(data.getDoctorHospitalName()) ? "" : " | "));
                }
                if (data.getDoctorHospitalName() != null) {
                    mTvWorkAddress.setText(data.getDoctorHospitalName().toString());
                } else {
                    mTvWorkAddress.setText("");
                }
                // A null or "0" disease info id shows the fixed unknown-sex-and-age text.
                // Otherwise sex 1 or 2 with an age uses the man or woman information format with
                // that age; sex alone uses the plain man or woman text; age alone uses
                // patient_age; neither falls back to the unknown text. A sex value other than 1 or
                // 2 leaves the line unchanged.
                if (data.getDiseaseInfoId() == null || data.getDiseaseInfoId().equals("0")) {
                    String string = getString(R.string.patient);
                    mTvPatient.setText(String.format(string, "性别未知，年龄未知"));
                } else {
                    if (data.getSex() == null || data.getAge() == null) {
                        if (data.getSex() != null) {
                            if (data.getSex() == 1) {
                                mTvPatient.setText(getString(R.string.patient_man));
                            } else if (data.getSex() == 2) {
                                mTvPatient.setText(getString(R.string.patient_woman));
                            }
                        } else if (data.getAge() != null) {
                            mTvPatient.setText(String.format(getString(R.string.patient_age), String.valueOf(data.getAge())));
                        } else {
                            String string = getString(R.string.patient);
                            mTvPatient.setText(String.format(string, "性别未知，年龄未知"));
                        }
                    } else {
                        if (data.getSex() == 1) {
                            mTvPatient.setText(String.format(getString(R.string.patient_man_information), String.valueOf(data.getAge())));
                        } else if (data.getSex() == 2) {
                            mTvPatient.setText(String.format(getString(R.string.patient_woman_information), String.valueOf(data.getAge())));
                        }
                    }
                }


                // Empty or null content shows the not_yet placeholder inside the Illness_content
                // format; real content is set as a spannable buffer.
                if (data.getContent() == null || data.getContent().equals("")) {
                    mTvIllness.setText(String.format(getString(R.string.Illness_content), getString(R.string.not_yet)));
                } else {
                    mTvIllness.setText(String.format(getString(R.string.Illness_content), data.getContent()), TextView.BufferType.SPANNABLE);
                }

                WindowUtils.getWindowWidth(this);
                DensityUtil.dp2px(110);
                // The photo field is split on commas, e.g. "a.jpg,b.jpg" gives two grid items. The
                // list is cleared first so a re-render does not duplicate photos.
                if (data.getPhoto() != null && !data.getPhoto().equals("")) {
                    mList.clear();
                    String[] split = data.getPhoto().split(",");
                    // Java's split drops trailing empty strings, so a field such as "," yields an
                    // empty array and takes the no-photo branch.
                    if (split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            String s = split[i];
                            mList.add(s);
                        }
                        mAdapter.setNewInstance(mList);
                        mRecycleview.setVisibility(View.VISIBLE);
                    } else {
                        mRecycleview.setVisibility(View.GONE);
                        mTvMaterialScience.setText(String.format(getString(R.string.material_science_1), getString(R.string.not_yet)));
                    }
                } else {
                    mRecycleview.setVisibility(View.GONE);
                    mTvMaterialScience.setText(String.format(getString(R.string.material_science_1), getString(R.string.not_yet)));
                }
                // Consult intentions are joined after the fixed prefix with commas and no trailing
                // comma, e.g. ["A","B"] gives the prefix followed by "A,B".
                if (data.getDiseaseConsult() == null || data.getDiseaseConsult().size() == 0) {
                    mTvOpinion.setText(String.format(getString(R.string.opinion), getString(R.string.not_yet)));
                } else {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("意向：");
                    for (int i = 0; i < data.getDiseaseConsult().size(); i++) {
                        if (i < data.getDiseaseConsult().size() - 1) {
                            buffer.append(data.getDiseaseConsult().get(i) + ",");
                        } else {
                            buffer.append(data.getDiseaseConsult().get(i));
                        }
                    }
                    mTvOpinion.setText(buffer.toString());
                }
                // The original price line is only written when a price is present; the discount
                // text below is shown beside it.
                if (data.getConsultationPrice() != null) {
                    mTvPayOriginalPrice.setText(String.format(getString(R.string.original_price_list), data.getConsultationPrice()));
                }
                // A null, empty or "0.00" discount is blanked. Any other value, e.g. "5.00", is
                // formatted with the discount string and prefixed with a comma so it reads as a
                // continuation of the price line.
                if (data.getDiscountMoney() == null || data.getDiscountMoney().equals("") || data.getDiscountMoney().equals("0.00")) {
                    mTvPayDiscount.setText("");
                } else {
                    mTvPayDiscount.setText("," + String.format(getString(R.string.discount), data.getDiscountMoney()));
                }

                // The user view never shows the expand/collapse arrow on the amount line.
                mTvPaymentActual.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                // Pay type 0 shows balance, 1 WeChat, 2 the zfb_pay string; other values leave the
                // text unchanged.
                if (data.getPayType() != null) {
                    switch (data.getPayType()) {
                        case 0:
                            mTvPayment.setText(getString(R.string.balance_payment));
                            break;
                        case 1:
                            mTvPayment.setText(getString(R.string.Wechat_payment));
                            break;
                        case 2:
                            mTvPayment.setText(R.string.zfb_pay);
                            break;
                        default:
                            break;
                    }
                }
                if (data.getOrderNo() != null) {
                    mTvNumber.setText(data.getOrderNo());
                }
                if (data.getOrderTime() != null) {
                    mTvTime.setText(data.getOrderTime());
                }
                // An empty pay time hides both its label and its value.
                if (data.getPayTime() == null || data.getPayTime().equals("")) {
                    mTvPay.setVisibility(View.GONE);
                    mTvPayTime.setVisibility(View.GONE);
                } else {
                    mTvPayTime.setText(data.getPayTime());
                }
                // The state is stored in start before the labels are chosen, so the click handlers
                // later branch on the same value the labels were built from.
                if (data.getState() != null) {
                    start = data.getState();
                    switch (data.getState()) {
                        // Unpaid: the middle button becomes cancel order (evaluate() sends the
                        // cancel) and the main button pay now (bluecontinue() opens payment).
                        // Payment method rows are hidden and the amount uses the cope_with format.
                        case 0:
                            mTvState.setText(getString(R.string.to_be_paid));
                            mTvEvaluate.setText(getString(R.string.cancellation_of_order));
                            mTvContinue.setText(getString(R.string.payment_pay_immediately));
                            mTvAgain.setVisibility(View.GONE);
                            mTvEvaluate.setVisibility(View.VISIBLE);
                            mTvContinue.setVisibility(View.VISIBLE);
                            mTvPaymentMethod.setVisibility(View.GONE);
                            mTvPayment.setVisibility(View.GONE);
                            if (data.getPaidMoney() != null) {
                                mTvPaymentActual.setText(String.format(getString(R.string.cope_with), data.getPaidMoney()));
                            }
                            break;
                        // Waiting for consultation. Refund state 0 offers a refund on the left
                        // button; 1 shows refund_successful; 2 shows audit_rejection; any other
                        // value shows refund_in_progress.
                        case 1:
                            mTvState.setText(getString(R.string.waiting_for_consulting_service));
                            //已支付
                            if (data.getPaidMoney() != null) {
                                mTvPaymentActual.setText(String.format(getString(R.string.paid_in), data.getPaidMoney()));
                            }
                            if (data.getRefundState() == 0) {
                                // A disease info id of "0" means no description has been given, so
                                // the main button asks for one and the middle button continues the
                                // consultation, but only when a doctor is assigned. With a
                                // description, the main button continues the consultation if a
                                // doctor is assigned and the middle button is hidden.
                                if (data.getDiseaseInfoId().equals("0")) {
                                    if (TextUtils.isEmpty(data.getDoctorUserId())) {
                                        mTvEvaluate.setVisibility(View.GONE);
                                    } else {
                                        mTvEvaluate.setVisibility(View.VISIBLE);
                                    }
                                    mTvAgain.setText(getString(R.string.refund));
                                    mTvEvaluate.setText(getString(R.string.continue_to_consult));
                                    mTvContinue.setText(getString(R.string.fill_in_the_disease_description));
                                    mTvAgain.setVisibility(View.VISIBLE);
                                    mTvContinue.setVisibility(View.VISIBLE);
                                } else {
                                    if (TextUtils.isEmpty(data.getDoctorUserId())) {
                                        mTvContinue.setVisibility(View.GONE);
                                    } else {
                                        mTvContinue.setVisibility(View.VISIBLE);
                                    }
                                    mTvAgain.setText(getString(R.string.refund));
                                    mTvContinue.setText(getString(R.string.continue_to_consult));
                                    mTvAgain.setVisibility(View.VISIBLE);
                                    mTvEvaluate.setVisibility(View.GONE);
                                }
                            } else if (data.getRefundState() == 1) {
                                mTvAgain.setVisibility(View.GONE);
                                mTvEvaluate.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.VISIBLE);
                                mTvContinue.setText(R.string.refund_successful);
                            } else if (data.getRefundState() == 2) {
                                // After a rejected refund the left button shows audit_rejection,
                                // and the main and middle buttons follow the same description and
                                // doctor rules as refund state 0.
                                mTvAgain.setVisibility(View.VISIBLE);
                                mTvAgain.setText(R.string.audit_rejection);
                                if (data.getDiseaseInfoId().equals("0")) {
                                    if (TextUtils.isEmpty(data.getDoctorUserId())) {
                                        mTvEvaluate.setVisibility(View.GONE);
                                    } else {
                                        mTvEvaluate.setVisibility(View.VISIBLE);
                                    }
                                    mTvEvaluate.setText(getString(R.string.continue_to_consult));
                                    mTvContinue.setText(getString(R.string.fill_in_the_disease_description));
                                    mTvContinue.setVisibility(View.VISIBLE);
                                } else {
                                    if (TextUtils.isEmpty(data.getDoctorUserId())) {
                                        mTvContinue.setVisibility(View.GONE);
                                    } else {
                                        mTvContinue.setVisibility(View.VISIBLE);
                                    }
                                    mTvContinue.setText(getString(R.string.continue_to_consult));
                                    mTvEvaluate.setVisibility(View.GONE);
                                }
                            } else {
                                mTvAgain.setVisibility(View.GONE);
                                mTvEvaluate.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.VISIBLE);
                                mTvContinue.setText(R.string.refund_in_progress);
                            }
                            break;
                        // In consultation. Refund state 0 shows only continue consult; 2 adds the
                        // audit_rejection label on the left; other nonzero values besides 1 show
                        // refund_in_progress.
                        case 2:
                            mTvState.setText(getString(R.string.consulting_service));
                            if (data.getPaidMoney() != null) {
                                mTvPaymentActual.setText(String.format(getString(R.string.paid_in), data.getPaidMoney()));
                            }
                            if (data.getRefundState() == 0) {
                                mTvEvaluate.setText(getString(R.string.evaluate));
                                mTvContinue.setText(getString(R.string.continue_to_consult));
                                mTvAgain.setVisibility(View.GONE);
                                mTvEvaluate.setVisibility(View.GONE);

                                mTvContinue.setVisibility(View.VISIBLE);
                            } else if (data.getRefundState() == 1) {
                                // refund succeeded: buttons stay as they are
                            } else if (data.getRefundState() == 2) {
                                mTvAgain.setVisibility(View.VISIBLE);
                                mTvEvaluate.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.VISIBLE);
                                if (data.getDiseaseInfoId().equals("0")) {
                                    mTvAgain.setText(getString(R.string.audit_rejection));
                                    mTvEvaluate.setText(getString(R.string.evaluate));
                                    mTvContinue.setText(getString(R.string.continue_to_consult));
                                } else {
                                    mTvAgain.setText(getString(R.string.audit_rejection));
                                    mTvEvaluate.setText(getString(R.string.evaluate));
                                    mTvContinue.setText(getString(R.string.continue_to_consult));
                                }

                            } else {
                                mTvAgain.setVisibility(View.GONE);
                                mTvEvaluate.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.VISIBLE);
                                mTvContinue.setText(getString(R.string.refund_in_progress));
                            }
                            // For this state the evaluation is fetched whatever the refund state
                            // is, and FvaluaationSuccess relabels the middle button from the
                            // reply.
                            presenter.getFvaluaationOrderid(Long.valueOf(data.getId()));
                            break;
                        // Completed. With no refund the middle button offers an evaluation and the
                        // main button ask again; the evaluation lookup that follows lets
                        // FvaluaationSuccess hide the middle button when the response code is 200.
                        case 3:
                            mTvState.setText(getString(R.string.order_completed));
                            if (data.getPaidMoney() != null) {
                                mTvPaymentActual.setText(String.format(getString(R.string.paid_in), data.getPaidMoney()));
                            }
                            if (data.getRefundState() == 0) {
                                mTvAgain.setVisibility(View.GONE);
                                mTvEvaluate.setVisibility(View.VISIBLE);
                                mTvContinue.setVisibility(View.VISIBLE);
                                mTvAgain.setText(getString(R.string.consultation_record));
                                mTvEvaluate.setText(getString(R.string.evaluate));
                                mTvContinue.setText(getString(R.string.ask_again));
                                presenter.getFvaluaationOrderid(Long.valueOf(data.getId()));
                            } else if (data.getRefundState() == 1) {
                                // A successful refund only relabels the main button as refund
                                // details; visibility stays as it was.
                                mTvContinue.setText(R.string.refund_details);
                            } else if (data.getRefundState() == 2) {
                                mTvAgain.setVisibility(View.VISIBLE);
                                mTvEvaluate.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.VISIBLE);
                                mTvAgain.setText(getString(R.string.audit_rejection));
                                mTvEvaluate.setText(getString(R.string.consultation_record));
                                mTvContinue.setText(getString(R.string.ask_again));
                            } else {
                                mTvAgain.setVisibility(View.GONE);
                                mTvEvaluate.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.VISIBLE);
                                mTvContinue.setText(R.string.refund_in_progress);
                            }

                            break;
                        // Cancelled: the button bar and payment method rows are hidden, and the
                        // amount is shown as payable rather than paid.
                        case 4:
                            mTvState.setText(getString(R.string.cancelled));
                            mTvAgain.setVisibility(View.GONE);
                            mTvEvaluate.setVisibility(View.GONE);
                            mTvContinue.setVisibility(View.GONE);
                            mClBottom.setVisibility(View.GONE);
                            mTvPaymentMethod.setVisibility(View.GONE);
                            mTvPayment.setVisibility(View.GONE);

                            if (data.getPaidMoney() != null) {
                                mTvPaymentActual.setText(String.format(getString(R.string.cope_with), data.getPaidMoney()));
                            }
                            break;
                        // Closed: the left button carries the refund_successful label and opens
                        // refund details in again(). The main button offers ask again only when a
                        // doctor is assigned.
                        case 5:
                            mTvState.setText(getString(R.string.order_closed));
                            //已关闭
                            mTvAgain.setText(getString(R.string.refund_successful));
                            mTvEvaluate.setText(getString(R.string.consultation_record));
                            mTvContinue.setText(getString(R.string.ask_again));
                            if (TextUtils.isEmpty(data.getDoctorUserId())) {
                                mTvContinue.setVisibility(View.GONE);
                            } else {
                                mTvContinue.setVisibility(View.VISIBLE);
                            }
                            mTvAgain.setVisibility(View.VISIBLE);
                            mTvEvaluate.setVisibility(View.GONE);
                            if (data.getPaidMoney() != null) {
                                mTvPaymentActual.setText(String.format(getString(R.string.paid_in), data.getPaidMoney()));
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            // Doctor view: the header shows the patient's name and photo, the price line becomes
            // an income figure that can be expanded into a breakdown, and payment method rows stay
            // hidden.
            case 1:
                mTvPaymentMethod.setVisibility(View.GONE);
                mTvPayment.setVisibility(View.GONE);
                mTvHeadPortrait.setVisibility(View.INVISIBLE);
                mTvOccupation.setVisibility(View.INVISIBLE);
                mTvWorkAddress.setVisibility(View.GONE);
                mTvDoctorAge.setVisibility(View.GONE);
                mTvUserName.setVisibility(View.VISIBLE);
                mTvPayOriginalPrice.setVisibility(View.GONE);
                mTvPayDiscount.setVisibility(View.GONE);
                mClBottom.setVisibility(View.VISIBLE);
                mClPatientInformation.setSelected(true);
                int padd = DensityUtil.dp2px(10);
                mClPatientInformation.setPadding(padd, 0, padd, 0);
                // The badge image comes from the receiving user's profession id and is only
                // visible when the order type is 2.
                ImageUtils.loadDoctorProfession(mIvBadge, data.receiveUserProfessionId);
                if (data.getType() == 2) {
                    mIvBadge.setVisibility(View.VISIBLE);
                } else {
                    mIvBadge.setVisibility(View.GONE);
                }
                ImageUtils.loadCircularImg(this, data.getUserPhoneUrl(), mCivHeadPortrait, data.getType() == 1 ? 0 : 1);
                if (data.getUserName() != null) {
                    mTvUserName.setText(data.getUserName());
                }

                // Patient line, illness text, consultation kind, photos and intentions use the
                // same rules as the user branch; the two copies must be kept in step.
                if (data.getDiseaseInfoId() == null || data.getDiseaseInfoId().equals("0")) {
                    String string = getString(R.string.patient);
                    mTvPatient.setText(String.format(string, "性别未知，年龄未知"));
                } else {
                    if (data.getSex() == null || data.getAge() == null) {
                        if (data.getSex() != null) {
                            if (data.getSex() == 1) {
                                mTvPatient.setText(getString(R.string.patient_man));
                            } else if (data.getSex() == 2) {
                                mTvPatient.setText(getString(R.string.patient_woman));
                            }
                        } else if (data.getAge() != null) {
                            mTvPatient.setText(String.format(getString(R.string.patient_age), String.valueOf(data.getAge())));
                        } else {
                            String string = getString(R.string.patient);
                            mTvPatient.setText(String.format(string, "性别未知，年龄未知"));
                        }
                    } else {
                        if (data.getSex() == 1) {
                            mTvPatient.setText(String.format(getString(R.string.patient_man_information), String.valueOf(data.getAge())));
                        } else if (data.getSex() == 2) {
                            mTvPatient.setText(String.format(getString(R.string.patient_woman_information), String.valueOf(data.getAge())));
                        }
                    }
                }

                if (data.getContent() == null || data.getContent().equals("")) {
                    mTvIllness.setText(String.format(getString(R.string.Illness_content), getString(R.string.not_yet)));
                } else {
                    mTvIllness.setText(String.format(getString(R.string.Illness_content), data.getContent()), TextView.BufferType.SPANNABLE);
                }
                if (data.consultType == null || data.consultType == 0) {
                    mTvType.setText(R.string.order_image_text_consult);
                } else if (data.consultType == 1) {
                    mTvType.setText(R.string.order_video_consult);
                }
                WindowUtils.getWindowWidth(this);
                DensityUtil.dp2px(110);
                if (data.getPhoto() != null && !data.getPhoto().equals("")) {
                    mList.clear();
                    String[] split = data.getPhoto().split(",");
                    if (split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            String s = split[i];
                            mList.add(s);
                        }
                        mAdapter.setNewInstance(mList);
                        mRecycleview.setVisibility(View.VISIBLE);
                    } else {
                        mRecycleview.setVisibility(View.GONE);
                        mTvMaterialScience.setText(String.format(getString(R.string.material_science_1), getString(R.string.not_yet)));
                    }
                } else {
                    mRecycleview.setVisibility(View.GONE);
                    mTvMaterialScience.setText(String.format(getString(R.string.material_science_1), getString(R.string.not_yet)));
                }
                if (data.getDiseaseConsult() == null || data.getDiseaseConsult().size() == 0) {
                    mTvOpinion.setText(String.format(getString(R.string.opinion), getString(R.string.not_yet)));
                } else {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("意向：");
                    for (int i = 0; i < data.getDiseaseConsult().size(); i++) {
                        if (i < data.getDiseaseConsult().size() - 1) {
                            buffer.append(data.getDiseaseConsult().get(i) + ",");
                        } else {
                            buffer.append(data.getDiseaseConsult().get(i));
                        }
                    }
                    mTvOpinion.setText(buffer.toString());
                }
                // Breakdown rows default missing values to "0.00". Discount, service fee and
                // commission carry a leading minus, e.g. discount "5.00" becomes "-" followed by
                // coin_symbol formatted with "5.00".
                if (data.getConsultationPrice() != null) {
                    setContent(mLayoutOrginalPrice, "原价", String.format(getString(R.string.coin_symbol), data.getConsultationPrice()));
                } else {
                    setContent(mLayoutOrginalPrice, "原价", String.format(getString(R.string.coin_symbol), "0.00"));
                }
                if (data.getDiscountMoney() == null) {
                    setContent(mLayoutDiscount, "优惠", "-" + String.format(getString(R.string.coin_symbol), "0.00"));
                } else {
                    setContent(mLayoutDiscount, "优惠", "-" + String.format(getString(R.string.coin_symbol), data.getDiscountMoney()));
                }
                if (data.servicePrice != null) {
                    setContent(mLayoutServiceCharge, "订单服务费", "-" + String.format(getString(R.string.coin_symbol), data.servicePrice));
                } else {
                    setContent(mLayoutServiceCharge, "订单服务费", "-" + String.format(getString(R.string.coin_symbol), "0.00"));
                }
                if (data.commission != null) {
                    // The commission goes through DecimalFormatUtils.getTwoDecimal before it is
                    // put into the coin format.
                    mTvTakeAPercentageNum.setText("-" + String.format(getString(R.string.coin_symbol), DecimalFormatUtils.getTwoDecimal(data.commission)));
                } else {
                    mTvTakeAPercentageNum.setText("-" + String.format(getString(R.string.coin_symbol), "0.00"));
                }
                // The income text is coloured red from index 3 to its end, so its first three
                // characters keep the default colour. A missing income is shown as "0.00" with the
                // same span.
                if (data.doctorIncomePrice != null) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getString(R.string.income_in), data.doctorIncomePrice));
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_fc576b)), 3, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvPaymentActual.setText(builder);
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getString(R.string.income_in), "0.00"));
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_fc576b)), 3, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvPaymentActual.setText(builder);
                }

                // When speed is 1 there is no arrow and the tap handler ignores the amount line.
                // Otherwise the selector arrow is attached in its unselected, collapsed state.
                if (data.speed == 1) {
                    mTvPaymentActual.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    Drawable drawable = getDrawable(R.drawable.selector_expand_collapse);
                    mTvPaymentActual.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    mTvPaymentActual.setSelected(false);
                }

                if (data.getOrderNo() != null) {
                    mTvNumber.setText(data.getOrderNo());
                }
                if (data.getOrderTime() != null) {
                    mTvTime.setText(data.getOrderTime());
                }
                if (data.getPayTime() == null || data.getPayTime().equals("")) {
                    mTvPay.setVisibility(View.GONE);
                    mTvPayTime.setVisibility(View.GONE);
                } else {
                    mTvPayTime.setText(data.getPayTime());
                }
                if (data.getState() != null) {
                    start = data.getState();
                    switch (data.getState()) {
                        // Unpaid orders give the doctor nothing to act on, so the bar and payment
                        // rows are hidden.
                        case 0:
                            mTvState.setText(getString(R.string.to_be_paid));
                            mTvAgain.setVisibility(View.GONE);
                            mTvEvaluate.setVisibility(View.GONE);
                            mTvContinue.setVisibility(View.GONE);
                            mClBottom.setVisibility(View.GONE);
                            mTvPaymentMethod.setVisibility(View.GONE);
                            mTvPayment.setVisibility(View.GONE);
                            break;
                        // Waiting for consultation: the main button alone shows refund when no
                        // refund exists, otherwise the refund status; bluecontinue() opens the
                        // refund form or refund details.
                        case 1:
                            mTvState.setText(getString(R.string.waiting_for_consulting_service));
                            if (data.getRefundState() == 0) {
                                mTvContinue.setText(getString(R.string.refund));
                            } else if (data.getRefundState() == 1) {
                                mTvContinue.setText(getString(R.string.refund_successful));
                            } else if (data.getRefundState() == 2) {
                                mTvContinue.setText(getString(R.string.audit_rejection));
                            } else {
                                mTvContinue.setText(getString(R.string.refund_in_progress));
                            }
                            mTvAgain.setVisibility(View.GONE);
                            mTvEvaluate.setVisibility(View.GONE);
                            mTvContinue.setVisibility(View.VISIBLE);
                            break;
                        // In consultation: with no refund, the middle button offers a refund
                        // (handled by evaluate()) and the main button opens the chat with the
                        // patient.
                        case 2:
                            mTvState.setText(getString(R.string.consulting_service));
                            if (data.getRefundState() == 0) {
                                mTvAgain.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.VISIBLE);
                                mTvEvaluate.setVisibility(View.VISIBLE);
                                mTvEvaluate.setText(getString(R.string.refund));
                                mTvContinue.setText(getString(R.string.continue_to_consult));
                            } else if (data.getRefundState() == 1) {
                                mTvContinue.setText(getString(R.string.refund_successful));
                            } else if (data.getRefundState() == 2) {
                                mTvAgain.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.VISIBLE);
                                mTvEvaluate.setVisibility(View.VISIBLE);
                                mTvEvaluate.setText(R.string.audit_rejection);
                                mTvContinue.setText(getString(R.string.continue_to_consult));
                            } else {
                                mTvAgain.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.VISIBLE);
                                mTvEvaluate.setVisibility(View.GONE);
                                mTvContinue.setText(getString(R.string.refund_in_progress));
                            }
                            break;
                        // Completed with no refund hides the whole bar; other refund states show
                        // their status on the main button, which opens refund details.
                        case 3:
                            mTvState.setText(getString(R.string.order_completed));
                            if (data.getRefundState() == 0) {
                                mTvAgain.setVisibility(View.GONE);
                                mTvEvaluate.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.GONE);
                                mClBottom.setVisibility(View.GONE);
                                mTvContinue.setText(getString(R.string.consultation_record));
                            } else if (data.getRefundState() == 1) {
                                // refund succeeded: buttons stay as they are
                            } else if (data.getRefundState() == 2) {
                                mTvAgain.setVisibility(View.GONE);
                                mTvEvaluate.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.VISIBLE);
                                mTvContinue.setText(getString(R.string.audit_rejection));
                            } else {
                                mTvAgain.setVisibility(View.GONE);
                                mTvEvaluate.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.VISIBLE);
                                mTvContinue.setText(getString(R.string.refund_in_progress));
                            }
                            break;
                        case 4:
                            mTvState.setText(getString(R.string.cancelled));
                            mTvAgain.setVisibility(View.GONE);
                            mTvEvaluate.setVisibility(View.GONE);
                            mTvContinue.setVisibility(View.GONE);
                            mClBottom.setVisibility(View.GONE);
                            mTvPaymentMethod.setVisibility(View.GONE);
                            mTvPayment.setVisibility(View.GONE);
                            break;
                        case 5:
                            //问诊关闭
                            mTvState.setText(getString(R.string.order_closed));
                            // Closed: with no refund no button is shown; otherwise the refund
                            // status is on the main button, which opens refund details.
                            if (data.getRefundState() == 0) {
                                mTvAgain.setVisibility(View.GONE);
                                mTvEvaluate.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.GONE);
                                mTvContinue.setText(getString(R.string.consultation_record));
                            } else if (data.getRefundState() == 1) {
                                mTvAgain.setVisibility(View.GONE);
                                mTvEvaluate.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.VISIBLE);
                                mTvContinue.setText(R.string.refund_successful);
                            } else if (data.getRefundState() == 2) {
                                mTvAgain.setVisibility(View.GONE);
                                mTvEvaluate.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.VISIBLE);
                                mTvContinue.setText(getString(R.string.audit_rejection));
                            } else {
                                mTvAgain.setVisibility(View.GONE);
                                mTvEvaluate.setVisibility(View.GONE);
                                mTvContinue.setVisibility(View.VISIBLE);
                                mTvContinue.setText(getString(R.string.refund_in_progress));
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    /**
     * Fills one included breakdown row; the row view must contain tv_name and tv_num children.
     */
    private void setContent(View view, String name, String content) {
        TextView mTvName = view.findViewById(R.id.tv_name);
        TextView mTvNum = view.findViewById(R.id.tv_num);
        mTvName.setText(name);
        mTvNum.setText(content);
    }

    /**
     * Shows the failed state, whose retry button reloads through the listener set in initView, and
     * toasts the server message.
     */
    @Override
    public void onDetailsError(int code, String msg) {
        mLoadLayout.showLoadFailed(null);
        ToastUtil.showShortToast(msg);
    }

    /**
     * Handles the evaluation lookup that initFill starts in states 2 and 3, branching on start as
     * stored by that fill. In state 2 a reply with a non-empty evaluation id relabels the middle
     * button as revise_evaluation, and anything else as evaluate. In state 3 a 200 response hides
     * the middle button and any other code shows it.
     */
    @Override
    public void FvaluaationSuccess(BaseHttpResponse<EvaluationVO> baseHttpResponse) {
        switch (start) {
            case 1:
                break;
            case 2:
                if (baseHttpResponse.getResponseCode() == 200) {
                    if (baseHttpResponse.getData().getId() != null && !baseHttpResponse.getData().getId().equals("")) {
                        mTvEvaluate.setText(getString(R.string.revise_evaluation));
                    } else {
                        mTvEvaluate.setText(getString(R.string.evaluate));
                    }
                } else {
                    mTvEvaluate.setText(getString(R.string.evaluate));
                }
                break;
            case 3:
                if (baseHttpResponse.getResponseCode() == 200) {
                    mTvEvaluate.setVisibility(View.GONE);
                } else {
                    mTvEvaluate.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;

        }
    }

    /**
     * A failed lookup leaves the middle button offering a new evaluation.
     */
    @Override
    public void onFvaluaationError(int code, String msg) {
        mTvEvaluate.setText(getString(R.string.evaluate));
    }

    /**
     * Result of the cancel sent by evaluate() for an unpaid order. On 200 it returns RESULT_OK so
     * the caller can refresh, then closes; otherwise the server message is toasted and the screen
     * stays.
     */
    @Override
    public void OrderCancelSucc(BaseHttpListResponse<ReasonsForRefundVO> response) {
        if (response.getResponseCode() == 200) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.showShortToast(response.getResponseMsg());
        }
    }

    /**
     * Opens the screen without a role, so initFill works out the role by comparing the stored user
     * id with the order; the caller receives the result under request code 13001.
     */
    public static void getIntoDetails(FragmentActivity context, String id) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderId", id);
        context.startActivityForResult(intent, 13001);
    }

    /**
     * Passes the role as a string extra and lets the caller choose the request code under which
     * results come back.
     */
    public static void getIntoDetails(Activity context, String id, int type, int requestCode) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("userType", String.valueOf(type));
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Started without a request code, so the RESULT_OK values this screen sets are not delivered
     * to the caller.
     */
    public static void getIntoDetails(FragmentActivity context, String id, int type) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("userType", String.valueOf(type));
        context.startActivity(intent);
    }

    /**
     * Sticky and delivered on the main thread, so a PLACE_ORDERS event posted before this screen
     * registered still arrives right after initData registers. It refetches the details without
     * showing the loading state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            case PLACE_ORDERS:
                presenter.getOrderDetails(String.valueOf(orderIdLong));
                break;
            default:
                break;

        }
    }

    /**
     * Cancel failures only toast; the screen stays in the unpaid state.
     */
    @Override
    public void OrderCancelErr(int code, String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * Unregisters from EventBus and disposes RxBus subscriptions tied to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RxBus.getInstance().dispose(this);
    }

    /**
     * The presenter's generic view callback needs no UI here.
     */
    @Override
    public void showVIew(String string) {

    }

    /**
     * The back arrow finishes without setting a result, so a RESULT_OK set earlier in
     * onActivityResult is still what the caller receives.
     */
    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.order_detail));
        mIvBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry from the failed state shows loading again and repeats the same details request as
        // initData.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                presenter.getOrderDetails(String.valueOf(orderIdLong));
            }
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Dispatches taps on the views listed in the annotation by their id; the button cases hand off
     * to helpers that branch on role and state.
     */
    @OnClick({2131298047, 2131298244, 2131298181, 2131297241, 2131296481, 2131298468, 2131297294})
    public void onClick(View view) {
        switch (view.getId()) {
            // Does nothing when the order has no doctor, in either role. The user opens the
            // doctor's homepage; the doctor opens the patient's homepage, passing the extra
            // trailing 2 only for order type 2.
            case R.id.civ_head_portrait:
                String doctorUserId = data.getDoctorUserId();
                if (TextUtils.isEmpty(doctorUserId)) {
                    return;
                }
                if (userType == 0) {
                    CustomerHomePageActivity.intoHomepage(this, data.getDoctorUserId(), data.getDoctorPhoneUrl(),
                            data.getDoctorName(), data.getDoctorTitle(), data.getDoctorOfficeTitle(), data.getDoctorHospitalName(), null, null, 2);
                } else {
                    if (data.getType() == 2) {
                        CustomerHomePageActivity.intoHomepage(this, data.getUserId(), data.getUserPhoneUrl(),
                                data.getUserName(), null, null, null, null, null, 2);
                    } else {
                        CustomerHomePageActivity.intoHomepage(this, data.getUserId(), data.getUserPhoneUrl(),
                                data.getUserName(), null, null, null, null, null);
                    }
                }
                break;
            case R.id.tv_continue:
                bluecontinue();
                break;
            case R.id.tv_again:
                again();
                break;
            case R.id.tv_evaluate:
                evaluate();
                break;
            // Ignored when speed is 1 or in the user view. Otherwise each tap toggles the four
            // breakdown rows and the selected state together: rows hidden and unselected become
            // visible and selected, and the reverse.
            case R.id.tv_payment_actual: //收起展开
                if (data.speed == 1) return;
                if (userType == 1) {
                    if (mTvPaymentActual.isSelected()) {
                        mLayoutDiscount.setVisibility(View.GONE);
                        mLayoutOrginalPrice.setVisibility(View.GONE);
                        mLayoutServiceCharge.setVisibility(View.GONE);
                        mClTakeAPercentage.setVisibility(View.GONE);

                        mTvPaymentActual.setSelected(false);
                    } else {
                        mLayoutDiscount.setVisibility(View.VISIBLE);
                        mLayoutOrginalPrice.setVisibility(View.VISIBLE);
                        mLayoutServiceCharge.setVisibility(View.VISIBLE);
                        mClTakeAPercentage.setVisibility(View.VISIBLE);

                        mTvPaymentActual.setSelected(true);
                    }
                }
                break;
            // Formats the rate with the default NumberFormat, e.g. "12.50" becomes 12.5 and the
            // toast reads the platform commission prefix followed by "12.5%" in a locale using a
            // dot; a null rate shows 0%.
            case R.id.iv_tpis:
                if (data.servicePriceRate != null) {
                    Double aDouble = Double.valueOf(data.servicePriceRate);
                    String format = NumberFormat.getInstance().format(aDouble);
                    ToastUtil.showShortToast("平台抽成: " + format + "%");
                } else {
                    ToastUtil.showShortToast("平台抽成: 0%");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left button action. It acts only in the user view, because every doctor-view branch of
     * initFill keeps this button hidden.
     */
    private void again() {
        switch (userType) {
            case 0:
                switch (start) {
                    case 0:
                        break;
                    case 1:
                        // With no refund the refund form opens with 1 as its type argument and
                        // request code 12001, whose result reloads this screen; any other refund
                        // state shows refund details.
                        if (data.getRefundState() == 0) {
                            RefundActivity.intentRefund(this, data.getPaidMoney(), data.getId(), 1, 12001);
                        } else {
                            RefundDetailsActivity.intoRefundDetails(this, Long.valueOf(data.getId()));
                        }
                        break;
                    case 2:
                        //咨询中
                        RefundDetailsActivity.intoRefundDetails(this, Long.valueOf(data.getId()));
                        break;
                    case 3:
                        //已完成
                        if (data.getRefundState() == 0) {
                            TimUtils.toChatAct(data.getDoctorUserId(), data.getDoctorName(), true);
                        } else {
                            RefundDetailsActivity.intoRefundDetails(this, Long.valueOf(data.getId()));
                        }
                        break;
                    case 4:
                        break;
                    case 5:
                        //已关闭
                        RefundDetailsActivity.intoRefundDetails(this, Long.valueOf(data.getId()));
                        break;
                    default:
                        break;
                }
                break;
            case 1:

                break;
            case 2:
                break;
            default:
                break;
        }
    }

    /**
     * Main button action, matching the main button labels set in initFill for each role, state and
     * refund state.
     */
    private void bluecontinue() {
        switch (userType) {
            case 0:
                switch (start) {
                    case 0:
                        // Pays for the order. When no doctor is assigned, the office name stands
                        // in for the doctor name, and the occupation text is read back from the
                        // header as initFill wrote it.
                        PaymentActivity.intoPaymentType(this,
                                data.getDoctorUserId(), TextUtils.isEmpty(data.getDoctorUserId()) ? data.officeName : data.getDoctorName(),
                                data.getId(), String.valueOf(data.getConsultationPrice()),
                                data.getDiscountMoney(), data.getPaidMoney(), data.getDoctorPhoneUrl(), mTvOccupation.getText().toString(), data.consultType);
                        break;
                    case 1:
                        // Refund states 0 and 2 keep the consultation open: a "0" disease info id
                        // opens the description screen under request 12004, otherwise the chat
                        // with the doctor. Other refund states open refund details.
                        if (data.getRefundState() == 0) {
                            if (data.getDiseaseInfoId().equals("0")) {
                                DescribeActivity.intoDescribe(this, data.getId(), data.getDoctorUserId(),
                                        data.getDoctorName(), data.getDoctorPhoneUrl(), mTvOccupation.getText().toString(), data.getOrderTime(), 12004);
                            } else {
                                TimUtils.toChatAct(data.getDoctorUserId(), data.getDoctorName(), true);
                            }
                        } else if (data.getRefundState() == 2) {
                            if (data.getDiseaseInfoId().equals("0")) {
                                DescribeActivity.intoDescribe(this, data.getId(), data.getDoctorUserId(),
                                        data.getDoctorName(), data.getDoctorPhoneUrl(), mTvOccupation.getText().toString(), data.getOrderTime(), 12004);
                            } else {
                                TimUtils.toChatAct(data.getDoctorUserId(), data.getDoctorName(), true);
                            }
                        } else {
                            RefundDetailsActivity.intoRefundDetails(this, Long.valueOf(data.getId()));
                        }
                        break;
                    case 2:
                        if (data.getRefundState() == 0 || data.getRefundState() == 2) {
                            TimUtils.toChatAct(data.getDoctorUserId(), data.getDoctorName(), true);
                        } else {
                            RefundDetailsActivity.intoRefundDetails(this, Long.valueOf(data.getId()));
                        }
                        break;
                    case 3:
                        // Completed or closed orders open the doctor's homepage for ask again,
                        // unless a refund is pending or done, in which case refund details open.
                        if (data.getRefundState() == 0 || data.getRefundState() == 2) {
                            CustomerHomePageActivity.intoHomepage(this, data.getDoctorUserId(), data.getDoctorPhoneUrl(),
                                    data.getDoctorName(), data.getDoctorTitle(), data.getDoctorOfficeTitle(), data.getDoctorHospitalName(), null, null, 2);
                        } else {
                            RefundDetailsActivity.intoRefundDetails(this, Long.valueOf(data.getId()));
                        }
                        break;
                    case 4:
                        break;
                    case 5:
                        CustomerHomePageActivity.intoHomepage(this, data.getDoctorUserId(), data.getDoctorPhoneUrl(),
                                data.getDoctorName(), data.getDoctorTitle(), data.getDoctorOfficeTitle(), data.getDoctorHospitalName(), null, null, 2);
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (start) {
                    // Doctor side, waiting for consultation: with no refund the refund form opens
                    // with 2 as its type argument and request 12001; otherwise refund details.
                    case 1:
                        //待咨询
                        if (data.getRefundState() == 0) {
                            RefundActivity.intentRefund(this, data.getPaidMoney(), data.getId(), 2, 12001);
                        } else {
                            RefundDetailsActivity.intoRefundDetails(this, Long.valueOf(data.getId()));
                        }
                        break;
                    case 3:
                        if (data.getRefundState() == 0 || data.getRefundState() == 2) {
                            RefundDetailsActivity.intoRefundDetails(this, Long.valueOf(data.getId()));
                        } else {
                            RefundDetailsActivity.intoRefundDetails(this, Long.valueOf(data.getId()));
                        }
                        break;
                    // Doctor side, in consultation: refund states 0 and 2 open the chat with the
                    // patient; other states open refund details.
                    case 2:
                        if (data.getRefundState() == 0 || data.getRefundState() == 2) {
                            TimUtils.toChatAct(data.getUserId(), data.getUserName(), true);
                        } else {
                            RefundDetailsActivity.intoRefundDetails(this, Long.valueOf(data.getId()));
                        }
                        break;
                    case 4:
                        TimUtils.toChatAct(data.getUserId(), data.getUserName(), true);
                        break;
                    case 5:
                        RefundDetailsActivity.intoRefundDetails(this, Long.valueOf(data.getId()));
                        break;
                    default:
                        break;
                }
                break;
            case 2:

                break;
            default:
                break;
        }
    }

    /**
     * Middle button action, matching the middle button labels set in initFill for each role, state
     * and refund state.
     */
    private void evaluate() {
        switch (userType) {
            case 0:
                switch (start) {
                    case 0:
                        // Unpaid order: sends the cancel request, answered in OrderCancelSucc or
                        // OrderCancelErr.
                        presenter.putOrderCancel(orderIdLong);
                        break;
                    case 1:
                        // Waiting for consultation: refund states 0 and 2 open the chat with the
                        // doctor, and other refund states open refund details.
                        if (data.getRefundState() != 0) {
                            if (data.getRefundState() == 2) {
                                TimUtils.toChatAct(data.getDoctorUserId(), data.getDoctorName(), true);
                            } else {
                                RefundDetailsActivity.intoRefundDetails(this, Long.valueOf(data.getId()));
                            }
                        } else {
                            TimUtils.toChatAct(data.getDoctorUserId(), data.getDoctorName(), true);
                        }
                        break;
                    case 2:
                        // Opens the evaluation screen under request 12003; its result refetches
                        // the evaluation so the label can become revise_evaluation.
                        EvaluateActivity.intoEvaluate(this, data.getPaidMoney(), data.getId(), data.getDoctorUserId(), 12003);
                        break;
                    case 3:
                        // Completed: a rejected refund opens the chat and no refund opens the
                        // evaluation screen. The two checks are exclusive, so at most one screen
                        // opens.
                        if (data.getRefundState() == 2) {
                            TimUtils.toChatAct(data.getDoctorUserId(), data.getDoctorName(), true);
                        }
                        if (data.getRefundState() == 0) {
                            EvaluateActivity.intoEvaluate(this, data.getPaidMoney(), data.getId(), data.getDoctorUserId(), 12003);
                        }
                        break;
                    case 4:
                        break;
                    case 5:
                        TimUtils.toChatAct(data.getDoctorUserId(), data.getDoctorName(), true);
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (start) {
                    case 2:
                        // Doctor in consultation: with no refund the refund form opens under
                        // 12001; otherwise refund details.
                        if (data.getRefundState() == 0) {
                            RefundActivity.intentRefund(this, data.getPaidMoney(), data.getId(), 2, 12001);
                        } else {
                            RefundDetailsActivity.intoRefundDetails(this, Long.valueOf(data.getId()));
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                break;
            default:
                break;
        }
    }


    /**
     * Requests 12001, 12003 and 12004 come from the refund, evaluation and description screens
     * started by the button helpers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // After a refund request the details are fetched again to pick up the new refund state,
        // and RESULT_OK is set so the list that opened this screen can refresh.
        if (requestCode == 12001 && resultCode == RESULT_OK) {
            presenter.getOrderDetails(String.valueOf(orderIdLong));
            setResult(RESULT_OK);
        }
        // The evaluation screen returns an "id" extra. The evaluation is fetched again, and the id
        // is passed on to the caller on this activity's own launch intent.
        if (requestCode == 12003 && resultCode == RESULT_OK) {
            String id = intent.getStringExtra("id");
            presenter.getFvaluaationOrderid(Long.valueOf(data.getId()));
            Intent i = getIntent();
            i.putExtra("id", id);
            setResult(RESULT_OK, i);//设置结果
        }
        // After a description is filled in, the disease info id is set locally to "1" so initFill
        // takes the branches for a described order (any value other than null or "0") without a
        // new request.
        if (requestCode == 12004 && resultCode == RESULT_OK) {  //填写说明
            data.setDiseaseInfoId("1");
            initFill();
            Intent current = getIntent();
            current.putExtra("id", id);
            setResult(RESULT_OK);//设置结果
        }
    }

    /**
     * Also disposes RxBus subscriptions for this activity when its window detaches, as onDestroy
     * does.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.getInstance().dispose(this);
    }

    /**
     * Opens the full-screen viewer over the whole photo list, starting at the tapped position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ImagePickUtils.showBigImg(this, mList, position, false);
    }
}
