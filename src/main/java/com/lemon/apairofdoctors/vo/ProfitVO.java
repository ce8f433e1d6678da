/*
 * Carries profit data: a nested wallet record, a list of per-day income entries, today's income
 * and a sum. Only the day entries hold logic, which turns a date string into a short dotted label.
 */
package com.lemon.apairofdoctors.vo;

import java.util.List;

public class ProfitVO {
    public static class WalletInfoDTO {
        public int doctorBeanIncome;
        public String id;
        public String userId;
        public String wxAccount;
        public String zfbAccount;
        public double balance;
        public Object createBy;
        public String createTime;
        public Object updateBy;
        public String updateTime;
        public int delFlag;
        public int version;
        public String remark;
        public int gold;
        public double totalExpend;
        public String totalIncome;
        public int doctorBean;
        public int goldBean;
        public int pageNo;
        public int pageSize;
    }

    public static class SevenDayIncomeDTO {
        public String money;
        public String day;

        /**
         * Trims a full timestamp to month and day, drops one leading zero from each dash part,
         * then swaps dashes for dots; e.g. "2021-03-05 12:00:00" gives "03-05", then "3-5", then
         * "3.5".
         */
        public String getSubDay() {
            // The trim overwrites the day field itself, so a second call sees "03-05" and skips
            // this branch.
            if (day.length() == 19) {//原始格式‘yyyy-MM-dd HH:mm:ss’
                day = day.substring(5, 10);//截取结果：MM-dd
            }

            //进来理论上是只有这几种格式00-00，0.00，0-0
            String[] ss = day.split("-");
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < ss.length; i++) {
                if (i != 0)
                    buffer.append('-');
                // Only two-character parts starting with '0' lose it, so "10" stays "10" and
                // "0.00" passes through.
                if (ss[i].length() == 2 && ss[i].charAt(0) == '0') {
                    ss[i] = "" + ss[i].charAt(1);
                }
                buffer.append(ss[i]);
            }
            return buffer.toString().replace('-', '.');
        }
    }

    public WalletInfoDTO walletInfo;
    public List<SevenDayIncomeDTO> sevenDayIncome;
    public String todayIncome;
    public String sum;
}
