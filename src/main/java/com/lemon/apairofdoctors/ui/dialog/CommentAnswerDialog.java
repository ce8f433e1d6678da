/*
 * Shows a bottom-anchored dialog that lists the comments and replies on one object, pages them in
 * through a QADetailsPresenter, and applies results to a NoteCommentAdp. The dialog sends requests
 * through the presenter: loadComment, likeChange and loadReply. Its public methods, such as
 * onDataParseSuccess, onCommentLoadFailed, onLikeChanged, loadReplySuccess, onCommentSend and
 * onReplySend, then take the outcomes and update the adapter. The host handles input, item menus,
 * login checks and loading messages through Callback, and sending through OnSendClickListener.
 * Views are created only in onCreate, so setters that touch bottomTv or adp need the dialog to
 * have been shown first.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.NoteCommentAdp;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.presenter.square.qa.QADetailsPresenter;
import com.lemon.apairofdoctors.ui.view.square.qa.QADetailsView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;
import com.lemon.apairofdoctors.vo.CommentItemVO;
import com.lemon.apairofdoctors.vo.CommentVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.List;

public class CommentAnswerDialog extends Dialog {

    private ListLoadLayout loadLayout;
    private NoteCommentAdp adp;
    private QADetailsPresenter<QADetailsView> presenter;
    private String noteId, authorId;
    /**
     * Last page applied by onDataParseSuccess; initData resets it to 1, and RvHelper.getPage
     * derives the next requested page from it.
     */
    private int currentPage;
    private TextView titleTv, bottomTv;
    private String commentCount;
    private Callback callback;
    private View sendBtn;
    private OnSendClickListener mOnSendClickListener;
    private View contentView;
    /**
     * Adapter position of the item last tapped for a reply, or -1 when none is pending; the item
     * click sets it and setFoot consumes it.
     */
    private int oncPosition;

    /**
     * Only stores the arguments; the layout and adapter are built later in onCreate, so values
     * like commentCount set before showing are applied in initView.
     */
    public CommentAnswerDialog(Context context, QADetailsPresenter<QADetailsView> presenter, String noteId, String authorId, Callback callback) {
        super(context, R.style.KeyboardDialog);
        this.presenter = presenter;
        this.noteId = noteId;
        this.callback = callback;
        this.authorId = authorId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null root is passed when inflating, so match-parent layout params are set on the view
        // by hand before it becomes the content view.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comment_list, null);
        contentView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog takes 70% of the window height, truncated to int; for example, a 2000 px
        // window gives 1400 px.
        lp.height = (int) (WindowUtils.getWindowHeight(getContext()) * 0.7F);
        window.setAttributes(lp);

        initView();
        initData();
        // Reset after initData so no stale reply position survives the first load.
        oncPosition = -1;
    }

    public void setCommentText(CharSequence charSequence) {
        bottomTv.setText(charSequence);
    }

    public void setCommentCount(String commentCount) {
        // The parameter is rewritten into the full title text; when titleTv does not exist yet,
        // the stored text is picked up by initView.
        commentCount = "共" + commentCount + "条评论";
        if (titleTv != null) {
            titleTv.setText(commentCount);
        }
        this.commentCount = commentCount;
    }

    View viewFooter;

    /**
     * Does nothing unless an item tap left a pending position. The footer is inflated once, so the
     * dividing-line height is set only on that first inflation and later calls reuse it. After
     * adding the footer it scrolls the tapped item to the top and clears the pending position.
     */
    public void setFoot(int height) {
        if (oncPosition != -1) {
            if (viewFooter == null) {
                viewFooter = View.inflate(getContext(), R.layout.view_botton_list, null);
                View viewDividingLine = viewFooter.findViewById(R.id.view_dividing_line);
                viewDividingLine.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                ViewGroup.LayoutParams layoutParams = viewDividingLine.getLayoutParams();
                layoutParams.height = height;
            }
            adp.addFooterView(viewFooter);
            scrollItemToTop(oncPosition);
            oncPosition = -1;
        }
    }

    public void clearInput() {
        bottomTv.setText(null);
    }

    public void removeFoot() {
        // Only detaches the footer; the instance is kept so setFoot can add it again.
        if (viewFooter != null) {
            adp.removeFooterView(viewFooter);
        }
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
        adp.setAuthorId(authorId);
    }

    private void initView() {
        // 15 dp in pixels, used as the corner values of the white background shape.
        int r = DensityUtil.dp2px2(15);
        contentView.setBackground(ShapeUtils.createRectangleShape(Color.WHITE, r, r, 0, 0));

        titleTv = (TextView) contentView.findViewById(R.id.tv_title_CommentListDialog);
        titleTv.setText(commentCount);
        bottomTv = (TextView) contentView.findViewById(R.id.tv_showInput_CommentListDialog);
        bottomTv.addTextChangedListener(new TextChangeListener());
        sendBtn = contentView.findViewById(R.id.tv_send_CommentListDialog);
        sendBtn.setOnClickListener(v -> sendClick());
        contentView.findViewById(R.id.tv_showInput_CommentListDialog).setOnClickListener(view -> {
            showInput();
        });
        loadLayout = contentView.findViewById(R.id.load_CommentListDialog);
        // Pull-to-refresh is off; reloading comes only from the refresh-click listener below,
        // which runs initData.
        loadLayout.getSrl().setEnabled(false);
        adp = new NoteCommentAdp(new NoteCommentAdp.Callback() {
            @Override
            public void loadReply(int position) {
            }
        });
        adp.setAuthorId(authorId);
        loadLayout.setAdapter(adp);
        loadLayout.setOnRefreshClickListener(() -> {
            initData();
        });
        adp.setOnItemClickListener((adapter, view, position) -> {
            // The position is remembered before the host opens the reply input, so a later setFoot
            // call can scroll this item to the top.
            oncPosition = position;
            callback.showHandleCommentInPut(adp.getData().get(position));
        });
        adp.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_expandReply_NoteReplyItem:
                    expandReply(position);
                    break;
                case R.id.iv_avatar_NoteCommentItem:
                    toAuthor(position);
                    break;
                case R.id.tv_like_NoteCommentItem:
                    commentLikeChange(position);
                    break;
            }
        });
        adp.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showHandleDialog(position);
                // Returning true reports the long click as consumed, so no item click follows.
                return true;
            }
        });

        adp.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Load type 1 appends; RvHelper.getPage works out the following page from currentPage.
            loadComment(1);
        });

        contentView.findViewById(R.id.iv_close_CommentListDialog).setOnClickListener(view -> dismiss());
    }

    public void sendClick() {
        if (mOnSendClickListener != null)
            mOnSendClickListener.onSend();
    }

    public CommentAnswerDialog setOnSendClickListener(OnSendClickListener e) {
        mOnSendClickListener = e;
        return this;
    }

    /**
     * Uses a scroller whose vertical snap is SNAP_TO_START, so the target row ends aligned with
     * the top of the list, not just scrolled into view.
     */
    void scrollItemToTop(int position) {
        LinearTopSmoothScroller linearTopSmoothScroller = new LinearTopSmoothScroller(getContext());
        linearTopSmoothScroller.setTargetPosition(position);
        loadLayout.getRv().getLayoutManager().startSmoothScroll(linearTopSmoothScroller);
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

    private void toAuthor(int position) {
        CommentItemVO item = adp.getData().get(position);
        String id, icon, name;
        String doctorLike, officeLike, hospital;
        doctorLike = officeLike = hospital = null;
        // Top-level comments carry doctor title, office and hospital; replies supply only the
        // sender's id, photo and name, so those three stay null.
        if (item.isComment()) {
            id = item.item.userId;
            icon = item.item.photoUrl;
            name = item.item.name;
            doctorLike = item.item.doctorTitle;
            officeLike = item.item.officeTitle;
            hospital = item.item.hospitalName;
        } else {
            id = item.replyItem.fromUserId;
            icon = item.replyItem.fromPhotoUrl;
            name = item.replyItem.fromName;

        }
        // In every branch, the homepage opens only when an id was found.
        if (item.isComment()) {
            if (DataUtils.isDoctor(item.item.type)) {
                if (id != null) {
                    CustomerHomePageActivity.intoHomepage(getContext(), id, icon, name, doctorLike, officeLike, hospital, null, null);
                }
            } else {
                if (id != null) {
                    CustomerHomePageActivity.intoHomepage(getContext(), id, icon, name, doctorLike, officeLike, hospital, null, null);
                }
            }
        } else {
            if (DataUtils.isDoctor(item.replyItem.fromType)) {
                if (id != null) {
                    CustomerHomePageActivity.intoHomepage(getContext(), id, icon, name, doctorLike, officeLike, hospital, null, null);
                }
            } else {
                if (id != null) {
                    CustomerHomePageActivity.intoHomepage(getContext(), id, icon, name, doctorLike, officeLike, hospital, null, null);
                }
            }
        }
    }

    private void showInput() {
        if (callback != null) {
            callback.onShowInputClick();
        }
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }


    /**
     * Restarts from page 1 and shows the loading state; load type 0 makes onDataParseSuccess
     * replace the list rather than append.
     */
    public void initData() {
        currentPage = 1;
        loadLayout.showLoading(null);
        loadComment(0);
    }

    private void loadComment(int loadType) {
        int page = RvHelper.getPage(loadType, currentPage);
        // objType is fixed at 2 in the query, and noteId is concatenated as given.
        String params = "objId=" + noteId + "&objType=2&pageNo=" + page;
        presenter.getNoteComment(params, page, loadType);
    }

    public void onCommentLoadFailed(int code, String err, int loadType, int rvEmptyType) {
        // The callers pass the page number here (QADetailsPresenter.getNoteComment), so 1 is a failed
        // first-page load: the adapter data is cleared before RvHelper shows the failure state.
        if (loadType == 1) {
            adp.getData().clear();
        }
        RvHelper.onDataLoadFailed(loadLayout, adp, null, rvEmptyType);
    }


    /**
     * Records the page, re-enables load-more and drops all footers, including any spacer from
     * setFoot, before applying the new page.
     */
    public void onDataParseSuccess(List<CommentItemVO> list, int page, int loadType, boolean hasMore) {
        currentPage = page;
        adp.getLoadMoreModule().setEnableLoadMore(true);
        adp.removeAllFooterView();
        if (!DataUtils.isEmpty(list)) {
            CommentItemVO commentItemVO = list.get(0);
        }
        if (loadLayout != null) {
            loadLayout.showLoadSuccess();
        }
        // Type 0, from initData, replaces the data; any other type appends.
        if (loadType == 0) {
            adp.setNewInstance(list);
        } else {
            adp.addData(list);
        }
        // A page with fewer than 10 items ends paging once the list is non-empty; for example, 7
        // new items give an end footer and no further loads, while exactly 10 keep load-more on.
        if (list.size() < 10 && adp.getData().size() != 0) {  //[0,9]
            adp.getLoadMoreModule().setEnableLoadMore(false);
            View view = View.inflate(getContext(), R.layout.layout_footer_end, null);
            adp.addFooterView(view);
            adp.getLoadMoreModule().loadMoreComplete();
        } else {
            adp.getLoadMoreModule().loadMoreComplete();
        }

        //如果列表为空直接显示end
        if (adp.getData().size() == 0) {
            adp.getLoadMoreModule().setEnableLoadMore(false);
            View view = View.inflate(getContext(), R.layout.layout_footer_end, null);
            adp.addFooterView(view);
            adp.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * The send button is visible only while the input text is non-empty.
     */
    private class TextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (TextUtils.isEmpty(charSequence)) {
                sendBtn.setVisibility(View.GONE);
            } else {
                sendBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /* 评论点赞 */
    private void commentLikeChange(int position) {
        // Stops when the host reports the user is not logged in.
        if (!callback.checkLogin()) return;
        CommentItemVO commentVO = adp.getData().get(position);
        int likeState = commentVO.getLikeState();
        String objType = commentVO.getLikeOjbType();
        String objId = commentVO.getItemId();
        // The current like state goes to the presenter along with the item's object type and id.
        presenter.likeChange(likeState, objType, objId);
    }

    public void onLikeChanged(StringDataResponseBean<Object> body, int objType, String objId, String type) {
        // Only type and objType are passed on; the adapter uses them to update the matching item's
        // like state.
        adp.notifyCommentItemLike(type, objType);
    }


    private void expandReply(int position) {
        // The host shows a loading message; the presenter receives the live data list plus the
        // tapped position.
        callback.showLoading("正在加载回复");
        List<CommentItemVO> data = adp.getData();
        presenter.loadReply(data, position);
    }

    public void loadReplySuccess(List<CommentItemVO> list, int position) {
        // Replies go directly after the expanded item; for example, at position 3, two replies
        // land at indices 4 and 5. The whole list is then refreshed.
        adp.getData().addAll(position + 1, list);
        adp.notifyDataSetChanged();
    }

    private void showHandleDialog(int position) {
        CommentItemVO commentItemVO = adp.getData().get(position);
        callback.showHandleItemDialog(commentItemVO);
    }

    public void onCommentSend(CommentVO wrapperBean, CommentVO.RecordsBean b) {
        adp.getLoadMoreModule();
        // While load-more is in progress and no footer layout exists, the new comment is not
        // inserted.
        if (adp.getLoadMoreModule().isLoading()) {
            if (adp.getFooterLayout() == null) {
                return;
            }
        }
        // Scrolls to the top, records the comment in the wrapper bean, and inserts it as the first
        // row.
        toTop();
        wrapperBean.addComment(b);
        adp.addData(0, new CommentItemVO(b));
    }

    private void toTop() {
        RvHelper.scrollToPosition(loadLayout.getRv(), 0);
    }


    public interface OnSendClickListener {
        void onSend();
    }

    public interface Callback {
        void onShowInputClick();

        void showHandleItemDialog(CommentItemVO commentItemVO);

        void showLoading(String msg);

        void showHandleCommentInPut(CommentItemVO commentItemVO);

        boolean checkLogin();
    }

    public void onReplySend(String content, CommentVO.ReplyListVO replyVO) {
        // The reply is added only when content is non-empty, but the list is refreshed in both
        // cases.
        if (!TextUtils.isEmpty(content)) {
            adp.addReply(replyVO, content);
        }
        adp.notifyDataSetChanged();
    }

    // 删除item
    public void deleteItem(int position, String replyID) {
        // Both the position and the reply id go to the adapter, which removes the entry.
        adp.deleteItem(position, replyID);
    }
}
