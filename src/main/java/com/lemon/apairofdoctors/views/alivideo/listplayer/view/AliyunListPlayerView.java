/*
 * Plays a vertically paged list of short videos with one shared AliListPlayer and one reusable
 * player view: a texture surface, a play icon and a like animation. PagerLayoutManager page events
 * drive startPlay and stopPlay. startPlay detaches the player view from the previous page, adds it
 * to the selected page's container, binds that page's progress bar, and switches the player with
 * moveTo using the id the correlation table maps to that position. Before pages are selected, the
 * host must supply notes through setData/addMoreData, the position-to-id table through
 * setCorrelationTable, and sources through addUrl/addVid. Refresh and load-more requests go out
 * through OnRefreshDataListener, and per-page detail loading goes through OnPlayViewCallback;
 * mIsLoadingData and isEnd limit paging requests.
 */
package com.lemon.apairofdoctors.views.alivideo.listplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.ui.activity.square.note.video2.VideoNoteAct2;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.anim.AnimUtils;
import com.lemon.apairofdoctors.views.alivideo.listplayer.adapter.AliyunRecyclerViewAdapter;
import com.lemon.apairofdoctors.views.alivideo.listplayer.adapter.PagerLayoutManager;
import com.lemon.apairofdoctors.views.alivideo.listplayer.listener.OnViewPagerListener;
import com.lemon.apairofdoctors.views.drawable.LikeAnimDraw;
import com.lemon.apairofdoctors.views.video.AliPlayer;
import com.lemon.apairofdoctors.views.video_pb.AliVideoPb;
import com.lemon.apairofdoctors.vo.NoteDetailVO;

import java.util.List;

/**
 * 列表视频播放view
 **/
public class AliyunListPlayerView extends FrameLayout implements AliPlayer {
    /**
     * Load-more threshold: onLoadMore is requested once fewer than this many items remain from the
     * selected position. For example, with 20 items, selecting position 16 gives 20 - 16 = 4 < 5,
     * which triggers it.
     */
    private static final int DEFAULT_PRELOAD_NUMBER = 5;

    /**
     * Adapter position of the page that is playing or was last selected. The rendering-start,
     * double-tap, current-data and item-update code read it to find the live holder.
     */
    private int mCurrentPosition;
    /**
     * Set by pausePlay and cleared by resumePlay and startPlay. onPrepared checks it, so a video
     * that finishes preparing while the user has paused does not start.
     */
    private boolean mIsPause;
    /**
     * Set only by setOnBackground. While true, onPrepared does not start playback and startPlay
     * skips the player switch.
     */
    private boolean mIsOnBackground;
    /**
     * Becomes true when a refresh or load-more is requested and returns to false in setData or
     * when addMoreData receives a non-null list. This keeps repeated page events from firing more
     * load-more requests.
     */
    private boolean mIsLoadingData; // 是否正在加载数据

    /**
     * Single player view moved between pages. Its tag holds the AliVideoPb of the page it is
     * attached to, or null after stopPlay.
     */
    private View mListPlayerContainer;
    private RecyclerViewEmptySupport mListPlayerRecyclerView;
    private TextureView mListPlayerTextureView;
    /**
     * Last Surface given to the player, kept so it can be released once a newer one replaces it.
     */
    private Surface mSurface;

    private ImageView mPlayIconImageView;
    private LikeAnimDraw animDraw;
    private View animView;


    private TextView mRefreshTextView;
    private AlivcSwipeRefreshLayout mRefreshView;

    private PagerLayoutManager mPagerLayoutManager;
    private AliyunRecyclerViewAdapter mRecyclerViewAdapter;

    private AliListPlayer mAliListPlayer;
    private StsInfo mStsInfo; // 使用STS的时候需要

    /**
     * Maps an adapter position to the id passed to AliListPlayer.moveTo. It must hold an entry for
     * every position that can be played.
     */
    private SparseArray<String> mSparseArray;
    private List<NoteDetailVO> mVideoListBean;
    private GestureDetector mGestureDetector;
    private OnPlayViewCallback onPlayViewCallback;

