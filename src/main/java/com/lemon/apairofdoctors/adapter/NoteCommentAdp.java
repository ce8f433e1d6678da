/*
 * Binds a flat list that mixes top-level comments (item type 0, item_note_comment) with their
 * replies (type 1, item_note_reply), and keeps that list in step with like, add and delete events.
 * Reply holders get their smaller avatar and hidden divider once, when the holder is built. On
 * each bind, convert fills in the content, the author mark, the professional badge and the
 * expand-replies link. The public mutators find rows by id in getData(), change them in place and
 * then redraw the whole list with notifyDataSetChanged. A deleted reply keeps its row and only
 * hides its content; when the expand link cannot move up to an earlier reply, the Callback is
 * asked to load replies.
 */
package com.lemon.apairofdoctors.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.helper.ViewHelper;
import com.lemon.apairofdoctors.vo.CommentItemVO;
import com.lemon.apairofdoctors.vo.CommentVO;

import java.util.Iterator;
import java.util.List;

public class NoteCommentAdp extends BaseMultiItemQuickAdapter<CommentItemVO, BaseViewHolder> implements LoadMoreModule {


    /**
     * Adapter position whose comment row hides its top divider; the default 0 means the first row
     * has none.
     */
    private int goneTopLinePosition = 0;
    /**
     * Compared with each row's author id in convert to decide the author mark; a null here matches
     * only rows whose author id is also null, since TextUtils.equals treats two nulls as equal.
     */
    private String authorId;
    /**
     * Receives loadReply when a deleted reply at position 0 carried the expand link; may be null,
     * in which case that request is skipped.
     */
    private Callback callback;


    public NoteCommentAdp(Callback callback) {
        super();
        addItemType(0, R.layout.item_note_comment);
        addItemType(1, R.layout.item_note_reply);
        // Taps on the like, expand-replies, avatar and name views are reported through the
        // adapter's child click listener.
        addChildClickViewIds(R.id.tv_like_NoteCommentItem,R.id.tv_expandReply_NoteReplyItem,R.id.iv_avatar_NoteCommentItem,R.id.tv_name_NoteCommentItem);
        this.callback=callback;
    }

