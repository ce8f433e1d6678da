/*
 * Shows a vertically paged video player of notes inside the VideoNoteAct2 host activity, which
 * every cast here assumes. The first page comes either from a JSON list in the arguments or from a
 * single note-detail request. Each note's video path is registered with the player under a random
 * UUID key. A SparseArray maps list positions to those keys. loadNextNote then asks the presenter
 * for the next batch, and the success callbacks append notes and keys and install the load-more
 * listener, so further paging is driven by the player's onLoadMore. Item buttons and the menu send
 * like, follow, collect, edit and delete requests through the presenter, whose callbacks update
 * the player.
 */
package com.lemon.apairofdoctors.ui.fragment.square.note;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.bean.NoteListDataBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.room.note.NoteEntity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.my.ReportAct;
import com.lemon.apairofdoctors.ui.activity.square.note.NoteEditAct;
import com.lemon.apairofdoctors.ui.activity.square.note.video2.VideoNoteAct2;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.dialog.MenuDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.square.note.VideoNotePresenter;
import com.lemon.apairofdoctors.ui.view.square.note.VideoNoteView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.alivideo.listplayer.view.AliyunListPlayerView;
import com.lemon.apairofdoctors.vo.NoteDetailVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UserNoteVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频小纸条
 */
public class VideoNoteFrg extends BaseMvpFragment<VideoNoteView, VideoNotePresenter> implements VideoNoteView {

    /**
     * Set in initView and cleared in onDestroy. playCurrent uses it to tell whether the view still
     * exists.
     */
    private View rootView;
    /**
     * Owns the note list, the video URLs and the position-to-key table. It is nulled in onDestroy,
     * which is why the public entry points check it for null.
     */
    private AliyunListPlayerView playerView;

    /**
     * Uses playerView without a null check, so initView must already have set it.
     */
    @Override
    protected void initData(Context context) {
        Bundle arguments = getArguments();
        if(arguments!=null){
            // There are two entry modes: a ready-made list passed from a user's note list, or a
            // single note id that still has to be fetched.
            boolean fromUserNoteList = arguments.getBoolean("FROM_USER_NOTE_LIST", false);
            if(fromUserNoteList){
                Gson gson=new Gson();
                Type type=new TypeToken<List<NoteDetailVO>>(){}.getType();
                String dataString = arguments.getString("VIDEO_NOTE_LIST");
                // The arguments must hold a JSON array of NoteDetailVO under "VIDEO_NOTE_LIST".
                List<NoteDetailVO> dataList = gson.fromJson(dataString, type);
                playerView.setData(dataList);
                //设置url
                SparseArray<String> correlationTable=new SparseArray<>();
                // Position i gets a fresh UUID, and its URL is added under the same key. For
                // example, three notes give {0:a, 1:b, 2:c}, so the table stays keyed 0..n-1 with
                // no gaps.
                for (int i = 0; i < dataList.size(); i++) {
                    String s = UUID.randomUUID().toString();
                    correlationTable.put(i,s);
                    playerView.addUrl(dataList.get(i).videoPath,s);
                }
                playerView.setCorrelationTable(correlationTable);
                // Once the first page is in place, the next batch is requested starting after the
                // last note in the list.
                playerView.showEnd();
                //加载下一页数据
                loadNextNote();//加载视频加载下一组数据
            }else{
                // The detail arrives in getNoteDetailSuccess, or in getNoteDetailFailed, which
                // falls back to the other arguments.
                String noteId = arguments.getString("NOTE_ID");
                presenter.getNoteDetail(noteId);
            }
        }
    }

    /**
     * Pushes the back and menu icons down by the status bar height. Only the item-button and page
     * callbacks are wired here; the load-more listener waits for the first appended batch.
     */
    @Override
    protected void initView(View contentView) {
        rootView = contentView;
        playerView=contentView.findViewById(R.id.alpv_VideoFrg);
        StatusBarUtils.setViewMarginTopStatusBarHeight(contentView.findViewById(R.id.iv_back_VideoNoteFrg));
        StatusBarUtils.setViewMarginTopStatusBarHeight(contentView.findViewById(R.id.iv_menu_VideoNoteFrg));
        playerView.setOnItemBtnClickListener((view, data) -> onItemClick(view,data));
        playerView.setOnPlayViewCallback(new PlayViewCallback());
    }

