/*
 * Shows a bottom sheet with the paged comment list of one note, plus a tap-to-type bar and a send
 * button. All loading goes through the NotePresenter. loadComment, commentLikeChange and
 * expandReply start requests, and the host passes the results back through the public methods
 * onDataParseSuccess, onCommentLoadFailed, onLikeChanged, onLikeChangeFailed and loadReplySuccess.
 * Actions that need the host, such as opening the input, checking login, showing an item menu or
 * showing a loading state, go through Callback. The views and the adapter only exist after
 * onCreate, so methods that touch adp or loadLayout must not be called before the dialog is shown.
 * oncPosition links an item tap to a later setFoot call, which scrolls that item to the top.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.NoteCommentAdp;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.presenter.square.note.NotePresenter;
import com.lemon.apairofdoctors.ui.view.square.note.NoteView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;
import com.lemon.apairofdoctors.vo.CommentItemVO;
import com.lemon.apairofdoctors.vo.CommentVO;
import com.lemon.apairofdoctors.vo.NoteDetailVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.List;

public class CommentListDialog extends Dialog {
    private View contentView;
    private ListLoadLayout loadLayout;
    private TextView titleTv;
    private TextView bottomTv;
    private View viewFooter;
    private NoteCommentAdp adp;
    private View sendBtn;
    private OnSendClickListener mOnSendClickListener;
    /**
     * When true, like changes and reply loading pass noteId to the presenter as an extra argument.
     */
    private boolean isListNoteDialog = false;
    /**
     * 评论文章的id
     */
    private String noteId;
    /**
     * 文章的作者id
     */
    private String authorId;

    /**
     * Holds the full title text built by setCommentCount, not the bare count, so initView can
     * apply a title that was set before the views existed.
     */
    private String commentCount;
    private Callback callback;
    private NotePresenter<NoteView> presenter;
    /**
     * Adapter position of the last tapped item, waiting for setFoot. It starts at 0, and setFoot
     * sets it to -1 once used, so -1 means nothing is pending.
     */
    private int oncPosition;
    /**
     * Last page number confirmed by onDataParseSuccess. initData resets it to 1, and
     * RvHelper.getPage derives the next request page from it.
     */
    private int currentPage;
    private NoteDetailVO noteData;

    /**
     * Removal is done by the adapter, which is created in initView, so this needs onCreate to have
     * run.
     */
    public void deleteItem(int position,String targetId) {
        adp.deleteItem(position,targetId);
    }

    public void setCommentText(CharSequence content){
        bottomTv.setText(content);
    }

    public void clearInput(){
        bottomTv.setText(null);
    }

    /**
     * The reply is added only when its text is non-empty. The whole list is then redrawn, because
     * addReply may change more than one row.
     */
    public void onReplySend(String reply, CommentVO.ReplyListVO replyBean) {
        LogUtil.getInstance().e("onReplySend:" + adp.getData().size()+"   "+reply);
        if (!TextUtils.isEmpty(reply)) {
           adp.addReply(replyBean,reply);
        adp.notifyDataSetChanged();
        }
        LogUtil.getInstance().e("onReplySend:" + adp.getData().size());
    }

    public interface OnSendClickListener{
        void onSend();
    }
    
    /**
     * Hooks into the host screen for input, navigation, item menus, loading display and login
     * checks. A false result from checkLogin stops a like change.
     */
    public interface Callback{
        void onShowInputClick();

        void onShowReplyInput(CommentItemVO item);

        void toUserProfile();

        void showHandleItemDialog(CommentItemVO item);

        void showLoading(String loadingTxt);

        boolean checkLogin();
    }


    /**
     * Only stores the arguments; no views are built until onCreate. Touching outside the sheet
     * dismisses it.
     */
    public CommentListDialog(@NonNull Context context,
                             NotePresenter<NoteView> presenter,
                             String noteId,
                             String authorId,
                             Callback callback) {
        super(context, R.style.KeyboardDialog);
        this.presenter = presenter;
        this.noteId = noteId;
        this.callback = callback;
        this.authorId = authorId;
        setCanceledOnTouchOutside(true);
    }

    public void setListNoteDialog(boolean listNoteDialog) {
        isListNoteDialog = listNoteDialog;
        LogUtil.getInstance().e("isListNoteDialog:" + isListNoteDialog);
    }

    /**
     * Returns an empty string before onCreate, while bottomTv is still null.
     */
    public String getBottomText(){
        if (bottomTv != null) {
           return bottomTv.getText().toString();
        }
        return "";
    }

    /**
     * Updates the title from the formatted count, scrolls to the top, clears the list, and then
     * reloads page 1 as a first-page load through initData.
     */
    public void resetData(int newCount){
        setCommentCount(DataUtils.parseCount(newCount));
        RvHelper.scrollToRvTop(loadLayout.getRv());
        adp.setNewInstance(null);
        initData();
    }

    public void setNoteData(NoteDetailVO data) {
        this.noteData = data;
    }

    public NoteDetailVO getNoteData(){
        return noteData;
    }

    /**
     *
     * @param noteId 当前评论的文章Id
     * @return true 是
     */
    public boolean isSameNote(String noteId){
        // TextUtils.equals treats two nulls as equal and does not throw on null.
        return TextUtils.equals(noteId,this.noteId);
    }

    public String getNoteId(){
        return this.noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String articleAuthorId) {
        this.authorId = articleAuthorId;
        // Also updates the adapter so author labels follow the new id; adp must already exist.
        adp.setAuthorId(articleAuthorId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comment_list,null);
        // The layout is inflated with no parent, so its layout params are set here by hand.
        contentView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(contentView);
        
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet is 70% of the window height; for example, a 2000 px window gives a 1400 px
        // sheet.
        lp.height = (int) (WindowUtils.getWindowHeight(getContext())*0.7f);
        window.setAttributes(lp);

        // initView must come first, because initData uses loadLayout and the results need adp.
        initView();

        initData();
    }

    public void setCommentCount(String commentCount) {
        // Wraps the formatted count; for example, "12" becomes "共12条评论". The title view is updated
        // only if it already exists, and the string is kept for initView.
        String content = "共"+commentCount+"条评论";
        if (titleTv != null) {
            titleTv.setText(content);
        }

        this.commentCount = content;

    }

    /**
     * 底部显示一个view，撑开列表，将评论内容定位到点击位置
     * @param realLayoutSpace
     */
    public void setFoot(int realLayoutSpace) {
        // Without a pending tapped position there is nothing to scroll to, so no footer is added.
        if (oncPosition==-1) {
            return;
        }

        // The footer is inflated once and then reused, so realLayoutSpace sets its height only on
        // the first call.
        if (viewFooter == null) {
            viewFooter = View.inflate(getContext(), R.layout.view_botton_list, null);
            View viewDividingLine = viewFooter.findViewById(R.id.view_dividing_line);
            viewDividingLine.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            viewDividingLine.getLayoutParams().height = realLayoutSpace;
        }

        // The spacer footer lets even the last items scroll up to the top of the list.
        adp.addFooterView(viewFooter);

        scrollItemToTop(oncPosition);
        // Marks the tapped position as used, so a second call does nothing until another item is
        // tapped.
        oncPosition = -1;
        
        
    }

    public void removeFoot(){
        if (viewFooter != null) {
          adp.removeFooterView(viewFooter);
        }
    }

    void scrollItemToTop(int position) {
        // Uses the snap-to-start scroller below, so the target item lines up with the top edge
        // rather than the nearest edge.
        LinearSmoothScroller smoothScroller = new LinearTopSmoothScroller(getContext());

        smoothScroller.setTargetPosition(position);
        loadLayout.getRv().getLayoutManager().startSmoothScroll(smoothScroller);
        
                
    }
    
    
    class LinearTopSmoothScroller extends LinearSmoothScroller {
    
        public LinearTopSmoothScroller(Context context) {
            super(context);
        }
    
        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
    

    private void initView() {
        float radius = DensityUtil.dp2px2(15);
        // White background; the 15dp radius goes to the first two corner arguments and 0 to the
        // other two.
        contentView.setBackground(ShapeUtils.createRectangleShape(0xffffffff, radius, radius,
                0, 0));
        
        titleTv = contentView.findViewById(R.id.tv_title_CommentListDialog);
        // Applies any title set before creation. It stays null if setCommentCount was never
        // called.
        titleTv.setText(commentCount);
        
        bottomTv = contentView.findViewById(R.id.tv_showInput_CommentListDialog);
        bottomTv.setOnClickListener(v->showInput());
        // Shows the send button only while the bar holds text.
        bottomTv.addTextChangedListener(new TextChangeListener());
        
        loadLayout = contentView.findViewById(R.id.load_CommentListDialog);
        // Pull-to-refresh is turned off, so the list reloads only through the refresh-click
        // listener, which calls initData.
        loadLayout.getSrl().setEnabled(false);
        
        sendBtn = contentView.findViewById(R.id.tv_send_CommentListDialog);
        sendBtn.setOnClickListener(v->sendClick());

        adp = new NoteCommentAdp(null);
        adp.setAuthorId(authorId);
        loadLayout.setAdapter(adp);
        loadLayout.setOnRefreshClickListener(this::initData);
        
        // Records the tapped position for setFoot. Tapping your own comment, when logged in, opens
        // the item menu; any other tap asks the host for a reply input. Nothing happens without a
        // callback.
        adp.setOnItemClickListener((adapter, view, position) -> {
            if (callback != null) {
                CommentItemVO data = adp.getData().get(position);
                
                SPUtils spUtils = SPUtils.getInstance();
                oncPosition = position;
                if (spUtils.isLogined() &&TextUtils.equals(spUtils.getUserId(), data.getAuthorId())) {
                    showHandleDialog(position);
                }else{
                    callback.onShowReplyInput(data);
                }
            }
        });
        // Child views are dispatched by id. Tapping a name opens the same item menu as a long
        // press.
        adp.setOnItemChildClickListener((adapter,view,position)->{
            switch (view.getId()){
                case R.id.tv_like_NoteCommentItem:
                    commentLikeChange(position);
                    break;
                case R.id.tv_expandReply_NoteReplyItem:
                    expandReply(position);
                    break;
              case R.id.iv_avatar_NoteCommentItem:
                    toAuthor(position);
                    break;
                case R.id.tv_name_NoteCommentItem:
                    showHandleDialog(position);
                    break;
            }
        });
        adp.setOnItemLongClickListener((adapter, view, position) -> {
            showHandleDialog(position);
            // Returning true consumes the long press, so the item click does not also fire.
            return true;
        });
        adp.getLoadMoreModule().setEnableLoadMore(true);
        // 1: 加载下一页
        adp.getLoadMoreModule().setOnLoadMoreListener(()->loadComment(1));
        
        contentView.findViewById(R.id.iv_close_CommentListDialog).setOnClickListener(v->dismiss());
        
        
    }
    public void sendClick() {
        // With no listener set, the send button does nothing.
        if(mOnSendClickListener==null)return;
        mOnSendClickListener.onSend();
    }

    /**
     * Returns this so the listener can be set in a chain.
     */
    public CommentListDialog setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.mOnSendClickListener = onSendClickListener;
        return this;
    }

    /**
     * 去个人主页，回复查看主页
     * @param position
     */
    private void toAuthor(int position) {
       // Comment items give id, photo, name and title fields; reply items give only the sender's
       // id, photo and name, so the titles stay null. Your own id goes to callback.toUserProfile.
       // Doctor or hospital types open the homepage with the full details, and anyone else opens
       // it with the id alone. A null id does nothing.
       CommentItemVO itemVO =adp.getData().get(position);
        boolean isDoctorLayout = false;
        boolean isHospitalLayout = false;
        String authorId = null;
        String photoUrl = null;
        String authorName = null;
        String doctorTitle = null;
        String officeTitle = null ;
        String hospitalName = null;
        isDoctorLayout = DataUtils.isDoctor(itemVO.getDoctorType());
        isHospitalLayout = DataUtils.isHospitalr(itemVO.getDoctorType());
        if (itemVO.isComment()) {
            authorId = itemVO.item.userId;
            photoUrl = itemVO.item.photoUrl;
            authorName = itemVO.item.name;
            doctorTitle = itemVO.item.doctorTitle;
            officeTitle = itemVO.item.officeTitle;
            hospitalName = itemVO.item.hospitalName;
        }else{
            authorId = itemVO.replyItem.fromUserId;
            photoUrl = itemVO.replyItem.fromPhotoUrl;
            authorName = itemVO.replyItem.fromName;
        }

        if (authorId != null) {
            SPUtils spUtils = SPUtils.getInstance();
            if (spUtils.isLogined()&&TextUtils.equals(spUtils.getUserId(),authorId)) {
                callback.toUserProfile();
            }else{
                if (isDoctorLayout||isHospitalLayout) {
                    CustomerHomePageActivity.intoHomepage(getContext(),authorId,photoUrl,authorName,doctorTitle,
                            officeTitle,
                            hospitalName,null,null);
                }else
                    CustomerHomePageActivity.intoHomepage(getContext(),authorId);
            }

        }
        
    }

    private void showInput() {
        if (callback != null) {
            callback.onShowInputClick();
        }
    }

    private void initData() {
        // Starts again from page 1, shows the full loading state, and requests the first page with
        // type 0.
        currentPage = 1;
        loadLayout.showLoading(null);
        // 0: 加载首页
        loadComment(0);
    }

    private void loadComment(int requestType) {
        // The page comes from the request type and currentPage. The presenter gets the page and
        // type back so it can report them to onDataParseSuccess.
        int page = RvHelper.getPage(requestType,currentPage);
        String param = "objId="+noteId+"&objType=1&pageNo="+page;
        presenter.getNoteComment(param,page,requestType);
    }

    public void onCommentLoadFailed(int requestType, String errMsg, int errCode, int requestDataYype) {
        
        // Only the data-type argument affects how the failure is shown.
        RvHelper.onDataLoadFailed(loadLayout,adp,null,requestDataYype);
        
    }

    public void onDataParseSuccess(List<CommentItemVO> dataList,
                                   int pageNo,
                                   int loadType,
                                   boolean hasMoreData) {
        CommentItemVO itemVO = null;
        if (!DataUtils.isEmpty(dataList)) {
            itemVO = dataList.get(0);
        }
        // The page is recorded before the list changes, so the next load-more request asks for the
        // page after this one.
        currentPage = pageNo;
        adp.getLoadMoreModule().setEnableLoadMore(true);
        // Clears both an earlier end footer and any setFoot spacer, so footers do not pile up
        // across loads.
        adp.removeAllFooterView();
        
        if (!DataUtils.isEmpty(dataList)){
            itemVO = dataList.get(0);
        }
        
        if (loadLayout != null) {
            loadLayout.showLoadSuccess();
        }

        // Type 0 replaces the list; any other type appends the page to it.
        if (loadType == 0) {
            adp.setNewInstance(dataList);
        }else{
            adp.addData(dataList);
        }
        
        // 不足一页(10条)视为没有更多数据
        if (dataList.size() < 10) {
            adp.getLoadMoreModule().setEnableLoadMore(false);
            View view = View.inflate(getContext(),R.layout.layout_footer_end,null);

            adp.addFooterView(view);
            adp.getLoadMoreModule().loadMoreComplete();
        }else{
            adp.getLoadMoreModule().loadMoreComplete();
        }
        // An empty list with no footer also gets the end footer and has load-more turned off.
        if (adp.getData().size() == 0 && !adp.hasFooterLayout()) {
            adp.getLoadMoreModule().setEnableLoadMore(false);
            View view = View.inflate(getContext(),R.layout.layout_footer_end,null);

            adp.addFooterView(view);
            adp.getLoadMoreModule().loadMoreComplete();
        }
    }
    private void commentLikeChange(int position) {
        if (!callback.checkLogin()) {
            return;
        }
        CommentItemVO item = adp.getData().get(position);
        // likeChanging blocks repeat taps while a request is pending. onLikeChangeFailed clears it
        // through the adapter.
        if (item.likeChanging) {//正在修改点赞状态
            return;
        }
        item.likeChanging = true;
        int likeState = item.getLikeState();
        String likeObjTypeStr = item.getLikeOjbType();
        String ojbId = item.getItemId();

        // The like state, object type and id all come from the item, so comments and replies share
        // this path.
        if (isListNoteDialog) {
            presenter.likeChange(likeState,likeObjTypeStr,ojbId,noteId);
        }else{
            presenter.likeChange(likeState,likeObjTypeStr,ojbId);
        }
        


    }

    public void onLikeChanged(StringDataResponseBean<Object> t, int likeState, String likeObjTypeStr, String ojbId) {
        // Finds the item by id and applies the state that was sent.
        adp.notifyCommentItemLike(ojbId,likeState);
    }

    public void onLikeChangeFailed(String itemId,String msg) {
        adp.setLikeChanging(false,itemId);
        ToastUtil.showShortToast(msg);
    }

    private void expandReply(int position) {
        // Shows the host's loading state before the request. The results arrive in
        // loadReplySuccess.
        callback.showLoading("正在加载回复");
        LogUtil.getInstance().e("expandReply:"+isListNoteDialog);
        if (isListNoteDialog) {
            presenter.loadReply(adp.getData(),position,noteId);
        }else{
            presenter.loadReply(adp.getData(),position);
        }
        
    }

    public void loadReplySuccess(List<CommentItemVO> resList, int position) {
        // Inserts the replies right after the tapped row; for example, 2 replies at position 3
        // land at positions 4 and 5. The list is changed directly, so the whole adapter is
        // notified.
        adp.getData().addAll(position+1,resList);
        adp.notifyDataSetChanged();
    }

    private void showHandleDialog(int position) {

        CommentItemVO data = adp.getData().get(position);
        callback.showHandleItemDialog(data);
        
    }

    public void onCommentSend(CommentVO data, CommentVO.RecordsBean item) {
        // Scrolls to the top, records the comment in data, and puts the new item at index 0 so it
        // shows first.
        toTop();
        data.addComment(item);
                adp.addData(0,new CommentItemVO(item));
    }

    private void toTop() {
        RvHelper.scrollToPosition(loadLayout.getRv(),0);
    }

    private class TextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text, including null, hides the send button; any text shows it.
            if (TextUtils.isEmpty(s)) {
                sendBtn.setVisibility(View.GONE);
            }else{
                sendBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
