/*
 * Shows the user's certification status and, where allowed, lets them start or redo certification.
 * initData shows the loading state and asks UserAuthPresenter for the user data. The presenter
 * answers through loadInfoSuccess or loadInfoFailed. On success the result is kept in infoData,
 * and showData chooses one of four layouts by attestationState 0 to 3. Change events are then
 * posted on EventBus and through EventHelper. toChange uses the stored infoData to open
 * ChoiceAuthenticationActivity. onActivityResult fetches the data again when a 13026 request
 * returns RESULT_OK.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.ui.presenter.my.auth.UserAuthPresenter;
import com.lemon.apairofdoctors.ui.view.my.auth.UserAuthView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.helper.TextHelper;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.LogOutUserVO;
import com.lemon.apairofdoctors.vo.UserAttestationMessageVO;

import org.greenrobot.eventbus.EventBus;

public class DoctorAuthAct extends BaseMvpActivity<UserAuthView, UserAuthPresenter> implements UserAuthView {
    @BindView(R.id.tb_PersonAuthAct)
    View titleBar;
    @BindView(R.id.cly_doctorAuthSuccess_PersonalAuthAct)
    View doctorAuthStatusGroup;
    @BindView(R.id.lly_doctorCardHintGroup_PersonAuthAct)
    ViewGroup doctorCardHintGroup;
    @BindView(R.id.load_UserAuthAct)
    LoadLayout loadLayout;
    @BindView(R.id.fl_contentGroup_PersonAuthAct)
    View contentGroup;
    @BindView(R.id.tv_status_PersonalAuthAct)
    TextView statusTv;
    @BindView(R.id.tv_toChange_PersonAuthAct)
    TextView toChangeTv;
    @BindView(R.id.lly_info_PersonalAuthAct)
    View infoBgView;
    @BindView(R.id.tv_failedReason_PersonAutoAct)
    TextView reasonTv;
    @BindView(R.id.tv_doctorAuthHint_PersonalAuth)
    View doctorAuthHint;
    @BindView(R.id.tv_name_PersonalAuthAct)
    TextView nameTv;
    @BindView(R.id.tv_number_PersonalAuthAct)
    TextView numberTv;
    @BindView(R.id.iv_sign)
    ImageView mIvSign;
    @BindView(R.id.tv_doctor_title)
    BaseTv mTvDoctorTitle;
    @BindView(R.id.tv_occupation)
    BaseTv mTvOccupation;
    @BindView(R.id.tv_name)
    BaseTv mTvName;
    @BindView(R.id.tv_hospital)
    BaseTv mTvHospital;
    @BindView(R.id.tv_address)
    BaseTv mTvAddress;
    @BindView(R.id.ll_doctor_information)
    LinearLayout mLlDoctorInformation;
    @BindView(R.id.cl_tips)
    View mClTips;
    /**
     * Set by loadInfoSuccess and read by toChange for the attestation state and profession id; it
     * holds the last successful load.
     */
    private UserAttestationMessageVO infoData;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, DoctorAuthAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Shows the full-page loading state; on failure the same layout becomes the retry page.
        loadLayout.showLoading(null);
        presenter.getApiUser();
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(titleBar, "资格认证", true);
        doctorCardHintGroup.setVisibility(View.VISIBLE);
        // Retry on the failure page simply runs initData again, which shows the loading state and
        // repeats the request.
        loadLayout.setOnRefreshClickListener(() -> {
            initData();
        });
    }

    @Override
    public UserAuthPresenter createPresenter() {
        return new UserAuthPresenter();
    }

    @Override
    public UserAuthView createView() {
        return this;
    }

    @Override
    public void showVIew(String msg) {

    }

    @Override
    public void loadInfoFailed(String msg) {
        // Also hides the dialog that onActivityResult may have shown before refetching, then
        // switches the layout to its failure page.
        hideLoading();
        loadLayout.showLoadFailed(null);
    }

    @Override
    public void loadInfoSuccess(LogOutUserVO result) {

    }

    @Override
    public void loadInfoSuccess(UserAttestationMessageVO result) {
        hideLoading();
        loadLayout.showLoadSuccess();
        infoData = result;
        showData(result);
        // The MY_USER event is posted sticky, so subscribers that register later still receive the
        // latest one; the certification event carries the new attestation state.
        EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.MY_USER, null));
        EventHelper.sendDoctorCertificationEvent(result.attestationState);
    }

    private void showData(UserAttestationMessageVO result) {
        // Any state outside 0 to 3 matches no case and leaves the views as the layout or the
        // previous load left them.
        switch (result.attestationState) {
            case 0:
                showUnAuth();
                break;
            case 1:
                showAuthing();
                break;
            case 2:
                showAuthFailed(result);
                break;
            case 3:
                showAuthSuccess(result);
                break;
        }
    }

    /**
     * Hides the action button, the hint, the card hints and the reason, and shows only the doctor
     * information block.
     */
    private void showAuthSuccess(UserAttestationMessageVO result) {
        toChangeTv.setVisibility(View.GONE);
        contentGroup.setVisibility(View.VISIBLE);
        doctorAuthHint.setVisibility(View.GONE);
        infoBgView.setVisibility(View.GONE);
        doctorCardHintGroup.setVisibility(View.GONE);
        reasonTv.setVisibility(View.GONE);
        doctorAuthStatusGroup.setVisibility(View.GONE);
        mLlDoctorInformation.setVisibility(View.VISIBLE);
        mTvOccupation.setText(result.professionName);
        mTvDoctorTitle.setText(result.professionTitleName);
        // Commas are removed from the region name, so "A,B,C" is displayed as "ABC".
        mTvAddress.setText(result.regionName.replace(",", ""));
        // Profession id "1000" shows the hospital name and level on the two lines and hides the
        // tips. Any other id shows the tips, loads the profession icon from the id parsed as a
        // Long, and shows the name masked by TextHelper.encryptName followed by the hospital.
        // Long.valueOf throws NumberFormatException for a non-numeric id.
        if (result.professionId.equals("1000")) {
            mClTips.setVisibility(View.GONE);
            mTvName.setText(result.hospitalName);
            mTvHospital.setText(result.level);
        } else {
            mClTips.setVisibility(View.VISIBLE);
            ImageUtils.loadDoctorProfession(mIvSign, Long.valueOf(result.professionId));
            mTvName.setText(TextHelper.encryptName(result.name));
            mTvHospital.setText(result.hospitalName);
        }
        changeStatus(3);
    }

    private void showAuthFailed(UserAttestationMessageVO result) {
        String reason = result.rejectReason;
        toChangeTv.setVisibility(View.VISIBLE);
        contentGroup.setVisibility(View.VISIBLE);
        doctorAuthHint.setVisibility(View.GONE);
        doctorAuthStatusGroup.setVisibility(View.GONE);
        infoBgView.setVisibility(View.GONE);
        doctorCardHintGroup.setVisibility(View.GONE);
        reasonTv.setVisibility(View.VISIBLE);
        mLlDoctorInformation.setVisibility(View.GONE);
        // The prefix "失败原因：" is exactly 5 characters, which is why the span below styles the range
        // 0 to 5; the prefix and the range must change together.
        reasonTv.setText("失败原因：" + reason);
        int color = getResources().getColor(R.color.black_333);
        // Converts 15 dp to pixels and uses it as the text size of the prefix span.
        int length = DensityUtil.dp2px(15.0F);
        TextSpanUtil.setSubTextColorAndSize(reasonTv, 0, 5, color, length);
        changeStatus(2);
    }

    private void showAuthing() {
        toChangeTv.setVisibility(View.GONE);
        contentGroup.setVisibility(View.GONE);
        doctorAuthHint.setVisibility(View.VISIBLE);
        doctorAuthStatusGroup.setVisibility(View.GONE);
        infoBgView.setVisibility(View.GONE);
        reasonTv.setVisibility(View.GONE);
        doctorCardHintGroup.setVisibility(View.VISIBLE);
        mLlDoctorInformation.setVisibility(View.GONE);
        changeStatus(1);
        // In the in-progress state only the child at index 4 of the hint group is visible;
        // showUnAuth does the reverse. Both rely on the order of the children in the layout.
        for (int i = 0; i < doctorCardHintGroup.getChildCount(); i++) {
            if (i == 4) {
                doctorCardHintGroup.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                doctorCardHintGroup.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    private void showUnAuth() {
        toChangeTv.setVisibility(View.VISIBLE);
        contentGroup.setVisibility(View.VISIBLE);
        doctorAuthHint.setVisibility(View.VISIBLE);
        doctorAuthStatusGroup.setVisibility(View.GONE);
        infoBgView.setVisibility(View.GONE);
        reasonTv.setVisibility(View.GONE);
        doctorAuthStatusGroup.setVisibility(View.GONE);
        doctorCardHintGroup.setVisibility(View.VISIBLE);
        toChangeTv.setText(R.string.to_auth);
        mLlDoctorInformation.setVisibility(View.GONE);
        changeStatus(0);
        for (int i = 0; i < doctorCardHintGroup.getChildCount(); i++) {
            if (i == 4) {
                doctorCardHintGroup.getChildAt(i).setVisibility(View.GONE);
            } else {
                doctorCardHintGroup.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * statusId indexes both arrays in parallel and must be 0 to 3; for example 2 gives the third
     * label and "#fc576b". An existing GradientDrawable background is recoloured in place; any
     * other background is replaced by a rectangle shape with radius 100.
     */
    private void changeStatus(int statusId) {
        String[] statuses = new String[]{"未认证", "认证中", "认证失败", "已认证"};
        String[] colors = new String[]{"#cccccc", "#fca22e", "#fc576b", "#0fcd66"};
        statusTv.setText(statuses[statusId]);
        Drawable background = statusTv.getBackground();
        if (background != null && background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(Color.parseColor(colors[statusId]));
        } else {
            background = ShapeUtils.createRectangleShape(Color.parseColor(colors[statusId]), 100.0F);
        }
        statusTv.setBackground(background);
    }


    @OnClick(R.id.tv_toChange_PersonAuthAct)
    public void toChange() {
        // This is the same state-0-or-2 check as the chooser screen, so the toast appears here and
        // not only after the chooser opens.
        if (infoData.attestationState != 0 && infoData.attestationState != 2) {
            ToastUtil.showShortToast(R.string.please_first_to_user_auth);
        } else {
            ChoiceAuthenticationActivity.intoChoiceAuthentication(this, String.valueOf(infoData.professionId), infoData.attestationState);
            // Finishing removes this status screen from the back stack while the chooser is open.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // request code used when the career doctor screen is opened
            case 13026:
                if (resultCode == RESULT_OK) {
                    // A successful certification result refreshes the page: the dialog is shown,
                    // and the new data arrives again through loadInfoSuccess, which hides it.
                    showLoading(R.string.loading);
                    presenter.getApiUser();
                }
                break;

        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_person_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding finds the views in the window, so the content layout from getContentLayoutId
        // must already be set by super.onCreate.
        ButterKnife.bind(this);
    }
}
