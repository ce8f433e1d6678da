/*
 * Lists the professions a doctor can be certified for and passes the chosen one on to the
 * qualification step. initView prepares the list, a clickable customer-service link and a retry
 * handler. initData reads the attestation state extra and asks the presenter for the list, whose
 * result comes back through getProfessionListSucc or getProfessionListErr to fill the adapter and
 * switch the load layout. Tapping a row saves its id in SPUtils under "CareerDoctorId" and opens
 * the qualification page with request code 13024; a successful result from it finishes this page
 * with RESULT_OK as well.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.CareerDoctorAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.my.customer.MyCustomerAct;
import com.lemon.apairofdoctors.ui.presenter.my.auth.CareerDoctorPresenter;
import com.lemon.apairofdoctors.ui.view.my.auth.CareerDoctorView;
import com.lemon.apairofdoctors.utils.ContentClickableBlueSpan;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.CareerDoctorListVO;
import com.lemon.apairofdoctors.vo.CareerDoctorVO;

import java.util.ArrayList;
import java.util.List;

public class CareerDoctorActivity extends BaseMvpActivity<CareerDoctorView, CareerDoctorPresenter> implements CareerDoctorView, OnItemClickListener {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tv_customer_service)
    BaseTv mTvCustomerService;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    /**
     * Attestation state passed in by the caller, 0 when absent; when it is 0, onActivityResult
     * restores the selection from the saved profession id.
     */
    private int IdAttestationState;
    private CareerDoctorAdapter mAdapter;
    /**
     * Replaced by the list from each successful response, so item clicks index into whatever the
     * adapter last received.
     */
    private List<CareerDoctorListVO> mList;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_career_doctor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        IdAttestationState = getIntent().getIntExtra("IdAttestationState", 0);

        // The loading view is shown before the request, so the page stays covered until the
        // success or error callback swaps it.
        mLoadLayout.showLoading("");
        presenter.getProfessionList();
    }


    @Override
    protected void initView() {
        mTvTitle.setText("请您选择您要认证的职业");

        String content = mTvCustomerService.getText().toString();
        // Makes only the last four characters of the customer-service text clickable; for text of
        // length 20 the span covers characters 16 to 20, and tapping it opens MyCustomerAct.
        TextSpanUtil.setChildTextClickSpan(mTvCustomerService, content.length() - 4, content.length(), new AgreementSpan(this, 1));

        mList = new ArrayList<>();
        mAdapter = new CareerDoctorAdapter(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(linearLayoutManager);
        mRecycleview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // Retry from the failure state repeats the same show-loading-then-request sequence as
        // initData.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading("");
                presenter.getProfessionList();
            }
        });
    }

    @OnClick(R.id.iv_break)
    public void onClick() {
        finish();
    }

    private class AgreementSpan extends ContentClickableBlueSpan {
        private int agreementIndex;

        public AgreementSpan(Context context, int agreementIndex) {
            super(context);
            this.agreementIndex = agreementIndex;
        }

        @Override
        public void onClick(View widget) {
            MyCustomerAct.openActivity(CareerDoctorActivity.this);
        }
    }


    public static void intoCareerDoctor(Activity activity, int IdAttestationState, int requestCode) {
        Intent intent = new Intent(activity, CareerDoctorActivity.class);
        intent.putExtra("IdAttestationState", IdAttestationState);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void intoCareerDoctor(Context context, int IdAttestationState) {
        Intent intent = new Intent(context, CareerDoctorActivity.class);
        intent.putExtra("IdAttestationState", IdAttestationState);
        context.startActivity(intent);
    }

    @Override
    public CareerDoctorPresenter createPresenter() {
        return new CareerDoctorPresenter();
    }

    @Override
    public CareerDoctorView createView() {
        return this;
    }

    @Override
    public void showVIew(String data) {

    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        /**
         * 保存参数【职业id】
         */
        SPUtils.getInstance().put("CareerDoctorId", mList.get(position).getId());
        // Request code 13024 is matched in onActivityResult, which finishes this page when the
        // qualification step succeeds.
        DoctorQualificationActivity.intoDoctorQualification(this, mList.get(position).getId(), mList.get(position).getName(), IdAttestationState, 13024);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the rows when the user returns, so changes to the adapter's selected id show.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returned result, whatever its request or result code, and marks the row
        // whose id onItemClick last saved.
        if (IdAttestationState == 0) {
            mAdapter.setIdAttestationState(SPUtils.getInstance().getString("CareerDoctorId"));
            mAdapter.notifyDataSetChanged();
        }

        // Only a successful qualification step closes this page, and it hands RESULT_OK back to
        // the caller that started it for result.
        if (requestCode == 13024 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getProfessionListSucc(BaseHttpResponse<CareerDoctorVO> body) {
        if (body.getData() != null) {
            mList = body.getData().list;
            // An empty id or "0" counts as no chosen profession, so no row is marked.
            if (!TextUtils.isEmpty(body.getData().professionId) && !body.getData().professionId.equals("0")) {
                mAdapter.setIdAttestationState(body.getData().professionId);
            }
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();
        }
        // Null data leaves mList as it was, so the initial empty list shows the empty state; any
        // non-empty list shows the content.
        if (mList == null || mList.size() == 0) {
            mLoadLayout.showNullData("");
        } else {
            mLoadLayout.showLoadSuccess();
        }
    }

    @Override
    public void getProfessionListErr(int code, String msg) {
        mLoadLayout.showLoadFailed(msg);
        ToastUtil.showShortToast(msg);
    }
}
