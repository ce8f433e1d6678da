/*
 * Collects a doctor's qualification details (job title, hospital, region, phone, specialty and
 * profile) and hands them to the certificate screen. initData requests the job title list. Its
 * success callback builds the title dialog, then fills the form either from the server's
 * attestation record (when the IdAttestationState extra is nonzero) or from a draft saved as JSON
 * in SharedPreferences. The region comes from an area dialog built on the first province response
 * and reused after that. onDestroy writes the form back as the draft, and a RESULT_OK from the
 * next screen (request code 13021) is passed up and closes this one.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.DoctirQualificationBean;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.dialog.areachoosedialog2.AreaChoose2Dialog;
import com.lemon.apairofdoctors.ui.presenter.my.auth.DoctorQualificationPresneter;
import com.lemon.apairofdoctors.ui.view.my.auth.DoctorQualificationView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.KeyboardStateObserver;
import com.lemon.apairofdoctors.utils.PhoneTextUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.InputTextLayout;
import com.lemon.apairofdoctors.views.TextItemLayout;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.DoctorQualificationVO;
import com.lemon.apairofdoctors.vo.UserAttestationMessageVO;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 提交资质
 */
public class DoctorQualificationActivity extends BaseMvpActivity<DoctorQualificationView, DoctorQualificationPresneter>
        implements DoctorQualificationView {


    /**
     * Assigned by the ButterKnife binding in onCreate; the back arrow, title row, region row and
     * both next-step buttons also route their clicks to onClick.
     */
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.itl_title)
    TextItemLayout mItlTitle;
    @BindView(R.id.itl_company)
    InputTextLayout mItlCompany;
    @BindView(R.id.view_dividing_line_company)
    View mViewDividingLineCompany;
    @BindView(R.id.itl_region)
    TextItemLayout mItlRegion;
    @BindView(R.id.view_dividing_line_region)
    View mViewDividingLineRegion;
    @BindView(R.id.cl_information)
    ConstraintLayout mClInformation;
    @BindView(R.id.tv_areas_of_expertise)
    BaseTv mTvAreasOfExpertise;
    @BindView(R.id.et_areas_of_expertise)
    BaseEt mEtAreasOfExpertise;
    @BindView(R.id.tv_areas_of_expertise_num)
    BaseTv mTvAreasOfExpertiseNum;
    @BindView(R.id.cl_areas_of_expertise)
    ConstraintLayout mClAreasOfExpertise;
    @BindView(R.id.tv_personal_profile)
    BaseTv mTvPersonalProfile;
    @BindView(R.id.et_personal_profile)
    BaseEt mEtPersonalProfile;
    @BindView(R.id.tv_personal_profile_num)
    BaseTv mTvPersonalProfileNum;
    @BindView(R.id.cl_personal_profile)
    ConstraintLayout mClPersonalProfile;
    @BindView(R.id.tv_next_step)
    BaseTv mTvNextStep;
    @BindView(R.id.itl_phone)
    InputTextLayout mItlPhone;

    /**
     * Id from the "id" extra; it is sent with the title request and forwarded to the certificate
     * screen.
     */
    private String id;
    /**
     * Job titles from the server; null until the first successful title response, and onClick uses
     * that null to decide whether to request the list again.
     */
    private List<DoctorQualificationVO> dataList;
    /**
     * Created in the title success callback; dialogShow is reached only once dataList is set in
     * that same branch, so it is non-null there.
     */
    private BottomListDialog dialog;
    private boolean isDialog = false;
    /**
     * Set when the title row is tapped before the list has arrived; once true, later responses no
     * longer overwrite the form with the draft or the server record.
     */
    private boolean titleRetried = false;

    /**
     * Built on the first province response and then reused, preset each time to the current
     * district ids.
     */
    private AreaChoose2Dialog areaChoose2Dialog;
    /**
     * Ids of the three region levels, 0 until set by the area dialog, the server record or the
     * draft; they are forwarded to the next screen and saved in the draft.
     */
    private int districtOne;
    private int districtTwo;
    private int districtThree;
    /**
     * Server attestation record, null until it is fetched; it is passed unchanged to the
     * certificate screen.
     */
    private UserAttestationMessageVO data;

    private String name;
    /**
     * Id of the chosen title; set by a dialog pick, the draft, the server record or the
     * single-title shortcut.
     */
    private String professionTitleId;

    // 擅长领域字数限制
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Shows the current length over the cap, for example "57/200".
            mTvAreasOfExpertiseNum.setText(charSequence.length() + "/200");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * LengthFilter(200) still does the truncation, and the override only adds a toast. newLen is
     * the text that remains after the replaced range is removed. With 200 characters and nothing
     * selected, newLen is 200, so the toast shows and super rejects the input. With 5 of 200
     * characters selected, newLen is 195, so there is no toast and up to 5 new characters are
     * kept.
     */
    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(200) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            final int newLen = dest.length() - (dend - dstart);
            if (newLen >= 200) {
                ToastUtil.showLongToast("最长输入200字符");
            }
            return super.filter(source, start, end, dest, dstart, dend);
        }
    };

    // 个人简介字数限制
    TextWatcher mTextWatcherBrief = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Same counter for the profile field.
            mTvPersonalProfileNum.setText(charSequence.length() + "/200");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same cap and toast rule as the specialty filter.
     */
    InputFilter.LengthFilter filterbrief = new InputFilter.LengthFilter(200) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            final int newLen = dest.length() - (dend - dstart);
            if (newLen >= 200) {
                ToastUtil.showLongToast("最长输入200字符");
            }
            return super.filter(source, start, end, dest, dstart, dend);
        }
    };


    /**
     * The extra keys must match what initData, initView and getProfessionTitleIdSucc read; the
     * result comes back through requestCode.
     */
    public static void intoDoctorQualification(Activity activity, String doctorDqId, String doctorName,
                                               int IdAttestationState, int requestCode) {
        Intent intent = new Intent(activity, DoctorQualificationActivity.class);
        intent.putExtra("id", doctorDqId);
        intent.putExtra("name", doctorName);
        intent.putExtra("IdAttestationState", IdAttestationState);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // The rest of the prefill waits for this response, because saved title ids are turned into
        // names only by matching them against dataList.
        showLoading(R.string.loading);
        presenter.getProfessionTitleId(id);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        // The screen title is the doctor's name followed by the qualification string.
        mTvTitle.setText(name + getString(R.string.doctor_qualification));

        mItlPhone.setInputTypePhone();

        // The top-bar text is styled as a second next-step button; the keyboard listener below
        // shows it only while the keyboard is up and hides the bottom button then, so only one of
        // the two shows.
        mTvSetUp.setText(R.string.next_step);
        mTvSetUp.setTextSize(12);
        mTvSetUp.setTextColor(getResources().getColor(R.color.white));
        mTvSetUp.setPadding(DensityUtil.dp2px(7), DensityUtil.dp2px(8), DensityUtil.dp2px(7), DensityUtil.dp2px(8));
        mTvSetUp.setBackground(getDrawable(R.drawable.selector_enabled_blue_999));

        KeyboardStateObserver.getKeyboardStateObserver(this)
                .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow(int keyBordHeight) {
                        mTvSetUp.setVisibility(View.VISIBLE);
                        mTvNextStep.setVisibility(View.GONE);
                    }

                    @Override
                    public void onKeyboardHide() {
                        mTvSetUp.setVisibility(View.GONE);
                        mTvNextStep.setVisibility(View.VISIBLE);
                    }
                });

        // The title row's content is indented 50dp, while the other rows below get 20dp.
        int paddingLeft = DensityUtil.dp2px(50);
        mItlTitle.getContentTv().setPadding(paddingLeft, 0, 0, 0);

        paddingLeft = DensityUtil.dp2px(20);
        mItlCompany.getContentEt().setPadding(paddingLeft, 0, 0, 0);
        mItlRegion.getContentTv().setPadding(paddingLeft, 0, 0, 0);
        mItlPhone.getContentEt().setPadding(paddingLeft, 0, 0, 0);

        //限制擅长字数200内
        mEtAreasOfExpertise.addTextChangedListener(mTextWatcher);
        // setFilters replaces any filters already on the field with only this 200-character cap.
        mEtAreasOfExpertise.setFilters(new InputFilter[]{filter});
        //限制简介字数200内
        mEtPersonalProfile.addTextChangedListener(mTextWatcherBrief);
        mEtPersonalProfile.setFilters(new InputFilter[]{filterbrief});

    }

    @Override
    public DoctorQualificationView createView() {
        return this;
    }

    @Override
    public DoctorQualificationPresneter createPresenter() {
        return new DoctorQualificationPresneter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_doctor_qualification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both next-step buttons share nextStep. The title and region rows load their data on the
     * first tap and only open a dialog once that data exists.
     */
    @OnClick({R.id.itl_title, R.id.tv_set_up, R.id.itl_region, R.id.iv_break, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_set_up:
            case R.id.tv_next_step:
                nextStep();
                break;

            case R.id.itl_title:
                // A null list means the first request failed or has not answered yet, so the tap
                // marks titleRetried and asks again.
                if (dataList == null) {
                    titleRetried = true;
                    showLoading(R.string.loading);
                    presenter.getProfessionTitleId(id);
                } else {
                    dialogShow();
                }
                break;
            case R.id.itl_region:
                if (areaChoose2Dialog == null) {
                    showLoading(R.string.loading);
                    presenter.getProvinceList();
                } else {
                    // The dialog reopens on the ids chosen last, which may have come from the
                    // draft or the server.
                    areaChoose2Dialog.setChooseArea(districtOne, districtTwo, districtThree);
                    areaChoose2Dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 13021 is the request code nextStep passes to the certificate screen; when that
            // screen succeeds, this one also returns RESULT_OK and closes.
            case 13021:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Saves every field as JSON under "information" for the next launch whose attestation
        // state is 0. It runs on every destroy, including after a successful submission.
        super.onDestroy();
        DoctirQualificationBean doctirQualificationBean = new DoctirQualificationBean();
        doctirQualificationBean.professionTitleId = professionTitleId;
        doctirQualificationBean.professionTitleName = mItlTitle.getContentText();
        doctirQualificationBean.hospitalName = mItlCompany.getContentText();
        doctirQualificationBean.districtOne = districtOne;
        doctirQualificationBean.districtTwo = districtTwo;
        doctirQualificationBean.districtThree = districtThree;
        doctirQualificationBean.distric = mItlRegion.getContentText();
        doctirQualificationBean.phone = mItlPhone.getContentText();
        doctirQualificationBean.forte = mEtAreasOfExpertise.getText().toString();
        doctirQualificationBean.synopsis = mEtPersonalProfile.getText().toString();
        String json = GsonUtils.toJsonString(doctirQualificationBean);
        SPUtils.getInstance().put("information", json);
    }

    /**
     * Checks title, hospital, region and phone in that order, and shows the toast for the first
     * one that fails. Specialty and profile may be empty. For example, a set title with an empty
     * hospital stops at the hospital toast and the region is never checked.
     */
    private void nextStep() {
        if (!TextUtils.isEmpty(mItlTitle.getContentText().toString())) {
            if (!TextUtils.isEmpty(mItlCompany.getContentText().toString())) {
                if (!TextUtils.isEmpty(mItlRegion.getContentText().toString())) {
                    //手机号校验
                    if (PhoneTextUtil.isPhone(mItlPhone.getContentText().toString())) {
                        CertificationCertificateActivity.intoCertificationCertificate(this, name, id, professionTitleId,
                                mItlCompany.getContentText(), districtOne, districtTwo, districtThree,
                                mItlPhone.getContentText(),
                                mEtAreasOfExpertise.getText().toString(),
                                mEtPersonalProfile.getText().toString(), data,
                                13021);
                    } else {
                        ToastUtil.showShortToast("请填写正确的联系方式");
                    }
                } else {
                    ToastUtil.showShortToast("请选择所在地区");
                }
            } else {
                ToastUtil.showShortToast("请填写所在医院");
            }
        } else {
            ToastUtil.showShortToast("请选择职称");
        }

    }

    private void dialogShow() {
        // Removes the fragment if it is still attached, so that show never adds a fragment that is
        // already added.
        if (dialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(dialog).commit();
        }
        dialog.show(getSupportFragmentManager(), "BottomListDialog");
    }

    @Override
    public void showVIew(String id) {

    }

    @Override
    public void onProvinceDataSuccess(List<AreaVo> data) {
        hideLoading();
        areaChoose2Dialog = new AreaChoose2Dialog(this);
        areaChoose2Dialog.setCallback((address, oneId, twoId, threeId) -> {
            onAreaChoosed(oneId, twoId, threeId, address);
        });
        areaChoose2Dialog.setChooseArea(districtOne, districtTwo, districtThree);
        areaChoose2Dialog.setData(data).show();
    }

    /**
     * Stores the three chosen ids and shows the address text the dialog returns.
     */
    private void onAreaChoosed(int oneId, int twoId, int threeId, String address) {
        districtOne = oneId;
        districtTwo = twoId;
        districtThree = threeId;
        mItlRegion.setContentText(address);
    }

    @Override
    public void onProvinceDataFailed(int errCode, String errMsg) {
        hideLoading();
        ToastUtil.showShortToast(errMsg);
    }

    @Override
    public void getUserAttestationMessageSucc(BaseHttpResponse<UserAttestationMessageVO> response) {
        // A null body leaves the form as it is.
        if (response.getData() != null) {
            data = response.getData();
            // Skipped after a retried title load, so the server record does not overwrite what the
            // user has entered since.
            if (!titleRetried) {
                setData();
            }
        }
    }

    @Override
    public void getUserAttestationMessageErr(int errCode, String errMsg) {
        ToastUtil.showShortToast(errMsg);
    }

    /**
     * Copies the server record into the form; the district ids arrive as strings and are parsed
     * with Integer.valueOf. The region label joins the three names with commas, for example
     * "A,B,C". The title name is the first dataList entry whose id matches, and with no match the
     * title row is left as it is. dataList is already set here, because this record is requested
     * only after it is filled.
     */
    private void setData() {
        professionTitleId = data.professionTitleId;
        mItlCompany.setContentText(data.hospitalName);
        districtOne = Integer.valueOf(data.districtOne);
        districtTwo = Integer.valueOf(data.districtTwo);
        districtThree = Integer.valueOf(data.districtThree);
        mItlRegion.setContentText(data.districtOneName + "," +
                data.districtTwoName + "," +
                data.districtThreeName);
        mItlPhone.setContentText(data.attestationPhone);

        mEtAreasOfExpertise.setText(data.forte);
        mEtPersonalProfile.setText(data.synopsis);
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals(data.professionTitleId)) {
                mItlTitle.setContentText(dataList.get(i).getName());
                return;
            }
        }
    }

    @Override
    public void getProfessionTitleIdSucc(BaseHttpListResponse<DoctorQualificationVO> response) {
        hideLoading();
        if (response.getData() != null) {
            // 设置dialog
            dataList = response.getData();
            List<String> list = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                list.add(dataList.get(i).getName());
            }
            // A nonzero state loads the server record on a second request; otherwise the saved
            // draft is used, unless a retry happened.
            if (getIntent().getIntExtra("IdAttestationState", 0) != 0) {
                presenter.getUserAttestationMessage();
            } else if (!titleRetried) {
                String information = SPUtils.getInstance().getString("information");
                // With no saved draft, or an empty one, nothing is restored.
                if (information != null && !information.equals("")) {
                    DoctirQualificationBean doctirQualificationBean =
                            GsonUtils.gsonToBean(information, DoctirQualificationBean.class);
                    professionTitleId = doctirQualificationBean.professionTitleId;
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getId().equals(professionTitleId)) {
                            mItlTitle.setContentText(dataList.get(i).getName());
                            break;
                        }
                    }
                    mItlCompany.setContentText(doctirQualificationBean.hospitalName);
                    districtOne = doctirQualificationBean.districtOne;
                    districtTwo = doctirQualificationBean.districtTwo;
                    districtThree = doctirQualificationBean.districtThree;
                    mItlRegion.setContentText(doctirQualificationBean.distric);
                    mItlPhone.setContentText(doctirQualificationBean.phone);
                    mEtAreasOfExpertise.setText(doctirQualificationBean.forte);
                    mEtPersonalProfile.setText(doctirQualificationBean.synopsis);
                }
            }
            // Each successful response builds a new dialog, which replaces the previous one.
            dialog = new BottomListDialog(list);
            dialog.setOnItemClickListener((position, item) -> onJobTitleChoose(position, item));
            // When there is only one title it is preselected, overriding any title restored from
            // the draft; the server record, which arrives later, can set the title text again.
            if (dataList.size() == 1) {
                mItlTitle.setContentText(dataList.get(0).getName());
                professionTitleId = dataList.get(0).getId();
            }
        }
    }

    private void onJobTitleChoose(int position, String data) {
        mItlTitle.setContentText(data);
        // position indexes dataList directly, since the dialog's list was built in the same order.
        professionTitleId = dataList.get(position).getId();
    }

    @Override
    public void getProfessionTitleIdErr(int errCode, String errMsg) {
        hideLoading();
        ToastUtil.showShortToast(errMsg);
    }

}
