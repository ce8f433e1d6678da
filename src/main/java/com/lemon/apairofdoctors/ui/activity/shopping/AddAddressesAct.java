/*
 * Collects a delivery address (name, phone, province/city/district, detail line, default flag) and
 * sends it to the presenter as a new address or as an update. The launcher picks the mode: a
 * serialized AddressVO extra "vo" switches to edit mode and prefills the form and ids, and save
 * reads the same extra again to choose update over insert. The area dialog is built only after the
 * province list arrives, and its callback fills the three ids and names that save sends. After an
 * insert the screen either finishes at once or first calls the default-address request; both
 * success paths end with RESULT_OK and finish.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.ui.dialog.areachoosedialog2.AreaChoose2Dialog;
import com.lemon.apairofdoctors.ui.presenter.shaopping.AddAddressesPresnenter;
import com.lemon.apairofdoctors.ui.view.shaopping.AddAddressesView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.PhoneTextUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.InputTextLayout;
import com.lemon.apairofdoctors.views.TextItemLayout;
import com.lemon.apairofdoctors.vo.AddressVO;
import com.lemon.apairofdoctors.vo.AreaVo;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加收货地址
 */
public class AddAddressesAct extends BaseMvpActivity<AddAddressesView, AddAddressesPresnenter> implements AddAddressesView {

    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv tvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView ivSetUp;
    @BindView(R.id.itl_name)
    InputTextLayout itlName;
    @BindView(R.id.itl_phone)
    InputTextLayout itlPhone;
    @BindView(R.id.itl_address)
    TextItemLayout itlAddress;
    @BindView(R.id.itl_detailed_address)
    InputTextLayout itlDetailedAddress;
    @BindView(R.id.tv_save)
    BaseTv tvSave;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.ll_form)
    LinearLayout llForm;
    private AreaChoose2Dialog areaChoose2Dialog;
    /**
     * Ids of the chosen province, city and district. They are 0 until a choice is made or an
     * edited address is loaded, and save sends them as strings.
     */
    private int districtOne;
    private int districtTwo;
    private int districtThree;
    /**
     * Names sent alongside the ids, taken from the edited address or split from the dialog's
     * comma-joined area name.
     */
    private String provinceName;
    private String cityName;
    private String districtName;

    @Override
    public AddAddressesPresnenter createPresenter() {
        return new AddAddressesPresnenter();
    }

    public static void intoAddAddresses(Activity context, int requestCode) {
        Intent intent = new Intent(context, AddAddressesAct.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Edit entry. Only postAddressInsterSuccess reads position, and the form without it leaves the
     * extra absent, so it reads as 0.
     */
    public static void intoAddAddresses(Activity context, int position, AddressVO vo, int requestCode) {
        Intent intent = new Intent(context, AddAddressesAct.class);
        intent.putExtra("position", position);
        intent.putExtra("vo", vo);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        AddressVO vo = (AddressVO) getIntent().getSerializableExtra("vo");
        if (vo != null) {//编辑状态，表单数据回填
            itlName.setContentText(vo.name);
            itlPhone.setContentText(vo.phone);
            // Shown as the three names joined by commas, the same shape the dialog callback passes
            // to onAreaChoosed.
            itlAddress.setContentText(vo.provinceName + "," + vo.cityName + "," + vo.districtName);
            itlDetailedAddress.setContentText(vo.address);
            provinceName = vo.provinceName;
            cityName = vo.cityName;
            districtName = vo.districtName;
            // The ids arrive as strings. Integer.valueOf throws NumberFormatException if any of
            // them is null or not a decimal number, so an edited address must carry numeric ids.
            districtOne = Integer.valueOf(vo.provinceId);
            districtTwo = Integer.valueOf(vo.cityId);
            districtThree = Integer.valueOf(vo.districtId);
            tvTitle.setText("编辑收货地址");
        } else {
            tvTitle.setText("新增收货地址");
        }
    }

    @Override
    protected void initView() {
        itlPhone.setInputTypePhone();
        itlAddress.setTextSizeDP(14);
        // dp2px converts to pixels for the current screen. The name field gets a wider left inset
        // (32dp) than the other fields (19dp).
        int textLeftPadding = DensityUtil.dp2px(32);
        itlName.getContentEt().setPadding(textLeftPadding, 0, 0, 0);
        int textLeftPadding2 = DensityUtil.dp2px(19);
        itlPhone.getContentEt().setPadding(textLeftPadding2, 0, 0, 0);
        itlAddress.getContentTv().setPadding(textLeftPadding2, 0, 0, 0);
        itlDetailedAddress.getContentEt().setPadding(textLeftPadding2, 0, 0, 0);
        // Limits the length to 10 and rejects input that matches EmojiFilter's pattern.
        itlName.getContentEt().setFilters(new InputFilter[]{new EmojiFilter(10, "最多输入10字")});
        itlAddress.getContentTv().setMaxLines(1);
        itlAddress.getContentTv().setEllipsize(TextUtils.TruncateAt.END);

        itlDetailedAddress.getContentEt().setFilters(new InputFilter[]{new EmojiFilter(100, "最多输入100字")});
    }

    @OnClick({R.id.iv_break, R.id.itl_address, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break://返回
                finish();
                break;
            case R.id.itl_address://地区选择
                // The first tap fetches provinces, and onProvinceDataSuccess builds the dialog. If
                // that fetch fails the field stays null, so the next tap retries. Later taps reuse
                // the dialog and preselect the current ids.
                if (areaChoose2Dialog == null) {
                    showLoading(R.string.loading);
                    presenter.getProvinceList();
                } else {
                    areaChoose2Dialog.setChooseArea(districtOne, districtTwo, districtThree);
                    areaChoose2Dialog.show();
                }
                break;
            case R.id.tv_save://保存地址
                save();
                break;
        }
    }

    /**
     * 保存地址
     */
    private void save() {
        // The checks run in form order and stop at the first failure with its own toast. The
        // presenter is therefore called only when every field is filled and the phone passes
        // PhoneTextUtil.isPhone.
        if (TextUtils.isEmpty(itlName.getContentText())) {
            ToastUtil.showShortToast("请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(itlPhone.getContentText())) {
            ToastUtil.showShortToast("请填写收货人手机");
            return;
        }
        if (!PhoneTextUtil.isPhone(itlPhone.getContentText().toString())) {
            ToastUtil.showShortToast("请填写正确的联系方式");
            return;
        }
        // The area field is filled only by the edit prefill or by onAreaChoosed, so a non-empty
        // value means the ids and names are set too.
        if (TextUtils.isEmpty(itlAddress.getContentText())) {
            ToastUtil.showShortToast("选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(itlDetailedAddress.getContentText())) {
            ToastUtil.showShortToast("请填写详细地址");
            return;
        }

        // The loading state stays up until an error callback or the final success path hides it.
        showLoading(null);
        // Read again from the launch intent rather than stored, so the mode is the one chosen at
        // launch.
        AddressVO vo = (AddressVO) getIntent().getSerializableExtra("vo");
        if (vo == null) {//新增
            presenter.postAddressInster(itlName.getContentText(), itlPhone.getContentText(), String.valueOf(districtOne), provinceName, String.valueOf(districtTwo), cityName,
                    String.valueOf(districtThree), districtName, itlDetailedAddress.getContentText(), checkBox.isChecked());
        } else {//编辑
            presenter.putAddressUpdate(vo.id, itlName.getContentText(), itlPhone.getContentText(), String.valueOf(districtOne), provinceName, String.valueOf(districtTwo), cityName,
                    String.valueOf(districtThree), districtName, itlDetailedAddress.getContentText(), checkBox.isChecked());
        }
    }

    /**
     *  查询省市区信息成功
     **/
    @Override
    public void onProvinceDataSuccess(List<AreaVo> list) {
        hideLoading();
        areaChoose2Dialog = new AreaChoose2Dialog(this);
        // The dialog reports the comma-joined names and three ids; onAreaChoosed stores them and
        // shows the names.
        areaChoose2Dialog.setCallback((areaName, districtOneId, districtTwoId, districtThreeId) -> {
            onAreaChoosed(districtOneId, districtTwoId, districtThreeId, areaName);
        });
        // Preselects the current ids: the edited address's, or zeros for a new one.
        areaChoose2Dialog.setChooseArea(districtOne, districtTwo, districtThree);
        areaChoose2Dialog.setData(list).show();
    }

    private void onAreaChoosed(int districtOneId, int districtTwoId, int districtThreeId, String areaName) {
        districtOne = districtOneId;
        districtTwo = districtTwoId;
        districtThree = districtThreeId;
        // Example: "P,C,D" sets all three names, while "P,C" leaves districtName as it was. split
        // drops trailing empty strings, so "P,C," also yields two parts.
        List<String> area = Arrays.asList(areaName.split(","));
        if (area != null) {
            if (area.size() > 0) {
                provinceName = area.get(0);
            }
            if (area.size() > 1) {
                cityName = area.get(1);
            }
            if (area.size() > 2) {
                districtName = area.get(2);
            }
        }

        itlAddress.setContentText(areaName);
    }

    /**
     *  查询省市区信息失败
     **/
    @Override
    public void onProvinceDataError(int errorCode, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    /**
     *  新增收货人信息成功
     **/
    @Override
    public void postAddressInsterSuccess(BaseHttpStringResponse response, boolean mDefHouseAddres) {
        // Finishes directly only when "default" is unchecked and a nonzero position extra exists.
        // ManageAddressesAct passes the current address count as position, so the first address
        // (count 0) always becomes the default and the default-address call runs
        // with the returned data.
        if (!mDefHouseAddres && getIntent().getIntExtra("position", 0) != 0) {//不是设为默认地址
            hideLoading();
            ToastUtil.showShortToast("保存成功");
            setResult(RESULT_OK);
            finish();
        } else {
            presenter.getAddressDefault(response.getData());//设置默认
        }
    }

    /**
     *  新增收货人信息失败
     **/
    @Override
    public void postAddressInsterError(int errorCode, String msg) {
        // Leaves the form as filled so the user can tap save again.
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    /**
     *  设置默认收货地址成功
     **/
    @Override
    public void getAddressDefaultSuccess() {
        // End of the insert-then-default path; it finishes the same way as the direct branch in
        // postAddressInsterSuccess.
        hideLoading();
        ToastUtil.showShortToast("保存成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     *  设置默认收货地址失败
     **/
    @Override
    public void getAddressDefaultError(int errorCode, String msg) {
        // In this class the default request is made only after a successful insert, so the address
        // already exists and the screen stays open.
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.add_addresses_act;
    }

    @Override
    public AddAddressesView createView() {
        return this;
    }

    @Override
    public void showVIew(String text) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * LengthFilter subclass that also drops any inserted chunk that contains a match of its
     * pattern, and shows maxHint when no room is left.
     */
    private class EmojiFilter extends InputFilter.LengthFilter {
        private String maxHint;

        public EmojiFilter(int max, String maxHint) {
            super(max);
            this.maxHint = maxHint;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Room left after removing the range being replaced. Example: with max 10, a field
            // holding 9 chars and nothing selected gives keep 1; a field holding 10 gives keep 0,
            // so the hint is shown and the input is dropped.
            int keep = this.getMax() - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                if (!TextUtils.isEmpty(maxHint)) {
                    ToastUtil.showShortToastCenter(maxHint);
                }
                return "";
            }

            // A match anywhere in source drops the whole insertion, not just the matching
            // characters.
            String regex = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
            Pattern pattern = Pattern.compile(regex, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher mather = pattern.matcher(source);
            if(mather.find()){
                return "";
            }
            // A chunk longer than the room left is cut to fit.
            if (keep < end - start) {
                // Turns keep into an end index. If the cut would leave a high surrogate without
                // its pair, one char less is kept, and nothing if that empties the chunk. Example:
                // start 0, end 5, keep 3 returns source[0,3), or source[0,2) when index 2 is a
                // high surrogate.
                keep += start;
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    keep--;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
            // Returning null tells the framework to accept the source unchanged.
            return null;
        }
    }
}
