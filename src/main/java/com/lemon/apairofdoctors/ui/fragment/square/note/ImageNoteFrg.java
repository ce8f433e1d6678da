/*
 * Shows one image note in a host activity and lets the user comment on it and act on it. It asks
 * NotePresenter for the note detail and puts the result into a header view. That header sits as
 * the first row of the comment list. Once the note is visible, comments are paged in below it.
 * Comment, reply, like, collect, follow, delete, edit, report and gift actions all go to the
 * presenter, and the NoteView callbacks update detailData, the CommentVO cache and the adapter.
 * detailData stays null until a detail request succeeds, so most click handlers return early
 * before then.
 */
package com.lemon.apairofdoctors.ui.fragment.square.note;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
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

import androidx.fragment.app.DialogFragment;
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
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.my.ReportAct;
import com.lemon.apairofdoctors.ui.activity.my.yidou.RechargeActivity;
import com.lemon.apairofdoctors.ui.activity.square.note.ImageNoteAct2;
import com.lemon.apairofdoctors.ui.activity.square.note.NoteEditAct;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.dialog.MenuDialog;
import com.lemon.apairofdoctors.ui.dialog.NumberInputDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.dialog.giftdialog.GiftListDialog;
import com.lemon.apairofdoctors.ui.presenter.square.note.NotePresenter;
import com.lemon.apairofdoctors.ui.view.square.note.NoteView;
import com.lemon.apairofdoctors.utils.ActivityUtils;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own NoteView. Every presenter result comes back through the overridden callbacks
 * below, and each one finishes the request that a click handler started.
 */
public class ImageNoteFrg extends BaseSwipeBackFrg<NoteView, NotePresenter> implements NoteView {

    /**
     * Bar text that opens the comment input for the note itself.
     */
    @BindView(R.id.tv_comment_ImageNoteAct)
    BaseTv inputTv;
    @BindView(R.id.lly_input_ImageNotAct)
    View inputLly;
    @BindView(R.id.et_ImageNoteAct)
    BaseEt et;
    @BindView(R.id.rv_ImageNoteAct)
    RecyclerView rv;
    /**
     * Bottom comment counter. Tapping it either scrolls to the first comment or opens the input,
     * as decided by needScroll.
     */
    @BindView(R.id.tv_commentCount_ImageNoteAct)
    BaseTv toTopTv;
    @BindView(R.id.btn_send_ImageNoteAct)
    View sendBtn;
    /**
     * Covers the screen while the input panel is open. Any touch on it closes the panel.
     */
    @BindView(R.id.view_hideInput_ImageNoteAct)
    View hideInputView;
    @BindView(R.id.iv_doctorIcon_ImageNoteAct)
    ImageView iconIv;
    @BindView(R.id.tv_author_ImageNoteAct)
    TextView authorTv;
    @BindView(R.id.iv_avatar_ImageNoteAct)
    ImageView avatarIv;
    @BindView(R.id.tv_follow_ImageNoteAct)
    TextView followTv;
    @BindView(R.id.iv_like_ImageNoteAct)
    ImageView likeIv;
    @BindView(R.id.lly_like_ImageNoteAct)
    View likeLly;
    @BindView(R.id.tv_like_ImageNoteAct)
    BaseTv likeTv;
    @BindView(R.id.iv_collect_ImageNoteAct)
    ImageView collectIv;
    @BindView(R.id.lly_collect_ImageNoteAct)
    View collectLly;
    @BindView(R.id.tv_collect_ImageNoteAct)
    BaseTv collectTv;
    @BindView(R.id.lly_checkFailed_ImageNoteAct)
    View auditFailedLly;
    @BindView(R.id.iv_gift_ImageNoteAct)
    ImageView giftIv;
    @BindView(R.id.view_bottomLine)
    View bottomLine;
    @BindView(R.id.tv_delete_ImageNoteAct)
    BaseTv mTvDeleteImageNoteAct;
    @BindView(R.id.tv_edit_ImageNoteAct)
    BaseTv mTvEditImageNoteAct;
    /**
     * Comment adapter. Its header row (adapter position 0) is headView, so adapter position 1 is
     * the first comment slot.
     */
    private NoteCommentAdp adp;
    /**
     * Comment cache. presenter.parseComment merges fetched pages into it, and sends, replies and
     * deletes update it alongside the adapter.
     */
    private CommentVO data;
    /**
     * Null until getNoteDetailSuccess runs, and set back to null when a detail load fails.
     */
    private NoteDetailVO detailData;
    /**
     * Set by setID, but replaced by the "NOTE_ID" argument whenever arguments exist.
     */
    private String noteId;
    private String userId;
    /**
     * Page number of the last successfully parsed comment page. RvHelper.getPage uses it to pick
     * the next page.
     */
    private int currentPage;
    private LoadLayout headView;
    private ViewPager vp;
    private View vpGroup;
    private ImgVpAdapter vpAdp;
    private BaseTv vpPageTv;
    private View doubleLikeView;
    private LikeAnimDraw likeAnim;
    private GestureDetector gestureDetector;
    private MyOnGestureListener myOnGestureListener;
    private GiftToastManager giftToastManager;
    /**
     * Created on first use and then reused.
     */
    private NumberInputDialog giftCountInputDialog;
    private GiftListDialog giftListDialog;
    private TextView auditStatusTv;
    private View addFirstCommentLly;
    private TextView commentCountTv;
    private TextView addFirstCommentTv;
    /**
     * Only takes effect when the fragment has no arguments, because initNoteData reads "NOTE_ID"
     * from the arguments when they are present.
     */
    public void setID(String id) {
        this.noteId = id;
    }

    /**
     * 初始化Fragment中的所有的数据
     *
     * @param context Context
     */
    @Override
    protected void initData(Context context) {
        // Cached once here. setGiftIvState and setAuditStatus read the id again, so they pick up a
        // later login.
        userId = SPUtils.getInstance().getUserId();
        currentPage = 1;
        data = new CommentVO();
        // initNoteData uses headView and adp, which initRv creates, so initView must already have
        // run when this is called.
        initNoteData();
    }


