/*
 * Carries one note for list and detail screens: the cover, the video with its width, height and
 * angle, author info, and follow, like and collect flags. It also holds an audit status that
 * isAuditPassed and isAuditFailed read. The constructor sets every field. The class is
 * Serializable, so instances can be passed wherever Java serialization is used, for example in
 * Bundle extras.
 */
package com.lemon.apairofdoctors.bean;

import java.io.Serializable;

public class NoteListDataBean implements Serializable {

    //--------------------------------列表展示信息------------------------------
    /**
     * 封面url
     */
    public String coverUrl;
    //  --------------------------------列表展示信息------------------------------

    //--------------------------------详情信息------------------------------
    /**
     * 文章ID
     */
    public String id;
    /**
     * 视频地址
     */
    public String videoUrl;
    /**
     * 视频宽
     */
    public int videoWidth;
    /**
     * 视频高
     */
    public int videoHeight;
    /**
     * 视频角度
     */
    public int videoAngle;
    /**
     * 用户ID
     */
    public String authorId;
    /**
     * 用户名称
     */
    public String authorName;
    /**
     * 用户头像
     */
    public String authorAvatar;
    /**
     * 是否关注该作者 0-否 1-是
     */
    public String followStatus;
    /**
     * 是否点赞 0-否 1-是
     */
    public String likeStatus;
    /**
     * 是否收藏 0-否 1-是
     */
    public String collectStatus;

    /**
     * True only when the status is 1. A status of 0 or any other value gives false here and in
     * isAuditFailed.
     */
    public boolean isAuditPassed() {
        return auditStatus == 1;
    }

    /**
     * True only when the status is 2.
     */
    public boolean isAuditFailed() {
        return auditStatus == 2;
    }
    /**
     * 笔记审核状态：0审核中、1审核通过、2驳回
     */
    public int auditStatus;

    public NoteListDataBean(String id,
                            String coverUrl,
                            String videoUrl,
                            int videoWidth,
                            int videoHeight,
                            int videoAngle,
                            String authorId,
                            String authorName,
                            String authorAvatar,
                            String followStatus,
                            String likeStatus,
                            String collectStatus, int auditStatus) {

        this.id = id;
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoAngle = videoAngle;
        this.authorId = authorId;
        this.authorName = authorName;
        this.authorAvatar = authorAvatar;
        // The three status flags are kept as the strings "0" and "1", not as booleans.
        this.followStatus = followStatus;
        this.likeStatus = likeStatus;
        this.collectStatus = collectStatus;
        this.auditStatus = auditStatus;
    }

    @Override
    public String toString() {
        // Prints only the three status flags and the audit status, leaving out ids and URLs.
        return "NoteListDataBean{" +
                "followStatus='" + followStatus + '\'' +
                ", likeStatus='" + likeStatus + '\'' +
                ", collectStatus='" + collectStatus + '\'' +
                ", auditStatus=" + auditStatus +
                '}';
    }

}
