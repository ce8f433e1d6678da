/*
 * Describes a coupon activity: its name, picture, an integer state and a list of ListDTO coupons.
 * Each coupon holds its id, type, face money, reduction limit, name, a use type and validity data
 * given as start and end times or as a day count, with validityType an int whose meaning this
 * class does not define. receiveType, not and surplus are the only fields with setters, so a
 * caller can update those three values on one coupon in place without rebuilding the list.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class EventCouPonsListVO implements BaseResponseBean {
    private List<EventCouPonsListVO.ListDTO> list;
    private int state;
    private String couponActivityName;
    private String couponActivityPicture;

    public List<EventCouPonsListVO.ListDTO> getList() {
        return list;
    }

    public int getState() {
        return state;
    }

    public String getCouponActivityName() {
        return couponActivityName;
    }

    public String getCouponActivityPicture() {
        return couponActivityPicture;
    }

    public static class ListDTO {
        private int receiveType;
        /**
         * not, surplus and receiveType are primitive ints and read 0 when unset.
         */
        private int not;
        private int surplus;
        private String couponId;
        private int type;
        /**
         * faceMoney is a String here, whereas CouponListVO.RecordsDTO holds it as a Double, so
         * code shared between the two types must convert.
         */
        private String faceMoney;
        private Integer reductionLimit;
        private String name;
        private int validityType;
        private String validityStartTime;
        private String validityEndTime;
        /**
         * validityDay is a String and needs parsing before use as a number.
         */
        private String validityDay;
        public String useType;

        public int getReceiveType() {
            return receiveType;
        }

        public void setReceiveType(int receiveType) {
            this.receiveType = receiveType;
        }

        public int getNot() {
            return not;
        }

        public void setNot(int not) {
            this.not = not;
        }

        public int getSurplus() {
            return surplus;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        public String getCouponId() {
            return couponId;
        }

        public int getType() {
            return type;
        }

        public String getFaceMoney() {
            return faceMoney;
        }

        public Integer getReductionLimit() {
            return reductionLimit;
        }

        public String getName() {
            return name;
        }

        public int getValidityType() {
            return validityType;
        }

        public String getValidityStartTime() {
            return validityStartTime;
        }

        public String getValidityEndTime() {
            return validityEndTime;
        }

        public String getValidityDay() {
            return validityDay;
        }
    }
}
