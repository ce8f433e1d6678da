/*
 * Lets the user file a report against a target. The target type comes from the launch intent, and
 * the user picks report categories from a dialog, types a description of up to 200 characters and
 * attaches up to three pictures, then everything goes to ReportPresenter. Categories are fetched
 * on the first tap of the type row; getTypeSuccess stores them in typeData and opens the dialog,
 * whose selection lands in checkedType. submit maps the checked names back to category ids and the
 * picked files to paths. The isSubmit flag blocks repeat sends until sendFailed clears it or
 * sendSuccess closes the screen.
 */
package com.lemon.apairofdoctors.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ImageAddAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.dialog.ReportTypeDialog;
import com.lemon.apairofdoctors.ui.presenter.my.ReportPresenter;
import com.lemon.apairofdoctors.ui.view.my.ReportView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.TextItemLayout;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.helper.TextHelper;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.vo.ReportTypeVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

public class ReportAct extends BaseMvpActivity<ReportView, ReportPresenter> implements ReportView {
    @BindView(R.id.tb_ReportAct)
    View tb;

    @BindView(R.id.rv_image_ReportAct)
    RecyclerView rv;

    @BindView(R.id.item_type_ReportAct)
    TextItemLayout reportTypeItem;

    @BindView(R.id.et_desc_ReportAct)
    BaseEt descEt;

    @BindView(R.id.tv_descCount_ReportAct)
    BaseTv countTv;

    @BindView(R.id.tv_reportImageTitle_ReportAct)
    BaseTv reportImageTitleTv;

    private ImageAddAdapter addImgAdp;
    /**
     * Guards submit against repeat sends; it is set on entry and cleared on every early exit and
     * in sendFailed, but left set after success because the activity finishes.
     */
    private boolean isSubmit = false;
    private int targetType;

    /**
     * Category names chosen in the dialog; null until the first selection, and matched by name
     * against typeData in submit.
     */
    private List<String> checkedType;

