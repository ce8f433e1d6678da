/*
 * Shows a video note page in a ViewPager2 and runs the gift, comment, reply, delete, report and
 * like flows that its VideoNoteFrg and the comment dialogs start. Intent extras pick one of two
 * load modes, and initData passes them to the fragment that initView stored in frgs. The fragment
 * needs those arguments before it starts, so initView must have run before initData. Dialog
 * actions call the presenter, and its results come back through the VideoNoteView callbacks below.
 * Those callbacks update one shared CommentVO cache, the comment list dialog and the note
 * fragment. The gift, comment and input dialogs are each built once and then pointed at whichever
 * note is current.
 */
package com.lemon.apairofdoctors.ui.activity.square.note.video2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.Vp2FrgAdp;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.my.ReportAct;
import com.lemon.apairofdoctors.ui.activity.my.profile.UserProfileAct;
import com.lemon.apairofdoctors.ui.activity.my.yidou.RechargeActivity;
import com.lemon.apairofdoctors.ui.activity.square.note.BaseSwipeBackAct;
import com.lemon.apairofdoctors.ui.dialog.BottomInputDialog;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.dialog.CommentListDialog;
import com.lemon.apairofdoctors.ui.dialog.NumberInputDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.dialog.giftdialog.GiftListDialog;
import com.lemon.apairofdoctors.ui.fragment.square.note.VideoNoteFrg;
import com.lemon.apairofdoctors.ui.presenter.square.note.NotePresenter;
import com.lemon.apairofdoctors.ui.presenter.square.note.VideoNotePresenter;
import com.lemon.apairofdoctors.ui.view.square.note.VideoNoteView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.utils.gift.GiftToastManager;
import com.lemon.apairofdoctors.utils.video.VideoInfo;
import com.lemon.apairofdoctors.vo.CommentItemVO;
import com.lemon.apairofdoctors.vo.CommentVO;
import com.lemon.apairofdoctors.vo.GiftVo;
import com.lemon.apairofdoctors.vo.NoteDetailVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own view in the MVP pair: createView returns this, so every presenter result lands
 * in the callbacks of this activity.
 */
public class VideoNoteAct2 extends BaseSwipeBackAct<VideoNoteView, VideoNotePresenter> implements VideoNoteView {

    @BindView(R.id.vp_VideoNoteAct2)
    ViewPager2 vp2;
    /**
     * Holds the single VideoNoteFrg under key 0, and every lookup in this class reads key 0.
     */
    private SparseArray<Fragment> frgs;
    private CommentListDialog commentListDialog;
    private GiftListDialog giftListDialog;
    private BottomInputDialog commitInputDialog;
    private NumberInputDialog giftCountInputDialog;
    private GiftToastManager giftToastManager;
    /**
     * Every touch event reaches these listeners in dispatchTouchEvent. ArrayList.add accepts
     * duplicates, so a listener registered twice is called twice per event.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<>();
    /**
     * Set in initData to 0 when loading by note id. In list mode it takes the LIST_TYPE extra,
     * which is 1 by default, 2 from openActivityFromCollect and 3 from openActivityFromLike.
     */
    private int dataType;
    private Vp2FrgAdp adapter;
    /**
     * 当前评论数据
     */
    private CommentVO commentData;
    /**
     * The author id given through setUserId. showAuthor opens this user's home page, so it stays
     * null until setUserId has run after initView.
     */
    private String userId;
    /**
     * Read from SPUtils in initData and read again in showHandleItemDialog, so the comment menu
     * checks ownership against the current login.
     */
    private String loginUserId;

    /**
     * List mode without a LIST_TYPE extra, so initData falls back to a dataType of 1.
     */
    public static void openActivity(Context context, String dataKey) {
        Intent starter = new Intent(context, VideoNoteAct2.class);
        starter.putExtra("VIDEO_NOTE_LIST", dataKey);
        starter.putExtra("FROM_USER_NOTE_LIST", true);
        context.startActivity(starter);
    }