    /**
     * 初始化视图模块
     *
     * @param view 视图
     */
    @Override
    protected void initView(View view) {
        // Touches reach onTouch only when the host is ImageNoteAct2. onTouch returns true on every
        // path, so the host always sees these events as handled.
        if (getActivity() instanceof ImageNoteAct2) {
            ((ImageNoteAct2) getActivity()).registerMyOnTouchListener(event -> {
                return onTouch(event);
            });
        }
        // Caps comments at 200 characters. BaseEt shows the given message when the cap is hit.
        et.setMaxLength(200, "评论字数限制在200以下");
        et.addTextChangedListener(new EtChangeListener());

        getBaseActivity().setTouchNotHide(true);
        // 初始化列表
        initRv();

        // Consumes every touch and closes the input. showInput keeps this view disabled for 300
        // ms, and a disabled view does not call its touch listener, so the tap that opened the
        // panel cannot close it straight away.
        hideInputView.setOnTouchListener((view1, event) -> {
            hideInput();
            return true;
        });

        // These text buttons run the same checks as the menu's delete and edit entries.
        mTvDeleteImageNoteAct.setOnClickListener(view12 -> checkDeleteTemp());
        mTvEditImageNoteAct.setOnClickListener(view13 -> checkTemp());

        // Closing the keyboard also closes the input panel, so the panel never stays open without
        // a keyboard. Keyboard show events are ignored.
        KeyboardStateObserver
                .getKeyboardStateObserver(getActivity())
                .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow(int keyboardHeight) {
                    }

                    @Override
                    public void onKeyboardHide() {
                        // 键盘已经被隐藏
                        hideInput();
                    }
                });
    }

    /**
     * Static, so it is shared by every instance. It records whether the last ACTION_DOWN fell
     * within the image pager's vertical span.
     */
    public static boolean touchSeat;

    /**
     * Decides who gets horizontal drags. On down, if y lies between the pager's top and bottom,
     * the list's parent is told not to intercept, so the pager can swipe. On a leftward move while
     * the pager shows its last image, interception is allowed again so the parent can take the
     * gesture. Up and cancel always release the parent.
     */
    private boolean onTouch(MotionEvent event) {
        float endX = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                int vpY = mVPgetY();//vp的最上面Y坐标
                int vbY = getVPButtonY(vpY);//vp的最下面Y坐标
                if (event.getY() >= vpY && event.getY() <= vbY) {
                    touchSeat = true;//如果Y轴坐标在vp上避免和滑动冲突
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                } else
                    touchSeat = false;
                break;
            case MotionEvent.ACTION_MOVE:
                endX = event.getX();
                // Positive means a leftward drag. For example, startX 300 and a current x of 260
                // give 40.
                int finalX = Math.round(startX - endX);//初始值与实时原有值的差（正数向左滑动，负数向右滑动）
                if (touchSeat) {
                    if (finalX >= 0 &&
                            (vp.getCurrentItem() == DataUtils.parseImgUrlData(detailData.photo).size() - 1)) {
                        rv.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                    // While beginScrolll is false, the parent stays blocked and the move is
                    // reported as handled.
                    if (!beginScrolll) {
                        beginScrolll = false;
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Every gesture ends with the parent free to intercept and beginScrolll reset, so
                // the next gesture starts clean.
                rv.getParent().requestDisallowInterceptTouchEvent(false);
                beginScrolll = false;
                break;
        }
        return true;
    }

    /**
     * Returns the pager's top edge in window coordinates, which getLocationInWindow stores at
     * index 1.
     */
    public int mVPgetY() {
        int[] l = new int[2];
        vp.getLocationInWindow(l);
        return l[1];
    }

    /**
     * Adds the pager height to its top. A top of 200 and a height of 1080 give 1280.
     */
    public int getVPButtonY(int top) {
        return top + vp.getHeight();
    }

    /**
     * 初始化列表
     */
    private void initRv() {
        RvHelper.initNormalList(getContext(), rv);
        // The adapter also receives expandReply as a callback, so it can trigger reply loading
        // itself, not only through the child click below.
        adp = new NoteCommentAdp(this::expandReply);
        adp.setGoneTopLinePosition(1);
        rv.setAdapter(adp);
        // Routes taps on parts of a row: the name opens the action dialog, the avatar opens the
        // profile, the like button toggles the like, and the expand control loads replies.
        adp.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_name_NoteCommentItem:
                    showCommentDialog(position);
                    break;
                case R.id.iv_avatar_NoteCommentItem:
                    toAuthor(position);
                    break;
                case R.id.tv_like_NoteCommentItem:
                    commentLikeChange(position);
                    break;
                case R.id.tv_expandReply_NoteReplyItem:
                    expandReply(position);
                    break;
                default:
                    break;
            }
        });

        // Tapping your own comment opens the action dialog. Tapping anyone else's opens the input
        // aimed at that item, and showInput runs its own login check.
        adp.setOnItemClickListener((adapter, view, position) -> {
            CommentItemVO item = adp.getData().get(position);
            SPUtils spUtils = SPUtils.getInstance();
            if (spUtils.isLogined() &&
                    TextUtils.equals(spUtils.getUserId(), item.getAuthorId())
            ) {
                showCommentDialog(position);
            } else {
                showInput(item);
            }
        });

        // A long press opens the action dialog for every row, whoever wrote it. showCommentDialog
        // then picks the own or others variant.
        adp.setOnItemLongClickListener((adapter, view, position) -> {
            showCommentDialog(position);
            return true;
        });

        // 创建HeadView
        final ImageNoteFrg frg = this;
        headView = (LoadLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.head_image_note, adp.getHeaderLayout(), false);
        // The header's refresh button on the failure state reloads the whole note.
        headView.setOnRefreshClickListener(frg::initNoteData);
        addFirstCommentLly = headView.findViewById(R.id.lly_addFirstComment);
        commentCountTv = headView.findViewById(R.id.tv_commentCount_ImageNoteHead);
        addFirstCommentTv = headView.findViewById(R.id.tv_addFirstComment);
        addFirstCommentTv.setOnClickListener(view -> {
            commentClick();
        });
        // Colors the last four characters of the prompt. For a 10-character text the span starts
        // at index 6 and runs for 4 characters, so the text must have at least 4 characters.
        String addFirstComment = addFirstCommentTv.getText().toString();
        TextSpanUtil.setSubTextColor(addFirstCommentTv, addFirstComment,
                addFirstComment.length() - 4, 4, getResources().getColor(R.color.blue_5c9eff));

        adp.addHeaderView(headView);

        vpPageTv = headView.findViewById(R.id.tv_pageIndex_ImageNoteHead);
        auditStatusTv = headView.findViewById(R.id.tv_auditStatus_VideoNoteAct);
        // Stays hidden until setAuditStatus decides whether the viewer is the author.
        auditStatusTv.setVisibility(View.GONE);
        int bgRadius = DensityUtil.dp2px(20);
        int bgColor = getResources().getColor(R.color.black_e000);
        vpPageTv.setBackground(ShapeUtils.createRectangleShape(bgColor, bgRadius));

        vpGroup = headView.findViewById(R.id.fly_vpGroup_ImageNoteHead);
        doubleLikeView = headView.findViewById(R.id.view_doubleLike_ImageNoteHead);
        // The like animation is the overlay's background drawable. A double tap starts it at the
        // tap point.
        likeAnim = new LikeAnimDraw(R.mipmap.ic_like_anim);
        doubleLikeView.setBackground(likeAnim);

        // One gesture detector is shared by every pager page through ImgVpCallback. Its listener
        // can be switched off by the audit state.
        myOnGestureListener = new MyOnGestureListener();
        gestureDetector = new GestureDetector(getContext(), myOnGestureListener);

        vp = headView.findViewById(R.id.vp_ImageNoteHead);
        vp.addOnPageChangeListener(new ImgVpListener());
        // Keeps one image page on each side of the current one alive.
        vp.setOffscreenPageLimit(1);
    }

    /**
     * X at ACTION_DOWN. onTouch uses it to measure drag direction.
     */
    private float startX;
    private float startY;

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume but unregistered only in onDestroy, so events keep arriving
        // while the fragment is paused.
        EventHelper.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears gift toasts still queued when the screen loses focus.
        if (giftToastManager != null) {
            giftToastManager.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
    }

    /**
     * A bean balance change refreshes an open gift dialog. A login re-runs the gift icon check,
     * which hides the icon on the viewer's own note and reads detailData. A publish event carrying
     * this noteId closes the screen.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent.getEvent() == BaseEvent.Event.DOCTOR_BEANS_CHANGE) {
            if (giftListDialog == null) {
                return;
            }
            giftListDialog.changeDoctorBean();
        } else if (baseEvent.getEvent() == BaseEvent.Event.LOGIN) {
            setGiftIvState();
        } else if (baseEvent.getEvent() == BaseEvent.Event.NOTE_ONLINE_PUBLISH) {
            if (TextUtils.equals((String) baseEvent.getData(), noteId)) {
                getActivity().finish();
            }
        }
    }

    /**
     * 前往作者信息
     *
     * @param position 下标
     */
    private void toAuthor(int position) {
        // Comment rows use the commenter's id, photo, name and doctor title. Reply rows use the
        // sender's fields and pass no title. The doctor flag comes from the row's doctor type in
        // both cases.
        CommentItemVO item = adp.getData().get(position);
        boolean isDoctor = DataUtils.isDoctor(item.getDoctorType());
        String userId;
        String photoUrl;
        String name;
        String title = null;
        if (item.isComment()) {
            userId = item.item.userId;
            photoUrl = item.item.photoUrl;
            name = item.item.name;
            title = item.item.doctorTitle;
        } else {
            userId = item.replyItem.fromUserId;
            photoUrl = item.replyItem.fromPhotoUrl;
            name = item.replyItem.fromName;
        }
        ActivityUtils.toUserInfoAct(getBaseActivity(), userId, photoUrl, name, title, isDoctor);
    }

    /**
     * An open input panel takes the back press and is closed. Otherwise the press is delegated and
     * false is returned.
     */
    @Override
    public boolean onBackPressed() {
        if (inputLly.getVisibility() == View.VISIBLE) {
            hideInput();
            return true;
        }
        super.onBackPressed();
        return false;
    }

    @Override
    protected int initLayout() {
        return R.layout.act_image_note;
    }

    @Override
    public NotePresenter createPresenter() {
        return new NotePresenter();
    }


    @Override
    public NoteView createView() {
        return this;
    }

    @OnClick(R.id.iv_back_ImageNoteAct)
    public void backClick() {
        getActivity().finish();
    }


    /**
     * 初始化笔记数据
     */
    private void initNoteData() {
        // Arguments take priority over the id given to setID.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.noteId = bundle.getString("NOTE_ID");
        }
        // Stretches the header and its container to full height so the loading or failure view
        // fills the list. getNoteDetailSuccess sets both back to wrap content.
        headView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        adp.getHeaderLayout().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        adp.getHeaderLayout().requestLayout();
        headView.showLoading(null);
        // Hidden until the detail says whether the author is a doctor.
        iconIv.setVisibility(View.GONE);

        presenter.getNoteDetail(noteId);
    }

    /**
     * A 500 code with that exact deleted-note text opens NoOrdersAct and closes this screen. Any
     * other failure shows the retry state and clears detailData, so click handlers return early.
     */
    @Override
    public void getNoteDetailFailed(int code, String detail) {
        if (code == 500 && TextUtils.equals("笔记已删除", detail)) {
            NoOrdersAct.openActivityFromNote(getActivity());
            getActivity().finish();
        } else {
            headView.showLoadFailed(null);
            detailData = null;
            ToastUtil.showShortToast(detail);
        }
    }

    @Override
    public void getNoteDetailSuccess(StringDataResponseBean<NoteDetailVO> response) {
        // Restores the header to wrap content before filling it. setAuditStatus near the end is
        // what starts comment loading, so comments only load after a successful detail.
        headView.showLoadSuccess();
        headView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        detailData = response.data;
        adp.setAuthorId(detailData.userId);
        adp.getHeaderLayout().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        adp.getHeaderLayout().requestLayout();

        // 显示医生类别图标
        if (DataUtils.isDoctor(detailData.doctor.type) || DataUtils.isHospitalr(detailData.doctor.type) || DataUtils.isPopularization(
                detailData.doctor.type)) {
            iconIv.setVisibility(View.VISIBLE);
            ImageUtils.loadDoctorProfession(iconIv, detailData.professionId);
        } else {
            iconIv.setVisibility(View.GONE);
        }

        // 显示内容
        showItemData(detailData.picWidth, detailData.picHeight);
        // 设置关注状态
        setFollowStatus();

        // 设置内容
        ViewHelper.setText(R.id.tv_content_ImageNoteHead,
                headView, detailData.content);
        // 设置内容是否显示
        ViewHelper.setGone(R.id.tv_content_ImageNoteHead,
                headView, TextUtils.isEmpty(detailData.content));
        // 显示编辑时间
        ViewHelper.setText(R.id.tv_time_ImageNoteHead,
                headView, "编辑时间：" + TimeUtils.parserTimeText(detailData.compileTime));
        // 显示评论数量
        setCommentCount(detailData.commentNum);

        // Like and collect state live in each view's selected flag. The click handlers read that
        // flag back to choose the action.
        likeLly.setSelected(DataUtils.getLikeStatus(detailData.zanStatus));
        likeTv.setText(DataUtils.parseCountWithZero(detailData.zanNum, "点赞"));

        collectLly.setSelected(DataUtils.getCollectStatus(detailData.collectStatus));
        collectTv.setText(DataUtils.parseCountWithZero(detailData.collectNum, "收藏"));

        ImageUtils.loadCircularImg(getContext(), detailData.photoUrl, avatarIv);
        authorTv.setText(detailData.userName);
        ((ImageNoteAct2) getBaseActivity()).setUserId(detailData.userId);

        // 设置审核状态
        setAuditStatus();
        // 设置打赏状态
        setGiftIvState();
    }

    /**
     * 只有作者不是自己，且笔记不是草稿、未审核失败，才可以打赏
     */
    private void setGiftIvState() {
        String userId = SPUtils.getInstance().getUserId();
        if (detailData.isTemp()) {
            giftIv.setVisibility(View.GONE);
        } else if (detailData.isAuditFailed()) {
            giftIv.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(userId)
                && TextUtils.equals(userId, detailData.userId)) {
            giftIv.setVisibility(View.GONE);
        } else {
            giftIv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置审核状态
     */
    private void setAuditStatus() {
        String userId = SPUtils.getInstance().getUserId();
        auditFailedLly.setVisibility(View.GONE);
        bottomLine.setVisibility(View.VISIBLE);
        inputTv.setVisibility(View.VISIBLE);
        likeLly.setVisibility(View.VISIBLE);
        collectLly.setVisibility(View.VISIBLE);
        commentCountTv.setVisibility(View.VISIBLE);
        toTopTv.setVisibility(View.VISIBLE);
        // Turned back on here because showAuditFailed turns it off, and this method runs again on
        // every reload.
        myOnGestureListener.setEnable(true);

        if (TextUtils.isEmpty(userId)) {
            auditStatusTv.setVisibility(View.GONE);
            startLoadCommentData();
        } else {
            if (!TextUtils.equals(userId, detailData.userId)) {
                auditStatusTv.setVisibility(View.GONE);
                startLoadCommentData();
            } else {
                auditStatusTv.setVisibility(View.VISIBLE);
                if (detailData.auditState == 0) {
                    auditStatusTv.setText(R.string.note_auditing_please_wait);
                    // Puts the auditing icon at index 0 of the banner text with size 15.
                    TextSpanUtil.addImageSpan(R.mipmap.ic_auditing, 0,
                            auditStatusTv, 15);
                    // State 0 reuses the failed layout to hide all interactions. The next two
                    // lines then hide the failed strip and the bottom line again.
                    showAuditFailed();
                    auditFailedLly.setVisibility(View.GONE);
                    bottomLine.setVisibility(View.GONE);
                } else if (detailData.auditState == 2) {
                    auditStatusTv.setText(R.string.note_audit_failed);
                    // The server's reason follows the fixed failed text in the banner.
                    auditStatusTv.append(detailData.auditReason);
                    TextSpanUtil.addImageSpan(R.mipmap.ic_audit_failed_big,
                            0, auditStatusTv, 15);
                    showAuditFailed();
                } else {
                    auditStatusTv.setVisibility(View.GONE);
                    startLoadCommentData();
                }
            }
        }
    }

    /**
     * 显示审核不通过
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
        getActivity().findViewById(R.id.iv_menu_ImageNoteAct).setVisibility(View.INVISIBLE);
        headView.findViewById(R.id.tv_commentCount_ImageNoteHead).setVisibility(View.GONE);
        addFirstCommentLly.setVisibility(View.GONE);
    }

    /**
     * 设置评论数量
     */
    private void setCommentCount(int count) {
        ViewHelper.setText(R.id.tv_commentCount_ImageNoteHead, headView, "共" + DataUtils.parseCount(count) + "条评论");
        toTopTv.setText(DataUtils.parseCountWithZero(count, "评论"));
    }

    /**
     * 设置关注状态
     */
    private void setFollowStatus() {
        if (detailData == null
                || TextUtils.equals(detailData.userId, SPUtils.getInstance().getUserId())) {
            followTv.setVisibility(View.INVISIBLE);
        } else {
            followTv.setVisibility(View.VISIBLE);
            if (DataUtils.getFollowStatus(detailData.followStatus)) {
                followTv.setSelected(false);
                followTv.setText(R.string.has_been_followed);
                followTv.setVisibility(View.INVISIBLE);
            } else {
                followTv.setSelected(true);
                followTv.setText(R.string.add_concern);
            }
        }
    }

    /**
     * 显示内容数据
     *
     * @param picWidth  图片宽度
     * @param picHeight 图片高度
     */
    private void showItemData(int picWidth, int picHeight) {
        resetVpSize(picWidth, picHeight);
        vpAdp = new ImgVpAdapter(getContext(), new ImgVpCallback(), DataUtils.parseImgUrlData(detailData.photo));
        vpAdp.setImageLoadCallback((width, height) -> {
            resetVpSize(width, height);
        });

        vp.setAdapter(vpAdp);

        // 设置标题
        ViewHelper.setText(R.id.tv_title_ImageNoteHead, headView, detailData.title);
        // 显示页码
        vpPageTv.setText("1/" + vpAdp.getCount());
    }

    /**
     * 调整图片VP的大小
     *
     * @param picWidth  图片宽度
     * @param picHeight 图片高度
     */
    private void resetVpSize(int picWidth, int picHeight) {
        float ratio = DataUtils.getImageRatio(picWidth, picHeight);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vpGroup.getLayoutParams();

        int width = ScreenUtils.getScreenWidth(getContext());
        if (ratio != 0f) {
            layoutParams.height = (int) (width / ratio);
        } else {
            layoutParams.height = width;
        }

        int max = WindowUtils.getWindowWidth(getContext()) * 5;
        if (layoutParams.height > max) {
            layoutParams.height = max;
        }

        vpGroup.requestLayout();
    }


    /**
     * 开始加载评论数据
     */
    private void startLoadCommentData() {
        adp.getLoadMoreModule().setEnableLoadMore(true);
        adp.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadCommentData(1);
        });

        loadCommentData(0);
    }

    /**
     * 加载评论数据
     */
    private void loadCommentData(int loadType) {
        int pager = RvHelper.getPage(loadType, currentPage);
        String query = "objId=" + noteId +
                "&objType=1" +
                "&pageNo=" + pager;

        presenter.getNoteComment(query, pager, loadType);
    }

    @Override
    public void loadNoteCommentFailed(int code, String detail, int page, int loadType) {
        // RvHelper updates the list's load state. The count line stays and the "add first comment"
        // prompt stays hidden, so a failure never looks like an empty list.
        RvHelper.onDataLoadFailed(null, adp, null, loadType);
        showFirstComment(false);
    }

    /**
     * The prompt replaces the count line only when the list has no comments.
     */
    private void showFirstComment(boolean isCommentEmpty) {
        if (isCommentEmpty) {
            commentCountTv.setVisibility(View.GONE);
            addFirstCommentLly.setVisibility(View.VISIBLE);
        } else {
            commentCountTv.setVisibility(View.VISIBLE);
            addFirstCommentLly.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadNoteCommentSuccess(StringDataResponseBean<CommentVO> response, int page, int loadType) {
        // The presenter merges the page into data, then calls parseNoteCommentSuccess with the
        // rows.
        presenter.parseComment(data, response.data, page, loadType);
    }

    @Override
    public void parseNoteCommentSuccess(List<CommentItemVO> list, int page, int loadType, boolean hasMore) {
        // currentPage moves only after a page has been parsed. The empty prompt depends on the
        // adapter's row count after the merge.
        RvHelper.onDataParseSuccess(null, adp, loadType, list, hasMore);
        int count = adp.getData().size();
        currentPage = page;
        showFirstComment(count == 0);
    }

    private boolean beginScrolll = false;

    /**
     * Returns only whether some part of the view is visible; the rectangle itself is discarded.
     */
    public static boolean getLocalVisibleRect(View view) {
        Rect mScrollBounds = new Rect();
        return view.getLocalVisibleRect(mScrollBounds);
    }


    /**
     * 评论点击
     */
    @OnClick(R.id.tv_comment_ImageNoteAct)
    public void commentClick() {
        if (detailData == null) {
            return;
        }

        showInput(null);
    }

    /**
     * Aims the input at a comment or reply, or at the note when reply is null. The tag holds the
     * target. The text is cleared only when the target object changes, so reopening for the same
     * target keeps the draft. The keyboard opens after 300 ms, and only if the panel is still
     * visible by then.
     */
    public void showInput(CommentItemVO reply) {
        if (!LoginActivity.checkLogin(getBaseActivity(), 11010)) {
            return;
        }

        hideInputView.setEnabled(false);

        inputLly.setVisibility(View.VISIBLE);
        if (inputLly.getTag() != reply) {
            et.setText(null);
        }
        inputLly.setTag(reply);
        setHint(et, reply);
        et.setFocusable(true);
        et.postDelayed(() -> {
            if (inputLly.getVisibility() == View.VISIBLE) {
                KeyboardUtils.showSoftInput(getContext(), et);
            }

            hideInputView.setEnabled(true);
        }, 300);
    }

    /**
     * 设置评论回复时的文字提示
     *
     * @param et    BaseEt
     * @param reply CommentItemVO
     */
    private void setHint(BaseEt et, CommentItemVO reply) {
        // Replies show "回复 @name：" as the hint. Note comments show the default hint.
        if (reply == null) {
            et.setHint(R.string.hint_comment);
        } else {
            et.setHint("回复 @" + reply.getAuthorName() + "：");
        }
    }


    /**
     * 隐藏输入框
     */
    public void hideInput() {
        inputLly.setVisibility(View.GONE);

        KeyboardUtils.hideSoftInput(et.getWindowToken(), getContext());
    }

    @OnClick(R.id.btn_send_ImageNoteAct)
    public void sendInput() {
        String content = StringUtils.removeLineFeed(et.getText().toString().trim());
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(R.string.input_comment_hint);
            return;
        }

        Object tag = inputLly.getTag();
        if (tag != null) {
            CommentItemVO reply = (CommentItemVO) tag;
            getBaseActivity().showLoading(R.string.sending2);
            presenter.sendReply(reply, content);
        } else {
            getBaseActivity().showLoading(R.string.sending2);
            presenter.sendComment(noteId, content);
        }
    }

    @Override
    public void sendCommentSuccess(StringDataResponseBean<CommentVO.RecordsBean> response) {
        getBaseActivity().hideLoading();
        hideInput();
        et.setText(null);
        inputLly.setTag(null);

        setCommentCount(response.data.commentNum);

        if (adp.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Loading) {
            return;
        }

        RvHelper.scrollToPosition(rv, 1);
        data.addComment(response.data);
        adp.addData(0, new CommentItemVO(response.data));
        showFirstComment(adp.getData().size() == 0);
    }

    @Override
    public void sendCommentFailed(int code, String detail) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast("评论发送失败:" + detail);
    }


    /**
     * item.likeChanging blocks repeat taps until the server answers. On failure,
     * adp.setLikeChanging clears it.
     */
    private void commentLikeChange(int position) {
        if (!LoginActivity.checkLogin(getBaseActivity(), 11010)) {
            return;
        }
        CommentItemVO item = adp.getData().get(position);
        if (item.likeChanging) {
            return;
        }
        item.likeChanging = true;
        // The action comes from the row's current like state, so the same tap likes or unlikes.
        int action = item.getLikeState();
        String objType = item.getLikeOjbType();
        String objId = item.getItemId();

        presenter.likeChange(action, objType, objId);
    }

    @Override
    public void likeChangedSuccess(StringDataResponseBean<Object> response, int action, String objType, String objId) {
        if (DataUtils.isCommentLikeType(objType)) {
            adp.notifyCommentItemLike(objId, action);
            if (action == 2) {
                ToastUtil.showShortToast("赞已取消");
            }
        } else if (DataUtils.isReplyLikeType(objType)) {
            adp.notifyCommentItemLike(objId, action);
            if (action == 2) {
                ToastUtil.showShortToast("赞已取消");
            }
        } else if (DataUtils.isNoteLikeType(objType)) {
            if (action == 2) {
                ToastUtil.showShortToast("赞已取消");
                likeLly.setSelected(false);
                detailData.zanStatus = "0";
                detailData.zanNum--;
            } else {
                likeLly.setSelected(true);
                detailData.zanStatus = "1";
                detailData.zanNum++;
            }
            EventHelper.sendNoteLikeChangeEvent(detailData.id, action != 2);

            likeTv.setText(DataUtils.parseCountWithZero(detailData.zanNum, "点赞"));
            AnimUtils.startScaleAnim(likeIv);
            likeLly.setEnabled(true);
        }
    }

    @Override
    public void likeChangedFailed(int code, String detail, int action, String objType, String objId) {
        if (DataUtils.isCommentLikeType(objType)) {
            ToastUtil.showShortToast(detail);
            adp.setLikeChanging(false, objId);
        } else if (DataUtils.isReplyLikeType(objType)) {
            ToastUtil.showShortToast(detail);
            adp.setLikeChanging(false, objId);
        } else if (DataUtils.isNoteLikeType(objType)) {
            ToastUtil.showShortToast(detail);
            likeLly.setEnabled(true);
        }
    }

    @OnClick(R.id.lly_like_ImageNoteAct)
    public void noteLikeChange() {
        if (detailData == null) {
            return;
        }
        if (!LoginActivity.checkLogin(getBaseActivity(), 11010)) {
            return;
        }

        likeLly.setEnabled(false);
        // 2：取消点赞，1：点赞
        int action = DataUtils.getLikeStatus(detailData.zanStatus) ?
                2 :
                1;
        String objType = "1";
        String objId = detailData.id;
        presenter.likeChange(action, objType, objId);
    }

    @OnClick(R.id.lly_collect_ImageNoteAct)
    public void noteCollect() {
        if (!LoginActivity.checkLogin(getBaseActivity(), 11010)) {
            return;
        }

        if (detailData == null) {
            return;
        }

        collectLly.setEnabled(false);
        int action = collectLly.isSelected() ? 2 : 1;
        presenter.noteCollect(detailData.id, 1, action);
    }

    @Override
    public void collectChangedSuccess(StringDataResponseBean<Object> response, int action, int objType, String objId) {
        if (action == 2) {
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
    public void collectChangedFailed(int code, String detail, int objType, int action, String objId) {
        ToastUtil.showShortToast(detail);
        collectLly.setEnabled(true);
    }

    /**
     * 去顶部
     */
    @OnClick(R.id.tv_commentCount_ImageNoteAct)
    public void toTop() {
        if (needScroll()) {
            RvHelper.scrollToPosition(rv, 1);
        } else {
            showInput(null);
        }
    }

    /**
     * 判断是否需要滚动到首条评论
     *
     * @return true：滚动，false：显示输入框
     */
    public boolean needScroll() {
        int adapterCount = adp.getItemCount();
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        if (adapterCount == 1) {
            return true;
        }
        if (rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        }

        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (firstPosition > 1) {
            return true;
        } else {
            View view = layoutManager.findViewByPosition(1);
            if (firstPosition == 1) {
                return view.getTop() != 0;
            } else if (firstPosition < 1) {
                if (lastPosition < 1) {
                    // 异常情况
                    return true;
                } else if (lastPosition > 1) {
                    return false;
                } else {
                    if (adapterCount > 2) {
                        return true;
                    } else {
                        return view.getBottom() > rv.getHeight();
                    }
                }
            } else {
                return false;
            }
        }
    }


    /**
     * 显示评论对话框
     *
     * @param position adapter position
     */
    private void showCommentDialog(int position) {
        if (!LoginActivity.checkLogin(getBaseActivity(), 11010)) {
            return;
        }

        CommentItemVO item = adp.getData().get(position);

        if (TextUtils.equals(item.getAuthorId(), SPUtils.getInstance().getUserId())) {
            BottomListDialog.showMyCommentDialog(
                    getBaseActivity(),
                    (index, text) -> commentDialogClick(text, item)
            );
        } else {
            BottomListDialog.showOthersCommentDialog(
                    getBaseActivity(),
                    (index, text) -> commentDialogClick(text, item)
            );
        }
    }

    /**
     * 评论或回复的对话框点击事件
     *
     * @param text 结果
     * @param item Item
     */
    private void commentDialogClick(String text, CommentItemVO item) {
        switch (text) {
            case "回复":
                showInput(item);
                break;
            case "删除":
                deleteComment(item);
                break;
            case "举报":
                report(item);
                break;
            default:
        }
    }

    @Override
    public void sendReplySuccess(StringDataResponseBean<CommentVO.ReplyListVO> response) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast("回复已发送");
        hideInput();
        inputLly.setTag(null);
        et.setText(null);
        String groupId = data.addReply(response.data);
        adp.addReply(response.data, groupId);

        // 设置评论数
        setCommentCount(response.data.commentNum);
    }

    @Override
    public void sendReplyFailed(int code, String detail) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast("回复发送失败:" + detail);
    }

    /**
     * 删除评论
     *
     * @param item Item
     */
    private void deleteComment(CommentItemVO item) {
        showDeleteDialog(item);
    }


    /**
     * The prompt says comment or reply depending on the row kind. Confirming closes the dialog,
     * sends the delete and shows loading until deleteSuccess or deleteFailed.
     */
    private void showDeleteDialog(CommentItemVO item) {
        String type = "";
        if (item.isComment()) {
            type = "评论";
        } else {
            type = "回复";
        }

        TitleHintDialog hintDialog = new TitleHintDialog(null, "是否删除" + type + "?");
        hintDialog.setCallback((view, tvContent) -> {
            tvContent.setTextColorRes(R.color.black_333);
            tvContent.setTextSizeDp(20);
        });
        hintDialog.setOnConfirmClickListener((dialog) -> {
            dialog.dismiss();
            String itemId = item.getItemId();
            presenter.deleteCommentOrReply(itemId, item.getItemType());
            getBaseActivity()
                    .showLoading(R.string.deleting);
        }).show(getActivity().getSupportFragmentManager(), "deleteDialog");
    }

    @Override
    public void deleteSuccess(StringDataResponseBean<Integer> response, String itemId, int itemType) {
        getBaseActivity().hideLoading();

        data.deleteItem(itemId, itemType);
        adp.deleteItem(itemType, itemId);
        ToastUtil.showShortToast("已删除");
        if (response.data != null) {
            setCommentCount(response.data);
        }
        showFirstComment(adp.getData().size() == 0);
    }

    @Override
    public void deleteFailed(int code, String detail) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast("删除失败：" + detail);
    }


    /**
     * 举报评论|回复
     *
     * @param item Item
     */
    private void report(CommentItemVO item) {
        if (!LoginActivity.checkLogin(getBaseActivity(), 11010)) {
            return;
        }

        if (item.isComment()) {
            ReportAct.openActivity(getBaseActivity(), 0,
                    item.item.id, item.getAuthorId());
        } else {
            ReportAct.openActivity(getBaseActivity(), 6,
                    item.replyItem.id, item.getAuthorId());
        }
    }

    /**
     * 展开回复
     *
     * @param position 下标
     */
    private void expandReply(int position) {
        presenter.loadReply(adp.getData(), position);
        getBaseActivity().showLoading("正在加载回复");
    }

    @Override
    public void loadReplyFailed(int code, String detail, int position) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast("加载回复失败：" + detail);
    }

    @Override
    public void loadReplySuccess(List<CommentItemVO> data, int position) {
        adp.getData().addAll(position + 1, data);
        adp.notifyDataSetChanged();
        adp.getLoadMoreModule().setEnableLoadMore(true);
        getBaseActivity().hideLoading();
    }


    @OnClick(R.id.tv_follow_ImageNoteAct)
    public void followChange() {
        boolean isFollow = followTv.isSelected();
        if (!LoginActivity.checkLogin(getBaseActivity(), 11010)) {
            return;
        }
        if (detailData == null) {
            return;
        }
        if (isFollow) {
            followTv.setEnabled(false);
            presenter.followChange(true, detailData.userId);
        } else {
            TitleHintDialog.showFollowDialog(getBaseActivity(), dialog1 -> {
                dialog1.dismiss();

                followTv.setEnabled(false);
                presenter.followChange(followTv.isSelected(), detailData.userId);
            });
        }
    }

    @Override
    public void followChangeSuccess(BaseHttpStringResponse response, boolean isFollow) {
        LogUtil.getInstance().e("修改成功：" + isFollow);
        ToastUtil.showShortToast(isFollow ? "关注成功" : "已取消关注");
        detailData.followStatus = isFollow ? "1" : "0";
        setFollowStatus();
        followTv.setEnabled(true);
    }

    @Override
    public void followChangeFailed(int code, String detail) {
        ToastUtil.showShortToast(detail);
        followTv.setEnabled(true);
    }

    @OnClick(R.id.iv_menu_ImageNoteAct)
    public void menuShow() {
        if (detailData == null) {
            ToastUtil.showShortToast(R.string.data_error);
            return;
        }
        boolean isMy = TextUtils.equals(detailData.userId, SPUtils.getInstance().getUserId());
        MenuDialog dialog = new MenuDialog(isMy);
        dialog.setOnItemClickListener((position, text) -> {
            onMenuClick(text);
        });
        dialog.show(getBaseActivity().getSupportFragmentManager(), "menuDialog");
    }

    /**
     * Edit and delete run the same draft checks as the text buttons. Report sends code 5 with the
     * note and author ids.
     */
    private void onMenuClick(String text) {
        switch (text) {
            case "编辑":
                checkTemp();
                break;
            case "删除":
                checkDeleteTemp();
                break;
            case "举报":
                if (!LoginActivity.checkLogin(getBaseActivity(), 11010)) {
                    return;
                }
                ReportAct.openActivity(getBaseActivity(),
                        5,
                        detailData.id,
                        detailData.userId);
                break;
            default:
        }
    }

    /**
     * A temporary note whose audit failed gets a confirm that mentions the original note. A note
     * with no temporary copy gets the standard confirm. A note whose copy is under audit only gets
     * an explanation. A copy that failed audit gets a confirm. A copy in any other state shows
     * nothing.
     */
    private void checkDeleteTemp() {
        if (detailData == null) {
            return;
        }
        if (detailData.isTemp() && detailData.isAuditFailed()) {
            String title = getString(R.string.confirm_delete_note_title);
            String contentCurrent = getString(R.string.this_note_is_temp_original_not_deleted);
            new TitleHintDialog(title, contentCurrent)
                    .setCallback((view, tvContent) -> {
                        tvContent.setTextColorRes(R.color.black_333);
                        tvContent.setTextSizeDp(17);
                    }).setOnConfirmClickListener((dialog) -> {
                dialog.dismiss();

                deleteNote();
            })
                    .show(getBaseActivity().getSupportFragmentManager(),
                            "deleteNoteDialog");
        } else {
            if (!detailData.hasTemporary()) {
                TitleHintDialog.showDeleteNoteDialog(getBaseActivity(),
                        dialog1 -> {
                            dialog1.dismiss();
                            deleteNote();
                        });
            } else {
                String failedTitle = getString(R.string.delete_failed);
                if (detailData.tempIsAuditing()) {
                    // 原始笔记有一条草稿在审核中
                    String tempIsAuditing = getString(R.string.this_note_has_temp_is_auditing_can_not_delete);
                    String confirm = getString(R.string.know);
                    HintDialog.showTitleDialog(getBaseActivity(), failedTitle, tempIsAuditing, confirm);
                } else if (detailData.tempIsAuditFailed()) {
                    String tempIsAuditFailed = getString(R.string.confirm_delete_note_title);
                    String confirm = getString(R.string.this_note_has_temp_is_audit_failed_content);
                    new TitleHintDialog(tempIsAuditFailed, confirm)
                            .setCallback((view, tvContent) -> {
                                tvContent.setTextColorRes(R.color.black_333);
                                tvContent.setTextSizeDp(17);
                            }).setOnConfirmClickListener((dialog) -> {
                        dialog.dismiss();

                        deleteNote();
                    }).show(getBaseActivity().getSupportFragmentManager(), "deleteNoteDialog");
                }
            }
        }
    }

    /**
     * A temporary note is editable only with auditState 2; auditState 1 shows a blocked dialog and
     * any other state does nothing. A normal note with no temporary copy opens the editor. With a
     * copy it shows the auditing text, or the failed text when the copy failed audit.
     */
    private void checkTemp() {
        if (detailData == null) {
            return;
        }

        if (detailData.isTemp()) {
            // 编辑临时笔记，若审核未通过，则允许编辑，若审核中，则不允许
            if (detailData.auditState == 2) {
                toEdit();
            } else if (detailData.auditState == 1) {
                String auditingContent = getString(R.string.the_note_has_temporary_is_auditing_can_not_edit);
                String confirm = getString(R.string.know);
                HintDialog.showTitleDialog(getBaseActivity(), getString(R.string.edit_failed),
                        auditingContent, confirm);
            }
        } else {
            if (!detailData.hasTemporary()) {
                toEdit();
            } else {
                // 已有草稿，则按草稿的审核状态提示无法编辑
                String auditingContent = getString(R.string.the_note_has_temporary_is_auditing_can_not_edit);
                String failedContent = getString(R.string.the_note_has_temporary_can_not_edit);
                String content = auditingContent;
                if (detailData.tempIsAuditFailed()) {
                    content = failedContent;
                }
                new HintDialog(content, getString(R.string.know))
                        .setOnViewInitCallback(new HintDialog.OnViewInitCallback() {
                            @Override
                            public void onTitleInit(TextView tvTitle) {
                                tvTitle.setVisibility(View.VISIBLE);
                                tvTitle.setText(R.string.edit_failed);
                            }

                            @Override
                            public void onViewInit(View root) {

                            }
                        })
                        .setOnBtnClickListener(DialogFragment::dismiss)
                        .show(getBaseActivity().getSupportFragmentManager(), "hasTemporaryDialog");
            }
        }
    }

    @OnClick({R.id.iv_avatar_ImageNoteAct, R.id.tv_author_ImageNoteAct})
    public void toAuthor() {
        if (detailData == null) {
            return;
        }

        ((ImageNoteAct2) getActivity()).showAuthor();
    }

    /**
     * Sends the delete only when the detail exists. Otherwise it shows an error.
     */
    private void deleteNote() {
        if (detailData != null) {
            getBaseActivity().showLoading(R.string.deleting);
            presenter.deleteNote(detailData.id);
        } else {
            ToastUtil.showShortToast(R.string.data_error_can_not_delete);
        }
    }

    @Override
    public void deleteNoteSuccess(StringDataResponseBean<Object> response) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast(R.string.note_has_deleted);
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.NOTE_DELETE,
                detailData.id));
        getBaseActivity().finish();
    }

    @Override
    public void deleteNoteFailed(int code, String detail) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast("笔记删除失败：" + detail);
    }

    /**
     * 查询该笔记的草稿，再进入编辑
     */
    private void toEdit() {
        getBaseActivity().showLoading(R.string.loading);
        presenter.findDraft(noteId);
    }

    @Override
    public void queryByNetIdSuccess(List<NoteEntity> hasDrafts) {
        getBaseActivity().hideLoading();
        if (DataUtils.isEmpty(hasDrafts)) {
            // 无草稿，编辑线上笔记
            NoteEditAct.openActivity(getBaseActivity(), detailData);
        } else {
            ToastUtil.showShortToast(R.string.last_draft_in_to_edit);
            NoteEditAct.openActivity(getBaseActivity(), hasDrafts.get(0));
        }
        getBaseActivity().finish();
    }

    @Override
    public void queryByNetIdFailed(Throwable throwable) {
        getBaseActivity().hideLoading();
        throwable.printStackTrace();

        NoteEditAct.openActivity(getBaseActivity(), detailData);
        getBaseActivity().finish();
    }

    /**
     * 显示打赏对话框
     */
    @OnClick(R.id.iv_gift_ImageNoteAct)
    public void showGiftDialog() {
        if (detailData == null) {
            ToastUtil.showShortToast(R.string.net_error_please_re_test);
            return;
        }
        if (!LoginActivity.checkLogin(getBaseActivity(), 11010)) {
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
    public void loadGiftListSuccess(List<GiftVo> giftList) {
        giftIv.setEnabled(true);
        if (giftListDialog == null) {
            giftListDialog = new GiftListDialog(getContext());
            giftListDialog.setGiftData(giftList);
            giftListDialog.setOnGiftDialogListener(new GiftDialogListener());
        }
        giftListDialog.show();
    }

    @Override
    public void loadGiftListFailed(int code, String detail) {
        giftIv.setEnabled(true);
        ToastUtil.showShortToast(detail);
    }

    /**
     * 打赏成功
     *
     * @param count      数量
     * @param gift       GiftVo
     * @param doctorBean 医豆余额
     */
    @Override
    public void giveGiftSuccess(int count, GiftVo gift, String doctorBean) {
        getBaseActivity().hideLoading();
        if (giftToastManager == null) {
            giftToastManager = new GiftToastManager(
                    getBaseActivity(),
                    giftListDialog.getLayoutHeight() + DensityUtil.dp2px2(20),
                    0);
        }

        giftToastManager.addGiftToast(
                gift.id, gift.name,
                gift.photoUrl, count);
        SPUtils.getInstance().saveDoctorBean(doctorBean, System.currentTimeMillis());

        if (giftListDialog != null) {
            giftListDialog.changeDoctorBean();
        }
    }

    @Override
    public void giveGiftFailed(int code, String detail) {
        getBaseActivity().hideLoading();
        if (code == 90004) {
            RechargeActivity.intoRecharge(getBaseActivity(), null, 0);
            ToastUtil.showShortToastCenter(getString(R.string.doctor_bean_insufficient_balance));
        } else {
            ToastUtil.showShortToast(detail);
        }
    }

    /**
     * 显示礼物数量输入对话框
     */
    private void showGiftCountInputDialog() {
        if (giftCountInputDialog == null) {
            giftCountInputDialog = new NumberInputDialog(getContext(),
                    0, new GiftCountInputListener());
        }
        giftCountInputDialog.show();
    }


    /**
     * The send button is shown only while the input has text, so et.setText(null) also hides it.
     */
    private class EtChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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

    /**
     * Each image page sends its touches to the shared gestureDetector. That is how double-tap like
     * and single-tap preview work on every page.
     */
    private class ImgVpCallback implements ImgVpAdapter.Callback {

        @Override
        public void onViewInit(View view) {
            view.findViewById(R.id.view).setOnTouchListener((v, event) -> {
                return gestureDetector.onTouchEvent(event);
            });
        }
    }

    /**
     * 礼物的点击事件
     */
    private class GiftDialogListener implements GiftListDialog.GiftDialogListener {

        /**
         * Rejects a count of 0 or less and a missing gift before sending the gift with the note
         * id.
         */
        @Override
        public void onGiveGift(GiftListDialog dialog) {
            int count = dialog.getGiftCount();
            GiftVo gift = dialog.getChooseGift();
            if (count <= 0) {
                ToastUtil.showShortToast(R.string.please_choose_effective_value);
                return;
            }
            if (gift == null) {
                ToastUtil.showShortToast(R.string.please_choose_gift);
                return;
            }

            getBaseActivity().showLoading(R.string.sending);
            presenter.giveGift(count, gift, detailData.id);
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
     * 礼物数量输入监听器
     */
    private class GiftCountInputListener implements NumberInputDialog.OnNewItemAddedListener {

        /**
         * Closes the number dialog and passes the typed text, not the parsed value, to the gift
         * dialog.
         */
        @Override
        public void onNewItemAdded(String text, long value) {
            giftCountInputDialog.dismiss();
            if (giftListDialog != null) {
                giftListDialog.setGiftCount(text);
            }
        }

        @Override
        public void onInputTextChanged(String text, int value) {

        }
    }


    /**
     * setAuditStatus and showAuditFailed switch it on and off, so double-tap like is inactive
     * while the note's audit is pending or failed.
     */
    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        private boolean enable = true;

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!enable) {
                return super.onDoubleTap(e);
            }

            likeAnim.startAnim(e.getX(), e.getY());
            if (detailData != null && !DataUtils.getLikeStatus(detailData.zanStatus)) {
                noteLikeChange();
            }
            return super.onDoubleTap(e);
        }


        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (vpAdp.getCount() != 0) {
                int index = vp.getCurrentItem();
                ArrayList<String> urls = new ArrayList<>();
                for (String url : vpAdp.getImgUrls()) {
                    urls.add(ApiService.getFileUrl(url));
                }

                ImagePickUtils.showBigImg(getBaseActivity(), urls, index, false);
            }

            return super.onSingleTapConfirmed(e);
        }
    }

    private class ImgVpListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Shows a 1-based page label, for example "3/5" for position 2. Swipe-back is enabled only
         * on the first page, so on later pages a rightward swipe turns the page.
         */
        @Override
        public void onPageSelected(int position) {
            vpPageTv.setText((position + 1) + "/" + Objects.requireNonNull(vp.getAdapter()).getCount());
            mSwipeBackHelper.setSwipeBackEnable(position == 0);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
