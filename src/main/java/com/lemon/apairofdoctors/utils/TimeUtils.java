package com.lemon.apairofdoctors.utils;

import android.text.TextUtils;

import com.lemon.apairofdoctors.vo.ChatOrderInfoVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date parsing and the time texts shown in lists. Server times are "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * The text read with format, or null when it is empty or does not fit the format.
     */
    public static Date parseDateTextToDate(String text, String format) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatTimeLongToText(long millis, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    /**
     * "yyyy.MM.dd", the day format of the date range pickers.
     */
    public static String formatTimeLongToText2(long millis) {
        return formatTimeLongToText(millis, "yyyy.MM.dd");
    }

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * A server time in milliseconds, or 0 when it can't be read.
     */
    public static long StringToTimestamp(String text) {
        Date date = parseDateTextToDate(text, SERVER_FORMAT);
        return date == null ? 0 : date.getTime();
    }

    /**
     * How long ago a server time was: 刚刚, N分钟前, N小时前 (same day), 昨天 HH:mm, MM-dd (this
     * year) or yyyy-MM-dd. Text that is not a server time is returned as it is.
     */
    public static String parserTimeText(String text) {
        Date date = parseDateTextToDate(text, SERVER_FORMAT);
        if (date == null) {
            return text == null ? "" : text;
        }
        long time = date.getTime();
        long now = System.currentTimeMillis();
        long gap = now - time;
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        int dayGap = computeDayGap(then, today);
        if (gap >= 0 && gap < MINUTE) {
            return "刚刚";
        }
        if (gap >= 0 && gap < HOUR) {
            return gap / MINUTE + "分钟前";
        }
        if (dayGap == 0 && gap >= 0) {
            return gap / HOUR + "小时前";
        }
        if (dayGap == 1) {
            return "昨天 " + formatTimeLongToText(time, "HH:mm");
        }
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return formatTimeLongToText(time, "MM-dd");
        }
        return formatTimeLongToText(time, "yyyy-MM-dd");
    }

    /**
     * When a local note was saved: HH:mm today, 昨天 HH:mm, MM-dd HH:mm this year, else
     * yyyy-MM-dd HH:mm.
     */
    public static String parseLocalNoteTime(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        int dayGap = computeDayGap(then, today);
        if (dayGap == 0) {
            return formatTimeLongToText(millis, "HH:mm");
        }
        if (dayGap == 1) {
            return "昨天 " + formatTimeLongToText(millis, "HH:mm");
        }
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return formatTimeLongToText(millis, "MM-dd HH:mm");
        }
        return formatTimeLongToText(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * How soon a coupon ending at the given server time runs out: 已过期, N小时后过期 within a day,
     * else N天后过期.
     */
    public static String parserDiscountTimeText(String endTime) {
        Date end = parseDateTextToDate(endTime, SERVER_FORMAT);
        if (end == null) {
            return "";
        }
        long left = end.getTime() - System.currentTimeMillis();
        if (left <= 0) {
            return "已过期";
        }
        if (left < DAY) {
            return Math.max(1, left / HOUR) + "小时后过期";
        }
        return left / DAY + "天后过期";
    }

    /**
     * Calendar days from start to end: 0 on the same day, 1 from yesterday to today, negative when
     * end is earlier.
     */
    public static int computeDayGap(Calendar start, Calendar end) {
        Calendar s = dayStart(start.getTimeInMillis());
        Calendar e = dayStart(end.getTimeInMillis());
        long gap = e.getTimeInMillis() - s.getTimeInMillis();
        // Rounding absorbs the hour that daylight saving adds or removes.
        return (int) Math.round(gap / (double) DAY);
    }

    /**
     * Whole calendar months from start to end, both in milliseconds: 2021.01 to 2021.03 gives 2.
     */
    public static int getMonthDiff(long start, long end) {
        Calendar s = Calendar.getInstance();
        s.setTimeInMillis(start);
        Calendar e = Calendar.getInstance();
        e.setTimeInMillis(end);
        return (e.get(Calendar.YEAR) - s.get(Calendar.YEAR)) * 12 + e.get(Calendar.MONTH) - s.get(Calendar.MONTH);
    }

    /**
     * The current month, 1 to 12.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * The count days of a sign-in week. date ("yyyy-MM-dd", a longer server time also works) is
     * the day with number day in the week, so the week starts day - 1 days earlier; with no day
     * signed yet (0 or null) it starts on date itself.
     */
    public static List<Date> getDays(String date, int count, Integer day) {
        Date base = null;
        if (!TextUtils.isEmpty(date)) {
            base = parseDateTextToDate(date.length() > 10 ? date.substring(0, 10) : date, "yyyy-MM-dd");
        }
        Calendar calendar = dayStart(base == null ? System.currentTimeMillis() : base.getTime());
        int offset = day == null ? 0 : Math.max(day - 1, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        List<Date> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            days.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * A player time: mm:ss, or H:mm:ss from an hour on.
     */
    public static String generateTime(long millis) {
        long totalSeconds = Math.max(millis, 0) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * A call length in seconds as mm:ss (HH:mm:ss from an hour on): 65 gives 01:05.
     */
    public static String formatSecondsTo00(long seconds) {
        seconds = Math.max(seconds, 0);
        long s = seconds % 60;
        long m = seconds / 60 % 60;
        long h = seconds / 3600;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * The video time left on an order, in seconds, as "(剩余1时2分5秒)"; zero units are left out.
     */
    public static String getOrderChatVideoTime(int seconds) {
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        StringBuilder sb = new StringBuilder("(剩余");
        if (hour > 0) {
            sb.append(hour).append("时");
        }
        if (minute > 0) {
            sb.append(minute).append("分");
        }
        if (second > 0) {
            sb.append(second).append("秒");
        }
        return sb.append(")").toString();
    }

    /**
     * The notice at the end of a consultation: while the order is still in consultation and its
     * estimated finish time is known, when it will end; otherwise that it has ended.
     */
    public static String getOrderCompleteTimeText(ChatOrderInfoVo info) {
        if (info != null && info.isChating()) {
            Date finish = parseDateTextToDate(info.estimatedFinishTime, SERVER_FORMAT);
            if (finish != null) {
                return "本次对话将于" + formatTimeLongToText(finish.getTime(), "MM-dd HH:mm") + "结束";
            }
        }
        return "本次对话已结束";
    }

    private static Calendar dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
