/*
 * Shows one hospital's details and lets the user edit the logo, the storefront photo, the bed
 * count and the free-text rows. On start the activity reads `hospitalId` from the intent, shows a
 * loading state and asks `HospitalInfoPresenter` for the record; the success callback fills the
 * included info rows through `ViewHelper`. Photo edits go through a permission request, a
 * camera-or-album choice and a crop whose request code is the edit type plus 12000;
 * `onActivityResult` subtracts 12000 again to route the cropped file. Bed edits use an input
 * dialog, and text rows open `InformationInputActivity` and get their new value back through
 * request codes 12031–12037. Every presenter call shares the one `hospitalId` field.
 */
package com.lemon.apairofdoctors.ui.activity.my.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.dialog.InputDialog;
import com.lemon.apairofdoctors.ui.presenter.my.info.HospitalInfoPresenter;
import com.lemon.apairofdoctors.ui.view.my.info.HospitalInfoView;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.helper.ViewHelper;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.HospotalMsgVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UoloadImg;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 医院信息界面
 */
public class HospitalInfoAct extends BaseMvpActivity<HospitalInfoView, HospitalInfoPresenter> implements HospitalInfoView {
    @BindView(R.id.lly_hospital_PersonalInfoActivity)
    LinearLayout mLlyHospitalPersonalInfoActivity;
    @BindView(R.id.lly_doctorInfo_PersonalInfoActivity)
    LinearLayout mLlyDoctorInfoPersonalInfoActivity;
    /**
     * Set once in initData from the "hospitalId" extra and then passed unchanged to every
     * presenter request; it is null when the activity was opened through the no-argument launcher.
     */
    private String hospitalId;
    ///////////////////////////////////////////头部/////////////////////////////////////////
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    ///////////////////////////////////////////基本信息/////////////////////////////////////////
    @BindView(R.id.iv_avatar_PersonalInfoAct)
    CircleImageView mIvAvatarPersonalInfoAct;
    @BindView(R.id.iv_example_PersonalInfoAct)
    ImageView mIvExamplePersonalInfoAct;
    @BindView(R.id.lly_avatar_PersonalInfoAct)
    LinearLayout mLlyAvatarPersonalInfoAct;
    @BindView(R.id.iv_hospital_PersonalInfoAct)
    CircleImageView mIvHospitalPersonalInfoAct;
    @BindView(R.id.tv_avatarStatus_PersonalInfoAct)
    BaseTv mTvAvatarStatusPersonalInfoAct;
    ///////////////////////////////////////////其它信息包括医院与医生/////////////////////////////////////////
    @BindView(R.id.include_name_PersonalInfo)
    View include_name_PersonalInfo;                                  //名称
    @BindView(R.id.include_level_PersonalInfo)
    View include_level_PersonalInfo;                                  //等级
    @BindView(R.id.include_type_PersonalInfo)
    View include_type_PersonalInfo;                                  //类型
    @BindView(R.id.include_bed_PersonalInfo)
    View include_bed_PersonalInfo;                                  //床位
    @BindView(R.id.include_address_PersonalInfo)
    View include_address_PersonalInfo;                                  //地址
    @BindView(R.id.include_brief_PersonalInfo)
    View include_brief_PersonalInfo;                                  //简介
    @BindView(R.id.include_department_PersonalInfo)
    View include_department_PersonalInfo;                                  //相关科室
    @BindView(R.id.include_characteristic_PersonalInfo)
    View include_characteristic_PersonalInfo;                                  //特色科室
    @BindView(R.id.include_Indications_PersonalInfo)
    View include_Indications_PersonalInfo;                                  //主治疾病
    @BindView(R.id.include_route_PersonalInfo)
    View include_route_PersonalInfo;                                  //乘车路线
    @BindView(R.id.include_phone_PersonalInfo)
    View include_phone_PersonalInfo;                                  //联系电话
    /**
     * Switches between the loading, success and failure states; initData starts it loading and the
     * two getHospitalMsg callbacks end that state.
     */
    @BindView(R.id.load_PersonalInfoAct)
    LoadLayout mLoadPersonalInfoAct;


    /**
     * 跳转到医院信息界面
     */
    public static void intoHospitalInfo(Activity activity, String hospitalId) {
        // The extra key "hospitalId" must match the key initData reads, or the id arrives as null.
        Intent intent = new Intent(activity, HospitalInfoAct.class);
        intent.putExtra("hospitalId", hospitalId);
        activity.startActivity(intent);
    }

