/*
 * Runs the screen where a user scores and reviews an order, then submits the review through
 * EvaluatePresenter. On start it asks the presenter for the counterpart's profile and any saved
 * evaluation, and the two success callbacks fill the header and prefill the form. The star bar is
 * read as a score from 1 to 10 (stars × 2), the text is capped at 200 characters, and a toggle
 * adds a "1"/"0" flag. Up to four images are kept in mList, which the grid adapter shares; a
 * type-0 "add" placeholder stays at the end while there is room. The back key and the back icon
 * both go through dialogShow, which asks before discarding entered content.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.DescribeAdapter;
import com.lemon.apairofdoctors.adapter.EvaluateImageAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.ImageChoiceBean;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.my.order.EvaluatePresenter;
import com.lemon.apairofdoctors.ui.view.my.order.EvaluateView;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.utils.image_zip.ImageZipBody;
import com.lemon.apairofdoctors.utils.rvutils.CoverTagDecoration;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.ratingbar.BaseRatingBar;
import com.lemon.apairofdoctors.views.ratingbar.ScaleRatingBar;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.EvaluationVO;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * 功能描述：  细节评价
 */
public class EvaluateActivity extends BaseMvpActivity<EvaluateView, EvaluatePresenter> implements EvaluateView, OnItemClickListener, DescribeAdapter.OnCleanClickListener {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_details)
    EditText mEtDetails;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Order id from the "id" extra; initData parses it as a long, and it is echoed back in the
     * result intent and the evaluate event.
     */
    private String id;
    /**
     * User whose profile fills the header; it is also passed to setEvaluate.
     */
    private String userId;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    /**
     * Its selected state is the toggle sent as the last setEvaluate argument, "1" when selected
     * and "0" otherwise.
     */
    @BindView(R.id.rb_balance_choice)
    ImageView mRbBalanceChoice;
    @BindView(R.id.ll_balance_choice)
    LinearLayout mLlBalanceChoice;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    /**
     * Last evaluation loaded by setEvaluationSuccess; it stays null if the response is not 200 or
     * carries no data.
     */
    private EvaluationVO data;

    @BindView(R.id.civ_head_portrait)
    CircleImageView mCivHeadPortrait;
    @BindView(R.id.iv_badge)
    ImageView mIvBadge;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_brief_introduction)
    TextView mTvBriefIntroduction;
    @BindView(R.id.tv_doctor_age)
    TextView mTvDoctorAge;
    @BindView(R.id.tv_work_address)
    TextView mTvWorkAddress;
    @BindView(R.id.cl_information)
    ConstraintLayout mClInformation;
    @BindView(R.id.bar_fraction)
    ScaleRatingBar mBarFraction;
    @BindView(R.id.tv_score)
    TextView mTvScore;

    @BindView(R.id.cl_bottom)
    ConstraintLayout mClBottom;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    private EvaluateImageAdapter mImageAdapter;
    /**
     * Image grid state shared with mImageAdapter: type 1 entries hold local image paths, and a
     * type 0 entry with a null url is the "add" button. Every mutation keeps the placeholder last,
     * so an entry's index matches its position among the images.
     */
    private List<ImageChoiceBean> mList;


    @Override
    protected void initData() {
        // The "id" extra must be a decimal number, because Long.valueOf throws
        // NumberFormatException on null or non-numeric text.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        userId = intent.getStringExtra("userid");
        presenter.getUser(userId);
        presenter.getEvaluation(Long.valueOf(id));
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.evaluate));
        mEtDetails.addTextChangedListener(mTextWatcher);
        mEtDetails.setFilters(new InputFilter[]{filter});
        mBarFraction.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // Turns half-stars into a 1–10 score, e.g. 3.5 stars → round(7.0) = 7. A drag to
                // zero is pushed back to half a star, so the lowest score the user can pick is 1.
                int _rating = Math.round(rating * 2);
                if (_rating == 0) {
                    mBarFraction.setRating(0.5f);
                    _rating = 1;
                }
                mTvScore.setText(String.format(EvaluateActivity.this.getString(R.string.fraction), String.valueOf(_rating)));
                mTvScore.setVisibility(View.VISIBLE);
            }
        });


        // Starts the grid with only the add placeholder, so a size of 1 means "no images" in
        // dialogShow and postEvluate.
        mList = new ArrayList<>();
        mList.add(new ImageChoiceBean(0, null));
        mImageAdapter = new EvaluateImageAdapter(mList);
        //4 列，纵向排列
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(staggeredGridLayoutManager);
        mRecycleview.setAdapter(mImageAdapter);
        mImageAdapter.setOnItemClickListener(this);
        mImageAdapter.setOnCleanClickListener(this);
        CoverTagDecoration decoration = new CoverTagDecoration();
        decoration.setEnable(false);
        mRecycleview.addItemDecoration(decoration);
    }

    /**
     * Plain launch with no result expected.
     */
    public static void intoEvaluate(Context context, String id, String userid) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    /**
     * Launches for a result; EvaluateSuccess sets RESULT_OK with the id, so the caller can tell
     * this order was evaluated.
     */
    public static void intoEvaluate(Activity context, String price, String id, String userid, int requestCode) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("id", id);
        intent.putExtra("userid", userid);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Keeps the counter in "n/200" form; the length it shows is already capped by filter.
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            mTvCount.setText(charSequence.length() + "/200");
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * Confirmation dialog from dialogShow; onKeyDown checks whether it is showing.
     */
    private TitleHintDialog dialog;
    /**
     * Keeps the 200-character cap from LengthFilter and adds a toast. dest.length() - (dend -
     * dstart) is the text that stays after the edited range is replaced; e.g. 200 chars with an
     * empty range gives 200 ≥ 200, so the toast shows and super.filter drops the new input.
     */
    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(200) {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (dest.length() - (dend - dstart) >= 200) {//original字符长度和输入的字符长度不能超过200
                ToastUtil.showLongToast("最长输入200字符");
            }
            return super.filter(source, start, end, dest, dstart, dend);
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the discard dialog is already showing, the key gets default handling. Otherwise it
        // is consumed, so back never closes the screen without going through dialogShow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                return super.onKeyDown(keyCode, event);
            } else {
                dialogShow();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * dialog显示
     */
    private void dialogShow() {
        // Asks only when something was entered: a nonzero score, non-empty text, or mList larger
        // than the lone placeholder (e.g. [image, +] has size 2). An untouched form finishes at
        // once.
        int _rating = Math.round(mBarFraction.getRating() * 2);
        if (_rating != 0 || !TextUtils.isEmpty(mEtDetails.getText().toString()) || mList.size() > 1) {
            dialog = new TitleHintDialog(null, "退出内容将会清空")
                    .setOnConfirmClickListener(dialog -> {
                        EvaluateActivity.this.finish();
                        dialog.dismiss();
                    }).setCallback((dialog1, contentTv) -> {
                        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        contentTv.setTextColor(getResources().getColor(R.color.black_333));
                    });
            dialog.show(getSupportFragmentManager(), "putQuestions");
        } else {
            finish();
        }
    }

    @Override
    public EvaluateView createView() {
        return this;
    }

    @Override
    public EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluate;
    }

    @OnClick({R.id.iv_break, R.id.ll_balance_choice, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                dialogShow();
                break;
            case R.id.ll_balance_choice:
                // Flips the selected state, which postEvluate reads when it sends the "1"/"0"
                // flag.
                mRbBalanceChoice.setSelected(!mRbBalanceChoice.isSelected());
                break;
            case R.id.tv_submit:
                //避免多次点击
                if (DoubleClickUtils.isFastClick()) {
                    return;
                }
                // Same half-star to score conversion as the rating listener; zero here means the
                // bar was never touched.
                int _rating = Math.round(mBarFraction.getRating() * 2);
                if (_rating != 0) {
                    showLoading("上传评价中...");
                    postEvluate();
                } else {
                    ToastUtil.showShortToast(getString(R.string.choice_score));
                }
                break;
        }
    }

    public void postEvluate() {
        StringBuffer appraisalImgs = new StringBuffer();
        for (int i = 0; i < mList.size(); i++) {
            ImageChoiceBean imageChoiceBean = mList.get(i);
            if (!TextUtils.isEmpty(imageChoiceBean.getUrl())) {
                appraisalImgs.append(imageChoiceBean.getUrl());
                if (i < mList.size() - 1) {//不是末尾
                    appraisalImgs.append(",");
                }
            }
        }
        // Checks the score again because postEvluate is public and can be called without going
        // through the submit click.
        int _rating = Math.round(mBarFraction.getRating() * 2);
        if (_rating == 0) {
            ToastUtil.showShortToast(getString(R.string.choice_score));
            return;
        }
        //上传图片
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<MultipartBody.Part> parts = null;
        // Size ≥ 2 means at least one real image, because the list is either [+] or holds an
        // image. With no images, parts stays null for the presenter.
        if (mList != null && mList.size() >= 2) {
            for (int i = 0; i < mList.size(); i++) {
                // Skips the placeholder, whose url is null and cannot become a File.
                if (mList.get(i).getType() != 0) {
                    ImageZipBody file = null;
                    file = ImageZipBody.createBody(new File(mList.get(i).getUrl()), MediaType.parse("multipart/form-data"));
                    // Every image goes under the same form field "photoFiles", named by its list
                    // index, e.g. the entry at index 2 becomes "2.jpg".
                    multipartBody.addFormDataPart("photoFiles", i + ".jpg", file);
                }
            }
            //拿到图片文件上传集合
            MultipartBody multipartBody1 = multipartBody.build();
            // The builder is built only to read back its parts, which the presenter takes as a
            // list.
            parts = multipartBody1.parts();
        }
        showLoading("评论上传中...");
        // Arguments in order: image parts, userId, order id, the constant "1", score 1–10, review
        // text, and the toggle flag.
        presenter.setEvaluate(
                parts,
                userId,
                id,
                "1",
                String.valueOf(_rating),
                mEtDetails.getText().toString(),
                mRbBalanceChoice.isSelected() ? "1" : "0"
        );
    }

    @Override
    public void setEvaluationSuccess(BaseHttpResponse<EvaluationVO> data) {
        // Responses other than 200 leave the form empty and show nothing.
        if (data.getResponseCode() == 200) {
            EvaluationVO evaluate = data.getData();
            this.data = evaluate;
            if (evaluate != null) {
                if (evaluate.getScore() != null && !evaluate.getScore().equals("")) {
                    // The saved score is on the 1–10 scale, so it is halved for the star bar, e.g.
                    // "7" → 3.5 stars. The label shows the raw score.
                    mBarFraction.setRating(Float.valueOf(evaluate.getScore()) / 2);
                    mTvScore.setText(String.format(EvaluateActivity.this.getString(R.string.fraction), String.valueOf(evaluate.getScore())));
                    if (Float.valueOf(evaluate.getScore()) == 0) {
                        // A zero score hides the label but keeps its space, the same layout the
                        // screen starts with before any rating.
                        mTvScore.setVisibility(View.INVISIBLE);
                    } else {
                        mTvScore.setVisibility(View.VISIBLE);
                    }
                }
                if (evaluate.getContent() != null) {
                    mEtDetails.setText(evaluate.getContent());
                }
            }
        }
    }

    @Override
    public void setUserSuccess(BaseHttpResponse<CustomerHomePageVO> data) {
        if (data.getResponseCode() == 200) {
            CustomerHomePageVO customer = data.getData();
            if (customer != null) {
                // A null photo URL is passed as an empty string rather than null.
                ImageUtils.loadCircularImg(this, customer.getPhotoUrl() == null ? "" : customer.getPhotoUrl().toString(), mCivHeadPortrait);
                if (customer.getName() != null) {
                    mTvName.setText(customer.getName() + getString(R.string.list_consulting_service_num));
                }
                // Shows both titles joined by " | " when both are non-empty, otherwise whichever
                // one is present. With neither, the view keeps its current text.
                if (customer.getTitle() != null && !customer.getTitle().equals("") && customer.getOfficeTitle() != null && !customer.getOfficeTitle().equals("")) {
                    mTvBriefIntroduction.setText(customer.getTitle() + " | " + customer.getOfficeTitle());
                } else {
                    if (customer.getTitle() != null && !customer.getTitle().equals("")) {
                        mTvBriefIntroduction.setText(customer.getTitle());
                    } else if (customer.getOfficeTitle() != null && !customer.getOfficeTitle().equals("")) {
                        mTvBriefIntroduction.setText(customer.getOfficeTitle());
                    }
                }

                // Work age is hidden when empty or "0". The trailing " | " is added only when a
                // hospital name follows in the work-address view.
                if (!TextUtils.isEmpty(customer.doctorWorkAge) && !customer.doctorWorkAge.equals("0")) {
                    mTvDoctorAge.setText(String.format(getString(R.string.doctor_work_age), customer.doctorWorkAge) + (TextUtils.isEmpty(customer.getHospitalName()) ? "" : " | "));
                } else {
                    mTvDoctorAge.setText("");
                }
                if (customer.getHospitalName() != null) {
                    mTvWorkAddress.setText(customer.getHospitalName());
                }
            }
            if (id != null && !id.equals("")) {
            }
        }
    }

    @Override
    public void showVIew(String msg) {
    }

    @Override
    public void EvaluateSuccess(BaseHttpListResponse<OrderDetailsVO> data) {
        // Loading is hidden on any response; a non-200 result leaves the screen open with no
        // message.
        hideLoading();
        if (data.getResponseCode() == 200) {
            Intent intent = getIntent();
            // Writes the id back into the launching intent, so a caller that used the requestCode
            // overload gets it with RESULT_OK.
            intent.putExtra("id", id);
            setResult(RESULT_OK, intent);
            startActivity(new Intent(EvaluateActivity.this, EvaluateSuccessActivity.class));
            // Sends the order id in an app-wide event, so other screens can react before this one
            // finishes.
            EventHelper.sendOrderEvaluateEvent(id);
            finish();
        }

    }

    @Override
    public void EvaluateError(String msg) {
        hideLoading();
        ToastUtil.showLongToast(msg);
    }

    @Override
    public void uploadNoteImgsSucc(List<ImageChoiceBean> mList) {

    }

    @Override
    public void uploadNoteImgsErr(int requestCode, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's inflated views.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A tap on the add placeholder first needs storage management and camera permission; a tap
        // on an image opens the viewer.
        if (mList.get(position).getType() == 0) {
            XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant counts as failure; the picker opens only when every
                            // permission is granted.
                            if (all) {
                                //点击添加图片按钮
                                if (mList.get(mList.size() - 1).getType() == 0) {
                                    List<String> list = new ArrayList<>();
                                    list.add("拍摄");
                                    list.add("从相册选择");
                                    BottomListDialog bottomListDialog = new BottomListDialog(list);
                                    // The sheet position picks the source: 0 is the camera and 1
                                    // is the album, matching the cases in chooseImage.
                                    bottomListDialog.setOnItemClickListener((pos, contenstr) -> chooseImage(0, pos));
                                    bottomListDialog.show(EvaluateActivity.this.getSupportFragmentManager(), "BottomListDialog");
                                }
                            } else {
                                ToastUtil.showShortToast("获取部分权限成功，但部分权限未正常授予");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // After a permanent denial the only way forward is the system settings
                            // page for this app.
                            if (never) {
                                ToastUtil.showShortToast("被永久拒绝授权，请手动授予文件管理权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(EvaluateActivity.this, permissions);
                            } else {
                                ToastUtil.showShortToast("获取文件管理权限失败");
                            }
                        }
                    });
        } else {
            // Gathers only the image paths. The placeholder is always last, so the tapped position
            // is also the right index into this list.
            List<String> url = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getType() != 0) {
                    url.add(mList.get(i).getUrl());
                }
            }
            ImagePickUtils.showBigImg(this, url, position, false);
        }
    }

    private void chooseImage(int type, int type1) {
        switch (type1) {
            case 0:
                ImagePickUtils.toCamera(this, new ImageAction(0));
                break;
            case 1:
                // The album limit is 5 minus the current size, which counts the placeholder, so
                // four images stay the cap. E.g. [a, b, +] has size 3, giving room for 2.
                ImagePickUtils.imagePick(this, new ImageChooseAction(564), 5 - mList.size());
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Handles the remove icon on an image. Removing from a full list (four images, no
        // placeholder) leaves an image last, so the placeholder is added back.
        mList.remove(position);
        //mList.size()-1 最后一个
        int type = mList.get(mList.size() - 1).getType();
        //判断点击 X 之后，当前列表的集合是否是4张图片都添加满了，如果是的话，那么，就不会有+号键。这个时候，我们需要添加一个+号键。
        if (type != 0) {
            mList.add(new ImageChoiceBean(0, null));
        }
        for (int i = 0; i < mList.size(); i++) {
            LogUtil.getInstance().d("----------------------------------------------------" + mList.get(i).getType());
        }
        // Hands the same list back to the adapter and redraws it fully, because mList was changed
        // in place.
        mImageAdapter.setNewInstance(mList);
        mImageAdapter.notifyDataSetChanged();
    }

    private class ImageAction implements Action<String> {
        private int type;

        ImageAction(int type) {
            this.type = type;
        }

        /**
         * Camera result: drops the placeholder, appends the new photo path, then adds the
         * placeholder back only while fewer than four entries remain. E.g. [a, b, +] → [a, b, c,
         * +], while [a, b, c, +] → [a, b, c, d].
         */
        @Override
        public void onAction(String result) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getType() == 0) {
                    mList.remove(i);
                }
            }
            mList.add(new ImageChoiceBean(1, result));
            //不足 4 项时保留 + 号键
            if (mList.size() < 4) {
                mList.add(new ImageChoiceBean(0, null));
            }
            mImageAdapter.setNewInstance(mList);
            mImageAdapter.notifyDataSetChanged();
        }
    }

    private class ImageChooseAction implements Action<ArrayList<AlbumFile>> {
        private int type;

        public ImageChooseAction(int type) {
            this.type = type;
        }

        @Override
        public void onAction(ArrayList<AlbumFile> result) {
            // Removes only the first placeholder, then appends each picked album path as an image
            // entry.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getType() == 0) {
                    mList.remove(i);
                    break;
                }
            }
            for (int j = 0; j < result.size(); j++) {
                mList.add(new ImageChoiceBean(1, result.get(j).getPath()));
            }
            // Re-adds the placeholder while fewer than four entries exist. E.g. [a, +] with three
            // picks → [a, b, c, d], which is full, so no add button.
            if (mList.size() < 4) {
                mList.add(new ImageChoiceBean(0, null));
            }
            mImageAdapter.setNewInstance(mList);
            mImageAdapter.notifyDataSetChanged();
        }
    }

}
