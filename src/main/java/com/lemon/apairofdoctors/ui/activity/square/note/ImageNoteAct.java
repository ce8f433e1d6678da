/*
 * Shows one image note with its comment thread. Pictures, title, text and an audit banner sit in a
 * LoadLayout header above a RecyclerView of comments and replies. The note detail is fetched first
 * through the presenter. Comment paging starts only after the detail arrives, and only when the
 * viewer is not the author of a note that is auditing or failed audit. Each user action (like,
 * collect, follow, comment, reply, delete, gift, edit) calls a presenter method, and the result
 * returns through a NoteView callback that updates detailData, the adapter and the bottom bar;
 * many handlers return early while detailData is null.
 */
package com.lemon.apairofdoctors.ui.activity.square.note;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ImgVpAdapter;
import com.lemon.apairofdoctors.adapter.NoteCommentAdp;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.ApiService;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.room.note.NoteEntity;
import com.lemon.apairofdoctors.ui.activity.consultation.NoOrdersAct;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.my.ReportAct;
import com.lemon.apairofdoctors.ui.activity.my.yidou.RechargeActivity;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.dialog.MenuDialog;
import com.lemon.apairofdoctors.ui.dialog.NumberInputDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.dialog.giftdialog.GiftListDialog;
import com.lemon.apairofdoctors.ui.presenter.square.note.NotePresenter;
import com.lemon.apairofdoctors.ui.view.square.note.NoteView;
import com.lemon.apairofdoctors.utils.ActivityUtils;
import com.lemon.apairofdoctors.utils.ClickHelper;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.KeyboardStateObserver;
import com.lemon.apairofdoctors.utils.KeyboardUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.utils.anim.AnimUtils;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.utils.gift.GiftToastManager;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.drawable.LikeAnimDraw;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.helper.ViewHelper;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.CommentItemVO;
import com.lemon.apairofdoctors.vo.CommentVO;
import com.lemon.apairofdoctors.vo.GiftVo;
import com.lemon.apairofdoctors.vo.NoteDetailVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图文笔记
 */
public class ImageNoteAct extends BaseSwipeBackAct<NoteView, NotePresenter> implements NoteView {

    /**
     * Comment list. Adapter position 0 is the header (headView) and position 1 is the first
     * comment, which is why the scrolling and divider code below targets position 1.
     */
    @BindView(R.id.rv_ImageNoteAct)
    RecyclerView rv;
    @BindView(R.id.iv_doctorIcon_ImageNoteAct)
    ImageView iconIv;
    @BindView(R.id.tv_author_ImageNoteAct)
    TextView authorTv;
    @BindView(R.id.iv_avatar_ImageNoteAct)
    ImageView avatarIv;
    @BindView(R.id.view_bottomLine)
    View bottomLine;
    @BindView(R.id.tv_follow_ImageNoteAct)
    TextView followTv;
    /**
     * Comment input panel. Its tag holds the CommentItemVO being replied to, or null for a
     * top-level comment on the note; sendInput reads that tag to choose between the two requests.
     */
    @BindView(R.id.lly_input_ImageNotAct)
    View inputLly;
    /**
     * Overlay that is touchable while the input panel is open; touching it closes the panel.
     */
    @BindView(R.id.view_hideInput_ImageNoteAct)
    View hideInputView;
    @BindView(R.id.et_ImageNoteAct)
    BaseEt et;
    @BindView(R.id.btn_send_ImageNoteAct)
    View sendBtn;
    @BindView(R.id.lly_like_ImageNoteAct)
    View likeLly;
    @BindView(R.id.iv_like_ImageNoteAct)
    ImageView likeIv;
    @BindView(R.id.tv_like_ImageNoteAct)
    BaseTv likeTv;
    @BindView(R.id.iv_collect_ImageNoteAct)
    ImageView collectIv;
    @BindView(R.id.tv_collect_ImageNoteAct)
    BaseTv collectTv;
    @BindView(R.id.lly_collect_ImageNoteAct)
    View collectLly;
    /**
     * Bottom-bar text that opens the comment input for a new top-level comment.
     */
    @BindView(R.id.tv_comment_ImageNoteAct)
    BaseTv inputTv;
    @BindView(R.id.iv_gift_ImageNoteAct)
    ImageView giftIv;
    /**
     * Bottom-bar comment counter. Tapping it either scrolls to the first comment or opens the
     * input, depending on needScroll.
     */
    @BindView(R.id.tv_commentCount_ImageNoteAct)
    BaseTv toTopTv;
    /**
     * Bar shown to the author while the note is auditing or failed audit, in place of the like,
     * collect and comment controls.
     */
    @BindView(R.id.lly_checkFailed_ImageNoteAct)
    View auditFailedLly;

    /**
     * Views inside the header: the "add the first comment" prompt and the "total comments" line.
     * showFirstComment keeps exactly one of them visible.
     */
    private View addFirstCommentLly;
    private TextView addFirstCommentTv;
    private TextView commentCountTv;
    private LoadLayout headView;

    private ImgVpAdapter vpAdp;
    private BaseTv vpPageTv;
    private TextView auditStatusTv;
    /**
     * Note detail from the server. It stays null until the first load succeeds and is reset to
     * null when a load fails.
     */
    private NoteDetailVO detailData;
    private String userId, noteId;
    /**
     * Header view whose background is likeAnim; a double tap on a picture plays the heart
     * animation here.
     */
    private View doubleLikeView;//双击点赞
    private GestureDetector gestureDetector;
    private LikeAnimDraw likeAnim;//双击点赞
    private ViewPager vp;
    /**
     * Last comment page successfully parsed. RvHelper.getPage derives the next page number from
     * it.
     */
    private int currentPage;
    /**
     * Accumulates every loaded comment and reply. The presenter merges each page into it, and
     * sends, replies and deletes update it alongside the adapter.
     */
    private CommentVO data;
    private NoteCommentAdp adp;
    private GiftListDialog giftListDialog;
    private NumberInputDialog giftCountInputDialog;
    private GiftToastManager giftToastManager;
    private View vpGroup;
    private MyOnGestureListener myOnGestureListener;

