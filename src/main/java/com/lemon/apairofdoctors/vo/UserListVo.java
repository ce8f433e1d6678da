/*
 * Paged user list: paging counters plus records of users with profile, follow counts and doctor
 * details. Each record answers isFollowed by handing its fallowStatus string to
 * DataUtils.isFollowed.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.utils.DataUtils;

import java.util.List;

public class UserListVo {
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
    public List<RecordsBean> records;

    public static class RecordsBean {
        public String birth;
        public String id;
        public int sevenDayNoteCount;
        public int fansNum;
        public String synopsis;
        public String photoUrl;
        public int followNum;
        public String forte;
        public int otherStatus;
        public String officeTitle;
        public String hospitalName;
        /**
         * String status read by isFollowed below.
         */
        public String fallowStatus;
        public String idName;

        public String phone;
        public int sex;
        public long professionId;
        public String name;
        public double score;
        public int receiveNum;
        public int type;
        public String title;
        public int orderReceiveState;
        public double consultationPrice;

        /**
         * The answer depends only on DataUtils.isFollowed; this class does not interpret the
         * status itself, so changes to its values belong there.
         */
        public boolean isFollowed() {
            return DataUtils.isFollowed(fallowStatus);
        }
    }
}
