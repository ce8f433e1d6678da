/*
 * Collects a doctor's certificate photos, hospital, region, job title, specialty photo and phone
 * number, and uploads them as one multipart form. An optional LogOutUserVO passed as JSON through
 * openActivity pre-fills the form in initData. Card taps open an album or camera picker and write
 * the chosen path back to the tapped card by view id. The region dialog is created only after the
 * presenter returns the province list, then reused. submit runs checkData, which stops at the
 * first invalid section, and only a complete body is sent; success posts a sticky user event and
 * closes the screen.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.dialog.areachoosedialog2.AreaChoose2Dialog;
import com.lemon.apairofdoctors.ui.presenter.my.auth.PostDoctorPresenter;
import com.lemon.apairofdoctors.ui.view.my.auth.PostDoctorCardView;
import com.lemon.apairofdoctors.utils.FileUtils;
import com.lemon.apairofdoctors.utils.HttpUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.views.InputTextLayout;
import com.lemon.apairofdoctors.views.PostCardLayout;
import com.lemon.apairofdoctors.views.TextItemLayout;
import com.lemon.apairofdoctors.views.helper.TextHelper;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.LogOutUserVO;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传医生证件资料
 */
public class PostDoctorCardAct extends BaseMvpActivity<PostDoctorCardView, PostDoctorPresenter> implements PostDoctorCardView {

    @BindView(R.id.tb_PostDoctorCardAct)
    View tb;

    //地区
    @BindView(R.id.input_city_PostDoctorCardAct)
    TextItemLayout cityItem;
    //职称
    @BindView(R.id.item_jopTitle_PostDoctorCardAct)
    TextItemLayout jobTitleItem;
    //医生证件正面
    @BindView(R.id.pcl_card1Left_PostDoctorCardAct)
    PostCardLayout card1LeftPcl;
    //医生证件反面
    @BindView(R.id.pcl_card1Right_PostDoctorCardAct)
    PostCardLayout card1RightPcl;
    //医院信息
    @BindView(R.id.input_hospital_PostDoctorCardAct)
    InputTextLayout hospitalItem;
    //医生执照正面
    @BindView(R.id.pcl_card2Left_PostDoctorCardAct)
    PostCardLayout card2LeftPcl;
    //医生执照反面
    @BindView(R.id.pcl_card2Right_PostDoctorCardAct)
    PostCardLayout card2RightPcl;
    //医生擅长正面
    @BindView(R.id.pcl_card3Left_PostDoctorCardAct)
    PostCardLayout card3LeftPcl;
    //手机号码
    @BindView(R.id.input_phone_PostDoctorCardAct)
    InputTextLayout phoneInput;
    //协议
    @BindView(R.id.item_agreement_PostDoctorCardAct)
    View agreementLly;


    /**
     * Region ids for the three levels, filled from a pre-fill record or from the area dialog;
     * checkData treats districtThree of 0 as no region chosen.
     */
    private int districtOne;
    private int districtTwo;
    private int districtThree;
    /**
     * Null until the first province list arrives; chooseCity uses null to decide between loading
     * data and reusing the dialog.
     */
    private AreaChoose2Dialog areaChoose2Dialog;


    /**
     * A null bean adds no extra, so initData finds an empty string and the form opens blank.
     */
    public static void openActivity(Activity activity, LogOutUserVO bean) {
        Intent intent = new Intent(activity, PostDoctorCardAct.class);
        if (bean != null)
            intent.putExtra("DOCTOR_CARD_INFO_JSON", new Gson().toJson(bean));
        activity.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_post_doctor_card;
    }

    @Override
    protected void initData() {
        // Only a non-empty extra is parsed; without one every field keeps its layout default.
        String doctorMsgJson = getIntent().getStringExtra("DOCTOR_CARD_INFO_JSON");
        if (!TextUtils.isEmpty(doctorMsgJson))
            showFailedInfo(doctorMsgJson);
    }


