/*
 * Wraps one page of doctor results as a records list of RecordsDTO rows. Each row has a rating,
 * photo, name, titles, hospital, strengths, synopsis, order-receiving state, receiveNum and
 * consultation price. Everything is read through getters except professionId and doctorWorkAge,
 * which are public fields.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class LookingForDoctorVO implements BaseResponseBean {
    private List<LookingForDoctorVO.RecordsDTO> records;

    public List<LookingForDoctorVO.RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        /**
         * A primitive double, so a missing rating reads as 0.0 rather than null.
         */
        private double score;
        private String id;
        private String photoUrl;
        private String name;
        private String title;
        private String officeTitle;
        private String hospitalName;
        private String forte;
        private String synopsis;
        public long professionId;
        public String doctorWorkAge;
        /**
         * orderReceiveState and receiveNum are Integer, so they are null when absent and must be
         * null-checked before unboxing.
         */
        private Integer orderReceiveState;
        private Integer receiveNum;
        /**
         * The price is kept as text; nothing here parses it into a number.
         */
        private String consultationPrice;

        public double getScore() {
            return score;
        }

        public String getId() {
            return id;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getOfficeTitle() {
            return officeTitle;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getForte() {
            return forte;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public Integer getOrderReceiveState() {
            return orderReceiveState;
        }

        public Integer getReceiveNum() {
            return receiveNum;
        }

        public String getConsultationPrice() {
            return consultationPrice;
        }
    }
}
