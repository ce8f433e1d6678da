/*
 * Binds a list of NoteDetailVO records to video note items in a RecyclerView. Each item shows a
 * cover image, an author row, a title and content text with an expand toggle, like, collect,
 * comment and gift actions, and an AliVideoPb progress bar. onCreateViewHolder inflates the item
 * and gives the holder the adapter's click listener. onBindViewHolder loads the cover and then
 * calls MyViewHolder.setData, which measures the text and works out what is visible. Action taps
 * set an in-flight flag on the shared NoteDetailVO and pass the tapped view and record to the
 * listener. changeItemLike or likeError clear the like flag again once the host has a result.
 */
package com.lemon.apairofdoctors.views.alivideo.listplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.square.note.video2.VideoNoteAct2;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.WrapSv;
import com.lemon.apairofdoctors.views.drawable.LikeAnimDraw;
import com.lemon.apairofdoctors.views.helper.TextHelper;
import com.lemon.apairofdoctors.views.video_pb.AliVideoPb;
import com.lemon.apairofdoctors.vo.NoteDetailVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The list given to setData is stored as a reference, not copied, so addMoreData, changeItemLike
 * and likeError change the caller's own list.
 */
public class AliyunRecyclerViewAdapter extends RecyclerView.Adapter<AliyunRecyclerViewAdapter.MyViewHolder> {
    private Context mContext;
    private List<NoteDetailVO> mVideoListBeanItems;
    /**
     * Filled once in the constructor with the display size in pixels, as width in x and height in
     * y.
     */
    private Point mScreenPoint = new Point();
    private OnItemBtnClickListener onItemBtnClickListener;

    /**
     * Display metrics are read only here, so a later change in screen size is not reflected in
     * mScreenPoint.
     */
    public AliyunRecyclerViewAdapter(Context context) {
        mContext = context;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        mScreenPoint.x = dm.widthPixels;
        mScreenPoint.y = dm.heightPixels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the root's layout params are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_list_player_recyclerview_item, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        // The holder receives the adapter's listener only at creation, so
        // setOnItemBtnClickListener must be called before the first layout. Holders created
        // earlier keep a null listener, and their follow, like, collect and input handlers call
        // onClick on it.
        holder.setOnItemBtnClickListener(onItemBtnClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //加载图片
        final NoteDetailVO partBean = mVideoListBeanItems.get(position);
        final String imageUrl;
        // TextUtils.isEmpty covers both null and "", so either value makes the video path the
        // image URL. For example, cover "" and videoPath "a.mp4" passes "a.mp4" to the image
        // loader.
        if (TextUtils.isEmpty(partBean.cover)) {
            imageUrl = partBean.videoPath;
        } else {
            imageUrl = partBean.cover;
        }

        ImageView coverView = holder.getCoverView();
        // The cover is loaded only when the context is an Activity that is still alive. Otherwise
        // the recycled ImageView keeps whatever image it showed for its previous item.
        if (mContext != null && mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices
            // check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    loadPicture(holder, imageUrl, coverView);
                }
            } else {
                if (!activity.isFinishing()) {
                    loadPicture(holder, imageUrl, coverView);
                }
            }
        }

        // Runs whether or not the cover was loaded, so text and buttons are always rebound.
        holder.setData(partBean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be attached to the RecyclerView
        // before setData is called.
        return mVideoListBeanItems == null ? 0 : mVideoListBeanItems.size();
    }

    private void loadPicture(final MyViewHolder holder, String url, ImageView coverView) {
        ImageUtils.loadImg(url, coverView);
    }

    /**
     * Holds every view of one item and the detailData it is bound to. Visibility setters combine
     * the requested state with the data flags (isListData, emptyData, audit state) and with
     * clean-screen mode, which is stored as infoActionIv's selected state. The casts of
     * itemView.getContext() to VideoNoteAct2 and BaseMvpActivity mean the item must be hosted in
     * such an activity, or the handlers throw ClassCastException.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout mPlayerViewRoot;
        private ImageView mThumb;
        private ViewGroup mRootView;
        private ImageView authorIv;
        private TextView authorTv;
        private TextView followTv;
        private ImageView doctorIconIv;
        private View followGroupFl;
        private TextView content1Tv;
        public BaseTv content2Tv;
        private WrapSv content2Sv;
        private TextView titleTv;
        public TextView expandTv;
        public View infoActionIv;
        public LinearLayout likeLly;
        public ImageView likeIv;
        public TextView likeTv;
        public View giftIv;
        public LinearLayout collectLly;
        public ImageView collectIv;
        public TextView collectTv;
        public TextView showCommentTv;
        private View infoLly;
        public AliVideoPb vp;
        private View bottomCommentTv;
        private BaseTv seekTimeTv;
        private View commentBtn;
        private OnItemBtnClickListener onItemBtnClickListener;
        /**
         * Null until setData runs. Every click handler and visibility setter dereferences it.
         */
        public NoteDetailVO detailData;
        public LikeAnimDraw animDraw;
        private View animView;
        /**
         * vp重叠的可点击view
         */
        private List<View> overlapPbViews;

