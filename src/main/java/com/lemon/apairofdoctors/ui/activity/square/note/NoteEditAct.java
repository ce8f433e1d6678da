/*
 * Screen for creating or editing a picture or video note, with three modes recorded in editType: 0
 * for a new note, which starts by opening the album picker; 1 for a saved local draft
 * (NoteEntity); and 2 for an already published note (NoteDetailVO). Modes 1 and 2 receive their
 * note as a Gson JSON extra. initView builds the title and content fields, the horizontal picture
 * list with its trailing add button, and the video cover area; initData then fills them from the
 * intent and decides whether pictures may be added or deleted. Pictures live in mediaAdp as
 * NoteImageItemBean items that hold either a server url or a local path, while a video note keeps
 * videoInfo and an optional chosen coverPath. Save draft, publish and back all read this shared
 * state and hand off to NotePresenter, NotePostService or the change-note requests; the presenter
 * answers through the NoteView callbacks, which post EventBus events and close the screen.
 */
package com.lemon.apairofdoctors.ui.activity.square.note;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.NoteMediaAddAdp;
import com.lemon.apairofdoctors.album.album.AlbumWrapper;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.ChangeNoteBean;
import com.lemon.apairofdoctors.bean.NoteImageItemBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.ApiService;
import com.lemon.apairofdoctors.room.note.NoteEntity;
import com.lemon.apairofdoctors.service.NotePostBean;
import com.lemon.apairofdoctors.service.NotePostService;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.square.note.NotePresenter;
import com.lemon.apairofdoctors.ui.view.square.note.NoteView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.utils.rvutils.CoverTagDecoration;
import com.lemon.apairofdoctors.utils.rvutils.RvItemTouchHelper;
import com.lemon.apairofdoctors.utils.rvutils.RvTouchCallback;
import com.lemon.apairofdoctors.utils.video.VideoFrameLoader;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.KbChangeSv;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.vo.NoteDetailVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.data.PathConversion;
import com.yanzhenjie.album.app.album.data.PathConvertTask;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布图文笔记页
 */
public class NoteEditAct extends BaseMvpActivity<NoteView, NotePresenter> implements NoteView {
    @BindView(R.id.tb_NoteEditAct)
    View tb;
    @BindView(R.id.et_title_NoteEditAct)
    BaseEt titleEt;
    @BindView(R.id.et_content_NoteEditAct)
    BaseEt contentEt;
    @BindView(R.id.tv_contentCount_NoteEditAct)
    BaseTv contentCountTv;
    @BindView(R.id.rv_NoteEditAct)
    RecyclerView mediaRv;
    /**
     * Holds the picture items; each item carries a server url when already uploaded or a local
     * path when not, and its size drives both the add button and the nine-picture limit.
     */
    private NoteMediaAddAdp mediaAdp;
    @BindView(R.id.sv_NoteEditAct)
    KbChangeSv sv;
    /**
     * Trailing add button, built in initMediaAddView and added as the adapter footer so it always
     * sits after the pictures; its visibility is set only by checkAddIv.
     */
    private ImageView addIv;
    @BindView(R.id.cly_NoteEditAct)
    View cly;
    @BindView(R.id.tv_saveDraft_NoteEditAct)
    View bottomSaveDraft;
    @BindView(R.id.fly_publish_NoteEditAct)
    View bottomPublish;
    //类型，1笔记草稿编辑，2网络笔记编辑
    private int editType;
    @BindView(R.id.tv_titleCount_NoteEditAct)
    BaseTv titleCountTv;
    private NoteEntity dataDraft;//草稿数据
    @BindView(R.id.tv_hint_NoteEditAct)
    BaseTv backupHintTv;
    @BindView(R.id.lly_topBtnGroup_NoteEditAct)
    View topBtnGroup;
    @BindView(R.id.iv_video_NoteEditAct)
    ImageView videoIv;
    @BindView(R.id.fl_video_NoteEditAct)
    View videoGroup;
    //视频信息
    private NoteEntity.MediaInfo videoInfo;
    //在线编辑数据
    private NoteDetailVO dataOnLine;
    /**
     * Drag and delete gestures for mediaRv; created in initData with the delete permission worked
     * out there, and it calls showDeleteDialog with the touched holder.
     */
    private RvTouchCallback rvTouchCallback;
    @BindView(R.id.tv_cover_NoteEditAct)
    BaseTv coverTv;
    //视频封面地址
    private String coverPath;
    /**
     * Item decoration on mediaRv that checkAddIv switches off when the list is empty and on when
     * it holds at least one picture.
     */
    private CoverTagDecoration coverTagDecoration;
    //当前页面内编辑的内容能否添加图片
    private boolean enableAdd;

    /**
     * Only logs; because setIntent is not called, getIntent keeps returning the first intent and
     * the editing state built in initData is left untouched.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.getInstance().e("onNewIntent：");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_note_edit;
    }

    /**
     * 在线编辑跳入
     */
    public static void openActivity(Activity act, NoteDetailVO data) {
        // Serialises the published note to JSON so initData can rebuild it with Gson; EDIT_TYPE 2
        // selects the online editing branch.
        Intent intent = new Intent(act, NoteEditAct.class);
        intent.putExtra("DATA_JSON", new Gson().toJson(data));
        intent.putExtra("EDIT_TYPE", 2);
        act.startActivity(intent);
    }

