/*
 * Keeps one note's comment list, each comment carrying its own reply list, and edits it in place
 * as comments and replies are added, liked or deleted. addComment puts new comments first.
 * addReply finds the parent by commentId and appends through commentAddReply, which moves the
 * isEnd, hasMore and count markers onto the new last reply. deleteItem removes a comment, or finds
 * a reply and either flags it or removes it after handing its markers to the previous reply. Every
 * lookup compares ids with TextUtils.equals, so a null id matches only another null.
 */
package com.lemon.apairofdoctors.vo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentVO {

    public String noteId;
    public boolean isEnd;
    public List<RecordsBean> records;

    /**
     * Counts only the loaded top-level comments, not their replies; a null records gives 0.
     */
    public int getCommentSize() {
        return records == null ? 0 : records.size();
    }

    public static class RecordsBean {

        public String id;
        public String objId;
        public String userId;
        public String name;
        public long professionId;
        public int type;
        public Object idName;
        public int zanNum;
        public String zanStatus;
        public int commentNum;
        public String content;
        public String photoUrl;
        public String createTime;
        public int replyPage;
        public List<ReplyListVO> replyList;
        public String hospitalName;
        public String officeTitle;
        public String doctorTitle;

        /**
         * likeStatus 2 clears the like, setting zanStatus to "0" and lowering zanNum by one. Any
         * other value sets "1" and adds one, so two calls with the same value change zanNum twice.
         */
        public void setLikeStatus(int likeStatus) {
            if (likeStatus == 2) {
                zanStatus = "0";
                zanNum--;
            } else {
                zanStatus = "1";
                zanNum++;
            }
        }
    }

    public static class ReplyListVO {

        public String id;
        public String replyId;
        public String toName;
        public String commentId;
        public String fromName;
        public String content;
        public String createTime;
        /**
         * isEnd and hasMore mark the last shown reply of a comment. commentAddReply and deleteItem
         * move them so they stay on the final entry.
         */
        public boolean isEnd;
        public boolean hasMore;
        public int commentNum;

        public int fromType;
        public String fromPhotoUrl;
        public String fromUserId;
        public String toPhotoUrl;
        public String toType;
        public int replyType;
        public int zanNum;
        public String zanStatus;
        public int count;
        public int index;
        public long professionId;

        /**
         * deleteItem sets this instead of removing the reply when the deleted reply is first in
         * its list.
         */
        public boolean isDelete = false;


        @Override
        public String toString() {
            return "ReplyListVO{" +
                    "id='" + id + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }



        /**
         * Same toggle as RecordsBean.setLikeStatus: 2 sets "0" and decrements, and anything else
         * sets "1" and increments.
         */
        public void setLikeStatus(int likeStatus) {
            if (likeStatus == 2) {
                zanStatus = "0";
                zanNum--;
            } else {
                zanStatus = "1";
                zanNum++;
            }
        }
    }


    /**
     * replyType 0 removes the comment whose id matches. Any other value searches every comment's
     * replies in order and stops at the first match.
     */
    public void deleteItem(String id, int replyType) {

        if (records == null) return;
        Iterator<RecordsBean> iterator = records.iterator();
        while (iterator.hasNext()) {
            RecordsBean recordsBean = iterator.next();
            if (replyType == 0) {
                if (TextUtils.equals(recordsBean.id, id)) {
                    iterator.remove();
                    break;
                }
            } else {
                /**
                 * 循环留言并且循环回复
                 */
                List<ReplyListVO> replyListVOS = recordsBean.replyList;
                if (replyListVOS == null) continue;
                // remove only returns the index; it takes nothing out of the list.
                final int remove = remove(replyListVOS,id);
                if (remove != -1){
                    // The first reply is flagged with isDelete and left in place, because it has
                    // no earlier reply to receive its markers.
                    if (remove == 0){
                        replyListVOS.get(remove).isDelete = true;
                        break;
                    }
                    // For example, deleting index 2 of three replies copies its isEnd and hasMore
                    // onto index 1 and then removes index 2, so the new last reply still carries
                    // the end markers.
                    final ReplyListVO replyListVO1 = replyListVOS.get(remove - 1);
                    final ReplyListVO replyListVO = replyListVOS.get(remove);
                    replyListVO1.isEnd = replyListVO.isEnd;
                    replyListVO1.hasMore = replyListVO.hasMore;
                    replyListVOS.remove(replyListVO);
                    break;
                }
            }
        }
    }
    /**
     * Linear search that returns the first index whose id matches, or -1 when none does.
     */
    private int remove(List<ReplyListVO> replyListVOS, String id) {
        for (int i=0;i<replyListVOS.size();i++){
            final ReplyListVO replyListVO = replyListVOS.get(i);
            if (TextUtils.equals(replyListVO.id,id)){
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null when there are no records or when no comment id equals the reply's commentId.
     * Otherwise it returns the id that commentAddReply gives back.
     */
    public String addReply(ReplyListVO replyListVO) {
        if (records == null) return null;
        for (RecordsBean recordsBean : records) {
            if (TextUtils.equals(recordsBean.id, replyListVO.commentId)) {
                return commentAddReply(recordsBean, replyListVO);
            }
        }
        return null;
    }

    public void addComment(RecordsBean bean) {
        // Creates the list lazily, so adding to an empty CommentVO works.
        if (records == null) records = new ArrayList<>();

        // Index 0 places the newest comment at the top.
        records.add(0, bean);
    }

    /**
     * @param recordsBean 被回复的留言
     * @param replyListVO 要添加的回复
     * @return 列表为空时返回留言id，否则返回原最后一条回复的id
     */
    private String commentAddReply(RecordsBean recordsBean, ReplyListVO replyListVO) {
        List<ReplyListVO> replyListVOS = recordsBean.replyList;
        if (replyListVOS == null) {
            replyListVOS = new ArrayList<>();
            recordsBean.replyList = replyListVOS;
        }


        // For a first reply, the reply becomes the end with count 1 and nothing more to load, and
        // the comment's id is returned.
        if (replyListVOS.size() == 0) {
            replyListVOS.add(replyListVO);
            replyListVO.isEnd = true;
            replyListVO.hasMore = false;
            replyListVO.count = 1;

            return recordsBean.id;
        } else {
            // Read before the add, so this is the previous last reply.
            ReplyListVO oldListVO = replyListVOS.get(replyListVOS.size() - 1);
            replyListVOS.add(replyListVO);

            // When the old last reply had more to load, the new one inherits its count and
            // hasMore. For example, an old count of 5 with hasMore true gives the new reply count
            // 5 and hasMore true.
            if (oldListVO.hasMore) {
                replyListVO.count = oldListVO.count;
                replyListVO.hasMore = true;
                replyListVO.isEnd = true;
            } else {
                replyListVO.isEnd = true;
                replyListVO.hasMore = false;
            }
            // The old entry stops being the end, so only the newly added reply has isEnd true.
            oldListVO.isEnd = false;
            oldListVO.hasMore = false;

            return oldListVO.id;
        }
    }

    /**
     * Empties records in place, keeping the same list object, and resets isEnd; noteId is left
     * untouched.
     */
    public void clearData() {
        if (records != null) records.clear();
        isEnd = false;
    }
}
