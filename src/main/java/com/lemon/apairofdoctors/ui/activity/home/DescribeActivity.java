/*
 * Collects a patient's illness description for one consultation order and submits it: gender,
 * birth date, up to 200 characters of text, up to four photos and the chosen consultation
 * categories. initData reads the order and doctor details from the launch intent, seeds the photo
 * grid with an add tile and asks the presenter for categories, which come back in
 * intentionSuccess. Camera and album results flow into mList, which the grid adapter renders.
 * Submit packs everything into multipart parts and indexed form keys for DescribePresenter. On
 * success, submatSuccess returns the order id as the result and opens a chat or a waiting screen,
 * depending on the doctor id and on any sticky fast-order event received through EventBus.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.DescribeAdapter;
import com.lemon.apairofdoctors.adapter.DescribeIntentionChoiceAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.ImageChoiceBean;
import com.lemon.apairofdoctors.bean.MsgTipsBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.dialog.DataBirthDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleNoticeDialog;
import com.lemon.apairofdoctors.ui.presenter.home.DescribePresenter;
import com.lemon.apairofdoctors.ui.view.home.DescribeView;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.NotificationManagerCompat;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.utils.image_zip.ImageZipBody;
import com.lemon.apairofdoctors.views.ButtomChoicePopupWindow;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.vo.DescribeIntentionVO;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 病情描述
 */
