/*
 * Shows the signed-in user's profile and lets them edit parts of it, with each request going
 * through PersonalInfoPresenter and its result coming back through this activity's
 * PersonalInfoView callbacks. initData asks for the user, and loadInfoSuccess stores it in
 * userInfo and lays out either the doctor form (type 2) or the ordinary-user form. Edits run as
 * separate flows. Nickname goes through an input dialog, sex through a bottom popup, and specialty
 * and description through another activity. The avatar path is permissions, then a camera or album
 * choice, then a crop with request code 12000, then an upload. Sex editing and the avatar status
 * text read userInfo, so they depend on a finished load. Each successful nickname, avatar or sex
 * change posts a sticky MY_USER event, which EventBus also delivers to subscribers that register
 * later.
 */
package com.lemon.apairofdoctors.ui.activity.my.info;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.dialog.DoctorAvatarExampleDialog;
import com.lemon.apairofdoctors.ui.dialog.InputDialog;
import com.lemon.apairofdoctors.ui.presenter.my.info.PersonalInfoPresenter;
import com.lemon.apairofdoctors.ui.view.my.info.PersonalInfoView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.views.ButtomChoicePopupWindow;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.views.helper.ViewHelper;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.LogOutUserVO;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 个人信息
 */
public class PersonalInfoAct extends BaseMvpActivity<PersonalInfoView, PersonalInfoPresenter> implements PersonalInfoView {
    @BindView(R.id.include_title_PersonalInfoAct)
    View titleBar;
    @BindView(R.id.tv_avatarStatus_PersonalInfoAct)
    TextView avatarStatusTv;
    @BindView(R.id.iv_avatar_PersonalInfoAct)
    ImageView avatarIv;
    //医生信息
    @BindView(R.id.include_name_PersonalInfo)
    View nameItem;
    @BindView(R.id.include_hospital_PersonalInfo)
    View hospitalItem;
    @BindView(R.id.include_department_PersonalInfo)
    View departmentItem;
    @BindView(R.id.include_jobTitle_PersonalInfo)
    View jobTitleItem;
    @BindView(R.id.include_specialty_PersonalInfo)
    View specialtyItem;
    @BindView(R.id.include_infoDesc_PersonalInfo)
    View infoDescItem;
    /**
     * Container for the doctor-only rows; showData shows it only for type 2 users and hides it
     * otherwise.
     */
    @BindView(R.id.lly_doctorInfo_PersonalInfoActivity)
    View doctorInfoGroup;
    @BindView(R.id.include_nickName_PersonalInfo)
    View nickNameItem;
    @BindView(R.id.include_doctorSex_PersonalInfo)
    View doctorSexItem;
    //普通用户信息
    @BindView(R.id.include_sex_PersonalInfo)
    View sexItem;

    /**
     * Visible only in the doctor layout; tapping it opens DoctorAvatarExampleDialog.
     */
    @BindView(R.id.iv_example_PersonalInfoAct)
    ImageView avatarExampleIv;

    /**
     * Switches between the loading, failed and loaded states of the page; its refresh button
     * reruns initData.
     */
    @BindView(R.id.load_PersonalInfoAct)
    LoadLayout loadLayout;
    //请求的用户信息
    private LogOutUserVO userInfo;