    /**
     * 跳转到医院信息界面
     */
    public static void intoHospitalInfo(Activity activity) {
        // No id extra is put here, so getStringExtra in initData returns null and that null is
        // what the presenter receives.
        Intent intent = new Intent(activity, HospitalInfoAct.class);
        activity.startActivity(intent);
    }


    @Override
    protected void initData() {
        // Runs before the request below, so the id is in place for this request and for any later
        // update calls.
        hospitalId = getIntent().getStringExtra("hospitalId");
        mLoadPersonalInfoAct.showLoading(getString(R.string.loading));
        presenter.getHospitalMsg(hospitalId);
    }

    @Override
    protected void initView() {
        // Only the name, level and type rows pass false as the last argument; these three rows are
        // also missing from the @OnClick list, so they cannot be edited from this screen.
        mTvTitle.setText("医院信息");
        ViewHelper.setInfoItemTitle(include_name_PersonalInfo, "名称", false);
        ViewHelper.setInfoItemTitle(include_level_PersonalInfo, "医院等级", false);
        ViewHelper.setInfoItemTitle(include_type_PersonalInfo, "医院类别", false);
        ViewHelper.setInfoItemTitle(include_bed_PersonalInfo, "床位", true);
        ViewHelper.setInfoItemTitle(include_address_PersonalInfo, "医院地址", true);
        ViewHelper.setInfoItemTitle(include_brief_PersonalInfo, "医院简介", true);
        ViewHelper.setInfoItemTitle(include_department_PersonalInfo, "相关科室", true);
        ViewHelper.setInfoItemTitle(include_characteristic_PersonalInfo, "特色科室", true);
        ViewHelper.setInfoItemTitle(include_Indications_PersonalInfo, "主治疾病", true);
        ViewHelper.setInfoItemTitle(include_route_PersonalInfo, "乘车路线", true);
        ViewHelper.setInfoItemTitle(include_phone_PersonalInfo, "联系电话", true);
    }

    @Override
    public HospitalInfoPresenter createPresenter() {
        return new HospitalInfoPresenter();
    }

    @Override
    public HospitalInfoView createView() {
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_hospital_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity instance.
        ButterKnife.bind(this);
    }

    @Override
    public void showVIew(String msg) {

    }

    //获得医院信息成功
    @Override
    public void getHospitalMsgSucc(BaseHttpResponse<HospotalMsgVO> response) {
        // Ends the loading state first, then fills the rows; setData itself still guards against a
        // response with no data.
        mLoadPersonalInfoAct.showLoadSuccess();
        setData(response);
    }