    /**
     * 草稿箱编辑入口
     */
    public static void openActivity(Activity act, NoteEntity data) {
        // EDIT_TYPE 1 makes initData rebuild a NoteEntity from the same JSON key and treat it as a
        // local draft.
        Intent intent = new Intent(act, NoteEditAct.class);
        intent.putExtra("DATA_JSON", new Gson().toJson(data));
        intent.putExtra("EDIT_TYPE", 1);
        act.startActivity(intent);
    }

    /**
     * 新增入口
     */
    public static void openActivity(Activity act) {
        // Without extras, EDIT_TYPE reads as the default 0, so initData treats this as a new note
        // and opens the album first.
        act.startActivity(new Intent(act, NoteEditAct.class));
    }

    /**
     * Uses mediaAdp, addIv and coverTagDecoration created by initRv, so initView must have run
     * first. From the mode it sets two flags: enableAdd, which governs the add button and deleting
     * in the big-image viewer, and enableDelete, which governs gesture deletion in the list. It
     * also shows the backup hint when picture editing is restricted.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        editType = intent.getIntExtra("EDIT_TYPE", 0);
        // Starts true and is cleared only in the restricted branches below; a new note and a draft
        // without netId keep it.
        boolean enableDelete = true;
        if (editType == 0) {
            backupHintTv.setVisibility(View.GONE);
            enableAdd = true;
            //新建
            AlbumWrapper.openAlbumAct(this, data -> showMediaFile(data), data -> {
                finish();
            });
        } else if (editType == 2) {
            String jsonData = intent.getStringExtra("DATA_JSON");
            dataOnLine = new Gson().fromJson(jsonData, NoteDetailVO.class);
            // Fills the fields before the flags are decided, so the later checkAddIv call in this
            // method sees the loaded item count.
            showDataOnLine();
            // Only a note whose audit failed and which is not temporary may gain or lose pictures;
            // every other published note is locked and shows the backup hint.
            if (dataOnLine.isAuditFailed()) {
                if (dataOnLine.isTemp()) {
                    backupHintTv.setVisibility(View.VISIBLE);
                    enableAdd = false;
                    enableDelete = false;
                } else {
                    enableAdd = true;
                    backupHintTv.setVisibility(View.GONE);
                    enableDelete = true;
                }
            } else {
                backupHintTv.setVisibility(View.VISIBLE);
                enableAdd = false;
                enableDelete = false;
            }
        } else {
            //类型不为0，类型为1的话为草稿箱编辑
            String jsonData = intent.getStringExtra("DATA_JSON");
            dataDraft = new Gson().fromJson(jsonData, NoteEntity.class);
            // A draft with no netId was never published, so it is fully editable; enableDelete
            // keeps its default of true.
            if (TextUtils.isEmpty(dataDraft.netId)) {
                backupHintTv.setVisibility(View.GONE);
                enableAdd = true;
            } else {
                // For a draft of a published note, a non-zero temporaryType or an auditState of 1
                // locks the pictures; only temporaryType 0 with another audit state unlocks them.
                // Example: temporaryType 0 and auditState 2 give enableAdd true and hide the hint.
                if (dataDraft.temporaryType != 0) {
                    backupHintTv.setVisibility(View.VISIBLE);
                    enableAdd = false;
                    enableDelete = false;
                } else {
                    if (dataDraft.auditState == 1) {
                        backupHintTv.setVisibility(View.VISIBLE);
                        enableAdd = false;
                        enableDelete = false;
                    } else {
                        enableAdd = true;
                        backupHintTv.setVisibility(View.GONE);
                        enableDelete = true;
                    }
                }
            }
            showDataDraft();
        }
        LogUtil.getInstance().e("允许删除：" + enableDelete + "\t" + enableAdd);
        // The gesture callback is built here, after the mode is known, because enableDelete
        // decides whether gesture deletion is allowed.
        rvTouchCallback = RvTouchCallback.getInstance(mediaAdp, holder -> {
            showDeleteDialog(holder);
        }, enableDelete);
        RvItemTouchHelper touchHelper = new RvItemTouchHelper(rvTouchCallback);
        touchHelper.attachToRecyclerView(mediaRv);
        int color = getResources().getColor(R.color.blue_5c9eff);
        // Recomputes the add button and cover tag now that any draft or online pictures have been
        // loaded and enableAdd is set.
        checkAddIv();
        // Tints part of the hint text; this runs in every mode, even when the hint is hidden.
        TextSpanUtil.setSubTextColor(backupHintTv, backupHintTv.getText().toString(), 18, 3, color);
    }

    /**
     * Restores a draft: type 0 is a picture note whose MediaInfo entries become list items, and
     * any other type is a video note.
     */
    private void showDataDraft() {
        titleEt.setText(dataDraft.title);
        contentEt.setText(dataDraft.content);
        cly.setFocusable(true);
        cly.setFocusableInTouchMode(true);
        if (dataDraft.type == 0) {
            List<NoteEntity.MediaInfo> mediaList = dataDraft.getPathList();
            if (!DataUtils.isEmpty(mediaList)) {
                for (NoteEntity.MediaInfo info : mediaList) {
                    // Uploaded entries go in as the url argument and local ones as the path
                    // argument, which is how checkLocalImg and mediaItemClick later tell them
                    // apart.
                    if (info.hasUpload) {
                        mediaAdp.addData(new NoteImageItemBean(info.filePath, null));
                    } else {
                        mediaAdp.addData(new NoteImageItemBean(null, info.filePath));
                    }
                }
            }
        } else {
            showVideoType(dataDraft.videoInfo);
            // When the draft has no cover of its own, the video entry itself is used as the cover
            // image source.
            loadCoverIv(NoteEntity.isMediaInfoNull(dataDraft.coverInfo) ? dataDraft.videoInfo : dataDraft.coverInfo);
        }
    }

