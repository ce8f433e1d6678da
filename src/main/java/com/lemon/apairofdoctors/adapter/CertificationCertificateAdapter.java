/*
 * Renders certification items, each with a title, an optional hint, an example tag and a nested
 * three-column grid of chosen images. Tapping a grid cell of type 0 requests storage and camera
 * permissions, then offers camera or album through a bottom dialog and passes the choice to the
 * owning CertificationCertificateActivity. Tapping any other cell goes to the ItemOnClickInterface
 * callback. The clear handler edits item.getList() directly and refreshes the nested adapter that
 * was given that same list.
 */
package com.lemon.apairofdoctors.adapter;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.ImageChoiceBean;
import com.lemon.apairofdoctors.ui.activity.my.auth.CertificationCertificateActivity;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.vo.CertificationCertificateListVO;

import java.util.ArrayList;
import java.util.List;

public class CertificationCertificateAdapter extends BaseQuickAdapter<CertificationCertificateListVO, BaseViewHolder> {
    /**
     * Receives taps on image cells other than the add cell, and must be assigned before such a
     * tap.
     */
    private ItemOnClickInterface itemOnClickInterface;
    /**
     * Owning activity; it starts image choice and supplies the fragment manager and the context
     * for the permission settings page.
     */
    private CertificationCertificateActivity activity;

    public CertificationCertificateAdapter(List<CertificationCertificateListVO> data, CertificationCertificateActivity activity) {
        super(R.layout.item_cerification_certificate, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CertificationCertificateListVO item) {
        holder.setText(R.id.tv_title, item.getName());
        if (!TextUtils.isEmpty(item.getHint())) {
            holder.setText(R.id.tv_hint, item.getHint());
            holder.getView(R.id.tv_hint).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_hint).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getPictureUrl())) {
            holder.getView(R.id.tv_example).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_example).setVisibility(View.GONE);
        }

        // A new nested adapter is built on every bind, so its listeners capture this bind's item
        // and holder.
        CertificationCertificateImgAdapter mAdapter = new CertificationCertificateImgAdapter(item.getList());
        //初始化一个StaggeredGridLayoutManager 参数一 为一行展示的个数，参数二 为 布局排列方式 横向还是竖向
        StaggeredGridLayoutManager stagger = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView recyclerview = holder.getView(R.id.recycleview);
        recyclerview.setLayoutManager(stagger);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setNewInstance(item.getList());
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Type 0 marks the add-image cell. The count passed on is 6 minus the list size,
                // e.g. two images plus the add cell give 6 - 3 = 3.
                if (item.getList().get(position).getType() == 0) {
                    // holder.getPosition() tells the activity which certification row the chosen
                    // images belong to.
                    myPhoto(holder.getPosition(), 6 - item.getList().size());
                } else {
                    itemOnClickInterface.onItemClick(item.getList(), position);
                }
            }
        });
        mAdapter.setOnCleanClickListener(new CertificationCertificateImgAdapter.OnCleanClickListener() {
            @Override
            public void onItemClick(int position) {
                // Removes the cleared image, then checks the new last element. If that element is
                // a real image, a type-0 add cell with a null path is appended so the grid can
                // accept new picks. The list must still be non-empty after removal.
                List<ImageChoiceBean> list = item.getList();
                list.remove(position);
                if (list.get(list.size() - 1).getType() != 0) {
                    list.add(new ImageChoiceBean(0, null));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    private void myPhoto(int code, int residue) {
        // Storage-management and camera permissions are requested together, and the picker opens
        // only when every requested permission is granted.
        XXPermissions.with(getContext()).permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (all) {
                    List arrayList = new ArrayList();
                    arrayList.add("拍摄");
                    arrayList.add("从相册选择");
                    BottomListDialog bottomListDialog = new BottomListDialog(arrayList);
                    bottomListDialog.setOnItemClickListener((position, str) -> {
                        // The dialog position follows the list order, so 0 takes a photo and 1
                        // picks from the album. It is passed with 5858, the remaining count and
                        // the row position.
                        activity.chooseImage(5858, position, residue, code);
                    });
                    bottomListDialog.show(activity.getSupportFragmentManager(), "BottomListDialog");
                } else {
                    ToastUtil.showShortToast("获取部分权限成功，但部分权限未正常授予");
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                if (never) {
                    ToastUtil.showShortToast("被永久拒绝授权，请手动授予文件管理权限");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(activity, permissions);
                } else {
                    // A non-permanent denial only shows a toast, so the next tap on the add cell
                    // asks again.
                    ToastUtil.showShortToast("获取文件管理权限失败");
                }
            }
        });
    }

    public interface ItemOnClickInterface {
        void onItemClick(List<ImageChoiceBean> list, int position);
    }
}
