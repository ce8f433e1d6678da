/*
 * Shows one video note: it plays the note's video, loads the note's details, and handles likes,
 * favourites, follows, comments and replies, gifts, reporting, editing and deleting. The static
 * launchers put the note id, cover, video URL and video size into the Intent. initData reads them,
 * starts playback when a URL is present, and always requests the note detail; if no URL was
 * passed, the detail's success handler starts playback instead. User actions go through the
 * presenter and come back through the VideoNoteView success and failure callbacks, which update
 * detailData, the VideoNoteViewManage views and the lazily created dialogs. A touch layer over the
 * video toggles playback on a tap, likes on a double tap and closes the page on a long rightward
 * drag.
 */
package com.lemon.apairofdoctors.ui.activity.square.note.video1;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.NoteListDataBean;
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
import com.lemon.apairofdoctors.ui.activity.square.note.video2.VideoNoteAct2;
import com.lemon.apairofdoctors.ui.activity.square.note.video3.VideoNoteAct3;
import com.lemon.apairofdoctors.ui.dialog.BottomInputDialog;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.dialog.CommentListDialog;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.dialog.MenuDialog;
import com.lemon.apairofdoctors.ui.dialog.NumberInputDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.dialog.giftdialog.GiftListDialog;
import com.lemon.apairofdoctors.ui.presenter.square.note.NotePresenter;
import com.lemon.apairofdoctors.ui.presenter.square.note.VideoNotePresenter;
import com.lemon.apairofdoctors.ui.view.square.note.VideoNoteView;
import com.lemon.apairofdoctors.utils.ActAnimUtils;
import com.lemon.apairofdoctors.utils.ClickHelper;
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
 * 第一版视频笔记
 */
public class VideoNoteAct extends BaseMvpActivity<VideoNoteView, VideoNotePresenter> implements VideoNoteView {
	
	/**
	 * Note id taken from the NOTE_ID extra. It is used to request the detail, to look up local
	 * drafts and to match NOTE_ONLINE_PUBLISH events against this page.
	 */
	private String id;
	/**
	 * Logged-in user id, read in initData and again on login, and used to tell your own comments apart.
	 */
	private String userId;
	
	//view
	@BindView(R.id.iv_giftDialog_VideoNoteAct)
	ImageView giftIv;
	/**
	 * Set as the background of clickView. A single tap only toggles playback once this drawable
	 * reports its background hidden, so a tap during the like animation does nothing.
	 */
	public LikeAnimDraw animDraw;//点赞动画
	private AliyunRenderView videoView;//视频
	private ProgressBar loadingPb;//视频加载进度条
	private View clickView;
	private ImageView coverIv;
	private ImageView pauseIv;
	private AliVideoPb vp;//视频控制器
	
	
	/**
	 * Created on the first showCommentDialog call when the note has comments. The comment
	 * callbacks below null-check it because replies, likes and deletes can also finish while it
	 * was never built.
	 */
	private CommentListDialog commentListDialog;
	/**
	 * Built on the first showCommentInput call and reused afterwards, which is why the target is
	 * set, and the input sometimes cleared, before every show.
	 */
	private BottomInputDialog commitInputDialog;
	private GiftListDialog giftListDialog;
	private NumberInputDialog giftCountInputDialog;
	
	/**
	 * Created in initData; onPause and onDestroy call it directly, so they rely on initData having
	 * run first.
	 */
	private AliVideoPlayHelper playHelper;//视频播放控制器
	
	//data
	private CommentVO commentData;
	
	/**
	 * A fifth of the window width. For example, a 1080 px wide window gives 216, so an ACTION_UP
	 * more than 216 px right of the recorded press point closes the page.
	 */
	private int finishLength;
	
	private MyOnGestureListener myOnGestureListener;//点击手势
	/**
	 * Built on the first successful gift, using the gift dialog's height at that moment as its
	 * offset.
	 */
	private GiftToastManager giftToastManager;//打赏
	
	/**
	 * 其他页面传递的本页面需要的数据
	 */
	private Serializable listData;
	/**
	 * Stays null until getNoteDetailSuccess, so most actions below check it and show a
	 * network-error toast instead of acting.
	 */
	private NoteDetailVO detailData;//笔记详情数据
	/**
	 * Wraps the page's views and is created in initView; initData and every callback use it, so
	 * initView must run before them.
	 */
	private VideoNoteViewManage viewMng;
	
	boolean isStop = true;

	/**
	 * Full launcher for this page. Besides the basic extras, it bundles the list row's fields into
	 * a NoteListDataBean, which initData hands to viewMng.setListData before the detail request
	 * returns.
	 */
	public static void openActivity(Context context,
	                                String noteId, String coverUrl, String videoUrl, int videoWidth, int videoHeight, int videoAngle,
	                                String authorId, String photoUrl, String userName, String concern,
	                                String content, String content2, int commentNum) {
		// The fast-click guard is keyed by the target activity class, so a double tap on a list
		// item opens only one page.
		if (ClickHelper.isFast(VideoNoteAct.class)) return;//防止快速点击弹出新页面
		NoteListDataBean listBean = new NoteListDataBean(noteId, coverUrl, videoUrl, videoWidth, videoHeight, videoAngle, authorId, photoUrl, userName, concern, content, content2, commentNum);
		Intent intent = new Intent(context, VideoNoteAct.class);
		intent.putExtra("NOTE_ID", noteId);
		intent.putExtra("COVER_URL", coverUrl);
		intent.putExtra("VIDEO_URL", videoUrl);
		intent.putExtra("VIDEO_WIDTH", videoWidth);
		intent.putExtra("VIDEO_HEIGHT", videoHeight);
		intent.putExtra("VIDEO_ANGLE", videoAngle);
		
		intent.putExtra("NOTE_LIST_DATA_BEAN", listBean);//本页面需要的其他数据
		context.startActivity(intent);
	}
	