public class DescribeActivity extends BaseMvpActivity<DescribeView, DescribePresenter> implements DescribeView, OnItemClickListener, DescribeAdapter.OnCleanClickListener {
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.rv_intention)
    RecyclerView mRvIntention;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.cl_technological_process)
    ConstraintLayout mClTechnologicalProcess;
    @BindView(R.id.tv_serial_number_one)
    TextView mTvSerialNumberOne;
    @BindView(R.id.tv_reminder_selection)
    TextView mTvReminderSelection;
    @BindView(R.id.iv_next_step1)
    ImageView mIvNextStep1;
    @BindView(R.id.view_dividing_line1)
    View mViewDividingLine1;
    @BindView(R.id.tv_serial_number_two)
    TextView mTvSerialNumberTwo;
    @BindView(R.id.tv_fill_in)
    TextView mTvFillIn;
    @BindView(R.id.tv_tips_unsuited)
    TextView mTvTipsUnsuited;
    @BindView(R.id.tv_next_step2)
    ImageView mTvNextStep2;
    @BindView(R.id.view_dividing_line2)
    View mViewDividingLine2;
    @BindView(R.id.tv_serial_number_three)
    TextView mTvSerialNumberThree;
    @BindView(R.id.tv_wait_for)
    TextView mTvWaitFor;
    @BindView(R.id.cl_fill_in)
    ConstraintLayout mClFillIn;
    @BindView(R.id.civ_head_portrait)
    CircleImageView mCivHeadPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_occupation)
    TextView mTvOccupation;
    @BindView(R.id.iv_badge)
    ImageView mIvBadge;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_payment)
    TextView mTvPayment;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.cl_payment)
    ConstraintLayout mClPayment;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;

    /**
     * Renders mList as the photo grid; its own item clicks and delete clicks come back to this
     * activity.
     */
    private DescribeAdapter mAdapter;
    private DescribeIntentionChoiceAdapter mChoiceAdapter;
    /**
     * Type 0 entries are the add tile and type 1 entries carry a local image path. When present,
     * the add tile is kept as the last entry.
     */
    private List<ImageChoiceBean> mList;
    private List<DescribeIntentionVO> mChoiceList;
    /**
     * Passed to ImageChooseAction only as its stored type.
     */
    private int REQUEST_CHOOSEFILE = 0X229;  //选择图片
    private DataBirthDialog dataDialog;
    private String userId;
    private Long orderId;
    private String name;
    private String head;
    private String department;
    private String time;
    private String orderUserId;
    /**
     * Filled by onEvent when a fast-order tip matches this order; used as the chat target after a
     * fast order is submitted.
     */
    private String orderUserName;
    @Override
    protected void initData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        // The order id arrives as a decimal string, and Long.valueOf throws if the extra is
        // missing or not numeric, so every launcher must pass a parsable id.
        orderId = Long.valueOf(intent.getStringExtra("orderId"));
        name = intent.getStringExtra("name");
        head = intent.getStringExtra("head");
        department = intent.getStringExtra("department");
        time = intent.getStringExtra("time");
        boolean isDialog = intent.getBooleanExtra("isDialog", false);
        // Only the boolean overload of intoDescribe sets isDialog. The notice is shown only when
        // the caller asked for it and notifications are currently off.
        if(isDialog && !NotificationManagerCompat.form(this).areNotificationsEnabled()) {
            TitleNoticeDialog noticeDialog = new TitleNoticeDialog("别错过医生的消息！","开启通知后能获得实时消息推送通知",true);
            noticeDialog.setOnConfirmClickListener(noticeDialog1 -> {
                NotificationManagerCompat.form(this).intoNotification();
                noticeDialog1.dismiss();
            });
            noticeDialog.show(getSupportFragmentManager(), "ACTION_VIEW");
        }
        // An empty userId marks a fast consultation with no doctor chosen yet, so the doctor badge
        // is hidden.
        if (TextUtils.isEmpty(userId)) {
            mIvBadge.setVisibility(View.GONE);
        }
        mList = new ArrayList<>();
        mChoiceList = new ArrayList<>();
        // The grid starts with only the add tile, so at first a tap on position 0 opens the
        // permission and picker flow.
        mList.add(new ImageChoiceBean(0, null));
        // Categories load asynchronously into intentionSuccess, which swaps them into the choice
        // adapter.
        presenter.getEvaluationList(null,null);
        mAdapter = new DescribeAdapter(mList);
        StaggeredGridLayoutManager mLinearLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRvSelectPicture.setLayoutManager(mLinearLayoutManager);
        mRvSelectPicture.setAdapter(mAdapter);

        mChoiceAdapter = new DescribeIntentionChoiceAdapter(mChoiceList);
        mChoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a category toggles it, so several can be selected; Submit sends every
                // entry whose choice flag is true.
                mChoiceList.get(position).setChoice(!mChoiceList.get(position).isChoice());
                mChoiceAdapter.setNewInstance(mChoiceList);
                mChoiceAdapter.notifyDataSetChanged();
            }
        });
        StaggeredGridLayoutManager mLinearLayoutManager2 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRvIntention.setLayoutManager(mLinearLayoutManager2);
        mRvIntention.setAdapter(mChoiceAdapter);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCleanClickListener(this);
        // With no doctor avatar the header shows the default head and the fast-consulting title.
        // Otherwise the name is shown only when it is non-empty.
        if(TextUtils.isEmpty(head)) {
            ImageUtils.loadCircularImg(this, R.mipmap.ic_fast_head, mCivHeadPortrait);
            mTvName.setText(R.string.extremely_fast_consulting_service);
        }else {
            ImageUtils.loadCircularImg(this, head, mCivHeadPortrait, 1);
            if(null != name && !name.equals("")) {
                mTvName.setText(name);
            }
        }
        if(null != department && !department.equals("")) {
            mTvOccupation.setText(department);
        }
        if(null != time && !time.equals("")) {
            mTvDate.setText(time);
        }
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.description_of_illness);
        // The watcher updates the character counter and the length filter caps the text at 200
        // characters.
        mEtDescribe.addTextChangedListener(mTextWatcher);
        mEtDescribe.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is guarded because onResume runs again after each pause, and registering
        // twice would fail. Because the subscriber is sticky, a FAST_TIPS_ORDER posted before this
        // screen opened is still delivered on registration.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    @Override
    public DescribeView createView() {
        return this;
    }

    @Override
    public DescribePresenter createPresenter() {
        return new DescribePresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_descrive;
    }


    @OnClick({R.id.iv_gender, R.id.tv_start,R.id.tv_gender_men_women,R.id.iv_break,R.id.tv_age,R.id.et_age})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_break:
                this.finish();
                break;
            case R.id.tv_age:
            case R.id.et_age:
                initDataDialog();
                break;
            case R.id.iv_gender:
            case R.id.tv_gender_men_women:
                initDialog(v);
                break;
            case R.id.tv_start:
                // Ignores rapid repeat taps so that one submit does not start two uploads.
                if (DoubleClickUtils.isFastClick()) {
                    return;
                }
                // Checks run in order: gender, then birth date, then description, and only the
                // first missing field is reported.
                if(TextUtils.isEmpty(mTvGenderMenWomen.getText())) {
                    ToastUtil.showShortToast(getString(R.string.fill_in_gender));
                }else if(TextUtils.isEmpty(mEtAge.getText())) {
                    ToastUtil.showShortToast(getString(R.string.select_date_of_birth));
                }else if(TextUtils.isEmpty(mEtDescribe.getText())) {
                    ToastUtil.showShortToast(getString(R.string.Fill_in_the_symptoms));
                }else {
                    Submit();
                }
                break;
            default:
                break;
        }
    }

    private void initDataDialog() {
        // The dialog is created once and reused, so its listener keeps writing into mEtAge.
        if (null == dataDialog) {
            dataDialog = new DataBirthDialog(new DataBirthDialog.OnAreaChooseListener() {
                @Override
                public void onAreaChoose(String str) {
                    mEtAge.setText(str);
                }
            });
        }
        // Removes a dialog that is still attached before showing it again, since showing a
        // fragment that is already added throws.
        if(dataDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(dataDialog).commit();
        }
        dataDialog.show(getSupportFragmentManager(), "DataDialog");
    }

    /**
     * 性别选择弹窗
     *
     * @param view 弹窗锚点视图
     */
    private void initDialog(View view) {
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        getResources().getDimensionPixelSize(resourceId);

        ButtomChoicePopupWindow popupWindow = new ButtomChoicePopupWindow(this);
        //设置点击监听事件
        popupWindow.setOnChoiceClickListener(new ButtomChoicePopupWindow.OnChoiceClickListener() {
            @Override
            public void onItemClick(int choice) {
                // Choice 0 sets the male label and 1 sets the female label; 9 only closes the
                // window and leaves the current gender unchanged.
                switch (choice) {
                    case 0:
                        mTvGenderMenWomen.setText(R.string.men);
                        popupWindow.dismiss();
                        break;
                    case 1:
                        mTvGenderMenWomen.setText(R.string.wumen);
                        popupWindow.dismiss();
                        break;
                    case 9:
                        popupWindow.dismiss();
                        break;
                }
            }
        });
        //显示弹窗
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @BindView(R.id.et_describe)
    EditText mEtDescribe;
    @BindView(R.id.et_age)
    TextView mEtAge;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_gender_men_women)
    TextView mTvGenderMenWomen;
    @BindView(R.id.view_dividing_line3)
    View mViewDividingLine3;
    @BindView(R.id.rv_select_picture)
    RecyclerView mRvSelectPicture;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_advisory_opinion)
    TextView mTvAdvisoryOpinion;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    @BindView(R.id.tv_upload_photos)
    TextView mTvUploadPhotos;

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Counts the current text length against the 200 limit, for example "57/200".
            mTvCount.setText(charSequence.length() + "/" + 200);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * 字数限制
     */
    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(200) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // dest.length() minus the replaced span is the length that remains after the edit. For
            // example, with 200 characters and typing at the end, 200 - 0 >= 200 shows the toast,
            // and the parent LengthFilter then drops the new input.
            if ((dest.length() - (dend - dstart)) >= 200) {
                ToastUtil.showLongToast("描述字数限制在200字以下");
            }
            return super.filter(source, start, end, dest, dstart, dend);
        }
    };

    private void Submit() {
        // The loading indicator appears before validation, so every early return below must hide
        // it again.
        showLoading(getString(R.string.submiting));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<MultipartBody.Part> photoFiles = null;
        // A size of 1 means only the add tile is present, and photoFiles stays null. Otherwise
        // each real image is wrapped in a compressed body named after its list index, for example
        // "0.jpg" or "1.jpg".
        if(null != mList && mList.size() >= 2) {
            for (int i=0; i<mList.size(); i++) { //取出每一个图片
                if(mList.get(i).getType() != 0) {
                    ImageZipBody imageBody = ImageZipBody.createBody(new File(mList.get(i).getUrl()), MediaType.parse("multipart/form-data"));
                    builder.addFormDataPart("photoFiles", i+".jpg", imageBody);
                }
            }
            // The builder exists only to produce the list of parts; the body itself is never sent.
            MultipartBody requestBody = builder.build();
            photoFiles = requestBody.parts();
        }
        List<DescribeIntentionVO> data = mChoiceAdapter.getData();
        Map<String,Long> diseaseCategoryRelations = new LinkedHashMap<>();
        Map<String,String> diseaseCategoryRelations1 = new LinkedHashMap<>();
        if (null != data && data.size() != 0) {
            // Keys are indexed by the current map size, so selected categories get consecutive
            // indices whatever their list position. For example, choosing items 0 and 3 gives
            // diseaseCategoryRelations[0] and [1]. The id map and the name map stay aligned by
            // index.
            for(int i=0;i<data.size(); i++) {
                if (data.get(i).isChoice()) {
                    int size = diseaseCategoryRelations.size();
                    diseaseCategoryRelations1.put("diseaseCategoryRelations["+size+"].diseaseConsultCategoryName", data.get(i).getName());
                    diseaseCategoryRelations.put("diseaseCategoryRelations["+size+"].diseaseConsultCategoryId", Long.valueOf(data.get(i).getId()));
                }
            }
        } else {
            // With no categories loaded, index 0 is still sent, with null id and name.
            diseaseCategoryRelations.put("diseaseCategoryRelations[0].diseaseConsultCategoryId", null);
            diseaseCategoryRelations1.put("diseaseCategoryRelations[0].diseaseConsultCategoryName", null);
        }
        // Sex defaults to 2 and becomes 1 only when the label equals the male string exactly.
        int sex = 2;
        if (!TextUtils.isEmpty(mTvGenderMenWomen.getText())) {
            if(mTvGenderMenWomen.getText().toString().equals(getString(R.string.men))) {
                sex = 1;
            }
        } else {
            hideLoading();
            ToastUtil.showShortToast(getString(R.string.fill_in_gender));
            return;
        }

        if (TextUtils.isEmpty(mEtAge.getText())) {
            hideLoading();
            ToastUtil.showShortToast(getString(R.string.fill_in_the_age));
            return;
        }
        if (TextUtils.isEmpty(mEtDescribe.getText().toString())) {
            hideLoading();
            ToastUtil.showShortToast(getString(R.string.fill_in_the_description));
            return;
        }
        // The result arrives in submatSuccess or submitError, and both hide the loading indicator.
        presenter.subGraphicInformation(photoFiles,orderId,mEtAge.getText().toString(),
                diseaseCategoryRelations,diseaseCategoryRelations1,sex,
                mEtDescribe.getText().toString());
    }
    private boolean fastOrder = false;
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            case FAST_TIPS_ORDER:
                MsgTipsBean msgTipsBean = (MsgTipsBean)event.getData();
                // Only a tip for this screen's order is kept. Its user becomes the chat partner if
                // the order was placed without a doctor.
                if(TextUtils.equals(msgTipsBean.orderId,String.valueOf(orderId))) {
                    fastOrder = true;
                    orderUserId = msgTipsBean.userId;
                    orderUserName = msgTipsBean.nickName;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void intentionSuccess(BaseHttpListResponse<DescribeIntentionVO> response) {
        if (response.getResponseCode() == 200) {
            if(null != response.getData() && response.getData().size() != 0) {
                // The first category is preselected. mChoiceList is replaced by the response list,
                // so later toggles act on the same objects the adapter shows.
                response.getData().get(0).setChoice(true);
                mChoiceList = response.getData();
                mChoiceList.get(0).setChoice(true);
                mChoiceAdapter.setNewInstance(mChoiceList);
            }
        }
    }

    @Override
    public void intentionError(int code, String msg) {

    }

    @Override
    public void submatSuccess(BaseHttpStringResponse response) {
        hideLoading();
        if(response.getResponseCode() == 200) {
            // Reuses the launch intent as the result data and adds the order id, so a caller that
            // used the requestCode overload gets it in onActivityResult.
            Intent intent = getIntent();
            intent.putExtra("orderId",String.valueOf(orderId));
            setResult(RESULT_OK,intent);
            ToastUtil.showShortToast("提交成功");
            // Routing: with a doctor id, open the chat with that doctor. Without one, open the
            // chat with the user from the matched fast-order tip if one arrived, otherwise open
            // the waiting-for-reception screen.
            if (TextUtils.isEmpty(userId)) {
                if(fastOrder) {
                    TimUtils.toChatAct(orderUserId,orderUserName,true);
                }else {
                    WaitReceptionAct.intoWaitReception(this, String.valueOf(orderId));
                }
            }else {
                TimUtils.toChatAct(userId,name,true);
            }
            finish();
        }else {
            ToastUtil.showShortToast(response.getResponseMsg());
        }
    }

    @Override
    public void submitError(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showVIew(String msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Tapping the add tile first requests storage and camera permissions. Tapping a photo
        // opens the full-screen viewer instead.
        if (mList.get(position).getType() == 0) {
            XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.CAMERA)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                // The picker opens only while the last entry is the add tile,
                                // meaning fewer than four photos are held.
                                if (mList.get(mList.size() - 1).getType() == 0) {
                                    List<String> categoryList = new ArrayList<>();
                                    categoryList.add("拍摄");
                                    categoryList.add("从相册选择");
                                    BottomListDialog mChoiceDialog = new BottomListDialog(categoryList);
                                    mChoiceDialog.setOnItemClickListener((choice,text) -> {
                                        chooseImage(0, choice);
                                    });
                                    mChoiceDialog.show(getSupportFragmentManager(), "BottomListDialog");
                                }
                            } else {
                                ToastUtil.showShortToast("获取部分权限成功，但部分权限未正常授予");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                ToastUtil.showShortToast("被永久拒绝授权，请手动授予文件管理权限");
                                // After a permanent denial, the system permission settings page is
                                // opened for the denied permissions.
                                XXPermissions.startPermissionActivity(DescribeActivity.this, permissions);
                            } else {
                                ToastUtil.showShortToast("获取文件管理权限失败");
                            }
                        }
                    });
        } else {
            // Collects only real photo paths. Because the add tile, when present, is the last
            // entry, the tapped position also indexes the same photo in this list.
            List<String> photos = new ArrayList<>();
            for(int i=0; i<mList.size();i++) {
                if(mList.get(i).getType() != 0) {
                    photos.add(mList.get(i).getUrl());
                }
            }
            ImagePickUtils.showBigImg(this, photos, position, false);
        }
    }

    private void chooseImage(int requestType, int choice) {
        switch (choice) {
            case 0:
                ImagePickUtils.toCamera(this, new ImageAction(0));//相机
                break;
            case 1://相册
                // The album limit is 5 minus the list size, which includes the add tile. For
                // example, one photo plus the tile gives 5 - 2 = 3, so the total never goes past
                // four photos.
                ImagePickUtils.imagePick(this, new ImageChooseAction(REQUEST_CHOOSEFILE), 5-mList.size());

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(int position) {
        // Removes the tapped photo. If no add tile remains at the end, as after deleting from a
        // full set of four, a new tile is appended.
        mList.remove(position);
        if (mList.get(mList.size() - 1).getType() != 0) {
            mList.add(new ImageChoiceBean(0, null));
        }
        mAdapter.setNewInstance(mList);
        mAdapter.notifyDataSetChanged();
    }

    private class ImageAction implements Action<String> {
        private int type;

        ImageAction(int type) {
            this.type = type;
        }

        @Override
        public void onAction(String result) {
            // Drops the add tile before appending the photo, so the new photo goes after existing
            // ones and the tile can be re-added at the end.
            for(int i=0; i<mList.size(); i++) {
                if (mList.get(i).getType() == 0) {
                    mList.remove(i);
                }
            }
            mList.add(new ImageChoiceBean(1, result));
            // The tile is re-added only below four entries, so after the fourth photo the grid
            // shows no add tile.
            if(mList.size() < 4) {
                mList.add(new ImageChoiceBean(0, null));
            }
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private class ImageChooseAction implements Action<ArrayList<AlbumFile>>
    {
        private int type;

        public ImageChooseAction(int type) {
            this.type = type;
        }

        @Override
        public void onAction(ArrayList<AlbumFile> result) {
            // Removes only the first add tile, then appends each picked album file's path in the
            // order returned.
            for (int i=0; i<mList.size(); i++) {
                if(mList.get(i).getType() == 0) {
                    mList.remove(i);
                    break;
                }
            }
            for (int i=0; i<result.size(); i++) {
                mList.add(new ImageChoiceBean(1, result.get(i).getPath()));
            }
            if(mList.size() < 4) {
                mList.add(new ImageChoiceBean(0, null));
            }
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the screen without expecting a result and without the notification prompt.
     */
    public static void intoDescribe(Context context,String orderId,String userId,String name,
                                    String head,String department, String time) {
        Intent intent = new Intent(context, DescribeActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("userId",userId);
        intent.putExtra("name",name);
        intent.putExtra("head",head);
        intent.putExtra("department",department);
        intent.putExtra("time",time);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for a result, so the caller receives RESULT_OK and the order id after a
     * successful submit.
     */
    public static void intoDescribe(Activity activity, String orderId, String userId, String name, String head, String department, String time, int requestCode) {
        Intent intent = new Intent(activity, DescribeActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("userId",userId);
        intent.putExtra("name",name);
        intent.putExtra("head",head);
        intent.putExtra("department",department);
        intent.putExtra("time",time);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Same as the first overload, but also passes the flag that lets initData show the
     * notification prompt.
     */
    public static void intoDescribe(Context context,String orderId,String userId,String name,
                                    String head,String department, String time, boolean isDismissDialog) {
        Intent intent = new Intent(context, DescribeActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("userId",userId);
        intent.putExtra("name",name);
        intent.putExtra("head",head);
        intent.putExtra("department",department);
        intent.putExtra("time",time);
        intent.putExtra("isDialog",isDismissDialog);
        context.startActivity(intent);
    }
}