    /**
     * Shows the video cover with 8dp rounded corners and picks the loader by hasUpload: uploaded
     * entries hold a server path, local ones a file path.
     */
    private void loadCoverIv(NoteEntity.MediaInfo info) {
        if (info.hasUpload) {
            ImageUtils.loadImageCenterCropCorner(this, info.filePath, videoIv, DensityUtil.dp2px2(8));
        } else {
            ImageUtils.loadImgByPath(this, info.filePath, videoIv, DensityUtil.dp2px2(8));
        }
    }

    /**
     * Rebuilds the editor from the published note; isImage chooses between the comma-separated
     * photo list and the video fields.
     */
    private void showDataOnLine() {
        titleEt.setText(dataOnLine.title);
        contentEt.setText(dataOnLine.content);
        cly.setFocusable(true);
        cly.setFocusableInTouchMode(true);
        if (dataOnLine.isImage()) {
            // Example: photo "a.jpg,b.jpg" becomes two items, each holding an uploaded url and no
            // local path.
            String[] imgUrlArray = dataOnLine.photo.split(",");
            for (String url : imgUrlArray) {
                addMediaIvUrl(url);
            }
            checkAddIv();
        } else {
            // The published video is wrapped as an uploaded MediaInfo; showVideoType then stores
            // it in the videoInfo field.
            NoteEntity.MediaInfo videoInfo = new NoteEntity.MediaInfo();
            videoInfo.hasUpload = true;
            videoInfo.filePath = dataOnLine.videoPath;
            showVideoType(videoInfo);
            // Falls back to the video path when the note has no separate cover.
            String coverUrl = TextUtils.isEmpty(dataOnLine.cover) ? dataOnLine.videoPath : dataOnLine.cover;
            NoteEntity.MediaInfo coverInfo = new NoteEntity.MediaInfo();
            coverInfo.hasUpload = true;
            coverInfo.filePath = coverUrl;
            loadCoverIv(coverInfo);
        }
    }

    /**
     * Adds an already uploaded picture, stored in the url slot with no local path.
     */
    private void addMediaIvUrl(String url) {
        NoteImageItemBean bean = new NoteImageItemBean(url, null);
        mediaAdp.addData(bean);
    }

    /**
     * Reads the picked video's size and rotation for publish. It is set only for a video newly
     * picked here and is cleared on error or destroy, so without it publish sends zeros.
     */
    private VideoFrameLoader videoFrameLoader;

    /**
     * Handles album and camera results. The first file's media type decides the note kind: type 2
     * takes the video branch and uses only that first file, while any other type adds every file
     * as a local picture.
     */
    private void showMediaFile(ArrayList<AlbumFile> mediaFiles) {
        LogUtil.getInstance().e("showMediaFile：" + mediaFiles);
        // An empty result closes the screen.
        if (DataUtils.isEmpty(mediaFiles)) {
            finish();
            return;
        }
        AlbumFile media = mediaFiles.get(0);
        int type = media.getMediaType();
        if (type == 2) {
            LogUtil.getInstance().e("选中视频文件地址：" + media.getPath());
            videoInfo = NoteEntity.createMediaInfo(false, media.getPath());
            // Starts reading video metadata under a loading dialog; VideoInfoCallback hides the
            // dialog when the info is ready or when reading fails.
            initVideoInfo(media.getPath());
            showVideoType(NoteEntity.createMediaInfo(false, media.getPath()));
        } else {
            for (AlbumFile mediaFile : mediaFiles) {
                addMediaIv(mediaFile.getPath());
            }
            checkAddIv();
        }
    }

    /**
     * Callback for videoFrameLoader: only the info-ready and error events are acted on, and frame
     * bitmaps are ignored.
     */
    private class VideoInfoCallback implements VideoFrameLoader.Callback {
        @Override
        public void onInfoCreate() {
            hideLoading();
        }

        @Override
        public void onError(int type, Throwable e) {
            hideLoading();
            ToastUtil.showShortToast(R.string.get_video_info_failed);
            // Releasing and clearing the loader on error makes publish skip the size and rotation
            // read and send 0 for all three.
            videoFrameLoader.destroy();
            videoFrameLoader = null;
        }

        @Override
        public void onFrameCreate(long timeMs, Bitmap mediaFileTitleImageBm) {
        }
    }

