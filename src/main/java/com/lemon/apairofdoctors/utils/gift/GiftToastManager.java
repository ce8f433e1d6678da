/*
 * Shows gift notifications as floating toasts stacked above a gift dialog, one toast per slot of
 * screen height between the dialog and the status bar. addGiftToast either raises the count on a
 * showing toast whose view is tagged with the same gift id, or queues a new entry in voList.
 * showToast then moves the head of that queue into the first free slot. Each toast's dismiss
 * callback calls showToast again, so queued gifts appear as slots free up. clear empties the queue
 * and cancels every toast created so far.
 */
package com.lemon.apairofdoctors.utils.gift;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.hjq.xtoast.XToast;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.views.helper.ViewHelper;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.LoginVO;

import java.util.ArrayList;
import java.util.List;

public class GiftToastManager {

    private Activity act;
    /**
     * One entry per slot of screen height. Entries are created lazily and reused, and a slot
     * counts as free when it is null or not showing.
     */
    private XToast[] toasts;
    /**
     * Gifts waiting for a free slot, placed first in first out.
     */
    private List<GiftToastVo> voList = new ArrayList<>();

    private int giftDialogHeight;   //dialog 高度
    private int toastHeight;
    private int maxGiftToastCount;
    private String currentUserName;
    private String userAvatar;
    private static final int TOAST_HEIGHT_DP = 70;
    private final static int DURATION = 3 * 1000;

    /**
     * Sizes the slot array from the height left over. For example, a 2000 px decor view, an 800 px
     * dialog, an 80 px status bar and a 120 px navigation bar leave 1000 px. At density 3, 70 dp
     * is 210 px, so 1000 / 210 gives 4 slots. The decor view height is read at this moment, so the
     * window needs to be laid out first.
     */
    public GiftToastManager(Activity act, int giftDialogHeight, int navBarHeight) {
        this.act = act;
        toastHeight = DensityUtil.dp2px2(TOAST_HEIGHT_DP);
        this.giftDialogHeight = giftDialogHeight;
        int screenHeight = act.getWindow().getDecorView().getHeight();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(act);
        int leftHeight = screenHeight - giftDialogHeight - statusBarHeight - navBarHeight;
        maxGiftToastCount = leftHeight / toastHeight;
        toasts = new XToast[maxGiftToastCount];

        String myUser = SPUtils.getInstance().getMyUser();
        String loginUser = SPUtils.getInstance().getUserInfo();
        // The stored profile takes precedence over login data. If both are empty, the name and
        // avatar stay null.
        if (!TextUtils.isEmpty(myUser)) {
            CustomerHomePageVO vo = GsonUtils.gsonToBean(myUser, CustomerHomePageVO.class);
            currentUserName = vo.getName();
            userAvatar = vo.getPhotoUrl();
        } else if (!TextUtils.isEmpty(loginUser)) {
            LoginVO loginVO = GsonUtils.gsonToBean(loginUser, LoginVO.class);
            currentUserName = loginVO.getUserName();
            userAvatar = loginVO.getUserPhotoUrl();
        }
    }

    /**
     * Merges repeat gifts. If a showing toast carries this gift id, its count text is read back (0
     * if it does not parse), increased by num, and the toast is shown again with a fresh duration;
     * for example, 3 plus num 2 becomes 5. Otherwise the gift is queued. Either way, showToast
     * then tries to place the queue head.
     */
    public void addGiftToast(String giftId, String giftName, String giftIcon, int num) {
        int giftToastIndex = -1;
        for (int i = 0; i < toasts.length; i++) {
            XToast toast = toasts[i];
            if (toast == null || !toast.isShowing()) {
                continue;
            }
            // The tag is the gift id written in setToastContent. If several showing toasts match,
            // the last one wins.
            if (TextUtils.equals((String) toast.getContentView().getTag(), giftId)) {
                //存在这个礼物，就替换最后一个数字
                giftToastIndex = i;
            }
        }
        if (giftToastIndex != -1) {
            XToast toast = toasts[giftToastIndex];
            int anInt = StringUtils.parseInt(ViewHelper.getText(toast.getContentView(), R.id.tv_giftCount).toString(), 0);
            int totalCount = anInt + num;
            ViewHelper.setText(R.id.tv_giftCount, toast.getContentView(), totalCount+"");
            //重新显示
            toast.setDuration(DURATION);
            toast.show();
        } else {
            //不存在这个礼物，添加到list
            GiftToastVo toastVo = new GiftToastVo(giftId, userAvatar, currentUserName, giftName, giftIcon, num);
            voList.add(toastVo);
        }
        showToast();
    }

