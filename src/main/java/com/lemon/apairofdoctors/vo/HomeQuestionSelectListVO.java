/*
 * Wraps a list of question records, where each entry pairs a question's id, title and doctor count
 * with one answer's id, content, author name, photo, doctor title and doctorZanNum. The outer
 * itemtype can be set through setItemtype and reads 0 until then.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class HomeQuestionSelectListVO implements BaseResponseBean {
    private int itemtype;
    private List<HomeQuestionSelectListVO.RecordsDTO> records;

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }

    public List<HomeQuestionSelectListVO.RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private String id;
        private String answerId;
        private String title;
        /**
         * doctorCount and doctorZanNum are boxed Integers that may be null, so unboxing them needs
         * a check.
         */
        private Integer doctorCount;
        /**
         * professionId is a boxed Long here, unlike the primitive long in
         * HomepageAnswerListVO.RecordsDTO, so it can be null and must be checked before unboxing.
         */
        public Long professionId;
        private String answerContent;
        private String answerUserName;
        private String doctorTitle;
        private Integer doctorZanNum;
        private String answerPhotoUrl;

        public String getId() {
            return id;
        }

        public String getAnswerId() {
            return answerId;
        }

        public String getTitle() {
            return title;
        }

        public Integer getDoctorCount() {
            return doctorCount;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getAnswerUserName() {
            return answerUserName;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public Integer getDoctorZanNum() {
            return doctorZanNum;
        }

        public String getAnswerPhotoUrl() {
            return answerPhotoUrl;
        }
    }
}