    /**
     * @param context
     * @param noteId  笔记id
     */
    public static void openActivity(Context context, String noteId) {
        // ClickHelper.isFast drops a second open request that arrives too soon after the previous
        // one, so rapid taps do not stack duplicate screens.
        if (ClickHelper.isFast(ImageNoteAct.class)) {
            return;
        }
        Intent intent = new Intent(context, ImageNoteAct.class);
        // initNoteData reads this "NOTE_ID" extra each time the note is (re)loaded.
        intent.putExtra("NOTE_ID", noteId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_image_note;
    }

    @Override
    protected void initData() {
        userId = SPUtils.getInstance().getUserId();
        // Paging starts at 1. The first request uses loadType 0 and RvHelper.getPage turns it into
        // the first page.
        currentPage = 1;
        data = new CommentVO();
        initNoteData();
    }

    @Override
    protected void initView() {
        // Caps a comment at 200 characters, with a hint telling the user that comments must stay
        // under 200 characters.
        et.setMaxLength(200, "评论字数限制在200以下");
        et.addTextChangedListener(new EtChangeListener());
        setTouchNotHide(true);
        initRv();
        // Touching the overlay closes the input and consumes the event, so the touch does not
        // reach the list underneath.
        hideInputView.setOnTouchListener((v, event) -> {
            hideInput();
            return true;
        });
        //删除
        findViewById(R.id.tv_delete_ImageNoteAct).setOnClickListener(v -> checkDeleteTemp());
        //编辑
        findViewById(R.id.tv_edit_ImageNoteAct).setOnClickListener(v -> checkTemp());

        // When the soft keyboard closes, for example by the system back gesture, the input panel
        // is hidden too so it does not stay floating without a keyboard.
        KeyboardStateObserver.getKeyboardStateObserver(this)
                .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow(int height) {

                    }

                    @Override
                    public void onKeyboardHide() {
                        hideInput();
                    }
                });

    }

    private void initRv() {
        RvHelper.initNormalList(this, rv);
        // The adapter calls loadReply when it wants more replies of a comment, the same path as
        // tapping the "expand replies" text.
        adp = new NoteCommentAdp(new NoteCommentAdp.Callback() {
            @Override
            public void loadReply(int position) {
                expandReply(position);
            }
        });
        //隐藏位置1条目的顶部分割线
        adp.setGoneTopLinePosition(1);
        rv.setAdapter(adp);
        adp.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_avatar_NoteCommentItem:
                    toAuthor(position);
                    break;
                case R.id.tv_like_NoteCommentItem:
                    //点赞
                    commentLikeChange(position);
                    break;
                case R.id.tv_name_NoteCommentItem:
                    showCommentDialog(position);
                    break;
                case R.id.tv_expandReply_NoteReplyItem:
                    //展开回复
                    expandReply(position);
                    break;
                default:
                    break;
            }
        });
        // Tapping your own comment opens the action sheet (reply, delete). Tapping anyone else's
        // comment opens the input directly, targeted as a reply to that item.
        adp.setOnItemClickListener((adapter, view, position) -> {
            CommentItemVO vo = adp.getData().get(position);
            SPUtils instance = SPUtils.getInstance();
            if (instance.isLogined() && TextUtils.equals(instance.getUserId(), vo.getAuthorId())) {
                showCommentDialog(position);
            } else {
                showInput(vo);
            }
        });
        adp.setOnItemLongClickListener((adapter, view, position) -> {
            showCommentDialog(position);
            return true;
        });


        // The header is inflated with the adapter's header layout as parent for layout params only
        // (attach is false), then added by addHeaderView. Its retry button reloads the note
        // detail.
        headView = (LoadLayout) LayoutInflater.from(this).inflate(R.layout.head_image_note, adp.getHeaderLayout(), false);
        headView.setOnRefreshClickListener(() -> initNoteData());
        addFirstCommentLly = headView.findViewById(R.id.lly_addFirstComment);
        commentCountTv = headView.findViewById(R.id.tv_commentCount_ImageNoteHead);

        addFirstCommentTv = headView.findViewById(R.id.tv_addFirstComment);
        addFirstCommentTv.setOnClickListener(v -> commentClick());
        String firstCommentTv = addFirstCommentTv.getText().toString();
        // Recolors the last four characters of the prompt blue. A 10-character text, for example,
        // is colored from index 6 for 4 characters.
        TextSpanUtil.setSubTextColor(addFirstCommentTv, firstCommentTv, firstCommentTv.length() - 4, 4, getResources().getColor(R.color.blue_5c9eff));


        adp.addHeaderView(headView);

        vpPageTv = headView.findViewById(R.id.tv_pageIndex_ImageNoteHead);
        auditStatusTv = headView.findViewById(R.id.tv_auditStatus_VideoNoteAct);
        auditStatusTv.setVisibility(View.GONE);
        int radiusDp = DensityUtil.dp2px(20);
        int color = getResources().getColor(R.color.black_e000);
        vpPageTv.setBackground(ShapeUtils.createRectangleShape(color, radiusDp));
        vpGroup = headView.findViewById(R.id.fly_vpGroup_ImageNoteHead);
        doubleLikeView = headView.findViewById(R.id.view_doubleLike_ImageNoteHead);
        likeAnim = new LikeAnimDraw(R.mipmap.ic_like_anim);
        doubleLikeView.setBackground(likeAnim);

        myOnGestureListener = new MyOnGestureListener();
        gestureDetector = new GestureDetector(this, myOnGestureListener);

        vp = headView.findViewById(R.id.vp_ImageNoteHead);
        vp.addOnPageChangeListener(new ImgVpListener());
        // Keeps one page on each side of the current picture alive, so neighbouring images are
        // already bound when the user swipes.
        vp.setOffscreenPageLimit(1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and unregistered only in onDestroy, so events still arrive
        // while the screen is paused behind another screen.
        EventHelper.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Gift toasts are cleared when the screen leaves the foreground so they do not replay on
        // return.
        if (giftToastManager != null) {
            giftToastManager.clear();
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Balance changes refresh the gift dialog, but only once it has been created. A login
        // re-evaluates whether the gift icon should show. Publishing this same note elsewhere
        // closes the screen.
        if (event.getEvent() == BaseEvent.Event.DOCTOR_BEANS_CHANGE) {
            if (giftListDialog == null) {
                return;
            }
            giftListDialog.changeDoctorBean();
        } else if (event.getEvent() == BaseEvent.Event.LOGIN) {
            setGiftIvState();
        } else if (event.getEvent() == BaseEvent.Event.NOTE_ONLINE_PUBLISH) {
            String _noteId = (String) event.getData();
            if (TextUtils.equals(_noteId, noteId)) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
    }

    /**
     * Opens the profile of the person behind a list row. A top-level comment takes id, photo, name
     * and title from vo.item. A reply takes the sender fields from vo.replyItem and passes no
     * title.
     */
    private void toAuthor(int position) {
        CommentItemVO vo = adp.getData().get(position);
        boolean doctor = DataUtils.isDoctor(vo.getDoctorType());
        String userId, photoUrl, nickName, title;
        if (vo.isComment()) {
            userId = vo.item.userId;
            photoUrl = vo.item.photoUrl;
            nickName = vo.item.name;
            title = vo.item.doctorTitle;
        } else {
            userId = vo.replyItem.fromUserId;
            photoUrl = vo.replyItem.fromPhotoUrl;
            nickName = vo.replyItem.fromName;
            title = null;
        }
        ActivityUtils.toUserInfoAct(this, userId, photoUrl, nickName, title, doctor);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment input; only a second back leaves the screen.
        if (inputLly.getVisibility() == View.VISIBLE) {
            hideInput();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public NotePresenter createPresenter() {
        return new NotePresenter();
    }

    @OnClick(2131297126)
    public void backClick() {
        finish();
    }

    /**
     * 加载笔记详情
     */
    private void initNoteData() {
        // Reloads from scratch. The header and its container are stretched to MATCH_PARENT so the
        // loading or failed state fills the whole list. getNoteDetailSuccess shrinks them back to
        // WRAP_CONTENT.
        Intent intent = getIntent();
        noteId = intent.getStringExtra("NOTE_ID");
        headView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        adp.getHeaderLayout().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        adp.getHeaderLayout().requestLayout();
        headView.showLoading(null);
        iconIv.setVisibility(View.GONE);
        presenter.getNoteDetail(noteId);

    }

    @Override
    public void getNoteDetailFailed(int code, String msg) {
        // Only a 500 response whose message is exactly "笔记已删除" (note deleted) is treated as a
        // removed note: the screen is replaced by the empty-page activity. Any other failure shows
        // the retry state and clears detailData.
        if (code == 500 && TextUtils.equals("笔记已删除", msg)) {
            NoOrdersAct.openActivityFromNote(this);
            finish();
        } else {
            headView.showLoadFailed(null);
            detailData = null;
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getNoteDetailSuccess(StringDataResponseBean<NoteDetailVO> data) {
        // Layout is restored to WRAP_CONTENT before filling the views, so the comments can appear
        // below the header once loading starts.
        headView.showLoadSuccess();
        headView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The adapter is given the note author's id so it can treat that author's comments
        // differently.
        adp.setAuthorId(data.data.userId);
        adp.getHeaderLayout().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        adp.getHeaderLayout().requestLayout();

        detailData = data.data;
        int type = detailData.doctor.type;
        if (DataUtils.isDoctor(type)) {
            iconIv.setVisibility(View.VISIBLE);
            ImageUtils.loadDoctorProfession(iconIv, detailData.professionId);
        } else {
            iconIv.setVisibility(View.GONE);
        }
        // Order matters here. setAuditStatus runs after the bottom bar is filled because it may
        // hide those controls and is what starts comment loading. setGiftIvState runs last.
        showItemData(detailData.picWidth, detailData.picHeight);
        setFollowStatus();
        ViewHelper.setText(R.id.tv_content_ImageNoteHead, headView, detailData.content);
        ViewHelper.setGone(R.id.tv_content_ImageNoteHead, headView, TextUtils.isEmpty(detailData.content));
        ViewHelper.setText(R.id.tv_time_ImageNoteHead, headView, "编辑时间：" + TimeUtils.parserTimeText(detailData.compileTime));
        setCommentCount(detailData.commentNum);
        likeLly.setSelected(DataUtils.getLikeStatus(detailData.zanStatus));
        likeTv.setText(DataUtils.parseCountWithZero(detailData.zanNum, "点赞"));
        collectLly.setSelected(DataUtils.getCollectStatus(detailData.collectStatus));
        collectTv.setText(DataUtils.parseCountWithZero(detailData.collectNum, "收藏"));
        ImageUtils.loadCircularImg(this, detailData.photoUrl, avatarIv);
        authorTv.setText(detailData.userName);

        setAuditStatus();
        setGiftIvState();
    }

    /**
     * Decides the gift icon. It is hidden for a temporary draft, for a note that failed audit and
     * on the author's own note. It is shown to logged-out viewers, whose tap later goes through
     * the login check in showGiftDialog, and to every other viewer.
     */
    private void setGiftIvState() {
        String userId = SPUtils.getInstance().getUserId();
        if (detailData.isTemp()) {
            giftIv.setVisibility(View.GONE);
        } else if (detailData.isAuditFailed()) {
            giftIv.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(userId)) {
            giftIv.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(userId, detailData.userId)) {
            giftIv.setVisibility(View.GONE);
        } else {
            giftIv.setVisibility(View.VISIBLE);
        }
    }

    private void setAuditStatus() {
        // Every control is first reset to its normal visible state, because a reload through the
        // retry button reruns this method after a previous state may have hidden them.
        String userId = SPUtils.getInstance().getUserId();
        auditFailedLly.setVisibility(View.GONE);
        bottomLine.setVisibility(View.VISIBLE);
        inputTv.setVisibility(View.VISIBLE);
        likeLly.setVisibility(View.VISIBLE);
        collectLly.setVisibility(View.VISIBLE);
        commentCountTv.setVisibility(View.VISIBLE);
        toTopTv.setVisibility(View.VISIBLE);
        myOnGestureListener.setEnable(true);


        // Logged-out viewers and viewers who are not the author never see the audit banner and go
        // straight to loading comments.
        if (TextUtils.isEmpty(userId)) {
            auditStatusTv.setVisibility(View.GONE);
            startLoadCommentData();
            return;
        }

        if (!TextUtils.equals(userId, detailData.userId)) {
            auditStatusTv.setVisibility(View.GONE);
            startLoadCommentData();
            return;
        }

        auditStatusTv.setVisibility(View.VISIBLE);
        // For the author, auditState 0 shows the "auditing" banner with an icon, and 2 shows the
        // failure banner with the reason appended. Both hide the interactive controls and never
        // load comments. Any other state behaves like a published note.
        if (detailData.auditState == 0) {
            auditStatusTv.setText(R.string.note_auditing_please_wait);
            TextSpanUtil.addImageSpan(R.mipmap.ic_auditing, 0, auditStatusTv, 15);
            // showAuditFailed hides the interaction controls. For the auditing state the failure
            // bar and bottom line are then hidden again, so only the banner remains.
            showAuditFailed();

            auditFailedLly.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        } else if (detailData.auditState == 2) {
            auditStatusTv.setText(R.string.note_audit_failed);
            auditStatusTv.append(detailData.auditReason);
            TextSpanUtil.addImageSpan(R.mipmap.ic_audit_failed_big, 0, auditStatusTv, 15);
            showAuditFailed();
        } else {
            auditStatusTv.setVisibility(View.GONE);
            startLoadCommentData();
        }

    }

    /**
     * Hides likes, collect, comments, gifts and the author row, and turns off double-tap liking.
     * The delete and edit actions in auditFailedLly remain reachable.
     */
    private void showAuditFailed() {
        auditFailedLly.setVisibility(View.VISIBLE);
        inputTv.setVisibility(View.GONE);
        likeLly.setVisibility(View.GONE);
        toTopTv.setVisibility(View.GONE);
        collectLly.setVisibility(View.GONE);
        giftIv.setVisibility(View.GONE);
        commentCountTv.setVisibility(View.GONE);
        myOnGestureListener.setEnable(false);

        avatarIv.setVisibility(View.INVISIBLE);
        iconIv.setVisibility(View.INVISIBLE);
        authorTv.setVisibility(View.INVISIBLE);
        followTv.setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_menu_ImageNoteAct).setVisibility(View.INVISIBLE);

        headView.findViewById(R.id.tv_commentCount_ImageNoteHead).setVisibility(View.GONE);
        addFirstCommentLly.setVisibility(View.GONE);

    }

    private void setCommentCount(int commentNum) {
        // Header line reads "共N条评论" (N comments in total). The bottom-bar counter goes through
        // parseCountWithZero with the label "评论".
        ViewHelper.setText(R.id.tv_commentCount_ImageNoteHead, headView, "共" + DataUtils.parseCount(commentNum) + "条评论");
        toTopTv.setText(DataUtils.parseCountWithZero(commentNum, "评论"));
    }

    private void setFollowStatus() {
        // The follow button is invisible on the viewer's own note and while no detail is loaded.
        // selected == true means "not followed yet" (shows add-follow); followChange relies on
        // this inverted meaning.
        if (detailData == null || TextUtils.equals(detailData.userId, SPUtils.getInstance().getUserId())) {
            followTv.setVisibility(View.INVISIBLE);
        } else {
            followTv.setVisibility(View.VISIBLE);
            if (DataUtils.getFollowStatus(detailData.followStatus)) {
                followTv.setSelected(false);
                followTv.setText(R.string.has_been_followed);
            } else {
                followTv.setSelected(true);
                followTv.setText(R.string.add_concern);
            }
        }
    }

    private void showItemData(int picWidth, int picHeight) {
        resetVpSize(picWidth, picHeight);

        // The pager shows the URLs parsed from detailData.photo. It is sized first from the
        // server's picture size, then again once an image reports its real size.
        vpAdp = new ImgVpAdapter(this, new ImgVpCallback(), DataUtils.parseImgUrlData(detailData.photo));
        vpAdp.setImageLoadCallback((width, height) -> {
            resetVpSize(width, height);
        });
        vp.setAdapter(vpAdp);
        ViewHelper.setText(R.id.tv_title_ImageNoteHead, headView, detailData.title);
        // Resets the page indicator to the first page, e.g. "1/3" for three pictures.
        vpPageTv.setText(1 + "/" + vpAdp.getCount());
    }

    private void resetVpSize(int picWidth, int picHeight) {
        // Height is the screen width divided by the ratio from DataUtils.getImageRatio. For
        // example, width 1080 and ratio 1.5 give 720. A ratio of 0 falls back to a square 1080 ×
        // 1080. The result is capped at five window widths.
        float imageRatio = DataUtils.getImageRatio(picWidth, picHeight);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vpGroup.getLayoutParams();
        int width = ScreenUtils.getScreenWidth(this);
        if (imageRatio != 0) {
            params.height = (int) (width / imageRatio);
        } else {
            params.height = width;
        }

        int maxSize = WindowUtils.getWindowWidth(this) * 5;
        if (params.height > maxSize) {
            params.height = maxSize;
        }
        vpGroup.requestLayout();
    }

    private void startLoadCommentData() {
        // Load-more requests use loadType 1; the first page is requested immediately with loadType
        // 0.
        adp.getLoadMoreModule().setEnableLoadMore(true);
        adp.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadCommentData(1);
        });
        loadCommentData(0);
    }

    private void loadCommentData(int loadType) {
        // Builds the query, e.g. "objId=<noteId>&objType=1&pageNo=2" for the second page; objType
        // 1 is the note comment type passed to the server.
        int pageNo = RvHelper.getPage(loadType, currentPage);
        String url = "objId=" + noteId + "&objType=1&pageNo=" + pageNo;
        presenter.getNoteComment(url, pageNo, loadType);
    }

    @Override
    public void loadNoteCommentFailed(int code, String msg, int pageNo, int loadType) {
        // On failure the comment counter is shown instead of the empty-state prompt, so a network
        // error is not presented as "no comments yet".
        RvHelper.onDataLoadFailed(null, adp, null, loadType);
        showFirstComment(false);
    }

    private void showFirstComment(boolean show) {
        if (show) {
            commentCountTv.setVisibility(View.GONE);
            addFirstCommentLly.setVisibility(View.VISIBLE);
        } else {
            commentCountTv.setVisibility(View.VISIBLE);
            addFirstCommentLly.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadNoteCommentSuccess(StringDataResponseBean<CommentVO> data, int loadType, int pageNo) {
        // The raw page is handed back to the presenter to merge into the shared CommentVO and
        // flatten into list rows; the rows arrive in parseNoteCommentSuccess.
        presenter.parseComment(this.data, data.data, loadType, pageNo);
    }

    @Override
    public void parseNoteCommentSuccess(List<CommentItemVO> list, int pageNo, int loadType, boolean hasMore) {
        // RvHelper either replaces or appends rows depending on loadType and sets the load-more
        // end state from hasMore. currentPage then advances to the page just shown.
        RvHelper.onDataParseSuccess(null, adp, loadType, list, hasMore);
        int size = adp.getData().size();
        currentPage = pageNo;
        showFirstComment(size == 0);
    }

    @OnClick(R.id.tv_comment_ImageNoteAct)
    public void commentClick() {
        // Ignored until the note detail has loaded, since a comment needs the note to exist.
        if (detailData == null) {
            return;
        }
        showInput(null);
    }

    public void showInput(CommentItemVO vo) {
        // Requires login; 11010 is the request code handed to the login check.
        if (!LoginActivity.checkLogin(this, 11010)) {
            return;
        }
        // The overlay is disabled for 300 ms so the tap that opened the panel cannot immediately
        // close it. The keyboard opens only if the panel is still visible after the delay.
        hideInputView.setEnabled(false);
        inputLly.setVisibility(View.VISIBLE);
        // Reference comparison: switching from a reply to a top-level comment, or between reply
        // targets, discards the typed text. Reopening for the same target keeps the draft.
        if (inputLly.getTag() != vo) {//回复对象变化时清空输入
            et.setText(null);
        }
        inputLly.setTag(vo);
        setHint(et, vo);
        et.setFocusable(true);
        et.postDelayed(() -> {
            if (inputLly.getVisibility() == View.VISIBLE) {
                KeyboardUtils.showSoftInput(this, et);
            }
            hideInputView.setEnabled(true);
        }, 300);
    }

    private void setHint(BaseEt baseEt, CommentItemVO vo) {
        if (vo == null) {
            baseEt.setHint(R.string.hint_comment);
        } else {
            // Reply hint reads "回复 @name：", naming the author of the targeted comment or reply.
            baseEt.setHint("回复 @" + vo.getAuthorName() + "：");
        }
    }

    public void hideInput() {
        inputLly.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(et.getWindowToken(), this);
    }

    @OnClick(R.id.btn_send_ImageNoteAct)
    public void sendInput() {
        // Trailing and leading whitespace and all line breaks are stripped before the empty check,
        // so a message of only newlines is rejected.
        String content = et.getText().toString().trim();
        content = StringUtils.removeLineFeed(content);//去掉换行符
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(R.string.input_comment_hint);
            return;
        }
        // The panel tag set in showInput decides the request: a CommentItemVO means a reply to
        // that item, null means a new comment on the note.
        Object vo = inputLly.getTag();
        if (vo != null) {
            CommentItemVO itemVO = (CommentItemVO) vo;
            showLoading(R.string.sending2);
            presenter.sendReply(itemVO, content);
        } else {
            showLoading(R.string.sending2);
            presenter.sendComment(noteId, content);
        }
    }

    @Override
    public void sendCommentSuccess(StringDataResponseBean<CommentVO.RecordsBean> data) {
        // Clearing the text and tag makes the next open start as an empty top-level comment.
        hideLoading();
        hideInput();
        et.setText(null);
        inputLly.setTag(null);
        setCommentCount(data.data.commentNum);
        // While a load-more page is in flight the new comment is not inserted locally, which keeps
        // it out of the merge of the incoming page. Only the count is updated.
        if (adp.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Loading) {
            return;
        }
        //添加到列表

        RvHelper.scrollToPosition(rv, 1);
        // The new comment goes first in both the shared CommentVO and the adapter data (index 0,
        // shown at position 1 after the header), after scrolling there.
        this.data.addComment(data.data);
        adp.addData(0, new CommentItemVO(data.data));

    }

    @Override
    public void sendCommentFailed(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast("评论发送失败:" + msg);
    }

    /**
     * 点赞
     *
     * @param position
     */
    private void commentLikeChange(int position) {
        // Login is checked before the row's likeChanging flag is set. A second tap while a request
        // is pending is ignored until the adapter clears the flag.
        if (!LoginActivity.checkLogin(this, 11010)) {
            return;
        }
        CommentItemVO vo = adp.getData().get(position);
        if (vo.likeChanging) {
            return;
        }
        vo.likeChanging = true;
        int likeState = vo.getLikeState();
        String likeOjbType = vo.getLikeOjbType();
        String itemId = vo.getItemId();
        presenter.likeChange(likeState, likeOjbType, itemId);
    }

    @Override
    public void likeChangedSuccess(StringDataResponseBean<Object> data, int likeState, String likeObjType, String objId) {
        // likeState 2 means the request removed the like. Comment and reply likes are updated
        // inside the adapter. A note like flips zanStatus between "1" and "0", adjusts zanNum by
        // one, notifies other screens and re-enables the button disabled in noteLikeChange.
        if (DataUtils.isCommentLikeType(likeObjType) || DataUtils.isReplyLikeType(likeObjType)) {
            adp.notifyCommentItemLike(objId, likeState);
            if (likeState == 2) {//此时是点赞已取消
                ToastUtil.showShortToast("赞已取消");
            }
        } else if (DataUtils.isNoteLikeType(likeObjType)) {
            if (likeState == 2) {//此时是点赞已取消
                ToastUtil.showShortToast("赞已取消");
                likeLly.setSelected(false);
                detailData.zanStatus = "0";
                detailData.zanNum--;
            } else {
                likeLly.setSelected(true);
                detailData.zanStatus = "1";
                detailData.zanNum++;
            }
            EventHelper.sendNoteLikeChangeEvent(detailData.id, (likeState != 2 ? true : false));
            likeTv.setText(DataUtils.parseCountWithZero(detailData.zanNum, "点赞"));
            AnimUtils.startScaleAnim(likeIv);
            likeLly.setEnabled(true);
        }


    }

    @Override
    public void likeChangedFailed(int code, String msg, int likeState, String likeObjType, String objId) {
        // On failure the comment or reply row's pending flag is cleared so it can be tapped again.
        // A note like only re-enables the like button; detailData is left unchanged.
        if (DataUtils.isCommentLikeType(likeObjType)) {
            ToastUtil.showShortToast(msg);
            adp.setLikeChanging(false, objId);
        } else if (DataUtils.isReplyLikeType(likeObjType)) {
            ToastUtil.showShortToast(msg);
            adp.setLikeChanging(false, objId);
        } else if (DataUtils.isNoteLikeType(likeObjType)) {
            ToastUtil.showShortToast(msg);
            likeLly.setEnabled(true);
        }
    }

    @OnClick(R.id.lly_like_ImageNoteAct)
    public void noteLikeChange() {
        if (detailData == null) {
            return;
        }
        if (!LoginActivity.checkLogin(this, 11010)) {
            return;
        }
        // The button stays disabled until the request reports back, which blocks duplicate
        // requests. Currently liked sends 2 (remove), otherwise 1 (add); object type "1" marks the
        // note itself.
        likeLly.setEnabled(false);
        int likeState = DataUtils.getLikeStatus(detailData.zanStatus) ? 2 : 1;

        String itemId = detailData.id;

        presenter.likeChange(likeState, "1", itemId);
    }

    @OnClick(R.id.lly_collect_ImageNoteAct)
    public void noteCollect() {
        if (!LoginActivity.checkLogin(this, 11010)) {
            return;
        }
        if (detailData == null) {
            return;
        }
        collectLly.setEnabled(false);
        // The collect state is taken from the button's selected state: selected sends 2 (remove),
        // otherwise 1 (add). The collect type passed is 1.
        int collectState = collectLly.isSelected() ? 2 : 1;
        presenter.noteCollect(detailData.id, 1, collectState);
    }

    @Override
    public void collectChangedSuccess(StringDataResponseBean<Object> data, int collectState, int collectType, String id) {
        // collectState 2 means the collection was removed: count minus one, status "0". Otherwise
        // count plus one, status "1". The button is re-enabled in both cases.
        if (collectState == 2) {
            detailData.collectNum--;
            detailData.collectStatus = "0";
            collectLly.setSelected(false);
        } else {
            detailData.collectNum++;
            detailData.collectStatus = "1";
            collectLly.setSelected(true);
        }
        collectTv.setText(DataUtils.parseCountWithZero(detailData.collectNum, "收藏"));
        AnimUtils.startScaleAnim(collectIv);
        collectLly.setEnabled(true);
    }

    @Override
    public void collectChangedFailed(int code, String msg, int collectType, int collectState, String id) {
        ToastUtil.showShortToast(msg);
        collectLly.setEnabled(true);
    }

    @OnClick(R.id.tv_commentCount_ImageNoteAct)
    public void toTop() {
        // When the first comment is not already at the top of the list, tapping scrolls to it;
        // otherwise tapping opens the comment input.
        if (needScroll()) {
            RvHelper.scrollToPosition(rv, 1);
        } else {
            showInput(null);
        }
    }

    public boolean needScroll() {
        // Item count includes the header, so 1 means the header is the only item. A scroll in
        // progress also counts as needing a scroll.
        int position = adp.getItemCount();
        LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
        int scrollState = rv.getScrollState();//滚动状态
        if (position == 1) {
            return true;
        } else if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            int firstItemPosition = manager.findFirstVisibleItemPosition();
            int lastItemPosition = manager.findLastVisibleItemPosition();
            // The first comment has scrolled off the top, e.g. the first visible position is 3.
            if (firstItemPosition > 1) {
                return true;
            } else {

                View view = manager.findViewByPosition(1);
                // The first comment is the top visible row; it needs scrolling only if its top is
                // not flush with the list top.
                if (firstItemPosition == 1) {//如果正在显示第一条评论
                    //判断top
                    return view.getTop() == 0 ? false : true;
                } else if (firstItemPosition < 1) {
                    //第一个可见条目是头部

                    if (lastItemPosition < 1) {//如果最后一个可视条目小于1
                        return true;
                    } else {
                        // The header is on screen and the list shows past the first comment, e.g.
                        // positions 0 to 3 visible, so everything is already in view.
                        if (lastItemPosition > 1) {//如果最后一个可视条目大于1
                            return false;
                        } else {//如果最后一个可视条目是第一条评论
                            // Only the header and the first comment are visible. With more than
                            // two items, scroll. With exactly two, scroll only when the comment's
                            // bottom extends below the list.
                            if (position > 2) {
                                return true;
                            } else {
                                return view.getBottom() > rv.getHeight() ? true : false;
                            }
                        }
                    }
                } else {
                    return false;
                }
            }
        }
    }

    private void showCommentDialog(int position) {
        if (!LoginActivity.checkLogin(this, 11010)) {
            return;
        }
        CommentItemVO vo = adp.getData().get(position);
        // Compared with the currently logged-in user id.
        if (TextUtils.equals(vo.getAuthorId(), SPUtils.getInstance().getUserId())) {
            // Your own item gets the "my comment" sheet, anyone else's the "others" sheet; both
            // route the chosen title to commentDialogClick.
            BottomListDialog.showMyCommentDialog(this, (which, titleText) -> commentDialogClick(titleText, vo));
        } else {
            BottomListDialog.showOthersCommentDialog(this, (which, titleText) -> commentDialogClick(titleText, vo));
        }

    }

    private void commentDialogClick(String titleText, CommentItemVO vo) {
        // Dispatches on the visible title text: "回复" (reply), "删除" (delete), "举报" (report). An
        // unrecognised title does nothing.
        switch (titleText) {
            case "回复":
                showInput(vo);
                break;
            case "删除":
                deleteComment(vo);
                break;
            case "举报":
                report(vo);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendReplySuccess(StringDataResponseBean<CommentVO.ReplyListVO> data) {
        hideLoading();
        ToastUtil.showShortToast("回复已发送");
        hideInput();
        inputLly.setTag(null);
        et.setText(null);
        // The shared CommentVO places the reply and returns its parent comment id, which the
        // adapter uses to insert the reply under that comment.
        String parentId = this.data.addReply(data.data);
        adp.addReply(data.data, parentId);
        setCommentCount(data.data.commentNum);
    }

    @Override
    public void sendReplyFailed(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast("回复发送失败:" + msg);
    }

    private void deleteComment(CommentItemVO vo) {
        showDeleteDialog(vo);
    }

    private void showDeleteDialog(CommentItemVO vo) {
        // The confirm text says "评论" (comment) or "回复" (reply) to match the item.
        String s = vo.isComment() ? "评论" : "回复";
        //显示确认删除dialog
        TitleHintDialog dialog = new TitleHintDialog(null, "是否删除" + s + "?");
        dialog.setCallback((dialog1, view) -> {
            view.setTextColorRes(R.color.black_333);
            view.setTextSizeDp(20);
        });
        dialog.setOnConfirmClickListener(dialog12 -> {
            dialog12.dismiss();
            String objId = vo.getItemId();
            // The request is sent after the dialog is dismissed and before the loading indicator
            // shows. deleteSuccess removes the item from both the CommentVO and the adapter.
            presenter.deleteCommentOrReply(objId, vo.getItemType());
            showLoading(R.string.deleting);
        }).show(getSupportFragmentManager(), "deleteDialog");
    }

    @Override
    public void deleteSuccess(StringDataResponseBean<Integer> data, String itemId, int itemType) {
        hideLoading();
        this.data.deleteItem(itemId, itemType);
        adp.deleteItem(itemType, itemId);
        ToastUtil.showShortToast("已删除");
        // The server may return the new comment total. When it is null the displayed count is left
        // as it was.
        if (data.data != null) {
            setCommentCount(data.data);
        }
        // Deleting the last remaining item brings back the "add the first comment" prompt.
        showFirstComment(adp.getData().size() == 0);
    }

    @Override
    public void deleteFailed(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast("删除失败：" + msg);
    }

    private void report(CommentItemVO vo) {
        if (!LoginActivity.checkLogin(this, 11010)) {
            return;
        }
        if (vo.isComment()) {
            // Comments are reported with type 0, the comment id and its author; replies with type
            // 6 and vo.item.id.
            ReportAct.openActivity(this, 0, vo.item.id, vo.getAuthorId());
        } else {
            ReportAct.openActivity(this, 6, vo.item.id, detailData.userId);
        }
    }

    private void expandReply(int position) {
        // The presenter reads the adapter rows to find which comment's replies to fetch. Results
        // are inserted directly after that position in loadReplySuccess.
        presenter.loadReply(adp.getData(), position);
        showLoading("正在加载回复");
    }

    @Override
    public void loadReplyFailed(int code, String msg, int position) {
        hideLoading();
        ToastUtil.showShortToast("加载回复失败：" + msg);
    }

    @Override
    public void loadReplySuccess(List<CommentItemVO> list, int position) {
        // Replies are spliced into the adapter's backing list right after the expanded row, and
        // the whole list is redrawn. Load-more is re-enabled afterwards.
        adp.getData().addAll(position + 1, list);
        adp.notifyDataSetChanged();
        adp.getLoadMoreModule().setEnableLoadMore(true);
        hideLoading();
    }

    @OnClick(R.id.tv_follow_ImageNoteAct)
    public void followChange() {
        // Reads the selected state before the login check. Selected (not followed) follows at
        // once. Otherwise a confirmation dialog runs first and then sends an unfollow, because the
        // state is still false.
        boolean follow = followTv.isSelected();
        if (!LoginActivity.checkLogin(this, 11010)) {
            return;
        }
        if (detailData == null) {
            return;
        }
        if (follow) {
            followTv.setEnabled(false);
            presenter.followChange(true, detailData.userId);
        } else {
            TitleHintDialog.showFollowDialog(this, dialog -> {
                dialog.dismiss();
                followTv.setEnabled(false);
                presenter.followChange(followTv.isSelected(), detailData.userId);
            });
        }
    }

    @Override
    public void followChangeSuccess(BaseHttpStringResponse data, boolean follow) {
        LogUtil.getInstance().e("修改成功：" + follow);
        // Stores the new state as "1" or "0" and redraws the button through setFollowStatus, which
        // flips its selected state and text.
        detailData.followStatus = follow ? "1" : "0";
        setFollowStatus();
        followTv.setEnabled(true);
    }

    @Override
    public void followChangeFailed(int code, String msg) {
        ToastUtil.showShortToast(msg);
        followTv.setEnabled(true);
    }

    @OnClick(R.id.iv_menu_ImageNoteAct)
    public void menuShow() {
        if (detailData == null) {
            ToastUtil.showShortToast(R.string.data_error);
            return;
        }
        // The menu is told whether the viewer is the note's author.
        boolean expand = TextUtils.equals(detailData.userId, SPUtils.getInstance().getUserId());
        MenuDialog dialog = new MenuDialog(expand);
        dialog.setOnItemClickListener((which, titleText) -> {
            onMenuClick(titleText);
        });
        dialog.show(getSupportFragmentManager(), "menuDialog");
    }

    private void onMenuClick(String titleText) {
        switch (titleText) {
            case "举报":
                if (!LoginActivity.checkLogin(this, 11010)) {
                    return;
                }
                // Reporting the note itself uses report type 5 with the note id and its author.
                ReportAct.openActivity(this, 5, detailData.id, detailData.userId);
                break;
            case "删除":
                checkDeleteTemp();
                break;
            case "编辑":
                checkTemp();
                break;
            default:
                break;
        }
    }

    private void checkDeleteTemp() {
        if (detailData == null) {
            return;
        }
        // Three cases. A temporary draft that failed audit can be deleted after a confirmation. A
        // note with a pending temporary draft is blocked while that draft is auditing, or
        // confirmed with a specific warning when it failed. Without a temporary draft, the plain
        // delete confirmation is used. If the temporary draft is in neither state, nothing is
        // shown.
        if (detailData.isTemp() && detailData.isAuditFailed()) {
            //如果当前笔记是审核失败的临时稿
            String title = getString(R.string.confirm_delete_note_title);
            String hint = getString(R.string.this_note_is_temp_original_not_deleted);
            new TitleHintDialog(title, hint).setCallback((dialog, view) -> {
                view.setTextColorRes(R.color.black_333);
                view.setTextSizeDp(17);
            }).setOnConfirmClickListener(dialog1 -> {
                dialog1.dismiss();
                deleteNote();
            })
                    .show(getSupportFragmentManager(), "deleteNoteDialog");

        } else if (detailData.hasTemporary()) {
            //如果有临时稿
            String title = getString(R.string.delete_failed);
            String hint;
            if (detailData.tempIsAuditing()) {
                //如果临时稿正在审核
                hint = getString(R.string.this_note_has_temp_is_auditing_can_not_delete);
                HintDialog.showTitleDialog(this, title, hint, getString(R.string.know));
            } else if (detailData.tempIsAuditFailed()) {
                //如果临时稿审核失败
                String title1 = getString(R.string.confirm_delete_note_title);
                String content = getString(R.string.this_note_has_temp_is_audit_failed_content);
                new TitleHintDialog(title1, content).setCallback((dialog, view) -> {
                    view.setTextColorRes(R.color.black_333);
                    view.setTextSizeDp(17);
                }).setOnConfirmClickListener(dialog1 -> {
                    dialog1.dismiss();
                    deleteNote();
                })
                        .show(getSupportFragmentManager(), "deleteNoteDialog");
            }
        } else {
            //如果没有临时稿
            TitleHintDialog.showDeleteNoteDialog(this, dialog -> {
                dialog.dismiss();
                deleteNote();
            });
        }
    }

    private void checkTemp() {
        if (detailData == null) {
            return;
        }
        // For a temporary draft, auditState 2 goes to the editor and auditState 1 explains that
        // editing is blocked. Any other state does nothing. Either way the method stops here.
        if (detailData.isTemp()) {
            //如果当前笔记是临时稿
            if (detailData.auditState == 2) {
                //审核失败的临时稿
                toEdit();
            } else if (detailData.auditState == 1) {
                //审核中的临时稿
                String msg = getString(R.string.the_note_has_temporary_is_auditing_can_not_edit);
                HintDialog.showTitleDialog(this, getString(R.string.edit_failed), msg, getString(R.string.know));
            }
            return;
        }

        if (detailData.hasTemporary()) {
            //如果有临时稿
            String content = getString(R.string.the_note_has_temporary_is_auditing_can_not_edit);
            if (detailData.tempIsAuditFailed()) {
                content = getString(R.string.the_note_has_temporary_can_not_edit);
            }
            new HintDialog(content, getString(R.string.know)).setOnViewInitCallback(new HintDialog.OnViewInitCallback() {
                @Override
                public void onTitleInit(TextView tv) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(R.string.edit_failed);
                }

                @Override
                public void onViewInit(View title) {

                }
            }).setOnBtnClickListener(dialog -> dialog.dismiss()).show(getSupportFragmentManager(), "hasTemporaryDialog");
            return;
        }

        toEdit();
    }

    @OnClick({R.id.tv_author_ImageNoteAct, R.id.iv_avatar_ImageNoteAct})
    public void toAuthor() {
        if (detailData != null) {
            // Opens the author's homepage with the note's author data; the unused profile fields
            // are null and the last argument is 2.
            CustomerHomePageActivity.intoHomepage(this, detailData.userId, detailData.photoUrl, detailData.userName, null, null, null, null, null, 2);
        }
    }

    /**
     * 删除笔记
     */
    private void deleteNote() {
        if (detailData != null) {
            showLoading(R.string.deleting);
            presenter.deleteNote(detailData.id);
        } else {
            ToastUtil.showShortToast(R.string.data_error_can_not_delete);
        }
    }

    @Override
    public void deleteNoteSuccess(StringDataResponseBean<Object> data) {
        hideLoading();
        ToastUtil.showShortToast(R.string.note_has_deleted);
        // Broadcasts NOTE_DELETE with the note id before closing, so lists elsewhere can drop the
        // note.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.NOTE_DELETE, detailData.id));
        finish();
    }

    @Override
    public void deleteNoteFailed(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast("笔记删除失败：" + msg);
    }

    /**
     * 去编辑，先查找本地草稿
     */
    private void toEdit() {
        // Looks for a local draft already tied to this note; the answer arrives in
        // queryByNetIdSuccess or queryByNetIdFailed.
        showLoading(R.string.loading);
        presenter.findDraft(noteId);
    }

    @Override
    public void queryByNetIdSuccess(List<NoteEntity> data) {
        hideLoading();
        // With no local draft the editor starts from the server detail. Otherwise the first local
        // draft is reopened with a notice. This screen closes in both cases.
        if (DataUtils.isEmpty(data)) {
            //还没有本地草稿
            NoteEditAct.openActivity(this, detailData);
        } else {
            //已经有本地草稿了
            ToastUtil.showShortToast(R.string.last_draft_in_to_edit);
            NoteEditAct.openActivity(this, data.get(0));
        }
        finish();
    }

    @Override
    public void queryByNetIdFailed(Throwable e) {
        hideLoading();
        e.printStackTrace();
        // If the local lookup fails, editing still proceeds from the server detail.
        NoteEditAct.openActivity(this, detailData);
        finish();
    }

    @OnClick(R.id.iv_gift_ImageNoteAct)
    public void showGiftDialog() {
        if (detailData == null) {
            ToastUtil.showShortToast(R.string.net_error_please_re_test);
            return;
        }
        if (!LoginActivity.checkLogin(this, 11010)) {
            return;
        }
        // The gift dialog is built once and reused. On the first tap the icon is disabled until
        // the gift list request returns, which blocks repeated requests.
        if (giftListDialog != null) {
            giftListDialog.show();
        } else {
            giftIv.setEnabled(false);
            presenter.loadGiftList();
        }
    }

    @Override
    public void loadGiftListSuccess(List<GiftVo> giftList) {
        giftIv.setEnabled(true);
        if (giftListDialog == null) {
            giftListDialog = new GiftListDialog(this);
            giftListDialog.setGiftData(giftList);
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
    public void giveGiftSuccess(int count, GiftVo giftVo, String doctorBean) {
        hideLoading();
        if (giftToastManager == null) {
            // The toast manager is created on the first gift, placed above the dialog using its
            // height plus 20 dp.
            giftToastManager = new GiftToastManager(this, giftListDialog.getLayoutHeight() + DensityUtil.dp2px2(20), 0);
        }
        giftToastManager.addGiftToast(giftVo.id, giftVo.name, giftVo.photoUrl, count);
        // Stores the balance returned by the server with the current time, then refreshes the
        // balance shown in the dialog.
        SPUtils.getInstance().saveDoctorBean(doctorBean, System.currentTimeMillis());
        if (giftListDialog != null) {
            giftListDialog.changeDoctorBean();
        }
    }

    @Override
    public void giveGiftFailed(int code, String msg) {
        hideLoading();
        // Error code 90004 is handled as insufficient balance: it opens the recharge screen and
        // shows that message centered. Other codes only toast the server message.
        if (code == 90004) {
            RechargeActivity.intoRecharge(getBaseActivity(), null, 0);
            ToastUtil.showShortToastCenter(getString(R.string.doctor_bean_insufficient_balance));
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    private class GiftCountInputListener implements NumberInputDialog.OnNewItemAddedListener {

        @Override
        public void onNewItemAdded(String content, long value) {
            // The typed amount is passed to the gift dialog as text.
            giftCountInputDialog.dismiss();
            if (giftListDialog != null) {
                giftListDialog.setGiftCount(content);
            }
        }

        @Override
        public void onInputTextChanged(String text, int size) {

        }
    }

    private void showGiftCountInputDialog() {
        if (giftCountInputDialog == null) {
            // The number-input dialog is created lazily and reused for later entries.
            giftCountInputDialog = new NumberInputDialog(this, 0, new GiftCountInputListener());
        }
        giftCountInputDialog.show();
    }

    @Override
    public NoteView createView() {
        return this;
    }

    private class EtChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The send button is shown only while the field holds text.
            if (TextUtils.isEmpty(s)) {
                sendBtn.setVisibility(View.GONE);
            } else {
                sendBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class ImgVpCallback implements ImgVpAdapter.Callback {
        @Override
        public void onViewInit(View root) {
            // Each picture page forwards its touches to the single shared gestureDetector, so
            // double-tap and single-tap detection work on every page.
            root.findViewById(R.id.view).setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
        }
    }

    private class ImgVpListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Indicator is 1-based, e.g. position 2 of 5 shows "3/5". Swipe-back is enabled only
            // on the first picture, so a horizontal swipe on later pictures turns pages instead of
            // closing the screen.
            vpPageTv.setText(position + 1 + "/" + vp.getAdapter().getCount());
            mSwipeBackHelper.setSwipeBackEnable(position == 0);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Turned off by showAuditFailed and back on by setAuditStatus, so liking by double tap is
         * possible only when the normal bar is shown.
         */
        private boolean enable = true;//双击点赞

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!enable) {
                return super.onDoubleTap(e);
            }
            // The heart animation plays at the touch point on every enabled double tap. A like
            // request is sent only when the note is not yet liked, so a double tap never removes a
            // like.
            likeAnim.startAnim(e.getX(), e.getY());
            if (detailData != null) {
                if (!DataUtils.getLikeStatus(detailData.zanStatus)) {//如果没有点赞
                    noteLikeChange();
                }
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A single tap opens the full-screen viewer at the current picture, with each stored
            // path turned into a full URL by ApiService.getFileUrl.
            if (vpAdp.getCount() == 0) {
                return super.onSingleTapConfirmed(e);
            }
            int currentItem = vp.getCurrentItem();
            ArrayList<String> urls = new ArrayList<>();
            for (String bean : vpAdp.getImgUrls()) {
                urls.add(ApiService.getFileUrl(bean));
            }
            ImagePickUtils.showBigImg(ImageNoteAct.this, urls, currentItem, false);
            return super.onSingleTapConfirmed(e);
        }
    }


    private class GiftDialogListener implements GiftListDialog.GiftDialogListener {
        @Override
        public void onGiveGift(GiftListDialog dialog) {
            // Validation order: the count must be positive, then a gift must be chosen. The gift
            // is sent to this note's id.
            int giftCount = dialog.getGiftCount();
            GiftVo chooseGift = dialog.getChooseGift();
            if (giftCount <= 0) {
                ToastUtil.showShortToast(R.string.please_choose_effective_value);
                return;
            }
            if (chooseGift == null) {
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

}