    //获得医院信息失败
    @Override
    public void getHospitalMsgErr(int code, String msg) {
        // The failure view gets null, and the server message is shown as a toast.
        mLoadPersonalInfoAct.showLoadFailed(null);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void postAvatarSuccess(String md5, int type) {
        //上传头像成功保存
        presenter.postHospitalUpdateMsg(hospitalId, String.valueOf(type), md5, null);
    }

    @Override
    public void postAvatarFailed(String msg) {

    }

    //修改医院信息成功
    @Override
    public void postHospitalUpdateMsgSucc(String type, String updateVlue, String filePath) {
        // type is the same string code passed to postHospitalUpdateMsg: "1" logo, "2" storefront
        // photo, "3" bed count. Any other code only hides the loading dialog.
        hideLoading();
        switch (type) {
            case "1":
                ToastUtil.showShortToast(R.string.avatar_posted);
                // Records the upload time in shared preferences under the "mycivTime" key.
                SPUtils.getInstance().put("mycivTime", String.valueOf(System.currentTimeMillis()));
                // For the logo, the image shown is updateVlue, which is the md5 value handed over
                // by postAvatarSuccess. The status label switches to under review.
                ImageUtils.loadImg(this, updateVlue, mIvAvatarPersonalInfoAct);
                mTvAvatarStatusPersonalInfoAct.setText("审核中");
                mTvAvatarStatusPersonalInfoAct.setVisibility(View.VISIBLE);
                // Sticky, so a subscriber that registers after this post still receives the
                // MY_USER event.
                EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.MY_USER, null));
                break;
            case "2":
                ToastUtil.showShortToast("医院门头照已上传");
                // The storefront update was sent with a null value and a local file path, so the
                // view shows that cropped file rather than a server value.
                ImageUtils.loadImg(this, filePath, mIvHospitalPersonalInfoAct, 99);
                break;
            case "3":
                // Shows the normalized number string that NicknameSaveListener sent, such as "12"
                // for an input of "0012".
                ViewHelper.setInfoItemContent(include_bed_PersonalInfo, updateVlue);
                break;
        }
    }

    //修改医院信息失败
    @Override
    public void postHospitalUpdateMsgErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void postUploadImg7Succ(StringDataResponseBean<UoloadImg> response, int type) {

    }

    @Override
    public void postUploadImg7Err(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }



    //设置数据
    private void setData(BaseHttpResponse<HospotalMsgVO> response) {
        // If the response has no data, only a toast appears and the rows keep just the titles from
        // initView.
        HospotalMsgVO bean = response.getData();
        if (bean == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        // A state of 1 means a new logo is waiting for review, so the pending photoAuditUrl is
        // shown with the review label. Any other state shows the current photoUrl and leaves the
        // label as it is.
        if (bean.photoAuditState == 1) {
            ImageUtils.loadImg(this, bean.photoAuditUrl, mIvAvatarPersonalInfoAct);
            mTvAvatarStatusPersonalInfoAct.setText("审核中");
            mTvAvatarStatusPersonalInfoAct.setVisibility(View.VISIBLE);
        } else {
            ImageUtils.loadImg(this, bean.photoUrl, mIvAvatarPersonalInfoAct);
        }
        ViewHelper.setInfoItemContent(include_name_PersonalInfo, bean.name);
        ViewHelper.setInfoItemContent(include_level_PersonalInfo, bean.level);
        ViewHelper.setInfoItemContent(include_type_PersonalInfo, bean.type);
        ImageUtils.loadImg(this, bean.img, mIvHospitalPersonalInfoAct, 99);

        // bedNum goes through String.valueOf, so the row gets its text form; the bed dialog later
        // reads this text back as its starting content.
        ViewHelper.setInfoItemContent(include_bed_PersonalInfo, String.valueOf(bean.bedNum));
        ViewHelper.setInfoItemContent(include_address_PersonalInfo, bean.addr);
        ViewHelper.setInfoItemContent(include_brief_PersonalInfo, bean.info);
        ViewHelper.setInfoItemContent(include_department_PersonalInfo, bean.keshi);
        ViewHelper.setInfoItemContent(include_characteristic_PersonalInfo, bean.tsks);
        ViewHelper.setInfoItemContent(include_Indications_PersonalInfo, bean.zzjb);
        ViewHelper.setInfoItemContent(include_route_PersonalInfo, bean.bus);
        ViewHelper.setInfoItemContent(include_phone_PersonalInfo, bean.tele);

    }

    /**
     * 设置床位的回调
     */
    private class NicknameSaveListener implements InputDialog.OnSaveListener {

        /**
         * Saves the bed count typed into the dialog opened from the bed row.
         */
        @Override
        public void onSave(String nickname, InputDialog inputDialog) {
            // Empty input keeps the dialog open with a prompt, because the return comes before
            // dismiss.
            if (TextUtils.isEmpty(nickname)) {
                ToastUtil.showShortToast("请输入床位数");
                return;

            }
            showLoading("修改床位数");
            // Long.valueOf normalizes the digits, so "007" becomes "7". The dialog allows at most
            // 9 digits, which fits well within the range of long. The code "3" tells
            // postHospitalUpdateMsgSucc to refresh the bed row.
            presenter.postHospitalUpdateMsg(hospitalId, "3", String.valueOf(Long.valueOf(nickname)), null);
            // The dialog is dismissed only after the update request has been sent.
            inputDialog.dismiss();
        }
    }

    //选择图片来源：拍照或相册
    private void showImgPickDialog(int type) {
        // The order of the string array matters: toImage treats position 0 as camera and position
        // 1 as album.
        List<String> pickStr = Arrays.asList(getResources().getStringArray(R.array.image_pick_item_list));
        BottomListDialog bottomListDialog = new BottomListDialog();
        bottomListDialog.setItemText(pickStr).setOnItemClickListener(
                (position, text) -> toImage(position, type)

        ).show(getSupportFragmentManager(), "ImagePickDialog");
    }

    private void toImage(int position, int type) {
        // Both sources end in a 100 by 100 crop whose request code is type plus 12000, so the
        // storefront photo (type 2) uses 12002 and onActivityResult maps it back to 2.
        if (position == 0) {
            ImagePickUtils.toCamera(this, imgPath -> {
                String filePath = ImagePickUtils.parseCameraImgPath(imgPath);
                ImagePickUtils.toCrop(getBaseActivity(), filePath, 100, 100, (type + 12000));
            });
        } else if (position == 1) {
            // Album pick limited to a single image. The callback object carries the type because
            // the result arrives later.
            ImagePickUtils.imagePick(this, new ImagePIckCallback(type), 1);
        }
    }

    //获取相册回调
    private class ImagePIckCallback implements Action<ArrayList<AlbumFile>> {
        /**
         * The edit type (1 logo, 2 storefront) kept until the album returns, then added to 12000
         * for the crop request code.
         */
        int type;

        public ImagePIckCallback(int type) {
            this.type = type;
        }

        @Override
        public void onAction(ArrayList<AlbumFile> result) {
            // Turns the single picked album file into a path before cropping, just as the camera
            // branch does.
            String filePath = ImagePickUtils.parseSingImageFile(result);
            ImagePickUtils.toCrop(getBaseActivity(), filePath, 100, 100, (type + 12000));
        }
    }

    @OnClick({R.id.lly_avatar_PersonalInfoAct,R.id.lly_hospital_head_PersonalInfoAct,R.id.include_bed_PersonalInfo,
            R.id.include_address_PersonalInfo,R.id.include_brief_PersonalInfo,R.id.include_department_PersonalInfo,R.id.include_characteristic_PersonalInfo,R.id.include_Indications_PersonalInfo,
            R.id.include_route_PersonalInfo,R.id.include_phone_PersonalInfo,R.id.iv_example_PersonalInfoAct,R.id.iv_break
            })
    public void onClick(View view) {
        // The logo row and the storefront row go through OpenPhoto with types 1 and 2. The bed row
        // opens an input dialog, and the other text rows open InformationInputActivity.
        switch (view.getId()) {

            case R.id.lly_avatar_PersonalInfoAct:
                OpenPhoto(1);
                break;
            case R.id.lly_hospital_head_PersonalInfoAct:
                OpenPhoto(2);
                break;
            case R.id.iv_break:
                finish();
                break;
            case R.id.include_bed_PersonalInfo://修改床位信息
                InputDialog dialog = new InputDialog();
                dialog.setHint("床位");
                dialog.setInputNum(true);
                // Fills the dialog with the current bed text, so editing starts from the shown
                // value; an empty row leaves the dialog blank.
                if (!TextUtils.isEmpty(ViewHelper.getInfoItemContent(include_bed_PersonalInfo))) {
                    dialog.setContent((String) ViewHelper.getInfoItemContent(include_bed_PersonalInfo));
                }
                // Nine digits keeps the later Long.valueOf parse in NicknameSaveListener within
                // range.
                dialog.setMaxLength(9);
                dialog.setOnSaveListener(new NicknameSaveListener());
                dialog.show(getSupportFragmentManager(), "InputDialog");
                break;
            case R.id.iv_example_PersonalInfoAct:
                ToastUtil.showShortToast("上传头像需为医院LOGO");
                break;
            case R.id.include_address_PersonalInfo://地址
                // Passes the row title, its current text, a limit (100 here, 1000 for the brief,
                // department, specialty and disease rows), a per-field code from 4 to 10, and a
                // request code from 12031 to 12037 that onActivityResult uses to pick the row to
                // refresh.
                InformationInputActivity.intoInformationInput(HospitalInfoAct.this, hospitalId, (String) ViewHelper.getInfoItemTitle(include_address_PersonalInfo), (String) ViewHelper.getInfoItemContent(include_address_PersonalInfo), 100, 4, 12031);
                break;
            case R.id.include_brief_PersonalInfo://简介
                InformationInputActivity.intoInformationInput(HospitalInfoAct.this, hospitalId, (String) ViewHelper.getInfoItemTitle(include_brief_PersonalInfo), (String) ViewHelper.getInfoItemContent(include_brief_PersonalInfo), 1000, 5, 12032);
                break;
            case R.id.include_department_PersonalInfo://相关科室
                InformationInputActivity.intoInformationInput(HospitalInfoAct.this, hospitalId, (String) ViewHelper.getInfoItemTitle(include_department_PersonalInfo), (String) ViewHelper.getInfoItemContent(include_department_PersonalInfo), 1000, 6, 12033);
                break;
            case R.id.include_characteristic_PersonalInfo://特色科室
                InformationInputActivity.intoInformationInput(HospitalInfoAct.this, hospitalId, (String) ViewHelper.getInfoItemTitle(include_characteristic_PersonalInfo), (String) ViewHelper.getInfoItemContent(include_characteristic_PersonalInfo), 1000, 9, 12034);
                break;
            case R.id.include_Indications_PersonalInfo://主治疾病
                InformationInputActivity.intoInformationInput(HospitalInfoAct.this, hospitalId, (String) ViewHelper.getInfoItemTitle(include_Indications_PersonalInfo), (String) ViewHelper.getInfoItemContent(include_Indications_PersonalInfo), 1000, 10, 12035);
                break;
            case R.id.include_route_PersonalInfo://乘车路线
                InformationInputActivity.intoInformationInput(HospitalInfoAct.this, hospitalId, (String) ViewHelper.getInfoItemTitle(include_route_PersonalInfo), (String) ViewHelper.getInfoItemContent(include_route_PersonalInfo), 100, 7, 12036);
                break;
            case R.id.include_phone_PersonalInfo://联系电话
                InformationInputActivity.intoInformationInput(HospitalInfoAct.this, hospitalId, (String) ViewHelper.getInfoItemTitle(include_phone_PersonalInfo), (String) ViewHelper.getInfoItemContent(include_phone_PersonalInfo), 100, 8, 12037);
                break;

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Undoes the +12000 offset added before cropping: 12001 gives 1 and 12002 gives 2. The
        // text-row codes, such as 12031 giving 31, match neither and fall through to the check
        // below.
        int type = requestCode - 12000;
        if (type == 1 || type == 2) {
            // The cropped path is read only when result data is present; without data nothing is
            // uploaded.
            if (data != null) {
                //裁剪回调 裁剪之后的图片路径
                String path = ImagePickUtils.parseCropPath(data);
                if (type == 1) {
                    showLoading("上传头像");
                    // The logo takes two steps: upload the file here, and postAvatarSuccess then
                    // saves the returned md5 with type 1.
                    presenter.postAvatar(path, type);
                } else if (type == 2) {
                    showLoading("上传门头照片...");
                    // The storefront photo skips the separate upload: the path goes straight to
                    // the update call with a null value, and the success callback shows that same
                    // path.
                    presenter.postHospitalUpdateMsg(hospitalId, String.valueOf(type), null, path);
                }
            }
        }
        // 12030 is the result code expected back from InformationInputActivity. In this branch the
        // intent is read without a null check, and its "obj" extra becomes the row's new text,
        // chosen by request code.
        if (resultCode == 12030) {
            String obj = data.getStringExtra("obj");
            switch (requestCode) {
                case 12031: //地址
                    ViewHelper.setInfoItemContent(include_address_PersonalInfo, obj);
                    break;

                case 12032: //简介
                    ViewHelper.setInfoItemContent(include_brief_PersonalInfo, obj);
                    break;

                case 12033: //相关科室
                    ViewHelper.setInfoItemContent(include_department_PersonalInfo, obj);
                    break;

                case 12034: //特色科室
                    ViewHelper.setInfoItemContent(include_characteristic_PersonalInfo, obj);
                    break;

                case 12035: //主治疾病
                    ViewHelper.setInfoItemContent(include_Indications_PersonalInfo, obj);
                    break;

                case 12036: //乘车路线
                    ViewHelper.setInfoItemContent(include_route_PersonalInfo, obj);
                    break;

                case 12037: //联系电话
                    ViewHelper.setInfoItemContent(include_phone_PersonalInfo, obj);
                    break;
            }
        }
    }

    //申请存储与相机权限后选择图片
    private void OpenPhoto(int type) {
        // Both storage and camera permissions are requested together. The source dialog opens only
        // when every permission is granted; partial or denied grants do nothing further.
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .request((granted, all) -> {
                    if (all) {
                        showImgPickDialog(type);
                    }
                });
    }
}
