/*
 * Binds order records from OrderListVO into rows of the item_order_records layout for a
 * BaseQuickAdapter list, in one of two modes picked by the type field. Mode 0 fills a row with the
 * record's doctor fields, prices and discount, and mode 1 fills it with the record's user fields
 * and doctorIncomePrice. In both modes the record's state and refund state decide the status text
 * and which of tv_again, tv_evaluate and tv_continue are shown, what they say and what a tap does.
 * A tap either opens another activity, starts a chat through TimUtils, or is passed back to the
 * host through the OnCancelClickListener set on the adapter.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.home.PaymentActivity;
import com.lemon.apairofdoctors.ui.activity.my.order.RefundDetailsActivity;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.vo.OrderListVO;

import java.util.List;

/**
 * Implementing LoadMoreModule and UpFetchModule lets the base adapter attach its load-more and
 * up-fetch helpers. Both modes share the one layout given to the constructor, so each bind must
 * reset every visibility and padding the other mode may have changed on a recycled holder.
 */
public class OrderRecordsAdapter extends BaseQuickAdapter<OrderListVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    /**
     * Receives the taps the adapter passes back to its host and is set through
     * setOnCancelClickListener. The click handlers call it without a null check, so it must be set
     * before any button that routes to it can be tapped.
     */
    private OnCancelClickListener mListener;
    /**
     * Display mode: 0 shows the record's doctor fields and 1 its user fields. For any other value
     * convert binds nothing, so a recycled row keeps whatever the last bind left on it.
     */
    private int type = 0;
    private int start = -1;
    private String DiseaseInfoId = "0";

    /**
     * Every row inflates item_order_records, and the list passed in is handed to the base adapter
     * as its initial data.
     */
    public OrderRecordsAdapter(List<OrderListVO.RecordsDTO> data) {
        super(R.layout.item_order_records, data);
    }

    /**
     * Returns the mode last passed to setType, or 0 if setType was never called.
     */
    public int getType() {
        return type;
    }

    /**
     * Only stores the mode. Rows already on screen change only when convert runs for them again,
     * so the caller has to refresh the list after switching modes.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Runs for each row as it is bound, including when a recycled holder is reused for a different
     * record, so each mode branch starts by setting visibility on the shared views instead of
     * relying on layout defaults. The branch then fills the common record fields. Last, the state
     * switch sets the status line and rebinds the button listeners, capturing this item and
     * holder.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderListVO.RecordsDTO item) {
        // Mode 0 shows the doctor's name, titles, hospital and work age, along with the original
        // price and the discount.
        if (type == 0) {
            // These visibilities undo what a mode 1 bind may have left on a recycled holder, where
            // the name, occupation, work age, tv_again and prices are hidden and tv_user_name is
            // shown.
            helper.getView(R.id.tv_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_occupation).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_doctor_age).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_again).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_user_name).setVisibility(View.GONE);
            helper.getView(R.id.iv_search).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_pay_original_price).setVisibility(View.VISIBLE);
            // Made visible here first because the discount check further down hides it when there
            // is no discount. Without this reset, a row that was hidden once would stay hidden
            // after recycling.
            helper.getView(R.id.tv_pay_discount).setVisibility(View.VISIBLE);
            ConstraintLayout constraintLayout = helper.getView(R.id.cl_order_information);
            // Selected false with 12dp vertical padding is the mode 0 look. Mode 1 sets selected
            // true and zero vertical padding on the same container, so both values must be set on
            // every bind.
            constraintLayout.setSelected(false);
            constraintLayout.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(12), DensityUtil.dp2px(10), DensityUtil.dp2px(12));
            TextView occupation = helper.findView(R.id.tv_occupation);
            ImageView search = helper.getView(R.id.iv_search);
            // An empty doctor user id means no doctor is attached. The row then shows a fixed head
            // image, the extremely_fast_consulting_service title, and the record's officeName in
            // place of the titles.
            if (TextUtils.isEmpty(item.getDoctorUserId())) {//抢不到
                // INVISIBLE rather than GONE hides the address but keeps its space in the layout.
                helper.getView(R.id.tv_work_address).setVisibility(View.INVISIBLE);
                search.setVisibility(View.GONE);
                ImageUtils.loadCircularImg(getContext(), R.mipmap.ic_fast_head, helper.findView(R.id.civ_head_portrait));
                helper.setText(R.id.tv_name, R.string.extremely_fast_consulting_service);
                occupation.setText(item.officeName);
            } else {
                // With a doctor attached, the address is shown again and the profession icon and
                // the doctor's avatar are loaded. iv_search stays visible from the reset above.
                helper.getView(R.id.tv_work_address).setVisibility(View.VISIBLE);
                ImageUtils.loadDoctorProfession(search, item.professionId);
                ImageUtils.loadCircularImg(getContext(), item.getDoctorPhoneUrl(), helper.findView(R.id.civ_head_portrait), 1);
                // A null doctor name is written as empty text, so a recycled row never shows the
                // previous record's name.
                if (item.getDoctorName() != null) {
                    helper.setText(R.id.tv_name, item.getDoctorName());
                } else {
                    helper.setText(R.id.tv_name, "");
                }
                // Joins the two titles with " | " only when both are non-empty. For title A and
                // office title B the line reads "A | B". With only B it reads "B", and with
                // neither it is cleared.
                if (item.getDoctorTitle() != null && !item.getDoctorTitle().equals("") &&
                        item.getDoctorOfficeTitle() != null && !item.getDoctorOfficeTitle().equals("")) {
                    occupation.setText(item.getDoctorTitle() + " | " + item.getDoctorOfficeTitle());
                } else if (item.getDoctorTitle() != null && !item.getDoctorTitle().equals("")) {
                    occupation.setText(item.getDoctorTitle());
                } else if (item.getDoctorOfficeTitle() != null && !item.getDoctorOfficeTitle().equals("")) {
                    occupation.setText(item.getDoctorOfficeTitle());
                } else {
                    occupation.setText("");
                }
            }
            // A null consultType is treated as 0. Values other than null, 0 and 1 leave tv_type
            // unchanged.
            if (item.consultType == null || item.consultType == 0) {
                helper.setText(R.id.tv_type, R.string.order_image_text_consult);
            } else if (item.consultType == 1) {
                helper.setText(R.id.tv_type, R.string.order_video_consult);
            }
            // An empty or "0" work age shows nothing. Otherwise the doctor_work_age format
            // receives the age, and " | " is appended only when a hospital name is present, which
            // separates the age from the address text.
            if (TextUtils.isEmpty(item.doctorWorkAge) || item.doctorWorkAge.equals("0")) {
                helper.setText(R.id.tv_doctor_age, "");
            } else {
                helper.setText(R.id.tv_doctor_age, String.format(getContext().getString(R.string.doctor_work_age), item.doctorWorkAge)
                        + (TextUtils.isEmpty(item.getDoctorHospitalName()) ? "" : " | "));
            }
            // The hospital text is written only when the name is non-null.
            if (item.getDoctorHospitalName() != null) {
                helper.setText(R.id.tv_work_address, item.getDoctorHospitalName());
            }
            // A disease info id that is null or "0" means no disease information, and the row then
            // gets the patient format with a fixed literal for unknown sex and age. Otherwise sex
            // and age choose among four texts: both known, sex only, age only, or the patient
            // format with not_yet.
            if (item.getDiseaseInfoId() != null && !item.getDiseaseInfoId().equals("0")) {//有病情描述
                if (item.getSex() != null && item.getAge() != null) {
                    // Sex is compared after parsing its string form as a double, so 1, 1.0 and "1"
                    // all match; that string must be numeric or Double.valueOf throws. A sex other
                    // than 1 or 2 leaves tv_patient unchanged. With sex 1 and age 30, the text is
                    // patient_man_information formatted with "30".
                    if ((Double.valueOf(item.getSex().toString()) == 1)) {//男性
                        helper.setText(R.id.tv_patient, String.format(getContext().getString(R.string.patient_man_information), String.valueOf(item.getAge())));
                    } else if ((Double.valueOf(item.getSex().toString()) == 2)) {//女性
                        helper.setText(R.id.tv_patient, String.format(getContext().getString(R.string.patient_woman_information), String.valueOf(item.getAge())));
                    }

                } else if (item.getSex() != null) {
                    if ((Double.valueOf(item.getSex().toString()) == 1)) {//男性
                        helper.setText(R.id.tv_patient, getContext().getString(R.string.patient_man));
                    } else if ((Double.valueOf(item.getSex().toString()) == 2)) {//女性
                        helper.setText(R.id.tv_patient, getContext().getString(R.string.patient_woman));
                    }

                } else if (item.getAge() != null) {
                    helper.setText(R.id.tv_patient, String.format(getContext().getString(R.string.patient_age), String.valueOf(item.getAge())));
                } else {
                    helper.setText(R.id.tv_patient, String.format(getContext().getString(R.string.patient), getContext().getString(R.string.not_yet)));

                }
            } else {
                helper.setText(R.id.tv_patient, String.format(getContext().getString(R.string.patient), "性别未知，年龄未知"));

            }
            // A null or empty description is shown as Illness_content filled with the not_yet
            // string, so the row is never left blank.
            if (item.getContent() != null && !item.getContent().equals("")) {
                ((TextView) helper.getView(R.id.tv_illness)).setText(String.format(getContext().getString(R.string.Illness_content), item.getContent()));
            } else {
                helper.setText(R.id.tv_illness, String.format(getContext().getString(R.string.Illness_content), getContext().getString(R.string.not_yet)));
            }
            // The order time and the consultation price are each written only when present.
            if (item.getOrderTime() != null) {
                helper.setText(R.id.tv_place_an_order, String.format(getContext().getString(R.string.order_time_1), item.getOrderTime()));
            }
            if (item.getConsultatioPrice() != null) {
                helper.setText(R.id.tv_pay_original_price, String.format(getContext().getString(R.string.original_price_list), item.getConsultatioPrice()));
            }
            // The discount is shown only when it is non-null, non-empty and not exactly "0.00".
            // The comma is put in front of the format string so the discount follows on from the
            // original price text; for example, "5.00" appears as the discount format with a
            // leading comma.
            if (item.getDiscountMoney() != null && !item.getDiscountMoney().equals("") && !item.getDiscountMoney().equals("0.00")) {
                helper.setText(R.id.tv_pay_discount, String.format("," + getContext().getString(R.string.discount), item.getDiscountMoney()));
            } else {
                helper.getView(R.id.tv_pay_discount).setVisibility(View.GONE);
            }
            // The avatar listener is replaced on every bind. With no doctor the tap does nothing;
            // otherwise it opens the doctor's page with the record's doctor fields and a trailing
            // argument of 2.
            helper.getView(R.id.civ_head_portrait).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(item.getDoctorUserId())) {
                        return;
                    }
                    CustomerHomePageActivity.intoHomepage(getContext(), item.getDoctorUserId(), item.getDoctorPhoneUrl(), item.getDoctorName(),
                            item.getDoctorTitle(), item.getDoctorOfficeTitle(), item.getDoctorHospitalName(), null, null, 2);
                }
            });
            // A null state skips the status line and all buttons. States 0 to 5 each set the
            // status text, the labels and visibility of the three buttons, the paid text, and
            // listeners for the buttons they use. Any other state changes none of these.
            if (item.getState() != null) {
                start = item.getState();
                switch (item.getState()) {
                    // State 0 shows the pay and cancel buttons and hides tv_evaluate. tv_payment
                    // uses the cope_with format for the paid money.
                    case 0:
                        helper.setText(R.id.tv_state, getContext().getString(R.string.to_be_paid));
                        helper.setText(R.id.tv_continue, getContext().getString(R.string.payment_pay_immediately));
                        helper.setText(R.id.tv_again, getContext().getString(R.string.cancellation_of_order));
                        helper.findView(R.id.tv_again).setVisibility(View.VISIBLE);
                        helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                        helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                        // A null paid amount clears the text, so a recycled row shows no old
                        // amount.
                        if (item.getPaidMoney() != null) {
                            helper.setText(R.id.tv_payment, String.format(getContext().getString(R.string.cope_with), item.getPaidMoney()));
                        } else {
                            helper.setText(R.id.tv_payment, "");
                        }
                        // Opens the payment screen for this record. The display name is officeName
                        // when no doctor is attached and the doctor name otherwise. The occupation
                        // text is read from the view at tap time, so it is whatever this bind
                        // wrote.
                        helper.findView(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PaymentActivity.intoPaymentType(getContext(), item.getDoctorUserId(), TextUtils.isEmpty(item.getDoctorUserId()) ? item.officeName : item.getDoctorName(), item.getId(),
                                        String.valueOf(item.getConsultatioPrice()), item.getDiscountMoney(), item.getPaidMoney(), item.getDoctorPhoneUrl(), occupation.getText().toString(), item.consultType);
                            }
                        });
                        // tv_again, labelled with the cancellation_of_order string in this state,
                        // hands the row back to the host through onItemClick.
                        helper.findView(R.id.tv_again).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read when the button is tapped, not when the row
                                // is bound, so it follows the holder if rows have moved since.
                                mListener.onItemClick(helper.getPosition());
                            }
                        });
                        break;
                    // In state 1 the layout depends first on refundState, then on whether disease
                    // info has been filled in and whether a doctor is attached. A null refundState
                    // matches none of the branches below and sets no button visibility.
                    case 1:
                        helper.setText(R.id.tv_state, getContext().getString(R.string.waiting_for_consulting_service));
                        if (item.getPaidMoney() != null) {
                            helper.setText(R.id.tv_payment, String.format(getContext().getString(R.string.paid_in), item.getPaidMoney()));
                        } else {
                            helper.setText(R.id.tv_payment, "");
                        }
                        // With refund state 0, tv_again offers a refund. Without disease info,
                        // tv_continue asks for the description to be filled in, and tv_evaluate
                        // offers to continue the consult only when a doctor is attached. With
                        // disease info, tv_continue continues the consult, again only with a
                        // doctor, and tv_evaluate is hidden.
                        if (item.getRefundState() != null && item.getRefundState() == 0) {//正常
                            if (item.getDiseaseInfoId() == null || item.getDiseaseInfoId().equals("0")) {//未填写
                                //抢不到
                                if (TextUtils.isEmpty(item.getDoctorUserId())) {
                                    helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                                } else {
                                    helper.findView(R.id.tv_evaluate).setVisibility(View.VISIBLE);
                                }
                                helper.findView(R.id.tv_again).setVisibility(View.VISIBLE);
                                helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_again, getContext().getString(R.string.refund));
                                helper.setText(R.id.tv_evaluate, getContext().getString(R.string.continue_to_consult));
                                helper.setText(R.id.tv_continue, getContext().getString(R.string.fill_in_the_disease_description));
                            } else {
                                //抢不到
                                if (TextUtils.isEmpty(item.getDoctorUserId())) {
                                    helper.findView(R.id.tv_continue).setVisibility(View.GONE);
                                } else {
                                    helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                                }
                                helper.findView(R.id.tv_again).setVisibility(View.VISIBLE);
                                helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                                helper.setText(R.id.tv_again, getContext().getString(R.string.refund));
                                helper.setText(R.id.tv_continue, getContext().getString(R.string.continue_to_consult));
                            }
                        } else if (item.getRefundState() != null && item.getRefundState() == 1) {
                            // Refund state 1 shows only tv_continue, labelled refund_successful.
                            helper.findView(R.id.tv_again).setVisibility(View.GONE);
                            helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                            helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_continue, getContext().getString(R.string.refund_successful));
                        } else if (item.getRefundState() != null && item.getRefundState() == 2) {
                            // Refund state 2 follows the same visibility rules as refund state 0
                            // above, but tv_again is labelled audit_rejection instead of refund.
                            if (item.getDiseaseInfoId() == null || item.getDiseaseInfoId().equals("0")) {//未填写
                                //抢不到
                                if (TextUtils.isEmpty(item.getDoctorUserId())) {
                                    helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                                } else {
                                    helper.findView(R.id.tv_evaluate).setVisibility(View.VISIBLE);
                                }
                                helper.findView(R.id.tv_again).setVisibility(View.VISIBLE);
                                helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_again, getContext().getString(R.string.audit_rejection));
                                helper.setText(R.id.tv_evaluate, getContext().getString(R.string.continue_to_consult));
                                helper.setText(R.id.tv_continue, getContext().getString(R.string.fill_in_the_disease_description));
                            } else {
                                //抢不到
                                if (TextUtils.isEmpty(item.getDoctorUserId())) {
                                    helper.findView(R.id.tv_continue).setVisibility(View.GONE);
                                } else {
                                    helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                                }
                                helper.findView(R.id.tv_again).setVisibility(View.VISIBLE);
                                helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                                helper.setText(R.id.tv_again, getContext().getString(R.string.audit_rejection));
                                helper.setText(R.id.tv_continue, getContext().getString(R.string.continue_to_consult));
                            }
                        } else if (item.getRefundState() != null) {
                            // Any other non-null refund state shows only tv_continue, labelled
                            // refund_in_progress.
                            helper.findView(R.id.tv_again).setVisibility(View.GONE);
                            helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                            helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_continue, getContext().getString(R.string.refund_in_progress));
                        }
                        // Refund state 0 asks the host for a refund with source 1, the only value
                        // mode 0 passes. Every other refund state, null included, opens the refund
                        // details for the record id.
                        helper.findView(R.id.tv_again).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //退款
                                if (item.getRefundState() != null && item.getRefundState() == 0) {
                                    mListener.onItemRefundClick(helper.getPosition(), 1);
                                } else {
                                    //跳转退款详情页
                                    RefundDetailsActivity.intoRefundDetails(getContext(), item.getId());

                                }

                            }
                        });
                        // tv_evaluate is visible in this state only for refund states 0 and 2 when
                        // no disease info exists and a doctor is attached. A tap then opens the
                        // chat with that doctor.
                        helper.findView(R.id.tv_evaluate).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //在线沟通
                                TimUtils.toChatAct(item.getDoctorUserId(), item.getDoctorName(), true);
                            }
                        });
                        //填写
                        helper.findView(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null refundState is treated like 0. Without disease info, the
                                // host opens the fill-in flow with the row position and the
                                // current occupation text; otherwise the doctor chat opens. Refund
                                // state 2 follows the same rule, refund state 1 opens the chat,
                                // and any other state opens the refund details.
                                if (item.getRefundState() == null || item.getRefundState() == 0) {
                                    if (item.getDiseaseInfoId() == null || item.getDiseaseInfoId().equals("0")) {//未填写
                                        mListener.onItemFillInClick(helper.getLayoutPosition(), occupation.getText().toString());
                                    } else {
                                        TimUtils.toChatAct(item.getDoctorUserId(), item.getDoctorName(), true);
                                    }
                                } else if (item.getRefundState() != null && (item.getRefundState() == 1 || item.getRefundState() == 2)) {
                                    if (item.getRefundState() == 2) {
                                        if (item.getDiseaseInfoId() == null || item.getDiseaseInfoId().equals("0")) {//未填写
                                            mListener.onItemFillInClick(helper.getLayoutPosition(), occupation.getText().toString());
                                        } else {
                                            TimUtils.toChatAct(item.getDoctorUserId(), item.getDoctorName(), true);
                                        }
                                    } else {
                                        TimUtils.toChatAct(item.getDoctorUserId(), item.getDoctorName(), true);
                                    }
                                } else {
                                    //跳转退款详情页
                                    RefundDetailsActivity.intoRefundDetails(getContext(), item.getId());
                                }
                            }
                        });
                        break;
                    // State 2 formats the paid money with paid_in. tv_evaluate is hidden in every
                    // branch, though its label is still set. tv_again shows only for refund state
                    // 2, labelled audit_rejection. tv_continue always shows, either to continue
                    // the consult or as a refund status label.
                    case 2:
                        helper.setText(R.id.tv_state, getContext().getString(R.string.consulting_service));
                        if (item.getPaidMoney() != null) {
                            helper.setText(R.id.tv_payment, String.format(getContext().getString(R.string.paid_in), item.getPaidMoney()));
                        } else {
                            helper.setText(R.id.tv_payment, "");
                        }

                        if (item.getRefundState() != null && item.getRefundState() != 0) {
                            if (item.getRefundState() == 1) {
                                helper.findView(R.id.tv_again).setVisibility(View.GONE);
                                helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                                helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_continue, R.string.refund_successful);
                            } else if (item.getRefundState() == 2) {
                                helper.findView(R.id.tv_again).setVisibility(View.VISIBLE);
                                helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                                helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                                // getEvaluationId is dereferenced directly, so a record in this
                                // branch needs a non-null evaluation id. "0" selects the evaluate
                                // label and any other id selects revise_evaluation.
                                if (item.getEvaluationId().equals("0")) {
                                    helper.setText(R.id.tv_evaluate, getContext().getString(R.string.evaluate));
                                } else {
                                    helper.setText(R.id.tv_evaluate, getContext().getString(R.string.revise_evaluation));
                                }
                                helper.setText(R.id.tv_continue, R.string.continue_to_consult);
                                helper.setText(R.id.tv_again, R.string.audit_rejection);
                            } else {
                                helper.findView(R.id.tv_again).setVisibility(View.GONE);
                                helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                                helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_continue, R.string.refund_in_progress);
                            }
                        } else {
                            helper.findView(R.id.tv_again).setVisibility(View.GONE);
                            helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                            helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                            if (item.getEvaluationId().equals("0")) {
                                helper.setText(R.id.tv_evaluate, getContext().getString(R.string.evaluate));
                            } else {
                                helper.setText(R.id.tv_evaluate, getContext().getString(R.string.revise_evaluation));
                            }
                            helper.setText(R.id.tv_continue, R.string.continue_to_consult);
                        }
                        // tv_again is visible in this state only for refund state 2, and a tap
                        // always opens the refund details.
                        helper.findView(R.id.tv_again).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RefundDetailsActivity.intoRefundDetails(getContext(), item.getId());
                            }
                        });
                        //去评价
                        helper.findView(R.id.tv_evaluate).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Asks the host to start an evaluation for the row at its current
                                // layout position.
                                mListener.onItemEvaluateClick(helper.getLayoutPosition());
                            }
                        });
                        //继续咨询
                        helper.findView(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Null, 0 and 2 refund states open the chat with the doctor.
                                // Refund state 1 and any other value open the refund details.
                                if (item.getRefundState() == null || item.getRefundState() == 0) {
                                    TimUtils.toChatAct(item.getDoctorUserId(), item.getDoctorName(), true);
                                } else if (item.getRefundState() != null && item.getRefundState() == 2) {
                                    TimUtils.toChatAct(item.getDoctorUserId(), item.getDoctorName(), true);
                                } else {
                                    //跳转退款详情页
                                    RefundDetailsActivity.intoRefundDetails(getContext(), item.getId());
                                }
                            }
                        });
                        break;
                    // In state 3 with refund state 0 or null, tv_continue offers to ask again, and
                    // tv_evaluate appears only while no evaluation exists (id "0"). Refund state 2
                    // shows audit_rejection on tv_again next to tv_continue. Refund state 1 and
                    // other values show only a status label on tv_continue.
                    case 3:
                        //已完成
                        helper.setText(R.id.tv_state, getContext().getString(R.string.order_completed));
                        if (item.getPaidMoney() != null) {
                            helper.setText(R.id.tv_payment, String.format(getContext().getString(R.string.paid_in), item.getPaidMoney()));
                        } else {
                            helper.setText(R.id.tv_payment, "");
                        }
                        if (item.getRefundState() != null && item.getRefundState() == 0) {
                            helper.setText(R.id.tv_continue, getContext().getString(R.string.ask_again));
                            helper.setText(R.id.tv_again, getContext().getString(R.string.consultation_record));
                            // This also dereferences the evaluation id directly, so it must be
                            // non-null here.
                            if (item.getEvaluationId().equals("0")) {
                                helper.setText(R.id.tv_evaluate, getContext().getString(R.string.evaluate));
                                helper.findView(R.id.tv_evaluate).setVisibility(View.VISIBLE);
                                helper.findView(R.id.tv_again).setVisibility(View.GONE);
                                helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                            } else {
                                helper.findView(R.id.tv_again).setVisibility(View.GONE);
                                helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                                helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                            }
                        } else if (item.getRefundState() != null && item.getRefundState() == 1) {
                            helper.setText(R.id.tv_continue, getContext().getString(R.string.refund_successful));
                            helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                            helper.findView(R.id.tv_again).setVisibility(View.GONE);
                            helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                        } else if (item.getRefundState() != null && item.getRefundState() == 2) {
                            helper.setText(R.id.tv_again, getContext().getString(R.string.audit_rejection));
                            helper.setText(R.id.tv_evaluate, getContext().getString(R.string.consultation_record));
                            helper.setText(R.id.tv_continue, getContext().getString(R.string.ask_again));
                            helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                            helper.findView(R.id.tv_again).setVisibility(View.VISIBLE);
                            helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                        } else if (item.getRefundState() != null) {
                            helper.setText(R.id.tv_continue, getContext().getString(R.string.refund_in_progress));
                            helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                            helper.findView(R.id.tv_again).setVisibility(View.GONE);
                            helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                        } else {
                            // A null refundState gets exactly the same layout as refund state 0.
                            helper.setText(R.id.tv_continue, getContext().getString(R.string.ask_again));
                            helper.setText(R.id.tv_again, getContext().getString(R.string.consultation_record));
                            if (item.getEvaluationId().equals("0")) {
                                helper.setText(R.id.tv_evaluate, getContext().getString(R.string.evaluate));
                                helper.findView(R.id.tv_evaluate).setVisibility(View.VISIBLE);
                                helper.findView(R.id.tv_again).setVisibility(View.GONE);
                                helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                            } else {
                                helper.findView(R.id.tv_again).setVisibility(View.GONE);
                                helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                                helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                            }
                        }
                        // Null or 0 refund state opens the doctor chat, and other values open the
                        // refund details. In this state, only refund state 2 leaves tv_again
                        // visible.
                        helper.findView(R.id.tv_again).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.getRefundState() == null || item.getRefundState() == 0) {
                                    TimUtils.toChatAct(item.getDoctorUserId(), item.getDoctorName(), true);
                                } else {
                                    RefundDetailsActivity.intoRefundDetails(getContext(), item.getId());
                                }
                            }
                        });
                        helper.findView(R.id.tv_evaluate).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With null or 0 refund state, a tap starts an evaluation only
                                // while the evaluation id is "0". Refund state 2 opens the doctor
                                // chat, and any other refund state does nothing. The comparison
                                // with 2 is reached only for non-null values, so unboxing never
                                // sees null.
                                if (item.getRefundState() == null || item.getRefundState() == 0) {
                                    if (item.getEvaluationId().equals("0")) {
                                        mListener.onItemEvaluateClick(helper.getLayoutPosition());
                                    }
                                } else if (item.getRefundState() == 2) {
                                    TimUtils.toChatAct(item.getDoctorUserId(), item.getDoctorName(), true);
                                }


                            }
                        });
                        helper.findView(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Null, 0 and 2 refund states open the doctor's page with the same
                                // arguments as the avatar tap. Other refund states open the refund
                                // details.
                                if (item.getRefundState() == null || item.getRefundState() == 0) {
                                    CustomerHomePageActivity.intoHomepage(getContext(), item.getDoctorUserId(), item.getDoctorPhoneUrl(), item.getDoctorName(),
                                            item.getDoctorTitle(), item.getDoctorOfficeTitle(), item.getDoctorHospitalName(), null, null, 2);
                                } else if (item.getRefundState() == 2) {
                                    CustomerHomePageActivity.intoHomepage(getContext(), item.getDoctorUserId(), item.getDoctorPhoneUrl(), item.getDoctorName(),
                                            item.getDoctorTitle(), item.getDoctorOfficeTitle(), item.getDoctorHospitalName(), null, null, 2);
                                } else {
                                    //跳转退款详情页
                                    RefundDetailsActivity.intoRefundDetails(getContext(), item.getId());
                                }
                            }
                        });
                        break;
                    // State 4 hides all three buttons and sets no listeners. Like state 0, it
                    // formats the paid money with cope_with rather than paid_in.
                    case 4:
                        helper.setText(R.id.tv_state, getContext().getString(R.string.cancelled));
                        helper.findView(R.id.tv_again).setVisibility(View.GONE);
                        helper.findView(R.id.tv_continue).setVisibility(View.GONE);
                        helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                        if (item.getPaidMoney() != null) {
                            helper.setText(R.id.tv_payment, String.format(getContext().getString(R.string.cope_with), item.getPaidMoney()));
                        } else {
                            helper.setText(R.id.tv_payment, "");
                        }
                        break;
                    // State 5 labels tv_again refund_successful and links it to the refund
                    // details. tv_continue offers to ask again only when a doctor is attached.
                    // tv_evaluate is hidden, though it still gets a chat listener.
                    case 5:
                        helper.setText(R.id.tv_state, getContext().getString(R.string.order_closed));
                        helper.setText(R.id.tv_continue, getContext().getString(R.string.ask_again));
                        helper.setText(R.id.tv_evaluate, getContext().getString(R.string.consultation_record));
                        helper.setText(R.id.tv_again, getContext().getString(R.string.refund_successful));
                        if (TextUtils.isEmpty(item.getDoctorUserId())) {
                            helper.findView(R.id.tv_continue).setVisibility(View.GONE);
                        } else {
                            helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                        }
                        helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                        helper.findView(R.id.tv_again).setVisibility(View.VISIBLE);
                        if (item.getPaidMoney() != null) {
                            helper.setText(R.id.tv_payment, String.format(getContext().getString(R.string.paid_in), item.getPaidMoney()));
                        } else {
                            helper.setText(R.id.tv_payment, "");
                        }
                        helper.findView(R.id.tv_again).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RefundDetailsActivity.intoRefundDetails(getContext(), item.getId());
                            }
                        });
                        helper.findView(R.id.tv_evaluate).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TimUtils.toChatAct(item.getDoctorUserId(), item.getDoctorName(), true);
                            }
                        });
                        helper.findView(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomerHomePageActivity.intoHomepage(getContext(), item.getDoctorUserId(), item.getDoctorPhoneUrl(), item.getDoctorName(),
                                        item.getDoctorTitle(), item.getDoctorOfficeTitle(), item.getDoctorHospitalName(), null, null, 2);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        } else if (type == 1) {
            // Mode 1 shows the record's user fields. It hides the doctor name, occupation,
            // address, work age, tv_again and both price texts, and shows tv_user_name, undoing
            // what a mode 0 bind may have left.
            helper.getView(R.id.tv_name).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_occupation).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_work_address).setVisibility(View.GONE);
            helper.getView(R.id.tv_doctor_age).setVisibility(View.GONE);
            helper.getView(R.id.tv_again).setVisibility(View.GONE);
            helper.getView(R.id.tv_user_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_pay_original_price).setVisibility(View.GONE);
            helper.getView(R.id.tv_pay_discount).setVisibility(View.GONE);
            // Selected true with no vertical padding is the mode 1 look; mode 0 sets both back on
            // the same container.
            ConstraintLayout constraintLayout = helper.getView(R.id.cl_order_information);
            constraintLayout.setSelected(true);
            constraintLayout.setPadding(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0);
            ImageView search = helper.getView(R.id.iv_search);
            ImageUtils.loadDoctorProfession(search, item.professionId);
            // Loads the user's avatar, with the last argument 0 when the record's getType() is 1
            // and 1 otherwise. The same getType() hides iv_search for 1 and shows it for 2 or 3.
            ImageUtils.loadCircularImg(getContext(), item.getUserPhoneUrl(), helper.findView(R.id.civ_head_portrait), item.getType() == 1 ? 0 : 1);

            if (item.getType() == 1) {
                helper.getView(R.id.iv_search).setVisibility(View.GONE);
            } else if (item.getType() == 2 || item.getType() == 3) {
                helper.getView(R.id.iv_search).setVisibility(View.VISIBLE);
            }
            // A null user name leaves tv_user_name unchanged.
            if (item.getUserName() != null) {
                helper.setText(R.id.tv_user_name, item.getUserName());
            }
            // The patient, consult type, illness and order time texts follow the same rules as in
            // mode 0.
            if (item.getDiseaseInfoId() != null && !item.getDiseaseInfoId().equals("0")) {//有病情描述
                if (item.getSex() != null && item.getAge() != null) {
                    if ((Double.valueOf(item.getSex().toString()) == 1)) {//男性
                        helper.setText(R.id.tv_patient, String.format(getContext().getString(R.string.patient_man_information), String.valueOf(item.getAge())));
                    } else if ((Double.valueOf(item.getSex().toString()) == 2)) {//女性
                        helper.setText(R.id.tv_patient, String.format(getContext().getString(R.string.patient_woman_information), String.valueOf(item.getAge())));
                    }

                } else if (item.getSex() != null) {
                    if ((Double.valueOf(item.getSex().toString()) == 1)) {//男性
                        helper.setText(R.id.tv_patient, getContext().getString(R.string.patient_man));
                    } else if ((Double.valueOf(item.getSex().toString()) == 2)) {//女性
                        helper.setText(R.id.tv_patient, getContext().getString(R.string.patient_woman));
                    }

                } else if (item.getAge() != null) {
                    helper.setText(R.id.tv_patient, String.format(getContext().getString(R.string.patient_age), String.valueOf(item.getAge())));
                } else {
                    helper.setText(R.id.tv_patient, String.format(getContext().getString(R.string.patient), getContext().getString(R.string.not_yet)));

                }
            } else {
                helper.setText(R.id.tv_patient, String.format(getContext().getString(R.string.patient), "性别未知，年龄未知"));

            }

            if (item.consultType == null || item.consultType == 0) {
                helper.setText(R.id.tv_type, R.string.order_image_text_consult);
            } else if (item.consultType == 1) {
                helper.setText(R.id.tv_type, R.string.order_video_consult);
            }

            if (item.getContent() != null && !item.getContent().equals("")) {
                ((TextView) helper.getView(R.id.tv_illness)).setText(String.format(getContext().getString(R.string.Illness_content), item.getContent()));
            } else {
                helper.setText(R.id.tv_illness, String.format(getContext().getString(R.string.Illness_content), getContext().getString(R.string.not_yet)));
            }
            if (item.getOrderTime() != null) {
                helper.setText(R.id.tv_place_an_order, String.format(getContext().getString(R.string.order_time_1), item.getOrderTime()));
            }

            // Shows doctorIncomePrice in the income_in format and falls back to "0.00" when it is
            // null. This mode shows no original price or discount.
            if (item.doctorIncomePrice != null) {
                helper.setText(R.id.tv_payment, String.format(getContext().getString(R.string.income_in), item.doctorIncomePrice));
            } else {
                helper.setText(R.id.tv_payment, String.format(getContext().getString(R.string.income_in), "0.00"));
            }
            // Opens the user's page. A getType() of 1 uses the nine-argument call, 2 or 3 add a
            // trailing 2, and any other value does nothing.
            helper.getView(R.id.civ_head_portrait).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getType() == 1) {
                        CustomerHomePageActivity.intoHomepage(getContext(), item.getUserId(), item.getUserPhoneUrl(), item.getUserName(), null, null, null, null, null);

                    } else if (item.getType() == 2 || item.getType() == 3) {
                        CustomerHomePageActivity.intoHomepage(getContext(), item.getUserId(), item.getUserPhoneUrl(), item.getUserName(), null, null, null, null, null, 2);

                    }

                }
            });
            // As in the type 0 branch, a null state skips the whole status block.
            if (item.getState() != null) switch (item.getState()) {
                // State 0 shows only the status text and hides all buttons. This switch has no
                // default case, so states above 5 leave the buttons as the last bind set them.
                case 0://待支付
                    helper.setText(R.id.tv_state, getContext().getString(R.string.to_be_paid));
                    helper.findView(R.id.tv_again).setVisibility(View.GONE);
                    helper.findView(R.id.tv_continue).setVisibility(View.GONE);
                    helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                    break;
                // State 1 always shows tv_continue alone. It offers a refund for refund state 0
                // and otherwise shows a status label; a null refundState falls through to
                // refund_in_progress.
                case 1:
                    helper.setText(R.id.tv_state, getContext().getString(R.string.waiting_for_consulting_service));
                    if (item.getRefundState() != null && item.getRefundState() == 0) {

                        helper.findView(R.id.tv_again).setVisibility(View.GONE);
                        helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                        helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_continue, getContext().getString(R.string.refund));
                    } else {
                        helper.findView(R.id.tv_again).setVisibility(View.GONE);
                        helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                        helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                        if (item.getRefundState() != null && item.getRefundState() == 1) {
                            helper.setText(R.id.tv_continue, getContext().getString(R.string.refund_successful));
                        } else if (item.getRefundState() != null && item.getRefundState() == 2) {
                            helper.setText(R.id.tv_continue, getContext().getString(R.string.audit_rejection));
                        } else {
                            helper.setText(R.id.tv_continue, getContext().getString(R.string.refund_in_progress));
                        }
                    }
                    helper.findView(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getRefundState() != null && item.getRefundState() == 0) {
                                // Refund state 0 asks the host for a refund with source 2, the
                                // only value mode 1 passes. Anything else, null included, opens
                                // the refund details.
                                mListener.onItemRefundClick(helper.getPosition(), 2);
                            } else {
                                RefundDetailsActivity.intoRefundDetails(getContext(), item.getId());
                            }

                        }
                    });
                    break;
                // In state 2, refund states 0 and 2 put the refund or audit_rejection label on
                // tv_evaluate next to continue_to_consult on tv_continue. Refund state 1 and other
                // values, null included, show only a status label on tv_continue.
                case 2:
                    helper.setText(R.id.tv_state, getContext().getString(R.string.consulting_service));
                    if (item.getRefundState() != null && item.getRefundState() == 0) {
                        helper.setText(R.id.tv_evaluate, getContext().getString(R.string.refund));
                        helper.setText(R.id.tv_continue, getContext().getString(R.string.continue_to_consult));
                        helper.findView(R.id.tv_again).setVisibility(View.GONE);
                        helper.findView(R.id.tv_evaluate).setVisibility(View.VISIBLE);
                        helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                    } else if (item.getRefundState() != null && item.getRefundState() == 1) {
                        helper.findView(R.id.tv_again).setVisibility(View.GONE);
                        helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                        helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                        helper.setText(R.id.tv_continue, getContext().getString(R.string.refund_successful));
                    } else if (item.getRefundState() != null && item.getRefundState() == 2) {
                        helper.setText(R.id.tv_evaluate, getContext().getString(R.string.audit_rejection));
                        helper.setText(R.id.tv_continue, getContext().getString(R.string.continue_to_consult));
                        helper.findView(R.id.tv_again).setVisibility(View.GONE);
                        helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                        helper.findView(R.id.tv_evaluate).setVisibility(View.VISIBLE);
                    } else {
                        helper.setText(R.id.tv_continue, getContext().getString(R.string.refund_in_progress));
                        helper.findView(R.id.tv_again).setVisibility(View.GONE);
                        helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                        helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                    }
                    // Null or 0 refund state asks the host for a refund with source 2, and other
                    // values open the refund details. tv_evaluate is visible here only for refund
                    // states 0 and 2.
                    helper.findView(R.id.tv_evaluate).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getRefundState() == null || item.getRefundState() == 0) {
                                mListener.onItemRefundClick(helper.getPosition(), 2);
                            } else {
                                RefundDetailsActivity.intoRefundDetails(getContext(), item.getId());
                            }

                        }
                    });
                    // Refund states 0 and 2 open the chat with the record's user rather than the
                    // doctor. Anything else, null included, opens the refund details.
                    helper.findView(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getRefundState() != null && item.getRefundState() == 0) {
                                TimUtils.toChatAct(item.getUserId(), item.getUserName(), true);

                            } else if (item.getRefundState() != null && item.getRefundState() == 2) {
                                TimUtils.toChatAct(item.getUserId(), item.getUserName(), true);
                            } else {
                                RefundDetailsActivity.intoRefundDetails(getContext(), item.getId());
                            }
                        }
                    });
                    break;
                // In state 3 with null or 0 refund state, every button is hidden, so the
                // consultation_record label set on tv_continue is never seen. Other refund states
                // show only a status label on tv_continue.
                case 3:
                    helper.setText(R.id.tv_state, getContext().getString(R.string.order_completed));
                    if (item.getRefundState() == null || item.getRefundState() == 0) {
                        helper.setText(R.id.tv_continue, getContext().getString(R.string.consultation_record));
                        helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                        helper.findView(R.id.tv_again).setVisibility(View.GONE);
                        helper.findView(R.id.tv_continue).setVisibility(View.GONE);
                    } else if (item.getRefundState() != null && item.getRefundState() == 1) {
                        helper.setText(R.id.tv_continue, getContext().getString(R.string.refund_successful));
                        helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                        helper.findView(R.id.tv_again).setVisibility(View.GONE);
                        helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                    } else if (item.getRefundState() != null && item.getRefundState() == 2) {
                        helper.setText(R.id.tv_continue, getContext().getString(R.string.audit_rejection));
                        helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                        helper.findView(R.id.tv_again).setVisibility(View.GONE);
                        helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                    } else {
                        helper.setText(R.id.tv_continue, getContext().getString(R.string.refund_in_progress));
                        helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                        helper.findView(R.id.tv_again).setVisibility(View.GONE);
                        helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                    }
                    helper.findView(R.id.tv_evaluate).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RefundDetailsActivity.intoRefundDetails(getContext(), item.getId());
                        }
                    });
                    helper.findView(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Refund state 0 opens the user chat. Any non-null value other than 0
                            // and 1 opens the refund details. Null and 1 fall to the last branch
                            // and also open the chat, so a tap on the refund_successful label
                            // leads to the chat.
                            if (item.getRefundState() != null && item.getRefundState() == 0) {
                                TimUtils.toChatAct(item.getUserId(), item.getUserName(), true);

                            } else if (item.getRefundState() != null && item.getRefundState() != 1) {
                                RefundDetailsActivity.intoRefundDetails(getContext(), item.getId());
                            } else {
                                TimUtils.toChatAct(item.getUserId(), item.getUserName(), true);
                            }


                        }
                    });
                    break;
                // State 4 shows only the cancelled status, with all buttons hidden.
                case 4:
                    helper.setText(R.id.tv_state, getContext().getString(R.string.cancelled));
                    helper.findView(R.id.tv_again).setVisibility(View.GONE);
                    helper.findView(R.id.tv_continue).setVisibility(View.GONE);
                    helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                    break;
                // State 5 shows tv_continue labelled refund_successful, and a tap opens the
                // record's refund details.
                case 5:
                    helper.findView(R.id.tv_again).setVisibility(View.GONE);
                    helper.findView(R.id.tv_continue).setVisibility(View.VISIBLE);
                    helper.findView(R.id.tv_evaluate).setVisibility(View.GONE);
                    helper.setText(R.id.tv_state, getContext().getString(R.string.order_closed));
                    helper.setText(R.id.tv_continue, getContext().getString(R.string.refund_successful));
                    helper.findView(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RefundDetailsActivity.intoRefundDetails(getContext(), item.getId());
                        }
                    });
            }
        }

    }

    /**
     * Replaces any earlier listener. The handlers read the field at tap time, so it can be set
     * after rows are bound, as long as it is set before any routed button is tapped.
     */
    public void setOnCancelClickListener(OnCancelClickListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks from row buttons to the host. Each receives the row position that the holder
     * reported at tap time.
     */
    public interface OnCancelClickListener {
        /**
         * Called only from mode 0, state 0, by tv_again labelled with the cancellation_of_order
         * string.
         */
        void onItemClick(int postion);

        /**
         * Called from mode 0 by tv_evaluate: in state 2 on any tap, and in state 3 only while the
         * evaluation id is "0" and the refund state is null or 0.
         */
        void onItemEvaluateClick(int postion);

        /**
         * Called from mode 0, state 1, when no disease info has been filled in. The second
         * argument is the occupation text on the row at that moment: the doctor's titles, or the
         * officeName when no doctor is attached.
         */
        void onItemFillInClick(int postion, String occupation);

        /**
         * type is 1 when raised by mode 0 rows (state 1, refund state 0) and 2 when raised by mode
         * 1 rows (states 1 and 2).
         */
        void onItemRefundClick(int postion, int type);
    }
}