	/**
	 * Same extras and bean as the full launcher above, but it starts VideoNoteAct2 and keys the
	 * fast-click guard on that class.
	 */
	public static void openActivity2(Context context,
	                                String noteId, String coverUrl, String videoUrl, int videoWidth, int videoHeight, int videoAngle,
	                                String authorId, String photoUrl, String userName, String concern,
	                                String content, String content2, int commentNum) {
		if (ClickHelper.isFast(VideoNoteAct2.class)) return;//防止快速点击弹出新页面
		NoteListDataBean listBean = new NoteListDataBean(noteId, coverUrl, videoUrl, videoWidth, videoHeight, videoAngle, authorId, photoUrl, userName, concern, content, content2, commentNum);
		Intent intent = new Intent(context, VideoNoteAct2.class);
		intent.putExtra("NOTE_ID", noteId);
		intent.putExtra("COVER_URL", coverUrl);
		intent.putExtra("VIDEO_URL", videoUrl);
		intent.putExtra("VIDEO_WIDTH", videoWidth);
		intent.putExtra("VIDEO_HEIGHT", videoHeight);
		intent.putExtra("VIDEO_ANGLE", videoAngle);
		
		intent.putExtra("NOTE_LIST_DATA_BEAN", listBean);//本页面需要的其他数据
		context.startActivity(intent);
	}
	
	/**
	 * Basic launcher that starts VideoNoteAct3 without a NoteListDataBean, so that page gets only
	 * the id, cover, URL and size extras.
	 */
	public static void openActivity(Context context, String noteId, String coverUrl, String videoUrl, int videoWidth, int videoHeight, int videoAngle) {
		if (ClickHelper.isFast(VideoNoteAct3.class)) return;//防止快速点击弹出新页面
		Intent intent = new Intent(context, VideoNoteAct3.class);
		intent.putExtra("NOTE_ID", noteId);
		intent.putExtra("COVER_URL", coverUrl);
		intent.putExtra("VIDEO_URL", videoUrl);
		intent.putExtra("VIDEO_WIDTH", videoWidth);
		intent.putExtra("VIDEO_HEIGHT", videoHeight);
		intent.putExtra("VIDEO_ANGLE", videoAngle);

		context.startActivity(intent);
	}

	/**
	 * Basic launcher for VideoNoteAct2; like the one above, it sends no list bean.
	 */
	public static void openActivity2(Context context, String noteId, String coverUrl, String videoUrl, int videoWidth, int videoHeight, int videoAngle) {
		if (ClickHelper.isFast(VideoNoteAct2.class)) return;//防止快速点击弹出新页面
		Intent intent = new Intent(context, VideoNoteAct2.class);
		intent.putExtra("NOTE_ID", noteId);
		intent.putExtra("COVER_URL", coverUrl);
		intent.putExtra("VIDEO_URL", videoUrl);
		intent.putExtra("VIDEO_WIDTH", videoWidth);
		intent.putExtra("VIDEO_HEIGHT", videoHeight);
		intent.putExtra("VIDEO_ANGLE", videoAngle);

		context.startActivity(intent);
	}
	
	@Override
	protected int getContentLayoutId() {
		return R.layout.act_video_note_1;
	}
	
	/**
	 * Delivered on the main thread. A bean-balance change refreshes an open gift dialog, a login
	 * reloads the user id, and an online-publish event closes this page only when it carries this
	 * note's id.
	 */
	@Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
	public void onEvent(BaseEvent event) {
		BaseEvent.Event event1 = event.getEvent();
		if (event1 == BaseEvent.Event.DOCTOR_BEANS_CHANGE) {//消费了豆子的处理
			if (giftListDialog == null) return;
			giftListDialog.changeDoctorBean();
		} else if (event1 == BaseEvent.Event.LOGIN) {
			resetLoginStatus();
		//将要删除的笔记内容在线编辑页面已上线
		} else if (event.getEvent() == BaseEvent.Event.NOTE_ONLINE_PUBLISH) {
			//判断是不是本页面的笔记
			if (TextUtils.equals((String) event.getData(), id)) {
				// TextUtils.equals treats two nulls as equal and a single null as different, so an
				// event without data closes the page only if id is also null.
				finish();
			}
		}
	}
	
	/**
	 * Reloads the stored user id, which showHandleItemDialog compares against comment authors, and
	 * refreshes the gift icon for the new login state.
	 */
	private void resetLoginStatus() {
		userId = SPUtils.getInstance().getUserId();
		viewMng.setGiftIvState();
	}
	
	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		//数据初始化
		viewMng.setMenuShow(false);
		// The menu, the clean-page control and the comment bar stay hidden until
		// getNoteDetailSuccess turns them on, so they cannot act on a missing detailData.
		viewMng.setCleanPageShow(false);
		viewMng.setCommentBottomShow(false);
		
		Intent intent = getIntent();
		// Null when the page was opened through a basic launcher, since only the full launchers
		// put this extra.
		listData = intent.getSerializableExtra("NOTE_LIST_DATA_BEAN");
		viewMng.setListData(listData);
		
		id = intent.getStringExtra("NOTE_ID");
		// Read once here; after that it changes only through resetLoginStatus on a LOGIN event.
		userId = SPUtils.getInstance().getUserId();
		String coverUrl = intent.getStringExtra("COVER_URL");
		if (!TextUtils.isEmpty(coverUrl)) {
			ImageUtils.loadImg(coverUrl, coverIv);
		}
		//视频播放
		String videoUrl = intent.getStringExtra("VIDEO_URL");
		//开始初始化
		playHelper = new AliVideoPlayHelper(videoView, 3);
		// The cover is hidden here and then handed to playHelper, which controls it from this
		// point on.
		coverIv.setVisibility(View.GONE);
		// Progress reports from the player are forwarded to vp through changeProgress, so the bar
		// follows playback.
		playHelper.setCoverView(coverIv)
				.setLoadingView(loadingPb)
				.setPauseView(pauseIv)
				.setFullScreen(false)
				.setOnProgressChangeListener((currentProgress, totalProgress) -> changeProgress(currentProgress, totalProgress));

		// With an empty URL, playback waits until getNoteDetailSuccess supplies videoPath and
		// calls initIntentData itself.
		if (!TextUtils.isEmpty(videoUrl)) initIntentData(intent, videoUrl);
		