    /**
     * Copies each value of the parsed record into its view and the region ids into fields, so
     * later checks and the area dialog start from the restored values.
     */
    private void showFailedInfo(String info) {
        try {
            LogOutUserVO bean = new Gson().fromJson(info, LogOutUserVO.class);
            //医生证书填写
            card1LeftPcl.setImageUrl(bean.getCertificateOne());
            card1RightPcl.setImageUrl(bean.getCertificateTwo());
            hospitalItem.setContentText(bean.getHospitalName());

            //地区信息
            cityItem.setContentText(bean.regionName);
            // Kept in fields as well as shown, because checkData validates districtThree and the
            // area dialog is preselected from these ids.
            this.districtOne = bean.districtOne;
            this.districtTwo = bean.districtTwo;
            this.districtThree = bean.districtThree;


            //医生执照
            card2LeftPcl.setImageUrl(bean.getLicenseOne());
            card2RightPcl.setImageUrl(bean.getLicenseTwo());
            jobTitleItem.setContentText(bean.getTitle());

            //特长
            card3LeftPcl.setImageUrl(bean.getSpecialtySkill());
            //手机号码
            phoneInput.setContentText(bean.getAttestationPhone());
        } catch (Exception e) {
            // Any failure while parsing or applying, such as malformed JSON, stops filling at that
            // point and shows a hint to re-enter the data; views set before the failure keep their
            // values.
            e.printStackTrace();
            ToastUtil.showShortToast(R.string.data_parse_failed_please_re_input_info_data);
        }
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(tb, R.string.doctor_info, true);
        // Switches the phone field to phone input before the user types.
        phoneInput.setInputTypePhone();
    }

    @Override
    public PostDoctorPresenter createPresenter() {
        return new PostDoctorPresenter();
    }

    /**
     * An empty card opens the picker dialog; a card that already holds an image shows it enlarged
     * instead.
     */
    @OnClick({R.id.pcl_card1Left_PostDoctorCardAct,
            R.id.pcl_card1Right_PostDoctorCardAct,
            R.id.pcl_card2Left_PostDoctorCardAct,
            R.id.pcl_card2Right_PostDoctorCardAct,
            R.id.pcl_card3Left_PostDoctorCardAct,
    })
    public void chooseImage(View view) {
        // The cast holds because only PostCardLayout ids are bound to this handler.
        PostCardLayout item = (PostCardLayout) view;
        if (item.isEmpty()) {
            // The dialog callback passes the tapped card's id, not the view, on to the private
            // chooseImage, which builds the picker action.
            BottomListDialog.showImagePickDialog(PostDoctorCardAct.this,
                    (type, text) -> chooseImage(view.getId(), type));
        } else {
            ImagePickUtils.showBigImg(PostDoctorCardAct.this, item.getImage());
        }
    }

    /**
     * Each action keeps the card id, so the picked or captured image is written to the card that
     * was tapped.
     */
    private void chooseImage(int id, int type) {
        // 1 = pick from album, otherwise take a photo
        if (type == 1)
            ImagePickUtils.imagePick(PostDoctorCardAct.this, new ImageChooseAction(id), 1);
        else
            ImagePickUtils.toCamera(PostDoctorCardAct.this, new ImageCameraAction(id));
    }


    @OnClick(R.id.input_city_PostDoctorCardAct)
    public void chooseCity() {
        // The first tap sends a province request and shows a loading indicator, and the dialog
        // opens in onProvinceDataSuccess; later taps reuse the dialog, preselected with the
        // current ids.
        if (areaChoose2Dialog == null) {
            presenter.getProvinceList();
            showLoading(R.string.loading);
        } else {
            areaChoose2Dialog.setChooseArea(districtOne, districtTwo, districtThree);
            areaChoose2Dialog.show();
        }

    }

    @Override
    public void onProvinceDataSuccess(List<AreaVo> data) {
        hideLoading();
        // Created once and kept in areaChoose2Dialog, so the province list is requested only once
        // per screen.
        areaChoose2Dialog = new AreaChoose2Dialog(PostDoctorCardAct.this);
        // The dialog reports (region, one, two, three), and the lambda reorders these into
        // onAreaChoosed's (one, two, three, region).
        areaChoose2Dialog.setCallback((region, districtOne, districtTwo, districtThree) -> onAreaChoosed(districtOne, districtTwo, districtThree, region));
        // Preselects any ids restored by showFailedInfo before the first display.
        areaChoose2Dialog.setChooseArea(districtOne, districtTwo, districtThree);
        areaChoose2Dialog.setData(data)
                .show();
    }

