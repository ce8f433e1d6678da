/*
 * Screen for editing a doctor's specialty and personal introduction, with a live character count
 * under each field. The fields are filled either from the intent extras passed by the first
 * openActivity overload, or, when the NULL_DATA flag is set, from a network user load through the
 * presenter, which answers in loadInfoSuccess or loadInfoFailed. Pressing Save checks the
 * specialty and calls changeUserInfo2. The presenter answers in changeUserInfoSuccess2, which
 * returns both texts as result extras, posts a MY_USER event and closes the screen.
 */
package com.lemon.apairofdoctors.ui.activity.my.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.presenter.my.info.PersonalInfoPresenter;
import com.lemon.apairofdoctors.ui.view.my.info.PersonalInfoView;
import com.lemon.apairofdoctors.utils.EditTextUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.vo.LogOutUserVO;

import org.greenrobot.eventbus.EventBus;

public class SpecialtyAndInfoAct extends BaseMvpActivity<PersonalInfoView, PersonalInfoPresenter>
        implements PersonalInfoView {
    @BindView(R.id.include_title_SpecialtyAndInfoAct)
    View titleBar;
    @BindView(R.id.et_specialty_SpecialtyAndInfoAct)
    BaseEt specialtyEt;
    @BindView(R.id.tv_specialtyLength_SpecialtyAndInfoAct)
    BaseTv specialtyCountTv;
    @BindView(R.id.et_infoDesc_SpecialtyAndInfoAct)
    BaseEt infoDescEt;
    @BindView(R.id.tv_infoDescLength_SpecialtyAndInfoAct)
    BaseTv infoCountTv;

    /**
     * Extra keys shared by both launch paths and by the result intent built in
     * changeUserInfoSuccess2.
     */
    static final String NULL_DATA = "NULL_DATA";
    static final String SPECIALTY = "SPECIALTY";
    static final String INFO_DESC = "INFO_DESC";

    /**
     * @param act  启动activity参数
     * @param str1 专长内容
     * @param str2 个人简介
     */
    public static void openActivity(Activity act, CharSequence str1, CharSequence str2) {
        Intent openIntent = new Intent(act, SpecialtyAndInfoAct.class);
        openIntent.putExtra(SPECIALTY, str1);
        openIntent.putExtra(INFO_DESC, str2);
        // Request code 11001 lets the caller recognise this screen's result, which carries
        // SPECIALTY and INFO_DESC extras only after a successful save.
        act.startActivityForResult(openIntent, 11001);
    }

    /**
     * 空的数据、修改专长和简介的时候用
     *
     * @param context 启动activity参数
     */
    public static void openActivity(Context context) {
        Intent openIntent = new Intent(context, SpecialtyAndInfoAct.class);
        openIntent.putExtra(NULL_DATA, true);
        // Started without a result request, so a caller using this overload learns of a save only
        // through the MY_USER EventBus event.
        context.startActivity(openIntent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_specialty_and_info;
    }

    @Override
    protected void initData() {
        Intent getIntent = getIntent();
        // Defaults to false, so an intent without NULL_DATA is read as carrying the two texts in
        // extras.
        boolean nullData = getIntent.getBooleanExtra(NULL_DATA, false);
        if (!nullData) {//有外部数据
            CharSequence specialty = getIntent.getCharSequenceExtra(SPECIALTY);
            specialtyEt.setText(specialty);
            String info = getIntent.getCharSequenceExtra(INFO_DESC).toString();

            // Only the introduction goes through emojiJudge and then Html.fromHtml, so markup in
            // it appears as styled spans; the specialty text is set unchanged.
            String s = TimUtils.emojiJudge(info);
            Spanned infoSpan = Html.fromHtml(s);
            infoDescEt.setText(infoSpan);
            LogUtil.getInstance().e("infoDesc:" + info + "    \n" + "source:" + s + "  \n" + "result" + infoSpan);

            EditTextUtils.removeFocus(specialtyEt);
        } else {
            loadNetData();
        }
    }

    /**
     * 加载网络数据
     */
    private void loadNetData() {
        // This loading indicator is hidden again in loadInfoSuccess or loadInfoFailed.
        showLoading(R.string.loading);
        presenter.getApiUser();
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(titleBar, R.string.specialty_and_info, true);
        TitleBarHelper.setRightText(titleBar, R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMsg();
            }
        });
        //字数变化监听事件
        specialtyEt.addTextChangedListener(new TextLengthListener(specialtyCountTv));
        // Each field gets its own listener so each count label tracks only its own field.
        infoDescEt.addTextChangedListener(new TextLengthListener(infoCountTv));
    }

    /**
     * 保存信息
     */
    private void saveMsg() {
        String specialty = specialtyEt.getTrimText();
        String infoDesc = infoDescEt.getTrimText();
        // Both texts are trimmed and then passed through replaceLineBlanks; the emptiness check
        // below runs on this processed value, and the processed values are what get saved.
        String specialty2 = StringUtils.replaceLineBlanks(specialty);
        String infoDesc2 = StringUtils.replaceLineBlanks(infoDesc);
        // Only the specialty is required; an empty introduction is still saved.
        if (TextUtils.isEmpty(specialty2)) {
            ToastUtil.showShortToast(R.string.hint_specialty);
        } else {
            showLoading("保存信息");       //如果专长不为空，可以执行修改接口
            presenter.changeUserInfo2(specialty2, infoDesc2);
        }
    }

    @Override
    public void showVIew(String string) {

    }

    @Override
    public PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    public PersonalInfoView createView() {
        return this;
    }

    @Override
    public void loadInfoSuccess(LogOutUserVO logOutUserVO) {
        hideLoading();
        String forte = logOutUserVO.getForte();
        String synopsis = logOutUserVO.getSynopsis();
        specialtyEt.setText(forte);
        infoDescEt.setText(synopsis);
        EditTextUtils.removeFocus(specialtyEt);
    }

    @Override
    public void loadInfoFailed(String string) {
        hideLoading();
        ToastUtil.showShortToast(string);
        // A failed load shows the message and closes the screen instead of leaving empty fields
        // open to edit.
        finish();
    }

    @Override
    public void changeUserInfoSuccess(String string) {

    }

    @Override
    public void changeUserInfoSuccess2(String specialty, String infoDesc) {
        hideLoading();
        ToastUtil.showShortToast("用户信息已修改");
        Intent getSet = new Intent();
        getSet.putExtra(SPECIALTY, specialty);
        getSet.putExtra(INFO_DESC, infoDesc);

        // Posted before finishing so other screens listening for MY_USER can refresh, whichever
        // openActivity overload launched this one.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.MY_USER, null));
        setResult(RESULT_OK, getSet);
        finish();
    }

    @Override
    public void postAvatarSuccess(String imgPath) {

    }

    @Override
    public void postAvatarFailed(String string) {

    }

    @Override
    public void changeUserInfoFailed(String string) {
        // The screen stays open on failure, so the user can press Save again with the same text.
        hideLoading();
        ToastUtil.showShortToast(string);
    }

    /**
     * Writes the watched field's current length into a label after every edit, for example 15
     * characters shows "15/200"; it only displays the count and does not limit input.
     */
    private class TextLengthListener implements TextWatcher {
        private TextView tv;

        /**
         * @param baseTv textView对象
         */
        public TextLengthListener(BaseTv baseTv) {
            tv = baseTv;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = s.length();
            tv.setText(length + "/200");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
