/*
 * Response body that splits the user's coupons into a usable list and a disable list, both made of
 * the same entry type. Each entry carries a face amount, validity start and end strings, a type,
 * an optional reduction limit and a name. The one mutable field is the choice flag: it starts
 * false and changes only through setChoice, while every other value stays as received.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class UserCouponUsableVO implements BaseResponseBean {
    private List<UserCouponUsableVO.DisableDTO> usable;
    private List<UserCouponUsableVO.DisableDTO> disable;

    public List<UserCouponUsableVO.DisableDTO> getUsable() {
        return usable;
    }

    public List<UserCouponUsableVO.DisableDTO> getDisable() {
        return disable;
    }

    /**
     * Used for both lists despite its name. Which list an entry sits in is decided by the list it
     * is in, and the disable string is a separate field of each entry.
     */
    public static class DisableDTO {
        private Double faceMoney;
        private String disable;
        private boolean choice;
        private String id;
        private String validityEndTime;
        private int type;
        /**
         * Boxed, so it can hold null, unlike the int type field, which defaults to 0.
         */
        private Integer reductionLimit;
        private String name;
        private String validityStartTime;

        public Double getFaceMoney() {
            return faceMoney;
        }

        public String getDisable() {
            return disable;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }

        public String getId() {
            return id;
        }

        public String getValidityEndTime() {
            return validityEndTime;
        }

        public int getType() {
            return type;
        }

        public Integer getReductionLimit() {
            return reductionLimit;
        }

        public String getName() {
            return name;
        }

        public String getValidityStartTime() {
            return validityStartTime;
        }
    }
}
