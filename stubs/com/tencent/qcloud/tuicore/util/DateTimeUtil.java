// Stand-in for TUIKit's message time formatter (not served): time of day for today, "昨天" for
// yesterday, the weekday within the last week, month/day this year and the full date before that.
package com.tencent.qcloud.tuicore.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getTimeFormatText(Date date) {
        if (date == null) return "";
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar startOfToday = (Calendar) now.clone();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        long dayMs = 24L * 60 * 60 * 1000;
        long start = startOfToday.getTimeInMillis();
        long t = date.getTime();
        if (t >= start) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        if (t >= start - dayMs) {
            return "昨天";
        }
        if (t >= start - 6 * dayMs) {
            return WEEKDAYS[then.get(Calendar.DAY_OF_WEEK) - 1];
        }
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("M/d", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(date);
    }
}
