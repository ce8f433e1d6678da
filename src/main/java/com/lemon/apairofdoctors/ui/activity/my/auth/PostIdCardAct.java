/*
 * Lets the user enter a real name and ID number, attach front and back ID card photos and a
 * cropped recent photo, and submit the name, number and card images through the presenter. On
 * start it may fill the form from a JSON extra. It then asks the presenter for the account binding
 * state and closes the screen if there is no phone number and the wxStatus flag is not 1. To add a
 * card image, the user grants permissions, picks from a bottom list dialog, then uses the album or
 * camera. The result lands in onImgChecked, while the recent photo goes through a crop that
 * returns in onActivityResult. Each image slot keeps a local path and a remote URL and counts as
 * filled when either is non-empty; a custom grid keypad types the ID number.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.InputRvAdp;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.presenter.my.auth.PostIdCardPresenter;
import com.lemon.apairofdoctors.ui.view.my.auth.PostIdCardView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.views.IdInputEt;
import com.lemon.apairofdoctors.views.InputTextLayout;
import com.lemon.apairofdoctors.views.TouchSv;
import com.lemon.apairofdoctors.views.helper.TextHelper;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.vo.AccountSafeVO;
import com.lemon.apairofdoctors.vo.LogOutUserVO;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostIdCardAct extends BaseMvpActivity<PostIdCardView, PostIdCardPresenter> implements PostIdCardView {
    @BindView(R.id.tb_PostIdCardAct)
    View tb;
    @BindView(R.id.iv_cardFgGroup_PostIdCardAct)
    ImageView cardFgGroupIv;
    @BindView(R.id.iv_cardBgGroup_PostIdCardAct)
    ImageView cardBgGroupIv;
    @BindView(R.id.ts_PostIdCardAct)
    TouchSv touchSv;
    @BindView(R.id.iv_recentPhoto_PostIdCardAct)
    ImageView recentPhotoIv;
    @BindView(R.id.lly_addRecentPhotoPostIdCardAct)
    View addRecentPhotoLLy;
    @BindView(R.id.recentPhotoGroup_PostIdCardAct)
    View recentPhotoGroup;
    @BindView(R.id.input_name_PostIdCardAct)
    InputTextLayout nameItly;
    @BindView(R.id.input_idNumber_PostIdCardAct)
    InputTextLayout idNumberItly;
    @BindView(R.id.iv_deleteCardFg_PostIdCardAct)
    ImageView deleteFgIv;
    @BindView(R.id.iv_deleteCardBg_PostIdCardAct)
    ImageView deleteBgIv;

    @BindView(R.id.et_idNum)
    IdInputEt idNumEt;
    //身份证前景图片路径
    private String cardFgPath;
    //身份证前景图片url
    private String cardFgUrl;
    //身份证背景图片路径
    private String cardBgPath;
    //身份证背景图片url
    private String cardBgUrl;
    //近期照图片路径
    private String recentPhotoPath;
    //近期照图片url
    private String recentPhotoUrl;
    @BindView(R.id.rv_inputRv)
    RecyclerView inputRv;

    /**
     * Starts the screen with no extra, so initData skips prefilling and the form starts empty.
     */
    public static void openActivity(Activity activity){
        activity.startActivity(new Intent(activity,PostIdCardAct.class));
    }

    /**
     * cardInfo must be JSON that showData can parse as LogOutUserVO; an empty string behaves like
     * the no-extra overload.
     */
    public static void openActivity(Activity activity,String cardInfo){
        Intent intent=new Intent(activity,PostIdCardAct.class);
        intent.putExtra("USER_CARD_INFO_JSON",cardInfo);
        activity.startActivity(intent);
    }

    @Override
    public PostIdCardView createView() {
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_post_id_card;
    }

    @Override
    protected void initData() {
        //判断是否设置了基本信息
        String userCardInfo=getIntent().getStringExtra("USER_CARD_INFO_JSON");
        // TextUtils.isEmpty treats a missing extra (null) and "" alike, so only non-empty JSON
        // reaches showData.
        if(!TextUtils.isEmpty(userCardInfo)){
            //显示用户信息
            showData(userCardInfo);
        }

        //检查是否绑定了手机号码或者微信号，如果若手机号和微信号都未绑定那么提示信息并停止上传
        showLoading(R.string.loading);
        // The loading indicator stays up until getAccountSafeInfoSuccess or
        // getAccountSafeInfoFailed hides it.
        presenter.getAccountSafeInfo();
    }

    @Override
    public void getAccountSafeInfoSuccess(AccountSafeVO accountSafeVO) {
        hideLoading();
        //检查手机号是否绑定，和微信是否绑定
        if (TextUtils.isEmpty(accountSafeVO.phone) && accountSafeVO.wxStatus != 1) {
            //如果手机号和微信号都未绑定那么提示并停止上传
            final String msg = getString(R.string.toast_please_bind_account);
            final String btnText = getString(R.string.know);
            // Example: phone "" and wxStatus 0 shows the dialog; phone "" and wxStatus 1, or any
            // non-empty phone, leaves the screen open.
            LogUtil.getInstance().e("显示弹窗");
            // The init callback centers the message; both the button and any other dismissal end
            // in finish(), so the user cannot stay on this screen without a bound account.
            new HintDialog(msg, btnText).setOnViewInitCallback(view -> {
                final TextView msgTv = view.findViewById(R.id.tv_msg_HintDialog);
                msgTv.setGravity(Gravity.CENTER);
            }).setOnBtnClickListener(dialog -> {
                dialog.dismiss();
                finish();
            }).setOnDismissListener((dialog -> finish()))
                    .show(getSupportFragmentManager(), "bind_account_dialog");
        }
    }

    @Override
    public void getAccountSafeInfoFailed(int code, String desc) {
        // A failed lookup also closes the screen, because the binding state could not be
        // confirmed.
        hideLoading();
        ToastUtil.showShortToast("获取账号绑定状态失败");
        finish();
    }

    /**
     * Fills the form from the JSON; any exception, including bad JSON, is caught and shown as a
     * toast, and fields set before the failing step keep their values.
     */
    private void showData(String userCardInfo){
        Gson gson=new Gson();
        try {
            LogOutUserVO userVO=gson.fromJson(userCardInfo,LogOutUserVO.class);
            nameItly.setContentText(userVO.getIdName());
            idNumEt.setText(userVO.getIdNumber());
            cardFgUrl=userVO.getIdCardFront();
            // Converts 8dp to pixels for the rounded top corners; onImgChecked uses the same
            // radius so prefilled and picked images look alike.
            int radius= DensityUtil.dp2px2(8);
            ImageUtils.loadImageTopCorner(cardFgUrl,cardFgGroupIv,radius);
            // Only the URLs are set here, which is enough for cardImageClick and checkInputNull to
            // treat both card slots as filled.
            deleteFgIv.setVisibility(View.VISIBLE);
            deleteBgIv.setVisibility(View.VISIBLE);
            cardBgUrl=userVO.getIdCardReverse();
            ImageUtils.loadImageTopCorner(cardBgUrl,cardBgGroupIv,radius);
            //设置近期照
            recentPhotoUrl=userVO.getHeadPhotoUrl();
            ImageUtils.loadImageCenterCrop(this,recentPhotoUrl,recentPhotoIv);
            // Shows the recent photo group and hides the add button, the same swap
            // onActivityResult makes after a crop.
            recentPhotoGroup.setVisibility(View.VISIBLE);
            addRecentPhotoLLy.setVisibility(View.GONE);
            TextHelper.hideEtSelection(nameItly.getContentEt());
        }catch (Exception e){
            e.printStackTrace();
            ToastUtil.showShortToast(R.string.data_parse_failed_please_re_input_info_data);
        }
    }

    @Override
    public void showVIew(String str) {

    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(tb,R.string.auth_info,true);
        // 18 is the longest ID number the field accepts.
        idNumEt.setMaxLength(18);
        // The layout's own edit text is hidden; idNumEt and the grid keypad handle ID number entry
        // instead.
        idNumberItly.getContentEt().setVisibility(View.GONE);
        nameItly.getContentEt().setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Delete buttons start hidden; onImgChecked and showData reveal them once a slot has an
        // image.
        deleteFgIv.setVisibility(View.GONE);
        deleteBgIv.setVisibility(View.GONE);
        idNumEt.setIdInputCallback(new IdInputCallback());
        //初始化输入布局RecyclerVIew
        initInputRv();
        touchSv.setTouchCallback(new TouchSvCallback());
    }

    @Override
    public PostIdCardPresenter createPresenter() {
        return new PostIdCardPresenter();
    }

    @OnClick(R.id.tv_cardFg_PostIdCardAct)
    public void onCardFgChoose(){
        // The picker dialog opens only when every requested permission is granted (all is true);
        // otherwise the tap does nothing. The chosen index goes to chooseImage with slot type 0.
        final List<String>items=Arrays.asList(getResources().getStringArray(R.array.image_pick_item_list));
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .request((permissions, all) ->{
                    if(all){
                        //选择上传图片
                        new BottomListDialog(items).setOnItemClickListener((index, text) -> {
                            chooseImage(0,index);
                        }).show(getSupportFragmentManager(),"BottomListDialog");
                    }
                });
    }

    /**
     * 选择身份证背景图片
     */
    @OnClick(R.id.tv_cardBg_PostIdCardAct)
    public void onCardBgChoose(){
        // Same flow as onCardFgChoose, with slot type 1 for the back image.
        final List<String>items=Arrays.asList(getResources().getStringArray(R.array.image_pick_item_list));
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .request((permissions, all) ->{
                    if(all){
                        //选择上传图片
                        new BottomListDialog(items).setOnItemClickListener((index, text) -> {
                            chooseImage(1,index);
                        }).show(getSupportFragmentManager(),"BottomListDialog");
                    }
                });
    }

    @OnClick({R.id.iv_cardFgGroup_PostIdCardAct,R.id.iv_cardBgGroup_PostIdCardAct})
    public void cardImageClick(View view){
        // An empty slot (no URL and no path) opens the picker; a filled slot opens a preview
        // instead.
        if(view.getId()==R.id.iv_cardFgGroup_PostIdCardAct){
            //查看正面图片
            if(TextUtils.isEmpty(cardFgUrl)&&TextUtils.isEmpty(cardFgPath)){
                onCardFgChoose();
            }else{
                //查看图片
                showBigImage(cardFgPath,cardFgUrl);
            }
        }
        if(view.getId()==R.id.iv_cardBgGroup_PostIdCardAct){
            //查看反面图片
            if(TextUtils.isEmpty(cardBgUrl)&&TextUtils.isEmpty(cardBgPath)){
                onCardBgChoose();
            }else{
                //查看图片
                showBigImage(cardBgPath,cardBgUrl);
            }
        }
    }

    /**
     * A local path wins over the URL, so a newly picked image is previewed rather than the earlier
     * one at the URL.
     */
    private void showBigImage(String path,String url){
        if(!TextUtils.isEmpty(path)){
            //查看图片
            ImagePickUtils.showBigImg(this,path);
        }else{
            //查看图片
            ImagePickUtils.showBigImgUrl(this,url);
        }
    }

    /**
     * 添加近期照
     */
    @OnClick(R.id.lly_addRecentPhotoPostIdCardAct)
    public void addRecentPhoto(){
        // Unlike the card slots, this dialog opens without a permission request.
        final List<String> items = Arrays.asList(getResources().getStringArray(R.array.image_pick_item_list));
        new BottomListDialog(items).setOnItemClickListener((index, text) -> {
            //选择上传
            chooseImage(2, index);
        }).show(getSupportFragmentManager(), "BottomListDialog");
    }

    /**
     * 近期照点击
     */
    @OnClick(R.id.iv_recentPhoto_PostIdCardAct)
    public void recentPhotoClick(){
        //显示大图
        showBigImage(recentPhotoPath,recentPhotoUrl);
    }

    /**
     * 选择图片
     * @param type 图片类型 0--正面 1--反面 2--近期照
     * @param index 选项位置，1为相册，其它为相机
     */
    private void chooseImage(int type,int index){
        // Example: index 1 opens the album with a limit of one image; index 0 or any other value
        // opens the camera.
        if(index==1){
            //相册选择
            ImagePickUtils.imagePick(this,new ImageChooseAction(type),1);
        }else{
            //相机选取
            ImagePickUtils.toCamera(this,new ImageCameraAction(type));
        }
    }

    /**
     * Carries the slot type through the album callback so onImgChecked knows which slot receives
     * the picture.
     */
    private class ImageChooseAction implements Action<ArrayList<AlbumFile>> {
        private int type;
        public ImageChooseAction(int type){
            this.type=type;
        }
        @Override
        public void onAction(ArrayList<AlbumFile> result) {
            //提取图片路径
            String cardFgPath = ImagePickUtils.parseSingImageFile(result);
            onImgChecked(cardFgPath,type);
        }
    }

    /**
     * 图片选择完成
     * @param type 图片类型 0--正面 1--反面 2--近期照（进入裁剪）
     */
    private void onImgChecked(String cardFgPath,int type){
        // Types 0 and 1 store the path and show the image at once; any other type starts a crop
        // with request code 12000, so recentPhotoPath is set later in onActivityResult rather than
        // here.
        int radius= DensityUtil.dp2px2(8);
        if(type==0){
            //设置正面图片
            this.cardFgPath=cardFgPath;
            ImageUtils.loadImageByPathTopCorner(cardFgPath,cardFgGroupIv,radius);
            //显示删除的按钮
            deleteFgIv.setVisibility(View.VISIBLE);
        }else if(type==1){
            //设置反面图片
            this.cardBgPath=cardFgPath;
            ImageUtils.loadImageByPathTopCorner(cardFgPath,cardBgGroupIv,radius);
            deleteBgIv.setVisibility(View.VISIBLE);
        }else{
            ImagePickUtils.toCrop(this,cardFgPath,1,1,12000);
        }
    }

    /**
     * Carries the slot type through the camera callback, mirroring ImageChooseAction.
     */
    private class ImageCameraAction implements Action<String>{
        private int type;

        public ImageCameraAction(int type) {
            this.type = type;
        }

        @Override
        public void onAction(String result) {
            String cardFgPath=ImagePickUtils.parseCameraImgPath(result);
            onImgChecked(cardFgPath,type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 12000, the crop started in onImgChecked, is
        // handled; a cancelled crop leaves the recent photo as it was.
        if(requestCode==12000&&resultCode==RESULT_OK){
            //裁剪图片返回
            recentPhotoPath=ImagePickUtils.parseCropPath(data);
            ImageUtils.loadImgByPath(getBaseActivity(),recentPhotoPath,recentPhotoIv);
            recentPhotoGroup.setVisibility(View.VISIBLE);
            addRecentPhotoLLy.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first failing message, checked in the order name, ID number, front image, back
     * image, or null when all pass. Example: name filled and ID number empty gives the ID number
     * message even if both images are missing.
     */
    private String checkInputNull(String name,String idNumber){
        String msg=null;
        if(TextUtils.isEmpty(name)){
            msg="姓名未填写";
        }else if(TextUtils.isEmpty(idNumber)){
            msg="身份证号未填写";
        }else if(TextUtils.isEmpty(cardFgPath)&&TextUtils.isEmpty(cardFgUrl)){
            msg="身份证照片人像面未上传";
        }else if(TextUtils.isEmpty(cardBgPath)&&TextUtils.isEmpty(cardBgUrl)){
            msg="身份证照片国徽面未上传";
        }
        return msg;
    }
    /**
     * 提交身份信息，
     */
    @OnClick(R.id.btn_submit_PostIdCardAct)
    public void submit(){
        //检验输入
        final String name=nameItly.getContentText();
        // Trimmed text, so a number of only spaces counts as unfilled in checkInputNull.
        final String idNumber=idNumEt.getTrimText();
        final String msg=checkInputNull(name,idNumber);
        if (!TextUtils.isEmpty(msg)) {
            //提示信息
            ToastUtil.showShortToast(msg);
        }else{
            //提交
            showLoading("正在上传");
            // Upper-casing means a lower-case letter typed in the number is sent as a capital,
            // e.g. ending x becomes X.
            presenter.postIdCard(name, idNumber.toUpperCase(), cardFgPath, cardBgPath);
        }
    }

    @Override
    public void postSuccess(String msg) {
        hideLoading();
        ToastUtil.showShortToast("实名认证信息已上传");
        //通知刷新用户信息
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.MY_USER,null));
        finish();
    }

    @Override
    public void postFailed(String msg) {
        // On failure the screen stays open with the form intact, so the user can correct and
        // resubmit.
        hideLoading();
        //提示信息
        new HintDialog(msg,getString(R.string.know))
                .setOnBtnClickListener(DialogFragment::dismiss)
                .show(getSupportFragmentManager(),"postFailed");
    }

    @OnClick({R.id.iv_deleteCardFg_PostIdCardAct,R.id.iv_deleteCardBg_PostIdCardAct,R.id.iv_deleteRecentPhoto_PostIdCardAct})
    public void deleteImg(View view){
        // All three delete buttons share this handler and are told apart by view id.
        switch (view.getId()){
            case R.id.iv_deleteCardFg_PostIdCardAct:
                clearFg();
                break;
            case R.id.iv_deleteCardBg_PostIdCardAct:
                clearBg();
                break;
            case R.id.iv_deleteRecentPhoto_PostIdCardAct:
                clearRecentPhoto();
                break;
            default:
                break;
        }
    }

    /**
     * 清除近期照
     */
    private void clearRecentPhoto() {
        // Swaps back to the add button and clears both path and URL, so the slot reads as empty
        // again.
        addRecentPhotoLLy.setVisibility(View.VISIBLE);
        recentPhotoGroup.setVisibility(View.GONE);
        recentPhotoPath=null;
        recentPhotoUrl=null;
    }

    /**
     * 清除背景图片
     */
    private void clearBg() {
        // Restores the placeholder and clears both path and URL, so cardImageClick reopens the
        // picker and checkInputNull reports the back image missing.
        cardBgGroupIv.setImageResource(R.mipmap.bg_id_card_bg);
        deleteBgIv.setVisibility(View.GONE);
        cardBgPath=null;
        cardBgUrl=null;
    }

    /**
     * 清除前景图片
     */
    private void clearFg() {
        //清除前景图片
        cardFgGroupIv.setImageResource(R.mipmap.bg_id_card_fg);
        // Hiding the button matches the now-empty slot; onImgChecked shows it again after a new
        // pick.
        deleteFgIv.setVisibility(View.GONE);
        //清除图片路径
        cardFgPath=null;
        cardFgUrl=null;
    }

    private void initInputRv(){
        // Three columns of keys; the adapter receives the window width in pixels.
        inputRv.setLayoutManager(new GridLayoutManager(this,3));
        inputRv.setAdapter(new InputRvAdp(new TextChangeClick(), WindowUtils.getWindowWidth(this)));
    }

    private class TextChangeClick implements InputRvAdp.Callback{

        @Override
        public void itemClick(String text) {
            // An empty key text means the delete key, which removes one character; any other text
            // is appended.
            if(TextUtils.isEmpty(text)){
                //删除一位
                idNumEt.onDelete();
            }else{
                //点击某个按键
                idNumEt.addChar(text);
            }
        }
    }

    /**
     * Keeps the keypad's visibility in step with idNumEt's show and dismiss callbacks.
     */
    private class IdInputCallback implements IdInputEt.IdInputCallback{
        @Override
        public void dismiss() {
            LogUtil.getInstance().e("键盘隐藏");
            inputRv.setVisibility(View.GONE);
        }

        @Override
        public void show() {
            LogUtil.getInstance().e("键盘显示");
            inputRv.setVisibility(View.VISIBLE);
        }
    }

    private class TouchSvCallback implements TouchSv.TouchCallback{
        @Override
        public void onDisTouchDown() {
            LogUtil.getInstance().e("触摸关闭触发");
            // Touching the scroll view off the input clears its focus and hides the keypad.
            idNumEt.clearFocus();
            inputRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // While the keypad is open, the first back press only closes it; the next press leaves the
        // screen.
        if(inputRv.getVisibility()==View.VISIBLE){
            inputRv.setVisibility(View.GONE);
            return;
        }
       super.onBackPressed();
    }
}
