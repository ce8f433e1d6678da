/*
 * Collects a doctor's certification materials and submits them: a recent head photo, plus up to
 * five pictures for each certificate type that the chosen profession needs, sent along with the
 * profile fields carried in the launching Intent. initData asks the presenter for the certificate
 * list. On success each entry gets an add-slot placeholder and is then filled from a passed-in
 * UserAttestationMessageVO or from a draft kept in SPUtils. Submitting runs a callback chain: an
 * optional uploadCorp, then uploadCorpSucc, uploadNoteImgs, uploadNoteImgsSucc and
 * postUserAttestationAuthentication. The chain shares corpPath, corpHttp and mList. Leaving
 * through the back button or the back icon saves a draft and finishes.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.AuthenticationBean;
import com.lemon.apairofdoctors.bean.ImageChoiceBean;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.presenter.my.auth.CertificationCertificatePresenter;
import com.lemon.apairofdoctors.ui.view.my.auth.CertificationCertificateView;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.CertificationCertificateListVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UserAttestationMessageVO;
import com.lemon.apairofdoctors.vo.UserSelectAuthenticationPicVO;
import com.tencent.qcloud.tuicore.util.FileUtil;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CertificationCertificateActivity extends BaseMvpActivity<CertificationCertificateView, CertificationCertificatePresenter> implements CertificationCertificateView{
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.tv_upload_my_photo)
    TextView mTvUploadMyPhoto;
    @BindView(R.id.tv_photo_tips)
    TextView mTvPhotoTips;
    @BindView(R.id.lly_addRecentPhotoPostIdCardAct)
    LinearLayout mLlyAddRecentPhotoPostIdCardAct;
    @BindView(R.id.iv_recentPhoto_PostIdCardAct)
    ImageView mIvRecentPhotoPostIdCardAct;
    @BindView(R.id.iv_deleteRecentPhoto_PostIdCardAct)
    ImageView mIvDeleteRecentPhotoPostIdCardAct;
    @BindView(R.id.recentPhotoGroup_PostIdCardAct)
    FrameLayout mRecentPhotoGroupPostIdCardAct;
    @BindView(R.id.cl_photo)
    ConstraintLayout mClPhoto;
    @BindView(R.id.item_agreement_PostDoctorCardAct)
    LinearLayout mItemAgreementPostDoctorCardAct;
    @BindView(R.id.tv_agreement)
    BaseTv mTvAgreement;
    @BindView(R.id.tv_submit_PostDoctorCardAct)
    BaseTv mTvSubmitPostDoctorCardAct;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;

    /**
     * Per-certificate state: each entry's list holds picture beans (type 1) plus at most one
     * trailing add-slot placeholder (type 0). After loading, this is the same list object the
     * adapter holds, so edits here show after notifyDataSetChanged.
     */
    private List<CertificationCertificateListVO> mList;
    private CertificationCertificateAdapter mAdapter;
    /**
     * Head photo currently shown, as a local path or a server URL; null after deletion or when
     * nothing valid was found.
     */
    private String corpPath;
    /**
     * Server URL of the head photo. When it is non-empty, submitting skips the uploadCorp step and
     * goes straight to uploading certificate pictures.
     */
    private String corpHttp;

    /**
     * Packs the form fields into extras for startActivityForResult. The extra keys must match the
     * ones read in initData, initView, setImgData and uploadNoteImgsSucc; for example, positionId
     * travels as "professionId" and district1 as "districtOne".
     */
    public static void intoCertificationCertificate(Activity activity,String name,
                                                    String positionId,
                                                    String titleId,
                                                    String hospitalName,
                                                    int district1,
                                                    int district2,
                                                    int district3,
                                                    String attestationPhone,
                                                    String forte,
                                                    String synopsis,UserAttestationMessageVO vo , int requestCode){
        Intent intent = new Intent(activity,CertificationCertificateActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("professionId",positionId);
        intent.putExtra("professionTitleId",titleId);
        intent.putExtra("hospitalName",hospitalName);
        intent.putExtra("districtOne",district1);
        intent.putExtra("districtTwo",district2);
        intent.putExtra("districtThree",district3);
        intent.putExtra("attestationPhone",attestationPhone);
        intent.putExtra("forte",forte);
        intent.putExtra("synopsis",synopsis);
        intent.putExtra("vo",vo);
        activity.startActivityForResult(intent,requestCode);
    }
    @Override
    public CertificationCertificatePresenter createPresenter() {
        return new CertificationCertificatePresenter();
    }

    @Override
    public CertificationCertificateView createView() {
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cerification_certificate;
    }

    @Override
    protected void initData() {
        // The profession id picks which certificate types are requested; the answer arrives in
        // getProfessionNeedCertificateSucc or getProfessionNeedCertificateErr.
        String id = getIntent().getStringExtra("professionId");
        mLoadLayout.showLoading(getString(R.string.error_view_loading));
        presenter.getProfessionNeedCertificate(id);
    }

    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("name");
        mTvTitle.setText(name + getString(R.string.doctor_qualification));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList = new ArrayList<>();
        // The adapter starts on an empty list that is swapped out once the certificate list loads.
        mAdapter = new CertificationCertificateAdapter(mList,this);
        mAdapter.addChildClickViewIds(R.id.tv_example);
        mRecycleview.setLayoutManager(layoutManager);
        mRecycleview.setAdapter(mAdapter);
        // Tapping the example view of a row enlarges that certificate's sample picture, taken from
        // getPictureUrl of the row at the tapped position.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImagePickUtils.showBigImgUrl(CertificationCertificateActivity.this,mList.get(position).getPictureUrl());
            }
        });
        mAdapter.setItemOnClickInterface(new CertificationCertificateAdapter.ItemOnClickInterface() {
            @Override
            public void onItemClick(List<ImageChoiceBean> mList, int position) {
                // Builds the preview list from real pictures only, skipping placeholders and
                // preferring a bean's paths over its url. The tapped position lines up with this
                // list as long as the placeholder stays last, which the add paths here keep.
                List<String> mPath = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++){
                    if (mList.get(i).getType() != 0){
                        if (!TextUtils.isEmpty(mList.get(i).getPaths())){
                            mPath.add(mList.get(i).getPaths());
                        }else {
                            mPath.add(mList.get(i).getUrl());
                        }
                    }
                }
                ImagePickUtils.showBigImg(CertificationCertificateActivity.this,mPath,position,false);
            }
        });

    }

    @Override
    public void showVIew(String str) {

    }

    @Override
    public void getProfessionNeedCertificateSucc(BaseHttpListResponse<CertificationCertificateListVO> voBaseHttpListResponse) {
        // A null data field shows the empty view and leaves the list untouched.
        if (voBaseHttpListResponse.getData() != null){
            mLoadLayout.showLoadSuccess();
            mList = voBaseHttpListResponse.getData();
            for (int i = 0; i < mList.size(); i++){
                // Each certificate starts with a single placeholder, so an untouched row shows one
                // add slot; setImgData may replace it afterwards.
                List<ImageChoiceBean> mList1 = new ArrayList<>();
                mList1.add(new ImageChoiceBean(0,null));
                mList.get(i).setList(mList1);
            }
            // setNewInstance gives the adapter the same list object as mList, so later edits
            // through either reference stay in sync.
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();
            // This must run after mList holds the server list, because it matches saved or
            // previous pictures to rows by certificate id.
            setImgData();
        }else {
            mLoadLayout.showNullData(null);
        }
    }

    /**
     * Restores pictures in one of two ways. With a "vo" extra it uses the already submitted data.
     * Without one it uses the local draft written by preservation, dropping local files that no
     * longer exist.
     */
    private void setImgData() {
        Serializable serializable = getIntent().getSerializableExtra("vo");
        if (serializable != null){
            UserAttestationMessageVO vo = (UserAttestationMessageVO) serializable;
            ImageUtils.loadImage(vo.headPhotoUrl,mIvRecentPhotoPostIdCardAct);
            // The add button and the photo group are shown alternately: a non-empty URL shows the
            // photo, otherwise the add button.
            if (vo.headPhotoUrl != null && !vo.headPhotoUrl.equals("")){
                mLlyAddRecentPhotoPostIdCardAct.setVisibility(View.GONE);
                mRecentPhotoGroupPostIdCardAct.setVisibility(View.VISIBLE);
            }else {
                mLlyAddRecentPhotoPostIdCardAct.setVisibility(View.VISIBLE);
                mRecentPhotoGroupPostIdCardAct.setVisibility(View.GONE);
            }
            // Both fields take the existing URL, so a later submit does not upload the head photo
            // again unless it is deleted and replaced.
            corpPath = vo.headPhotoUrl;
            corpHttp = vo.headPhotoUrl;
            List<String> mList1 = new ArrayList<>();
            List<UserAttestationMessageVO.ListsDTO> list = vo.lists;
            for (int i = 0;i < list.size(); i++){
                for (int j = 0; j < mList.size(); j++){
                    if (list.get(i).certificateId.equals(mList.get(j).getCertificateId())){
                        mList.get(j).getList().clear();
                        // Stored pictures are one comma-joined string. Empty pieces and the
                        // literal "null" are dropped; for example, "u1,,null,u2" yields u1 and u2,
                        // and a placeholder is then appended because two is under five.
                        List<String> split = Arrays.asList(list.get(i).pictureUrl.split(","));
                        for (int k = 0; k < split.size(); k++){
                            // Each piece is passed as both string arguments, together with the
                            // certificate id, so the row keeps its id when resubmitted.
                            if (split.get(k) != null && !split.get(k).equals("") && !split.get(k).equals("null")){
                                mList.get(j).getList().add(new ImageChoiceBean(1,split.get(k),split.get(k),list.get(i).certificateId));
                            }
                        }
                        // The placeholder is only re-added while there is room; a row with five
                        // pictures shows no add slot.
                        if (mList.get(j).getList().size() < 5){
                            mList.get(j).getList().add(new ImageChoiceBean(0,""));
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }else {
            // The draft path is kept only if that file still exists; otherwise corpPath becomes
            // null and the add button shows.
            corpPath = SPUtils.getInstance().getString("CertificationheadPhotoUrl");
            if (FileUtil.isPathExist(corpPath)) {
                ImageUtils.loadImage(corpPath,mIvRecentPhotoPostIdCardAct);
            }else {
                corpPath = null;
            }

            if (TextUtils.isEmpty(corpPath) || corpPath.equals("null")){
                mLlyAddRecentPhotoPostIdCardAct.setVisibility(View.VISIBLE);
                mRecentPhotoGroupPostIdCardAct.setVisibility(View.GONE);
            }else {
                mLlyAddRecentPhotoPostIdCardAct.setVisibility(View.GONE);
                mRecentPhotoGroupPostIdCardAct.setVisibility(View.VISIBLE);
            }
            //本地材料保存
            String mCertificates =  SPUtils.getInstance().getString("CertificationCertificate");
            // An empty draft string skips restoring, leaving each row with its single placeholder.
            if (!TextUtils.isEmpty(mCertificates)) {
                List<CertificationCertificateListVO> mAllCertificateList = GsonUtils.jsonToList(mCertificates, CertificationCertificateListVO.class);
                for (int i = 0; i < mAllCertificateList.size(); i++){
                    for (int j = 0; j < mList.size(); j++){
                        if (mAllCertificateList.get(i).getCertificateId().equals(mList.get(j).getCertificateId())){
                            List<ImageChoiceBean> tempPortList = mAllCertificateList.get(i).getList();
                            for (int k = 0; k < tempPortList.size(); k++){
                                // Removes draft entries whose non-empty url points to a file that
                                // no longer exists. The placeholder's url is null or empty, so it
                                // is kept.
                                if (!TextUtils.isEmpty(tempPortList.get(k).getUrl()) && !FileUtil.isPathExist(tempPortList.get(k).getUrl())){
                                    tempPortList.remove(k);
                                    // Steps back after a removal so the entry that shifted into
                                    // index k is checked too; for example, [a, missingB, missingC]
                                    // ends as [a].
                                    k--;
                                }
                            }
                            // The filtered draft list replaces the fresh placeholder list for the
                            // row whose certificate id matches.
                            mList.get(j).setList(tempPortList);
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Fills the head photo and certificate rows from a server response, in the same way as the vo
     * branch of setImgData. Only rows whose certificate id appears in the response are changed.
     */
    @Override
    public void getgetUserSelectAuthenticationPicSucc(BaseHttpResponse<UserSelectAuthenticationPicVO> userSelectAuthenticationPicVOBaseHttpResponse) {
        if (userSelectAuthenticationPicVOBaseHttpResponse.getData() != null){
            UserSelectAuthenticationPicVO vo = userSelectAuthenticationPicVOBaseHttpResponse.getData();
            ImageUtils.loadImage(vo.getHeadPhotoUrl(),mIvRecentPhotoPostIdCardAct);
            if (vo.getHeadPhotoUrl() != null && !vo.getHeadPhotoUrl().equals("")){
                mLlyAddRecentPhotoPostIdCardAct.setVisibility(View.GONE);
                mRecentPhotoGroupPostIdCardAct.setVisibility(View.VISIBLE);
            }else {
                mLlyAddRecentPhotoPostIdCardAct.setVisibility(View.VISIBLE);
                mRecentPhotoGroupPostIdCardAct.setVisibility(View.GONE);
            }
            corpPath = vo.getHeadPhotoUrl();
            corpHttp = vo.getHeadPhotoUrl();
            List<UserSelectAuthenticationPicVO.ListDTO> list = vo.getList();
            for (int i = 0;i < list.size(); i++){
                for (int j = 0; j < mList.size(); j++){
                    if (list.get(i).getCertificateId().equals(mList.get(j).getCertificateId())){
                        mList.get(j).getList().clear();
                        // Same parsing as in setImgData: comma-split, skip empty and "null"
                        // pieces, then add a placeholder if fewer than five pictures remain.
                        List<String> split = Arrays.asList(list.get(i).getPictureUrl().split(","));
                        for (int k = 0; k < split.size(); k++){
                            if (split.get(k) != null && !split.get(k).equals("") && !split.get(k).equals("null")){
                                mList.get(j).getList().add(new ImageChoiceBean(1,split.get(k),split.get(k),list.get(i).getCertificateId()));
                            }
                        }
                        if (mList.get(j).getList().size() < 5){
                            mList.get(j).getList().add(new ImageChoiceBean(0,""));
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getUserSelectAuthenticationPicErr(int i, String s) {
    }

    @Override
    public void getProfessionNeedCertificateErr(int i, String s) {
        mLoadLayout.showLoadFailed(s);
        ToastUtil.showShortToast(s);
    }

    /**
     * Second step of submit when the head photo had to be uploaded. The returned URL is kept in
     * corpHttp and the certificate pictures are uploaded next.
     */
    @Override
    public void uploadCorpSucc(StringDataResponseBean<String> stringDataResponseBean) {
        if (stringDataResponseBean.data != null){
            corpHttp = stringDataResponseBean.data;
            // One inner list per certificate, in adapter order, is the shape uploadNoteImgs
            // expects.
            List<List<ImageChoiceBean>> mList1 = new ArrayList<>();
            List<CertificationCertificateListVO> list = mAdapter.getData();

            for (int i = 0; i < list.size(); i++){
                List<ImageChoiceBean> oneList1 = new ArrayList<>();
                for (ImageChoiceBean bean : list.get(i).getList()){
                    // The trailing placeholder is left out so it is not uploaded as a
                    // picture.
                    if (bean.getType() != 0){
                        oneList1.add(bean);
                    }
                }
                CertificationCertificateListVO vo = list.get(i);
                // A certificate with no pictures still sends one empty type-0 bean carrying its
                // id, so every certificate appears in the final request.
                if (oneList1.size() == 0){
                    oneList1.add(new ImageChoiceBean(0,"","",vo.getCertificateId()));
                }else {
                    // Every picture is stamped with its row's certificate id, because
                    // uploadNoteImgsSucc takes the id from the beans.
                    for (int j = 0; j < oneList1.size(); j++ ){
                        oneList1.get(j).setId(mList.get(i).getCertificateId());
                    }
                }
                mList1.add(oneList1);
            }
            presenter.uploadNoteImgs(mList1);
        }else {
            // A null data field ends the chain: the loading view closes and a failure toast shows.
            hideLoading();
            ToastUtil.showShortToast("上传不成功");
        }
    }
    @Override
    public void uploadCorpErr(int i, String s) {
        hideLoading();
        ToastUtil.showShortToast(s);
    }

    /**
     * Final step: turns the uploaded picture lists into one AuthenticationBean per certificate and
     * posts them with the Intent's profile fields and corpHttp.
     */
    @Override
    public void uploadNoteImgsSucc(List<List<ImageChoiceBean>> lists) {
        Intent intent = getIntent();
        String professionId = intent.getStringExtra("professionId");
        String titleId = intent.getStringExtra("professionTitleId");
        String hospitalName = intent.getStringExtra("hospitalName");
        int district1 = intent.getIntExtra("districtOne",0);
        int district2 = intent.getIntExtra("districtTwo",0);
        int district3 = intent.getIntExtra("districtThree",0);
        String attestationPhone = intent.getStringExtra("attestationPhone");
        String forte = intent.getStringExtra("forte");
        String synopsis = intent.getStringExtra("synopsis");
        List<AuthenticationBean> authenticationBeanList = new ArrayList<>();
        // Joins each certificate's getPaths values with commas and no trailing comma. For example,
        // paths p1 and p2 become "p1,p2", and the lone empty bean of a picture-less certificate
        // gives an empty string.
        for (int i = 0; i < lists.size(); i++){
            List<ImageChoiceBean> beanList = lists.get(i);
            StringBuffer stringBuffer = new StringBuffer();
            String id = "";
            for (int j = 0; j < beanList.size(); j++){
                stringBuffer.append(beanList.get(j).getPaths());
                if (j != beanList.size() - 1){
                    stringBuffer.append(",");
                }
                // Every bean in an inner list carries the same certificate id, so keeping the last
                // one gives the row's id.
                id = beanList.get(j).getId();
            }
            authenticationBeanList.add(new AuthenticationBean(id,stringBuffer.toString()));
        }
        // Line breaks and blanks in the free-text forte and synopsis are normalized by
        // StringUtils.replaceLineBlanks before posting.
        presenter.postUserAttestationAuthentication(professionId,titleId,hospitalName,
                district1,
                district2,
                district3,
                attestationPhone,
                StringUtils.replaceLineBlanks(forte),
                StringUtils.replaceLineBlanks(synopsis),
                corpHttp,
                authenticationBeanList);
    }

    @Override
    public void uploadNoteImgsErr(int i, String s) {
        hideLoading();
        ToastUtil.showShortToast(s);
    }

    /**
     * Returns RESULT_OK to the caller started through startActivityForResult, closes this screen
     * and opens DoctorAuthAct.
     */
    @Override
    public void postUserAttestationAuthenticationSucc(BaseHttpResponse baseHttpResponse) {
        hideLoading();
        ToastUtil.showShortToast("提交成功");
        setResult(RESULT_OK);
        finish();
        DoctorAuthAct.openActivity(this);
    }

    @Override
    public void postUserAttestationAuthenticationErr(int i, String s) {
        hideLoading();
        ToastUtil.showShortToast(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_break,
            R.id.item_agreement_PostDoctorCardAct,
            R.id.iv_recentPhoto_PostIdCardAct,
            R.id.iv_deleteRecentPhoto_PostIdCardAct,
            R.id.lly_addRecentPhotoPostIdCardAct,
            R.id.tv_agreement,
            R.id.tv_submit_PostDoctorCardAct})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_agreement://协议
                WebActivity.intoWeb(this,"","https://h5.app.example/protocol/?code=doctor-agreement");
                break;
            case R.id.item_agreement_PostDoctorCardAct:
                // The agreement row's selected state works as the consent checkbox that updata
                // checks.
                view.setSelected(!view.isSelected());
                break;
            case R.id.tv_submit_PostDoctorCardAct:
                // Rapid repeated taps are ignored so the upload chain cannot start twice.
                if (DoubleClickUtils.isFastClick()){//快速点击
                    return;
                }
                updata();
                break;
            case R.id.iv_break:
                preservation();
                break;
            case R.id.iv_recentPhoto_PostIdCardAct://近期照
                ImagePickUtils.showBigImgUrl(CertificationCertificateActivity.this,corpPath);
                break;
            case R.id.lly_addRecentPhotoPostIdCardAct:
                myPhoto();
                break;
            // Clearing both corpPath and corpHttp makes the next submit demand a new photo and
            // upload it again.
            case R.id.iv_deleteRecentPhoto_PostIdCardAct://删除
                mLlyAddRecentPhotoPostIdCardAct.setVisibility(View.VISIBLE);
                mRecentPhotoGroupPostIdCardAct.setVisibility(View.GONE);
                corpPath = null;
                corpHttp = null;
                break;
        }
    }
    /**
     * The back key is consumed so that leaving always saves the draft first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            preservation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes the draft read back by setImgData: the adapter rows as Gson JSON, including
     * placeholders, and the head photo path. Then it finishes without a result.
     */
    private void preservation(){
        List<CertificationCertificateListVO> list = mAdapter.getData();
        String gsonString = GsonUtils.gsonString(list);
        SPUtils.getInstance().put("CertificationheadPhotoUrl",corpPath);
        SPUtils.getInstance().put("CertificationCertificate",gsonString);
        finish();
    }
    /**
     * Validates and starts submitting. A head photo is required, every row with a non-zero state
     * needs at least one picture, and the agreement must be selected.
     */
    private void updata() {
        if (corpPath != null && !corpPath.equals("")){
            for (int i = 0; i < mList.size(); i++){
                // A single-entry list means the row holds only its placeholder in the add paths
                // here, so a row with a non-zero state is reported by name and submission stops.
                if (mList.get(i).getList().size() == 1 && mList.get(i).getState() != 0){
                    ToastUtil.showShortToast("请上传" + mList.get(i).getName());
                    return;
                }
            }
            if (mItemAgreementPostDoctorCardAct.isSelected()){
                showLoading("提交中...");

                // If the head photo already has a server URL, the certificate pictures are
                // uploaded directly, using the same grouping as uploadCorpSucc. Otherwise the
                // local corpPath is uploaded first.
                if (corpHttp != null && !corpHttp.equals("")){
                    //直接提交
                    List<List<ImageChoiceBean>> mList1 = new ArrayList<>();
                    List<CertificationCertificateListVO> list = mAdapter.getData();

                    for (int i = 0; i < list.size(); i++){
                        List<ImageChoiceBean> oneList1 = new ArrayList<>();
                        for (ImageChoiceBean bean : list.get(i).getList()){
                            if (bean.getType() != 0){
                                oneList1.add(bean);
                            }
                        }
                        CertificationCertificateListVO vo = list.get(i);
                        if (oneList1.size() == 0){
                            oneList1.add(new ImageChoiceBean(0,"","",vo.getCertificateId()));
                        }else {
                            for (int j = 0; j < oneList1.size(); j++ ){
                                oneList1.get(j).setId(mList.get(i).getCertificateId());
                            }
                        }
                        mList1.add(oneList1);
                    }
                    presenter.uploadNoteImgs(mList1);
                }else {
                    presenter.uploadCorp(corpPath);
                }
            }else {
                ToastUtil.showShortToast("请同意医生服务协议后提交");
            }
        }else {
            ToastUtil.showShortToast("请上传本人近期照片");
        }
    }
    /**
     * Asks for storage-management and camera permissions before offering the camera or the album
     * for the head photo.
     */
    private void myPhoto() {
        XXPermissions.with(this)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .permission("android.permission.CAMERA")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The picker only opens when every requested permission is
                                // granted; a partial grant just shows a toast.
                                if (all) {
                                    List<String> list = new ArrayList<>();
                                    list.add("拍摄");
                                    list.add("从相册选择");
                                    BottomListDialog dialog = new BottomListDialog(list);
                                    // The tapped index, 0 for camera and 1 for album, goes to
                                    // chooseImage with code 0 (head photo), a limit of one picture
                                    // and no row position.
                                    dialog.setOnItemClickListener((index, data) -> chooseImage(0, index, 1, -1));
                                    dialog.show(getSupportFragmentManager(), "BottomListDialog");
                                } else {
                                    ToastUtil.showShortToast("获取部分权限成功，但部分权限未正常授予");
                                }
                            }
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // For a permanent denial, the user is sent to the system
                                // permission settings for the denied permissions.
                                if (never){
                                    ToastUtil.showShortToast("被永久拒绝授权，请手动授予文件管理权限");
                                    XXPermissions.startPermissionActivity(CertificationCertificateActivity.this, permissions);
                                }else {
                                    ToastUtil.showShortToast("获取文件管理权限失败");
                                }
                            }
                        });
    }
    /**
     * @param code     0 头像，5858 资质证照
     * @param index    0 拍照，1 相册
     * @param maxCount 可选取张数
     * @param position 证照所在位置
     */
    public void chooseImage(int code, final int index, int maxCount, int position) {
        // Any index other than 0 or 1 does nothing.
        switch (index) {
            case 0:
                ImagePickUtils.toCamera(this, new ImageAction(code,position));
                break;
            case 1:
                ImagePickUtils.imagePick(this, new ImageChooseAction(code,position), maxCount);
                break;
        }
    }

    /**
     * Handles the crop result for the head photo. 12000 is the request code passed to toCrop in
     * both pick actions.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12000 && data != null) {
            corpPath = ImagePickUtils.parseCropPath(data);
            mLlyAddRecentPhotoPostIdCardAct.setVisibility(View.GONE);
            mRecentPhotoGroupPostIdCardAct.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(corpPath,mIvRecentPhotoPostIdCardAct);
        }
    }
    /**
     * Camera callback. Its type and position are the code and row handed to chooseImage.
     */
    private class ImageAction implements Action<String> {
        private int type;
        private int position;

        ImageAction(int type,int position) {
            this.type = type;
            this.position = position;
        }
        @Override
        public void onAction(String result) {
            switch (type) {
                case 0://个人头像
                    // Head photos are cropped to 100 by 100, and the result comes back through
                    // onActivityResult.
                    ImagePickUtils.toCrop(getBaseActivity(), result, 100, 100, 12000);
                    break;
                // Swaps the row's placeholder for the new picture and re-appends the placeholder
                // if there is room. For example, [p1, p2, slot] becomes [p1, p2, p3, slot].
                case 5858://添加资质证照
                    List<ImageChoiceBean> imagePathList = mList.get(position).getList();
                    // Only the first placeholder is removed; the loop stops there.
                    for (int i = 0; i < imagePathList.size(); i++){
                        if (imagePathList.get(i).getType() == 0){
                            imagePathList.remove(i);
                            break;
                        }
                    }
                    imagePathList.add(new ImageChoiceBean(1,result));
                    // Keeps the add slot only while the row has fewer than five entries, so a
                    // fifth picture removes it.
                    if (imagePathList.size() < 5){
                        imagePathList.add(new ImageChoiceBean(0,null));
                    }
                    mList.get(position).setList(imagePathList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Album callback. Same type and position meanings as ImageAction, but it may deliver several
     * files.
     */
    private class ImageChooseAction implements Action<ArrayList<AlbumFile>> {
        private int type;
        private int position;

        public ImageChooseAction(int type,int position) {
            this.type = type;
            this.position = position;
        }

        @Override
        public void onAction(ArrayList<AlbumFile> result) {
            // The single parsed file is used only for the head-photo crop.
            String photoFile = ImagePickUtils.parseSingImageFile(result);
            switch (type) {
                case 0: //头像
                    ImagePickUtils.toCrop(getBaseActivity(), photoFile, 100, 100, 12000);
                    break;
                case 5858://添加资质证照
                    List<ImageChoiceBean> uploadList = mList.get(position).getList();
                    for (int i = 0; i < uploadList.size(); i++){
                        if (uploadList.get(i).getType() == 0){
                            uploadList.remove(i);
                            break;
                        }
                    }
                    // Every chosen album file is appended as a picture after the placeholder is
                    // removed.
                    for (int i = 0; i < result.size(); i++){
                        uploadList.add(new ImageChoiceBean(1,result.get(i).getPath()));
                    }

                    // The placeholder is re-added only if the row now has fewer than five entries.
                    if (uploadList.size() < 5){
                        uploadList.add(new ImageChoiceBean(0,null));
                    }
                    mList.get(position).setList(uploadList);
                    mAdapter.notifyDataSetChanged();
                    break;

            }
        }
    }

}
