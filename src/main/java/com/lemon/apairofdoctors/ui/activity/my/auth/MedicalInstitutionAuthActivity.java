/*
 * Shows the user's medical institution authentication status. initData shows a loading view and
 * asks UserAuthPresenter for the attestation record. The presenter answers through
 * loadInfoSuccess, which stores the record in infoData, switches among four layouts by
 * attestationState via showData, and broadcasts the state. changeStatus draws the status badge
 * text and color that all four layouts share. The change button reads infoData, which only
 * loadInfoSuccess sets.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.presenter.my.auth.UserAuthPresenter;
import com.lemon.apairofdoctors.ui.view.my.auth.UserAuthView;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.LogOutUserVO;
import com.lemon.apairofdoctors.vo.UserAttestationMessageVO;

/**
 * 医疗机构认证
 */
public class MedicalInstitutionAuthActivity extends BaseMvpActivity<UserAuthView, UserAuthPresenter> implements
    UserAuthView {

  @BindView(R.id.iv_break)
  ImageView mIvBreak;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_set_up)
  BaseTv mTvSetUp;
  @BindView(R.id.iv_set_up)
  ImageView mIvSetUp;
  @BindView(R.id.tv_status_PersonalAuthAct)
  BaseTv mTvStatusPersonalAuthAct;
  @BindView(R.id.tv_toChange_PersonAuthAct)
  BaseTv mTvToChangePersonAuthAct;
  @BindView(R.id.tv_failedReason_PersonAutoAct)
  BaseTv mTvFailedReasonPersonAutoAct;
  @BindView(R.id.tv_hospital_name)
  BaseTv mTvHospitalName;
  @BindView(R.id.tv_hospital_level)
  BaseTv mTvHospitalLevel;
  @BindView(R.id.tv_hospital_address)
  BaseTv mTvHospitalAddress;
  @BindView(R.id.lly_info_PersonalAuthAct)
  LinearLayout mLlyInfoPersonalAuthAct;
  @BindView(R.id.fl_contentGroup_PersonAuthAct)
  LinearLayout mFlContentGroupPersonAuthAct;
  @BindView(R.id.load_UserAuthAct)
  LoadLayout mLoadUserAuthAct;
  @BindView(R.id.tv_doctorAuthHint_PersonalAuth)
  BaseTv mTvDoctorAuthHintPersonalAuth;
  /**
   * Last attestation record from the presenter. It is null until loadInfoSuccess runs, and the
   * change button handler reads it.
   */
  private UserAttestationMessageVO infoData;


  /**
   * Starts the screen with no extras, since everything it shows is fetched in initData.
   */
  public static void intoMedicalInstitutionAuth(Activity activity) {
    Intent intent = new Intent(activity, MedicalInstitutionAuthActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_medical_institution_auth;
  }

  @Override
  protected void initData() {
    // The loading view stays until loadInfoSuccess calls showLoadSuccess.
    mLoadUserAuthAct.showLoading(null);
    presenter.getApiUser();

  }

  @Override
  protected void initView() {
    mTvTitle.setText("医疗机构认证");
  }

  @Override
  public UserAuthPresenter createPresenter() {
    return new UserAuthPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ButterKnife.bind finds MedicalInstitutionAuthActivity_ViewBinding, which fills every
    // @BindView field and wires the click handlers used below.
    ButterKnife.bind(this);
  }

  /**
   * The binding class forwards debounced clicks from the back arrow and the change button to this
   * method.
   */
  @OnClick({R.id.tv_toChange_PersonAuthAct, R.id.iv_break})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_break: {
        finish();
      }
      break;
      case R.id.tv_toChange_PersonAuthAct: {
        // The profession id is passed as a string, together with the current state. infoData must
        // already be set by loadInfoSuccess.
        ChoiceAuthenticationActivity
            .intoChoiceAuthentication(this, String.valueOf(infoData.professionId)
                , infoData.attestationState);
      }
      break;
    }
  }

  @Override
  public void showVIew(String msg) {

  }


  @Override
  public UserAuthView createView() {
    return this;
  }

  @Override
  public void loadInfoFailed(String msg) {

  }

  @Override
  public void loadInfoSuccess(LogOutUserVO response) {

  }

  /**
   * Order matters here: the loading UI is cleared, the record is stored for later clicks, then the
   * layout is switched and the state is broadcast.
   */
  @Override
  public void loadInfoSuccess(UserAttestationMessageVO response) {
    hideLoading();
    mLoadUserAuthAct.showLoadSuccess();
    infoData = response;
    showData(response);
    // Sends the state through EventHelper only after the layout has been updated.
    EventHelper.sendDoctorCertificationEvent(response.attestationState);
  }

  private void showData(UserAttestationMessageVO data) {


    // Any value outside 0 to 3 matches no case, so the visible layout and badge stay as they were.
    switch (data.attestationState) {
      //0未认证,1认证中，2认证失败，3 认证成功
      case 0: {
        showUnAuth();
      }
      break;
      case 1: {
        showAuthing();
      }
      break;
      case 2: {
        showAuthFailed(data);
      }
      break;
      case 3: {
        showAuthSuccess(data);
      }
      break;
    }
  }

  /**
   * Success is the only state that shows the institution block. It fills the block with the
   * hospital name, level and regionName, and hides the failure reason, change button and hint.
   */
  private void showAuthSuccess(UserAttestationMessageVO data) {
    //认证状态（0未认证 1申请中 2申请失败 3 申请成功）
    mTvFailedReasonPersonAutoAct.setVisibility(View.GONE);
    mLlyInfoPersonalAuthAct.setVisibility(View.VISIBLE);
    mTvToChangePersonAuthAct.setVisibility(View.GONE);
    mTvDoctorAuthHintPersonalAuth.setVisibility(View.GONE);
    changeStatus(3);
    mTvHospitalName.setText(data.hospitalName);
    mTvHospitalLevel.setText(data.level);
    mTvHospitalAddress.setText(data.regionName);
  }


  /**
   * A failed state shows the reason and the change button. The reason is appended with no
   * separator, so a rejectReason of "X" gives "失败原因X".
   */
  private void showAuthFailed(UserAttestationMessageVO data) {
    mTvFailedReasonPersonAutoAct.setVisibility(View.VISIBLE);
    mLlyInfoPersonalAuthAct.setVisibility(View.GONE);
    mTvToChangePersonAuthAct.setVisibility(View.VISIBLE);
    mTvDoctorAuthHintPersonalAuth.setVisibility(View.GONE);
    changeStatus(2);
    mTvFailedReasonPersonAutoAct.setText("失败原因" + data.rejectReason);
  }

  /**
   * In-progress uses the same visibility set as unauthenticated, with only the hint showing. It
   * differs by badge index 1 and by clearing any old failure text.
   */
  private void showAuthing() {
    //认证状态（0未认证 1申请中 2申请失败 3 申请成功）
    mTvFailedReasonPersonAutoAct.setVisibility(View.GONE);
    mLlyInfoPersonalAuthAct.setVisibility(View.GONE);
    mTvToChangePersonAuthAct.setVisibility(View.GONE);
    mTvDoctorAuthHintPersonalAuth.setVisibility(View.VISIBLE);
    changeStatus(1);
    mTvFailedReasonPersonAutoAct.setText("");
  }

  /**
   * Not authenticated: shows only the hint and sets badge index 0. The failure text is left
   * untouched because it is hidden.
   */
  private void showUnAuth() {
    //认证状态（0未认证 1申请中 2申请失败 3 申请成功）
    mTvFailedReasonPersonAutoAct.setVisibility(View.GONE);
    mLlyInfoPersonalAuthAct.setVisibility(View.GONE);
    mTvToChangePersonAuthAct.setVisibility(View.GONE);
    mTvDoctorAuthHintPersonalAuth.setVisibility(View.VISIBLE);
    changeStatus(0);

  }

  /**
   * authState indexes both arrays, so it must be 0 to 3. For example, 2 gives the text "认证失败" on
   * color #fc576b.
   */
  private void changeStatus(int authState) {
    // 0未认证,1认证中，2认证失败，3 认证成功
    String[] array = {"未认证", "认证中", "认证失败", "已认证"};
    String[] colors = {"#cccccc", "#fca22e", "#fc576b", "#0fcd66"};
    mTvStatusPersonalAuthAct.setText(array[authState]);

    Drawable drawable = mTvStatusPersonalAuthAct.getBackground();
    // A GradientDrawable background is recolored in place. Any other background is replaced by a
    // new ShapeUtils rectangle in the same color.
    if (drawable != null && drawable instanceof GradientDrawable) {
      GradientDrawable gd = (GradientDrawable) drawable;
      gd.setColor(Color.parseColor(colors[authState]));

    } else {
      drawable = ShapeUtils.createRectangleShape(Color.parseColor(colors[authState]), 100.0F);
    }
    // Runs for both branches. In the first branch it just sets the same recolored drawable again.
    mTvStatusPersonalAuthAct.setBackground(drawable);
  }
}
