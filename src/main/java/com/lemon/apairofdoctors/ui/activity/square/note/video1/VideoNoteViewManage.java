/*
 * Binds a video note's detail overlay to a NoteDetailVO and switches which parts of it are
 * visible. That overlay holds the title, body text, author, like/collect/comment counts, follow
 * button, audit banner and bottom actions. The constructor finds every view through the owning
 * VideoNoteAct and wires clicks. Some clicks toggle local display state; others call back into the
 * activity for like, collect, comments, edit and delete. It also gives the video progress bar a
 * hit test for views drawn over it. setData is the entry point once details arrive; it stores
 * detailData, which the visibility setters read along with listData (from setListData) to hide
 * parts of notes that have not passed audit. The selected states of expandTv and infoActionIv
 * serve as the expanded and clean-screen flags that the layout methods consult.
 */
package com.lemon.apairofdoctors.ui.activity.square.note.video1;

import android.text.Layout;
import android.text.StaticLayout;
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

/**
 * The note info view.
 * 视图管理类
 */
public class VideoNoteViewManage {
    /**
     * Selected means the title and body are expanded. Enabled means measureContent found something
     * worth expanding; titleClick and the show methods check this flag.
     */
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
    private View commentBtn;
    private final View commentBtnTv;
    private final View auditFailedLly;
    private final View bottomDeleteTv;
    private final View bottomEditTv;
    /**
     * Views that sit above the progress bar, tested in insertion order by getVpTouchView; the
     * first one containing the touch point wins.
     */
    private List<View> overlapPbViews;

    private VideoNoteAct act;

    public VideoNoteViewManage(VideoNoteAct act) {
        this.act = act;
        expandTv = findViewById(R.id.tv_expand_VideoNoteAct);
        expandTv.setOnClickListener(v -> changeContentStatus(v));
        content1Tv = findViewById(R.id.tv_content1_VideoNoteAct);
        content2Tv = findViewById(R.id.tv_content2_VideoNoteAct);
        content1Tv.setOnClickListener(v -> titleClick());
        content2Tv.setOnClickListener(v -> titleClick());
        auditStatusTv = findViewById(R.id.tv_auditStatus_VideoNoteAct);
        auditStatusTv.setVisibility(View.GONE);
        content2Sv = findViewById(R.id.sv_contentGroup_VideoNoteAct);
        // Caps the expanded body's scroll view at 35% of the window height; for example, a 2000 px
        // window gives a 700 px limit.
        content2Sv.setMaxHeight((int) (WindowUtils.getWindowHeight(act) * .35f));
        titleTv = findViewById(R.id.tv_title_VideoNoteAct);
        titleTv.setOnClickListener(v -> titleClick());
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
        infoActionIv.setOnClickListener(v -> changeInfoStatus());
        menuView = findViewById(R.id.iv_menu_VideoNoteAct);

        likeLly.setOnClickListener(v -> act.likeChange());
        collectLly.setOnClickListener(v -> act.collectChange());
        showCommentTv.setOnClickListener(v -> act.showCommentDialog());
        commentBtn = findViewById(R.id.iv_comment_VideoNoteAct);
        commentBtn.setOnClickListener(v -> act.showCommentInput(null));
        commentBtnTv = act.findViewById(R.id.tv_comment_VideoNoteAct);
        // On devices with a navigation bar, the comment button's bottom margin is set to the bar
        // height so the bar does not cover it. The cast requires the parent to supply
        // MarginLayoutParams.
        if (ImmersionBar.hasNavigationBar(act)) {
            ((ViewGroup.MarginLayoutParams) commentBtn.getLayoutParams()).bottomMargin = ImmersionBar.getNavigationBarHeight(act);
            commentBtn.requestLayout();
        }
        auditFailedLly = findViewById(R.id.lly_checkFailed_VideoNoteAct);
        bottomDeleteTv = findViewById(R.id.tv_delete_VideoNoteAct);
        bottomDeleteTv.setOnClickListener(view -> act.checkDeleteTemp());
        bottomEditTv = findViewById(R.id.tv_edit_VideoNoteAct);
        bottomEditTv.setOnClickListener(view -> act.checkTemp());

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
        AliVideoPb vp = findViewById(R.id.vb_VideoNoteAct);
        // The progress bar asks this callback which overlapping view, if any, lies under a touch,
        // so that view can handle it instead.
        vp.setOnGetTouchPointViewListener((x, y) -> getVpTouchView(x, y));
    }