    /**
     * The parameters shadow the fields of the same name, so the this. prefix is needed to store
     * them.
     */
    private void onAreaChoosed(int districtOne, int districtTwo, int districtThree, String region) {
        this.districtOne = districtOne;
        this.districtTwo = districtTwo;
        this.districtThree = districtThree;
        cityItem.setContentText(region);
    }

    @Override
    public void onProvinceDataFailed(String err) {
        // Hides the loading indicator and shows the error; areaChoose2Dialog stays null, so the
        // next tap requests the list again.
        hideLoading();
        ToastUtil.showShortToast(err);
    }

    @OnClick(R.id.item_jopTitle_PostDoctorCardAct)
    public void jobTitleChoose() {
        // Options come from the job_title_array resource; the chosen text is later sent as
        // specialtySkillTitle.
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.job_title_array));
        new BottomListDialog(list)
                .setOnItemClickListener(this::onJobTitleChoose)
                .show(getSupportFragmentManager(), "BottomListDialog");
    }

    /**
     * Only the text is kept; position is ignored.
     */
    private void onJobTitleChoose(int position, String data) {
        jobTitleItem.setContentText(data);
    }


    @OnClick(R.id.item_agreement_PostDoctorCardAct)
    public void agreement(View view) {
        // The selected state itself is the agreement flag that checkData reads.
        view.setSelected(!view.isSelected());
    }

    /**
     * Validates the sections in screen order and adds each valid section to the builder. The first
     * failing section shows its hint and returns null, and the builder is dropped. For example, a
     * valid card pair and hospital with districtThree still 0 stops at the region hint.
     */
    private MultipartBody checkData() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Fails only when both sides are empty; with just one side set, parts for both sides are
        // still added.
        if (card1LeftPcl.isEmpty() && card1RightPcl.isEmpty()) {
            ToastUtil.showShortToast(R.string.hint_doctor_card_1);
            return null;
        } else {
            // Each side is sent both as a file part and as a URL field, taking the file path from
            // a new pick and the URL from a pre-filled image.
            FileUtils.parseFileToRequestBody(builder, card1LeftPcl.getPath(), "doctorCertificateOne");
            HttpUtils.addFormDataPart(builder, "doctorCertificateOneUrl", card1LeftPcl.getUrl());
            FileUtils.parseFileToRequestBody(builder, card1RightPcl.getPath(), "doctorCertificateTwo");
            HttpUtils.addFormDataPart(builder, "doctorCertificateTwoUrl", card1RightPcl.getUrl());
        }

        if (hospitalItem.isEmpty()) {
            ToastUtil.showShortToast(R.string.hint_hospital);
            return null;
        } else {
            HttpUtils.addFormDataPart(builder, "hospitalName", hospitalItem.getContentText());
        }

        //地区
        if (districtThree == 0 || cityItem.isEmpty()) {
            ToastUtil.showShortToast(R.string.hint_city);
            return null;
        } else {
            HttpUtils.addFormDataPart(builder, "districtOne", "" + this.districtOne);
            HttpUtils.addFormDataPart(builder, "districtTwo", "" + this.districtTwo);
            HttpUtils.addFormDataPart(builder, "districtThree", "" + this.districtThree);
        }

        //执业证书填写，不能为空
        if (card2LeftPcl.isEmpty() && card2RightPcl.isEmpty()) {
            ToastUtil.showShortToast(R.string.hint_doctor_card_2);
            return null;
        } else {
            FileUtils.parseFileToRequestBody(builder, card2LeftPcl.getPath(), "doctorLicenseOne");
            HttpUtils.addFormDataPart(builder, "doctorLicenseOneUrl", card2LeftPcl.getUrl());
            FileUtils.parseFileToRequestBody(builder, card2RightPcl.getPath(), "doctorLicenseTwo");
            HttpUtils.addFormDataPart(builder, "doctorLicenseTwoUrl", card2RightPcl.getUrl());
        }


        if (jobTitleItem.isEmpty()) {
            ToastUtil.showShortToast(R.string.hint_job_title);
            return null;
        } else {
            HttpUtils.addFormDataPart(builder, "specialtySkillTitle", jobTitleItem.getContentText());
        }

        //特长
        FileUtils.parseFileToRequestBody(builder, card3LeftPcl.getPath(), "specialtySkill");
        // The specialty photo has no emptiness check, so its file and URL parts are added whether
        // or not a picture was chosen.
        HttpUtils.addFormDataPart(builder, "specialtySkillUrl", card3LeftPcl.getUrl());

        //手机号码
        if (phoneInput.isEmpty()) {
            ToastUtil.showShortToast(R.string.hint_phone);
            return null;
        } else if (!TextHelper.phoneCheck(phoneInput.getContentText())) {
            // A non-empty number that fails TextHelper.phoneCheck gets its own hint, separate from
            // the empty case.
            ToastUtil.showShortToast(R.string.hint_success_phone);
            return null;
        } else {
            HttpUtils.addFormDataPart(builder, "attestationPhone", phoneInput.getContentText());
        }

        //协议勾选
        if (!agreementLly.isSelected()) {
            ToastUtil.showShortToast(R.string.hint_doctor_service_agreement);
            return null;
        }

        // Reached only when every check passed, including the agreement, which is checked last; an
        // unticked agreement discards an otherwise complete form.
        return builder.build();
    }

    @OnClick(R.id.tv_submit_PostDoctorCardAct)
    public void submit() {
        // A null body means a hint is already shown, so nothing is sent.
        MultipartBody body = checkData();
        if (body != null) {
            showLoading("提交资料");
            presenter.postData(body);
        }
    }

    @Override
    public void onPostSuccess(String msg) {
        hideLoading();
        ToastUtil.showShortToast("医生认证资料已上传");
        // Sticky, so a subscriber that registers after this screen closes still receives the
        // MY_USER event.
        EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.MY_USER, null));
        finish();
    }

    @Override
    public void onPostFailed(String error) {
        // The form is left as it was, so the user can retry the upload.
        hideLoading();
        ToastUtil.showShortToast(error);
    }


    @OnClick(R.id.tv_card1Example_PostDoctor)
    public void card1Example() {
        // Each example button passes its own number, 1, 2 or 3, to CardExampleAct.
        CardExampleAct.openActivity(PostDoctorCardAct.this, 1);
    }

    @OnClick(R.id.tv_card2Example_PostDoctor)
    public void card2Example() {
        CardExampleAct.openActivity(PostDoctorCardAct.this, 2);
    }

    @OnClick(R.id.tv_card3Example_PostDoctor)
    public void card3Example() {
        CardExampleAct.openActivity(PostDoctorCardAct.this, 3);
    }


    @Override
    public void showVIew(String data) {

    }


    /**
     * Handles a camera result for the card whose id it was given, turning the returned path into
     * an image path with ImagePickUtils.parseCameraImgPath.
     */
    private class ImageCameraAction implements Action<String> {

        private int pclId;

        public ImageCameraAction(int id) {
            pclId = id;
        }

        @Override
        public void onAction(String cameraPath) {
            // The card is found by id when the result arrives, using the activity's current view
            // tree.
            PostCardLayout pcl = findViewById(pclId);
            pcl.setImagePath(ImagePickUtils.parseCameraImgPath(cameraPath));
        }
    }

    /**
     * Handles a single album pick for the card whose id it was given.
     */
    private class ImageChooseAction implements Action<ArrayList<AlbumFile>> {

        private int pclId;

        public ImageChooseAction(int id) {
            pclId = id;
        }

        @Override
        public void onAction(ArrayList<AlbumFile> result) {
            PostCardLayout pcl = findViewById(pclId);
            // parseSingImageFile reduces the album result list to one path for the card.
            pcl.setImagePath(ImagePickUtils.parseSingImageFile(result));
        }
    }


    /**
     * The activity itself serves as the presenter's view, receiving callbacks such as
     * onPostSuccess and onProvinceDataSuccess.
     */
    @Override
    public PostDoctorCardView createView() {
        return PostDoctorCardAct.this;
    }
}