    /**
     * Starts the screen with no extras, since all data is fetched in initData.
     */
    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, PersonalInfoAct.class);
        activity.startActivity(intent);
    }

    @Override
    public PersonalInfoView createView() {
        return this;
    }

    @Override
    public PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_personal_info;
    }


    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(titleBar, R.string.personal_info, true);
        ViewHelper.setInfoItemTitle(nameItem, R.string.name, false);
        ViewHelper.setInfoItemTitle(hospitalItem, R.string.hospital, false);
        ViewHelper.setInfoItemTitle(departmentItem, R.string.department, false);
        ViewHelper.setInfoItemTitle(jobTitleItem, R.string.job_title, false);
        // The flag passed here is false for the four read-only doctor rows and true for the five
        // rows that have click handlers in this class.
        ViewHelper.setInfoItemTitle(specialtyItem, R.string.specialty, true);
        ViewHelper.setInfoItemTitle(infoDescItem, R.string.info_desc, true);
        ViewHelper.setInfoItemTitle(nickNameItem, R.string.nickname, true);
        ViewHelper.setInfoItemTitle(doctorSexItem, R.string.sex, true);
        ViewHelper.setInfoItemTitle(sexItem, R.string.sex, true);

        ViewHelper.setInfoItemContentHint(specialtyItem, R.string.not_set);
        ViewHelper.setInfoItemContentHint(infoDescItem, R.string.not_set);
        ViewHelper.setInfoItemContentHint(doctorSexItem, R.string.not_set);
        ViewHelper.setInfoItemContentHint(sexItem, R.string.not_set);

        // A retry follows the same path as the first load.
        loadLayout.setOnRefreshClickListener(() -> initData());

        // Hospital and department names are allowed to wrap instead of being cut to one line.
        ViewHelper.setInfoItemContentNotSingleLine(hospitalItem);
        ViewHelper.setInfoItemContentNotSingleLine(departmentItem);
    }

    @Override
    protected void initData() {
        // The loading state stays until loadInfoSuccess or loadInfoFailed switches the layout.
        loadLayout.showLoading(null);
        presenter.getApiUser();
    }

    @Override
    public void showVIew(String showString) {

    }

    @OnClick(R.id.include_nickName_PersonalInfo)
    public void changeNickName() {
        InputDialog dialog = new InputDialog();
        dialog.setHint(getString(R.string.nickname));
        dialog.setMaxLength(10);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent(ViewHelper.getInfoItemContent(nickNameItem).toString());
        dialog.setOnSaveListener(new NicknameSaveListener());
        dialog.show(getSupportFragmentManager(), "InputDialog");
    }

    @Override
    public void changeUserInfoSuccess(String nickName) {
        hideLoading();
        ToastUtil.showShortToast(R.string.set_success);
        ViewHelper.setInfoItemContent(nickNameItem, nickName);
        //发出事件通知 刷新数据
        EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.MY_USER, null));
    }

    @Override
    public void changeUserInfoFailed(String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @OnClick(R.id.iv_example_PersonalInfoAct)
    public void showExampleDialog() {
        DoctorAvatarExampleDialog exampleDialog = new DoctorAvatarExampleDialog();
        exampleDialog.show(getSupportFragmentManager(), "DoctorAvatarExampleDialog");
    }

    @Override
    public void loadInfoFailed(String msg) {
        loadLayout.showLoadFailed(null);
    }

    @Override
    public void loadInfoSuccess(LogOutUserVO vo) {
        loadLayout.showLoadSuccess();
        // Keeping the loaded user is what lets sexChange, changeSex and postAvatarSuccess work
        // later; before this point userInfo is null.
        this.userInfo = vo;
        showData(vo);
    }

    private void showData(LogOutUserVO vo) {
        // Type 2 shows the doctor group, the example icon and the audit status, and hides the
        // nickname and general sex rows. Every other type gets the opposite visibility and shows
        // only nickname, avatar and sex.
        if (vo.getType() == 2) {
            //医生端信息
            doctorInfoGroup.setVisibility(View.VISIBLE);
            avatarExampleIv.setVisibility(View.VISIBLE);

            avatarStatusTv.setVisibility(View.VISIBLE);
            nickNameItem.setVisibility(View.GONE);
            sexItem.setVisibility(View.GONE);

            setDoctorInfoData(vo);
            //设置头像
            if (vo.getPhotoAuditState().intValue() == 1) {
                // Audit state 1 shows the uploaded photo awaiting audit (photoAuditUrl); any other
                // state shows photoUrl. postAvatarSuccess sets state 1 after an upload, which
                // keeps the two in step.
                setAvatar(vo.getPhotoAuditUrl());
            } else {
                setAvatar(vo.getPhotoUrl());
            }
        } else {
            // 普通用户
            doctorInfoGroup.setVisibility(View.GONE);
            avatarExampleIv.setVisibility(View.GONE);

            avatarStatusTv.setVisibility(View.GONE);
            nickNameItem.setVisibility(View.VISIBLE);
            sexItem.setVisibility(View.VISIBLE);
            //用户信息
            ViewHelper.setInfoItemContent(nickNameItem, vo.getName());
            //头像
            setAvatar(vo.getPhotoUrl());

            ViewHelper.setInfoItemContent(sexItem, DataUtils.parseSex(vo.getSex()));
        }
    }

    private void setAvatar(String url) {
        // TextUtils.isEmpty is true for both null and "", so a missing URL falls back to the
        // bundled default avatar.
        if (TextUtils.isEmpty(url)) {
            avatarIv.setImageResource(R.mipmap.ic_chat_avatar);
        } else {
            ImageUtils.loadImg(PersonalInfoAct.this, url, avatarIv);
        }
    }

    private void setDoctorInfoData(LogOutUserVO vo) {
        // The status text is derived from the same audit state that showData uses to pick the
        // avatar URL.
        String status = DataUtils.getAvatarCheckStatus(vo.getPhotoAuditState());
        avatarStatusTv.setText(status);
        ViewHelper.setInfoItemContent(nameItem, vo.getName());
        ViewHelper.setInfoItemContent(hospitalItem, vo.getHospitalName());
        ViewHelper.setInfoItemContent(departmentItem, vo.officeTitle);
        ViewHelper.setInfoItemContent(jobTitleItem, vo.getTitle());
        ViewHelper.setInfoItemContent(specialtyItem, vo.getForte());
        ViewHelper.setInfoItemContent(infoDescItem, vo.getSynopsis());

        ViewHelper.setInfoItemContent(doctorSexItem, DataUtils.parseSex(vo.getSex()));
    }

    @OnClick(R.id.lly_avatar_PersonalInfoAct)
    public void changeAvatar() {
        // The picker opens only when every requested permission is granted; a partial or full
        // denial simply does nothing.
        XXPermissions.with(PersonalInfoAct.this).permission("android.permission.MANAGE_EXTERNAL_STORAGE").permission("android.permission.CAMERA").request((granted, allGranted) -> {
            if (allGranted) {
                showImgPickDialog();
            }
        });
    }

    private void showImgPickDialog() {
        List<String> imagePickItems = Arrays.asList(getResources().getStringArray(R.array.image_pick_item_list));
        // The dialog's position is passed straight to toImage, so the array's order must be camera
        // first, then album.
        new BottomListDialog().setItemText(imagePickItems).setOnItemClickListener((position, item) -> toImage(position)).show(getSupportFragmentManager(), "ImagePickDialog");
    }

    private void toImage(int position) {
        // Position 0 goes to the camera, 1 to the album, and any other position is ignored.
        if (position == 0) {
            //相机
            ImagePickUtils.toCamera(PersonalInfoAct.this, filePath -> {
                String cameraPath = ImagePickUtils.parseCameraImgPath(filePath);
                // Crops to 100x100 under request code 12000, the code onActivityResult waits for
                // to start the upload.
                ImagePickUtils.toCrop(getBaseActivity(), cameraPath, 100, 100, 12000);
            });

        } else if (position == 1) {
            //相册
            ImagePickUtils.imagePick(PersonalInfoAct.this, new ImagePIckCallback(), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result stops here, so a cancelled crop or edit changes nothing.
        if (resultCode != RESULT_OK) return;
        // The loading dialog opened here is closed by postAvatarSuccess or postAvatarFailed.
        if (requestCode == 12000) {
            //裁剪
            String filePath = ImagePickUtils.parseCropPath(data);
            showLoading("上传头像");
            presenter.postAvatar(filePath);
        }
        // The 11001 result carries the edited texts in the SPECIALTY and INFO_DESC extras, which
        // are written straight into the two rows.
        if (requestCode == 11001) {
            //专业和简介
            ViewHelper.setInfoItemContent(specialtyItem, data.getStringExtra("SPECIALTY"));
            ViewHelper.setInfoItemContent(infoDescItem, data.getStringExtra("INFO_DESC"));
        }
    }

    @Override
    public void postAvatarSuccess(String imgUrl) {
        hideLoading();
        ToastUtil.showShortToast(R.string.avatar_posted);
        // Records the upload moment in milliseconds, as a string, under the key "mycivTime".
        SPUtils.getInstance().put("mycivTime", String.valueOf(System.currentTimeMillis()));
        ImageUtils.loadImg(this, imgUrl, avatarIv);
        //发出事件通知 刷新数据
        EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.MY_USER, null));

        // For doctors the new photo is marked as under audit locally (state 1) and the status is
        // shown without reloading. The null check covers an upload finishing before the profile
        // loaded.
        if (userInfo != null && userInfo.getType() == 2) {
            //正在审核
            userInfo.setPhotoAuditState(1);
            String statusString = DataUtils.getAvatarCheckStatus(userInfo.getPhotoAuditState());
            avatarStatusTv.setText(statusString);
            avatarStatusTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void postAvatarFailed(String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @OnClick({R.id.include_specialty_PersonalInfo, R.id.include_infoDesc_PersonalInfo})
    public void specialtyAndInfo() {
        // Both rows open the same screen with both current values, so either tap edits specialty
        // and description together.
        SpecialtyAndInfoAct.openActivity(this, ViewHelper.getInfoItemContent(specialtyItem), ViewHelper.getInfoItemContent(infoDescItem));
    }

    @OnClick({R.id.include_doctorSex_PersonalInfo, R.id.include_sex_PersonalInfo})
    public void sexChange(View view) {
        // Taps before the profile has loaded are ignored.
        if (userInfo == null) return;
        Integer idAttestationState = userInfo.getIdAttestationState();
        // Sex can be edited only when the verification state is 0 or 2; any other state shows a
        // toast saying the real-name verification was submitted and sex cannot be changed.
        if (idAttestationState == 0 || idAttestationState == 2) {
            ButtomChoicePopupWindow popupWindow = new ButtomChoicePopupWindow(PersonalInfoAct.this);
            popupWindow.setOnChoiceClickListener(new ButtomChoicePopupWindow.OnChoiceClickListener() {
                @Override
                public void onItemClick(int positon) {
                    // Position 0 maps to sex 1 and position 1 to sex 2. Position 9 only dismisses
                    // the popup, and any other position does nothing.
                    switch (positon) {
                        case 0:
                            popupWindow.dismiss();
                            changeSex(1);
                            break;
                        case 1:
                            popupWindow.dismiss();
                            changeSex(2);
                            break;
                        case 9:
                            popupWindow.dismiss();
                            break;
                    }
                }
            });
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            ToastUtil.showShortToast("您的实名认证已提交，无法修改性别");
        }
    }

    private void changeSex(int sex) {
        // Picking the current value sends no request. For example, if the stored sex is 1,
        // choosing position 0 calls changeSex(1) and returns here.
        if (sex == userInfo.getSex()) return;
        showLoading("正在设置");
        presenter.changeUserSex(sex);
    }

    @Override
    public void changeSexSuccess(int sex) {
        hideLoading();
        //发出事件通知 刷新数据
        EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.MY_USER, null));
        userInfo.setSex(sex);
        ViewHelper.setInfoItemContent(doctorSexItem, DataUtils.parseSex(userInfo.getSex()));
        ViewHelper.setInfoItemContent(sexItem, DataUtils.parseSex(userInfo.getSex()));
    }

    @Override
    public void changeSexFailed(String msg) {
        ToastUtil.showShortToast(msg);
        hideLoading();
    }

    /**
     * Receives the album selection (a count of 1 is requested), takes the single file and sends it
     * to the same 12000 crop as the camera path, so both sources end in the same upload.
     */
    private class ImagePIckCallback implements Action<ArrayList<AlbumFile>> {
        @Override
        public void onAction(ArrayList<AlbumFile> result) {
            String filePath = ImagePickUtils.parseSingImageFile(result);
            //裁剪
            ImagePickUtils.toCrop(getBaseActivity(), filePath, 100, 100, 12000);
        }
    }

    private class NicknameSaveListener implements InputDialog.OnSaveListener {
        /**
         * Empty input keeps the dialog open with a prompt. Otherwise it shows loading, sends the
         * change and closes the dialog, and the result arrives in changeUserInfoSuccess or
         * changeUserInfoFailed.
         */
        @Override
        public void onSave(String content, InputDialog dialog) {
            //昵称修改
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShortToast(R.string.please_input_nick_name);
                return;
            }
            showLoading("修改用户信息");
            presenter.changeUserInfo(content);
            dialog.dismiss();
        }
    }
}
