/*
 * Runs the medical-institution certification form: it loads the required certificate list, lets
 * the user pick a cropped logo and certificate images, and submits them through a chain of
 * presenter calls. Submission goes through updata, then uploadCorp unless an uploaded logo URL
 * already exists, then uploadNoteImgs, then postUserAttestationAuthentication with the extras from
 * intoSubmitMechanism. Each Succ callback starts the next step, and each Err callback hides
 * loading and shows a toast. Logo state lives in corpPath and corpHttp; per-certificate image
 * lists live in mList, which the adapter shares. Earlier content comes from a
 * UserAttestationMessageVO extra or from a draft saved in onBackPressed.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.CertificationCertificateAdapter;
import com.lemon.apairofdoctors.adapter.SubmitMechanismAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.AuthenticationBean;
import com.lemon.apairofdoctors.bean.ImageChoiceBean;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.presenter.my.auth.SubmitMechanismPresenter;
import com.lemon.apairofdoctors.ui.view.my.auth.SubmitMechanismView;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.CertificationCertificateListVO;
import com.lemon.apairofdoctors.vo.CertificationCertificateVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UserAttestationMessageVO;
import com.tencent.qcloud.tuicore.util.FileUtil;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <pre>
 *
 *     desc   : 机构认证
 * </pre>
 */
