/*
 * Drives the overlay of a video note screen. It looks up the title, content, author, like,
 * collect, comment, info and audit views under a root view, sends their clicks to its own handlers
 * or to the owning activity, and fills them from a note detail through setData. A family of
 * set...Show methods decides visibility by combining the caller's flag with the audit state of the
 * detail, or of the list item while no detail is set, and with the selected state of the info
 * toggle. The selected state of expandTv is the expansion flag, and setContentShow reads it on
 * each call. Touch points on the progress bar are hit-tested against a list of views that overlap
 * it.
 */
package com.lemon.apairofdoctors.ui.activity.square.note.video3;

import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.NoteListDataBean;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.WrapSv;
import com.lemon.apairofdoctors.views.helper.TextHelper;
import com.lemon.apairofdoctors.views.video_pb.AliVideoPb;
import com.lemon.apairofdoctors.vo.NoteDetailVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoNoteViewManage3 {
    private VideoNoteAct3 act;
    public TextView expandTv;
    private TextView content1Tv;
    public BaseTv content2Tv;
    private TextView auditStatusTv;

    private WrapSv content2Sv;
    private TextView titleTv;
    private ImageView authorIv;
    private TextView authorTv;
    public TextView followTv;
    private View followGroupFl;
    public LinearLayout likeLly;
    public ImageView likeIv;
    public TextView likeTv;
    public View giftIv;
    public LinearLayout collectLly;
    public ImageView collectIv;
    public TextView collectTv;
    public TextView showCommentTv;
    private View infoLly;
    private BaseTv seekTimeTv;
    private ImageView doctorIconIv;
    private TextView noteTimeTv;
    public View infoActionIv;
    private final View menuView;
    private View rootView;
    private View commentBtn;//评论输入按钮
    private final View commentBtnTv;
    private final View auditFailedLly;
    private final View bottomDeleteTv;
    private final View bottomEditTv;

    private NoteDetailVO detailData;
    private NoteListDataBean listData;
    /**
     * Views drawn over the progress bar. getVpTouchView checks them in insertion order and returns
     * the first one under a touch point.
     */
    private List<View> overlapPbViews;

    /**
     * Every view is looked up under rootView, so rootView must already hold the note layout. A
     * missing id leaves a null field, and the listener calls on that field then throw a
     * NullPointerException.
     */
    public VideoNoteViewManage3(VideoNoteAct3 act, View rootView) {
        this.act = act;
        this.rootView = rootView;
        expandTv = findViewById(R.id.tv_expand_VideoNoteAct);
        expandTv.setOnClickListener(view -> changeContentStatus(view));
        content1Tv = findViewById(R.id.tv_content1_VideoNoteAct);
        content2Tv = findViewById(R.id.tv_content2_VideoNoteAct);
        content1Tv.setOnClickListener(view -> titleClick());
        content2Tv.setOnClickListener(view -> titleClick());
        auditStatusTv = findViewById(R.id.tv_auditStatus_VideoNoteAct);
        auditStatusTv.setVisibility(View.GONE);

        content2Sv = findViewById(R.id.sv_contentGroup_VideoNoteAct);
        // Caps the expanded content scroll view at 35% of the window height; for example, a 2000
        // px window gives a 700 px limit.
        int maxContentHeight = (int) (WindowUtils.getWindowHeight(act) * 0.35f);
        content2Sv.setMaxHeight(maxContentHeight);
        titleTv = findViewById(R.id.tv_title_VideoNoteAct);
        titleTv.setOnClickListener(view -> titleClick());
        authorIv = findViewById(R.id.iv_author_VideoNoteAct);
        authorTv = findViewById(R.id.tv_author_VideoNoteAct);
        followTv = findViewById(R.id.tv_follow_VideoNoteAct);
        followGroupFl = findViewById(R.id.fl_followGroup_VideoNoteAct);
        followTv.setOnClickListener(view -> followChange());
        likeLly = findViewById(R.id.lly_like_VideoNoteAct);
        likeIv = findViewById(R.id.iv_like_VideoNoteAct);
        likeTv = findViewById(R.id.tv_like_VideoNoteAct);
        giftIv = findViewById(R.id.iv_giftDialog_VideoNoteAct);
        collectLly = findViewById(R.id.lly_collect_VideoNoteAct);
        collectIv = findViewById(R.id.iv_collect_VideoNoteAct);
        collectTv = findViewById(R.id.tv_collect_VideoNoteAct);
        showCommentTv = findViewById(R.id.tv_showComment_VideoNoteAct);
        infoLly = findViewById(R.id.lly_info_VideoNoteAct);
        seekTimeTv = findViewById(R.id.tv_seekTime_VideoNoteAct);
        doctorIconIv = findViewById(R.id.iv_doctorIcon_ImageNoteAct);
        noteTimeTv = findViewById(R.id.tv_noteTime_VideoNoteTime);
        infoActionIv = findViewById(R.id.iv_infoAction_VideoNoteAct);
        infoActionIv.setOnClickListener(view -> changeInfoStatus());
        menuView = findViewById(R.id.iv_menu_VideoNoteAct);
        likeLly.setOnClickListener(view -> act.likeChange());
        collectLly.setOnClickListener(view -> act.collectChange());
        showCommentTv.setOnClickListener(view -> act.showCommentDialog());
        commentBtn = findViewById(R.id.iv_comment_VideoNoteAct);
        commentBtn.setOnClickListener(view -> act.showCommentInput(null));
        commentBtnTv = findViewById(R.id.tv_comment_VideoNoteAct);
        // When a navigation bar is present, the comment button's bottom margin is set to the bar's
        // height so the button sits above the bar.
        if (ImmersionBar.hasNavigationBar(act)) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) commentBtn.getLayoutParams();
            layoutParams.bottomMargin = ImmersionBar.getNavigationBarHeight(act);
            commentBtn.requestLayout();
        }
        auditFailedLly = findViewById(R.id.lly_checkFailed_VideoNoteAct);
        bottomDeleteTv = findViewById(R.id.tv_delete_VideoNoteAct);
        bottomDeleteTv.setOnClickListener(v -> {
            act.checkDeleteTemp();
        });
        bottomEditTv = findViewById(R.id.tv_edit_VideoNoteAct);
        bottomEditTv.setOnClickListener(v -> {
            act.checkTemp();
        });

        //重叠的按钮
        overlapPbViews = new ArrayList<>();
        overlapPbViews.add(titleTv);
        overlapPbViews.add(content1Tv);
        overlapPbViews.add(content2Tv);
        overlapPbViews.add(expandTv);
        overlapPbViews.add(commentBtn);
        overlapPbViews.add(commentBtnTv);
        overlapPbViews.add(infoActionIv);
        overlapPbViews.add(bottomEditTv);
        overlapPbViews.add(bottomDeleteTv);
        // The progress bar calls back with touch coordinates, and getVpTouchView answers which
        // overlapping view, if any, lies under them.
        AliVideoPb vb = findViewById(R.id.vb_VideoNoteAct);
        vb.setOnGetTouchPointViewListener((x, y) -> getVpTouchView(x, y));
    }

    /**
     * Returns the first visible overlapping view whose on-screen rectangle contains (x, y), edges
     * included, or null if none does. Bounds come from getLocationOnScreen, so x and y must be
     * screen coordinates. For a view at left 100, top 1800, 200 wide and 60 high, the point (150,
     * 1830) hits and (301, 1830) misses.
     */
    private View getVpTouchView(int x, int y) {
        if (overlapPbViews == null) return null;
        int[] location = new int[2];
        for (View view : overlapPbViews) {
            // Skips a view that is hidden or whose direct parent is hidden. Ancestors above the
            // parent are not checked.
            if (view.getVisibility() != View.VISIBLE || ((View) view.getParent()).getVisibility() != View.VISIBLE)
                continue;

            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            if (y < top || y > bottom) continue;
            if (x < left || x > right) continue;
            return view;
        }
        return null;
    }

    /**
     * Taps on the title or content toggle expansion only while expandTv is enabled, which
     * measureContent decides.
     */
    private void titleClick() {
        if (expandTv.isEnabled()) {
            changeContentStatus(expandTv);
        }
    }

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * The selected state of the passed view is flipped and used as the expansion flag. Callers in
     * this class pass expandTv, and setContentShow then rebuilds the title and content layout from
     * that flag.
     */
    public void changeContentStatus(View view) {
        view.setSelected(!view.isSelected());
        setContentShow(true);
    }

    /**
     * 改变信息区显示样式
     */
    private void changeInfoStatus() {
        // A selected infoActionIv means the info is cleared: title, content and author are hidden
        // and the background shade is removed. Unselecting it restores everything through
        // showInfo.
        infoActionIv.setSelected(!infoActionIv.isSelected());
        if (infoActionIv.isSelected()) {//处于已移除信息
            setContentShow(false);
            setAuthorShow(false);
            act.animDraw.setBgHide(true);//隐藏背景阴影
        } else {//处于展示信息
            showInfo();
        }
    }

    /**
     * Stores the detail as detailData, which the show methods prefer over listData. measureContent
     * runs after the title text is set because it reads the title's line count. It runs before
     * setContentShow because that method depends on the enabled state of expandTv that
     * measureContent sets.
     */
    public void setData(NoteDetailVO data) {
        infoLly.setVisibility(View.VISIBLE);
        detailData = data;
        //标题
        titleTv.setText(TextHelper.trim(data.title));
        //内容
        measureContent(data);
        setContentShow(true);
        noteTimeTv.setText(TimeUtils.parserTimeText(data.compileTime));
        // data.doctor must be non-null here and again for the doctor icon below.
        ImageUtils.loadImgWithCenterBorder(data.doctor.photoUrl, authorIv, -1, 4);
        //作者
        authorTv.setText(data.userName);
        //点赞
        boolean likeStatus = DataUtils.getLikeStatus(data.zanStatus);
        likeLly.setSelected(likeStatus);
        likeTv.setText(DataUtils.parseCountWithZero(data.zanNum, "点赞"));
        //收藏
        resetCollectInfo(data);
        //评论
        setCommentCount(data.commentNum, data);
        //礼物
        setGiftIvState();
        //医生头衔
        doctorIconIv.setSelected(DataUtils.isDoctor(data.doctor.type));
        ImageUtils.loadDoctorProfession(doctorIconIv, data.professionId);
        //关注
        setFollowStatus(data, DataUtils.getFollowStatus(data.followStatus));
        // setAudioStatus runs last so that, for the signed-in author's note still in audit or
        // failed, it can hide the views just shown.
        setAudioStatus(data);
    }

    /**
     * Hides the gift view for drafts, for failed audits and for the signed-in user's own note. An
     * empty stored user id never counts as the author.
     */
    public void setGiftIvState() {
        if (detailData == null) return;
        String userId = SPUtils.getInstance().getUserId();
        if (detailData.isTemp()) {//草稿隐藏礼物
            giftIv.setVisibility(View.GONE);
        } else if (detailData.isAuditFailed()) {//审核失败隐藏礼物
            giftIv.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(userId) && TextUtils.equals(userId, detailData.userId)) {//自己发布的隐藏礼物
            giftIv.setVisibility(View.GONE);
        } else {
            giftIv.setVisibility(View.VISIBLE);
        }
    }

    public void setFollowStatus(NoteDetailVO data, boolean followStatus) {
        // Hides the follow group for a null detail or the user's own note. TextUtils.equals also
        // treats two null ids as equal.
        if (data == null || TextUtils.equals(data.userId, SPUtils.getInstance().getUserId())) {
            followGroupFl.setVisibility(View.GONE);
            return;
        }
        followGroupFl.setVisibility(View.VISIBLE);
        // Selected means not yet followed. In followChange a selected button calls
        // presenterFollowChange(true) at once; otherwise it calls presenterFollowChange(false)
        // only after the dialog confirms. setAuthorShow shows the button only while it is
        // selected.
        if (followStatus) {
            followTv.setVisibility(View.GONE);
            followTv.setText(R.string.has_been_followed);
        } else {
            followTv.setVisibility(View.VISIBLE);
            followTv.setText(R.string.add_concern);
        }
        followTv.setSelected(!followStatus);
    }

    /**
     * Writes the count back into the item so later reads match the label. The comment dialog gets
     * the parseCount form rather than the labelled one.
     */
    public void setCommentCount(int count, NoteDetailVO item) {
        item.commentNum = count;
        showCommentTv.setText(DataUtils.parseCountWithZero(count, "评论"));
        String textCount = DataUtils.parseCount(count);
        act.changeCommentDialogCount(textCount);
    }

    /**
     * Decides whether expandTv is usable and where the title's bottom is anchored. The content is
     * measured in content1Tv with wrapping on, then content1Tv is set back to a single line. When
     * the content has text, expansion is enabled unless both the title and the content measure
     * exactly one line. When the content is blank, expansion is enabled only if the title has more
     * than two lines. For example, a 1-line title with 3-line content enables it, while a 1-line
     * title with 1-line content disables it and sets it INVISIBLE, so it keeps its space.
     */
    private void measureContent(NoteDetailVO vo) {
        content1Tv.setText(vo.content);
        content2Tv.setText(vo.content);
        content1Tv.setVisibility(View.VISIBLE);
        content2Sv.setVisibility(View.GONE);
        content1Tv.setSingleLine(false);
        int lineCount = content1Tv.getLineCount();
        LogUtil.getInstance().e(vo.id + "measureContent-lineCount:" + lineCount);
        content1Tv.setSingleLine();
        int titleLineCount = titleTv.getLineCount();
        LogUtil.getInstance().e(vo.id + "measureContent-titleLineCount:" + titleLineCount);
        if (vo.content == null || TextUtils.isEmpty(vo.content.trim()) || (titleLineCount == 1 && lineCount == 1)) {
            if (titleLineCount > 2 && (vo.content == null || TextUtils.isEmpty(vo.content.trim()))) {
                expandTv.setVisibility(View.VISIBLE);
                expandTv.setEnabled(true);
            } else {
                expandTv.setVisibility(View.INVISIBLE);
                expandTv.setEnabled(false);
            }

        } else {
            expandTv.setVisibility(View.VISIBLE);
            expandTv.setEnabled(true);
        }
        content2Sv.resetHeight();
        ConstraintLayout.LayoutParams titleLp = (ConstraintLayout.LayoutParams) titleTv.getLayoutParams();
        // With blank content, the title's bottom goes above sb_VideoNoteAct with no margin and
        // both content views are hidden. Otherwise it goes above the barrier with a 7 dp gap.
        if (vo.content == null || TextUtils.isEmpty(vo.content.trim())) {
            titleLp.bottomToTop = R.id.sb_VideoNoteAct;
            titleLp.bottomMargin = 0;
            content2Sv.setVisibility(View.GONE);
            content1Tv.setVisibility(View.GONE);
        } else {
            titleLp.bottomToTop = R.id.barrier;
            titleLp.bottomMargin = DensityUtil.dp2px2(7);
        }
        titleTv.requestLayout();
        authorIv.requestLayout();
    }

    public void resetCollectInfo(NoteDetailVO data) {
        boolean collectStatus = DataUtils.getCollectStatus(data.collectStatus);
        collectLly.setSelected(collectStatus);
        collectTv.setText(DataUtils.parseCountWithZero(data.collectNum, "收藏"));
    }


    /**
     * 设置审核信息
     */
    private void setAudioStatus(NoteDetailVO data) {
        // The audit banner is shown only to the signed-in author; no user id, or a different
        // author, hides it. auditState 0 shows the in-audit notice and 2 shows the failure text
        // plus auditReason, and both collapse the overlay through hideInfoView. Any other value
        // hides the banner, enables double click and shows the menu.
        if (data == null) return;
        String userId = SPUtils.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            auditStatusTv.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.equals(userId, data.userId)) {
            auditStatusTv.setVisibility(View.GONE);
            return;
        }

        auditStatusTv.setVisibility(View.VISIBLE);
        if (data.auditState == 0) {
            auditStatusTv.setText(R.string.note_auditing_please_wait);
            TextSpanUtil.addImageSpan(R.mipmap.ic_auditing, 0, auditStatusTv, 15);
            hideInfoView();
        } else if (data.auditState == 2) {
            auditStatusTv.setText(R.string.note_audit_failed);
            auditStatusTv.append(data.auditReason);
            TextSpanUtil.addImageSpan(R.mipmap.ic_audit_failed_big, 0, auditStatusTv, 15);
            hideInfoView();
        } else {
            auditStatusTv.setVisibility(View.GONE);
            act.setDoubleClickEnable(true);
            menuView.setVisibility(View.VISIBLE);
        }
        // Runs in every author case, so the failed-audit edit and delete bar depends only on
        // whether the audit failed.
        setBottomActionShow(true);
    }

    /**
     * Reduces the overlay to the audit banner. The bottom action bar stays only for a failed
     * audit, the other views become GONE or INVISIBLE, and double click is turned off.
     */
    private void hideInfoView() {
        setBottomActionShow(true);
        setAuthorShow(false);
        infoLly.setVisibility(View.GONE);
        noteTimeTv.setVisibility(View.GONE);
        setContentShow(false);
        setCleanPageShow(false);
        setCommentBottomShow(false);
        setMenuShow(false);
        act.setDoubleClickEnable(false);
    }

    /**
     * When collapsed and the title has two or more lines, rebuilds the title from its first two
     * laid-out lines. Characters are trimmed from the end of line two until its width plus
     * expandTv's width plus 1 is less than the layout width. For example, with a 600 px layout and
     * an 80 px label, a 560 px second line loses characters until it measures 518 px or less. When
     * expanded, the full title is restored from detailData, which must be set.
     */
    private void resetTitleTv() {
        if (titleTv.getLineCount() < 2) return;
        if (!expandTv.isSelected()) {
            Layout layout = titleTv.getLayout();
            int line1Start = layout.getLineStart(1);
            int endIndex = layout.getLineEnd(1);
            CharSequence line1Str = titleTv.getText();
            line1Str = line1Str.subSequence(line1Start, endIndex);
            // A spec value of 1 decodes to MeasureSpec mode UNSPECIFIED, so the measured width is
            // the label's natural width.
            expandTv.measure(1, 1);
            int expandTvWidth = expandTv.getMeasuredWidth();
            TextPaint paint = titleTv.getPaint();
            int totalWidth = titleTv.getLayout().getWidth();
            int index = 0;
            while (true) {
                // index is the number of characters removed from the end of line two.
                int textWidth = (int) paint.measureText(line1Str, 0, line1Str.length() - index);
                if (textWidth + expandTvWidth + 1 < totalWidth) {
                    break;
                }
                index++;
            }
            CharSequence line0Str = titleTv.getText();
            StringBuffer sb = new StringBuffer();
            line0Str = line0Str.subSequence(layout.getLineStart(0), layout.getLineEnd(0));
            line1Str = line1Str.subSequence(0, endIndex - line1Start - index);
            line0Str = sb.append(line0Str).append(line1Str).toString();
            // The shortened text replaces the title. A later collapse measures this text, and only
            // the expanded branch brings back the full title.
            titleTv.setText(line0Str);
        } else {
            titleTv.setText(detailData.title);
        }
    }

    /**
     * Forces the expanded layout and turns the background shade back on without changing
     * expandTv's selected state.
     */
    public void showContent2() {
        content1Tv.setVisibility(View.GONE);
        content2Sv.setVisibility(View.VISIBLE);
        act.animDraw.setBgHide(false);
        expandTv.setText(R.string.shrink);
        if (expandTv.isEnabled()) {
            expandTv.setVisibility(View.VISIBLE);
        } else {
            expandTv.setVisibility(View.INVISIBLE);
        }
        ConstraintLayout.LayoutParams titleLp = (ConstraintLayout.LayoutParams) titleTv.getLayoutParams();
        titleLp.bottomToTop = R.id.barrier;
        titleLp.bottomMargin = DensityUtil.dp2px2(7);
        titleTv.requestLayout();
    }

    /**
     * Swaps the author, content and info views for the seek time label; showInfo reverses this.
     */
    public void showTime() {
        setAuthorShow(false);
        setContentShow(false);
        infoLly.setVisibility(View.GONE);
        seekTimeTv.setVisibility(View.VISIBLE);
    }

    /**
     * setAudioStatus runs after the show calls, so a note in audit or failed is collapsed again.
     */
    public void showInfo() {
        setInfoShow(true);
        seekTimeTv.setVisibility(View.GONE);
        setContentShow(true);
        setAuthorShow(true);
        setAudioStatus(detailData);
        setCommentBottomShow(true);
        setCleanPageShow(true);
    }

    public void hideSeekTimeTv() {
        seekTimeTv.setVisibility(View.GONE);
    }

    public void setSeekTimeText(String text) {
        seekTimeTv.setText(text);
    }

    /**
     * Requires a loaded detail and a login; 11010 is the request code passed to
     * LoginActivity.checkLogin. followTv is disabled as each request starts, so repeat taps are
     * blocked.
     */
    public void followChange() {
        if (detailData != null) {
            if (!LoginActivity.checkLogin(act, 11010))
                return;
            if (followTv.isSelected()) {
                followTv.setEnabled(false);
                act.presenterFollowChange(true);
            } else {
                TitleHintDialog.showFollowDialog(act, dialog -> {
                    dialog.dismiss();
                    followTv.setEnabled(false);
                    act.presenterFollowChange(false);
                });
            }
        } else {
            ToastUtil.showShortToast(R.string.no_network_request_failed);
        }
    }

    /**
     * The audit check uses detailData, or listData only while no detail is loaded. Author views
     * are shown only for a passed audit, with the info toggle unselected and isShow true. The
     * follow button additionally needs its selected, not-followed state.
     */
    public void setAuthorShow(boolean isShow) {
        boolean enable = false;
        if (detailData == null && listData != null && listData.isAuditPassed()) {
            enable = true;
        } else if (detailData != null && detailData.isAuditPassed()) {
            enable = true;
        }
        enable = enable & !infoActionIv.isSelected() & isShow;
        int visibility = enable ? View.VISIBLE : View.GONE;
        authorIv.setVisibility(visibility);
        authorTv.setVisibility(visibility);
        doctorIconIv.setVisibility(visibility);
        followTv.setVisibility(enable && followTv.isSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * Requires only a loaded detail, not a passed audit. When collapsed, a title of two or more
     * lines hides both content views and aligns its bottom to expandTv's bottom. A shorter title
     * shows content1Tv and sits 7 dp above it, or aligns to content1Tv's bottom when the content
     * is blank. When expanded, the title has no line limit and sits above the barrier, or above
     * expandTv when content2Tv is blank.
     */
    public void setContentShow(boolean isShow) {
        boolean enable = false;
        if (detailData != null) {
            enable = true;
        }
        enable = enable & !infoActionIv.isSelected() & isShow;
        if (enable) {
            // Runs before the line count check below, so that check sees the rebuilt title.
            resetTitleTv();
            titleTv.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams titleLp = (ConstraintLayout.LayoutParams) titleTv.getLayoutParams();
            if (!expandTv.isSelected()) {
                if (titleTv.getLineCount() >= 2) {
                    content2Sv.setVisibility(View.GONE);
                    content1Tv.setVisibility(View.GONE);
                    titleLp.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                    titleLp.bottomToBottom = expandTv.getId();
                    titleLp.bottomMargin = 0;
                } else {
                    content1Tv.setVisibility(View.VISIBLE);
                    content2Sv.setVisibility(View.GONE);
                    if (detailData.content != null && !TextUtils.isEmpty(detailData.content.trim())) {
                        titleLp.bottomToTop = content1Tv.getId();
                        titleLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                        titleLp.bottomMargin = DensityUtil.dp2px2(7);
                    } else {
                        titleLp.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                        titleLp.bottomToBottom = content1Tv.getId();
                        titleLp.bottomMargin = 0;
                    }
                }
                titleTv.setMaxLines(2);
                expandTv.setText(R.string.expand);
            } else {
                content1Tv.setVisibility(View.GONE);
                content2Sv.setVisibility(View.VISIBLE);
                expandTv.setText(R.string.shrink);
                titleTv.setMaxLines(Integer.MAX_VALUE);
                titleLp.bottomToTop = R.id.barrier;
                titleLp.bottomMargin = DensityUtil.dp2px2(7);
                titleLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                if (TextUtils.isEmpty(content2Tv.getTrimText())) {
                    titleLp.bottomToTop = expandTv.getId();
                    titleLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    titleLp.bottomMargin = DensityUtil.dp2px2(7);
                }
            }
            // Disabled expansion uses GONE here, while measureContent and showContent2 use
            // INVISIBLE.
            if (expandTv.isEnabled()) {
                expandTv.setVisibility(View.VISIBLE);
            } else {
                expandTv.setVisibility(View.GONE);
            }
            titleTv.requestLayout();
        } else {
            titleTv.setVisibility(View.GONE);
            content1Tv.setVisibility(View.GONE);
            content2Sv.setVisibility(View.GONE);
            expandTv.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding uses INVISIBLE, so the area keeps its space. Hiding also replaces the like, collect
     * and comment counts with plain labels, which only setData refills.
     */
    public void setInfoShow(boolean isShow) {
        boolean enable = false;
        if (detailData == null && listData != null && listData.isAuditPassed()) {
            enable = true;
        } else if (detailData != null && detailData.isAuditPassed()) {
            enable = true;
        }
        enable = enable & isShow;
        int visibility = enable ? View.VISIBLE : View.INVISIBLE;
        infoLly.setVisibility(visibility);
        if (enable) {
            setGiftIvState();
        } else {
            likeTv.setText(R.string.like);
            collectTv.setText(R.string.collect);
            showCommentTv.setText(R.string.comment);
        }
    }

    /**
     * Uses the same audit check as setCleanPageShow and setMenuShow: the view is shown only for a
     * passed audit and isShow true, and is INVISIBLE otherwise.
     */
    public void setCommentBottomShow(boolean isShow) {
        boolean enable = false;
        if (detailData == null && listData != null && listData.isAuditPassed()) {
            enable = true;
        } else if (detailData != null && detailData.isAuditPassed()) {
            enable = true;
        }
        enable = enable & isShow;
        int visibility = enable ? View.VISIBLE : View.INVISIBLE;
        commentBtnTv.setVisibility(visibility);
        commentBtn.setVisibility(visibility);
    }

    public void setCleanPageShow(boolean isShow) {
        boolean enable = false;
        if (detailData == null && listData != null && listData.isAuditPassed()) {
            enable = true;
        } else if (detailData != null && detailData.isAuditPassed()) {
            enable = true;
        }
        enable = enable & isShow;
        int visibility = enable ? View.VISIBLE : View.INVISIBLE;
        infoActionIv.setVisibility(visibility);
    }

    public void setMenuShow(boolean isShow) {
        boolean enable = false;
        if (detailData == null && listData != null && listData.isAuditPassed()) {
            enable = true;
        } else if (detailData != null && detailData.isAuditPassed()) {
            enable = true;
        }
        enable = enable & isShow;
        int visibility = enable ? View.VISIBLE : View.INVISIBLE;
        menuView.setVisibility(visibility);
    }

    /**
     * The reverse of the other checks: the failed-audit bar is shown only when the audit has
     * failed, and is INVISIBLE otherwise.
     */
    public void setBottomActionShow(boolean isShow) {
        boolean enable = false;
        if (detailData == null && listData != null && listData.isAuditFailed()) {
            enable = true;
        } else if (detailData != null && detailData.isAuditFailed()) {
            enable = true;
        }
        enable = enable & isShow;
        int visibility = enable ? View.VISIBLE : View.INVISIBLE;
        auditFailedLly.setVisibility(visibility);
    }

    /**
     * The cast throws a ClassCastException for any other type. The list item is consulted only
     * while detailData is null.
     */
    public void setListData(Serializable serializable) {
        this.listData = (NoteListDataBean) serializable;
    }

    /**
     * Changes only the root used by later findViewById calls; the fields found in the constructor
     * keep their views from the old root.
     */
    public void setRootView(View view) {
        rootView = view;
    }
}