    /**
     * Position most recently stopped by onPageRelease, or -1. It lets onPageSelected restart a
     * page that was released and then selected again, instead of treating that page as still
     * playing.
     */
    private int mLastStopPosition = -1;
    private OnRefreshDataListener onRefreshDataListener;
    /**
     * Last state reported by the player; isPlaying compares it with IPlayer.started.
     */
    private int currentState = 0;
    /**
     * Set when addMoreData receives null or fewer than 10 items, and cleared by setData. While
     * set, no more load-more requests are made.
     */
    private boolean isEnd; // 是否加载完全部数据

    /**
     * Delegates to the adapter, which exists only after initRecyclerView has run in the
     * constructor.
     */
    public void setOnItemBtnClickListener(AliyunRecyclerViewAdapter.OnItemBtnClickListener listener) {
        mRecyclerViewAdapter.setOnItemBtnClickListener(listener);
    }

    public AliyunListPlayerView(Context context) {
        super(context);
        initVideoView();
    }

    public AliyunListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public AliyunListPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    /**
     * The pager layout manager must exist before initRecyclerView assigns it to the RecyclerView.
     * The player is created first so the texture callbacks can hand it a surface.
     */
    private void initVideoView() {
        initListPlayer();   //init播放器

        initListPlayerView(); //init播放器View

        initPagerLayoutManager(); //init布局管理器

        initRecyclerView(); //init RecyclerView

    }