    /**
     * Returns the visible overlapping view under the given screen point, or null.
     */
    private View getVpTouchView(int x, int y) {
        // Before overlapPbViews is filled in the constructor, no view can match.
        if (overlapPbViews == null) {
            return null;
        }
        int[] location = new int[2];
        for (View view : overlapPbViews) {
            // Only the view itself and its direct parent are checked for visibility; hidden views
            // cannot claim the touch.
            if (view.getVisibility() != View.VISIBLE || ((View) view.getParent()).getVisibility() != View.VISIBLE) {
                continue;
            }
            view.getLocationOnScreen(location);
            int viewX = location[0];
            int viewY = location[1];
            int viewX1 = viewX + view.getWidth();
            int viewY1 = viewY + view.getHeight();
            // Bounds are inclusive on every edge in screen coordinates. For a view at (100, 200)
            // sized 50×30, x must be in 100..150 and y in 200..230.
            if (y < viewY || y > viewY1 || x < viewX || x > viewX1) {
                continue;
            } else {
                return view;
            }
        }
        return null;
    }

    /**
     * Tapping the title or either body view acts like tapping the expand button, but only when
     * measureContent enabled it.
     */
    private void titleClick() {
        if (expandTv.isEnabled()) {
            changeContentStatus(expandTv);
        }
    }

    public <T extends View> T findViewById(int resId) {
        return act.findViewById(resId);
    }

    /**
     * Flips the expanded flag, then re-lays out the title and body. setContentShow still hides
     * everything if detailData is missing or clean mode is on.
     */
    public void changeContentStatus(View view) {
        view.setSelected(!view.isSelected());
        setContentShow(true);
    }

    /**
     * The selected state of infoActionIv is clean mode. Entering it hides content and author, and
     * both setters keep them hidden while the flag is set. Leaving it restores everything through
     * showInfo.
     */
    private void changeInfoStatus() {
        infoActionIv.setSelected(!infoActionIv.isSelected());
        if (infoActionIv.isSelected()) {
            setContentShow(false);
            setAuthorShow(false);
            act.animDraw.setBgHide(true);
        } else {
            showInfo();
        }
    }

    private NoteDetailVO detailData;
    private NoteListDataBean listData;

    /**
     * Order matters here. detailData must be stored before measureContent and setContentShow read
     * it, and measureContent must set expandTv's enabled state before setContentShow uses it.
     * data.doctor is dereferenced, so it must be non-null.
     */
    public void setData(NoteDetailVO data) {
        infoLly.setVisibility(View.VISIBLE);
        detailData = data;

        titleTv.setText(TextHelper.trim(data.title));
        measureContent(data);
        setContentShow(true);

        noteTimeTv.setText(TimeUtils.parserTimeText(data.compileTime));

        ImageUtils.loadImgWithCenterBorder(data.doctor.photoUrl, authorIv, -1, 4);
        authorTv.setText(data.userName);

        likeLly.setSelected(DataUtils.getLikeStatus(data.zanStatus));
        likeTv.setText(DataUtils.parseCountWithZero(data.zanNum, "点赞"));

        resetCollectInfo(data);
        setCommentCount(data.commentNum, data);
        setGiftIvState();

        doctorIconIv.setSelected(DataUtils.isDoctor(data.doctor.type));
        ImageUtils.loadDoctorProfession(doctorIconIv, data.professionId);

        boolean isFollow = DataUtils.getFollowStatus(data.followStatus);
        setFollowStatus(data, isFollow);

        // Runs last so that an auditing or failed note can hide the views the earlier steps filled
        // in.
        setAudioStatus(data);
    }