    /**
     * Starts the screen; the three extras are read back under the same keys by initData and
     * submit, so a key renamed here must be renamed there as well.
     */
    public static void openActivity(Activity activity, int targetType, String targetId, String targetUserId) {
        Intent intent = new Intent(activity, ReportAct.class);
        intent.putExtra("TARGET_TYPE", targetType);
        intent.putExtra("TARGET_ID", targetId);
        intent.putExtra("TARGET_USER_ID", targetUserId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; the same value also picks the subject code sent
        // in submit.
        targetType = intent.getIntExtra("TARGET_TYPE", 0);
        String title = DataUtils.getReportTitle(targetType);
        TitleBarHelper.setTitleText(tb, "举报投诉-" + title);
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(tb, null, true);

        // Horizontal orientation keeps the picked thumbnails in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        rv.setLayoutManager(layoutManager);

        addImgAdp = new ImageAddAdapter(R.layout.item_add_image, 3, new AdpCallback());
        rv.setAdapter(addImgAdp);
        RvHelper.setRvItemSpace(rv, 15, 0);

        reportTypeItem.getContentTv().setEllipsize(TextUtils.TruncateAt.END);

        descEt.addTextChangedListener(new TextChangeListener());
        descEt.setMaxLength(200, "最多输入200字");
        // Only the delete icon registered on the next line reaches this child listener, which
        // drops that picture from the adapter.
        addImgAdp.setOnItemChildClickListener((adapter, view, position) -> addImgAdp.removeAt(position));
        addImgAdp.addChildClickViewIds(R.id.iv_delete_AddImageItem);

        addImgAdp.setOnItemClickListener((adapter, view, position) -> showBigImg(position));

        int size = DensityUtil.dp2px2(12.0F);
        int color = getResources().getColor(R.color.gray_999);
        // Styles the part of the header text between offsets 4 and 13 in gray at 12dp; the offsets
        // index into the header string, so rewording it shifts the styled part.
        TextSpanUtil.setSubTextColorAndSize(reportImageTitleTv, 4, 13, color, size);
    }

    /**
     * Opens the full-screen viewer over all picked pictures starting at the tapped one; the path
     * list is rebuilt from the adapter on each tap, so removed pictures never appear.
     */
    private void showBigImg(int position) {
        List<AlbumFile> data = addImgAdp.getData();
        if (DataUtils.isEmpty(data)) {
            return;
        }

        List<String> imgPaths = new ArrayList<>();
        for (AlbumFile albumFile : data) {
            imgPaths.add(albumFile.getPath());
        }
        ImagePickUtils.showBigImg(this, imgPaths, position, false);
    }

    private void addImage() {
        // Both permissions must be granted; if either is refused nothing happens and no message is
        // shown. The pick limit is three minus the pictures already present, e.g. with two picked
        // the album allows one more.
        XXPermissions.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .request((permissions, all) -> {
                    if (all) {
                        ImagePickUtils.imagePick(this, albumFiles -> addImgAdp.addData(albumFiles), 3 - addImgAdp.getData().size());
                    }
                });
    }

    @OnClick(R.id.tv_submit_ReportAct)
    public void submit() {
        if (isSubmit) {
            return;
        }
        isSubmit = true;

        // Rejects the send with a prompt when no category is chosen, clearing isSubmit so the user
        // can try again.
        if (DataUtils.isEmpty(checkedType)) {
            ToastUtil.showShortToast(R.string.please_choose_report_type);
            isSubmit = false;
            return;
        }

        Intent intent = getIntent();
        String targetUserId = intent.getStringExtra("TARGET_USER_ID");
        String targetId = intent.getStringExtra("TARGET_ID");
        String desc = descEt.getText().toString();
        String propertyCode = DataUtils.getComplainSubjectCode(targetType);

        List<String> ids = new ArrayList<>();
        // Stops without a message if the category list is missing, since the names can't be turned
        // into ids without it.
        if (DataUtils.isEmpty(typeData) || DataUtils.isEmpty(checkedType)) {
            isSubmit = false;
            return;
        }

        // Converts selected names to ids by matching against the fetched list; if two categories
        // share a name, both ids are sent.
        for (ReportTypeVO vo : typeData) {
            String name = vo.name;
            if (checkedType.contains(name)) {
                ids.add(vo.id);
            }
        }

        List<AlbumFile> data = addImgAdp.getData();
        List<String> images = new ArrayList<>();
        if (!DataUtils.isEmpty(data)) {
            for (AlbumFile albumFile : data) {
                images.add(albumFile.getPath());
            }
        }

        // The loading indicator is hidden again by sendSuccess or sendFailed.
        showLoading(R.string.submiting);
        presenter.sendReport(targetUserId, targetId, desc, propertyCode, ids, images);
    }

    @Override
    public void sendSuccess(StringDataResponseBean<Object> responseBean) {
        hideLoading();
        ToastUtil.showShortToast(R.string.report_sended);
        finish();
    }

    @Override
    public void sendFailed(int code, String msg) {
        hideLoading();
        isSubmit = false;
        ToastUtil.showShortToast("发送失败：" + msg);
    }

    private ReportTypeDialog reportTypeDialog;

    @OnClick({R.id.item_type_ReportAct, R.id.iv_rightType_ReportAct})
    public void onChooseReport() {
        if (typeData == null) {
            presenter.getReportType();
            showLoading(R.string.loading);
            return;
        }
        showReportTypeDialog();
    }

    private void showReportTypeDialog() {
        if (typeData == null) {
            ToastUtil.showShortToast("暂无举报类型可选");
            return;
        }

        // The dialog is built once from the names in typeData and reused on later taps.
        if (reportTypeDialog == null) {
            List<String> reportType = new ArrayList<>();
            for (ReportTypeVO vo : typeData) {
                reportType.add(vo.name);
            }
            reportTypeDialog = new ReportTypeDialog(this, reportType, selected -> {
                setReportType(selected);
            });
        }
        reportTypeDialog.show();
    }

    private void setReportType(List<String> selected) {
        checkedType = selected;
        // Shows the chosen names joined into one line; the row's content text was set in initView
        // to ellipsize at the end when too long.
        reportTypeItem.setContentText(TextHelper.linkText(selected));
    }

    private List<ReportTypeVO> typeData;

    @Override
    public void getTypeSuccess(StringDataResponseBean<List<ReportTypeVO>> responseBean) {
        hideLoading();
        // A null data payload leaves typeData null, so the call below shows the no-types toast
        // instead of a dialog.
        typeData = responseBean.data;
        showReportTypeDialog();
    }

    @Override
    public void getTypeFailed(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast("获取举报类型失败：" + msg);
    }

    @Override
    public ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    @Override
    public ReportView createView() {
        return this;
    }

    private class TextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter reads the whole field length, e.g. 37 characters shows 37/200; the 200
            // matches the max length set in initView.
            countTv.setText(descEt.getText().length() + "/200");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Adapter hooks: the add tile starts the permission request and picking, and each picture cell
     * loads the thumbnail path rather than the full image.
     */
    private class AdpCallback implements ImageAddAdapter.Callback {
        @Override
        public void onAddImgClick() {
            addImage();
        }

        @Override
        public void onItemConvert(BaseViewHolder baseViewHolder, AlbumFile albumFile) {
            ImageUtils.loadImgByPath(albumFile.getThumbPath(), baseViewHolder.getView(R.id.iv_AddImageItem));
        }
    }
}
