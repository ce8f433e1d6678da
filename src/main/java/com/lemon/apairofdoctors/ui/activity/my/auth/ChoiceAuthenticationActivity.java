/*
 * Screen where the user picks the doctor or the institution certification path. The static
 * launcher passes the profession id and the current attestation state as intent extras. initView
 * reads the profession id to choose which of the two trailing labels to show. onClick reads the
 * attestation state again, and moves on to the chosen certification screen only for states 0 and
 * 2; any other state shows a toast. The activity has no presenter or view of its own.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;

public class ChoiceAuthenticationActivity extends BaseMvpActivity {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.iv_doctor)
    ImageView mIvDoctor;
    @BindView(R.id.tv_doctor)
    TextView mTvDoctor;
    @BindView(R.id.tv_doctor_last)
    TextView mTvDoctorLast;
    @BindView(R.id.iv_mechanism)
    ImageView mIvMechanism;
    @BindView(R.id.tv_mechanism)
    TextView mTvMechanism;
    @BindView(R.id.tv_mechanism_last)
    TextView mTvMechanismLast;
    @BindView(R.id.cl_doctor)
    ConstraintLayout mClDoctor;
    @BindView(R.id.cl_mechanism)
    ConstraintLayout mClMechanism;

    /**
     * Stores both values under the keys "professionId" and "AttestationState", which initView and
     * onClick read back by the same strings, so a key renamed here must be renamed there too.
     */
    public static void intoChoiceAuthentication(Activity context, String professionId, int AttestationState) {
        Intent intent = new Intent(context, ChoiceAuthenticationActivity.class);
        intent.putExtra("professionId", professionId);
        intent.putExtra("AttestationState", AttestationState);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("资格认证");
        String professionId = getIntent().getStringExtra("professionId");
        // A profession id of "1000" shows the institution trailing label, any other non-empty id
        // shows the doctor one, and a null or empty id hides both. The isEmpty check runs first,
        // so equals is never called on a missing extra.
        if (!TextUtils.isEmpty(professionId) && professionId.equals("1000")) {
            mTvDoctorLast.setVisibility(View.GONE);
            mTvMechanismLast.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(professionId)) {
            mTvDoctorLast.setVisibility(View.VISIBLE);
            mTvMechanismLast.setVisibility(View.GONE);
        } else {
            mTvDoctorLast.setVisibility(View.GONE);
            mTvMechanismLast.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up views in the window, and each required lookup throws when its ID is
        // absent, so the content layout must already be set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_choice_authentication;
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter and no view callback, so both factories return null.
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    @OnClick({R.id.iv_break, R.id.cl_doctor, R.id.cl_mechanism})
    public void onClick(View view) {
        // A launch without the extra defaults to 0 and is let through like an unauthenticated
        // user.
        int AttestationState = getIntent().getIntExtra("AttestationState", 0);
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.cl_doctor:
                // Only states 0 and 2 may continue; for example 1 or 3 shows the toast and stays
                // here. DoctorAuthAct.toChange applies the same check before opening this screen.
                if (AttestationState != 0 && AttestationState != 2) {
                    ToastUtil.showShortToast(R.string.please_first_to_user_auth);
                } else {
                    // 13026 is the request code that DoctorAuthAct.onActivityResult checks.
                    // Finishing right after the launch takes the chooser off the back stack.
                    CareerDoctorActivity.intoCareerDoctor(this, AttestationState, 13026);
                    finish();
                }
                break;
            case R.id.cl_mechanism:
                if (AttestationState != 0 && AttestationState != 2) {
                    ToastUtil.showShortToast(R.string.please_first_to_user_auth);
                } else {
                    MedicalInstitutionAuthenticationActivity.intoMedicalInstitutionAuthentication(this, AttestationState);
                    finish();
                }
                break;

        }
    }
}
