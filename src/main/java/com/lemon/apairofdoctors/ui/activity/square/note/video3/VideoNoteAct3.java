/*
 * Plays a single video note full screen and handles the user actions around it: like, collect,
 * comment and reply, follow, gift, report, edit and delete. The activity inflates a detached root
 * view, hands it to a VideoNoteViewManage3 that owns the on-screen widgets, and hosts a
 * one-fragment ViewPager2. Playback can start at once from video extras in the launching Intent,
 * or later, once the note detail arrives, if those extras were absent. Each user action checks
 * login and loaded detail, then calls the presenter, which answers through the VideoNoteView
 * callbacks below. Those callbacks update the shared detailData, the comment model and any open
 * dialogs.
 */
package com.lemon.apairofdoctors.ui.activity.square.note.video3;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.Vp2FrgAdp;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.ApiService;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.room.note.NoteEntity;
import com.lemon.apairofdoctors.ui.activity.consultation.NoOrdersAct;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.my.ReportAct;
import com.lemon.apairofdoctors.ui.activity.my.profile.UserProfileAct;
import com.lemon.apairofdoctors.ui.activity.my.yidou.RechargeActivity;
import com.lemon.apairofdoctors.ui.activity.square.note.NoteEditAct;
import com.lemon.apairofdoctors.ui.dialog.BottomInputDialog;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.dialog.CommentListDialog;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.dialog.MenuDialog;
import com.lemon.apairofdoctors.ui.dialog.NumberInputDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.dialog.giftdialog.GiftListDialog;
import com.lemon.apairofdoctors.ui.fragment.square.note.video3frg.VideoNote3Frg;
import com.lemon.apairofdoctors.ui.presenter.square.note.NotePresenter;
import com.lemon.apairofdoctors.ui.presenter.square.note.VideoNotePresenter;
import com.lemon.apairofdoctors.ui.view.square.note.VideoNoteView;
import com.lemon.apairofdoctors.utils.ActAnimUtils;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ProgressBarUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.utils.anim.AnimUtils;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.utils.gift.GiftToastManager;
import com.lemon.apairofdoctors.utils.video.VideoInfo;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.alivideo.widget.AliyunRenderView;
import com.lemon.apairofdoctors.views.drawable.LikeAnimDraw;
import com.lemon.apairofdoctors.views.video.AliVideoPlayHelper;
import com.lemon.apairofdoctors.views.video_pb.AliVideoPb;
import com.lemon.apairofdoctors.vo.CommentItemVO;
import com.lemon.apairofdoctors.vo.CommentVO;
import com.lemon.apairofdoctors.vo.GiftVo;
import com.lemon.apairofdoctors.vo.NoteDetailVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP activity that is also its own view, so every presenter result comes back as one of the
 * overridden success or failure methods in this class.
 */
public class VideoNoteAct3 extends BaseMvpActivity<VideoNoteView, VideoNotePresenter> implements VideoNoteView{

    /**
     * Note id taken from the "NOTE_ID" extra; it is used to load the detail, to look up a local
     * draft, and to match publish events.
     */
    private String id;
    /**
     * Id of the signed-in user, read once in initData and again after a LOGIN event; it decides
     * whether a comment's action menu is the own-comment or the others'-comment variant.
     */
    private String userId;
    private AliyunRenderView videoView;
    private ImageView coverIv;
    private ProgressBar loadingPb;
    private AliVideoPlayHelper playHelper;
    private ImageView pauseIv;
    private AliVideoPb vp;
    private View clickView;
    private VideoNoteViewManage3 viewMng;
    /**
     * Raw list payload from the "NOTE_LIST_DATA_BEAN" extra; it is only passed on to the view
     * manager.
     */
    private Serializable listData;
    /**
     * Note detail from the server. It stays null until getNoteDetailSuccess, so most actions test
     * it and show a network-error toast while it is null.
     */
    private NoteDetailVO detailData;
    /**
     * Comment model shared with the comment list dialog. It is created together with that dialog
     * and filled by presenter.parseComment, so it is null before the dialog is first opened.
     */
    private CommentVO commentData;
    private CommentListDialog commentListDialog;
    private MyOnGestureListener myOnGestureListener;
    private BottomInputDialog commitInputDialog;
    private Vp2FrgAdp frgAdp;

    /**
     * Written on resume, on pause and on each playback toggle, where it takes the player's current
     * playing state.
     */
    boolean isStop = true;
    ImageView giftIv;
    private GiftListDialog giftListDialog;
    private NumberInputDialog giftCountInputDialog;
    private GiftToastManager giftToastManager;
    private View frgRootView;
    private ViewPager2 vp2;

    /**
     * Runs on the main thread. The activity is registered with EventHelper in onResume and
     * unregistered in onDestroy.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        BaseEvent.Event realEvent = event.getEvent();
        // A change in the bean balance refreshes the open gift dialog; there is nothing to refresh
        // if the gift list has never loaded.
        if (realEvent == BaseEvent.Event.DOCTOR_BEANS_CHANGE) {
            if (giftListDialog == null) {
                return;
            }
            giftListDialog.changeDoctorBean();
        } else if (realEvent == BaseEvent.Event.LOGIN) {
            resetLoginStatus();
        } else if (event.getEvent() == BaseEvent.Event.NOTE_ONLINE_PUBLISH) {
            if (TextUtils.equals((String) event.getData(), id)) {
                finish();
            }
        }
    }

    /**
     * Rereads the stored user id after a login so that later ownership checks, such as those on
     * comments, use the new account, and refreshes the gift icon state.
     */
    private void resetLoginStatus() {
        userId = SPUtils.getInstance().getUserId();
        viewMng.setGiftIvState();
    }