        public MyViewHolder(View itemView) {
            super(itemView);
            mThumb = (ImageView) itemView.findViewById(R.id.img_thumb);
            mPlayerViewRoot = (FrameLayout) itemView.findViewById(R.id.list_player_root);
            mRootView = (ViewGroup) itemView.findViewById(R.id.root_view);
            //作者
            authorIv = (ImageView) itemView.findViewById(R.id.iv_author_VideoNoteAct);
            // The avatar and the name both open the author page through the host activity.
            authorIv.setOnClickListener((v -> {
                toAuthor();
            }));
            authorTv = (TextView) itemView.findViewById(R.id.tv_author_VideoNoteAct);
            authorTv.setOnClickListener((v -> {
                toAuthor();
            }));
            //关注
            followTv = (TextView) itemView.findViewById(R.id.tv_follow_VideoNoteAct);
            followTv.setOnClickListener((v -> {
                followChange(v);
            }));
            //关注点击区域
            followGroupFl = itemView.findViewById(R.id.fl_followGroup_VideoNoteAct);
            //医生图标
            doctorIconIv = (ImageView) itemView.findViewById(R.id.iv_doctorIcon_ImageNoteAct);
            //内容
            content1Tv = (TextView) itemView.findViewById(R.id.tv_content1_VideoNoteAct);
            content2Tv = (BaseTv) itemView.findViewById(R.id.tv_content2_VideoNoteAct);
            content1Tv.setOnClickListener((v -> {
                changeContentStatus(expandTv);
            }));
            content2Tv.setOnClickListener((v -> {
                changeContentStatus(expandTv);
            }));
            //长内容
            content2Sv = (WrapSv) itemView.findViewById(R.id.sv_contentGroup_VideoNoteAct);
            // The expanded content area is capped at 35% of the window height; for example, a 2000
            // px window gives a 700 px cap.
            int maxHeight = (int) (WindowUtils.getWindowHeight(itemView.getContext()) * 0.35f);
            content2Sv.setMaxHeight(maxHeight);
            //标题
            titleTv = (TextView) itemView.findViewById(R.id.tv_title_VideoNoteAct);
            titleTv.setOnClickListener((v -> {
                changeContentStatus(expandTv);
            }));
            content1Tv.setOnClickListener((v -> {
                changeContentStatus(expandTv);
            }));
            content2Tv.setOnClickListener((v -> {
                changeContentStatus(expandTv);
            }));
            //展开
            expandTv = (TextView) itemView.findViewById(R.id.tv_expand_VideoNoteAct);
            expandTv.setOnClickListener((v -> {
                changeContentStatus(v);
            }));
            //清屏
            infoActionIv = itemView.findViewById(R.id.iv_infoAction_VideoNoteAct);
            //点赞
            likeLly = (LinearLayout) itemView.findViewById(R.id.lly_like_VideoNoteAct);
            likeLly.setOnClickListener((v -> {
                likeClick(v);
            }));
            likeIv = (ImageView) itemView.findViewById(R.id.iv_like_VideoNoteAct);
            likeTv = (TextView) itemView.findViewById(R.id.tv_like_VideoNoteAct);
            //打赏
            giftIv = itemView.findViewById(R.id.iv_giftDialog_VideoNoteAct);
            giftIv.setOnClickListener((v -> {
                showGift();
            }));
            //收藏
            collectLly = (LinearLayout) itemView.findViewById(R.id.lly_collect_VideoNoteAct);
            collectLly.setOnClickListener((v -> {
                collectClick(v);
            }));
            collectIv = (ImageView) itemView.findViewById(R.id.iv_collect_VideoNoteAct);
            collectTv = (TextView) itemView.findViewById(R.id.tv_collect_VideoNoteAct);
            //评论列表
            showCommentTv = (TextView) itemView.findViewById(R.id.tv_showComment_VideoNoteAct);
            showCommentTv.setOnClickListener((v -> {
                showCommentList();
            }));
            //视频信息部分
            infoLly = itemView.findViewById(R.id.lly_info_VideoNoteAct);
            //视频部分
            vp = (AliVideoPb) itemView.findViewById(R.id.vb_VideoNoteAct);
            //清屏 控制信息显示
            infoActionIv = itemView.findViewById(R.id.iv_infoAction_VideoNoteAct);
            infoActionIv.setOnClickListener((v -> {
                changeInfoStatus();
            }));
            //底部输入框
            bottomCommentTv = itemView.findViewById(R.id.tv_comment_VideoNoteAct);
            bottomCommentTv.setOnClickListener((v -> {
                showInput(v);
            }));

            //进度条重叠的可点击view
            overlapPbViews = new ArrayList<>();
            overlapPbViews.add(titleTv);
            overlapPbViews.add(content1Tv);
            overlapPbViews.add(content2Tv);
            overlapPbViews.add(expandTv);
            overlapPbViews.add(showCommentTv);
            overlapPbViews.add(bottomCommentTv);
            overlapPbViews.add(infoActionIv);
            vp.setOnGetTouchPointViewListener((x, y) -> getVpTouchView(x, y));

            //进度条拖动时的时间显示
            seekTimeTv = (BaseTv) itemView.findViewById(R.id.tv_seekTime_VideoNoteAct);
            //底部评论按钮
            commentBtn = itemView.findViewById(R.id.iv_comment_VideoNoteAct);
            //设置vp回调
            vp.setCallback(new VpCallback());
        }

