/*
 * Paged reply list: paging counters plus records, and a nested RecordsBean describing a reply row
 * with sender, receiver, like count and status.
 */
package com.lemon.apairofdoctors.vo;

import java.util.List;

public class ReplyVO {
    /**
     * Sender fields (fromUserId, fromName, fromType) and receiver fields (toUserId, toName,
     * toType) come in matching sets; fromType is an int while toType is a String.
     */
    public static class RecordsBean {
        public String createTime;
        public String zanStatus;
        public String remark;
        public String fromPhotoUrl;
        public String createBy;
        public String commentId;
        public String fromDoctorName;
        public String toUserId;
        public String toDoctorName;
        public String id;
        public int fromType;
        public int zanNum;
        public String fromUserId;
        public int pageSize;
        public int replyType;
        public String fromName;
        public String replyId;
        public String updateTime;
        public int delFlag;
        public int version;
        public String toName;
        public String updateBy;
        public String toPhotoUrl;
        public String toType;
        public String content;
        public int pageNo;
    }

    public int size;
    public Object countId;
    public int current;
    public Object maxLimit;
    public boolean hitCount;
    public int pages;
    public int total;
    public boolean searchCount;
    public List<?> orders;
    public boolean optimizeCountSql;
    /**
     * Elements are CommentVO.ReplyListVO, so code reading records gets that type.
     */
    public List<CommentVO.ReplyListVO> records;
}
