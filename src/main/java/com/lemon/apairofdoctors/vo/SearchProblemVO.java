/*
 * Wraps one page of question search hits in records. Each RecordsDTO is a question (id, title,
 * doctor count) with one answer shown: answer id, content, author name and photo, doctor title and
 * a like count. The answer fields and doctorCount have setters, so a row's shown answer can be
 * replaced in place; id and title can only be read.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class SearchProblemVO implements BaseResponseBean {
    private List<SearchProblemVO.RecordsDTO> records;

    public List<SearchProblemVO.RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private String id;
        private String answerId;
        private String answerContent;
        /**
         * doctorZanNum and doctorCount are Integer and null when absent; check them before
         * unboxing.
         */
        private Integer doctorZanNum;
        private String title;
        private Integer doctorCount;
        public long professionId;
        private String answerPhotoUrl;
        private String answerUserName;
        private String doctorTitle;
        public String time;
        /**
         * A primitive int here that defaults to 0, unlike the nullable Integer freeEnd in
         * QuestionIdVO.
         */
        public int freeEnd;
        /**
         * Public and without a getter, held separately from answerUserName; setAnswerUserName does
         * not touch it.
         */
        public String answerName;

        public String getId() {
            return id;
        }

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public Integer getDoctorZanNum() {
            return doctorZanNum;
        }

        public void setDoctorZanNum(Integer doctorZanNum) {
            this.doctorZanNum = doctorZanNum;
        }

        public String getTitle() {
            return title;
        }

        public Integer getDoctorCount() {
            return doctorCount;
        }

        public void setDoctorCount(Integer doctorCount) {
            this.doctorCount = doctorCount;
        }

        public String getAnswerPhotoUrl() {
            return answerPhotoUrl;
        }

        public void setAnswerPhotoUrl(String answerPhotoUrl) {
            this.answerPhotoUrl = answerPhotoUrl;
        }

        public String getAnswerUserName() {
            return answerUserName;
        }

        public void setAnswerUserName(String answerUserName) {
            this.answerUserName = answerUserName;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public void setDoctorTitle(String doctorTitle) {
            this.doctorTitle = doctorTitle;
        }
    }
}
