/*
 * Wraps either a top-level comment or a reply as one list row. itemType is 0 for a RecordsBean and
 * 1 for a ReplyListVO, fixed by whichever constructor ran, and each constructor sets only one of
 * item and replyItem. Every getter reads the matching field from that object, so a getter called
 * on a row whose object is null throws.
 */
package com.lemon.apairofdoctors.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lemon.apairofdoctors.utils.DataUtils;

public class CommentItemVO implements MultiItemEntity {
    private int itemType;

    public CommentVO.RecordsBean item;
    public CommentVO.ReplyListVO replyItem;

    public boolean likeChanging = false;

    @Override
    public int getItemType() {
        return itemType;
    }

    public CommentItemVO(CommentVO.RecordsBean recordsBean) {
        itemType = 0;
        this.item = recordsBean;
    }

    public CommentItemVO(CommentVO.ReplyListVO replyItem) {
        itemType = 1;
        this.replyItem = replyItem;
    }

    /**
     * Gives the same value as getTargetUserId: the comment's userId or the reply's fromUserId.
     */
    public String getAuthorId() {
        return itemType == 0 ? item.userId : replyItem.fromUserId;
    }
    public String getAuthorName() {
        return itemType == 0 ? item.name : replyItem.fromName;
    }

    public String getItemId() {
        return itemType == 0 ? item.id : replyItem.id;
    }


    public String getReplyType() {
        return itemType == 0 ? "0" : "1";
    }

    public String getCommentId() {
        return itemType == 0 ? item.id : replyItem.commentId;
    }

    public String getTargetUserId() {
        return itemType == 0 ? item.userId : replyItem.fromUserId;
    }

    /**
     * Passes the zanStatus string through DataUtils.getLikeStatus; a true result gives 2, and
     * otherwise the result is 1.
     */
    public int getLikeState() {
        return DataUtils.getLikeStatus(getItemType() == 0 ? item.zanStatus : replyItem.zanStatus) ? 2 : 1;
    }

    public boolean isComment() {
        return itemType == 0;
    }

    public String getLikeOjbType() {
        return isComment() ? "4" : "5";
    }

    /**
     * Delegates to the wrapped object, where 2 decrements zanNum and sets zanStatus to "0", while
     * any other value increments it and sets "1".
     */
    public void setLikeStatus(int likeStatus) {
        if (isComment()) {
            item.setLikeStatus(likeStatus);
        } else {
            replyItem.setLikeStatus(likeStatus);
        }
    }

    public String getContentText() {
        return isComment() ? item.content : replyItem.content;
    }

    public int getDoctorType() {
        return isComment() ? item.type : replyItem.fromType;
    }
}
