/*
 * Wraps one page of doctor search hits in records. Each RecordsDTO holds a rating, photo, user id,
 * name, fan count, follow status, professionId and receiveNum. Fan count and follow status have
 * setters, so a row can change in place.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class SearchDoctorVO implements BaseResponseBean {
    private List<SearchDoctorVO.RecordsDTO> records;

    public List<SearchDoctorVO.RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        /**
         * A Double here, so a missing score is null rather than the 0.0 that the double in
         * LookingForDoctorVO gives.
         */
        private Double score;
        private String photoUrl;
        private String userId;
        private String name;
        private Integer fansNum;
        /**
         * Used under this spelling through getFallowStatus and setFallowStatus. Like fansNum, it
         * is an Integer that is null when absent, so unbox it only after a null check.
         */
        private Integer fallowStatus;
        public long professionId;
        private Integer receiveNum;

        public Double getScore() {
            return score;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public Integer getFansNum() {
            return fansNum;
        }

        public void setFansNum(Integer fansNum) {
            this.fansNum = fansNum;
        }

        public Integer getFallowStatus() {
            return fallowStatus;
        }

        public void setFallowStatus(Integer fallowStatus) {
            this.fallowStatus = fallowStatus;
        }

        public Integer getReceiveNum() {
            return receiveNum;
        }
    }
}