    /**
     * The gift button is visible only for a note that is neither a temp copy nor audit-failed,
     * viewed by a logged-in user other than its author.
     */
    public void setGiftIvState() {
        if (detailData == null) {
            return;
        }
        String userId = SPUtils.getInstance().getUserId();
        if (detailData.isTemp()) {
            giftIv.setVisibility(View.GONE);
        } else {
            if (detailData.isAuditFailed()) {
                giftIv.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(userId) && TextUtils.equals(userId, detailData.userId)) {
                    giftIv.setVisibility(View.GONE);
                } else {
                    giftIv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The follow group is hidden for null data and for the viewer's own note. Selected marks "not
     * followed yet", which followChange reads to choose between following directly and confirming
     * an unfollow.
     */
    public void setFollowStatus(NoteDetailVO data, boolean isFollowed) {
        if (data == null || TextUtils.equals(data.userId, SPUtils.getInstance().getUserId())) {
            followGroupFl.setVisibility(View.GONE);
            return;
        }
        followGroupFl.setVisibility(View.VISIBLE);
        if (isFollowed) {
            followTv.setText(R.string.has_been_followed);
        } else {
            followTv.setText(R.string.add_concern);
        }
        followTv.setSelected(!isFollowed);
    }

    /**
     * The count is written back into data so later reads of commentNum see the new value. The
     * activity's comment dialog receives the same count in short form.
     */
    public void setCommentCount(int count, NoteDetailVO data) {
        data.commentNum = count;
        showCommentTv.setText(DataUtils.parseCountWithZero(count, "评论"));
        String parseCommentCount = DataUtils.parseCount(count);
        act.changeCommentDialogCount(parseCommentCount);
    }

    /**
     * Measures how many lines the body would wrap to at full width. It builds a StaticLayout with
     * content1Tv's paint, spacing and font padding, then switches content1Tv back to a single
     * line. The width is clamped to 0 when the view has no size yet.
     */
    private void measureContent(NoteDetailVO data) {
        content1Tv.setText(data.content);
        content2Tv.setText(data.content);

        content1Tv.setVisibility(View.VISIBLE);
        content2Sv.setVisibility(View.GONE);
        content1Tv.setSingleLine(false);
        int contentWidth = Math.max(0, content1Tv.getWidth() - content1Tv.getCompoundPaddingLeft() - content1Tv.getCompoundPaddingRight());
        int lineCount = new StaticLayout(content1Tv.getText(), content1Tv.getPaint(), contentWidth, Layout.Alignment.ALIGN_NORMAL,
                content1Tv.getLineSpacingMultiplier(), content1Tv.getLineSpacingExtra(), content1Tv.getIncludeFontPadding()).getLineCount();
        LogUtil.getInstance().e(data.id + "measureContent-lineCount:" + lineCount);
        content1Tv.setSingleLine();

        // The title line count comes from titleTv's current layout, so it reflects the title as it
        // was last laid out.
        int trimHeight = titleTv.getLineCount();
        LogUtil.getInstance().e(data.id + "measureContent-titleLineCount:" + trimHeight);
        // Expand is enabled when the body is non-blank and the title and body are not both one
        // line, or when the body is blank and the title exceeds two lines. Examples: title 1 line
        // and body 3 lines enables it; 1 and 1 disables it; title 3 lines with an empty body
        // enables it.
        if (data.content == null || TextUtils.isEmpty(data.content.trim()) || (trimHeight == 1 && lineCount == 1)) {
            if (trimHeight > 2 && (data.content == null || TextUtils.isEmpty(data.content.trim()))) {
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

        ConstraintLayout.LayoutParams titleParams = ((ConstraintLayout.LayoutParams) titleTv.getLayoutParams());
        // With a blank body, the title's bottom is anchored to the seek bar with no gap and both
        // body views are hidden. Otherwise it sits 7 dp above the barrier.
        if (data.content == null || TextUtils.isEmpty(data.content.trim())) {
            titleParams.bottomToTop = R.id.sb_VideoNoteAct;
            titleParams.bottomMargin = 0;
            content2Sv.setVisibility(View.GONE);
            content1Tv.setVisibility(View.GONE);
        } else {
            titleParams.bottomToTop = R.id.barrier;
            titleParams.bottomMargin = DensityUtil.dp2px2(7);
        }
        titleTv.requestLayout();
        authorIv.requestLayout();
    }

    /**
     * Refreshes only the collect state and count, so a collect toggle can update them without a
     * full setData.
     */
    public void resetCollectInfo(NoteDetailVO data) {
        boolean isCollected = DataUtils.getCollectStatus(data.collectStatus);
        collectLly.setSelected(isCollected);
        collectTv.setText(DataUtils.parseCountWithZero(data.collectNum, "收藏"));
    }

    /**
     * The audit banner appears only to a logged-in viewer who authored the note.
     */
    private void setAudioStatus(NoteDetailVO data) {
        if (data == null) {
            return;
        }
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
        // 0: auditing, 2: audit failed
        if (data.auditState == 0) {
            auditStatusTv.setText(R.string.note_auditing_please_wait);
            TextSpanUtil.addImageSpan(R.mipmap.ic_auditing, 0, auditStatusTv, 15);
            hideInfoView();
        } else {
            if (data.auditState == 2) {
                auditStatusTv.setText(R.string.note_audit_failed);
                auditStatusTv.append(data.auditReason);
                TextSpanUtil.addImageSpan(R.mipmap.ic_audit_failed_big, 0, auditStatusTv, 15);
                hideInfoView();
            } else {
                auditStatusTv.setVisibility(View.GONE);
                act.setDoubleClickEnable(true);
                menuView.setVisibility(View.VISIBLE);
            }
        }
        // setBottomActionShow only shows the edit/delete bar when the note failed audit, so
        // passing true here is safe for every state.
        setBottomActionShow(true);
    }

    /**
     * Collapses the overlay for notes that are auditing or failed. It keeps only the failure
     * action bar and the audit banner, and turns off double-click in the activity.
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
     * Shortens the second title line so the expand button fits beside it when collapsed.
     */
    private void resetTitleTv() {
        // Titles that fit on one line need no trimming.
        if (titleTv.getLineCount() < 2) {
            return;
        }
        // When collapsed, characters are dropped from the end of the second line until its width
        // plus the expand button's width plus 1 px is under the layout width. Example: layout
        // width 600 and button 80 means the second line must measure at most 518. Lines after the
        // second are dropped.
        if (!expandTv.isSelected()) {
            Layout layout = titleTv.getLayout();
            int secondLineStart = layout.getLineStart(1);
            int secondEnd = layout.getLineEnd(1);
            CharSequence text = titleTv.getText();
            CharSequence secondLineSequence = text.subSequence(secondLineStart, secondEnd);
            expandTv.measure(1, 1);
            int expandTvW = expandTv.getMeasuredWidth();
            TextPaint paint = titleTv.getPaint();
            int charPlane = 1;
            int twoW = titleTv.getLayout().getWidth();
            int startIndex = 0;
            int lastIndex = 0;
            while (((int) paint.measureText(secondLineSequence, startIndex, secondLineSequence.length() - lastIndex)) + charPlane + expandTvW >= twoW) {
                lastIndex++;
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(text.subSequence(layout.getLineStart(0), layout.getLineEnd(0)));
            stringBuffer.append(text.subSequence(secondLineStart, secondEnd - lastIndex));
            titleTv.setText(stringBuffer.toString());
        } else {
            // When expanded, the full title from detailData replaces any trimmed text.
            titleTv.setText(detailData.title);
        }
    }

    /**
     * Switches to the scrollable full body with the background shown, and re-anchors the title
     * above the barrier.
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
        ConstraintLayout.LayoutParams titleParams = ((ConstraintLayout.LayoutParams) titleTv.getLayoutParams());
        titleParams.bottomToTop = R.id.barrier;
        titleParams.bottomMargin = DensityUtil.dp2px2(7);
        titleTv.requestLayout();
    }

    /**
     * While seeking, the author, content and info column are hidden so only the seek time label
     * remains over the video.
     */
    public void showTime() {
        setAuthorShow(false);
        setContentShow(false);
        infoLly.setVisibility(View.GONE);
        seekTimeTv.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the overlay after seeking or clean mode. setAudioStatus runs after the show calls
     * so it can hide parts again for auditing or failed notes.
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

    public void setSeekTimeText(String timeText) {
        seekTimeTv.setText(timeText);
    }

    /**
     * Requires loaded details and a logged-in user. A selected button (not followed) sends true to
     * the presenter at once; otherwise a confirmation dialog must be accepted before false is
     * sent. The button is disabled before sending so further taps are ignored.
     */
    public void followChange() {
        if (detailData != null) {
            if (!LoginActivity.checkLogin(act, 11010)) {
                return;
            }
            if (followTv.isSelected()) {
                followTv.setEnabled(false);
                act.presenterFollowChange(true);
            } else {
                TitleHintDialog.showFollowDialog(act, dialog -> {
                    dialog.dismiss();
                    VideoNoteViewManage.this.followTv.setEnabled(false);
                    act.presenterFollowChange(false);
                });
            }
        } else {
            ToastUtil.showShortToast(R.string.no_network_request_failed);
        }
    }

    /**
     * Audit state comes from detailData, or from listData before details arrive; without either,
     * the author block stays hidden. Clean mode also forces it hidden.
     */
    public void setAuthorShow(boolean show) {
        boolean auditPassed = (detailData == null ? (listData != null && listData.isAuditPassed()) : detailData.isAuditPassed());
        if (!auditPassed) {
            show = false;
        }
        if (infoActionIv.isSelected()) {
            show = false;
        }
        int v = show ? View.VISIBLE : View.GONE;
        authorIv.setVisibility(v);
        authorTv.setVisibility(v);
        doctorIconIv.setVisibility(v);
        followTv.setVisibility(v);
    }

    /**
     * Hidden without details or in clean mode. resetTitleTv runs first so the title text matches
     * the collapsed or expanded state before its line count is read.
     */
    public void setContentShow(boolean show) {
        if (detailData == null) {
            show = false;
        }
        if (infoActionIv.isSelected()) {
            show = false;
        }
        if (show) {
            resetTitleTv();
            titleTv.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams titleParams = ((ConstraintLayout.LayoutParams) titleTv.getLayoutParams());
            if (!expandTv.isSelected()) {
                // Collapsed with a title of two or more lines: the body is hidden and the title's
                // bottom aligns with the expand button. With a one-line title, the single-line
                // body shows; the title sits 7 dp above it, or aligns to its bottom if the body is
                // blank.
                int trimHeight = titleTv.getLineCount();
                if (trimHeight >= 2) {
                    content2Sv.setVisibility(View.GONE);
                    content1Tv.setVisibility(View.GONE);
                    titleParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                    titleParams.bottomToBottom = expandTv.getId();
                    titleParams.bottomMargin = 0;
                } else {
                    content1Tv.setVisibility(View.VISIBLE);
                    content2Sv.setVisibility(View.GONE);
                    if (detailData.content != null && !TextUtils.isEmpty(detailData.content.trim())) {
                        titleParams.bottomToTop = content1Tv.getId();
                        titleParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                        titleParams.bottomMargin = DensityUtil.dp2px2(7);
                    } else {
                        titleParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                        titleParams.bottomToBottom = content1Tv.getId();
                        titleParams.bottomMargin = 0;
                    }
                }
                titleTv.setMaxLines(2);
                expandTv.setText(R.string.expand);
            } else {
                content1Tv.setVisibility(View.GONE);
                content2Sv.setVisibility(View.VISIBLE);
                expandTv.setText(R.string.shrink);
                titleTv.setMaxLines(Integer.MAX_VALUE);
                titleParams.bottomToTop = R.id.barrier;
                titleParams.bottomMargin = DensityUtil.dp2px2(7);
                titleParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                if (TextUtils.isEmpty(content2Tv.getTrimText())) {
                    titleParams.bottomToTop = expandTv.getId();
                    titleParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    titleParams.bottomMargin = DensityUtil.dp2px2(7);
                }
            }
            // A disabled expand button is GONE here, whereas measureContent and showContent2 use
            // INVISIBLE, which keeps its space.
            if (!expandTv.isEnabled()) {
                expandTv.setVisibility(View.GONE);
            } else {
                expandTv.setVisibility(View.VISIBLE);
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
     * Hiding uses INVISIBLE so the column keeps its space. It also replaces the counts with plain
     * labels. The numbers come back only when setData, resetCollectInfo or setCommentCount rewrite
     * them.
     */
    public void setInfoShow(boolean show) {
        boolean auditPassed = (detailData == null ? (listData != null && listData.isAuditPassed()) : detailData.isAuditPassed());
        if (!auditPassed) {
            show = false;
        }
        int v = show ? View.VISIBLE : View.INVISIBLE;
        infoLly.setVisibility(v);
        if (show) {
            setGiftIvState();
        } else {
            likeTv.setText(R.string.like);
            collectTv.setText(R.string.collect);
            showCommentTv.setText(R.string.comment);
        }
    }

    /**
     * Comment input controls follow the same audit rule as the other setters: they are shown only
     * for notes that passed audit.
     */
    public void setCommentBottomShow(boolean show) {
        boolean auditPassed = (detailData == null ? (listData != null && listData.isAuditPassed()) : detailData.isAuditPassed());
        if (!auditPassed) {
            show = false;
        }
        int v = show ? View.VISIBLE : View.INVISIBLE;
        commentBtnTv.setVisibility(v);
        commentBtn.setVisibility(v);
    }

    public void setCleanPageShow(boolean show) {
        boolean auditPassed = (detailData == null ? (listData != null && listData.isAuditPassed()) : detailData.isAuditPassed());
        if (!auditPassed) {
            show = false;
        }
        int v = show ? View.VISIBLE : View.INVISIBLE;
        infoActionIv.setVisibility(v);
    }

    /**
     * The menu is hidden with INVISIBLE, not GONE, so the layout does not shift when it returns.
     */
    public void setMenuShow(boolean show) {
        boolean auditPassed = (detailData == null ? (listData != null && listData.isAuditPassed()) : detailData.isAuditPassed());
        if (!auditPassed) {
            show = false;
        }
        int v = show ? View.VISIBLE : View.INVISIBLE;
        menuView.setVisibility(v);
    }

    /**
     * This rule is the reverse of the others: the edit/delete bar shows only when the note failed
     * audit, whatever show requests otherwise.
     */
    public void setBottomActionShow(boolean show) {
        boolean auditFailed = (detailData == null ? (listData != null && listData.isAuditFailed()) : detailData.isAuditFailed());
        if (!auditFailed) {
            show = false;
        }
        int v = show ? View.VISIBLE : View.INVISIBLE;
        auditFailedLly.setVisibility(v);
    }

    /**
     * Gives the audit setters a fallback before details load. Any non-null value that is not a
     * NoteListDataBean throws ClassCastException.
     */
    public void setListData(Serializable data) {
        listData =  (NoteListDataBean) data;
    }
}
