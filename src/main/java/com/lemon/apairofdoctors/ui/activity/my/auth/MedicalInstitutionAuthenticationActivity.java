/*
 * Collects a hospital name, a region and a contact phone for medical institution authentication,
 * then passes them on to SubmitMechanismActivity. The attestationState extra decides how the form
 * is prefilled. State 0 restores a draft that onBackPressed saved as JSON in SPUtils, and state 2
 * asks the presenter for the earlier submission, which setData copies into the form. The region
 * dialog is built on the first tap, once the presenter returns provinces. Its three district ids
 * live in fields shared by the draft, the prefill and the next step.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.SubmitMechanismBean;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.dialog.areachoosedialog2.AreaChoose2Dialog;
import com.lemon.apairofdoctors.ui.presenter.my.auth.MedicalInstitutionAuthenticationPresenter;
import com.lemon.apairofdoctors.ui.view.my.auth.MedicalInstitutionAuthenticationView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.KeyboardStateObserver;
import com.lemon.apairofdoctors.utils.PhoneTextUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.InputTextLayout;
import com.lemon.apairofdoctors.views.TextItemLayout;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.UserAttestationMessageVO;

import java.util.List;

/**
 * 医疗机构认证
 */
public class MedicalInstitutionAuthenticationActivity extends
    BaseMvpActivity<MedicalInstitutionAuthenticationView
        , MedicalInstitutionAuthenticationPresenter> implements
    MedicalInstitutionAuthenticationView {

  /**
   * District ids for the three region levels. They stay 0 until a draft, an earlier submission or
   * the area dialog sets them.
   */
  private int districtOne, districtTwo, districtThree;

  @BindView(R.id.iv_break)
  ImageView mIvBreak;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_set_up)
  BaseTv mTvSetUp;
  @BindView(R.id.iv_set_up)
  ImageView mIvSetUp;
  @BindView(R.id.tv_ips)
  TextView mTvIps;
  @BindView(R.id.itl_company)
  InputTextLayout mItlCompany;
  @BindView(R.id.view_dividing_line_company)
  View mViewDividingLineCompany;
  @BindView(R.id.itl_region)
  TextItemLayout mItlRegion;
  @BindView(R.id.view_dividing_line_region)
  View mViewDividingLineRegion;
  @BindView(R.id.itl_phone)
  InputTextLayout mItlPhone;
  @BindView(R.id.view_line)
  View mViewLine;
  @BindView(R.id.tv_next_step)
  BaseTv mTvNextStep;

  /**
   * Created when province data first arrives, then reused so later taps skip the fetch.
   */
  private AreaChoose2Dialog areaChoose2Dialog;


  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_medical_institution_authentication;
  }

  /**
   * attestationState picks the prefill in initData, which acts only on 0 and 2.
   */
  public static void intoMedicalInstitutionAuthentication(Activity activity,
      int attestationState) {
    Intent intent = new Intent(activity, MedicalInstitutionAuthenticationActivity.class);
    intent.putExtra("attestationState", attestationState);
    activity.startActivity(intent);
  }

  private UserAttestationMessageVO data;

  /**
   * attestationState;  0未认证,1认证中，2认证失败，3 认证成功
   */
  @Override
  protected void initData() {
    // The default of -1 for a missing extra matches neither branch, so the form starts empty.
    int attestationState = getIntent().getIntExtra("attestationState", -1);
    if (attestationState == 0) {
      // The draft is read from the same key that onBackPressed writes. An empty or missing string
      // skips the restore.
      String submitmechanismBean = SPUtils.getInstance().getString("submitmechanismBean");
      if (!TextUtils.isEmpty(submitmechanismBean)) {
        SubmitMechanismBean submitMechanismBean = GsonUtils.gsonToBean(
            submitmechanismBean, SubmitMechanismBean.class);
        districtOne = submitMechanismBean.districtOne;
        districtTwo = submitMechanismBean.districtTwo;
        districtThree = submitMechanismBean.districtThree;
        mItlRegion.setContentText(submitMechanismBean.region);
        mItlCompany.setContentText(submitMechanismBean.company);
        mItlPhone.setContentText(submitMechanismBean.phone);
      }

    }
    // For a failed attestation the earlier submission is fetched instead; it arrives in
    // getUserAttestationMessageSucc.
    if (attestationState == 2) presenter.getUserAttestationMessage();
  }

  @Override
  protected void initView() {
    mTvTitle.setText(R.string.mechanism_authentication);
    mItlPhone.setInputTypePhone();
    mTvSetUp.setText(R.string.next_step);
    mTvSetUp.setTextSize(12);
    mTvSetUp.setTextColor(getResources().getColor(R.color.white));
    mTvSetUp.setPadding(DensityUtil.dp2px(7), DensityUtil.dp2px(8), DensityUtil.dp2px(7),
        DensityUtil
            .dp2px(8));
    mTvSetUp.setBackground(getDrawable(R.drawable.selector_enabled_blue_999));
    int padding = DensityUtil.dp2px(20);
    mItlCompany.getContentEt().setPadding(padding, 0, 0, 0);
    mItlRegion.getContentTv().setPadding(padding, 0, 0, 0);
    mItlPhone.getContentEt().setPadding(padding, 0, 0, 0);


    // While the keyboard is up, the top-bar button replaces the bottom next-step button. Both call
    // nextSetup through onClick.
    KeyboardStateObserver.getKeyboardStateObserver(this)
        .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
          @Override
          public void onKeyboardShow(int keyboardHeight) {
            mTvSetUp.setVisibility(View.VISIBLE);
            mTvNextStep.setVisibility(View.GONE);
          }

          @Override
          public void onKeyboardHide() {
            mTvSetUp.setVisibility(View.GONE);
            mTvNextStep.setVisibility(View.VISIBLE);
          }
        });
  }

  @Override
  public MedicalInstitutionAuthenticationPresenter createPresenter() {
    return new MedicalInstitutionAuthenticationPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.iv_break, R.id.tv_set_up, R.id.itl_region, R.id.tv_next_step})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_break: {
        onBackPressed();
      }
      break;
      case R.id.tv_set_up:
      case R.id.tv_next_step: {
        nextSetup();
      }
      break;

      case R.id.itl_region: {
        // The first tap shows loading and fetches provinces, and onProvinceDataSuccess opens the
        // dialog. Later taps reopen it with the current districts preselected.
        if (areaChoose2Dialog == null) {
          showLoading(R.string.loading);
          presenter.getProvinceList();
        } else {
          areaChoose2Dialog.setChooseArea(districtOne, districtTwo, districtThree);
          areaChoose2Dialog.show();
        }
      }
      break;
    }
  }

  /**
   * Each back exit, including the back arrow, saves the current form text and district ids as the
   * draft before leaving.
   */
  @Override
  public void onBackPressed() {
    SubmitMechanismBean submitMechanismBean = new SubmitMechanismBean();
    submitMechanismBean.company = mItlCompany.getContentText();
    submitMechanismBean.region = mItlRegion.getContentText();
    submitMechanismBean.phone = mItlPhone.getContentText();
    submitMechanismBean.districtOne = districtOne;
    submitMechanismBean.districtTwo = districtTwo;
    submitMechanismBean.districtThree = districtThree;
    String submitmechanismBean = GsonUtils.toJsonString(submitMechanismBean);

    SPUtils.getInstance().put("submitmechanismBean", submitmechanismBean);
    super.onBackPressed();
  }

  /**
   * Fields are checked in order: company, region, then phone. The first failure shows a toast and
   * stops.
   */
  private void nextSetup() {
    String company = mItlCompany.getContentText();
    if (TextUtils.isEmpty(company)) {
      ToastUtil.showShortToast("请填写医院名称后提交");
      return;
    }
    String address = mItlRegion.getContentText();
    if (TextUtils.isEmpty(address)) {
      ToastUtil.showShortToast("请选择所在地区");
      return;
    }
    String phone = mItlPhone.getContentText();
    if (!PhoneTextUtil.isPhone(phone)) {
      ToastUtil.showShortToast("请填写正确的联系方式");
      return;
    }
    // data is null unless the state-2 fetch succeeded. The result for request code 25865 comes
    // back through onActivityResult.
    SubmitMechanismActivity.intoSubmitMechanism(this, mItlCompany.getContentText(),
        mItlRegion.getContentText(), mItlPhone.getContentText(), districtOne, districtTwo,
        districtThree, data, 25865);
  }

  @Override
  public void onProvinceDataSuccess(List<AreaVo> data) {
    hideLoading();
    areaChoose2Dialog = new AreaChoose2Dialog(this);
    // The dialog reports the region text first; onAreaChoosed takes the three ids first.
    areaChoose2Dialog.setCallback((region, one, two, three) -> {
      onAreaChoosed(one, two, three, region);
    });
    areaChoose2Dialog.setChooseArea(districtOne, districtTwo, districtThree);
    areaChoose2Dialog.setData(data).show();

  }

  private void onAreaChoosed(int one, int two, int three, String region) {
    districtOne = one;
    districtTwo = two;
    districtThree = three;
    mItlRegion.setContentText(region);
  }

  @Override
  public void onProvinceDataFailed(int result, String msg) {
    hideLoading();
    ToastUtil.showShortToast(msg);
  }

  @Override
  public void getUserAttestationMessageSucc(
          BaseHttpResponse<UserAttestationMessageVO> response) {
    // A response without data leaves the form as it was.
    if (response.getData() != null) {
      data = response.getData();

      setData();
    }
  }

  @Override
  public void getUserAttestationMessageErr(int result, String msg) {

  }

  private void setData() {
    // Parsed into the shared district fields so the draft, the dialog preselection and the next
    // step use the earlier ids.
    districtOne = Integer.valueOf(data.districtOne);
    districtTwo = Integer.valueOf(data.districtTwo);
    districtThree = Integer.valueOf(data.districtThree);
    mItlCompany.setContentText(data.hospitalName);
    // The region text is the three level names joined by commas, for example "A,B,C".
    mItlRegion.setContentText(data.districtOneName + "," + data.districtTwoName + "," + data.districtThreeName);
    mItlPhone.setContentText(data.attestationPhone);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any RESULT_OK closes this screen, so a successful next step also removes this form from the
    // back stack.
    if (resultCode == RESULT_OK) finish();//下一步页面返回成功时关闭本界面
  }



  @Override
  public MedicalInstitutionAuthenticationView createView() {
    return this;
  }

  @Override
  public void showVIew(String msg) {

  }
}