    public void setGoneTopLinePosition(int goneTopLinePosition) {
        this.goneTopLinePosition = goneTopLinePosition;
    }
    public void setAuthorId(String authorId) {
        this.authorId = authorId;
        // Every row is rebound so that author marks follow the new id.
        notifyDataSetChanged();

    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Reply holders are adjusted here once rather than in convert, because the change depends
        // only on the view type: a 24dp avatar with a 10dp start margin, the badge moved to 14dp
        // top and start, and the top divider hidden for good.
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        if (viewType == 1) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) baseViewHolder.findView(R.id.iv_avatar_NoteCommentItem).getLayoutParams();
            layoutParams.width = layoutParams.height = DensityUtil.dp2px2(24);
            layoutParams.setMarginStart(DensityUtil.dp2px2(10));

            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) baseViewHolder.findView( R.id.iv_doctorIcon_NoteCommentItem).getLayoutParams();
            layoutParams2.topMargin=DensityUtil.dp2px2(14);
            layoutParams2.setMarginStart(DensityUtil.dp2px2(14));
            ViewHelper.setGone(R.id.view_topLine, (ViewGroup) baseViewHolder.itemView, true);
            baseViewHolder.itemView.requestLayout();

        }
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentItemVO item) {


        // INVISIBLE rather than GONE keeps the mark's space, so neighbouring views stay in place
        // whether or not the author matches.
        View tv_authorMark = helper.findView(R.id.tv_authorMark_NoteCommentItem);
        if (TextUtils.equals(authorId, item.getAuthorId())) {
            tv_authorMark.setVisibility(View.VISIBLE);
        } else {
            tv_authorMark.setVisibility(View.INVISIBLE);
        }
        ImageView doctorIcon = helper.getView(R.id.iv_doctorIcon_NoteCommentItem);


        if (item.getItemType() == 0) {
            // The divider is set both ways because holders are recycled; a holder hidden at
            // goneTopLinePosition must show its line again when bound at another position.
            int adapterPosition = helper.getAbsoluteAdapterPosition();
            ViewHelper.setGone(R.id.view_topLine, (ViewGroup) helper.itemView, adapterPosition == goneTopLinePosition);
            CommentVO.RecordsBean recordsBean = item.item;
            ImageUtils.loadImg(recordsBean.photoUrl, helper.getView(R.id.iv_avatar_NoteCommentItem));
            helper.setText(R.id.tv_name_NoteCommentItem, recordsBean.name);
            helper.setText(R.id.tv_content_NoteCommentItem, recordsBean.content);
            TextView tv_like = helper.getView(R.id.tv_like_NoteCommentItem);
            tv_like.setText(DataUtils.parseCountWithZero(recordsBean.zanNum, ""));
            tv_like.setSelected(DataUtils.getLikeStatus(recordsBean.zanStatus));
            helper.setText(R.id.tv_time_NoteCommentItem, TimeUtils.parserTimeText(recordsBean.createTime));
            // Doctor, hospital and popularization accounts get the badge, whose image is picked
            // from professionId; other types hide it with GONE.
            if (DataUtils.isDoctor(recordsBean.type) || DataUtils.isHospitalr(recordsBean.type) || DataUtils.isPopularization(recordsBean.type)) {
                doctorIcon.setVisibility(View.VISIBLE);
                ImageUtils.loadDoctorProfession(doctorIcon, recordsBean.professionId);


            } else {
                doctorIcon.setVisibility(View.GONE);
            }
        } else {
            CommentVO.ReplyListVO replyItem = item.replyItem;
            // A deleted reply keeps its row so positions stay stable; only the cl_comment block is
            // hidden, and the expand link below is still evaluated for it.
            if(!replyItem.isDelete){
                helper.getView(R.id.cl_comment).setVisibility(View.VISIBLE);
                ImageUtils.loadImg(replyItem.fromPhotoUrl, helper.getView(R.id.iv_avatar_NoteCommentItem));
                helper.setText(R.id.tv_name_NoteCommentItem, replyItem.fromName);
                TextView tv_like = helper.getView(R.id.tv_like_NoteCommentItem);
                tv_like.setText(DataUtils.parseCountWithZero(replyItem.zanNum, ""));
                tv_like.setSelected(DataUtils.getLikeStatus(replyItem.zanStatus));
                helper.setText(R.id.tv_time_NoteCommentItem, TimeUtils.parserTimeText(replyItem.createTime));
                // toName is set to an empty string in the item itself, so the concatenation below
                // never shows null and length() cannot fail.
                if (replyItem.toName == null) {
                    replyItem.toName = "";
                }

                LogUtil.getInstance().e("position:" + helper.getBindingAdapterPosition() + "   " + "fromType:" + replyItem.fromType + "   professionId:" + replyItem.professionId);
                if (DataUtils.isDoctor(replyItem.fromType) || DataUtils.isHospitalr(replyItem.fromType) || DataUtils.isPopularization(replyItem.fromType)) {
                    doctorIcon.setVisibility(View.VISIBLE);
                    ImageUtils.loadDoctorProfession(doctorIcon, replyItem.professionId);

                } else {
                    doctorIcon.setVisibility(View.GONE);
                }
                if (replyItem.replyType == 1) {
                    // The prefix 回复 plus a space is three characters, so offset 3 with the name's
                    // length greys out just the recipient; for example, toName Li gives 回复 Li:hi
                    // with characters 3 and 4 in #999999.
                    String content = "回复 " + replyItem.toName + ":" + replyItem.content;
                    TextSpanUtil.setSubTextColor((TextView) helper.getView(R.id.tv_content_NoteCommentItem), content,3 , replyItem.toName.length(), Color.parseColor("#999999"));
                } else {
                    helper.setText(R.id.tv_content_NoteCommentItem, replyItem.content);

                }
            }else{
                helper.getView(R.id.cl_comment).setVisibility(View.GONE);
            }
            setMoreReplyText(helper,replyItem);
        }
    }

    private void setMoreReplyText(BaseViewHolder helper, CommentVO.ReplyListVO replyListVO) {
        BaseTv tvExpandReply = helper.getView(R.id.tv_expandReply_NoteReplyItem);

        // The link appears only on the row marked isEnd whose thread still has more replies; every
        // other reply row hides it.
        if(!replyListVO.isEnd || !replyListVO.hasMore){
            tvExpandReply.setVisibility(View.GONE);
            return;
        }else {
            tvExpandReply.setVisibility(View.VISIBLE);
        }

        // Index 0 shows the count minus one; for example, count 5 reads 展开4条回复. Later indexes use
        // the generic text.
        if(replyListVO.index==0){
            tvExpandReply.setText("展开"+(replyListVO.count-1)+"条回复");
        }else{
            tvExpandReply.setText("展开更多回复");
        }



    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // The module is bound to this adapter; the adapter passed in is not used.
        return new BaseLoadMoreModule(this);
    }


    /**
     * Only the first row with a matching item id is updated and its likeChanging flag cleared.
     * With no match nothing changes, so a flag set by setLikeChanging stays true.
     */
    public void notifyCommentItemLike(String itemId, int likeStatus) {
        List<CommentItemVO> data = getData();
        for (int i = 0; i < data.size(); i++) {
            CommentItemVO commentItemVO = data.get(i);
            if(TextUtils.equals(commentItemVO.getItemId(),itemId)){
                commentItemVO.setLikeStatus(likeStatus);
                commentItemVO.likeChanging=false;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Type 1 removes a reply and type 0 a comment; any other value does nothing.
     */
    public void deleteItem(int commentType, String id) {
            if(commentType==1){//子回复
                removeRetry(id);
            }
            if(commentType==0){//回复
                removeComment(id);
            }
    }

    /**
     * Every row whose comment id matches is removed through the iterator, which avoids index
     * shifts during removal, so one call can drop several rows; the list is redrawn even when none
     * matched.
     */
    private void removeComment(String id) {
        List<CommentItemVO> data = getData();
        Iterator<CommentItemVO> iterator = data.iterator();
        while (iterator.hasNext()) {
            CommentItemVO next = iterator.next();
            if(TextUtils.equals(id,next.getCommentId())){
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The reply is only flagged isDelete and stays in the list; only the first row with the id is
     * affected.
     */
    private void removeRetry(String id) {
        List<CommentItemVO> data = getData();
        CommentItemVO preRemoveReplyItem = null;
        // adpIndex stays 0 when no id matches, but preRemoveReplyItem is then null, so the
        // handover below is skipped.
        int adpIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            if(TextUtils.equals(id,data.get(i).getItemId())){
                adpIndex =i;
                preRemoveReplyItem = data.get(i);
                data.get(i).replyItem.isDelete = true;
                break;
            }
        }
        // The deleted row carried the expand link for a thread with more replies. If the previous
        // row is a reply, the link moves up to it with the same count and the deleted row drops
        // isEnd. If the previous row is a comment, nothing moves. At position 0 there is no
        // previous row, so the callback is asked to load replies.
        if(preRemoveReplyItem!=null && preRemoveReplyItem.replyItem.hasMore&&preRemoveReplyItem.replyItem.isEnd){//删除的是最后一条并且还有更多回复
            if(adpIndex==0){
                if(callback != null){
                    callback.loadReply(adpIndex);
                }
            }else{
                CommentItemVO commentItemVO = data.get(adpIndex - 1);
                if(!commentItemVO.isComment()){
                    commentItemVO.replyItem.isEnd = true;
                    commentItemVO.replyItem.hasMore = true;
                    commentItemVO.replyItem.count = preRemoveReplyItem.replyItem.count;
                    preRemoveReplyItem.replyItem.isEnd = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The new reply is inserted right after the row with prevReplyItemId, or appended when that
     * row is last; if no row matches, the reply is dropped and nothing is redrawn.
     */
    public void addReply(CommentVO.ReplyListVO replyVO, String prevReplyItemId) {
        List<CommentItemVO> data = getData();
        LogUtil.getInstance().e("addReply---上一条id"+prevReplyItemId);
        CommentItemVO tagetCommentItemVO = new CommentItemVO(replyVO);
        for (int i = 0; i < data.size(); i++) {
            CommentItemVO commentItemVO = data.get(i);
            LogUtil.getInstance().e("遍历id："+i+"   "+commentItemVO.getItemId());
            if(TextUtils.equals(commentItemVO.getItemId(),prevReplyItemId)){
                if(i==data.size()-1){
                    data.add(tagetCommentItemVO);
                }else{
                    data.add(i+1,tagetCommentItemVO);
                }
                notifyDataSetChanged();
                break;
            }
        }

    }

    /**
     * Marks the first matching row as having a like request in progress, without redrawing;
     * notifyCommentItemLike clears the flag when the result arrives.
     */
    public void setLikeChanging(boolean likeChanging,String itemId) {
        List<CommentItemVO> data = getData();
        for (CommentItemVO item : data) {
            if(TextUtils.equals(item.getItemId(),itemId)){
                item.likeChanging = likeChanging;
                break;
            }
        }

    }

    /**
     * Implemented by the owner to fetch replies for the comment at the given adapter position.
     */
    public interface Callback{
         void loadReply(int commentPosition);
    }

}