    private void initListPlayer() {
        // 创建AliListPlayer实例
        mAliListPlayer = AliPlayerFactory.createAliListPlayer(getContext());
        // Looping keeps the current page's video replaying until the user pages away.
        mAliListPlayer.setLoop(true);

        PlayerConfig playerConfig = mAliListPlayer.getConfig();
        // Clearing the frame on stop means a stopped page shows no leftover image when the player
        // view is moved to another page.
        playerConfig.mClearFrameWhenStop = true;
        mAliListPlayer.setConfig(playerConfig);


        // 设置播放器事件监听
        mAliListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Preparation finishes asynchronously after moveTo. Checking both flags here stops
                // a page from starting after the user paused it or the app went to the background.
                if (!mIsPause && !mIsOnBackground) {
                    mAliListPlayer.start();
                }
            }
        });
        mAliListPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                AliyunListPlayerView.this.onStateChange(newState);
            }

        });
        mAliListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The holder is null when the current page is not laid out; in that case the cover
                // stays visible.
                if (mListPlayerRecyclerView != null) {
                    AliyunRecyclerViewAdapter.MyViewHolder viewHolder = (AliyunRecyclerViewAdapter.MyViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(mCurrentPosition);
                    // 隐藏封面
                    if (viewHolder != null) {
                        viewHolder.getCoverView().setVisibility(View.GONE);
                    }
                }

            }
        });
        //设置视频信息监听
        mAliListPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                InfoCode infoCode = infoBean.getCode();
                String extraMsg = infoBean.getExtraMsg();
                long extraValue = infoBean.getExtraValue();
                switch (infoCode) {
                    case CurrentPosition:
                        // Progress bar of the page that hosts the player, stored as the
                        // container's tag by startPlay.
                        AliVideoPb ap = (AliVideoPb) mListPlayerContainer.getTag();
                        if (ap != null) {
                            // Playback position divided by duration gives a fraction from 0 to 1.
                            // For example, 15000 of 60000 gives 0.25.
                            float progress = (float) extraValue / getVideoDuration();
                            ap.setProgress(progress, 0);
                        }
                        break;
                    case BufferedPosition:
                        break;
                    case CurrentDownloadSpeed:
                        break;
                    case SwitchToSoftwareVideoDecoder:
                        break;
                    case RSSSwitchStreamSuccess:
                        break;
                    case SwitchURLSuccess:
                        break;
                    case SwitchURLError:
                        break;
                }
            }
        });
        mAliListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {

                // Errors are only shown to the user as code and message; playback is not retried
                // here.
                ToastUtil.showShortToast(errorInfo.getCode() + " --- " + errorInfo.getMsg());
            }
        });


        // Start buffer is set to 0 and max buffer to 500 on the same player config, so playback
        // can begin without waiting to fill a buffer.
        PlayerConfig config = mAliListPlayer.getConfig();
        config.mStartBufferDuration = 0;
        config.mMaxBufferDuration = 500;
        LogUtil.getInstance().e("播放器参数：" + config.mStartBufferDuration + "   " + config.mMaxBufferDuration);

        mAliListPlayer.setConfig(config);


        // Enables the player's disk cache in the app cache directory under .videoCache, capped at
        // 300 MB total, so pages that are revisited can be served from disk.
        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能

        cacheConfig.mEnable = true;
        //能够缓存的单个文件最大时长，单位秒
        cacheConfig.mMaxDurationS = 1000;
        //缓存目录的位置
        cacheConfig.mDir = getContext().getApplicationContext().getCacheDir() + "/.videoCache";
        //缓存目录的最大大小，单位MB
        cacheConfig.mMaxSizeMB = 300;
        mAliListPlayer.setCacheConfig(cacheConfig);


    }

    private void onStateChange(int state) {
        currentState = state;

    }

    private void initListPlayerView() {
        // Inflated without a parent: startPlay adds it to a page container and stopPlay removes
        // it.
        mListPlayerContainer = View.inflate(getContext(), R.layout.layout_list_player_view, null);
        mPlayIconImageView = (ImageView) mListPlayerContainer.findViewById(R.id.iv_play_icon);

        animView = mListPlayerContainer.findViewById(R.id.view_anim);
        animDraw = new LikeAnimDraw(R.mipmap.ic_like_anim);
        animView.setBackground(animDraw);

        mListPlayerTextureView = (TextureView) mListPlayerContainer.findViewById(R.id.list_player_textureview);
        mListPlayerTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture,
                                                  int i, int i1) {
                // A new Surface wraps each texture that becomes available. The previous Surface is
                // released only after the player has been switched to the new one.
                Surface surface = new Surface(surfaceTexture);
                if (mAliListPlayer != null) {
                    mAliListPlayer.setSurface(surface);
                    mAliListPlayer.redraw();
                }
                if (mSurface != null) {
                    mSurface.release();
                }
                mSurface = surface;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
                if (mAliListPlayer != null) {
                    mAliListPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release the SurfaceTexture itself; a new one
                // arrives through onSurfaceTextureAvailable when the view is attached again.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
        // A single tap toggles pause. A double tap plays the like animation for logged-in users
        // and likes the current note only if it is not already liked, so it never unlikes. onDown
        // returns true so the detector keeps receiving the rest of the gesture.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onPauseClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (SPUtils.getInstance().isLogined()) {
                    animDraw.startAnim(e.getX(), e.getY());
                }

                // Null means the current page's note data is not available, so a network error
                // toast is shown instead of liking.
                NoteDetailVO detailData = mRecyclerViewAdapter.getItemData(mCurrentPosition);
                if (detailData != null) {
                    if (!DataUtils.getLikeStatus(detailData.zanStatus)) {
                        // Liking goes through the holder's own like handler, so the UI and request
                        // follow the same path as tapping the like button; nothing happens if the
                        // page is not laid out.
                        AliyunRecyclerViewAdapter.MyViewHolder holder = (AliyunRecyclerViewAdapter.MyViewHolder) mListPlayerRecyclerView.findViewHolderForAdapterPosition(mCurrentPosition);
                        if (holder != null) {
                            holder.likeClick(holder.likeLly);
                        }
                    }
                } else {
                    ToastUtil.showShortToast(R.string.net_error_please_re_test);
                }

                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }


        });
        // Touches on the player view are all routed to the detector, so taps are only seen while
        // the view is attached to a page.
        mListPlayerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });

    }

    private void initRecyclerView() {
        // With attachToRoot set to true, the returned view is this layout, so the lookups below
        // search the whole inflated tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_player_recyclerview, this, true);
        mListPlayerRecyclerView = (RecyclerViewEmptySupport) view.findViewById(R.id.list_player_recyclerview);
        mRefreshView = (AlivcSwipeRefreshLayout) view.findViewById(R.id.refresh_view);
        // The pull gesture is disabled; a refresh starts from the refresh text click, and
        // showRefresh only shows the spinner.
        mRefreshView.setEnabled(false);
        mRefreshTextView = (TextView) view.findViewById(R.id.tv_refresh);
        mRefreshView.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED); // 设置下拉刷新显示的颜色
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefreshDataListener != null) {
                    mIsLoadingData = true;
                    onRefreshDataListener.onRefresh();
                }
            }
        });
        // Shows the spinner and asks the listener for fresh data; setData later stops the spinner.
        mRefreshTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(true);
                }
                if (onRefreshDataListener != null) {
                    mIsLoadingData = true;
                    onRefreshDataListener.onRefresh();
                }

            }
        });


        mListPlayerRecyclerView.setHasFixedSize(true);
        mListPlayerRecyclerView.setLayoutManager(mPagerLayoutManager);
        mListPlayerRecyclerView.setEmptyView(view.findViewById(R.id.rl_empty_view));
        mRecyclerViewAdapter = new AliyunRecyclerViewAdapter(getContext());
        mListPlayerRecyclerView.setAdapter(mRecyclerViewAdapter);

    }

    private void initPagerLayoutManager() {
        // Guarded so repeated calls reuse one manager and keep its listener instead of replacing
        // it.
        if (mPagerLayoutManager == null) {
            mPagerLayoutManager = new PagerLayoutManager(getContext());
            mPagerLayoutManager.setItemPrefetchEnabled(true);

        }
        if (mPagerLayoutManager.viewPagerListenerIsNull()) {
            mPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                @Override
                public void onInitComplete() {
                    // A value of -1 means no item is visible, and mCurrentPosition then keeps its
                    // previous value.
                    int pos = mPagerLayoutManager.findFirstVisibleItemPosition();
                    if (pos != -1) {
                        mCurrentPosition = pos;
                    }

                    // Same load-more rule as onPageSelected, applied to the first page shown after
                    // layout.
                    if (mRecyclerViewAdapter.getItemCount() - pos < DEFAULT_PRELOAD_NUMBER) {
                        if (!mIsLoadingData && !isEnd) {
                            //加载更多数据
                            mIsLoadingData = true;

                            loadMore();
                        }
                    }

                    //播放当前视频
                    startPlay(mCurrentPosition);
                    // Cleared so that a later onPageSelected for this same position counts as
                    // already playing.
                    mLastStopPosition = -1;

                }

                @Override
                public void onPageRelease(boolean isNext, int position, View itemView) {
                    // Only releasing the playing page stops the player; releasing any other page
                    // does nothing. The position is recorded so selecting it again restarts
                    // playback.
                    if (mCurrentPosition == position) {
                        mLastStopPosition = position;

                        stopPlay();

                        AliyunRecyclerViewAdapter.MyViewHolder viewHolder = (AliyunRecyclerViewAdapter.MyViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(position);
                        // 显示封面
                        if (viewHolder != null) {
                            viewHolder.getCoverView().setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onPageSelected(int position, boolean isNext, View itemView) {
                    LogUtil.getInstance().e("onPageSelected--" + position);
                    // Returns when the selected page is the current one and has not been released.
                    // For example, if current is 3 and mLastStopPosition is -1, selecting 3
                    // returns; after 3 has been released, mLastStopPosition is 3 and playback
                    // restarts. The early return also skips loadPageData and the user id update.
                    if ((mCurrentPosition == position && mLastStopPosition != position)) {
                        // 当前视频仍在播放，无需切换
                        return;
                    } else {
                        //接近末尾时自动加载更多数据
                        if (mRecyclerViewAdapter.getItemCount() - position < DEFAULT_PRELOAD_NUMBER) {
                            if (!mIsLoadingData && !isEnd) {
                                //加载更多数据
                                mIsLoadingData = true;

                                loadMore();
                            }
                        }

                        //播放选中的视频
                        startPlay(position);
                    }
                    // Set after startPlay. The rendering-start callback reads this field to hide
                    // the cover on the correct page.
                    mCurrentPosition = position;
                    loadPageData(position);
                    // When hosted by VideoNoteAct2, the activity is told the author of the newly
                    // selected note.
                    if (getContext() instanceof VideoNoteAct2) {
                        NoteDetailVO detailData = mRecyclerViewAdapter.getItemData(mCurrentPosition);
                        if (detailData != null) {
                            LogUtil.getInstance().e("setUserId--userName:" + mCurrentPosition + "  " + detailData.userName);
                            ((VideoNoteAct2) getContext()).setUserId(detailData.userId);
                        }

                    }

                }
            });

        }
    }

    private void loadMore() {
        if (onRefreshDataListener != null) {
            onRefreshDataListener.onLoadMore();
        }
    }

    /*获取当前位置item开始播放*/
    private void startPlay(int position) {
        // Returns without touching views or player for a negative position or before setData has
        // supplied a list.
        if (position < 0 || mVideoListBean == null || position > mVideoListBean.size()) {
            return;
        }
        mIsPause = false;
        mPlayIconImageView.setVisibility(View.GONE);
        // The holder is null if the page is not laid out. The view is then only detached, while
        // the player still switches source.
        AliyunRecyclerViewAdapter.MyViewHolder viewHolder = (AliyunRecyclerViewAdapter.MyViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(position);
        //从原父布局中移除播放视图
        ViewParent parent = mListPlayerContainer.getParent();
        // A view can have only one parent, so the player view is removed from the previous page's
        // container and that page's progress bar is unbound first.
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(mListPlayerContainer);
            AliVideoPb ap = (AliVideoPb) mListPlayerContainer.getTag();
            if (ap != null) {
                ap.setMediaPlayer(null);
                ap.stopProgress();
            }

        }

        //添加视图
        if (viewHolder != null) {
            // Adding at index 0 draws the player beneath the container's other children.
            viewHolder.getContainerView().addView(mListPlayerContainer, 0);
            viewHolder.vp.setMediaPlayer(this);
            viewHolder.vp.startProgress();
            // The tag records the bound progress bar so onInfo and the next detach can reach it.
            mListPlayerContainer.setTag(viewHolder.vp);
        }

        // 切换播放
        if (!mIsOnBackground) {
            // Switches the list player to the id mapped at this position. While in the background
            // the switch is skipped.
            mAliListPlayer.moveTo(mSparseArray.get(position), mStsInfo);

        }
    }


    /*播放暂停触发*/
    public void onPauseClick() {
        // Chooses the action from mIsPause, not from the player's reported state.
        if (mIsPause) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    /*设置STS信息*/
    public void setStsInfo(StsInfo stsInfo) {
        this.mStsInfo = stsInfo;
    }

    /**
     * 根据vid 找到item并且播放
     */
    public void moveTo(String itemId) {
        // Passes the id straight to the player, without moving the player view or updating
        // mCurrentPosition.
        if (mAliListPlayer != null) {

            mAliListPlayer.moveTo(itemId);
        }
    }

    public void moveTo(String itemId, StsInfo stsInfo) {
        if (mAliListPlayer != null) {

            mAliListPlayer.moveTo(itemId, stsInfo);
        }
    }

    /**
     * 添加播放源
     */
    public void addVid(String id, String vid) {

        // Registers a source with the list player under id; that id is what the correlation table
        // must map positions to for startPlay to find it.
        if (mAliListPlayer != null) {
            mAliListPlayer.addVid(id, vid);
        }
    }

    /**
     * 添加播放源
     */
    public void addUrl(String id, String url) {
        // Same as addVid but for a URL source; the id given here is the one moveTo later selects.
        if (mAliListPlayer != null) {
            mAliListPlayer.addUrl(id, url);
        }
    }

    /*设置数据*/
    public void setData(List<NoteDetailVO> list) {
        // Replacing the data resets both paging flags and stops any refresh spinner.
        clearNotShowVideo(list);
        isEnd = false;
        mIsLoadingData = false;
        if (mRefreshView != null && mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.setData(list);
            mRecyclerViewAdapter.notifyDataSetChanged();
            // The same list object is kept for the bounds check in startPlay, but only when the
            // adapter exists.
            this.mVideoListBean = list;
        }


    }

    private void clearNotShowVideo(List<NoteDetailVO> list) {
    }


    public void addMoreData(List<NoteDetailVO> list) {
        // Null is taken as no more data: paging stops, while mIsLoadingData and the spinner are
        // left as they were.
        if (list == null) {
            isEnd = true;
            return;
        } else {
            isEnd = false;
        }
        clearNotShowVideo(list);
        mIsLoadingData = false;
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.addMoreData(list);
        }
        hideRefresh();
        // A batch shorter than 10 items is taken as the last page. For example, 7 items sets isEnd
        // and blocks further load-more requests.
        if(list.size()< 10){
            isEnd = true;

        }
    }

    public void showRefresh() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(true);
        }
    }


    public void hideRefresh() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
    }


    /*维护一套key/vid对应关系*/
    public void setCorrelationTable(SparseArray<String> sparseArray) {
        // Kept by reference, so changes the host makes to this table later are seen by startPlay.
        this.mSparseArray = sparseArray;
    }

    public SparseArray<String> getCorrelationTable() {
        return mSparseArray;
    }

    /**
     * Reverse of startPlay's attach step. It finds the page's progress bar by id in the old
     * container, clears the tag, then stops the player and detaches its surface.
     * onSurfaceTextureAvailable supplies a new surface once the texture view is attached again.
     */
    private void stopPlay() {
        //从父布局中移除播放视图
        ViewParent parent = mListPlayerContainer.getParent();
        if (parent instanceof FrameLayout && parent != null) {
            // 移除父布局
            FrameLayout frameLayout = (FrameLayout) parent;
            frameLayout.removeView(mListPlayerContainer);
            //重置tag
            AliVideoPb aliVideoPb = frameLayout.findViewById(R.id.vb_VideoNoteAct);
            mListPlayerContainer.setTag(null);
            if (aliVideoPb != null) {
                aliVideoPb.setMediaPlayer(null);
                aliVideoPb.stopProgress();
            }
        }
        mAliListPlayer.stop();
        //释放掉surface
        mAliListPlayer.setSurface(null);
    }


    /**
     * Going to the foreground resumes playback even if the user had paused before.
     */
    public void setOnBackground(boolean isBackground) {
        mIsOnBackground = isBackground;
        if (isBackground) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    /**
     * The play icon is shown as the paused indicator; resumePlay hides it.
     */
    private void pausePlay() {
        mIsPause = true;
        mPlayIconImageView.setVisibility(View.VISIBLE);
        mAliListPlayer.pause();
    }

    private void resumePlay() {
        mIsPause = false;
        mPlayIconImageView.setVisibility(View.GONE);
        mAliListPlayer.start();

    }


    /**
     * The player is released and never recreated, so this view cannot play again after destroy.
     */
    public void destroy() {
        if (mAliListPlayer != null) {
            mAliListPlayer.stop();
            mAliListPlayer.release();
        }
    }

    /**
     * Lets the host play or pause directly, updating mIsPause and the play icon the same way taps
     * do.
     */
    public void playCurrent(boolean isPlay) {
        if (isPlay) {
            resumePlay();
        } else {
            pausePlay();
        }
    }


    public NoteDetailVO getLastNoteData() {

        return mRecyclerViewAdapter.getLastNoteData();

    }

    public NoteDetailVO getCurrentData() {

        return mRecyclerViewAdapter.getItemData(mCurrentPosition);

    }

    public void changeItemLike(int likeStatus, String noteId) {
        // The adapter updates the note and returns its position, or -1 if the id is not in the
        // list.
        int position = mRecyclerViewAdapter.changeItemLike(likeStatus, noteId);
        if (position == -1) {
            return;
        }

        AliyunRecyclerViewAdapter.MyViewHolder holder = (AliyunRecyclerViewAdapter.MyViewHolder) mListPlayerRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            // Status 2 shows the note as not liked; any other value shows it as liked. The count
            // text is read from the holder's note data.
            if (likeStatus == 2) {
                holder.likeLly.setSelected(false);
            } else {
                holder.likeLly.setSelected(true);
            }
            AnimUtils.startScaleAnim(holder.likeIv);
            holder.likeTv.setText(DataUtils.parseCountWithZero(holder.detailData.zanNum, "点赞"));
        }
    }

    public void likeError(String noteId) {
        mRecyclerViewAdapter.likeError(noteId);
    }

    public void collectChanged(int status, String noteId) {
        //更新收藏
        int index[] = {-1};
        NoteDetailVO data = mRecyclerViewAdapter.getItemDataById(noteId, index);
        if (data == null || index[0] == -1) {
            return;
        }
        // Clears the in-progress flag, then updates the count and collectStatus locally. Status 2
        // decrements the count and sets "0"; any other status increments it and sets "1".
        data.collectChanging = false;
        if (status == 2) {

            --data.collectNum;
            data.collectStatus = "0";
        } else {
            ++data.collectNum;
            data.collectStatus = "1";
        }
        AliyunRecyclerViewAdapter.MyViewHolder holder = (AliyunRecyclerViewAdapter.MyViewHolder) mListPlayerRecyclerView.findViewHolderForAdapterPosition(index[0]);
        if (holder != null) {
            if (status == 2) {
                holder.collectLly.setSelected(false);
            } else {
                holder.collectLly.setSelected(true);
            }
            AnimUtils.startScaleAnim(holder.collectIv);
            holder.collectTv.setText(DataUtils.parseCountWithZero(holder.detailData.zanNum, "点赞"));
            AnimUtils.startScaleAnim(holder.collectIv);
            holder.resetCollectInfo(data);

        }
    }

    public void collectError(String noteId) {
        //重置收藏状态
        int index[] = {-1};
        NoteDetailVO data = mRecyclerViewAdapter.getItemDataById(noteId, index);
        if (data == null || index[0] == -1) {
            return;
        }
        data.collectChanging = false;

    }

    @Override
    public boolean isPlaying() {
        // Answered from the last state callback rather than by querying the player.
        return currentState == IPlayer.started;
    }

    @Override
    public void setProgress(float p) {
        //拖动进度条
        mAliListPlayer.seekTo((long) (p * mAliListPlayer.getDuration()), IPlayer.SeekMode.Accurate);
        resumePlay();
    }

    @Override
    public long getVideoDuration() {
        return mAliListPlayer.getDuration();

    }

    public void changeCommentCount(int num, NoteDetailVO noteData) {
        List<NoteDetailVO> list = mRecyclerViewAdapter.getData();
        if (list != null) {
            // Found with List.indexOf, so noteData must equal an element in the adapter's list;
            // the update is skipped if that page is not laid out.
            int index = list.indexOf(noteData);
            if (index < 0) {
                return;
            }
            AliyunRecyclerViewAdapter.MyViewHolder holder = (AliyunRecyclerViewAdapter.MyViewHolder) mListPlayerRecyclerView.findViewHolderForAdapterPosition(index);
            if (holder == null) {
                return;
            }
            holder.changeCommentCount(num);

        }
    }

    /**
     * Updates the follow status on every note by the same author, not only noteItem. The current
     * page is updated in place through its holder, while other pages are rebound with
     * notifyItemChanged.
     */
    public void setFollowChanged(NoteDetailVO noteItem, boolean followStatus) {
        List<NoteDetailVO> list = mRecyclerViewAdapter.getData();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                NoteDetailVO data = list.get(i);
                if (TextUtils.equals(data.userId, noteItem.userId)) {
                    data.followStatus = followStatus ? "1" : "0";
                    if (TextUtils.equals(data.id, noteItem.id)) {
                        // Only the note that triggered the change has its in-progress flag
                        // cleared.
                        noteItem.followChanging = false;
                    }
                    AliyunRecyclerViewAdapter.MyViewHolder holder = (AliyunRecyclerViewAdapter.MyViewHolder) mListPlayerRecyclerView.findViewHolderForAdapterPosition(i);
                    if (i == mCurrentPosition) {
                        if (holder != null) {
                            holder.setFollowStatus(data, DataUtils.getFollowStatus(data.followStatus));
                        }
                    } else {
                        mRecyclerViewAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Same split as setFollowChanged: the current page's gift icon is refreshed in place, and
     * every other position is rebound.
     */
    public void resetLoginStatus() {
        List<NoteDetailVO> list = mRecyclerViewAdapter.getData();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AliyunRecyclerViewAdapter.MyViewHolder holder = (AliyunRecyclerViewAdapter.MyViewHolder) mListPlayerRecyclerView.findViewHolderForAdapterPosition(i);
                if (i == mCurrentPosition) {
                    if (holder != null) {
                        holder.setGiftIvState();
                    }
                } else {
                    mRecyclerViewAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Linear scan by note id; returns false for a null or empty list.
     */
    public boolean hasNote(String id) {
        List<NoteDetailVO> list = mRecyclerViewAdapter.getData();
        if (DataUtils.isEmpty(list)) {
            return false;
        }
        for (NoteDetailVO data : list
        ) {
            if (TextUtils.equals(data.id, id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Jumps to the last item and repeats onPageSelected's steps for it directly, without the
     * already-playing check or a load-more request.
     */
    public void showEnd() {
        int position = mRecyclerViewAdapter.getItemCount() - 1;
        mListPlayerRecyclerView.scrollToPosition(position);
        //播放最后一个视频
        startPlay(position);

        mCurrentPosition = position;
        loadPageData(position);
        NoteDetailVO detailData = mRecyclerViewAdapter.getItemData(position);
        if (detailData != null) {
            LogUtil.getInstance().e("setUserId--userName:" + detailData.userName);
            ((VideoNoteAct2) getContext()).setUserId(detailData.userId);
        }
    }

    /**
     * Marks the note as loading before passing it to the callback; nothing happens when no
     * callback is set.
     */
    private void loadPageData(int position) {
        if (onPlayViewCallback != null) {
            NoteDetailVO itemData = mRecyclerViewAdapter.getItemData(position);
            itemData.dataLoading = true;
            onPlayViewCallback.loadPageData(position, itemData);
        }
    }

    public void setOnPlayViewCallback(OnPlayViewCallback onPlayViewCallback) {
        this.onPlayViewCallback = onPlayViewCallback;
    }

    public void notifyItem(NoteDetailVO noteData) {
        List<NoteDetailVO> list = mRecyclerViewAdapter.getData();
        if (DataUtils.isEmpty(list)) {
            return;
        }
        int index = list.indexOf(noteData);
        if (index >= 0) {
            if (index == mCurrentPosition) {
                AliyunRecyclerViewAdapter.MyViewHolder holder = (AliyunRecyclerViewAdapter.MyViewHolder) mListPlayerRecyclerView.findViewHolderForAdapterPosition(index);
                if (holder != null) {
                    holder.setData(noteData);
                }
            } else {
                mRecyclerViewAdapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Only the first listener is kept; later calls are ignored.
     */
    public void setOnRefreshDataListener(OnRefreshDataListener onRefreshDataListener) {
        if (this.onRefreshDataListener == null) {
            this.onRefreshDataListener = onRefreshDataListener;
        }
    }

    /**
     * The host answers onRefresh with setData and onLoadMore with addMoreData, and both of those
     * clear mIsLoadingData.
     */
    public interface OnRefreshDataListener {
        void onRefresh();

        //加载更多数据
        void onLoadMore();
    }

    //切换页面时加载该页数据
    public interface OnPlayViewCallback {
        /**
         * Receives the newly selected position and its note, whose dataLoading flag has already
         * been set to true.
         */
        void loadPageData(int position, NoteDetailVO data);
    }
}