    /**
     * Needs initView to have run first, because it uses viewMng, coverIv, videoView, loadingPb and
     * pauseIv, all set there. The menu, clean-page and comment bar stay hidden until
     * getNoteDetailSuccess shows them.
     */
    @Override
    protected void initData() {
        viewMng.setMenuShow(false);
        viewMng.setCleanPageShow(false);
        viewMng.setCommentBottomShow(false);
        Intent intent = getIntent();
        listData = intent.getSerializableExtra("NOTE_LIST_DATA_BEAN");
        viewMng.setListData(listData);
        id = intent.getStringExtra("NOTE_ID");
        userId = SPUtils.getInstance().getUserId();
        String coverUrl = intent.getStringExtra("COVER_URL");
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageUtils.loadImg(coverUrl, coverIv);
        }
        String videoUrl = intent.getStringExtra("VIDEO_URL");
        // The player is created even when no video URL was passed, because getNoteDetailSuccess
        // may start playback through it later.
        playHelper = new AliVideoPlayHelper(videoView, 3);
        // The cover is hidden right after its image is loaded; the image is then handed to the
        // play helper as its cover view.
        coverIv.setVisibility(View.GONE);
        playHelper.setCoverView(coverIv)
                .setLoadingView(loadingPb)
                .setPauseView(pauseIv)
                .setFullScreen(false)
                .setOnProgressChangeListener((progress, duration) -> {
                    changeProgress(progress, duration);
                });
        // With a URL in the extras, playback starts before the detail request; without one,
        // getNoteDetailSuccess starts it from the detail's videoPath.
        if (!TextUtils.isEmpty(videoUrl)) {
            initIntentData(intent, videoUrl);
        }
        loadNoteData();
    }

    /**
     * Turns the stored path into a playable URL, starts playback and binds the progress bar to the
     * player. The size is then taken from the extras when possible, to save a network call.
     * Example: width 720, height 1280, angle 90 goes straight to getVideoInfoSuccess with those
     * numbers. Width 0, which is the default for a missing extra, falls back to
     * presenter.getVideoInfo on the resolved URL.
     */
    private void initIntentData(Intent intent, String videoUrl) {
        videoUrl = ApiService.getFileUrl(videoUrl);
        playHelper.startPlay(videoUrl);
        vp.setMediaPlayer(playHelper);
        int width = intent.getIntExtra("VIDEO_WIDTH", 0);
        int height = intent.getIntExtra("VIDEO_HEIGHT", 0);
        int angle = intent.getIntExtra("VIDEO_ANGLE", 0);
        if (width != 0 && height != 0) {
            getVideoInfoSuccess(new VideoInfo(width, height, angle));
        } else {
            presenter.getVideoInfo(videoUrl);
        }
    }

    private void changeProgress(float progress, float duration) {
        vp.setProgress(progress, duration);
    }

    /**
     * Needs detailData to be loaded, because the target user id comes from it.
     */
    public void presenterFollowChange(boolean follow) {
        presenter.followChange(follow, detailData.userId);
    }

    @Override
    protected void onResume() {
        // Playback resumes only while the pager shows position 0. On any other page VpPageListener
        // has paused it, and resuming here would restart a video that is off screen.
        super.onResume();
        this.isStop = true;
        if (playHelper != null && vp2.getCurrentItem() == 0) {
            playHelper.resume();
        }
        vp.startProgress();
        // Registration runs on every resume, and unregistration only in onDestroy.
        EventHelper.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused first and then asked whether it is playing, so the flag is set only
        // when the pause did not take effect.
        playHelper.pause();
        if (playHelper.isPlaying()) {
            this.isStop = true;
        }
        vp.stopProgress();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().init();
        // The layout is inflated with no parent, so these views are not in the activity window
        // until something attaches the root; the fragment can get it through getFrgRootView.
        frgRootView = LayoutInflater.from(this).inflate(R.layout.act_video_note_1, null);
        vp2 = findViewById(R.id.vp);
        // The adapter field is assigned inside the call, because setFrgList below needs it.
        vp2.setAdapter((this.frgAdp = new Vp2FrgAdp(this)));
        vp2.registerOnPageChangeCallback(new VpPageListener());
        SparseArray<Fragment> frgList = new SparseArray<>();
        // Position 0 holds the video fragment; the resume, pause and back handling all assume that
        // page 0 is the player page.
        frgList.put(0, new VideoNote3Frg());
        frgAdp.setFrgList(frgList);
        // The view manager has to exist before initVideoView, which attaches a listener to
        // viewMng.content2Tv.
        viewMng = new VideoNoteViewManage3(this, frgRootView);
        initVideoView();
        viewMng.collectLly.setOnClickListener(v -> collectChange());
        // 评论框相关点击
        viewMng.showCommentTv.setOnClickListener(v -> showCommentDialog());
        // The comment input opened here has a null target, so what is sent is a top-level comment
        // on the note, not a reply.
        frgRootView.findViewById(R.id.tv_comment_VideoNoteAct).setOnClickListener(v -> showCommentInput(null));
        frgRootView.findViewById(R.id.iv_menu_VideoNoteAct).setOnClickListener(v -> showMenu());
        frgRootView.findViewById(R.id.iv_back_VideoNoteAct).setOnClickListener(v -> onBack());
        frgRootView.findViewById(R.id.iv_author_VideoNoteAct).setOnClickListener(v -> toAuthor());
        frgRootView.findViewById(R.id.tv_author_VideoNoteAct).setOnClickListener(v -> toAuthor());
        frgRootView.findViewById(R.id.iv_giftDialog_VideoNoteAct).setOnClickListener(v -> showGiftDialog());
        giftIv = frgRootView.findViewById(R.id.iv_giftDialog_VideoNoteAct);
    }



    /**
     * Looks up the player widgets in the detached root and installs the tap, double-tap and swipe
     * handling on the transparent click layer.
     */
    private void initVideoView() {
        videoView = frgRootView.findViewById(R.id.video_VideoNoteAct);
        loadingPb = frgRootView.findViewById(R.id.pb_VideoNoteAct);
        ProgressBarUtils.setColor(loadingPb, getResources().getColor(R.color.gray_ccc));
        coverIv = frgRootView.findViewById(R.id.iv_cover_VideoNoteAct);
        clickView = frgRootView.findViewById(R.id.view_click_VideoNoteAct);
        VideoListener listener = new VideoListener();
        initDoubleClick();
        viewMng.content2Tv.setOnClickListener(listener);
        pauseIv = frgRootView.findViewById(R.id.iv_pause_VideoNoteAct);
        // The progress bar reports touches and seek times through VpCallback, which switches the
        // overlay between time and info views.
        vp = frgRootView.findViewById(R.id.vb_VideoNoteAct);
        vp.setCallback(new VpCallback());
        StatusBarUtils.setViewMarginTopStatusBarHeight(frgRootView.findViewById(R.id.iv_back_VideoNoteAct));
        StatusBarUtils.setViewMarginTopStatusBarHeight(frgRootView.findViewById(R.id.iv_menu_VideoNoteAct));
    }

    /**
     * Rightward swipe distance, in pixels, that closes the screen; set in initDoubleClick.
     */
    private int finishLength;
    /**
     * X of the last ACTION_DOWN as recorded by the gesture listener; -1 means no press is being
     * tracked.
     */
    private float downX = -1f;
    private void initDoubleClick() {
        clickView.setClickable(true);
        //向右滑动超过屏幕宽度的五分之一时退出
        finishLength = WindowUtils.getWindowWidth(this) / 5;
        // The like animation is drawn as the click layer's background, so the heart appears where
        // the user double-taps.
        animDraw = new LikeAnimDraw(R.mipmap.ic_like_anim);
        clickView.setBackground(animDraw);
        myOnGestureListener = new MyOnGestureListener();
        GestureDetector gd = new GestureDetector(this, myOnGestureListener);
        // downX is set by the gesture listener's onDown, because every event is passed to the
        // detector. On ACTION_UP it is compared and then reset to -1, so each gesture is measured
        // from its own press.
        clickView.setOnTouchListener((v, e) -> {
            int action = e.getAction();
            if (action == MotionEvent.ACTION_UP) {
                if (downX != -1 && e.getX() - downX > finishLength) {
                    // The pause icon is cleared before closing so it is not left showing during
                    // the exit animation.
                    pauseIv.setImageDrawable(null);
                    finish();
                }
                downX = -1f;
            }
            // The detector's result is returned so that the view keeps receiving the rest of the
            // gesture stream, including the second tap of a double tap.
            return gd.onTouchEvent(e);
        });
    }

    @Override
    public void finish() {
        super.finish();
        ActAnimUtils.setActAnim(6, this);
    }

    /**
     * Click on the content text. When infoActionIv is selected it toggles playback. When the text
     * is collapsed behind a selected expand control, the first click expands it instead. In every
     * other case it toggles playback.
     */
    private class VideoListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (viewMng.infoActionIv.isSelected()) {
                changePlayingStatus();
            } else if (viewMng.expandTv.isSelected()) {
                viewMng.expandTv.setSelected(false);
                viewMng.setContentShow(true);
            } else {
                changePlayingStatus();
            }
        }
    }

    /**
     * Like animation drawable; it also acts as a gate, because single taps toggle playback only
     * once its background is hidden.
     */
    public LikeAnimDraw animDraw;


    public void changeCommentDialogCount(String commentCount) {
        if (commentListDialog != null) {
            commentListDialog.setCommentCount(commentCount);
        }
    }

    /**
     * Lets other code turn double-tap liking off; single taps and swipe-to-close keep working.
     */
    public void setDoubleClickEnable(boolean isEnable) {
        myOnGestureListener.setEnable(isEnable);
    }

    public View getFrgRootView() {
        return frgRootView;
    }

    /**
     * Tap handling for the click layer: a confirmed single tap toggles playback, a double tap
     * likes, and every press records downX for swipe-to-close.
     */
    private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean enable = true;
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // While the like animation is still visible, a single tap does not toggle playback, so
            // tapping during the heart animation does not pause the video.
            if (!animDraw.isBgHide()) {
                return super.onSingleTapConfirmed(e);
            }
            changePlayingStatus();
            return super.onSingleTapConfirmed(e);
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!enable) {
                return super.onDoubleTap(e);
            }
            // The heart animation runs only for a logged-in user, but likeChange is still called
            // and its own login check sends a guest to the login screen.
            if (SPUtils.getInstance().isLogined()) {
                animDraw.startAnim(e.getX(), e.getY());
            }
            if (detailData != null) {
                // A double tap only ever adds a like; on a note that is already liked it does
                // nothing, and unliking goes through the like button.
                if (!DataUtils.getLikeStatus(detailData.zanStatus)) {
                    likeChange();
                }
            } else {
                ToastUtil.showShortToast(R.string.net_error_please_re_test);
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Recorded for the swipe-to-close check in the touch listener of initDoubleClick.
            downX = e.getX();
            return super.onDown(e);
        }
    }

    /**
     * Progress bar callbacks: while the user drags, the overlay shows the seek time, and on
     * release it goes back to the note info.
     */
    private class VpCallback implements AliVideoPb.Callback {
        @Override
        public void onTouchDown() {
            viewMng.showTime();
        }
        @Override
        public void onTouchUp() {
            viewMng.showInfo();
        }
        @Override
        public void updatePauseView(boolean isPause) {
            changePauseIv(isPause);
        }

        @Override
        public void onTargetTimeChange(String timeStr) {
            viewMng.setSeekTimeText(timeStr);
        }
    }

    /**
     * Releases the player. onDestroy also destroys it, so a caller of this method leads to a
     * second destroy when the activity ends.
     */
    public void destroyVideoView() {
        playHelper.destroy();
    }

    @Override
    public VideoNotePresenter createPresenter() {
        return new VideoNotePresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_video_note_3;
    }

    @Override
    public VideoNoteView createView() {
        return this;
    }

    private void loadNoteData() {
        presenter.getNoteDetail(id);
    }

    @Override
    public void getNoteDetailSuccess(StringDataResponseBean<NoteDetailVO> datas) {
        detailData = datas.data;
        viewMng.setData(detailData);
        Intent intent = getIntent();
        if (TextUtils.isEmpty(intent.getStringExtra("VIDEO_URL"))) {
            intent.putExtra("COVER_URL", detailData.cover);
            intent.putExtra("VIDEO_URL", detailData.videoPath);
            intent.putExtra("VIDEO_WIDTH", detailData.videoWidth);
            intent.putExtra("VIDEO_HEIGHT", detailData.videoHeight);
            intent.putExtra("VIDEO_ANGLE", detailData.videoAngle);
            initIntentData(intent, detailData.videoPath);
        }
        viewMng.setMenuShow(true);
        viewMng.setCleanPageShow(true);
        viewMng.setCommentBottomShow(true);
    }

    @Override
    public void getNoteDetailFailed(int code, String msg) {
        if (code == 500 && TextUtils.equals("笔记已删除", msg)) {
            NoOrdersAct.openActivityFromNote(this);
            finish();
            ActAnimUtils.setActAnim(6, this);
        } else {
            ToastUtil.showShortToast(msg);
            viewMng.setInfoShow(true);
        }
    }

    /**
     * Toggles the player, then keeps isStop equal to the new playing state.
     */
    private void changePlayingStatus() {
        playHelper.changePlayingStatus();
        this.isStop = playHelper.isPlaying();
    }

    private void changePauseIv(boolean isPause) {
        // A true argument hides the pause icon and false shows it; the progress bar is redrawn so
        // that its look follows the new state.
        if (isPause) {
            pauseIv.setVisibility(View.GONE);
        } else {
            pauseIv.setVisibility(View.VISIBLE);
        }
        vp.invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and the event registration from onResume is undone.
        playHelper.destroy();
        EventHelper.unregister(this);
    }

    // 点赞操作
    public void likeChange() {
        if (!LoginActivity.checkLogin(this, 11010)) {
            //没有登录
            return;
        }
        if (detailData == null) {
            ToastUtil.showShortToast(R.string.net_error_please_re_test);
            return;
        }
        int action = DataUtils.getLikeStatus(detailData.zanStatus) ? 2 : 1;
        String objectId = detailData.id;
        viewMng.likeLly.setEnabled(false);
        LogUtil.getInstance().e("设置为不可点击");
        presenter.likeChange(action, "1", objectId);
    }

    @Override
    public void likeChangedSuccess(StringDataResponseBean<Object> datas, int action, String type,
                                   String itemId) {
        if (DataUtils.isCommentLikeType(type) || DataUtils.isReplyLikeType(type)) {
            if (commentListDialog != null) {
                commentListDialog.onLikeChanged(datas, action, type, itemId);
            }
            if (action == 2) {
                ToastUtil.showShortToast("赞已取消");
            }
        } else if (DataUtils.isNoteLikeType(type)) {
            if (action == 2) {
                ToastUtil.showShortToast("赞已取消");
                viewMng.likeLly.setSelected(false);
                detailData.zanStatus = "0";
                detailData.zanNum--;
            } else {
                viewMng.likeLly.setSelected(true);
                detailData.zanStatus = "1";
                detailData.zanNum++;
            }
            // Tells other screens holding this note about the new like state: true when a like was
            // added, false when it was cancelled.
            EventHelper.sendNoteLikeChangeEvent(detailData.id, action != 2);
            AnimUtils.startScaleAnim(viewMng.likeIv);
            viewMng.likeTv.setText(DataUtils.parseCountWithZero(detailData.zanNum, "点赞"));
            viewMng.likeLly.setEnabled(true);
        }
    }

    @Override
    public void likeChangedFailed(int code, String msg, int action, String type, String itemId) {
        if (commentListDialog != null) {
            commentListDialog.onLikeChangeFailed(itemId, msg);
        }
        if (DataUtils.isNoteLikeType(type)) {
            ToastUtil.showShortToast(msg);
            viewMng.likeLly.setEnabled(true);
        }
    }

    /**
     * The action comes from the collect label's selected state: 2 removes a collection that is
     * shown as collected, 1 adds one. The target type is 1 (note). The button stays disabled until
     * one of the two callbacks below enables it again.
     */
    public void collectChange() {
        if (detailData != null) {
            if (!LoginActivity.checkLogin(this, 11010)) {
                return;
            }
            viewMng.collectLly.setEnabled(false);
            int action = viewMng.collectTv.isSelected() ? 2 : 1;
            presenter.noteCollect(detailData.id, 1, action);
        } else {
            ToastUtil.showShortToast(R.string.net_error_please_re_test);
        }
    }

    @Override
    public void collectChangedSuccess(StringDataResponseBean<Object> response, int action, int type,
                                      String id) {
        if (action == 2) {
            detailData.collectNum--;
            detailData.collectStatus = "0";
        } else {
            detailData.collectNum++;
            detailData.collectStatus = "1";
        }
        AnimUtils.startScaleAnim(viewMng.collectIv);
        viewMng.resetCollectInfo(detailData);
        viewMng.collectLly.setEnabled(true);
    }
    @Override
    public void collectChangedFailed(int code, String msg, int action, int type, String id) {
        ToastUtil.showShortToast(msg);
        viewMng.collectLly.setEnabled(true);
    }

    /**
     * Opens the text input. A null item means a comment on the note; a non-null item means a reply
     * to that comment or reply.
     */
    public void showCommentInput(CommentItemVO item) {
        if (!LoginActivity.checkLogin(this, 11010)) {
            //没有登录
            return;
        }
        // The input dialog is built once and reused. Its listeners forward to the comment list
        // dialog if one exists: keyboard height becomes footer space, dismissal removes that
        // space, and typed text is mirrored into the list's input.
        if (commitInputDialog == null) {
            commitInputDialog = new BottomInputDialog((item1, text) -> commitSubmit(text, item1), new BottomInputDialog.OnDismissListener() {
                @Override
                public void onDismiss(BottomInputDialog dialog) {
                    if (commentListDialog != null) {
                        commentListDialog.removeFoot();
                    }
                }
            }, new BottomInputDialog.OnKeyboardShowListener() {
                @Override
                public void onKeyboardShow(int height) {
                    if (commentListDialog != null) {
                        commentListDialog.setFoot(height);
                    }
                }
            });
            commitInputDialog.setOnTextChangeListener(text -> {
                if (commentListDialog != null) {
                    commentListDialog.setCommentText(text);
                }
            });
        }
        // A dialog fragment that is still added is removed before show is called again, since a
        // fragment that is already added cannot be added a second time.
        if (commitInputDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(commitInputDialog).commit();
        }
        // The old text is cleared only while the comment list is open.
        if (commentListDialog != null && commentListDialog.isShowing()) {
            commitInputDialog.clearInput();
        }
        // Stores the reply target, which comes back as item1 in the submit callback and chooses
        // comment or reply in commitSubmit.
        commitInputDialog.setTarget(item);
        commitInputDialog.show(getSupportFragmentManager(), "inputDialog");
    }

    /**
     * A null item posts a new comment on the note by its id; otherwise a reply is sent for that
     * item. Both show a loading view that the matching success or failure callback hides.
     */
    private void commitSubmit(CharSequence text, CommentItemVO item) {
        if (detailData != null) {
            showLoading(R.string.sending);
            if (item == null) {
                presenter.sendComment(detailData.id, text.toString());
            } else {
                presenter.sendReply(item, text.toString());
            }
        } else {
            ToastUtil.showShortToast(R.string.net_error_please_re_test);
        }
    }

    @Override
    public void sendCommentSuccess(StringDataResponseBean<CommentVO.RecordsBean> datas) {
        hideLoading();
        ToastUtil.showShortToast("评论已发送");
        if (commitInputDialog != null) {
            commitInputDialog.clearInput();
            commitInputDialog.clearSaveState();
            commitInputDialog.dismiss();
        }
        viewMng.setCommentCount(datas.data.commentNum, detailData);
        if (commentListDialog != null && commentData != null) {
            commentListDialog.onCommentSend(commentData, datas.data);
            commentListDialog.clearInput();
        }
        showCommentDialog();
    }

    @Override
    public void sendCommentFailed(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast("评论发送失败:" + msg);
    }

    public void showCommentDialog() {
        // Nothing can be shown until the note detail has loaded.
        if (detailData == null) {
            ToastUtil.showShortToast(R.string.net_error_please_re_test);
            return;
        }
        // A note with zero comments opens the input directly, because an empty list has nothing to
        // show.
        if (detailData.commentNum == 0) {
            showCommentInput(null);
            return;
        }
        // The dialog and its CommentVO model are created together, once. The presenter is cast to
        // NotePresenter, so VideoNotePresenter must be one, or a ClassCastException is thrown
        // here. The send button in the list triggers the input dialog's send, so both share one
        // submit path.
        if (commentListDialog == null) {
            commentData = new CommentVO();
            commentListDialog = new CommentListDialog(this, (NotePresenter) presenter, detailData.id, detailData.userId, new CommentListDialogCallback());
            commentListDialog.setOnSendClickListener(() -> {
                if (commitInputDialog != null) {
                    commitInputDialog.sendClick();
                }
            }).setCommentCount(DataUtils.parseCount(detailData.commentNum));
        }
        commentListDialog.show();
    }

    @Override
    public void loadNoteCommentFailed(int errorCode, String errorMsg, int page, int pageSize) {
        if (commentListDialog != null) {
            commentListDialog.onCommentLoadFailed(errorCode, errorMsg, page, pageSize);
        }
    }

    @Override
    public void loadNoteCommentSuccess(
            StringDataResponseBean<CommentVO> datas, int page, int pageSize) {
        // Raw comment pages are merged into commentData by the presenter, which then reports
        // through parseNoteCommentSuccess; the result is dropped when no dialog exists.
        if (commentListDialog != null) {
            presenter.parseComment(commentData, datas.data, page, pageSize);
        }
    }

    @Override
    public void parseNoteCommentSuccess(List<CommentItemVO> records, int page, int pageSize,
            boolean hasNext) {
        if (commentListDialog != null) {
            commentListDialog.onDataParseSuccess(records, page, pageSize, hasNext);
        }
    }

    @Override
    public void loadReplyFailed(int errorCode, String errorMsg, int page) {
        hideLoading();
        ToastUtil.showShortToast("加载回复失败：" + errorMsg);
    }

    @Override
    public void loadReplySuccess(List<CommentItemVO> records, int page) {
        hideLoading();
        LogUtil.getInstance().e("loadReplySuccess");
        if (commentListDialog != null) {
            commentListDialog.loadReplySuccess(records, page);
        }
    }

    /**
     * Connects the comment list dialog to this activity's input, loading, login and navigation
     * code.
     */
    private class CommentListDialogCallback implements CommentListDialog.Callback {
        @Override
        public void onShowInputClick() {
            showCommentInput(null);
        }
        @Override
        public void showLoading(String loadingText) {
            VideoNoteAct3.this.showLoading(loadingText);
        }
        @Override
        public void showHandleItemDialog(CommentItemVO item) {
            // Comparing the item's author with the current userId chooses between the own-comment
            // menu and the others'-comment menu.
            String commentUserId = item.getAuthorId();
            LogUtil.getInstance().e("itemUserId:" + commentUserId);
            LogUtil.getInstance().e("userId:" + userId);
            // 自己的评论显示我的评论菜单，否则显示他人评论菜单
            if (TextUtils.equals(commentUserId, userId)) {
                BottomListDialog.showMyCommentDialog(VideoNoteAct3.this, (index, text) -> commentDialogClick(text, item));
            } else {
                BottomListDialog.showOthersCommentDialog(VideoNoteAct3.this, (index, text) -> commentDialogClick(text, item));
            }
        }
        @Override
        public void onShowReplyInput(CommentItemVO item) {
            showCommentInput(item);
        }
        @Override
        public boolean checkLogin() {
            return LoginActivity.checkLogin(VideoNoteAct3.this, 11010);
        }
        @Override
        public void toUserProfile() {
            UserProfileAct.openActivity(getBaseActivity());
        }
    }

    /**
     * Menu entries are matched on their visible labels, which are delete, reply and report; a
     * label that matches none of them does nothing.
     */
    private void commentDialogClick(String text, CommentItemVO item) {
        switch (text) {
            case "删除":
                deleteComment(item);
                break;
            case "回复":
                showCommentInput(item);
                break;
            case "举报":
                report(item);
                break;
        }
    }

    /**
     * A login is required. A top-level comment is reported with code 0 and a reply with code 6,
     * each with its item id and author id.
     */
    private void report(CommentItemVO item) {
        if (!LoginActivity.checkLogin(this, 11010)) {
            return;
        }
        if (item.isComment()) {
            ReportAct.openActivity(this, 0, item.getItemId(), item.getAuthorId());
        } else {
            ReportAct.openActivity(this, 6, item.getItemId(), item.getAuthorId());
        }
    }

    @Override
    public void sendReplySuccess(StringDataResponseBean<CommentVO.ReplyListVO> datas) {
        hideLoading();
        ToastUtil.showShortToast("回复已发送");
        if (commitInputDialog != null) {
            commitInputDialog.clearInput();
            commitInputDialog.clearSaveState();
            commitInputDialog.dismiss();
        }
        viewMng.setCommentCount(datas.data.commentNum, detailData);
        if (commentListDialog != null && commentData != null) {
            String commentId = commentData.addReply(datas.data);
            commentListDialog.onReplySend(commentId, datas.data);
            commentListDialog.clearInput();
        }

    }

    @Override
    public void sendReplyFailed(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast("回复发送失败:" + msg);
    }

    private void deleteComment(CommentItemVO item) {
        showDeleteDialog(item);
    }

    /**
     * Shows a yes/no confirm whose wording depends on whether the item is a comment or a reply.
     * Confirming dismisses it, asks the presenter to delete by item id and type, and shows a
     * loading view.
     */
    private void showDeleteDialog(CommentItemVO item) {
        String itemName = item.isComment() ? "评论" : "回复";
        TitleHintDialog dialog = new TitleHintDialog(null, "是否删除" + itemName + "?");
        dialog.setCallback(new TitleHintDialog.Callback() {
            @Override
            public void onLayoutInit(TextView hintTv, BaseTv confirmTv) {
                confirmTv.setTextColorRes(R.color.black_333);
                confirmTv.setTextSizeDp(20);
            }
        });
        dialog.setOnConfirmClickListener(fragment -> {
            fragment.dismiss();
            String itemId = item.getItemId();
            presenter.deleteCommentOrReply(itemId, item.getItemType());
            showLoading(R.string.deleting);
        }).show(getSupportFragmentManager(), "deleteDialog");
    }

    @Override
    public void deleteSuccess(StringDataResponseBean<Integer> datas, String itemId, int itemType) {
        hideLoading();
        if (commentData != null) {
            commentData.deleteItem(itemId, itemType);
            if (commentListDialog != null) {
                commentListDialog.deleteItem(itemType, itemId);
            }
        }
        ToastUtil.showShortToast((itemType == 0 ? "评论" : "回复") + "已删除");
        if (datas.data != null) {
            viewMng.setCommentCount(datas.data, detailData);
        }
    }

    @Override
    public void deleteFailed(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast("删除失败：" + msg);
    }

    /**
     * The MenuDialog is told whether the viewer owns the note, which decides which entries it
     * offers.
     */
    public void showMenu() {
        if (detailData != null) {
            MenuDialog menuDialog = new MenuDialog(TextUtils.equals(detailData.userId, SPUtils.getInstance().getUserId()));
            menuDialog.setOnItemClickListener((position, menu) -> menuItemClick(position, menu));
            menuDialog.show(getSupportFragmentManager(), "menuDialog");
        } else {
            ToastUtil.showShortToast(R.string.net_error_please_re_test);
        }
    }

    /**
     * The report entry is found by its view id and the others by their label text. Both checks
     * run, so the switch still runs after a report.
     */
    private void menuItemClick(int position, String menu) {
        if (position == R.id.tv_report_MenuDialog) {
            if (!LoginActivity.checkLogin(this, 11010)) {
                //没有登录
                return;
            }
            ReportAct.openActivity(this, 5, detailData.id, detailData.userId);
        }
        switch (menu) {
            case "编辑":
                checkTemp();
                break;
            case "删除":
                checkDeleteTemp();
                break;
        }
    }

    public void onBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (vp2.getCurrentItem() == 1) {
            vp2.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    public void toAuthor() {
        if (detailData == null) {
            ToastUtil.showShortToast(R.string.net_error_please_re_test);
            return;
        }
        CustomerHomePageActivity.intoHomepage(this, detailData.userId);
    }

    @Override
    public void followChangeSuccess(BaseHttpStringResponse response, boolean isFollow) {
        ToastUtil.showShortToast(isFollow ? "关注成功" : "已取消关注");
        detailData.followStatus = isFollow ? "1" : "0";
        viewMng.setFollowStatus(detailData, DataUtils.getFollowStatus(detailData.followStatus));
        viewMng.followTv.setEnabled(true);
    }

    @Override
    public void followChangeFailed(int code, String msg) {
        ToastUtil.showShortToast(msg);
        viewMng.followTv.setEnabled(true);
    }

    /**
     * Picks the delete flow from the note's temporary-copy state. A failed temporary note gets a
     * confirm that explains that the original is not deleted. A note with no temporary copy gets
     * the standard delete confirm. A note whose copy is under review cannot be deleted and gets an
     * info dialog. A note whose copy failed review gets a confirm. A note with a temporary copy in
     * any other state gets no dialog at all.
     */
    public void checkDeleteTemp() {
        if (detailData == null) {
            return;
        }
        if (detailData.isTemp() && detailData.isAuditFailed()) {
            final String title = getString(R.string.confirm_delete_note_title);
            final String msg = getString(R.string.this_note_is_temp_original_not_deleted);
            new TitleHintDialog(title, msg)
                    .setCallback((hintTv, confirmTv) -> {
                        confirmTv.setTextColorRes(R.color.black_333);
                        confirmTv.setTextSizeDp(17);
                    })
                    .setOnConfirmClickListener(fragment -> {
                        fragment.dismiss();
                        deleteNote();
                    })
                    .show(getSupportFragmentManager(), "deleteNoteDialog");
        } else {
            if (!detailData.hasTemporary()) {
                TitleHintDialog.showDeleteNoteDialog(this, (fragment) -> {
                    fragment.dismiss();
                    deleteNote();
                });
            } else {
                final String title = getString(R.string.delete_failed);
                if (detailData.tempIsAuditing()) {
                    final String msg = getString(R.string.this_note_has_temp_is_auditing_can_not_delete);
                    HintDialog.showTitleDialog(this, title, msg, getString(R.string.know));
                } else if (detailData.tempIsAuditFailed()) {
                    final String msg = getString(R.string.this_note_has_temp_is_audit_failed_content);
                    new TitleHintDialog(getString(R.string.confirm_delete_note_title), msg)
                            .setCallback((hintTv, confirmTv) -> {
                                confirmTv.setTextColorRes(R.color.black_333);
                                confirmTv.setTextSizeDp(17);
                            }).setOnConfirmClickListener((fragment) -> {
                                fragment.dismiss();
                                deleteNote();
                            }).show(getSupportFragmentManager(), "deleteNoteDialog");
                }
            }
        }
    }

    /**
     * Starts the server delete with a loading view; a null detail only shows an error toast.
     */
    public void deleteNote() {
        if (detailData != null) {
            presenter.deleteNote(detailData.id);
            showLoading(R.string.deleting);
        } else {
            ToastUtil.showShortToast(R.string.data_error_can_not_delete);
        }
    }


    @Override
    public void deleteNoteSuccess(StringDataResponseBean<Object> res) {
        hideLoading();
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.NOTE_DELETE, detailData.id));
        ToastUtil.showShortToast(R.string.note_has_deleted);
        finish();
    }

    @Override
    public void deleteNoteFailed(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast("笔记删除失败：" + msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Searches the local store for a draft linked to this note id; the answer comes back in
     * queryByNetIdSuccess or queryByNetIdFailed.
     */
    public void toEdit() {
        presenter.findDraft(id);
        showLoading(R.string.loading);
    }

    @Override
    public void queryByNetIdSuccess(List<NoteEntity> entities) {
        hideLoading();
        if (DataUtils.isEmpty(entities)) {
            NoteEditAct.openActivity(this, detailData);
        } else {
            ToastUtil.showShortToast(R.string.last_draft_in_to_edit);
            NoteEditAct.openActivity(this, entities.get(0));
        }
        finish();
    }

    @Override
    public void queryByNetIdFailed(Throwable throwable) {
        hideLoading();
        throwable.printStackTrace();
        NoteEditAct.openActivity(this, detailData);
        finish();
    }

    // 检测编辑逻辑
    public void checkTemp() {
        if (detailData == null) {
            return;
        }
        if (detailData.isTemp()) {
            //是临时笔记
            if (detailData.auditState == 2) {
                toEdit();
            } else if (detailData.auditState == 1) {
                final String msg = getString(R.string.the_note_has_temporary_is_auditing_can_not_edit);
                HintDialog.showTitleDialog(this, getString(R.string.edit_failed), msg, getString(R.string.know));
            }
            return;
        }
        if (detailData.hasTemporary()) {
            //已有临时笔记，提示不能编辑
            String msg = getString(R.string.the_note_has_temporary_is_auditing_can_not_edit);
            if (detailData.tempIsAuditFailed()) {
                msg = getString(R.string.the_note_has_temporary_can_not_edit);
            }
            new HintDialog(msg, getString(R.string.know))
                    .setOnViewInitCallback(new HintDialog.OnViewInitCallback() {
                @Override
                public void onTitleInit(TextView tv) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(R.string.edit_failed);
                }

                @Override
                public void onViewInit(View rootView) {

                }
            })
                    .setOnBtnClickListener(DialogFragment::dismiss)
                    .show(getSupportFragmentManager(), "hasTemporaryDialog");
        } else {
            toEdit();
        }
    }

    /**
     * The detail and a login are both required. Once the gift list has loaded, the dialog is
     * reused. Before that, the gift icon is disabled while the list loads, so repeated taps do not
     * start several loads; both load callbacks enable it again.
     */
    public void showGiftDialog() {
        if (detailData == null) {
            ToastUtil.showShortToast(R.string.net_error_please_re_test);
            return;
        }
        if (!LoginActivity.checkLogin(this, 11010)) {
            //没有登录
            return;
        }
        if (giftListDialog != null) {
            giftListDialog.show();
        } else {
            giftIv.setEnabled(false);
            presenter.loadGiftList();
        }
    }

    @Override
    public void loadGiftListSuccess(List<GiftVo> gifts) {
        giftIv.setEnabled(true);
        if (giftListDialog == null) {
            giftListDialog = new GiftListDialog(this);
            giftListDialog.setGiftData(gifts);
            giftListDialog.setOnGiftDialogListener(new GiftDialogListener());
        }
        giftListDialog.show();
    }

    @Override
    public void loadGiftListFailed(int code, String msg) {
        giftIv.setEnabled(true);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void giveGiftSuccess(int giftCount, GiftVo gift, String doctorBeans) {
        hideLoading();
        if (giftToastManager == null) {
            giftToastManager = new GiftToastManager(this, giftListDialog.getLayoutHeight() + DensityUtil.dp2px2(20), 0);
        }
        giftToastManager.addGiftToast(gift.id, gift.name, gift.photoUrl, giftCount);
        SPUtils.getInstance().saveDoctorBean(doctorBeans, System.currentTimeMillis());
        if (giftListDialog != null) {
            giftListDialog.changeDoctorBean();
        }
    }

    @Override
    public void giveGiftFailed(int code, String msg) {
        hideLoading();
        // Error code 90004 opens the recharge screen and shows the insufficient-balance message;
        // any other code shows the server message.
        if (code == 90004) {
            RechargeActivity.intoRecharge(getBaseActivity(), null, 0);
            ToastUtil.showShortToastCenter(getString(R.string.doctor_bean_insufficient_balance));
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    /**
     * Number pad for a custom gift count. The chosen value is passed to the gift dialog as text
     * through GiftCountInputListener.
     */
    private void showGiftCountInputDialog() {
        if (giftCountInputDialog == null) {
            giftCountInputDialog = new NumberInputDialog(this, 0, new GiftCountInputListener());
        }
        giftCountInputDialog.show();
    }

    private class GiftCountInputListener implements NumberInputDialog.OnNewItemAddedListener {
        @Override
        public void onNewItemAdded(String var, long num) {
            giftCountInputDialog.dismiss();
            LogUtil.getInstance().e("onNewItemAdded--money:" + var);
            if (giftListDialog != null) {
                giftListDialog.setGiftCount(var);
            }
        }
        @Override
        public void onInputTextChanged(String tag, int num) {
        }
    }

    private class GiftDialogListener implements GiftListDialog.GiftDialogListener {
        /**
         * Checks the input before sending: a count of zero or less, or no chosen gift, shows a
         * toast and sends nothing. Otherwise the gift is sent to this note with a loading view
         * that the give-gift callbacks hide.
         */
        @Override
        public void onGiveGift(GiftListDialog dialog) {
            int giftCount = dialog.getGiftCount();
            GiftVo chooseGift = dialog.getChooseGift();
            if (giftCount <= 0) {
                // 选择礼物数量错误
                ToastUtil.showShortToast(R.string.please_choose_effective_value);
                return;
            }
            if (chooseGift == null) {
                //没有选择礼物
                ToastUtil.showShortToast(R.string.please_choose_gift);
                return;
            }
            showLoading(R.string.sending);
            presenter.giveGift(giftCount, chooseGift, detailData.id);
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
     * Video plays only while page 0 is on screen; moving to any other page pauses it. onResume
     * follows the same rule.
     */
    private class VpPageListener extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                playHelper.resume();
            } else {
                playHelper.pause();
            }
        }
    }
}
