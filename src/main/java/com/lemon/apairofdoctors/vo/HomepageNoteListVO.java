/*
 * The outer class has no members of its own and only encloses RecordsDTO, which describes one
 * note: its type, photo, picture width and height as Strings, cover, title, author photo URL and
 * name, doctor title, zanNum and zanStatus. widghtImg and heightImg are the only settable fields,
 * so a caller can store integer dimensions on the record, separate from the String picWidth and
 * picHeight.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class HomepageNoteListVO implements BaseResponseBean {

    public static class RecordsDTO {
        private Integer type;
        private String photo;
        /**
         * picWidth and picHeight are Strings and need parsing, for example with Integer.parseInt,
         * before use as sizes; a non-numeric or null value would throw NumberFormatException.
         */
        private String picWidth;
        private String picHeight;
        private Integer widghtImg;
        private Integer heightImg;
        private String cover;
        private String title;
        private String photoUrl;
        private String userName;
        private String doctorTitle;
        private Integer zanNum;
        private String zanStatus;

        public Integer getType() {
            return type;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPicWidth() {
            return picWidth;
        }

        public String getPicHeight() {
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

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getUserName() {
            return userName;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public Integer getZanNum() {
            return zanNum;
        }

        public String getZanStatus() {
            return zanStatus;
        }
    }
}
