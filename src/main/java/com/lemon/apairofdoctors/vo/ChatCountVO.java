/*
 * Holds consultation counts: total, today, sum, and a list of dated counts. getSubDay formats each
 * of those dates for display.
 */
package com.lemon.apairofdoctors.vo;

import java.util.List;

public class ChatCountVO {

    public int total;
    public int today;
    public String sum;
    public List<SevenDayBean> consultCount;

    public static class SevenDayBean {

        public String date;
        public String count;

        /**
         * 把日期转成“月.日”形式，去掉前导0
         */
        public String getSubDay() {
            // date must be non-null, because its length is read first. A 19-character value is cut
            // to indices 5 to 9, and the field itself is overwritten, so later calls skip this
            // cut.
            if (date.length() == 19) {
                date = date.substring(5, 10);
            }
            String[] strings = date.split("-");
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < strings.length; i++) {
                if (i != 0) {
                    stringBuffer.append('-');
                }
                // Each dash-separated part of exactly two characters loses a leading zero, so the
                // parts 07 and 09 give 7.9. The dashes are added back between parts and then all
                // turned into dots.
                if (strings[i].length() == 2) {
                    if (strings[i].charAt(0) == '0') {
                        strings[i] = "" + strings[i].charAt(1);
                    }
                }
                stringBuffer.append(strings[i]);
            }
            return stringBuffer.toString().replace('-', '.');
        }
    }
}