public class SubmitMechanismActivity extends BaseMvpActivity<SubmitMechanismView, SubmitMechanismPresenter> implements SubmitMechanismView {

    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.iv_recentPhoto_PostIdCardAct)
    ImageView mIvRecentPhotoPostIdCardAct;
    @BindView(R.id.tv_upload_my_photo)
    TextView mTvUploadMyPhoto;
    @BindView(R.id.tv_photo_tips)
    TextView mTvPhotoTips;
    @BindView(R.id.lly_addRecentPhotoPostIdCardAct)
    LinearLayout mLlyAddRecentPhotoPostIdCardAct;
    @BindView(R.id.iv_deleteRecentPhoto_PostIdCardAct)
    ImageView mIvDeleteRecentPhotoPostIdCardAct;
    @BindView(R.id.recentPhotoGroup_PostIdCardAct)
    FrameLayout mRecentPhotoGroupPostIdCardAct;
    @BindView(R.id.tv_agreement)
    BaseTv mTvAgreement;
    @BindView(R.id.item_agreement_PostDoctorCardAct)
    LinearLayout mItemAgreementPostDoctorCardAct;
    @BindView(R.id.tv_submit_PostDoctorCardAct)
    BaseTv mTvSubmitPostDoctorCardAct;
    @BindView(R.id.cl_photo)
    ConstraintLayout mClPhoto;
    /**
     * Shows one row per certificate, each with its own image grid; item child clicks and image
     * clicks are routed back to this activity.
     */
    private SubmitMechanismAdapter mAdapter;
    /**
     * Certificate rows. After loading, the adapter holds this same list, so index i in
     * mAdapter.getData() and in mList refer to the same certificate. Each row's image list ends in
     * a type 0 placeholder entry until it reaches five entries.
     */
    private List<CertificationCertificateListVO> mList;
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;

    /**
     * Logo source: a local cropped file path, or the server URL taken from the vo extra. Null or
     * empty means no logo, and updata refuses to submit.
     */
    private String corpPath;
    /**
     * Uploaded logo URL. When it is non-empty, updata skips uploadCorp and goes straight to
     * uploading certificate images; the delete button clears it so a new logo gets uploaded.
     */
    private String corpHttp;

    @Override
    public SubmitMechanismView createView() {
        return this;
    }

    @Override
    public SubmitMechanismPresenter createPresenter() {
        return new SubmitMechanismPresenter();
    }

    /**
     * Starts this screen for a result. uploadNoteImgsSucc reads the hospital name, phone and the
     * three district ints back from these extras, and setImgData reads vo. Missing district extras
     * default to 0.
     */
    public static void intoSubmitMechanism(Activity activity, String hospitalName, String Region,
                                           String attestationPhone, int districtOne,
                                           int districtTwo, int districtThree,
                                           UserAttestationMessageVO vo, int requestCode) {
        Intent intent = new Intent(activity, SubmitMechanismActivity.class);
        intent.putExtra("hospitalName", hospitalName);
        intent.putExtra("Region", Region);
        intent.putExtra("attestationPhone", attestationPhone);
        intent.putExtra("districtOne", districtOne);
        intent.putExtra("districtTwo", districtTwo);
        intent.putExtra("districtThree", districtThree);
        // vo may be null; setImgData then restores the saved draft instead of the server data.
        intent.putExtra("vo", vo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showVIew(String code) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cerification_certificate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The loading view stays until getProfessionNeedCertificateSucc or
        // getProfessionNeedCertificateErr replaces it.
        mLoadLayout.showLoading(getString(R.string.error_view_loading));
        //加载证书列表
        presenter.getProfessionNeedCertificate("1000");
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.mechanism_authentication);
        mTvUploadMyPhoto.setText("上传医院logo");
        mTvPhotoTips.setText("若您成功认证为医疗机构，该照片将用为您的头像");
        mTvAgreement.setText("《医疗机构服务协议》");

        // mList starts as an empty list so the adapter has something to bind before the
        // certificate request returns.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager((this));
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList = new ArrayList<>();
        mAdapter = new SubmitMechanismAdapter(mList, this);
        // Only tv_example is registered, so the child-click listener below fires only for that
        // view and opens the row's picture URL full-screen.
        mAdapter.addChildClickViewIds(R.id.tv_example);
        mRecycleview.setLayoutManager(mLayoutManager);
        mRecycleview.setAdapter(mAdapter);


        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //查看大图
                ImagePickUtils.showBigImgUrl(SubmitMechanismActivity.this, mList.get(position).getPictureUrl());
            }
        });

        // Image taps inside a row give that row's image list and the tapped position.
        mAdapter.setItemOnClickInterface(new CertificationCertificateAdapter.ItemOnClickInterface() {
            @Override
            public void onItemClick(List<ImageChoiceBean> path, int position) {
                //查看大图
                List<String> list = new ArrayList<>();
                // Builds the viewer list without placeholders, preferring the local path over the
                // URL. For entries [img(path=a), img(url=b), placeholder] the viewer gets [a, b].
                for (int i = 0; i < path.size(); i++) {
                    if (path.get(i).getType() != 0) {
                        if (!TextUtils.isEmpty(path.get(i).getPaths())) {
                            list.add(path.get(i).getPaths());
                        } else {
                            list.add(path.get(i).getUrl());
                        }
                    }
                }
                ImagePickUtils.showBigImg(SubmitMechanismActivity.this,
                        list, position, false);
            }
        });

    }


    /**
     * The empty-data case shows the null-data view; a non-null list, even an empty one, counts as
     * loaded.
     */
    @Override
    public void getProfessionNeedCertificateSucc(BaseHttpListResponse<CertificationCertificateListVO> response) {
        if (response.getData() != null) {
            mLoadLayout.showLoadSuccess();
            mList = response.getData();
            // Resets every certificate to a single placeholder entry, so even rows with no saved
            // images show an add slot.
            for (int i = 0; i < mList.size(); i++) {
                List<ImageChoiceBean> images = new ArrayList<>();
                images.add(new ImageChoiceBean(0, null));
                mList.get(i).setList(images);
            }
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();
            // Must run after mList is filled, because it matches saved or server images to rows by
            // certificateId.
            setImgData();

        } else {
            mLoadLayout.showNullData(null);
        }
    }

    @Override
    public void getProfessionNeedCertificateErr(int errorCode, String errMsg) {
        mLoadLayout.showLoadFailed(errMsg);
        ToastUtil.showShortToast(errMsg);
    }


    /**
     * First step of a submission with a new logo. It keeps the returned URL in corpHttp so a retry
     * does not upload the logo again, then builds the certificate payload the same way updata
     * does.
     */
    @Override
    public void uploadCorpSucc(StringDataResponseBean<String> bean) {
        if (bean.data != null) {
            corpHttp = bean.data;
            // One inner list per certificate, in adapter order. Placeholder entries are dropped,
            // each kept entry gets its row's certificateId, and a row with no images gets a single
            // type 0 entry with empty strings so the server still receives the certificate id.
            List<List<ImageChoiceBean>> list = new ArrayList<>();
            List<CertificationCertificateListVO> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                List<ImageChoiceBean> list1 = new ArrayList<>();
                for (int k = 0; k < data.get(i).getList().size(); k++) {
                    if (data.get(i).getList().get(k).getType() != 0) {
                        list1.add(data.get(i).getList().get(k));
                    }
                }
                CertificationCertificateListVO listVO = data.get(i);
                if (list1.size() == 0) {
                    list1.add(new ImageChoiceBean(0, "", "", listVO.getCertificateId()));
                } else {
                    for (int j = 0; j < list1.size(); j++) {
                        list1.get(j).setId(mList.get(i).getCertificateId());
                    }
                }
                list.add(list1);
            }
            presenter.uploadNoteImgs(list);

        } else {
            // A null URL ends the chain here, so the loading dialog must be closed.
            hideLoading();
            ToastUtil.showShortToast("上传不成功");
        }
    }

    /**
     * 上传头像回调 失败
     */
    @Override
    public void uploadCorpErr(int errorCode, String errMsg) {
        hideLoading();
        ToastUtil.showShortToast(errMsg);
    }

    /**
     * 上传证书回调 成功*/

    @Override
    public void uploadNoteImgsSucc(List<List<ImageChoiceBean>> listData) {
        // Last client-side step: the extras put by intoSubmitMechanism supply the form fields, and
        // corpHttp supplies the logo URL.
        Intent intent = getIntent();
        String hospitalName = intent.getStringExtra("hospitalName");
        int districtOne = intent.getIntExtra("districtOne", 0);
        int districtTwo = intent.getIntExtra("districtTwo", 0);
        int districtThree = intent.getIntExtra("districtThree", 0);
        String attestationPhone = intent.getStringExtra("attestationPhone");
        List<AuthenticationBean> list = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            List<ImageChoiceBean> liststring = listData.get(i);
            // Joins a certificate's image paths with commas. Two entries with paths p1 and p2 give
            // "p1,p2"; a single entry gives its path alone.
            StringBuffer stringBuffer = new StringBuffer();
            String id = "";
            for (int j = 0; j < liststring.size(); j++) {
                stringBuffer.append(liststring.get(j).getPaths());
                if (j != liststring.size() - 1) {
                    stringBuffer.append(",");
                }
                // Every entry in one inner list was given the same certificateId, so taking the
                // last one's id gives the row's id.
                id = liststring.get(j).getId();
            }
            AuthenticationBean listBean = new AuthenticationBean(id, stringBuffer.toString());
            list.add(listBean);
        }
        presenter.postUserAttestationAuthentication(hospitalName, districtOne, districtTwo, districtThree,
                attestationPhone, corpHttp, list);
    }

    @Override
    public void uploadNoteImgsErr(int errorCode, String errMsg) {
        hideLoading();
        ToastUtil.showShortToast(errMsg);
    }

    /**
     * Sets RESULT_OK for the caller before closing, then opens DoctorAuthAct. This path uses
     * finish() rather than onBackPressed, so the draft in SPUtils is not rewritten here.
     */
    @Override
    public void postUserAttestationAuthenticationSucc(BaseHttpResponse<CertificationCertificateVO> response) {
        hideLoading();
        ToastUtil.showShortToast("提交成功");
        setResult(RESULT_OK);
        finish();
        DoctorAuthAct.openActivity((this));
    }


    //提交认证回调 失败
    @Override
    public void postUserAttestationAuthenticationErr(int errorCode, String errMsg) {
        hideLoading();
        ToastUtil.showShortToast(errMsg);

    }

    /**
     * Click dispatch for the header, logo picker, agreement checkbox, submit button and agreement
     * link.
     */
    @OnClick({R.id.iv_break, R.id.lly_addRecentPhotoPostIdCardAct, R.id.item_agreement_PostDoctorCardAct,
            R.id.tv_submit_PostDoctorCardAct, R.id.iv_deleteRecentPhoto_PostIdCardAct, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                onBackPressed();
                break;
            case R.id.lly_addRecentPhotoPostIdCardAct:
                myPhoto();
                break;

            // Clearing both fields means the next submit fails the logo check until a new logo is
            // chosen.
            case R.id.iv_deleteRecentPhoto_PostIdCardAct:
                mLlyAddRecentPhotoPostIdCardAct.setVisibility(View.VISIBLE);
                mRecentPhotoGroupPostIdCardAct.setVisibility(View.GONE);
                corpPath = null;
                corpHttp = null;
                break;

            // The agreement row's selected state is the consent flag that updata checks.
            case R.id.item_agreement_PostDoctorCardAct:
                view.setSelected(!view.isSelected());
                break;

            // DoubleClickUtils suppresses rapid repeat taps so the upload chain is not started
            // twice.
            case R.id.tv_submit_PostDoctorCardAct:
                // 不能快速点击
                if (DoubleClickUtils.isFastClick()) {
                    return;
                }
                //提交
                updata();
                break;
            // Opens the hospital service agreement page in the in-app web view.
            case R.id.tv_agreement:
                WebActivity.intoWeb(this, "", "https://h5.app.example/protocol/?code=hospital-agreement");
                break;
        }
    }

    /**
     * Fills the logo and certificate images either from the vo extra (server data) or from the
     * draft saved by onBackPressed.
     */
    private void setImgData() {
        Serializable serializable = getIntent().getSerializableExtra("vo");
        if (serializable != null) {
            UserAttestationMessageVO vo = (UserAttestationMessageVO) serializable;
            ImageUtils.loadImage(vo.headPhotoUrl, mIvRecentPhotoPostIdCardAct);
            // Loads the head photo URL, shows the photo group when that URL is non-empty, and
            // otherwise shows the add button.
            if (vo.headPhotoUrl != null && !vo.headPhotoUrl.equals("")) {
                mLlyAddRecentPhotoPostIdCardAct.setVisibility(View.GONE);
                mRecentPhotoGroupPostIdCardAct.setVisibility(View.VISIBLE);
            } else {
                mLlyAddRecentPhotoPostIdCardAct.setVisibility(View.VISIBLE);
                mRecentPhotoGroupPostIdCardAct.setVisibility(View.GONE);
            }
            // Setting both fields to the server URL makes updata skip the logo upload.
            corpPath = vo.headPhotoUrl;
            corpHttp = vo.headPhotoUrl;
            List<UserAttestationMessageVO.ListsDTO> lists = vo.lists;
            for (int i = 0; i < lists.size(); i++) {
                for (int j = 0; j < mList.size(); j++) {
                    if (lists.get(i).certificateId.equals(mList.get(j).getCertificateId())) {
                        mList.get(j).getList().clear();
                        // Splits the stored comma list and skips empty parts and the literal
                        // "null". For "u1,,null,u2" the row gets u1 and u2 as type 1 entries, then
                        // a placeholder because 2 < 5.
                        List<String> asList = Arrays.asList(lists.get(i).pictureUrl.split(","));
                        for (int k = 0; k < asList.size(); k++) {
                            if (asList.get(k) != null && !asList.get(k).equals("") && !asList.get(k).equals("null")) {
                                mList.get(j).getList().add(new ImageChoiceBean(1, asList.get(k), asList.get(k), lists.get(i).certificateId));
                            }
                        }
                        if (mList.get(j).getList().size() < 5) {
                            mList.get(j).getList().add(new ImageChoiceBean(0, ""));
                        }
                    }
                }
            }
            // Rows whose certificateId has no match in vo.lists keep the single placeholder set in
            // getProfessionNeedCertificateSucc.
            mAdapter.notifyDataSetChanged();

        } else {
            // The draft logo is a local file path; it is dropped when the file no longer exists,
            // and corpHttp stays null so the logo gets uploaded again.
            corpPath = SPUtils.getInstance().getString("SubmitMechanisMPhotoUrl");
            if (FileUtil.isPathExist(corpPath)) {
                ImageUtils.loadImage(corpPath, mIvRecentPhotoPostIdCardAct);
            } else {
                corpPath = null;
            }

            if (!TextUtils.isEmpty(corpPath) && !corpPath.equals("null")) {
                mLlyAddRecentPhotoPostIdCardAct.setVisibility(View.GONE);
                mRecentPhotoGroupPostIdCardAct.setVisibility(View.VISIBLE);
            } else {
                mLlyAddRecentPhotoPostIdCardAct.setVisibility(View.VISIBLE);
                mRecentPhotoGroupPostIdCardAct.setVisibility(View.GONE);
            }


            // Reads the adapter data saved as JSON by onBackPressed and copies each matching row's
            // image list into mList by certificateId.
            String actList = SPUtils.getInstance().getString("SubmitMechanisMActList");
            if (!TextUtils.isEmpty(actList)) {
                List<CertificationCertificateListVO> arrayList = GsonUtils.jsonToList(actList, CertificationCertificateListVO.class);
                for (int i = 0; i < arrayList.size(); i++) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (arrayList.get(i).getCertificateId().equals(mList.get(j).getCertificateId())) {
                            List<ImageChoiceBean> list = arrayList.get(i).getList();
                            for (int k = 0; k < list.size(); k++) {
                                // Removes entries whose URL is a non-empty path to a missing file.
                                // The k-- re-checks the index after the removal shifts the list
                                // left; entries with empty URLs, such as placeholders, are kept.
                                if (!TextUtils.isEmpty(list.get(k).getUrl()) && !FileUtil.isPathExist(list.get(k).getUrl())) {
                                    list.remove(k);
                                    k--;
                                }
                            }
                            mList.get(j).setList(list);
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 提交
     */
    private void updata() {
        // Validation order: logo first, then required certificates, then agreement consent. Each
        // failure shows a toast and stops before loading starts.
        if (corpPath == null || corpPath.equals("")) {
            ToastUtil.showShortToast("请上传医院logo");
            return;
        } else {
            for (int i = 0; i < mList.size(); i++) {
                // A row with a non-zero state is treated as required. One entry normally means
                // only the placeholder, so such a row has no images.
                if (mList.get(i).getList().size() == 1 && mList.get(i).getState() != 0) {
                    ToastUtil.showShortToast("请上传" + mList.get(i).getName());
                    return;
                }
            }

        }

        if (!mItemAgreementPostDoctorCardAct.isSelected()) {
            ToastUtil.showShortToast("请同意医疗机构服务协议后提交");
        } else {
            // The loading dialog opened here is closed only by an Err callback, by the null-URL
            // branch in uploadCorpSucc, or by postUserAttestationAuthenticationSucc.
            showLoading("提交中...");
            // An existing URL, from the vo extra or an earlier uploadCorpSucc, lets the chain
            // start at the certificate upload.
            if (corpHttp != null && !corpHttp.equals("")) {
                List<List<ImageChoiceBean>> list = new ArrayList<>();
                List<CertificationCertificateListVO> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    List<ImageChoiceBean> list1 = new ArrayList<>();
                    for (int k = 0; k < data.get(i).getList().size(); k++) {
                        if (data.get(i).getList().get(k).getType() != 0) {
                            list1.add(data.get(i).getList().get(k));
                        }
                    }
                    CertificationCertificateListVO listVO = data.get(i);
                    if (list1.size() == 0) {
                        list1.add(new ImageChoiceBean(0, "", "", listVO.getCertificateId()));
                    } else {
                        for (int j = 0; j < list1.size(); j++) {
                            list1.get(j).setId(mList.get(i).getCertificateId());
                        }
                    }
                    list.add(list1);
                }
                presenter.uploadNoteImgs(list);
            } else {
                //先上传头像
                presenter.uploadCorp(corpPath);
            }
        }

    }


    /**
     * 获取相册权限
     */
    private void myPhoto() {

        // Both the storage and camera permissions must be granted before the source dialog opens;
        // partial grants only show a toast.
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            List<String> strings = new ArrayList<>();
                            strings.add("拍摄");
                            strings.add("从相册选择");
                            // Dialog position 0 selects the camera and 1 the album. requestAction
                            // 0 sends the picked image to cropping, and -1 is the row index, which
                            // that branch ignores.
                            new BottomListDialog(strings).setOnItemClickListener((position, text) -> chooseImage(0, position, 1, -1)).show(getSupportFragmentManager(), "BottomListDialog");
                        } else {
                            ToastUtil.showShortToast("获取部分权限成功，但部分权限未正常授予");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // For a permanent denial, the system permission settings page is opened
                        // because the permission cannot be requested again.
                        if (never) {
                            ToastUtil.showShortToast("被永久拒绝授权，请手动授予文件管理权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(SubmitMechanismActivity.this, permissions);
                        } else {
                            ToastUtil.showShortToast("获取文件管理权限失败");
                        }
                    }
                });
    }


    /**
     * 选择来源
     *
     * @param type          0 取相机 1 取图库
     * @param requestAction 图片类型
     * @param requestCode   裁剪 / 获取相册
     */
    public void chooseImage(final int requestAction, final int type, final int requestCode, int adapter) {
        // type picks the source (0 camera, 1 album); requestAction and adapter are handed to the
        // callback, where they pick the branch and the row index.
        switch (type) {
            case 0:
                //拍照
                ImagePickUtils.toCamera(this, new ImageAction(requestAction, adapter));
                break;
            case 1:
                //相册
                ImagePickUtils.imagePick(this, new ImageChooseAction(requestAction, adapter), requestCode);
                break;
        }
    }

    /**
     * 选择相册 回调
     */
    private class ImageChooseAction implements Action<ArrayList<AlbumFile>> {

        /**
         * Branch selector from requestAction: 0 crops the image as the logo, 5858 adds images to
         * row adapter.
         */
        private int type;
        private int adapter;

        public ImageChooseAction(int type, int adapter) {
            this.type = type;
            this.adapter = adapter;
        }

        @Override
        public void onAction(ArrayList<AlbumFile> result) {
            // The crop branch uses a single parsed path from the album result.
            String path = ImagePickUtils.parseSingImageFile(result);
            switch (type) {
                case 0:
                    // Crops to 100x100 with request code 12000, which onActivityResult handles as
                    // the logo result.
                    ImagePickUtils.toCrop(getBaseActivity(), path, 100, 100, 12000);
                    break;
                case 5858:
                    // 更新当前位置adapter
                    CertificationCertificateListVO certificationCertificateListVO = mList.get(adapter);
                    List<ImageChoiceBean> list = certificationCertificateListVO.getList();
                    // Removes the first placeholder so new images go before it, then adds every
                    // picked file as a type 1 entry.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getType() == 0) {
                            list.remove(i);
                            break;
                        }
                    }
                    for (int i = 0; i < result.size(); i++) {
                        list.add(new ImageChoiceBean(1, result.get(i).getPath()));
                    }
                    // Puts the placeholder back only while the row has fewer than five entries.
                    // For one existing image plus two picks, three entries get a placeholder and
                    // become four.
                    if (list.size() < 5) {
                        list.add(new ImageChoiceBean(0, null));
                    }
                    mList.get(adapter).setList(list);
                    mAdapter.notifyDataSetChanged();

                    break;

            }
        }
    }

    /**
     * 拍照 回调
     */
    private class ImageAction implements Action<String> {

        /**
         * Same branch meaning as ImageChooseAction: 0 crops the photo as the logo, 5858 adds it to
         * row adapter.
         */
        private int type;
        private int adapter;

        ImageAction(int type, int adapter) {
            this.type = type;
            this.adapter = adapter;
        }

        @Override
        public void onAction(String result) {

            switch (type) {
                case 0:
                    ImagePickUtils.toCrop(getBaseActivity(), result, 100, 100, 12000);
                    break;
                // Adds one captured photo the same way as the album branch: the placeholder is
                // removed, the photo is appended, and the placeholder is re-added below five
                // entries.
                case 5858:
                    CertificationCertificateListVO certificationCertificateListVO = mList.get(adapter);
                    List<ImageChoiceBean> list = certificationCertificateListVO.getList();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getType() == 0) {
                            list.remove(i);
                            break;
                        }
                    }
                    ImageChoiceBean questionReportImagesBean1 = new ImageChoiceBean(1, result);
                    list.add(questionReportImagesBean1);
                    if (list.size() < 5) {
                        list.add(new ImageChoiceBean(0, null));
                    }
                    mList.get(adapter).setList(list);
                    mAdapter.notifyDataSetChanged();
                    break;

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the crop request code 12000 is handled; a null data intent, as from a cancelled
        // crop, leaves the current logo unchanged.
        switch (requestCode) {
            case 12000:
                if (data != null) {
                    // A newly cropped logo replaces corpPath and shows the photo group. corpHttp
                    // is not changed here.
                    corpPath = ImagePickUtils.parseCropPath(data);
                    mLlyAddRecentPhotoPostIdCardAct.setVisibility(View.GONE);
                    mRecentPhotoGroupPostIdCardAct.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(corpPath, mIvRecentPhotoPostIdCardAct);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Saves the logo path and all certificate image lists as a draft, which setImgData
        // restores when no vo extra is passed.
        String strings = GsonUtils.gsonString(mAdapter.getData());
        SPUtils.getInstance().put("SubmitMechanisMPhotoUrl", corpPath);
        SPUtils.getInstance().put("SubmitMechanisMActList", strings);
        finish();
        super.onBackPressed();
    }
}