    /**
     * 开启 收藏列表
     *
     * @param context
     * @param dataKey
     */
    public static void openActivityFromCollect(Context context, String dataKey) {
        // Same list mode as openActivity, with LIST_TYPE 2 added.
        Intent starter = new Intent(context, VideoNoteAct2.class);
        starter.putExtra("VIDEO_NOTE_LIST", dataKey);
        starter.putExtra("FROM_USER_NOTE_LIST", true);
        starter.putExtra("LIST_TYPE", 2);
        context.startActivity(starter);
    }

    /**
     * 开启 点赞列表
     *
     * @param context
     * @param dataKey
     */
    public static void openActivityFromLike(Context context, String dataKey) {
        // Same list mode as openActivity, with LIST_TYPE 3 added.
        Intent starter = new Intent(context, VideoNoteAct2.class);
        starter.putExtra("VIDEO_NOTE_LIST", dataKey);
        starter.putExtra("FROM_USER_NOTE_LIST", true);
        starter.putExtra("LIST_TYPE", 3);
        context.startActivity(starter);
    }

    public int getDataType() {
        return dataType;
    }

    @Override
    protected void initData() {
        // Builds the fragment's arguments from the intent. If FROM_USER_NOTE_LIST is true, only
        // the list key is forwarded. Otherwise the note id, cover, video URL and a serializable
        // list bean are copied one for one, and any missing extra becomes null.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // Returns null when frgs is empty, and frg.setArguments would then throw. So this method
        // depends on initView having filled frgs.
        VideoNoteFrg frg = getVideoFrg();
        loginUserId = SPUtils.getInstance().getUserId();
        // 1--根据请求地址加载
        if (intent.getBooleanExtra("FROM_USER_NOTE_LIST", false)) {
            dataType = intent.getIntExtra("LIST_TYPE", 1);

            bundle.putString("VIDEO_NOTE_LIST", intent.getStringExtra("VIDEO_NOTE_LIST"));
            bundle.putBoolean("FROM_USER_NOTE_LIST", true);

        } else {
            // 0--根据笔记ID加载
            dataType = 0;
            // Note-id mode (dataType 0). The fragment gets the raw extras and decides how to load
            // from them.
            bundle.putString("NOTE_ID", intent.getStringExtra("NOTE_ID"));
            bundle.putString("COVER_URL", intent.getStringExtra("COVER_URL"));
            bundle.putString("VIDEO_URL", intent.getStringExtra("VIDEO_URL"));

            bundle.putSerializable("NOTE_LIST_DATA_BEAN", intent.getSerializableExtra("NOTE_LIST_DATA_BEAN"));
        }
        LogUtil.getInstance().e("dataType:" + dataType);
        frg.setArguments(bundle);
    }

    /**
     * Returns the fragment at key 0, or null while frgs is null or empty.
     */
    private VideoNoteFrg getVideoFrg() {
        if (!DataUtils.isEmpty(frgs)) {
            return (VideoNoteFrg) frgs.get(0);
        }
        return null;
    }