    /**
     * Routes each item button by view id. Ids not listed here are ignored.
     */
    private void onItemClick(View view,NoteDetailVO data){
        switch (view.getId()) {
            case R.id.tv_comment_VideoNoteAct:
                //评论
                showInput(data);
                break;
            case R.id.lly_like_VideoNoteAct:
                //点赞
                likeChangeClick(data);
                break;
            case R.id.tv_follow_VideoNoteAct:
                //关注
                followChangeClick(data);
                break;
            case R.id.lly_collect_VideoNoteAct:
                //收藏
                collectChangeClick(data);
                break;
        }
    }

    /**
     * The comment input belongs to the host activity, which receives the note being commented on.
     */
    private void showInput(NoteDetailVO data) {
        ((VideoNoteAct2)getBaseActivity()).showCommentInput(null,data);
    }

    /**
     * Playback resumes only when the host is on page 0, so coming back to the foreground while
     * another page is shown leaves this video in the background.
     */
    @Override
    public void onStart() {
        super.onStart();
        int currentPage = ((VideoNoteAct2) getBaseActivity()).getCurrentPage();
        if(playerView != null && currentPage == 0) {
            playerView.setOnBackground(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playerView != null) {
            playerView.setOnBackground(true);
        }
    }

    /**
     * Guards on rootView rather than playerView. onDestroy clears both together.
     */
    private void playCurrent(boolean isPlay){
        if(rootView != null) {
            playerView.playCurrent(isPlay);
        }
    }

    @OnClick(R.id.iv_back_VideoNoteFrg)
    public void onBack(){
        getBaseActivity().onBackPressed();
    }

    /**
     * Destroys the player and drops both references, so later host calls hit the null checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
        if(playerView != null) {
            playerView.destroy();
            playerView = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
    protected int initLayout() {
        return R.layout.frg_vodeo_note;
    }

    /**
     * Called by the host when this page is shown. It clears the background flag instead of calling
     * playCurrent directly.
     */
    public void startPlay(){
        if(playerView != null){
            playerView.setOnBackground(false);
        }
    }

    public void stopPlay(){
        playCurrent(false);
    }

    /**
     * The single fetched note becomes position 0 with one key. Its author id is handed to the
     * host, and then paging starts from this note.
     */
    @Override
    public void getNoteDetailSuccess(StringDataResponseBean<NoteDetailVO> response) {
        List<NoteDetailVO> dataList = new ArrayList<>();
        dataList.add(response.data);
        playerView.setData(dataList);
        //设置url
        SparseArray<String> correlationTable=new SparseArray<>();
        String uuid = UUID.randomUUID().toString();
        correlationTable.put(0,uuid);
        playerView.addUrl(response.data.videoPath,uuid);
        playerView.setCorrelationTable(correlationTable);
        String userId = response.data.userId;
        ((VideoNoteAct2)getBaseActivity()).setUserId(userId);
        loadNextNote();//加载视频加载下一组数据
    }

    /**
     * Chooses the paging request from the host's data type. Type 3 uses the last note's handleTime
     * for the likes list, type 2 uses it for the collections list, and any other type calls
     * loadCutNote with act 2 and the last note's id. loadCutNoteSuccess appends only when act is
     * 2.
     */
    private void loadNextNote() {
        NoteDetailVO loadListNextNoteId = playerView.getLastNoteData();
        int dataType = getListType();
        switch (dataType){
            case 3:
                presenter.loadLikeCutNote(loadListNextNoteId.handleTime);
                break;
            case 2:
                presenter.loadCollectCutNote(loadListNextNoteId.handleTime);
                break;
            default:
                presenter.loadCutNote(2, loadListNextNoteId.id);
                break;
        }
    }

    /**
     * Casts getActivity(), not getBaseActivity(), so it also requires a VideoNoteAct2 host.
     */
    private int getListType() {
        return ((VideoNoteAct2) getActivity()).getDataType();
    }

    /**
     * Builds a placeholder note from the arguments: id, cover and video URL, with author fields
     * only when a NoteListDataBean was passed. Title and content are empty and it is marked
     * isListData. Unlike the success path, no next batch is requested here.
     */
    @Override
    public void getNoteDetailFailed(int statusCode, String errorMsg) {
        Bundle arguments = getArguments();
        String id = arguments.getString("NOTE_ID");
        String coverUrl = arguments.getString("COVER_URL");
        String videoUrl = arguments.getString("VIDEO_URL");
        NoteListDataBean dataBean = (NoteListDataBean) arguments.getSerializable("NOTE_LIST_DATA_BEAN");
        NoteDetailVO noteDetailVO=new NoteDetailVO();
        noteDetailVO.id=id;
        noteDetailVO.cover=coverUrl;
        noteDetailVO.videoPath=videoUrl;
        noteDetailVO.title="";
        noteDetailVO.content="";
        noteDetailVO.isListData = true;
        if(dataBean!=null){
            noteDetailVO.userId=dataBean.authorId;
            noteDetailVO.userName=dataBean.authorName;
            noteDetailVO.doctor=new NoteDetailVO.DoctorBean();
            noteDetailVO.doctor.photoUrl=dataBean.authorAvatar;
        }
        List<NoteDetailVO> dataList = new ArrayList<>();
        dataList.add(noteDetailVO);
        playerView.setData(dataList);
        //设置url
        SparseArray<String> correlationTable=new SparseArray<>();
        String uuid = UUID.randomUUID().toString();
        correlationTable.put(0,uuid);
        playerView.addUrl(noteDetailVO.videoPath,uuid);
        playerView.setCorrelationTable(correlationTable);
        String userId = noteDetailVO.userId;
        ((VideoNoteAct2)getBaseActivity()).setUserId(userId);
    }

    /**
     * An empty batch changes nothing. New keys continue from the current table size. For example,
     * with 5 entries (keys 0–4) and 3 new notes, the keys are 5, 6 and 7, which keeps positions
     * and keys aligned only while the table stays gap-free.
     */
    @Override
    public void loadCutNoteSuccess(int act, String msg, List<NoteDetailVO> dataList) {
        if(DataUtils.isEmpty(dataList)){
            return;
        }
        //加载数据
        if(act==2){
            playerView.addMoreData(dataList);
            SparseArray<String> correlationTable = playerView.getCorrelationTable();
            int count = correlationTable.size();
            for (int i1 = 0; i1 < dataList.size(); i1++) {
                String s = UUID.randomUUID().toString();
                correlationTable.put(count+i1,s);
                playerView.addUrl(dataList.get(i1).videoPath,s);
            }
            playerView.setCorrelationTable(correlationTable);
            // A new load-more listener is installed after every appended batch.
            setLoadMoreListener();
        }
    }

    /**
     * A failed batch is ignored, and the listener state stays as it was.
     */
    @Override
    public void loadCutNoteFailed(int statusCode, String errorMsg) {
    }

    /**
     * MenuDialog is told whether the current note's author is the logged-in user. Without current
     * data, a network-error toast is shown instead.
     */
    @OnClick(R.id.iv_menu_VideoNoteFrg)
    public void showMenu(){
        NoteDetailVO curNoteData = playerView.getCurrentData();
        if(curNoteData != null) {
            MenuDialog dialog = new MenuDialog(TextUtils.equals(curNoteData.userId, SPUtils.getInstance().getUserId()));
            dialog.setOnItemClickListener((menuId, menuText) -> menuItemClick(menuId, menuText, curNoteData));
            dialog.show(getBaseActivity().getSupportFragmentManager(), "menuDialog");
        }else{
            ToastUtil.showShortToast(R.string.net_error_please_re_test);
        }
    }

    /**
     * Reporting needs login (request code 11010) and opens ReportAct with type 5. Edit and delete
     * are matched by their displayed text, not by id, so renaming those labels breaks them.
     */
    private void menuItemClick(int menuId,String menuText,NoteDetailVO curNoteData){
        if(menuId == R.id.tv_report_MenuDialog) {
            if(!LoginActivity.checkLogin(getBaseActivity(), 11010)){
                return;
            }
            ReportAct.openActivity(getBaseActivity(), 5,curNoteData.id,curNoteData.userId);
        }
        switch (menuText){
            case "编辑":
                //编辑
                checkTemp(curNoteData);
                break;

            case "删除":
                //删除
                checkDeleteTemp(curNoteData);
                break;
        }
    }

    /**
     * A note that is itself a temporary copy can be edited only when auditState is 2. State 1
     * shows a blocking dialog, and any other state does nothing. A note with a pending temporary
     * copy is blocked with a message that depends on whether that copy failed audit.
     */
    public void checkTemp(final NoteDetailVO curNoteData) {
        if(curNoteData == null){
            return;
        }
        if(curNoteData.isTemp()){
            if(curNoteData.auditState == 2){
                toEdit(curNoteData);
            }else if(curNoteData.auditState == 1){
                String msg = getString(R.string.the_note_has_temporary_is_auditing_can_not_edit);
                HintDialog.showTitleDialog(getBaseActivity(), getString(R.string.edit_failed),msg , getString(R.string.know));
            }
            return;
        }
        if (curNoteData.hasTemporary()) {
            String msg = getString(R.string.the_note_has_temporary_is_auditing_can_not_edit);
            if (curNoteData.tempIsAuditFailed()) {
                msg = getString(R.string.the_note_has_temporary_can_not_edit);
            }
            new HintDialog(msg, getString(R.string.know)).
                setOnViewInitCallback(new HintDialog.OnViewInitCallback() {
                    @Override
                    public void onViewInit(View view) {

                    }

                    @Override
                    public void onTitleInit(TextView tvTitle) {
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(R.string.edit_failed);
                    }
                }).
                setOnBtnClickListener(DialogFragment::dismiss).show(getBaseActivity().getSupportFragmentManager(), "hasTemporaryDialog");
        }else{
            toEdit(curNoteData);
        }
    }

    /**
     * Checks for a local draft under the note's server id. The loading indicator stays up until
     * one of the queryByNetId callbacks hides it.
     */
    private void toEdit(NoteDetailVO noteData){
        presenter.findDraft(noteData.id);
        getBaseActivity().showLoading(R.string.loading);
    }

    /**
     * With no draft, the editor opens with the player's current item at callback time. Otherwise
     * it opens the first draft returned. The host is finished in both cases.
     */
    @Override
    public void queryByNetIdSuccess(List<NoteEntity> notes) {
        getBaseActivity().hideLoading();
        if(DataUtils.isEmpty(notes)){//没有草稿
            NoteDetailVO noteDetail = playerView.getCurrentData();
            NoteEditAct.openActivity(getBaseActivity(),noteDetail);
        }else{//有草稿
            ToastUtil.showShortToast(R.string.last_draft_in_to_edit);
            NoteEntity noteEntity = notes.get(0);
            NoteEditAct.openActivity(getBaseActivity(),noteEntity);
        }
        getBaseActivity().finish();
    }

    /**
     * A failed lookup is treated like having no draft.
     */
    @Override
    public void queryByNetIdFailed(Throwable throwable) {
        getBaseActivity().hideLoading();
        throwable.printStackTrace();
        NoteDetailVO noteDetail = playerView.getCurrentData();
        NoteEditAct.openActivity(getBaseActivity(),noteDetail);
        getBaseActivity().finish();
    }

    /**
     * A temporary copy that failed audit asks for confirmation with a note that the original
     * stays. A note with no temporary copy gets the standard delete dialog. A note whose copy is
     * under audit cannot be deleted. A note whose copy failed audit asks for confirmation. Any
     * other temporary state does nothing.
     */
    private void checkDeleteTemp(final NoteDetailVO curNoteData) {
        if (curNoteData.isTemp() && curNoteData.isAuditFailed()) {// 审核失败的暂存草稿需要提示
            String confirmDeleteNoteTitle = getString(R.string.confirm_delete_note_title);
            String msg = getString(R.string.this_note_is_temp_original_not_deleted);
            new TitleHintDialog(confirmDeleteNoteTitle, msg).setCallback((contentView, tvConfirm) ->{
                tvConfirm.setTextColorRes(R.color.black_333);
                tvConfirm.setTextSizeDp(17);
            }).setOnConfirmClickListener(hintDialog -> {
                hintDialog.dismiss();
                deleteNote(curNoteData);
            }).show(getBaseActivity().getSupportFragmentManager(), "deleteNoteDialog");
        } else if (!curNoteData.hasTemporary()) {
            // 没有草稿
            TitleHintDialog.showDeleteNoteDialog(getBaseActivity(), hintDialog -> {
                hintDialog.dismiss();
                deleteNote(curNoteData);
            });
        } else {
            String deleteFailed = getString(R.string.delete_failed);
            // 带有更改草稿
            if (curNoteData.tempIsAuditing()) {// 带有审核中草稿，提示不能删除
                String msg = getString(R.string.this_note_has_temp_is_auditing_can_not_delete);
                String know = getString(R.string.know);
                HintDialog.showTitleDialog(getBaseActivity(), deleteFailed, msg, know);
            } else if (curNoteData.tempIsAuditFailed()) {// 带有审核失败草稿，提示可以删除
                String confirmDeleteNoteTitle = getString(R.string.confirm_delete_note_title);
                String msg = getString(R.string.this_note_has_temp_is_audit_failed_content);
                new TitleHintDialog(confirmDeleteNoteTitle, msg).setCallback((contentView, tvConfirm) ->{
                    tvConfirm.setTextColorRes(R.color.black_333);
                    tvConfirm.setTextSizeDp(17);
                }).setOnConfirmClickListener(hintDialog -> {
                    hintDialog.dismiss();
                    deleteNote(curNoteData);
                }).show(getBaseActivity().getSupportFragmentManager(), "deleteNoteDialog");
            }
        }
    }

    /**
     * The loading indicator stays up until deleteNoteSuccess or deleteNoteFailed hides it.
     */
    private void deleteNote(NoteDetailVO data) {
        presenter.deleteNote(data.id);
        getBaseActivity().showLoading(R.string.deleting);
    }

    /**
     * The NOTE_DELETE event carries the id of the item that is current when the response arrives,
     * and then the host is closed.
     */
    @Override
    public void deleteNoteSuccess(StringDataResponseBean<Object> response) {
        NoteDetailVO curNoteData = playerView.getCurrentData();
        getBaseActivity().hideLoading();
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.NOTE_DELETE, curNoteData.id));//小纸条删除事件
        ToastUtil.showShortToast(R.string.note_has_deleted);
        getBaseActivity().finish();//关闭删除
    }

    @Override
    public void deleteNoteFailed(int statusCode, String errorMsg) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast(errorMsg);
    }

    /**
     * A liked note sends act 2 (remove the like); otherwise it sends act 1. The "1" marks a note
     * like, which the callbacks check with isNoteLikeType.
     */
    private void likeChangeClick(NoteDetailVO data){
        boolean likeStatus = DataUtils.getLikeStatus(data.zanStatus);
        int actType = likeStatus ? 2 : 1;
        String paramId = data.id;
        presenter.likeChange(actType,"1",paramId);
    }

    /**
     * Likes of other types are ignored. The broadcast flag is true for any act except 2, so act 1
     * reports "liked".
     */
    @Override
    public void likeChangedSuccess(StringDataResponseBean<Object> response, int act, String likeType, String id) {
        if (DataUtils.isNoteLikeType(likeType)) {
            playerView.changeItemLike(act,id);
            EventHelper.sendNoteLikeChangeEvent(id,act!=2);
        }
    }

    @Override
    public void likeChangedFailed(int statusCode, String errorMsg, int act, String likeType, String id) {
        if (DataUtils.isNoteLikeType(likeType)) {
            ToastUtil.showShortToast(errorMsg);
            playerView.likeError(id);
        }
    }

    /**
     * droId is 1 (collect) when the note is not yet collected and 2 (remove) when it is.
     */
    private void collectChangeClick(NoteDetailVO curNoteData) {
        int droId = 2;
        boolean collectStatus = DataUtils.getCollectStatus(curNoteData.collectStatus);
        if(!collectStatus){
            droId = 1;
        }
        presenter.noteCollect(curNoteData.id, 1,droId);
    }

    @Override
    public void collectChangedSuccess(StringDataResponseBean<Object> response, int noteInList, int requestCollecting, String id) {
        playerView.collectChanged(noteInList, id);
    }

    @Override
    public void collectChangedFailed(int statusCode, String errorMsg, int noteInList, int requestCollecting, String id) {
        ToastUtil.showShortToast(errorMsg);
        playerView.collectError(id);
    }

    /**
     * Writes the count into the note object itself, then tells the player to redraw it.
     */
    public void setCommentCount(int commentNum,NoteDetailVO data) {
        data.commentNum = commentNum;
        playerView.changeCommentCount(commentNum,data);
    }

    /**
     * Following happens immediately, while unfollowing first asks for confirmation.
     */
    private void followChangeClick(NoteDetailVO noteData) {
        if(!DataUtils.getFollowStatus(noteData.followStatus)){
            presenter.followChange(true, noteData.userId,noteData);
        }else{
            TitleHintDialog.showFollowDialog(getBaseActivity(), hintDialog->{
                hintDialog.dismiss();
                presenter.followChange(false, noteData.userId,noteData);
            });
        }
    }

    @Override
    public void followChangeSuccess(BaseHttpStringResponse response, boolean isFollow, NoteDetailVO data) {
        playerView.setFollowChanged(data,isFollow);
        ToastUtil.showShortToast(isFollow ? "关注成功" : "已取消关注");
    }

    @Override
    public void followChangeFailed(int statusCode, String errorMsg, NoteDetailVO data) {
        ToastUtil.showShortToast(errorMsg);
        // Clears the in-progress flag on the note so the follow button can be used again.
        data.followChanging = false;
    }

    public void resetLoginStatus() {
        playerView.resetLoginStatus();
    }

    /**
     * Returns false once the player has been destroyed.
     */
    public boolean hasNote(String id) {
        return playerView == null ? false : playerView.hasNote(id);
    }

    /**
     * Returns null when the player is gone or has no current item.
     */
    public String getCurrentNoteId() {
        if (playerView == null || playerView.getCurrentData() == null) {
            return null;
        }
        return playerView.getCurrentData().id;
    }

    /**
     * Paging trigger installed by setLoadMoreListener. Pull-to-refresh does nothing.
     */
    private class PlayViewDataLoadListener implements AliyunListPlayerView.OnRefreshDataListener{

        @Override
        public void onLoadMore() {
            loadNextNote();//加载下一页视频数据
        }

        @Override
        public void onRefresh() {

        }
    }

    /**
     * The player calls this for an item that still needs its details. The result comes back in the
     * overloads of getNoteDetailSuccess and getNoteDetailFailed that take the item.
     */
    private class PlayViewCallback implements AliyunListPlayerView.OnPlayViewCallback{

        @Override
        public void loadPageData(int position, NoteDetailVO data) {
            // 加载单个视频
            presenter.getNoteDetail(data);
        }
    }

    /**
     * Copies fields onto the player's existing item instead of replacing it, so the player's
     * reference stays valid. Fields not copied, such as id, cover and videoPath, keep their
     * earlier values. Clearing dataLoading and emptyData tells the item view that its data is
     * ready.
     */
    @Override
    public void getNoteDetailSuccess(StringDataResponseBean<NoteDetailVO> response, NoteDetailVO notePageData) {
        NoteDetailVO data = response.data;
        notePageData.dataLoading = false;
        notePageData.emptyData = false;
        notePageData.title = data.title;
        notePageData.content = data.content;
        notePageData.commentNum = data.commentNum;
        notePageData.doctor = data.doctor;
        notePageData.userId = data.userId;
        notePageData.type = data.type;
        notePageData.professionId = data.professionId;
        notePageData.zanNum = data.zanNum;
        notePageData.commentNum = data.commentNum;
        notePageData.collectNum = data.collectNum;
        notePageData.auditState = data.auditState;
        notePageData.zanStatus = data.zanStatus;
        notePageData.collectStatus = data.collectStatus;
        notePageData.followStatus = data.followStatus;
        notePageData.userName = data.userName;
        notePageData.noteTemporaryId = data.noteTemporaryId;
        notePageData.temporaryState = data.temporaryState;
        notePageData.temporaryType = data.temporaryType;
        // 刷新数据
        playerView.notifyItem(notePageData);
    }

    /**
     * Marks the item as empty so the player can show a failed state instead of a loading one.
     */
    @Override
    public void getNoteDetailFailed(int statusCode, String errorMsg, NoteDetailVO noteDetailVO) {
        noteDetailVO.emptyData = true;
        noteDetailVO.dataLoading = false;
        playerView.notifyItem(noteDetailVO);
        ToastUtil.showShortToast(errorMsg);
        //加载失败
    }

    /**
     * Uses the same append steps as loadCutNoteSuccess, but reads the notes from paged records and
     * skips the act check.
     */
    @Override
    public void loadUserCutNoteSuccess(String msg, UserNoteVO data) {
        List<NoteDetailVO> dataList = data.records;
        if(DataUtils.isEmpty(dataList)){
            return;
        }
        playerView.addMoreData(dataList);
        SparseArray<String> correlationTable = playerView.getCorrelationTable();
        int count = correlationTable.size();
        for (int i1 = 0; i1 < dataList.size(); i1++) {
            String s = UUID.randomUUID().toString();
            correlationTable.put(count+i1,s);
            playerView.addUrl(dataList.get(i1).videoPath,s);
        }
        playerView.setCorrelationTable(correlationTable);
        setLoadMoreListener();
    }

    @Override
    public void loadUserCutNoteFailed(int statusCode, String errorMsg) {
    }

    /**
     * Replaces any earlier listener with a fresh one.
     */
    public void setLoadMoreListener() {
        playerView.setOnRefreshDataListener(new PlayViewDataLoadListener());
    }
}
