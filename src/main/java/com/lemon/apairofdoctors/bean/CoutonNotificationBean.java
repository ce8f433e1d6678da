/*
 * Models a notification for claimed coupons: an activity name, a title, a time and the list of
 * coupons received.
 */
package com.lemon.apairofdoctors.bean;

import java.util.List;

/**
 * 优惠券领取的详情通知
 */
public class CoutonNotificationBean {

    /**
     * activityName : 2.3-2.13大促活动
     * couponArr : [{"faceMoney":10,"name":"优惠1","reductionLimit":30,"type":100,"useType":"适用所有","validityEndTime":1676265601000,"validityStartTime":1676178000000},{"faceMoney":20,"name":"优惠1","reductionLimit":100,"type":200,"useType":"适用导诊费","validityEndTime":1676265601000,"validityStartTime":1676178000000}]
     * time : 1676178087333
     * title : 恭喜,您成功领取大促活动的优惠券
     */

    public String activityName;
    /**
     * Declared as Object, so whatever value type is given is kept without conversion.
     */
    public Object time;
    public String title;
    public List<CouponArrDTO> couponArr;

    /**
     * Describes one coupon. Its boxed fields stay null when a value is missing.
     */
    public static class CouponArrDTO {
        /**
         * faceMoney : 10.0
         * name : 优惠1
         * reductionLimit : 30.0
         * type : 100
         * useType : 适用所有
         * validityEndTime : 1676265601000
         * validityStartTime : 1676178000000
         */

        public Double faceMoney;
        public String name;
        public Double reductionLimit;
        public Integer type;
        public String useType;
        /**
         * Long is needed because sample values such as 1676265601000 exceed the int maximum of
         * 2147483647.
         */
        public Long validityEndTime;
        public Long validityStartTime;
    }
}
