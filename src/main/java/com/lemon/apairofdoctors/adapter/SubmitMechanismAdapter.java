/*
 * Renders a list of certification certificate entries. Each row shows a title, a hint that is
 * hidden when empty, and an example label shown only when the entry has a picture URL. Each row
 * also builds its own nested three-column grid over the entry's image list. Tapping a grid cell of
 * type 0 requests storage and camera permissions and then opens a shoot-or-album dialog that hands
 * the choice to the owning activity. Tapping any other cell forwards the whole image list and the
 * tapped index to the listener set through setItemOnClickInterface. Deleting an image edits the
 * entry's list in place.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.ImageChoiceBean;
import com.lemon.apairofdoctors.ui.activity.my.auth.SubmitMechanismActivity;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.vo.CertificationCertificateListVO;

import java.util.ArrayList;
import java.util.List;

public class SubmitMechanismAdapter extends BaseQuickAdapter<CertificationCertificateListVO, BaseViewHolder> {

    public interface ItemOnClickInterface {
        void onItemClick(List<ImageChoiceBean> tempImg, int positions);
    }

    private SubmitMechanismActivity activity;

    public SubmitMechanismAdapter(List<CertificationCertificateListVO> mLists, SubmitMechanismActivity activity) {
        super(R.layout.item_cerification_certificate, mLists);
        this.activity = activity;
    }

    /**
     * Held as CertificationCertificateAdapter's interface type, so callers must pass that type
     * rather than this class's nested interface; left null, taps on image cells do nothing.
     */
    private CertificationCertificateAdapter.ItemOnClickInterface itemOnClickInterface;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CertificationCertificateListVO item) {
        baseViewHolder.setText(R.id.tv_title, item.getName());

        if (!TextUtils.isEmpty(item.getHint())){
            baseViewHolder.setText(R.id.tv_hint, item.getHint());
            baseViewHolder.getView(R.id.tv_hint).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.tv_hint).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getPictureUrl())){
            baseViewHolder.getView(R.id.tv_example).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.tv_example).setVisibility(View.GONE);
        }

        // The grid adapter and layout manager are rebuilt on every bind, so a recycled row view
        // always shows the current entry's list rather than the one bound before.
        CertificationCertificateImgAdapter mAdapter = new CertificationCertificateImgAdapter(item.getList());
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView rv  = baseViewHolder.getView(R.id.recycleview);
        rv.setLayoutManager(manager);
        rv.setAdapter(mAdapter);
        mAdapter.setNewInstance(item.getList());
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {

                // A type-0 cell is the add slot. It is one of the list's entries, so the count
                // passed on includes it: three images plus the add cell give 6 - 4 = 2.
                if (item.getList().get(position).getType() == 0){
                    // The outer row's position is passed along so the activity can tell which
                    // certificate entry the chosen images belong to.
                    myPhoto(baseViewHolder.getPosition(), 6 - item.getList().size());
                }else {
                    if (itemOnClickInterface != null)
                        itemOnClickInterface.onItemClick(item.getList(),position);
                }
            }
        });

        mAdapter.setOnCleanClickListener(new CertificationCertificateImgAdapter.OnCleanClickListener() {
            @Override
            public void onItemClick(int position) {
                List<ImageChoiceBean> tempImg = item.getList();
                // The list is the entry's own list, so removal changes the model directly; when
                // the new last entry is not an add slot, one is appended to restore it.
                tempImg.remove(position);
                if (tempImg.get(tempImg.size() - 1).getType() != 0){
                    tempImg.add(new ImageChoiceBean(0,null));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setItemOnClickInterface(CertificationCertificateAdapter.ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    /**
     * 相册
     */
    private void myPhoto(int positions,int num) {
        XXPermissions.with(getContext())
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                        if (all) {
                            List<String> about1 = new ArrayList<>();
                            about1.add("拍摄");
                            about1.add("从相册选择");
                            BottomListDialog dialog1 = new BottomListDialog(about1);

                            dialog1.setOnItemClickListener((pos, str) ->
                                    activity.chooseImage(5858, pos,num,positions)
                            ).show(activity.getSupportFragmentManager(), "BottomListDialog");
                        } else {
                            ToastUtil.showShortToast("获取部分权限成功，但部分权限未正常授予");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // On a permanent denial the app cannot ask again, so it opens the system
                        // permission settings page instead.
                        if (never) {
                            ToastUtil.showShortToast("被永久拒绝授权，请手动授予文件管理权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(activity, permissions);
                        } else {
                            ToastUtil.showShortToast("获取文件管理权限失败");
                        }
                    }
                });
    }
}