    /**
     * The loading dialog shown here stays up until VideoInfoCallback reports the info or an error.
     */
    private void initVideoInfo(String path) {
        super.showLoading(R.string.getting_video_info);
        videoFrameLoader = new VideoFrameLoader(path, null, new VideoInfoCallback());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because the loader exists only after a video was picked and is
        // cleared after an error.
        if (videoFrameLoader != null) {
            videoFrameLoader.destroy();
        }
        videoFrameLoader = null;
    }

    /**
     * 最后动态得添加号加号，总是一直放到最后
     */
    private void checkAddIv() {
        // Example: with 4 pictures and enableAdd true the add button shows; with 9 pictures, or on
        // a locked note, it is hidden. The cover tag is enabled whenever at least one picture is
        // listed.
        int count = mediaAdp.getData().size();
        if (count != 9 && enableAdd) {
            addIv.setVisibility(View.VISIBLE);
        } else {
            addIv.setVisibility(View.GONE);
        }
        if (count == 0) {
            coverTagDecoration.setEnable(false);
        } else {
            coverTagDecoration.setEnable(true);
        }
    }

    private MediaScanner mMediaScanner;
    /**
     * Handles a captured file path: registers it with the media scanner, converts it to an
     * AlbumFile in a PathConvertTask and passes it to showMediaFile as a one-item list, so a
     * captured photo or video follows the same route as a picked one.
     */
    private Action<String> mCameraAction = new Action<String>() {
        @Override
        public void onAction(String result) {
            // The scanner is created on first use and reused for later captures.
            if (mMediaScanner == null) {
                mMediaScanner = new MediaScanner(NoteEditAct.this);
            }
            mMediaScanner.scan(result);

            PathConvertTask.Callback callback = new PathConvertTask.Callback() {
                @Override
                public void onConvertStart() {
                }

                @Override
                public void onConvertCallback(AlbumFile albumFile) {
                    // A null conversion result is dropped and nothing is added.
                    if (albumFile != null) {
                        ArrayList<AlbumFile> resultList = new ArrayList<>();
                        resultList.add(albumFile);
                        showMediaFile(resultList);
                    }
                }
            };
            PathConversion conversion = new PathConversion(null, null, null);
            PathConvertTask task = new PathConvertTask(conversion, callback);
            task.execute(result);
        }
    };

    /**
     * Switches the layout to video mode: stores info as the current video, hides the picture list,
     * shows the cover area and shrinks the content field.
     */
    private void showVideoType(NoteEntity.MediaInfo info) {
        videoInfo = info;
        mediaRv.setVisibility(View.GONE);
        videoGroup.setVisibility(View.VISIBLE);
        loadCoverIv(info);
        resizeContentEt();
    }

    /**
     * Reduces the content field by the height the video area adds over the picture list. Example:
     * a 300px video area and a 120px list give topH 180, so a 700px field becomes 520px.
     */
    private void resizeContentEt() {
        ViewGroup.LayoutParams contentLp = contentEt.getLayoutParams();
        ViewGroup.LayoutParams parentLp = videoGroup.getLayoutParams();
        int topH = parentLp.height - mediaRv.getHeight();
        contentLp.height -= topH;
        contentEt.requestLayout();
    }

    /**
     * Adds a local picture, stored in the path slot with no url, so it counts as needing upload.
     */
    private void addMediaIv(String path) {
        NoteImageItemBean bean = new NoteImageItemBean(null, path);
        mediaAdp.addData(bean);
    }

