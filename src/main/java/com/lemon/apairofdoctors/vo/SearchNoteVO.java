/*
 * Wraps one page of notes in records, together with a settable itemtype (no getter) and public
 * counters and cover strings. Each RecordsDTO is a note with its media, author, like state and
 * count, audit data and sizes. The like status is text ("1" or "0") beside an Integer count.
 * setLiked updates both together, while setZanStatus and setZanNum change each on its own.
 * isImageType reads the type code.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class SearchNoteVO implements BaseResponseBean {
    private List<SearchNoteVO.RecordsDTO> records;
    private int itemtype;
    public int followNum;
    public int failNum;
    public String failCover;
    public int underwayNum;
    public String underwayCover;

    public List<SearchNoteVO.RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<SearchNoteVO.RecordsDTO> records) {
        this.records = records;
    }

    /**
     * Write-only in this class: there is no getter for itemtype.
     */
    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }

    public static class RecordsDTO {
        private String id;
        private Integer type;
        private String title;
        private Integer zanNum;
        private String photo;
        private String cover;
        private String userId;
        private String userName;
        private String photoUrl;
        private String createTime;
        private String updateTime;
        private String auditTime;
        private String zanStatus;
        public String followStatus;
        public String collectStatus;
        public int videoWidth;
        public int videoHeight;
        public int videoAngle;
        public long professionId;
        public int auditState;
        private String videoPath;
        public String handleTime;
        /**
         * picWidth and picHeight can only be read, while widghtImg and heightImg have setters, so
         * this second pair can be filled in after the object exists.
         */
        private Integer picWidth;
        private Integer picHeight;
        private Integer widghtImg;
        private Integer heightImg;
        private String name;
        private String doctorTitle;

        public String getId() {
            return id;
        }

        public Integer getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public Integer getZanNum() {
            return zanNum;
        }

        /**
         * Sets the count directly, with no link to zanStatus.
         */
        public void setZanNum(Integer zanNum) {
            this.zanNum = zanNum;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCover() {
            return cover;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public String getZanStatus() {
            return zanStatus;
        }

        /**
         * Sets only the status text; zanNum is not adjusted, unlike setLiked.
         */
        public void setZanStatus(String zanStatus) {
            this.zanStatus = zanStatus;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public Integer getPicWidth() {
            return picWidth;
        }

        public Integer getPicHeight() {
            return picHeight;
        }

        public Integer getWidghtImg() {
            return widghtImg;
        }

        public void setWidghtImg(Integer widghtImg) {
            this.widghtImg = widghtImg;
        }

        public Integer getHeightImg() {
            return heightImg;
        }

        public void setHeightImg(Integer heightImg) {
            this.heightImg = heightImg;
        }

        public String getName() {
            return name;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        /**
         * Type 1 is an image note; any other type is a video note.
         */
        public boolean isImageType() {
            // The null check comes first because comparing a null Integer with 1 would unbox it
            // and throw; a null type therefore reads as not an image.
            return type != null && type == 1;
        }

        /**
         * Marks the note liked or not: zanStatus "1" or "0", and the like count follows a change.
         */
        public void setLiked(boolean liked) {
            // Reads the old state before overwriting it; any value other than "1", including null,
            // counts as not liked.
            boolean wasLiked = "1".equals(zanStatus);
            zanStatus = liked ? "1" : "0";
            // The count changes only on a real transition and only when a count exists. E.g.
            // liked=true with zanStatus "0" and zanNum 4 gives "1" and 5; a second identical call
            // leaves 5.
            if (liked != wasLiked && zanNum != null) {
                // Math.max keeps the count from going below zero, e.g. unliking with zanStatus "1"
                // and zanNum 0 leaves 0.
                zanNum = Math.max(0, zanNum + (liked ? 1 : -1));
            }
        }
    }
}
