/*
 * Merges comment and reply data for a flat list where top-level comments and their replies sit
 * side by side as CommentItemVO rows. getCommentByReplyPosition finds the comment row that shares
 * a row's comment id. addReply merges a fetched page of replies into a comment's reply list,
 * renumbers every reply, and returns only the newly added replies, wrapped as rows, for the caller
 * to insert.
 */
package com.lemon.apairofdoctors.utils;

import android.text.TextUtils;

import com.lemon.apairofdoctors.vo.CommentItemVO;
import com.lemon.apairofdoctors.vo.CommentVO;
import com.lemon.apairofdoctors.vo.ReplyVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CommentHelper {

    /**
     * Scans from the start and returns the first comment row with a matching comment id, or null
     * if none matches; position must be a valid index into the list.
     */
    public static CommentItemVO getCommentByReplyPosition(List<CommentItemVO> list, int position) {
        CommentItemVO replyVO = list.get(position);

        for (CommentItemVO item : list) {
            if (item.isComment()) {
                if (TextUtils.equals(item.getCommentId(), replyVO.getCommentId())) {
                    return item;
                }
            }
        }

        return null;
    }

    public static List<CommentItemVO> addReply(CommentItemVO commentVO, StringDataResponseBean<ReplyVO> replyVOList, int replyPage) {
        // A null or empty page returns null rather than an empty list, so callers have to handle
        // both a null result and an empty one.
        if (DataUtils.isEmpty(replyVOList.data.records)) {
            return null;
        } else {
            if (commentVO.item.replyList == null) {
                commentVO.item.replyList = new ArrayList<>();
            }

            // 筛选集合中没有的回复项
            List<CommentVO.ReplyListVO> noSameList = new LinkedList<>();
            // Replies are matched by id only against those already held, with a nested scan of
            // existing × fetched comparisons; the same id appearing twice within one fetched page
            // is added twice.
            for (CommentVO.ReplyListVO replyVO : replyVOList.data.records) {
                String id = replyVO.id;
                boolean isSame = false;
                for (CommentVO.ReplyListVO replyVO1 : commentVO.item.replyList) {
                    if (TextUtils.equals(id, replyVO1.id)) {
                        isSame = true;
                        break;
                    }
                }
                if (!isSame) {
                    noSameList.add(replyVO);
                }
            }

            // 添加回复项
            commentVO.item.replyList.addAll(noSameList);
            commentVO.item.replyPage = replyPage;

            if (!DataUtils.isEmpty(commentVO.item.replyList)) {
                // hasMore compares the server total with the merged count. For example, a total of
                // 12 with 10 replies held sets hasMore true on every reply.
                int count = replyVOList.data.total;
                boolean hasMore = count > commentVO.item.replyList.size();

                int index = 0;
                // Every reply, old and new, gets its position and the shared count and hasMore
                // values. isEnd is cleared here so that only the last reply gets it below.
                for (CommentVO.ReplyListVO replyListVO : commentVO.item.replyList) {
                    replyListVO.isEnd = false;
                    replyListVO.index = index;
                    replyListVO.count = count;
                    replyListVO.hasMore = hasMore;

                    ++index;
                }

                commentVO.item.replyList.get(0).index = 0;

                int size = commentVO.item.replyList.size();
                commentVO.item.replyList.get(size - 1).isEnd = true;
            }

            // Only the new replies become rows. Existing replies are already in the list and were
            // updated in place above.
            List<CommentItemVO> addList = new LinkedList<>();
            if (!DataUtils.isEmpty(noSameList)) {
                for (CommentVO.ReplyListVO replyVO : noSameList) {
                    addList.add(new CommentItemVO(replyVO));
                }
            }

            return addList;
        }
    }
}
