/*
 * Wraps a list of coupon records, each with a type, face money, reduction limit, name and validity
 * start and end times as Strings. Every field is read-only except the public useType String.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class CouponListVO implements BaseResponseBean {
    private List<CouponListVO.RecordsDTO> records;

    public List<CouponListVO.RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        /**
         * type is a primitive int defaulting to 0, while faceMoney and reductionLimit are boxed
         * and can be null.
         */
        private int type;
        private Double faceMoney;
        public String useType;
        private Integer reductionLimit;
        private String name;
        private String validityStartTime;
        private String validityEndTime;

        public int getType() {
            return type;
        }

        public Double getFaceMoney() {
            return faceMoney;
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

        public String getValidityEndTime() {
            return validityEndTime;
        }
    }
}