		//笔记详情数据
		loadNoteData();
		
	}
	
	/**
	 * 从意图中初始化数据
	 */
	private void initIntentData(Intent intent, String videoUrl) {
		// The raw path goes through ApiService.getFileUrl before playing, and the same converted
		// URL is used for the size lookup below. vp is attached only after startPlay.
		videoUrl = ApiService.getFileUrl(videoUrl);
		playHelper.startPlay(videoUrl);
		vp.setMediaPlayer(playHelper);
		
		//初始化宽高数据
		int videoWidth = intent.getIntExtra("VIDEO_WIDTH", 0);
		int videoHeight = intent.getIntExtra("VIDEO_HEIGHT", 0);
		int videoAngle = intent.getIntExtra("VIDEO_ANGLE", 0);
		
		// If either size is missing, the presenter fetches it. For example, 720 x 0 triggers a
		// network lookup, while 720 x 1280 with angle 90 goes straight to getVideoInfoSuccess.
		if (videoWidth == 0 || videoHeight == 0) {
			//没有宽高数据，先通过网络获取
			presenter.getVideoInfo(videoUrl);
		} else {
			getVideoInfoSuccess(new VideoInfo(videoWidth, videoHeight, videoAngle));
		}
	}
	
	private void changeProgress(float currentProgress, float totalProgress) {
		vp.setProgress(currentProgress, totalProgress);
	}
	
	/**
	 * Reads detailData.userId without a check, so callers must wait until the detail has loaded.
	 */
	public void presenterFollowChange(boolean isFollow) {
		presenter.followChange(isFollow, detailData.userId);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resumes playback and the progress bar, and subscribes to events; the matching unregister
		// is in onDestroy.
		isStop = true;
		if (playHelper != null) playHelper.resume();
		vp.startProgress();
		EventHelper.register(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the player and stops the progress bar updates so they stay stopped while the page
		// is hidden.
		playHelper.pause();
		if (playHelper.isPlaying()) isStop = true;
		vp.stopProgress();
	}
	
	@Override
	protected void initView() {
		ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar()
				.init();
		
		// viewMng must exist before initVideoView, because that method attaches the click listener
		// to viewMng.content2Tv.
		viewMng = new VideoNoteViewManage(this);
		initVideoView();
		
		viewMng.collectLly.setOnClickListener(v -> collectChange());
		viewMng.showCommentTv.setOnClickListener(v -> showCommentDialog());
		// A null target means a top-level comment on the note rather than a reply.
		findViewById(R.id.tv_comment_VideoNoteAct).setOnClickListener(v -> showCommentInput(null));
		findViewById(R.id.iv_menu_VideoNoteAct).setOnClickListener(v -> showMenu());
	}
	
	/**
	 * Finds the video, loading, cover, pause and progress views, sets up the touch layer, and
	 * pushes the back and menu buttons below the status bar, since the bars are transparent.
	 */
	private void initVideoView() {
		videoView = findViewById(R.id.video_VideoNoteAct);
		loadingPb = findViewById(R.id.pb_VideoNoteAct);
		ProgressBarUtils.setColor(loadingPb, getResources().getColor(R.color.gray_ccc));
		coverIv = findViewById(R.id.iv_cover_VideoNoteAct);
		
		clickView = findViewById(R.id.view_click_VideoNoteAct);
		
		VideoListener videoListener = new VideoListener();
		
		initDoubleClick();
		
		viewMng.content2Tv.setOnClickListener(videoListener);
		
		pauseIv = findViewById(R.id.iv_pause_VideoNoteAct);
		vp = findViewById(R.id.vb_VideoNoteAct);
		vp.setCallback(new VpCallback());
		
		StatusBarUtils.setViewMarginTopStatusBarHeight(findViewById(R.id.iv_back_VideoNoteAct));
		StatusBarUtils.setViewMarginTopStatusBarHeight(findViewById(R.id.iv_menu_VideoNoteAct));
	}

	/**
	 * clickView must be clickable for the gesture detector to receive the full tap sequence. It
	 * also hosts the like animation as its background.
	 */
	private void initDoubleClick() {
		clickView.setClickable(true);
		finishLength = WindowUtils.getWindowWidth(this) / 5;
		animDraw = new LikeAnimDraw(R.mipmap.ic_like_anim);
		clickView.setBackground(animDraw);
		myOnGestureListener = new MyOnGestureListener();
		GestureDetector gestureDetector = new GestureDetector(this, myOnGestureListener);
		// onDown in MyOnGestureListener records downX. On ACTION_UP, a horizontal move greater
		// than finishLength to the right closes the page; a leftward drag gives a negative
		// difference and is ignored.
		clickView.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (downX != -1 && (event.getX() - downX) > finishLength) {
					// The pause icon is cleared before finishing, so it is not drawn during the
					// exit animation.
					pauseIv.setImageDrawable(null);
					finish();
				}
				// Reset after every release, so the next swipe test needs a fresh onDown.
				downX = -1;
			}
			// Every event, including the one that closed the page, still reaches the detector, so
			// taps and double taps keep working.
			return gestureDetector.onTouchEvent(event);
		});
	}

	@Override
	public void finish() {
		// Each close path in this class goes through here, so the exit animation is applied after
		// every finish.
		super.finish();
		ActAnimUtils.setActAnim(6, this);
	}
	
	public void changeCommentDialogCount(String commentCount) {
		if (commentListDialog != null) commentListDialog.setCommentCount(commentCount);
	}
	
	/**
	 * Lets other code turn off double-tap liking; single taps and the swipe-to-close check are not
	 * affected.
	 */
	public void setDoubleClickEnable(boolean enable) {
		myOnGestureListener.setEnable(enable);
	}
	
	@Override
	public VideoNotePresenter createPresenter() {
		return new VideoNotePresenter();
	}
	
	@Override
	public VideoNoteView createView() {
		return this;
	}
	
	/*----------------------------视频笔记页面网络请求开始--------------------------------*/
	private void loadNoteData() {
		// The result arrives in getNoteDetailSuccess or getNoteDetailFailed.
		presenter.getNoteDetail(id);
	}
	
	/**
	 * 笔记详情数据获取成功
	 */
	@Override
	public void getNoteDetailSuccess(StringDataResponseBean<NoteDetailVO> response) {
		// viewMng fills the author, text, counts and states from the detail.
		detailData = response.data;
		viewMng.setData(detailData);
		Intent intent = getIntent();
		String videoUrl = intent.getStringExtra("VIDEO_URL");
		// Playback starts here only when the launcher gave no URL; otherwise initData has already
		// started it.
		if (TextUtils.isEmpty(videoUrl)) {
			//没接收到传递过来的视频地址，需要详情加载完成后进行视频加载
			intent.putExtra("COVER_URL", detailData.cover);
			intent.putExtra("VIDEO_URL", detailData.videoPath);
			intent.putExtra("VIDEO_WIDTH", detailData.videoWidth);
			intent.putExtra("VIDEO_HEIGHT", detailData.videoHeight);
			intent.putExtra("VIDEO_ANGLE", detailData.videoAngle);

			initIntentData(intent, detailData.videoPath);
		}
		
		//设置菜单按钮可显示
		viewMng.setMenuShow(true);
		viewMng.setCleanPageShow(true);
		viewMng.setCommentBottomShow(true);
	}
	
	/**
	 * 笔记详情数据获取失败
	 */
	@Override
	public void getNoteDetailFailed(int error, String message) {
		// Only a 500 error whose message equals the server's deleted-note text opens the
		// empty-state page and closes this one; any other failure shows the message and reveals
		// the info area.
		if (error == 500 && TextUtils.equals("笔记已删除", message)) {
			NoOrdersAct.openActivityFromNote(this);
			finish();
			ActAnimUtils.setActAnim(6, this);
		} else {
			ToastUtil.showShortToast(message);
			viewMng.setInfoShow(true);
		}
	}
	
	/**
	 * isStop mirrors the player state right after the toggle.
	 */
	private void changePlayingStatus() {
		playHelper.changePlayingStatus();
		isStop = playHelper.isPlaying();
	}
	
	/**
	 * true hides the pause icon and false shows it; vp is redrawn after either change.
	 */
	private void changePauseIv(boolean isHidePause) {
		if (isHidePause) {
			pauseIv.setVisibility(View.GONE);
		} else {
			pauseIv.setVisibility(View.VISIBLE);
		}
		vp.invalidate();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player and removes the event subscription made in onResume.
		playHelper.destroy();
		EventHelper.unregister(this);
	}

	//处理笔记点赞
	public void likeChange() {
		// The login check runs before the detail check, so a logged-out user gets the login flow
		// even when the detail has not loaded.
		if (!LoginActivity.checkLogin(this, 11010)) return;
		if (detailData == null) {
			ToastUtil.showShortToast(R.string.net_error_please_re_test);
			return;
		}
		//判断当前点赞状态
		int type = DataUtils.getLikeStatus(detailData.zanStatus) ? 2 : 1;//判断需要进行操作的点赞状态
		// type 2 removes a like when the note is already liked, and type 1 adds one. The local id
		// shadows the field and holds the detail's id.
		String id = detailData.id;
		// The like button stays disabled until likeChangedSuccess or likeChangedFailed turns it
		// back on, which blocks duplicate requests.
		viewMng.likeLly.setEnabled(false);
		LogUtil.getInstance().e("设置为不可点击");

		// "1" is the like type for the note. The presenter passes it back, and likeChangedSuccess
		// uses it to tell note likes from comment and reply likes.
		presenter.likeChange(type, "1", id);
	}

	@Override
	public void likeChangedSuccess(StringDataResponseBean<Object> response, int type, String likeType, String itemId) {
		// Comment and reply likes are handed to the comment dialog; only the unlike toast is shown
		// here.
		if (DataUtils.isCommentLikeType(likeType) || DataUtils.isReplyLikeType(likeType)) {
			if (commentListDialog != null) commentListDialog.onLikeChanged(response, type, likeType, itemId);
			if (type == 2) ToastUtil.showShortToast("赞已取消");
		} else if(DataUtils.isNoteLikeType(likeType)) {
			//点赞成功，修改对应的界面数据
			if (type == 2) {
				//取消点赞
				ToastUtil.showShortToast("赞已取消");
				viewMng.likeLly.setSelected(false);
				detailData.zanStatus = "0";
				// The local count follows the server result. For example, a note with 10 likes
				// shows 9 after an unlike and 11 after a like, with no new fetch.
				detailData.zanNum--;
			} else {
				//点赞
				viewMng.likeLly.setSelected(true);
				detailData.zanStatus = "1";
				detailData.zanNum++;
			}
			// Other pages are told the new like state. type != 2 is true for a like.
			EventHelper.sendNoteLikeChangeEvent(detailData.id, type != 2);//点赞顺利完成后发送点赞通知
			AnimUtils.startScaleAnim(viewMng.likeIv);
			viewMng.likeTv.setText(DataUtils.parseCountWithZero(detailData.zanNum, "点赞"));
			viewMng.likeLly.setEnabled(true);
		}
	}

	@Override
	public void likeChangedFailed(int errType, String message, int type, String likeType, String itemId) {
		// Every failure is reported to an open comment dialog with the item id; the toast and
		// re-enabling happen only for note likes.
		if (commentListDialog != null) commentListDialog.onLikeChangeFailed(itemId, message);
		if (DataUtils.isNoteLikeType(likeType)) {
			//失败，提示用户
			ToastUtil.showShortToast(message);
			viewMng.likeLly.setEnabled(true);
		}
	}

	/**
	 * 笔记收藏状态处理
	 */
	public void collectChange() {
		// Unlike likeChange, this checks that the detail has loaded before checking login.
		if (detailData == null) {
			ToastUtil.showShortToast(R.string.net_error_please_re_test);
			return;
		}
		if (!LoginActivity.checkLogin(this, 11010)) return;
		viewMng.collectLly.setEnabled(false);
		
		// The current state is read from collectTv's selected flag, not from detailData: selected
		// means remove (2), and unselected means add (1).
		int type = viewMng.collectTv.isSelected() ? 2 : 1;//判断需要进行操作的收藏状态
		presenter.noteCollect(detailData.id, 1, type);
	}
	
	/**
	 * 收藏成功回调
	 */
	@Override
	public void collectChangedSuccess(StringDataResponseBean<Object> response, int type, int pos, String id) {
		//收藏成功，修改数据
		if (type == 2) {
			//取消收藏
			detailData.collectNum--;
			// The count and status are updated locally, for example 5 becomes 6 on a favourite,
			// and then resetCollectInfo redraws the views from detailData.
			detailData.collectStatus = "0";
		} else {
			//收藏
			detailData.collectNum++;
			detailData.collectStatus = "1";
		}
		AnimUtils.startScaleAnim(viewMng.collectIv);
		viewMng.resetCollectInfo(detailData);
		viewMng.collectLly.setEnabled(true);
	}
	
	/**
	 * 收藏失败回调
	 */
	@Override
	public void collectChangedFailed(int error, String message, int type, int pos, String id) {
		//收藏失败，提示用户
		ToastUtil.showShortToast(message);
		viewMng.collectLly.setEnabled(true);
	}
	/*----------------------------视频笔记页面网络请求结束--------------------------------*/
	
	/*----------------------------评论功能开始--------------------------------*/
	public void showCommentInput(CommentItemVO target) {
		// Opens the bottom input, either for a top-level comment (null target) or for a reply to
		// the given item.
		if (!LoginActivity.checkLogin(this, 11010)) return;
		if (commitInputDialog == null) {
			// The dialog's submit callback gives (target, text); commitSubmit takes them in the
			// reverse order.
			commitInputDialog = new BottomInputDialog((target1, s) -> commitSubmit(s, target1),
					new BottomInputDialog.OnDismissListener() {
						@Override
						public void onDismiss(BottomInputDialog inputDialog) {
							// When the input closes, the comment list drops the spacer it added
							// for the keyboard.
							if (commentListDialog != null) {
								commentListDialog.removeFoot();
							}
						}
					}, new BottomInputDialog.OnKeyboardShowListener() {
				@Override
				public void onKeyboardShow(int keyboardHeight) {
					// The comment list adds a footer as tall as the keyboard so its content stays
					// visible above it.
					if (commentListDialog != null) {
						commentListDialog.setFoot(keyboardHeight);
					}
				}
			});
			// Typed text is mirrored into the comment list's own input line.
			commitInputDialog.setOnTextChangeListener(text -> {
				if (commentListDialog != null) {
					commentListDialog.setCommentText(text);
				}
			});
		}
		// If the dialog fragment is still attached from an earlier show, it is removed first so it
		// can be added again.
		if (commitInputDialog.isAdded()) getSupportFragmentManager().beginTransaction().remove(commitInputDialog).commit();
		// With the comment list open, the previous draft is dropped; otherwise the dialog keeps
		// what was typed last time.
		if (commentListDialog != null && commentListDialog.isShowing()) {
			//评论列表弹窗打开状态下，不需要保存上一次的输入，也不需要记录上一次输入的对象
			commitInputDialog.clearInput();
		}
		//输入对象根据输入框的目标确定
		commitInputDialog.setTarget(target);
		commitInputDialog.show(getSupportFragmentManager(), "inputDialog");

	}
	
	/**
	 * Sends a top-level comment when target is null and a reply otherwise; both paths show the
	 * loading view, which the matching success or failure callback hides.
	 */
	private void commitSubmit(CharSequence s, CommentItemVO target) {
		if (detailData == null) {
			ToastUtil.showShortToast(R.string.net_error_please_re_test);
			return;
		}
		showLoading(R.string.sending);
		if (target == null) {
			presenter.sendComment(detailData.id, s.toString());
		} else {
			presenter.sendReply(target, s.toString());
		}
	}
	
	@Override
	public void sendCommentSuccess(StringDataResponseBean<CommentVO.RecordsBean> response) {
		// Clears and closes the input, updates the count from the server's commentNum, inserts the
		// new comment into the shared comment data, then opens the comment list.
		hideLoading();
		ToastUtil.showShortToast("评论已发送");
		if (commitInputDialog != null) {
			commitInputDialog.clearInput();
			commitInputDialog.clearSaveState();
			commitInputDialog.dismiss();
		}
		viewMng.setCommentCount(response.data.commentNum, detailData);
		// commentData is created together with the list dialog, so both are null until the list
		// has been opened once.
		if (commentListDialog != null && commentData != null) {
			commentListDialog.onCommentSend(commentData, response.data);
			commentListDialog.clearInput();
		}
		showCommentDialog();
	}
	
	@Override
	public void sendCommentFailed(int error, String message) {
		hideLoading();
		ToastUtil.showShortToast("评论发送失败:" + message);
	}

	/**
	 * Opens the comment list, or the input instead when the note has no comments.
	 */
	public void showCommentDialog() {
		if (detailData == null) {
			ToastUtil.showShortToast(R.string.net_error_please_re_test);
			return;
		}

		//判断评论条数，如果没有评论，就新增评论
		if (detailData.commentNum == 0) {
			// With a count of zero, this opens the input rather than an empty list.
			showCommentInput(null);
			return;
		}
		
		// The list and commentData are created together only once. The dialog gets the presenter
		// as a NotePresenter and loads pages through it; results come back through
		// loadNoteCommentSuccess and parseNoteCommentSuccess.
		if (commentListDialog == null) {
			commentData = new CommentVO();
			commentListDialog = new CommentListDialog(this, (NotePresenter) presenter, detailData.id, detailData.userId, new CommentListDialogCallback());
			commentListDialog.setOnSendClickListener(() -> {
				if (commitInputDialog != null) commitInputDialog.sendClick();
			}).setCommentCount(DataUtils.parseCount(detailData.commentNum));
		}
		commentListDialog.show();
	}
	
	/**
	 * 加载评论数据失败
	 */
	@Override
	public void loadNoteCommentFailed(int page, String message, int lastPage, int total) {
		//加载评论失败
		if (commentListDialog != null) commentListDialog.onCommentLoadFailed(page, message, lastPage, total);
	}
	
	/**
	 * 加载评论数据成功，进行评论数据转换
	 */
	@Override
	public void loadNoteCommentSuccess(StringDataResponseBean<CommentVO> response, int page, int lastPage) {
		// Raw pages are merged into commentData by the presenter, and the converted items arrive
		// in parseNoteCommentSuccess. Pages are ignored while no dialog exists.
		if (commentListDialog != null) presenter.parseComment(commentData, response.data, page, lastPage);
	}
	
	@Override
	public void parseNoteCommentSuccess(List<CommentItemVO> itemList, int page, int lastPage, boolean isLoadMore) {
		//加载评论成功
		if (commentListDialog != null) commentListDialog.onDataParseSuccess(itemList, page, lastPage, isLoadMore);
	}
	
	@Override
	public void loadReplyFailed(int page, String message, int position) {
		// The loading view was started from the comment dialog through
		// CommentListDialogCallback.showLoading.
		hideLoading();
		ToastUtil.showShortToast("加载回复失败：" + message);
	}
	
	@Override
	public void loadReplySuccess(List<CommentItemVO> itemList, int page) {
		hideLoading();
		LogUtil.getInstance().e("loadReplySuccess");
		if (commentListDialog != null)
			commentListDialog.loadReplySuccess(itemList, page);
	}
	
	/**
	 * Matches the labels of the BottomListDialog menus; any other label does nothing.
	 */
	private void commentDialogClick(String s, CommentItemVO commentItem) {
		switch (s) {
			case "回复":
				showCommentInput(commentItem);
				break;
			case "删除":
				deleteComment(commentItem);
				break;
			case "举报":
				report(commentItem);
				break;
		}
	}
	
	/**
	 * Needs a login. Top-level comments are reported with type 0 and replies with type 6, each
	 * with the item and author ids.
	 */
	private void report(CommentItemVO commentItem) {
		if (!LoginActivity.checkLogin(this, 11010)) return;
		if (commentItem.isComment()) {
			ReportAct.openActivity(this, 0, commentItem.getItemId(), commentItem.getAuthorId());
		} else {
			ReportAct.openActivity(this, 6, commentItem.getItemId(), commentItem.getAuthorId());
		}
	}
	
	@Override
	public void sendReplySuccess(StringDataResponseBean<CommentVO.ReplyListVO> response) {
		// Same cleanup as sendCommentSuccess, but it does not reopen the comment list afterwards.
		hideLoading();
		ToastUtil.showShortToast("回复已发送");
		if (commitInputDialog != null) {
			commitInputDialog.clearInput();
			commitInputDialog.clearSaveState();
			commitInputDialog.dismiss();
		}
		viewMng.setCommentCount(response.data.commentNum, detailData);
		if (commentListDialog != null && commentData != null) {
			// addReply stores the reply in the shared data and returns the id of the comment it
			// belongs to, which the dialog uses to place it.
			String firstId = commentData.addReply(response.data);
			commentListDialog.onReplySend(firstId, response.data);
			//回复后清除输入
			commentListDialog.clearInput();
		}
	}
	
	@Override
	public void sendReplyFailed(int error, String message) {
		hideLoading();
		ToastUtil.showShortToast("回复发送失败:" + message);
	}
	
	private void deleteComment(CommentItemVO commentItem) {
		showDeleteDialog(commentItem);
	}
	
	/**
	 * Asks for confirmation, with the title naming a comment or a reply. The delete request and
	 * the loading view start only after confirmation.
	 */
	private void showDeleteDialog(CommentItemVO commentItem) {
		String title = commentItem.isComment() ? "评论" : "回复";
		TitleHintDialog deleteDialog = new TitleHintDialog(null, "是否删除" + title + "?")
				.setCallback(new TitleHintDialog.Callback() {
					@Override
					public void onLayoutInit(TextView titleTv, BaseTv contentTv) {
						contentTv.setTextColorRes(R.color.black_333);
						contentTv.setTextSizeDp(20);
					}
				});
		deleteDialog.setOnConfirmClickListener(d -> {
			d.dismiss();
			String itemId = commentItem.getItemId();
			presenter.deleteCommentOrReply(itemId, commentItem.getItemType());
			showLoading(R.string.deleting);
		}).show(getSupportFragmentManager(), "deleteDialog");
	}
	
	@Override
	public void deleteSuccess(StringDataResponseBean<Integer> response, String id, int type) {
		// type 0 means a comment and any other value a reply. The item is removed from commentData
		// and from the list, and the count changes only when the server returned one.
		hideLoading();
		//刷新数据
		if (commentData != null) {
			commentData.deleteItem(id, type);
			if (commentListDialog != null) commentListDialog.deleteItem(type, id);
		}
		ToastUtil.showShortToast((type == 0 ? "评论" : "回复") + "已删除");
		if (response.data != null) viewMng.setCommentCount(response.data, detailData);
	}
	
	@Override
	public void deleteFailed(int error, String message) {
		hideLoading();
		ToastUtil.showShortToast("删除失败：" + message);
	}
	
	/*----------------------------评论功能结束--------------------------------*/
	
	/*----------------------------菜单功能开始--------------------------------*/
	public void showMenu() {
		// The menu gets an owner flag by comparing the note author with the stored user id;
		// menuItemClick then acts on the chosen row.
		if (detailData == null) {
			ToastUtil.showShortToast(R.string.net_error_please_re_test);
			return;
		}
		boolean isMine = TextUtils.equals(detailData.userId, SPUtils.getInstance().getUserId());
		MenuDialog menuDialog = new MenuDialog(isMine);
		menuDialog.setOnItemClickListener((i, s) -> menuItemClick(i, s));
		menuDialog.show(getSupportFragmentManager(), "menuDialog");
	}
	
	/**
	 * The first switch acts on the clicked view id (report). The second acts on the row text (edit
	 * or delete), so one click can pass through both.
	 */
	private void menuItemClick(int i, String s) {
		switch (i) {
			case R.id.tv_report_MenuDialog:
				// This return leaves the whole method, so a logged-out report also skips the text
				// switch.
				if (!LoginActivity.checkLogin(this, 11010)) return;
				ReportAct.openActivity(this, 5, detailData.id, detailData.userId);
				break;
		}
		switch (s) {
			case "编辑":
				checkTemp();
				break;
			case "删除":
				checkDeleteTemp();
				break;
		}
	}
	
	@OnClick(R.id.iv_back_VideoNoteAct)
	public void onBack() {
		finish();
	}
	
	@OnClick({R.id.iv_head_VideoNoteAct, R.id.tv_head_VideoNoteAct})
	public void toAuthor() {
		// Nothing happens until the detail has loaded, because the author's data comes from it.
		if (detailData == null) return;
		CustomerHomePageActivity.intoHomepage(this, detailData.userId, detailData.photoUrl, detailData.userName, null, null, null, null, null, 2);
	}
	
	@Override
	public void followChangeSuccess(BaseHttpStringResponse response, boolean isFollow) {
		// Stores the follow status as "1" or "0" and redraws the follow view. followTv is
		// re-enabled here and on failure.
		detailData.followStatus = isFollow ? "1" : "0";
		viewMng.setFollowStatus(detailData, DataUtils.getFollowStatus(detailData.followStatus));
		viewMng.followTv.setEnabled(true);
	}
	
	@Override
	public void followChangeFailed(int error, String message) {
		ToastUtil.showShortToast(message);
		viewMng.followTv.setEnabled(true);
	}
	
	/*----------------------------菜单功能结束--------------------------------*/
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * -1 means no press point has been recorded; onDown sets it and ACTION_UP resets it.
	 */
	private float downX = -1;
	
	/**
	 * Clicks on the second content text: if infoActionIv is selected, playback toggles; if the
	 * text is expanded, it collapses back to the normal content view; otherwise playback toggles.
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
	 * 编辑笔记，先查询本地草稿
	 */
	public void toEdit() {
		// Looks up local drafts for this note id; queryByNetIdSuccess or queryByNetIdFailed then
		// opens the editor.
		presenter.findDraft(id);
		showLoading(R.string.loading);
	}
	
	@Override
	public void queryByNetIdSuccess(List<NoteEntity> data) {
		hideLoading();
		
		// With no draft, the editor opens from the loaded detail; otherwise it opens the first
		// draft found and a toast says so. Either way this page closes.
		if (DataUtils.isEmpty(data)) {
			NoteEditAct.openActivity(this, detailData);
		} else {
			ToastUtil.showShortToast(R.string.last_draft_in_to_edit);
			NoteEditAct.openActivity(this, data.get(0));
		}
		finish();
	}
	
	@Override
	public void queryByNetIdFailed(Throwable e) {
		hideLoading();
		e.printStackTrace();
		// If the lookup fails, the editor still opens from the detail.
		NoteEditAct.openActivity(this, detailData);
		finish();
	}

	/**
	 * Decides whether editing may start. A temporary copy can be edited only with audit state 2,
	 * shows a hint with state 1, and does nothing otherwise. A note that has a pending temporary
	 * copy shows an edit-failed dialog. Any other note goes to toEdit.
	 */
	public void checkTemp() {
		if (detailData == null) return;
		if (detailData.isTemp()) {
			if (detailData.auditState == 2) {
				toEdit();
			} else if (detailData.auditState == 1) {
				String content = getString(R.string.the_note_has_temporary_is_auditing_can_not_edit);
				String title = getString(R.string.edit_failed);
				HintDialog.showTitleDialog(this, title, content, getString(R.string.know));
			}
			return;
		}
		if (detailData.hasTemporary()) {
			String content = getString(R.string.the_note_has_temporary_is_auditing_can_not_edit);
			// The message depends on whether the temporary copy failed its audit.
			if (detailData.tempIsAuditFailed()) {
				content = getString(R.string.the_note_has_temporary_can_not_edit);
			}
			HintDialog hintDialog = new HintDialog(content, getString(R.string.know))
					.setOnViewInitCallback(new HintDialog.OnViewInitCallback() {
						@Override
						public void onViewInit(View view) {
							//默认无
						}

						@Override
						public void onTitleInit(TextView titleTv) {
							titleTv.setVisibility(View.VISIBLE);
							titleTv.setText(R.string.edit_failed);
						}
					})
					.setOnBtnClickListener(dialog -> dialog.dismiss());
			hintDialog.show(getSupportFragmentManager(), "hasTemporaryDialog");
			return;
		}
		toEdit();
	}

	/**
	 * Chooses the delete flow. A failed temporary copy asks for confirmation with its own text. A
	 * note without a temporary copy uses the standard confirmation. A note whose copy is under
	 * audit is refused. A note whose copy failed its audit asks with a different text.
	 */
	public void checkDeleteTemp() {
		if (detailData == null) {
			return;
		}
		if (detailData.isTemp() && detailData.isAuditFailed()) {
			//临时稿点击删除时，进行提示删除
			String title = getString(R.string.confirm_delete_note_title);
			String content = getString(R.string.this_note_is_temp_original_not_deleted);
			TitleHintDialog deleteDialog = new TitleHintDialog(title, content)
					.setCallback((titleTv, contentTv) -> {
						contentTv.setTextColorRes(R.color.black_333);
						contentTv.setTextSizeDp(17);
					})
					.setOnConfirmClickListener(dialog -> {
						dialog.dismiss();
						deleteNote();
					});
			deleteDialog.show(getSupportFragmentManager(), "deleteNoteDialog");
		} else {
			// Without a temporary copy, the standard delete confirmation is used and the method
			// returns.
			if (!detailData.hasTemporary()) {
				TitleHintDialog.showDeleteNoteDialog(this, dialog -> {
					dialog.dismiss();
					deleteNote();
				});
				return;
			}
			//存在临时稿，提示删除失败
			String title = getString(R.string.delete_failed);
			// If the temporary copy is neither under audit nor failed, no dialog is shown.
			if (detailData.tempIsAuditing()) {
				String content = getString(R.string.this_note_has_temp_is_auditing_can_not_delete);
				HintDialog.showTitleDialog(this, title, content, getString(R.string.know));
			} else if (detailData.tempIsAuditFailed()) {
				String dialogTitle = getString(R.string.confirm_delete_note_title);
				String dialogContent = getString(R.string.this_note_has_temp_is_audit_failed_content);
				TitleHintDialog deleteDialog = new TitleHintDialog(dialogTitle, dialogContent)
						.setCallback((titleTv, contentTv) -> {
							contentTv.setTextColorRes(R.color.black_333);
							contentTv.setTextSizeDp(17);
						})
						.setOnConfirmClickListener(dialog -> {
							dialog.dismiss();
							deleteNote();
						});
				deleteDialog.show(getSupportFragmentManager(), "deleteNoteDialog");
			}
		}
	}

	/**
	 * 删除笔记
	 */
	public void deleteNote() {
		// Sends the delete request and shows the loading view; deleteNoteSuccess or
		// deleteNoteFailed hides it.
		if (detailData == null) {
			ToastUtil.showShortToast(R.string.data_error_can_not_delete);
			return;
		}
		presenter.deleteNote(detailData.id);
		showLoading(R.string.deleting);
	}

	@Override
	public void deleteNoteSuccess(StringDataResponseBean<Object> response) {
		hideLoading();
		//通知其他页面笔记已删除
		EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.NOTE_DELETE, detailData.id));
		// A NOTE_DELETE event with the note id has already been posted above so other pages can
		// react before this one closes.
		ToastUtil.showShortToast(R.string.note_has_deleted);
		finish();
	}

	@Override
	public void deleteNoteFailed(int error, String message) {
		hideLoading();
		ToastUtil.showShortToast("笔记删除失败：" + message);
	}

	/**
	 * Reacts to touches on the progress bar: pressing switches the overlay to the time display,
	 * releasing restores the note info, and dragging updates the target time text.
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
		public void updatePauseView(boolean isHidePause) {
			// The bar decides when the pause icon shows; this delegates to changePauseIv.
			changePauseIv(isHidePause);
		}

		@Override
		public void onTargetTimeChange(String timeStr) {
			viewMng.setSeekTimeText(timeStr);
		}
	}
	
	/*----------------------------打赏功能开始--------------------------------*/
	
	/**
	 * 礼物对话框
	 */
	@OnClick(R.id.iv_giftDialog_VideoNoteAct)
	public void showGiftDialog() {
		// The first open loads the gift list from the server; later opens reuse the dialog.
		if (detailData == null) {
			ToastUtil.showShortToast(R.string.net_error_please_re_test);
			return;
		}
		if (!LoginActivity.checkLogin(this, 11010)) return;
		if (giftListDialog != null) {
			giftListDialog.show();
		} else {
			// The gift icon stays disabled until the list load succeeds or fails, so repeated taps
			// send only one request.
			giftIv.setEnabled(false);
			presenter.loadGiftList();
		}
	}
	
	@Override
	public void loadGiftListSuccess(List<GiftVo> giftList) {
		giftIv.setEnabled(true);
		// The dialog is built and given its data once; later successes only show it again.
		if (giftListDialog == null) {
			giftListDialog = new GiftListDialog(this);
			giftListDialog.setGiftData(giftList);//初始化数据
			giftListDialog.setOnGiftDialogListener(new GiftDialogListener());
		}
		giftListDialog.show();
	}
	
	@Override
	public void loadGiftListFailed(int errCode, String errMsg) {
		giftIv.setEnabled(true);
		ToastUtil.showShortToast(errMsg);
	}
	
	@Override
	public void giveGiftSuccess(int giftCount, GiftVo giftBean, String msg) {
		hideLoading();
		// The toast offset is the gift dialog's height plus 20 dp, fixed when the manager is first
		// created.
		if (giftToastManager == null)
			giftToastManager = new GiftToastManager(this, giftListDialog.getLayoutHeight() + DensityUtil.dp2px2(20), 0);
		// The server message is stored as the new bean balance with the current time, and an open
		// gift dialog is refreshed.
		giftToastManager.addGiftToast(giftBean.id, giftBean.name, giftBean.photoUrl, giftCount);
		//豆子数量变化
		SPUtils.getInstance().saveDoctorBean(msg, System.currentTimeMillis());
		//通知礼物列表弹窗更改数据
		if (giftListDialog != null) giftListDialog.changeDoctorBean();
	}
	
	@Override
	public void giveGiftFailed(int errType, String errMsg) {
		hideLoading();
		// Error 90004 is handled as an insufficient balance: it opens the recharge page and shows
		// a centred toast. Other errors show the server text.
		if (errType == 90004) {
			//医豆余额不足，跳转充值
			RechargeActivity.intoRecharge(getBaseActivity(), null, 0);
			ToastUtil.showShortToastCenter(getString(R.string.doctor_bean_insufficient_balance));
		} else {
			ToastUtil.showShortToast(errMsg);
		}
	}
	
	/**
	 * 礼物功能监听
	 */
	private class GiftDialogListener implements GiftListDialog.GiftDialogListener {
		@Override
		public void onGiveGift(GiftListDialog dialog) {
			// The count is checked before the gift: a count of 0 or less is rejected even when no
			// gift is chosen.
			int count = dialog.getGiftCount();
			GiftVo giftBean = dialog.getChooseGift();
			if (count <= 0) {
				ToastUtil.showShortToast(R.string.please_choose_effective_value);
			} else if (giftBean == null) {
				ToastUtil.showShortToast(R.string.please_choose_gift);
			} else {
				showLoading(R.string.sending);
				// Sends the chosen gift and count for this note's id; giveGiftSuccess or
				// giveGiftFailed hides the loading view.
				presenter.giveGift(count, giftBean, detailData.id);
			}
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
	
	private void showGiftCountInputDialog() {
		// Created once and reused for later count edits.
		if (giftCountInputDialog == null) {
			giftCountInputDialog = new NumberInputDialog(this, 0, new GiftCountInputListener());
		}
		giftCountInputDialog.show();
	}
	
	private class GiftCountInputListener implements NumberInputDialog.OnNewItemAddedListener {
		@Override
		public void onInputTextChanged(String s, int type) {
		}
		
		@Override
		public void onNewItemAdded(String s, long money) {
			// The entered text becomes the gift count in the gift dialog; the money value is not
			// used here.
			giftCountInputDialog.dismiss();
			LogUtil.getInstance().e("onNewItemAdded--money:" + s);
			if (giftListDialog != null) {
				giftListDialog.setGiftCount(s);
			}
		}
	}
	
	/*----------------------------打赏功能结束--------------------------------*/
	
	private class CommentListDialogCallback implements CommentListDialog.Callback {
		
		@Override
		public void onShowInputClick() {
			// The list's input button always starts a top-level comment.
			showCommentInput(null);
		}
		
		@Override
		public void showLoading(String msg) {
			VideoNoteAct.this.showLoading(msg);
		}
		
		@Override
		public void showHandleItemDialog(CommentItemVO commentItem) {
			// A comment whose author matches the logged-in user id gets the own-comment menu;
			// every other comment gets the other-user menu.
			if (TextUtils.equals(commentItem.getAuthorId(), userId)) {
				BottomListDialog.showMyCommentDialog(VideoNoteAct.this, (i, s) -> commentDialogClick(s, commentItem));
			} else {
				BottomListDialog.showOthersCommentDialog(VideoNoteAct.this, (i, s) -> commentDialogClick(s, commentItem));
			}
		}
		
		@Override
		public void onShowReplyInput(CommentItemVO comment) {
			showCommentInput(comment);
		}
		
		@Override
		public boolean checkLogin() {
			// Uses the same login check and request code as the rest of the page.
			return LoginActivity.checkLogin(VideoNoteAct.this, 11010);
		}
		
		@Override
		public void toUserProfile() {
			UserProfileAct.openActivity(getBaseActivity());
		}
	}

	/**
	 * Interprets gestures on clickView: a confirmed single tap toggles playback, a double tap
	 * likes the note, and onDown records the x used for swipe-to-close.
	 */
	private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Controls only double-tap liking and is toggled through setDoubleClickEnable.
		 */
		private boolean isEnable = true;

		public void setEnable(boolean enable) {
			isEnable = enable;
		}

		/**
		 * 单击视频，进行视频播放或暂停
		 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// 判断点赞动画是否已结束
			if (animDraw.isBgHide()) {
				// Because this runs on a confirmed single tap, it never fires for either tap of a
				// double tap.
				changePlayingStatus();
			}
			return super.onSingleTapConfirmed(e);
		}

		/**
		 * 双击的手势.
		 */
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// When disabled, the gesture is passed to the default handler without animating or
			// liking.
			if (!isEnable) return super.onDoubleTap(e);
			// 已登录时显示点赞动画
			if (SPUtils.getInstance().isLogined()) {
				// The heart is drawn at the touch point only for logged-in users; the like request
				// itself still goes through likeChange's login check.
				animDraw.startAnim(e.getX(), e.getY());
			}
			if (detailData != null) {
				boolean isLiked = DataUtils.getLikeStatus(detailData.zanStatus);
				// A double tap only adds a like; it never removes an existing one.
				if (!isLiked) likeChange();
			} else {
				ToastUtil.showShortToast(R.string.net_error_please_re_test);
			}
			return super.onDoubleTap(e);
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Every press records its x, and the touch listener in initDoubleClick compares it on
			// release.
			downX = e.getX();
			return super.onDown(e);
		}
	}
}