        //拖动时监听拖动的时间
        private void setSeekTimeText(String s) {
            seekTimeTv.setText(s);
        }

        //点赞点击动画手势
        private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }

            /**
             * The heart animation plays only when the user is logged in. The like request is sent
             * only when the note is not yet liked, so a double tap never removes a like. Without
             * data, a network-error toast is shown instead.
             */
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (SPUtils.getInstance().isLogined()) {
                    animDraw.startAnim(e.getX(), e.getY());
                }
                //点赞
                if (detailData != null) {
                    if (!DataUtils.getLikeStatus(detailData.zanStatus)) {
                        likeClick(likeLly);
                    }
                } else {
                    ToastUtil.showShortToast(R.string.net_error_please_re_test);
                }
                return super.onDoubleTap(e);
            }
        }

        //去作者主页
        private void toAuthor() {
            ((VideoNoteAct2) itemView.getContext()).showAuthor();
        }

        //关注改变
        private void followChange(View v) {
            //判断是否登录
            if (!LoginActivity.checkLogin((BaseMvpActivity) itemView.getContext(), 11010)) {
                return;
            }
            // Marks the record as having a follow request in flight. This happens only after the
            // login check passes, then the record goes to the listener, which tells the actions
            // apart by the view passed in.
            detailData.followChanging = true;
            onItemBtnClickListener.onClick(v, detailData);
        }

        /**
         * 显示comment列表
         */
        private void showCommentList() {
            ((VideoNoteAct2) itemView.getContext()).showCommentDialog(detailData);
        }

        //查找触摸的是pb的Y上重叠的哪个view
        private View getVpTouchView(int x, int y) {
            // Compares the point with each view's rectangle from getLocationOnScreen, so x and y
            // must be screen coordinates, and edges count as hits. For example, a view at left
            // 100, top 1500, 200 wide and 40 high matches x from 100 to 300 and y from 1500 to
            // 1540.
            if (overlapPbViews == null) {
                return null;
            }
            View view;
            int[] fl = new int[2];
            for (int i = 0; i < overlapPbViews.size(); i++) {
                view = overlapPbViews.get(i);
                // Both the view and its direct parent must be VISIBLE, so content hidden through
                // its container is skipped even if the child itself is visible.
                if (view.getVisibility() == View.VISIBLE && ((View) (view.getParent())).getVisibility() == View.VISIBLE) {
                    view.getLocationOnScreen(fl);
                    int left = fl[0];
                    int top = fl[1];
                    int right = left + view.getWidth();
                    int bottom = top + view.getHeight();
                    if (y >= top && y <= bottom && x >= left && x <= right) {//点击的坐标在控件范围内
                        return view;
                    }
                }
            }
            return null;
        }

        /**
         * 评论框显示
         */
        private void showInput(View v) {
            // Passes the bottom comment view and the current record to the listener, which reads
            // the view to know that the input was requested.
            onItemBtnClickListener.onClick(v, detailData);
        }

        //打赏现实
        private void showGift() {
            ((VideoNoteAct2) itemView.getContext()).showGiftDialog(detailData);
        }

        //收藏点击
        private void collectClick(View v) {
            // A tap is ignored while a collect request is still in flight. The flag is set only
            // after the login and list-data checks pass, so a rejected tap never leaves it stuck.
            if (detailData.collectChanging) {
                return;
            }
            if (!LoginActivity.checkLogin((BaseMvpActivity) itemView.getContext(), 11010)) {
                return;
            }
            // List-only records cannot be changed from here; the user gets a network-error toast
            // instead.
            if (detailData.isListData) {
                ToastUtil.showShortToast(R.string.net_error_please_re_test);
                return;
            }
            detailData.collectChanging = true;
            onItemBtnClickListener.onClick(v, detailData);
        }

        //信息状态改变
        private void changeInfoStatus() {
            // The selected state is toggled first because setContentShow and setAuthorShow read
            // it. Selected means clean screen; deselecting calls showInfo, which restores the info
            // bar, time, content, author, comment box and clean button together.
            infoActionIv.setSelected(!infoActionIv.isSelected());
            if (infoActionIv.isSelected()) {//需要隐藏
                setContentShow(false);
                setAuthorShow(false);
            } else {//需要显示
                showInfo();
            }
        }

        //设置信息显示部分
        public void setInfoShow(boolean isShow) {
            // The caller's request is overridden to hidden when the note has not passed audit or
            // the record is empty. INVISIBLE keeps the bar's layout space. The counters are reset
            // to their plain labels, so no stale numbers stay behind.
            boolean show = detailData.isAuditPassed();
            if (!show) {
                isShow = false;
            }
            //空数据不显示
            if (detailData.emptyData) {
                isShow = false;
            }
            infoLly.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            if (isShow) {
                setGiftIvState();
            } else {
                likeTv.setText(R.string.like);
                collectTv.setText(R.string.collect);
                showCommentTv.setText(R.string.comment);
            }

        }

        //设置作者信息
        public void setAuthorShow(boolean isShow) {
            // The author row is hidden when audit has not passed or clean screen is on. GONE
            // removes it from the layout, unlike the INVISIBLE used for infoLly.
            boolean show = isShow;
            if (!detailData.isAuditPassed()) {
                show = false;
            }
            //清屏状态下，作者的显示被关闭
            if (infoActionIv.isSelected()) {
                show = false;
            }
            authorIv.setVisibility(show ? View.VISIBLE : View.GONE);
            authorTv.setVisibility(show ? View.VISIBLE : View.GONE);
            doctorIconIv.setVisibility(show ? View.VISIBLE : View.GONE);
            followTv.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        //点赞点击
        public void likeClick(View v) {
            // Public because the double-tap gesture also calls it. It uses the same order of
            // checks as collectClick: in-flight guard, login, list data, then flag and notify.
            if (detailData.likeChanging) {
                return;
            }
            if (!LoginActivity.checkLogin((BaseMvpActivity) itemView.getContext(), 11010)) {
                return;
            }
            //列表数据点击无意义
            if (detailData.isListData) {
                ToastUtil.showShortToast(R.string.net_error_please_re_test);
                return;
            }
            detailData.likeChanging = true;
            onItemBtnClickListener.onClick(v, detailData);
        }

        //切换展开状态并刷新内容显示
        private void changeContentStatus(View v) {
            // expandTv's selected state is the expanded flag for the whole text block, so taps on
            // the title or content toggle expandTv rather than the view tapped. setContentShow
            // then lays out the new state.
            v.setSelected(!v.isSelected());
            setContentShow(true);
        }

        public ImageView getCoverView() {
            return mThumb;
        }

        public ViewGroup getContainerView() {
            return mRootView;
        }

        //设置此视频相关信息
        public void setData(NoteDetailVO detailData) {
            // expandTv is re-enabled first because measureContent may disable it for this record.
            // The title and content must be set and measured before setContentShow, which reads
            // expandTv's enabled state and the title's layout.
            this.detailData = detailData;
            expandTv.setEnabled(true);
            /**头务信息头像身份**/
            if (detailData.doctor != null) {
                ImageUtils.loadImgWithCenterBorder(detailData.doctor.photoUrl, authorIv,
                        -1, 4);
                doctorIconIv.setSelected(com.lemon.apairofdoctors.utils.DataUtils.isDoctor(detailData.doctor.type));
            } else {
                authorIv.setImageDrawable(null);
                doctorIconIv.setSelected(false);
            }
            /**名字**/
            authorTv.setText(detailData.userName);
            // The follow state is worked out from the record's followStatus string and applied
            // through setFollowStatus.
            setFollowStatus(detailData, com.lemon.apairofdoctors.utils.DataUtils.getFollowStatus(detailData.followStatus));
            /**标题**/
            titleTv.setText(TextHelper.trim(detailData.title));
            /**内容**/
            measureContent(detailData);
            //内容展现状态
            setContentShow(true);
            //设置空数据内容为空
            if (detailData.emptyData) {
                //评论
                bottomCommentTv.setVisibility(View.INVISIBLE);
                //清除页面按钮
                infoActionIv.setVisibility(View.INVISIBLE);
                //作者
                authorIv.setVisibility(View.INVISIBLE);
            } else {
                //评论
                bottomCommentTv.setVisibility(View.VISIBLE);
                //清除页面按钮
                infoActionIv.setVisibility(View.VISIBLE);
                //作者
                authorIv.setVisibility(View.VISIBLE);
            }
            /**底部信息部分，共用一个*/
            if (detailData.emptyData) {
                infoLly.setVisibility(View.INVISIBLE);
            } else {
                infoLly.setVisibility(View.VISIBLE);
                /**点赞**/
                boolean likeStatus = com.lemon.apairofdoctors.utils.DataUtils.getLikeStatus(detailData.zanStatus);
                likeLly.setSelected(likeStatus);
                likeTv.setText(com.lemon.apairofdoctors.utils.DataUtils.parseCountWithZero(detailData.zanNum, "点赞"));
                /**收藏*/
                resetCollectInfo(detailData);
                /**评论*/
                setCommentCount(detailData.commentNum, detailData);
                //医生类型
                ImageUtils.loadDoctorProfession(doctorIconIv, detailData.professionId);
            }
            /**打赏*/
            setGiftIvState();
        }

        /**
         * 设置关注状态
         **/
        public void setFollowStatus(NoteDetailVO detailData, boolean followStatus) {
            //自己和列表数据不显示
            if (detailData.isListData || detailData.emptyData || TextUtils.equals(detailData.userId, SPUtils.getInstance().getUserId())) {
                followGroupFl.setVisibility(View.GONE);
            } else {
                if (followStatus) {
                    followGroupFl.setVisibility(View.GONE);
                    followTv.setText(R.string.has_been_followed);
                } else {
                    followGroupFl.setVisibility(View.VISIBLE);
                    followTv.setText(R.string.add_concern);
                }
                followTv.setSelected(!followStatus);
            }
        }

        //测量并设置内容
        private void measureContent(NoteDetailVO bean) {
            // Returns early for empty records, leaving the previous item's text and the expand
            // state untouched.
            if (bean.emptyData) {
                return;
            }
            //设置两个内容
            content1Tv.setText(bean.content);
            content2Tv.setText(bean.content);
            //小是一定是要显示的
            content1Tv.setVisibility(View.VISIBLE);
            //大的不显示
            content2Sv.setVisibility(View.GONE);
            //测量这两个TV的max以便于展开时显示适合的行数

            //1.测量content1可以显示的最大行数
            content1Tv.setSingleLine(false);
            //标题能显示的最大宽度，减去‘展开’占的宽度
            int maxWidth = titleTv.getLayoutParams().width;
            TextPaint p = expandTv.getPaint();
            int exWidth = (int) p.measureText(expandTv.getText().toString());
            // content1 is measured as multi-line, in the title width minus the width of the expand
            // label. It is then set back to single line before the title is measured.
            int lineCount = TextHelper.getTvLineCount(content1Tv, maxWidth - exWidth);
            LogUtil.getInstance().e(bean.id + "measureContent-lineCount:" + lineCount);

            //2.测量title在小内容时的最大行数
            content1Tv.setSingleLine();
            int titleLineCount = TextHelper.getTvLineCount(titleTv, titleTv.getLayoutParams().width);
            LogUtil.getInstance().e(bean.id + "measureContent-titleLineCount:" + titleLineCount);

            //3.展开按钮的显隐
            if (bean.content != null && !TextUtils.isEmpty(bean.content.trim()) && (titleLineCount != 1 || lineCount != 1)) {
                //要展开
                expandTv.setVisibility(View.VISIBLE);
                expandTv.setEnabled(true);
            } else if (titleLineCount > 2 && (bean.content == null || TextUtils.isEmpty(bean.content.trim()))) {
                //标题超过两行了
                expandTv.setVisibility(View.VISIBLE);
                expandTv.setEnabled(true);
            } else {
                //仅标题行即可
                expandTv.setVisibility(View.INVISIBLE);
                expandTv.setEnabled(false);
            }
            //测量sv最大可显示高度
            content2Sv.resetHeight();
            //约束内容离标题距离
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleTv.getLayoutParams();
            //设置内容，标题边距
            if (bean.content != null && !TextUtils.isEmpty(bean.content.trim())) {
                //和详情的距离
                layoutParams.bottomToTop = R.id.barrier;
                layoutParams.bottomMargin = DensityUtil.dp2px2(7);
            } else {
                layoutParams.bottomToTop = R.id.sb_VideoNoteAct;
                layoutParams.bottomMargin = 0;
                //隐藏内容
                content2Sv.setVisibility(View.GONE);
                content1Tv.setVisibility(View.GONE);
            }
            // Changing LayoutParams fields does not relayout the view by itself, so a new layout
            // is requested.
            titleTv.requestLayout();
            //重设作者边距
            authorIv.requestLayout();
        }

        /**
         * 设定内容展现
         *
         * @param isShow
         */
        public void setContentShow(boolean isShow) {
            // Forced hidden for list-only or empty records and in clean-screen mode. When
            // collapsed, the title is limited to two lines and the content stays hidden if the
            // title already fills two lines. When expanded, the scrollable content and the full
            // title are shown.
            boolean show = isShow;
            if (detailData.isListData || detailData.emptyData) {
                show = false;
            }
            // 清屏状态下，内容的显示被关闭
            if (infoActionIv.isSelected()) {
                show = false;
            }
            if (show) {//标题
                // Runs before the line count is read, so the shortened second line from
                // resetTitleTv is what gets measured.
                resetTitleTv();
                titleTv.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleTv.getLayoutParams();
                //标题部分根据是否展开展示不同间距的内容
                if (!expandTv.isSelected()) {
                    int lineCount = TextHelper.getTvLineCount(titleTv, titleTv.getLayoutParams().width);
                    LogUtil.getInstance().e("setContentShow" + lineCount);
                    // A title of two or more lines uses all the collapsed space, so both content
                    // views are hidden and the title's bottom is tied to the expand label.
                    if (lineCount >= 2) {//若第一行没显示完，就隐藏全部内容
                        //大内容
                        content2Sv.setVisibility(View.GONE);
                        //小内容
                        content1Tv.setVisibility(View.GONE);
                        //和详情的距离
                        layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                        layoutParams.bottomToBottom = expandTv.getId();
                        layoutParams.bottomMargin = 0;
                    } else {
                        //小内容
                        content1Tv.setVisibility(View.VISIBLE);
                        //大内容
                        content2Sv.setVisibility(View.GONE);
                        //和详情的距离
                        if (detailData.content != null && !TextUtils.isEmpty(detailData.content.trim())) {
                            layoutParams.bottomToTop = content1Tv.getId();
                            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                            layoutParams.bottomMargin = DensityUtil.dp2px2(7);
                        } else {
                            layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                            layoutParams.bottomToBottom = content1Tv.getId();
                            layoutParams.bottomMargin = 0;
                        }
                    }
                    titleTv.setMaxLines(2);
                    //展开
                    expandTv.setText(R.string.expand);
                } else {
                    //小内容
                    content1Tv.setVisibility(View.GONE);
                    //大内容
                    content2Sv.setVisibility(View.VISIBLE);
                    //收起
                    expandTv.setText(R.string.shrink);
                    //展示全部标题
                    titleTv.setMaxLines(Integer.MAX_VALUE);
                    //和详情的距离
                    layoutParams.bottomToTop = R.id.barrier;
                    layoutParams.bottomMargin = DensityUtil.dp2px2(7);
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;

                    // When the expanded content is blank, the title is tied directly above the
                    // expand label, so no gap is left for the empty content area.
                    if (TextUtils.isEmpty(content2Tv.getTrimText())) {
                        layoutParams.bottomToTop = expandTv.getId();
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                        layoutParams.bottomMargin = DensityUtil.dp2px2(7);
                    }
                }
                // Follows the enabled state chosen in measureContent. GONE here removes the label
                // from the layout, where measureContent only made it INVISIBLE.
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
         * 重置标题的行数
         */
        private void resetTitleTv() {
            // When collapsed and the title has two or more lines, the text is rebuilt as the first
            // line plus a second line cut from the end until it and the expand label fit. Later
            // calls see this cut text until the expanded branch puts back the full
            // detailData.title. getLayout must be non-null, which holds once the title has been
            // laid out.
            if (titleTv.getLineCount() < 2) {
                return;
            }
            if (!expandTv.isSelected()) {
                //获取第二行的标题内容
                Layout layout = titleTv.getLayout();
                int start = layout.getLineStart(1);
                int end = layout.getLineEnd(1);
                //待处理字符串
                CharSequence text = titleTv.getText();
                CharSequence dealText = text.subSequence(start, end);
                //测量展开的view宽度
                expandTv.measure(1, 1);
                int exWidth = expandTv.getMeasuredWidth();
                //获取画笔
                TextPaint paint = titleTv.getPaint();
                //测量最大可用空间
                int availableWidth = titleTv.getLayout().getWidth();
                //循环，从后往前删字符
                int index = 0;
                // Characters are removed until the text width plus one pixel plus the label width
                // is below the available width. For example, with 600 available and an 80 px
                // label, the second line must measure at most 518 px.
                while (((int) paint.measureText(dealText, 0, dealText.length() - index) + 1 + exWidth) >= availableWidth) {
                    index++;
                }
                //拼接成新的字符串
                String newText = new StringBuffer().append(text.subSequence(layout.getLineStart(0), layout.getLineEnd(0))).append(text.subSequence(start, end - index)).toString();
                titleTv.setText(newText);
            } else {
                titleTv.setText(detailData.title);
            }
        }

        //重置收藏信息
        public void resetCollectInfo(NoteDetailVO data) {
            // Selection and the count text both come from the record, so this can be called again
            // after a collect result to refresh the item.
            boolean collectStatus = com.lemon.apairofdoctors.utils.DataUtils.getCollectStatus(data.collectStatus);
            collectLly.setSelected(collectStatus);
            collectTv.setText(com.lemon.apairofdoctors.utils.DataUtils.parseCountWithZero(data.collectNum, "收藏"));
        }

        /**
         * 设置评论数量
         *
         * @param count
         * @param data
         */
        public void setCommentCount(int count, NoteDetailVO data) {
            // Writes the count back into the record so that a later rebind shows it.
            // changeCommentCount changes only the text.
            data.commentNum = count;
            showCommentTv.setText(com.lemon.apairofdoctors.utils.DataUtils.parseCountWithZero(count, "评论"));
        }

        public void setGiftIvState() {
            // The gift button is hidden for list-only or empty records, drafts, notes that failed
            // audit, and the user's own notes. The checks run in that order, and only a note that
            // passes all of them shows the button.
            if (detailData.isListData || detailData.emptyData) {
                giftIv.setVisibility(View.GONE);
                return;
            }
            //礼物按钮现实隐藏条件
            String myId = SPUtils.getInstance().getUserId();
            //草稿不显示礼物按钮
            if (detailData.isTemp()) {
                giftIv.setVisibility(View.GONE);
            } else if (detailData.isAuditFailed()) {//审核未通过没有礼物
                giftIv.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(myId) && TextUtils.equals(myId, detailData.userId)) {//自己给自己不能打赏
                giftIv.setVisibility(View.GONE);
            } else {
                giftIv.setVisibility(View.VISIBLE);
            }
        }

        public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
            this.onItemBtnClickListener = onItemBtnClickListener;
        }

        //更新评论数量显示
        public void changeCommentCount(int count) {
            showCommentTv.setText(com.lemon.apairofdoctors.utils.DataUtils.parseCountWithZero(count, "评论"));
        }

        //显示逻辑
        //1,标题
        //2,大小内容 在标题显示时，展开收起控制大小内容显隐
        //3,作者
        //4，信息
        //5，评论框
        //6，评论按钮

        //显示时间，其他隐藏，
        public void showTime() {
            // Used while the progress bar is being dragged. infoLly is set GONE here, while
            // setInfoShow(false) uses INVISIBLE.
            setAuthorShow(false);
            setContentShow(false);
            infoLly.setVisibility(View.GONE);
            seekTimeTv.setVisibility(View.VISIBLE);
        }

        //展现信息，关闭时间
        public void showInfo() {
            // setInfoShow runs first, so the info bar's audit and empty checks apply.
            // setContentShow and setAuthorShow still honour clean-screen mode, so after a drag the
            // text stays hidden if clean screen is on.
            setInfoShow(true);
            seekTimeTv.setVisibility(View.GONE);
            setContentShow(true);
            setAuthorShow(true);
            setCommentBottomShow(true);
            setCleanPageShow(true);
        }

        //设置清屏显示
        public void setCleanPageShow(boolean isShow) {
            // Only list-only records hide the clean-screen button. INVISIBLE keeps its space so
            // nearby views do not move.
            boolean show = isShow;
            if (detailData.isListData) {
                show = false;
            }
            infoActionIv.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }

        //设置评论现实
        public void setCommentBottomShow(boolean isShow) {
            // The comment box and the comment button always share one state.
            int state = isShow ? View.VISIBLE : View.INVISIBLE;
            bottomCommentTv.setVisibility(state);
            commentBtn.setVisibility(state);
        }

        //进度条监听回调
        private class VpCallback implements AliVideoPb.Callback {

            @Override
            public void onTouchDown() {
                // Touching the bar swaps the info for the seek time.
                showTime();
            }

            @Override
            public void onTouchUp() {
                // Releasing the bar restores the info through the same path as leaving clean
                // screen.
                showInfo();
            }

            @Override
            public void onTargetTimeChange(String targetTimeText) {
                // Receives the formatted target time while the user drags and shows it in
                // seekTimeTv.
                setSeekTimeText(targetTimeText);
            }

            @Override
            public void updatePauseView(boolean show) {

            }

        }
    }

    /**
     * Stores the reference without any notify call, so the caller must refresh the adapter itself.
     */
    public void setData(List<NoteDetailVO> data) {
        this.mVideoListBeanItems = data;
    }

    /**
     * Requires a non-null list from setData. The inserted range starts at the old size; for
     * example, 10 items plus 5 new ones notifies the range from position 10, count 5.
     */
    public void addMoreData(List<NoteDetailVO> data) {
        mVideoListBeanItems.addAll(data);
        notifyItemRangeInserted(mVideoListBeanItems.size() - data.size(), data.size());
    }

    public interface OnItemBtnClickListener {
        void onClick(View view, NoteDetailVO listData);
    }

    /**
     * Writes the index of the first record with a matching id into position[0] and returns that
     * record. When nothing matches, position is left unchanged and null is returned. position must
     * have at least one element.
     */
    public NoteDetailVO getItemDataById(String xid, int[] position) {
        if (mVideoListBeanItems == null) {
            return null;
        }
        NoteDetailVO result = null;
        for (int i = 0; i < mVideoListBeanItems.size(); i++) {
            NoteDetailVO item = mVideoListBeanItems.get(i);
            if (TextUtils.equals(xid, item.id)) {
                position[0] = i;
                result = item;
                break;
            }
        }
        return result;
    }

    //获取集合中的对应数据
    public NoteDetailVO getItemData(int position) {
        // Returns null past the end of the list or when no list has been set.
        if (mVideoListBeanItems != null && position < mVideoListBeanItems.size()) {
            return mVideoListBeanItems.get(position);
        }
        return null;
    }

    /**
     * Returns the tail record, or null when the list is unset or empty.
     */
    public NoteDetailVO getLastNoteData() {
        if (mVideoListBeanItems != null && !mVideoListBeanItems.isEmpty()) {
            return mVideoListBeanItems.get(mVideoListBeanItems.size() - 1);
        }
        return null;
    }

    //设置点击接口
    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    //改变点赞数量
    public int changeItemLike(int likeStatus, String id) {
        if (DataUtils.isEmpty(mVideoListBeanItems)) {
            return -1;
        }
        NoteDetailVO result = null;
        int index = -1;
        for (int i = 0; i < mVideoListBeanItems.size(); i++) {
            NoteDetailVO item = mVideoListBeanItems.get(i);
            if (TextUtils.equals(id, item.id)) {
                result = item;
                index = i;
                break;
            }
        }
        if (index != -1 && result != null) {
            result.likeChanging = false;
            switch (likeStatus) {
                case 2:
                    //取消点赞
                    result.zanStatus = "0";
                    result.zanNum--;
                    break;
                default:
                    //点赞
                    result.zanStatus = "1";
                    result.zanNum++;
                    break;
            }
        }
        return index;
    }

    public void likeError(String id) {
        // Only the in-flight flag of the first matching record is cleared, so the user can tap
        // again; the status and count stay as they were.
        for (int i = 0; i < mVideoListBeanItems.size(); i++) {
            NoteDetailVO item = mVideoListBeanItems.get(i);
            if (TextUtils.equals(id, item.id)) {
                item.likeChanging = false;
                break;
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<NoteDetailVO> getData() {
        return mVideoListBeanItems;
    }
}