    @Override
    protected void initView() {
        // Makes the status bar transparent with light icons, so the content of the video page
        // draws behind it.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        adapter = new Vp2FrgAdp(this);
        frgs = new SparseArray<>();
        VideoNoteFrg videoNoteFrg = new VideoNoteFrg();
        frgs.put(0, videoNoteFrg);
        adapter.setFrgList(frgs);
        vp2.setAdapter(adapter);
        // When page 0 is selected, swipe-back is enabled and playback restarts. Any other position
        // disables swipe-back, so horizontal drags on that page do not close the activity.
        vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                VideoNoteFrg videoNoteFrg = (VideoNoteFrg) frgs.get(0);
                if (position == 0) {
                    enableSwipeBack(true);
                    videoNoteFrg.startPlay();
                } else {
                    enableSwipeBack(false);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // On page 1, Back returns to page 0 and does not finish the activity.
        if (vp2 != null && vp2.getCurrentItem() == 1) {
            vp2.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public VideoNotePresenter createPresenter() {
        return new VideoNotePresenter();
    }

    @Override
    public VideoNoteView createView() {
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_video_note2;
    }

    /**
     * Calls made before initView has created frgs are ignored, so userId stays unset.
     */
    public void setUserId(String userId) {
        LogUtil.getInstance().e("setUserId:" + userId);
        if (frgs == null) {
            return;
        }
        this.userId = userId;

    }

    /**
     * A null note only shows a network-error toast. If the user is not logged in, checkLogin with
     * request code 11010 stops the flow. Once the gift dialog exists it is reused. Before that,
     * the note is flagged giftShowing and the presenter fetches the gift list, and
     * loadGiftListSuccess builds the dialog.
     */
    public void showGiftDialog(NoteDetailVO vo) {
        if (vo == null) {
            ToastUtil.showShortToast(R.string.net_error_please_re_test);
            return;
        }
        if (!LoginActivity.checkLogin(this, 11010)) {
            return;
        }

        if (giftListDialog != null) {
            giftListDialog.setNote(vo);
            giftListDialog.show();

        } else {
            vo.giftShowing = true;
            presenter.loadGiftList(vo);
        }
    }

    /**
     * 请求礼物数据成功
     * 显示礼物对话框（可能多次点击，造成多次请求）
     *
     * @param giftList 礼物实体数据
     * @param vo       所依附的笔记详情
     */
    @Override
    public void loadGiftListSuccess(List<GiftVo> giftList, NoteDetailVO vo) {
        // The flag is cleared first, whatever happens to the dialog, so the note can ask for gifts
        // again.
        vo.giftShowing = false;
        // When repeated clicks send several requests, only the first response builds the dialog.
        // Later responses do not apply their giftList, but they point the dialog at their vo.
        if (giftListDialog == null) {
            giftListDialog = new GiftListDialog(this);
            giftListDialog.setGiftData(giftList);
            giftListDialog.setOnGiftDialogListener(new GiftDialogListener());
        }
        // 设置当前打赏的数据
        giftListDialog.setNote(vo);
        giftListDialog.show();
    }

    @Override
    public void loadGiftListFailed(int errCode, String message, NoteDetailVO vo) {
        // Clearing the flag on failure lets a later tap start a new request.
        vo.giftShowing = false;
        ToastUtil.showShortToast(message);
    }

    /**
     * 创作者详情
     */
    public void showAuthor() {
        // Opens the author page with whatever userId holds at that moment. The non-null check on
        // vp2 only confirms that the view has been bound.
        if (vp2 != null) {
            CustomerHomePageActivity.intoHomepage(this, userId);
        }
    }

    /**
     * Gives -1 before the ViewPager2 is bound, and the current page index after that.
     */
    public int getCurrentPage() {
        return vp2 == null ? -1 : vp2.getCurrentItem();
    }


    /**
     * 赠送礼物处理
     *
     * @param giftCount
     * @param gift
     * @param doctorBean
     */
    @Override
    public void giveGiftSuccess(int giftCount, GiftVo gift, String doctorBean) {
        // The toast manager is built on the first successful gift. Its offset is the gift dialog's
        // layout height plus 20dp, measured at that moment and not updated on later gifts.
        hideLoading();
        // 暂时显示礼物列表高度
        if (giftToastManager == null) {
            giftToastManager = new GiftToastManager(this, giftListDialog.getLayoutHeight() + DensityUtil.dp2px2(20.0F), 0);

        }

        // The new balance returned by the server is saved together with the current time, and then
        // the open gift dialog refreshes the balance it shows.
        giftToastManager.addGiftToast(gift.id, gift.name, gift.photoUrl, giftCount);
        SPUtils.getInstance().saveDoctorBean(doctorBean, System.currentTimeMillis());
        if (giftListDialog != null) {
            giftListDialog.changeDoctorBean();
        }
    }

    @Override
    public void giveGiftFailed(int errCode, String message) {
        hideLoading();
        // 用户余额不足，请充值
        if (errCode == 90004) {
            RechargeActivity.intoRecharge(getBaseActivity(), null, 0);
            ToastUtil.showShortToastCenter(getString(R.string.doctor_bean_insufficient_balance));
        } else {
            ToastUtil.showShortToast(message);
        }
    }


    /**
     * Gets the gift dialog's actions: sending, going to recharge and opening the custom-count
     * input.
     */
    private class GiftDialogListener implements GiftListDialog.GiftDialogListener {

        @Override
        public void onGiveGift(GiftListDialog dialog) {
            // The count is checked before the gift, so a count of zero or less is reported even
            // when no gift is chosen.
            int giftCount = dialog.getGiftCount();
            GiftVo gift = dialog.getChooseGift();
            if (giftCount <= 0) {
                ToastUtil.showShortToast(R.string.please_choose_effective_value);
                return;
            }

            if (gift == null) {
                ToastUtil.showShortToast(R.string.please_choose_gift);
                return;
            }
            showLoading(R.string.sending);
            // Uses the dialog's current note, which showGiftDialog and loadGiftListSuccess set
            // through setNote, so the gift goes to the note on screen.
            presenter.giveGift(giftCount, gift, dialog.getNoteData().id);
        }

        @Override
        public void onToRecharge() {
            RechargeActivity.intoRecharge(getBaseActivity(), null, 0);
        }

        @Override
        public void onShowInputDialog() {
            showGiftCountInputDialog();
        }
    }


    /**
     * The number dialog is created once, and the same instance is shown again each time.
     */
    private void showGiftCountInputDialog() {
        if (giftCountInputDialog == null) {
            giftCountInputDialog = new NumberInputDialog(this, 0, new GiftCountInputListener());
        }
        giftCountInputDialog.show();
    }

    private class GiftCountInputListener implements NumberInputDialog.OnNewItemAddedListener {
        @Override
        public void onInputTextChanged(String text, int length) {

        }

        @Override
        public void onNewItemAdded(String countText, long amount) {
            // The typed text goes to the gift dialog as entered. Only the gift dialog decides how
            // to read it as a count.
            giftCountInputDialog.dismiss();
            if (giftListDialog != null) {
                giftListDialog.setGiftCount(countText);
            }
        }
    }


    /**
     * A hook for raw touch events at activity level. The boolean that onTouch returns is ignored,
     * so no listener can block normal dispatch.
     */
    public interface MyOnTouchListener {
        /**
         * touch事件分发时调用
         *
         * @param ev touch事件
         */
        boolean onTouch(MotionEvent ev);
    }

    /**
     * 分发触摸事件给所有注册了MyOnTouchListener的接口
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every listener sees the event before the view hierarchy does.
        for (MyOnTouchListener listener : onTouchListeners) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 注册touch事件监听
     *
     * @param myOnTouchListener
     */
    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.add(myOnTouchListener);
    }

    /**
     * 取消注册touch事件监听
     *
     * @param myOnTouchListener
     */
    public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.remove(myOnTouchListener);
    }


    /**
     * 切换视频与列表
     */
    public void switchVP() {
        // Always goes back to page 0, whichever page is shown.
        vp2.setCurrentItem(0);
    }

    /**
     * A null target makes a top-level comment, and a CommentItemVO target makes a reply to it.
     * Login is checked first, using request code 11010.
     */
    public void showCommentInput(CommentItemVO target, NoteDetailVO noteVO) {
        if (!LoginActivity.checkLogin(this, 11010)) {
            return;
        }

        if (commitInputDialog == null) {
            // The listener passed here holds the noteVO of the first call only. The
            // setOnSendClickListener call after this block replaces it on every call, so the send
            // goes to the current note.
            commitInputDialog = new BottomInputDialog((mTarget, text) -> {
                commitSubmit(text, mTarget, noteVO);
            }, dialog -> {
            }, length -> {
            });
            commitInputDialog.setOnTextChangeListener(text -> {
            });
        }
        commitInputDialog.setOnSendClickListener((mTarget, text) -> {
            commitSubmit(text, mTarget, noteVO);
        });
        // A DialogFragment that is still added cannot be shown again, so a leftover instance is
        // removed before show is called.
        if (commitInputDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(commitInputDialog).commit();
        }
        commitInputDialog.setTarget(target);

        commitInputDialog.show(getSupportFragmentManager(), "inputDialog");
    }

    /**
     * Shows loading, then sends a comment on noteVO.id when target is null, or a reply to target
     * otherwise. The result comes back in sendCommentSuccess, sendReplySuccess or their failure
     * callbacks.
     */
    private void commitSubmit(CharSequence text, CommentItemVO target, NoteDetailVO noteVO) {
        showLoading(R.string.sending);
        if (target == null) {
            presenter.sendComment(noteVO.id, text.toString(), noteVO);
        } else {
            presenter.sendReply(target, text.toString(), noteVO);
        }
    }

    /**
     * 评论发送成功
     * 上层评论处理：
     * - 评论总数变化（dialog的评论总数直接附加一个，不影响列表，后续加载时会总数存在）
     * - 不更新sharedVM数据
     * - 清空输入框需要单独处理
     * - 传递到笔记对话框上，笔记对话框处理刷新评论框
     *
     * @param bean data:是否成功添加
     */
    @Override
    public void sendCommentSuccess(StringDataResponseBean<CommentVO.RecordsBean> bean, NoteDetailVO noteVO) {
        // Closes and clears the input, and then moves the count the server returned into the note
        // fragment. The list dialog is only updated when it still shows the same note.
        hideLoading();
        ToastUtil.showShortToast("评论已发送");
        // 清空输入框
        if (commitInputDialog != null) {
            commitInputDialog.clearInput();
            commitInputDialog.clearSaveState();
            commitInputDialog.dismiss();
        }
        // 传递到笔记对话框上
        getNoteFrg().setCommentCount(bean.data.commentNum, noteVO);
        // 本地处理评论，为避免错乱，使用服务端的数据
        if (commentListDialog != null && commentListDialog.isSameNote(noteVO.id)) {
            commentListDialog.setCommentCount(DataUtils.parseCount(bean.data.commentNum));
            commentListDialog.onCommentSend(commentData, bean.data);
            commentListDialog.clearInput();
        }

        // Opens the comment flow again for the same note, and its branch depends on
        // noteVO.commentNum at this point.
        showCommentDialog(noteVO);
    }

    /**
     * Like getVideoFrg, but null only when frgs itself is null.
     */
    private VideoNoteFrg getNoteFrg() {
        return frgs == null ? null : (VideoNoteFrg) frgs.get(0);
    }

    @Override
    public void sendCommentFailed(int errCode, String message) {
        hideLoading();
        ToastUtil.showShortToast("评论发送失败:" + message);
    }

    /**
     * A note with zero comments opens the input dialog at once. Otherwise the list dialog is
     * shown.
     */
    public void showCommentDialog(NoteDetailVO noteVO) {
        if (noteVO == null) {
            ToastUtil.showShortToast(R.string.net_error_please_re_test);
            return;
        }
        // 评论数为0，直接显示输入框
        if (noteVO.commentNum == 0) {
            showCommentInput(null, noteVO);
        }
        else {
            // One CommentVO cache serves every note. It is cleared whenever the list dialog moves
            // to a note with a different id.
            if (commentData == null) {
                commentData = new CommentVO();
            }
            if (commentListDialog == null) {
                // Built once, bound to the first note's id and author. The cast requires the
                // VideoNotePresenter to also be a NotePresenter. When a later note has a different
                // id, the else-if branch points the dialog at it and resets its count.
                commentListDialog = new CommentListDialog(this, (NotePresenter) presenter, noteVO.id, noteVO.userId,
                        new CommentListDialogCallback());
                // 设置评论区点击转发处理
                commentListDialog.setOnSendClickListener(() -> {
                    if (commitInputDialog != null) {
                        commitInputDialog.sendClick();
                    }
                }).setCommentCount(DataUtils.parseCount(noteVO.commentNum));

            }
            // 同一笔记时，无需重置数据
            else if (!TextUtils.equals(noteVO.id, commentListDialog.getNoteId())) {
                // 设置回复时的 noteId
                commentListDialog.setNoteId(noteVO.id);
                // 作者id
                commentListDialog.setAuthorId(noteVO.userId);
                commentListDialog.setNoteData(noteVO);
                // 重新设置评论相关
                commentListDialog.resetData(noteVO.commentNum);

                // 重置数据
                commentData.clearData();
            }
            // 设置为笔记对话框处理
            commentListDialog.setListNoteDialog(true);
            // Runs for every note, including the same one, so the dialog always holds the latest
            // NoteDetailVO object.
            commentListDialog.setNoteData(noteVO);
            commentListDialog.show();
        }
    }

    /**
     * 评论数据加载失败
     *
     * @param event    事件类型：加载-添加-切换-刷新
     * @param message  错误描述
     * @param position 请求发起位置
     * @param errCode  错误码
     */
    @Override
    public void loadNoteCommentFailed(int event, String message, int position, int errCode) {
        // Failures are passed on as they are, with their event and position, so the dialog can
        // undo the load it started.
        if (commentListDialog != null) {
            commentListDialog.onCommentLoadFailed(event, message, position, errCode);
        }
    }

    /**
     * 评论数据加载完成，可能解析后为0项
     *
     * @param response
     * @param event    事件类型-页面切换或刷新，原来处理
     * @param position 请求发起位置，因为可能为下一页，所以传递过来
     */
    @Override
    public void loadNoteCommentSuccess(StringDataResponseBean<CommentVO> response, int event, int position) {
        if (commentListDialog != null) {
            // Parses the raw page into the shared commentData cache, and the result comes back in
            // parseNoteCommentSuccess. Nothing is parsed while no list dialog exists.
            presenter.parseComment(commentData, response.data, event, position);
        }
    }

    @Override
    public void parseNoteCommentSuccess(List<CommentItemVO> data, int event, int position, boolean hasMore) {
        if (commentListDialog != null) {
            // hasMore, as computed by the parse, tells the dialog whether to allow loading another
            // page.
            commentListDialog.onDataParseSuccess(data, event, position, hasMore);
        }
    }

    @Override
    public void loadReplyFailed(int errCode, String message, int position) {
        // Hides the loading indicator and shows the server message. The reply list is left
        // unchanged.
        hideLoading();
        ToastUtil.showShortToast("加载回复失败：" + message);
    }

    @Override
    public void loadReplySuccess(List<CommentItemVO> replyList, int position, String noteId) {
        // Replies that arrive for a note other than the one the dialog now shows are dropped,
        // because the dialog may have switched notes while the request was running.
        hideLoading();
        // 回复加载都在评论列表对话框中
        if (commentListDialog != null && commentListDialog.isSameNote(noteId)) {
            commentListDialog.loadReplySuccess(replyList, position);
        }
    }

    /**
     * Connects the list dialog back to this activity for input, loading, menus, login checks and
     * opening the profile.
     */
    private class CommentListDialogCallback implements CommentListDialog.Callback {

        @Override
        public void onShowInputClick() {
            showCommentInput(null, commentListDialog.getNoteData());
        }

        @Override
        public void showLoading(String text) {
            VideoNoteAct2.this.showLoading(text);
        }

        @Override
        public void showHandleItemDialog(CommentItemVO vo) {
            // The current login id is read again before comparing. An item by the logged-in user
            // gets the own-comment menu, and any other item gets the other-user menu.
            String itemUserId = vo.getAuthorId();
            loginUserId = SPUtils.getInstance().getUserId();
            LogUtil.getInstance().e("itemUserId:" + itemUserId);
            LogUtil.getInstance().e("userId:" + loginUserId);
            if (TextUtils.equals(itemUserId, loginUserId)) {
                BottomListDialog.showMyCommentDialog(VideoNoteAct2.this, (pos, text) -> {
                    commentDialogClick(text, vo, commentListDialog.getNoteData());
                });
            } else {
                BottomListDialog.showOthersCommentDialog(VideoNoteAct2.this, (pos, text) -> {
                    commentDialogClick(text, vo, commentListDialog.getNoteData());
                });
            }
        }

        @Override
        public void onShowReplyInput(CommentItemVO commentItem) {
            showCommentInput(commentItem, commentListDialog.getNoteData());
        }

        @Override
        public boolean checkLogin() {
            // Uses the same login request code, 11010, as the other entry points.
            return LoginActivity.checkLogin(VideoNoteAct2.this, 11010);
        }

        @Override
        public void toUserProfile() {
            UserProfileAct.openActivity(getBaseActivity());
        }
    }

    /**
     * Chooses an action from the menu label text ("删除" delete, "回复" reply, "举报" report). Any other
     * label does nothing.
     */
    private void commentDialogClick(String title, CommentItemVO vo, NoteDetailVO noteVo) {
        switch (title) {
            case "删除":
                showDeleteDialog(vo, noteVo);
                break;
            case "回复":
                // The reply is addressed to the list dialog's current note and not to the noteVo
                // argument.
                showCommentInput(vo, commentListDialog.getNoteData());
                break;
            case "举报":
                report(vo);
                break;
            default:
                break;
        }
    }

    /**
     * 举报
     *
     * @param vo
     */
    private void report(CommentItemVO vo) {
        // Stops if the user is not logged in. After that, comments are reported with type 0 and
        // replies with type 6.
        if (!LoginActivity.checkLogin(this, 11010)) {
            return;
        }
        if (vo.isComment()) {
            ReportAct.openActivity(this, 0, vo.getItemId(), vo.getAuthorId());
        } else {
            ReportAct.openActivity(this, 6, vo.getItemId(), vo.getAuthorId());
        }
    }

    /**
     * 回复发送成功
     * 处理：
     * - 笔记对话框评论总数+1，回复总数+1
     * - 更新评论对话框的评论总数，回复列表增加一项回复
     * - 更新sharedVM数据-回复总数
     * - 清空评论对话框输入框
     *
     * @param bean data-回复状态处理结果
     * @param note 所依附的笔记实体
     */
    @Override
    public void sendReplySuccess(StringDataResponseBean<CommentVO.ReplyListVO> bean, NoteDetailVO note) {
        // Follows the same order as sendCommentSuccess: close the input, then update the note
        // fragment's count from the server value.
        hideLoading();
        ToastUtil.showShortToast("回复已发送");
        // 清空输入框
        if (commitInputDialog != null) {
            commitInputDialog.clearInput();
            commitInputDialog.clearSaveState();
            commitInputDialog.dismiss();
        }
        getNoteFrg().setCommentCount(bean.data.commentNum, note);
        // 本地处理评论，为避免错乱，使用服务端的数据
        if (commentListDialog != null && commentData != null && commentListDialog.isSameNote(note.id)) {
            // 更新评论对话框的回复列表，评论总数
            String commentId = commentData.addReply(bean.data);

            // The comment id that commentData.addReply returned above tells the dialog which
            // thread gets the new reply. The total count comes from the server so the local and
            // remote counts stay the same.
            commentListDialog.setCommentCount(DataUtils.parseCount(bean.data.commentNum));
            commentListDialog.onReplySend(commentId, bean.data);
            commentListDialog.clearInput();
        }
    }

    @Override
    public void sendReplyFailed(int errCode, String message) {
        hideLoading();
        ToastUtil.showShortToast("回复发送失败:" + message);
    }

    /**
     * 展示删除dialog
     *
     * @param target 待删除的 评论 or 回复
     */
    private void showDeleteDialog(CommentItemVO target, NoteDetailVO noteVO) {
        // The prompt text chooses comment or reply from target.isComment().
        String text = target.isComment() ? "评论" : "回复";
        TitleHintDialog dialog = new TitleHintDialog(null, "是否删除" + text + "?");
        dialog.setCallback((dialog1, tv) -> {
            tv.setTextColorRes(R.color.black_333);
            tv.setTextSizeDp(20);
        });
        // On confirm, the dialog is closed, the delete request is sent with the item's id and
        // type, and loading is shown. The result arrives in deleteSuccess or deleteFailed.
        dialog.setOnConfirmClickListener(dialog1 -> {
            dialog1.dismiss();
            String id = target.getItemId();
            presenter.deleteCommentOrReply(id, target.getItemType(), noteVO);
            showLoading(R.string.deleting);
        }).show(getSupportFragmentManager(), "deleteDialog");
    }

    /**
     * 删除回复
     * 笔记评论区，删除评论-总数减小，回复全部消失一条
     * 评论列表，删除评论-评论总数-1
     *
     * @param bean data-操作成功
     */
    @Override
    public void deleteSuccess(StringDataResponseBean<Integer> bean, String id, int type, NoteDetailVO noteVO) {
        // When the cache and the dialog are on the deleted item's note, the item is removed from
        // commentData and from the list dialog. A toast follows, and then the count from the
        // server, if one was returned.
        hideLoading();
        // 评论列表存在，且和所操作的笔记为同一笔记
        if (commentData != null && commentListDialog.isSameNote(noteVO.id)) {
            commentData.deleteItem(id, type);
            if (commentListDialog != null) {
                // 评论相关处理交给评论对话框
                commentListDialog.deleteItem(type, id);
            }
        }
        // Type 0 is labelled a comment, and any other type a reply.
        String text = type == 0 ? "评论" : "回复";
        ToastUtil.showShortToast(text + "已删除");
        // A null count from the server leaves both counters unchanged.
        if (bean.data != null) {
            getNoteFrg().setCommentCount(bean.data.intValue(), noteVO);
            if (commentListDialog != null && commentListDialog.isSameNote(noteVO.id)) {
                commentListDialog.setCommentCount(DataUtils.parseCount(bean.data.intValue()));
            }
        }
    }

    @Override
    public void deleteFailed(int errCode, String message) {
        hideLoading();
        ToastUtil.showShortToast("删除失败：" + message);
    }

    @Override
    public void getNoteDetailFailed(int errCode, String message) {

    }

    @Override
    public void getNoteDetailSuccess(StringDataResponseBean<NoteDetailVO> note) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes in onResume and unsubscribes in onDestroy, so events keep arriving while the
        // activity is paused or stopped.
        EventHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
    }

