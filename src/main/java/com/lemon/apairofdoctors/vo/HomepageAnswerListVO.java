/*
 * Wraps a list of records that each join a question's id, title and doctor count to an answer's
 * id, content, photo, author name, doctor title and doctorZanNum. The fields match
 * HomeQuestionSelectListVO.RecordsDTO, but this type adds a public answerName and has no itemtype.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class HomepageAnswerListVO implements BaseResponseBean {
    private List<HomepageAnswerListVO.RecordsDTO> records;

    public List<HomepageAnswerListVO.RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private String id;
        private String answerId;
        /**
         * A primitive long, so an absent value reads 0 rather than null.
         */
        public long professionId;
        private String title;
        private Integer doctorCount;
        private String answerContent;
        private String answerPhotoUrl;
        private String answerUserName;
        private String doctorTitle;
        /**
         * answerName is public with no getter and sits beside answerUserName; code showing the
         * author has to choose which of the two it reads.
         */
        public String answerName;
        private Integer doctorZanNum;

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

        public String getAnswerPhotoUrl() {
            return answerPhotoUrl;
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
    }
}
