/*
 * Lists the departments that offer fast consultation and takes the user to payment for the one
 * tapped. The list arrives as JSON in the launching Intent. initView parses it and keeps only
 * entries whose speedConsulting is 0, at both the department and the child level. It also puts a
 * catch-all entry at the top of each kept department's children, then hands the result to the
 * adapter. The adapter's click callback starts PaymentActivity and closes this screen.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.FastConsultationDepartmentAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.vo.LookingForDoctorTreeVO;

import java.util.List;

public class FastConsultationDepartmentActivity extends BaseMvpActivity {


    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

    private FastConsultationDepartmentAdapter mAdapter;
    private List<LookingForDoctorTreeVO> data;



    /**
     * Returns no presenter and no view. Nothing on this screen goes through a presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_fast_consultation_department;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the iv_break click once the base class has finished its
        // onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * looking must be a JSON array of LookingForDoctorTreeVO objects, because initView parses it
     * with GsonUtils.jsonToList.
     */
    public static void intoFastConsultationDepartment(Context context, String looking) {
        Intent intent = new Intent(context, FastConsultationDepartmentActivity.class);
        intent.putExtra("looking", looking);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        mTvTitle.setText("请确认科室");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleview.setLayoutManager(layoutManager);
        mAdapter = new FastConsultationDepartmentAdapter();
        mRecycleview.setAdapter(mAdapter);

        String looking = getIntent().getStringExtra("looking");
        data = GsonUtils.jsonToList(looking, LookingForDoctorTreeVO.class);
        // For each fast-consultation department, prepend an "all" entry and keep only matching sub-departments
        for (int i = 0; i < data.size(); i++) {
            // The null check comes before intValue, so a department with no speedConsulting value
            // is skipped instead of throwing. The removal loop below then drops it.
            if (data.get(i).speedConsulting == null || data.get(i).speedConsulting.intValue() != 0) {
                continue;
            }
            // The catch-all copies the parent's id, serveCost and speedConsulting, so picking it
            // pays for the whole department. Its speedConsulting of 0 also lets it survive the
            // child filter just below.
            LookingForDoctorTreeVO.ChildOfficeListDTO all = new LookingForDoctorTreeVO.ChildOfficeListDTO();
            all.setTitle("全部" + data.get(i).getTitle());
            all.setId(data.get(i).getId());
            all.serveCost = data.get(i).serveCost;
            all.speedConsulting = data.get(i).speedConsulting;
            data.get(i).getChildOfficeList().add(0, all);
            // j advances only when an entry is kept, because remove shifts the next entry into
            // slot j. Example: children with speedConsulting 1, null, 0 become [catch-all, 1,
            // null, 0], and then [catch-all, 0].
            int j = 0;
            while (j < data.get(i).getChildOfficeList().size()) {
                if (data.get(i).getChildOfficeList().get(j).speedConsulting != null && data.get(i).getChildOfficeList().get(j).speedConsulting.intValue() == 0) {
                    j++;
                    continue;
                }
                data.get(i).getChildOfficeList().remove(j);

            }
        }

        // Drop departments that do not support fast consultation
        int i = 0;
        // Same index rule as the child loop. Departments skipped by the first loop, with
        // speedConsulting null or non-zero, are the ones removed here.
        while (i < data.size()) {
            if (data.get(i).speedConsulting != null && data.get(i).speedConsulting.intValue() == 0) {
                i++;
                continue;
            }
            data.remove(i);
        }

        mAdapter.setNewInstance(data);

        mAdapter.setItemOnClickInterface(new FastConsultationDepartmentAdapter.ItemOnClickInterface() {
            @Override
            public void onItemClick(LookingForDoctorTreeVO.ChildOfficeListDTO root) {
                PaymentActivity.intoPayment(FastConsultationDepartmentActivity.this, root.getId(), root.getTitle(), null, root.serveCost, root.getTitle());
                // Closing this screen means that going back from payment does not return to the
                // department list.
                finish();
            }
        });
    }


    @OnClick(R.id.iv_break)
    public void onClick() {
        finish();
    }
}