    /**
     * Runs the setup helpers; initRv must create mediaAdp here before initData fills it.
     */
    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(tb, R.string.publish_note2, true);
        View ivBreak = findViewById(R.id.iv_break);
        // The title bar back button goes through the same save-or-exit dialog as the system back
        // key.
        ivBreak.setOnClickListener(v -> {
            backClick();
        });
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ivBreak.getLayoutParams();
        mlp.leftMargin = DensityUtil.dp2px2(4);
        ivBreak.requestLayout();
        setTouchNotHide(true);
        initContentEt();
        initRv();
        initVideo();
        // Size changes of the scroll view swap the top and bottom button groups; see
        // KbChangeListener.
        sv.setOnSizeChangedListener(new KbChangeListener());
        titleEt.setMaxLength(20, getString(R.string.title_max_length_20));
        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Shows the title length, or nothing when empty. Example: "Cold" shows 4.
                int length = titleEt.getText().length();
                if (length == 0) {
                    titleCountTv.setText(null);
                } else {
                    titleCountTv.setText(String.valueOf(length));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initContentEt() {
        // One-shot listener: it removes itself on the first layout so onGlobal sizes the content
        // field once, after real view heights are known.
        contentEt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                contentEt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                NoteEditAct.this.onGlobal();
            }
        });
        contentEt.setMaxLength(1000, getString(R.string.title_max_length_1000));
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                int length = contentEt.getText().length();
                // Example: 250 characters shows "250/1000", matching the 1000 limit set above.
                contentCountTv.setText(length + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Makes the content field fill the scroll view from the field's top down to the space kept
     * below the counter. Example: scroll view 1200, field top 300, container 1100 with counter top
     * 1050 keeps 50, so the field gets 850.
     */
    private void onGlobal() {
        int svHeight = sv.getHeight();
        int titleTop = contentEt.getTop();
        int contentCountRest = cly.getHeight() - contentCountTv.getTop();
        int rvH = svHeight - titleTop - contentCountRest;
        ViewGroup.LayoutParams rvLp = contentEt.getLayoutParams();
        rvLp.height = rvH;
        contentEt.requestLayout();
    }

    private void backClick() {
        onBackPressed();
    }

    /**
     * Back never closes the screen directly; it always asks whether to save or exit.
     */
    @Override
    public void onBackPressed() {
        showSaveDialog();
    }

    private void showSaveDialog() {
        // Position 0 saves a draft and position 1 exits without saving; any other choice leaves
        // the screen open.
        BottomListDialog.showSaveExitDialog(this, (position, text) -> {
            if (position == 0) {
                saveDraft();
            } else if (position == 1) {
                finish();
            }
        });
    }

    private void initVideo() {
        // Background for the cover button, a dark translucent rectangle with corner radii passed
        // as 0, 8, 8 and 0 dp.
        Drawable drawable = ShapeUtils.createRectangleShapeDp(R.color.black_b3000000, 0, 8, 8, 0);
        coverTv.setBackground(drawable);
    }

    /**
     * 初始化视频/图文选择列表
     */
    private void initRv() {
        // Horizontal picture list. Item taps open the big-image viewer, the add button is the
        // footer, and the footer width is reset to wrap content so it sits beside the items.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mediaRv.setLayoutManager(llm);
        mediaAdp = new NoteMediaAddAdp();
        mediaAdp.setOnItemClickListener((adapter, view, position) -> mediaItemClick(view, position));
        mediaRv.setAdapter(mediaAdp);
        mediaAdp.addFooterView(initMediaAddView());
        mediaAdp.getFooterLayout().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mediaAdp.getFooterLayout().requestLayout();
        mediaRv.addOnItemTouchListener(new RvItemTouchListener());
        // Created here so that checkAddIv, called later from initData, can toggle it.
        coverTagDecoration = new CoverTagDecoration();
        mediaRv.addItemDecoration(coverTagDecoration);
    }

    /**
     * Compares old and new scroll view heights: a shrink, for example from 1800 to 1000, shows the
     * top buttons, and any other change, including equal heights, shows the bottom ones.
     */
    private class KbChangeListener implements KbChangeSv.OnSizeChangedListener {
        @Override
        public void onSizeChanged(int w, int h, int oldW, int oldH) {
            if (oldH > h) {
                showTopBtn();
            } else {
                showBottomBtn();
            }
        }
    }

    /**
     * Never intercepts, so taps and drags still reach the items and the touch helper.
     */
    private class RvItemTouchListener implements RecyclerView.OnItemTouchListener {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_UP) {

            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Asks before deleting the touched picture. Confirm removes it and refreshes the add button;
     * cancel rebinds the item at its current position so it is shown unchanged.
     */
    private void showDeleteDialog(RecyclerView.ViewHolder holder) {
        new TitleHintDialog(null, "是否删除此张图片")
                .setOnConfirmClickListener(dialog -> {
                    deleteImageItem(holder);
                    dialog.dismiss();
                    checkAddIv();
                }).setOnCancelClickListener(() -> {
            int position = holder.getAdapterPosition();
            mediaAdp.notifyItemChanged(position);
        }).setCallback((layoutView, dialogTitle) -> {
            dialogTitle.setTextColorRes(R.color.black_333);
            dialogTitle.setTextSizeDp(17);
        }).show(getSupportFragmentManager(), "deleteDialog");
    }

    private void deleteImageItem(RecyclerView.ViewHolder holder) {
        // Uses the holder's current adapter position, which accounts for earlier drags that
        // reordered the list.
        mediaAdp.removeAt(holder.getAdapterPosition());
        checkAddIv();
    }

    /**
     * 点击查看大图
     */
    private void mediaItemClick(View view, int position) {
        // Builds the viewer list in adapter order so positions match: uploaded items use the full
        // file url from ApiService.getFileUrl, local ones their path. Deleting in the viewer is
        // allowed only when enableAdd is true, and it removes by that same position.
        List<NoteImageItemBean> list = mediaAdp.getData();
        List<String> imgs = new ArrayList<>();
        for (NoteImageItemBean bean : list) {
            if (TextUtils.isEmpty(bean.url)) {
                imgs.add(bean.path);
            } else {
                imgs.add(ApiService.getFileUrl(bean.url));
            }
        }
        ImagePickUtils.showBigImg(this, imgs, position, false, enableAdd,
                vPostion -> deleteItem(vPostion));
    }

    /**
     * 删除查看大图的选项
     */
    private void deleteItem(int position) {
        // The position comes from the viewer, whose list was built in adapter order, so it indexes
        // mediaAdp directly.
        mediaAdp.removeAt(position);
        checkAddIv();
    }

    private View initMediaAddView() {
        // Builds a 100dp square button with 39dp padding on every side, which leaves a 22dp area
        // for the plus icon, plus 10dp top and bottom margins.
        addIv = new ImageView(this);
        Resources res = getResources();
        Drawable shape = ShapeUtils.createRectangleShape(res.getColor(R.color.gray_f2f3f7),
                DensityUtil.dp2px2(1), DensityUtil.dp2px2(8));
        addIv.setBackground(shape);
        int dp39 = DensityUtil.dp2px2(39);
        addIv.setPadding(dp39, dp39, dp39, dp39);
        addIv.setImageResource(R.mipmap.ic_add_gray);
        addIv.setOnClickListener(v -> addMedia());
        int dp100 = DensityUtil.dp2px2(100);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(dp100, dp100);
        lp.topMargin = DensityUtil.dp2px2(10);
        lp.bottomMargin = DensityUtil.dp2px2(10);
        addIv.setLayoutParams(lp);
        return addIv;
    }

    /**
     * 显示图片视频选择对话框
     */
    private void addMedia() {
        // Asks for storage management and camera permissions before opening the picker.
        XXPermissions.with((Activity) this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The picker limit is the number of free slots: with 4 pictures listed it
                        // allows 5 more.
                        ImagePickUtils.imagePick(
                                NoteEditAct.this, data -> addMediaResult(data),
                                9 - mediaAdp.getData().size());
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent refusal sends the user to the app permission settings; an
                        // ordinary refusal only shows a toast.
                        if (never) {
                            ToastUtil.showShortToast("被永久拒绝授权，请手动授予文件管理权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity((Activity) NoteEditAct.this, permissions);
                        } else {
                            ToastUtil.showShortToast("获取文件管理权限失败");
                        }
                    }
                });
    }

    private void addMediaResult(ArrayList<AlbumFile> data) {
        // Every picked file is added as a local picture; an empty result changes nothing.
        if (DataUtils.isEmpty(data)) {
            return;
        }
        for (AlbumFile albumFile : data) {
            addMediaIv(albumFile.getPath());
        }
        checkAddIv();
    }

    @Override
    public NoteView createView() {
        return this;
    }

    @Override
    public NotePresenter createPresenter() {
        return new NotePresenter();
    }

    //---------------------草稿箱相关逻辑--------------------------------------

    @OnClick({R.id.tv_saveDraft_NoteEditAct, R.id.lly_draft_NoteEditAct})
    public void saveDraft() {
        // Ignores double taps, then requires a title. With no video it saves a picture draft,
        // which needs at least one picture; otherwise it saves a video draft with a cover. For
        // modes 1 and 2 it copies netId, auditState and temporaryType so the draft stays linked to
        // the same note.
        if (DoubleClickUtils.isFastClick()) {
            return;
        }
        super.showLoading(R.string.note_saving);
        String title = titleEt.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShortToast("未输入笔记标题无法保存草稿");
            super.hideLoading();
            return;
        }
        String content = contentEt.getText().toString();
        List<NoteImageItemBean> mediaList = mediaAdp.getData();
        NoteEntity draftData;
        // No video means a picture note; each item keeps its url or local path so the upload state
        // survives the save.
        if (NoteEntity.isMediaInfoNull(videoInfo)) {
            List<NoteEntity.MediaInfo> mediaInfoList = new ArrayList<>();
            if (DataUtils.isEmpty(mediaList)) {
                ToastUtil.showShortToast("请至少选择一张图片");
                super.hideLoading();
                return;
            }
            for (NoteImageItemBean bean : mediaList) {
                mediaInfoList.add(NoteEntity.createMediaInfo(bean.url, bean.path));
            }
            draftData = NoteEntity.newImageNote(mediaInfoList, title, content);
            // If the entity has no picture size, it falls back to the stored draft size in mode 1,
            // the online note size in mode 2, or 1 by 1 for a new note.
            if (draftData.imgWidth == 0 || draftData.imgHeight == 0) {
                if (editType == 1) {
                    draftData.imgWidth = dataDraft.imgWidth;
                    draftData.imgHeight = dataDraft.imgHeight;
                } else if (editType == 2) {
                    draftData.imgWidth = dataOnLine.picWidth;
                    draftData.imgHeight = dataOnLine.picHeight;
                } else {
                    draftData.imgWidth = 1;
                    draftData.imgHeight = 1;
                }
            }
        } else {
            NoteEntity.MediaInfo coverInfo = new NoteEntity.MediaInfo();
            // Cover choice: a new note uses whatever local cover was picked, possibly none; an
            // edit without a new pick keeps the draft's cover or the online cover marked as
            // uploaded; a new pick is stored as local.
            if (editType == 0) {
                coverInfo.setInfo(false, coverPath);
            } else {
                if (TextUtils.isEmpty(coverPath)) {
                    if (editType == 1) {
                        coverInfo = dataDraft.coverInfo;
                    } else {
                        coverInfo.setInfo(true, dataOnLine.cover);
                    }
                } else {
                    coverInfo.setInfo(false, coverPath);
                }
            }

            draftData = NoteEntity.newVideoNote(coverInfo, title, content);
            // Set after construction so the draft always holds the current video and the chosen
            // cover.
            draftData.videoInfo = videoInfo;
            draftData.coverInfo = coverInfo;
            if (draftData.imgWidth == 0 || draftData.imgHeight == 0) {
                // Defaults to 120 by 150 when the video note entity reports no size.
                draftData.imgWidth = 120;
                draftData.imgHeight = 150;
            }
        }
        // -1 marks a note with no local draft row; mode 1 passes the existing row id so the
        // presenter receives that same draft.
        long draftId = -1;
        if (editType == 1) {
            draftId = dataDraft._id;
            draftData.netId = dataDraft.netId;
            draftData.auditState = dataDraft.auditState;
            draftData.temporaryType = dataDraft.temporaryType;
        } else if (editType == 2) {
            draftData.netId = dataOnLine.id;
            draftData.auditState = dataOnLine.auditState;
            draftData.temporaryType = dataOnLine.temporaryType;
        }
        // The loading dialog stays up until saveSuccess or saveFailed.
        presenter.saveDraft(draftId, draftData);
    }

    /**
     * 保存成功
     */
    @Override
    public void saveSuccess() {
        // Posts NOTE_DARFT_CHANGE with no payload, then closes the screen.
        super.hideLoading();
        ToastUtil.showShortToast(R.string.note_save_local_complete);
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.NOTE_DARFT_CHANGE, null));
        finish();
    }

    /**
     * 保存失败
     */
    @Override
    public void saveFailed(Throwable e) {
        // Keeps the screen open with its content, so the user can try again.
        super.hideLoading();
        e.printStackTrace();
        ToastUtil.showShortToast("笔记保存失败：" + e.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 11005 is used: its VIDEO_COVER_PATH becomes
        // coverPath, which saveDraft, publish and changeNote later send, and it is shown at once
        // as the cover.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11005) {
                coverPath = data.getStringExtra("VIDEO_COVER_PATH");
                ImageUtils.loadImgByPath(this, coverPath, videoIv, DensityUtil.dp2px2(8));
            }
        }
    }

    //--------------------正常发布逻辑------------------------------------------------

    /**
     * 发布笔记
     */
    @OnClick({R.id.rly_publish_NoteEditAct, R.id.tv_publish_NoteEditAct})
    public void publish() {
        // Checks the title after StringUtils.replaceBlank and tidies the content, then takes one
        // of three routes: notes already on the server are changed, a video note is handed to
        // NotePostService, and a picture note is published through the presenter.
        if (DoubleClickUtils.isFastClick()) {
            return;
        }
        String title = titleEt.getText().toString();
        title = StringUtils.replaceBlank(title);
        if (TextUtils.isEmpty(title.trim())) {
            ToastUtil.showShortToast(R.string.hint_note_title2);
            return;
        }
        String content = contentEt.getText().toString();
        content = StringUtils.twoLineBreaks(content.trim());
        // Editing a published note, directly or through a draft with netId, always goes to
        // changeNote, which reads the fields again itself.
        if (editType == 2
                || (editType == 1 && !TextUtils.isEmpty(dataDraft.netId))) {
            changeNote();
        } else if (!NoteEntity.isMediaInfoNull(videoInfo)) {
            String coverPath = this.coverPath;
            String videoPath = videoInfo.filePath;
            super.showLoading(R.string.upload_example);
            int width = 0;
            int height = 0;
            int rotation = 0;
            // Size and rotation come from the loader only for a video picked on this screen;
            // otherwise 0, 0 and 0 are sent. Negative sizes are raised to 0, and an unparsable
            // rotation becomes 0.
            if (videoFrameLoader != null) {
                width = videoFrameLoader.getVideoWidth();
                height = videoFrameLoader.getVideoHeight();
                width = formatVideoInfoInt(width);
                height = formatVideoInfoInt(height);
                rotation = StringUtils.parseInt(videoFrameLoader.getVideoRotation(), 0);
            }
            // A new note starts a fresh post; a draft without netId sends a NotePostBean whose
            // cacheId is the draft row id.
            if (editType == 0) {
                NotePostService.startPost(this, coverPath, videoPath, title,
                        content, "2", width, height, rotation);
            } else {
                NotePostBean bean = new NotePostBean(coverPath, videoPath, title,
                        content, "2", width, height, rotation);
                bean.cacheId = dataDraft._id;
                NotePostService.postDraft(this, bean);
            }
            // The screen closes right after handing the post over, without waiting for a result.
            super.hideLoading();
            finish();
        } else {
            List<NoteImageItemBean> mediaList = mediaAdp.getData();
            if (DataUtils.isEmpty(mediaList)) {
                ToastUtil.showShortToast("至少选择1张图片");
                return;
            }
            List<String> urls = new ArrayList<>();
            for (NoteImageItemBean bean : mediaList) {
                // Collects each item's local path, in list order, for the upload.
                urls.add(bean.path);
            }
            presenter.publishNote(urls, title, content, "1");
            // The loading dialog is shown after the request starts and stays up until
            // publishSuccess or publishFailed.
            super.showLoading(R.string.uploading);
        }
    }

    @Override
    public void publishSuccess() {
        // For a draft edit, posts NOTE_PUBLISH with the draft row id before the edit event.
        super.hideLoading();
        ToastUtil.showShortToast(R.string.note_post_success);
        if (editType == 1 && dataDraft != null) {
            //删除原先得草稿
            EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.NOTE_PUBLISH, dataDraft._id));
        }
        sendPublishEvent();
        finish();
    }

    private void sendPublishEvent() {
        // Sends the edit-and-exit event only for notes that already exist on the server, with
        // their online id; a new note sends nothing.
        if (editType == 1 && !TextUtils.isEmpty(dataDraft.netId)) {
            EventHelper.sendNoteEditAndExit(dataDraft.netId);
        } else if (editType == 2) {
            EventHelper.sendNoteEditAndExit(dataOnLine.id);
        }
    }

    @Override
    public void publishFailed(int code, String reason) {
        super.hideLoading();
        ToastUtil.showShortToast("笔记发布失败：" + reason);
    }

    /**
     * 选择本地封面
     */
    @OnClick(R.id.tv_cover_NoteEditAct)
    public void chooseCover() {
        // hasPublish is true for online edits and for drafts that have a netId. VideoCoverAct also
        // receives the current video and the cover picked so far, and its result comes back in
        // onActivityResult.
        boolean hasPublish = false;
        if (editType == 2) {
            hasPublish = true;
        } else if (editType == 1) {
            hasPublish = TextUtils.isEmpty(dataDraft.netId) ? false : true;
        }
        VideoCoverAct.openActivity(this, videoInfo.filePath, hasPublish, coverPath);
    }

    /**
     * 修改笔记
     */
    private void changeNote() {
        // Sends title and content as typed, unlike publish. Picture notes upload local pictures
        // first when there are any; video notes keep the existing video path and add a cover only
        // if one was picked.
        String title = titleEt.getText().toString();
        String content = contentEt.getText().toString();
        super.showLoading(R.string.uploading);
        String noteId = editType == 1 ? dataDraft.netId : dataOnLine.id;
        if (NoteEntity.isMediaInfoNull(videoInfo)) {
            List<NoteImageItemBean> mediaList = mediaAdp.getData();
            if (DataUtils.isEmpty(mediaList)) {
                ToastUtil.showShortToast("至少选择1张图片");
                super.hideLoading();
                return;
            }
            // Any item with a local path means new pictures to upload. Example: two url items and
            // one path item go to uploadNoteImgs, while three url items go straight to changeNote.
            if (checkLocalImg(mediaList)) {
                ChangeNoteBean data = new ChangeNoteBean(noteId, mediaList, title, content,
                        "1");
                presenter.uploadNoteImgs(data);
            } else {
                presenter.changeNote(noteId, mediaList, title, content,
                        "1");
            }
        } else {
            //视频替换
            String videoPath;
            if (editType == 1) {
                // A draft whose video was never uploaded ends here with the loading dialog hidden
                // and no request or message.
                if (dataDraft.videoInfo.hasUpload) {
                    videoPath = dataDraft.videoInfo.filePath;
                } else {
                    super.hideLoading();
                    return;
                }
            } else {
                videoPath = dataOnLine.videoPath;
            }
            // An empty coverPath is sent as null.
            if (TextUtils.isEmpty(coverPath)) {
                presenter.changeVideoNote(noteId, videoPath, null, title, content);
            } else {
                presenter.changeVideoNote(noteId, videoPath, coverPath, title, content);
            }
        }
    }

    @Override
    public void changeNoteSuccess(StringDataResponseBean<Object> data) {
        // Sends the same events as publishSuccess: NOTE_PUBLISH with the draft row id in mode 1,
        // then the edit-and-exit event.
        if (editType == 1) {
            EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.NOTE_PUBLISH, dataDraft._id));
        }
        super.hideLoading();
        ToastUtil.showShortToast("笔记修改成功，审核通过后，将自动发布");
        sendPublishEvent();
        finish();
    }

    @Override
    public void changeNoteFailed(int code, String reason) {
        super.hideLoading();
        ToastUtil.showShortToast("笔记修改失败：" + reason);
    }

    /**
     * Returns true at the first item with a non-empty local path; an empty list returns false.
     */
    private boolean checkLocalImg(List<NoteImageItemBean> mediaList) {
        LogUtil.getInstance().e("图片列表：" + mediaList);
        for (NoteImageItemBean bean : mediaList) {
            if (!TextUtils.isEmpty(bean.path)) {
                return true;
            }
        }
        return false;
    }

    private void showTopBtn() {
        // INVISIBLE hides the bottom buttons but keeps their space, and the top group is shown;
        // this runs when the scroll view shrinks.
        bottomPublish.setVisibility(View.INVISIBLE);
        bottomSaveDraft.setVisibility(View.INVISIBLE);
        topBtnGroup.setVisibility(View.VISIBLE);
    }

    private void showBottomBtn() {
        bottomPublish.setVisibility(View.VISIBLE);
        bottomSaveDraft.setVisibility(View.VISIBLE);
        topBtnGroup.setVisibility(View.INVISIBLE);
    }

    /**
     * Tapping the backup hint opens a one-button dialog with the hint's full text resource.
     */
    @OnClick(R.id.tv_hint_NoteEditAct)
    public void showBackupHintDialog() {
        String content = getString(R.string.content_backup_hint_dialog);
        String btnText = getString(R.string.know);
        new HintDialog(content, btnText)
                .setOnBtnClickListener(dialog -> dialog.dismiss())
                .show(getSupportFragmentManager(), "BackupHintDialog");
    }

    /**
     * Clamps negative video sizes to 0 (for example, -1 becomes 0); all other values pass through
     * unchanged.
     */
    private int formatVideoInfoInt(int value) {
        if (value < 0) {
            return 0;
        }
        return value;
    }
}