    @Override
    public void getVideoInfoFailed(Throwable th) {

    }

    @Override
    public void getVideoInfoSuccess(VideoInfo videoInfo) {

    }

    /**
     * Handles three events: a balance change refreshes the open gift dialog, a login makes the
     * fragment reset its login state, and a published note closes this screen when the fragment
     * holds that note.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(BaseEvent event) {
        BaseEvent.Event evt = event.getEvent();
        if (evt == BaseEvent.Event.DOCTOR_BEANS_CHANGE) {
            if (giftListDialog == null) {
                return;
            }
            giftListDialog.changeDoctorBean();
        } else if (evt == BaseEvent.Event.LOGIN) {
            getNoteFrg().resetLoginStatus();
        } else if (event.getEvent() == BaseEvent.Event.NOTE_ONLINE_PUBLISH) {
            // The event data for this event is taken to be the note id as a String.
            String id = (String) event.getData();
            VideoNoteFrg videoNoteFrg = getNoteFrg();
            if (videoNoteFrg.hasNote(id)) {
                finish();
            }
        }
    }


    /**
     * 评论/回复 点赞数据变化成功后，后续处理
     * 点赞处理交由评论列表对话框
     *
     * @param v 是否成功
     */
    @Override
    public void likeChangedSuccess(StringDataResponseBean<Object> v, int position, String itemId, String type, String noteId) {

        // 评论列表存在，并且同一笔记
        if (commentListDialog != null && commentListDialog.isSameNote(noteId)) {
            // Like results for a note other than the one the dialog shows are dropped.
            commentListDialog.onLikeChanged(v, position, itemId, type);
        }
    }

    /**
     * LikeDialog update liked-status failed
     * - 恢复评论item的liked状态
     * - 回复实体（原转发）
     *
     * @param errCode 错误码
     * @param message 错误信息
     */
    @Override
    public void likeChangedFailed(int errCode, String message, int position, String type, String itemId, String noteId) {
        // 评论列表存在并且同一笔记
        if (commentListDialog != null && commentListDialog.isSameNote(noteId)) {
            // Only the dialog showing that note rolls back the item's like state and shows the
            // message.
            commentListDialog.onLikeChangeFailed(itemId, message);
        }
    }
}
