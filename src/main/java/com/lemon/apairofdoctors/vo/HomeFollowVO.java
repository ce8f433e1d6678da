/*
 * Wraps a list of records, each describing a person with hospital name, photo, name, title, office
 * title, forte, score and receive count, plus a public long professionId. The list is read-only;
 * the outer object only lets a caller set its itemtype.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class HomeFollowVO implements BaseResponseBean {
    /**
     * itemtype is written only through setItemtype, and as a primitive int it reads 0 until set.
     */
    private int itemtype;
    private List<HomeFollowVO.RecordsDTO> records;

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }

    public List<HomeFollowVO.RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private String hospitalName;
        private String id;
        private String photoUrl;
        private String name;
        private String title;
        private String officeTitle;
        private String forte;
        public long professionId;
        /**
         * score and receiveNum are boxed, so they are null when absent and must be checked before
         * unboxing or formatting.
         */
        private Double score;
        private Integer receiveNum;

        public String getHospitalName() {
            return hospitalName;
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

        public String getForte() {
            return forte;
        }

        public Double getScore() {
            return score;
        }

        public Integer getReceiveNum() {
            return receiveNum;
        }
    }
}