    /**
     * Places only the head of the queue. It takes the first slot that is null or not showing,
     * creates the toast on first use, fills it and shows it. With no free slot, the entry stays
     * queued until a dismiss triggers another call.
     */
    private void showToast() {
        if (DataUtils.isEmpty(voList)) {
            return;
        }
        GiftToastVo vo = voList.get(0);
        int index = -1;
        for (int i = 0; i < toasts.length; i++) {
            XToast toast = toasts[i];
            if (toast == null || !toast.isShowing()) {
                if (toast == null) {
                    toast = createXToast(i);
                    toasts[i] = toast;
                }
                setToastContent(vo, toasts[i], i);
                index = i;
                break;
            }
        }
        if (index != -1) {
            // The entry is removed only once placed, so an unplaced gift keeps its queue position.
            voList.remove(vo);
            toasts[index].show();
        }

    }

    /**
     * Binds one queued gift to a slot's toast. The y offset stacks slots upward from the dialog:
     * slot 0 sits at giftDialogHeight, and slot 2 at giftDialogHeight + 2 * toastHeight, e.g. 800
     * + 420 px. The tag written here is what addGiftToast matches to merge repeats.
     */
    private void setToastContent(GiftToastVo giftToastVo, XToast toast, int index) {
        View contentView = toast.getContentView();
        ViewHelper.setText(R.id.tv_userName, contentView, giftToastVo.name);
        ViewHelper.setText(R.id.tv_giftName, contentView, "送出" + giftToastVo.gift);
        ImageView ivUserIcon = contentView.findViewById(R.id.iv_userIcon);
        ImageUtils.loadImg(giftToastVo.userIcon, ivUserIcon);
        ImageView ivGiftIcon = contentView.findViewById(R.id.iv_gift);
        ImageUtils.loadImg(giftToastVo.giftIcon, ivGiftIcon);
        ViewHelper.setText(R.id.tv_giftCount, contentView, giftToastVo.count + "");
        contentView.setTag(giftToastVo.giftId);
        toast.setXOffset(DensityUtil.dp2px2(15))
                .setYOffset(giftDialogHeight + toastHeight * index)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setGravity(Gravity.START | Gravity.BOTTOM)
                .setOnToastLifecycle(new XToast.OnLifecycle() {
                    @Override
                    public void onDismiss(XToast<?> toast) {
                        // Dismissal frees this slot, so the next queued gift can be shown.
                        onToastDismiss(giftToastVo);
                    }
                })
                .setDuration(DURATION);
    }

    public XToast createXToast(int index) {

        XToast toast = new XToast<>(act);
        toast.setContentView(R.layout.toast_give_gift);
        return toast;
    }

    /**
     * The entry was already removed when it was placed, so the remove normally changes nothing.
     * The call to showToast is what advances the queue.
     */
    private void onToastDismiss(GiftToastVo vo) {
        voList.remove(vo);
        showToast();
    }

    /**
     * Emptying the queue first means any showToast reached from a dismiss has nothing left to
     * place.
     */
    public void clear() {
        voList.clear();
        for (XToast toast : toasts) {
            if (toast != null) {
                toast.cancel();
            }
        }
    }

    /**
     * Snapshot of one gift event: sender name and avatar, gift name and icon, count, and the id
     * used to merge repeats.
     */
    private static class GiftToastVo {
        String name;
        String userIcon;
        String gift;
        String giftIcon;
        int count;
        String giftId;

        public GiftToastVo(String giftId, String userIcon, String name, String gift, String giftIcon, int count) {
            this.giftId = giftId;
            this.userIcon = userIcon;
            this.name = name;
            this.gift = gift;
            this.giftIcon = giftIcon;
            this.count = count;
        }
    }
}
