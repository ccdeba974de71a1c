package com.g8z.rm1.dvp7.babyphoto.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Age of the baby on a date, as years, months and days since birth.
 */
public class DayCompare {

    /**
     * Age text from birth to date (both "yyyy-MM-dd"), e.g. "1岁2个月3天"; parts that are 0 are left
     * out ("2个月", "15天"). Empty when the date is not after the birth or a date is unreadable.
     */
    public static String dayComparePrecise(String birth, String date) {
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day such as "2020-02-30"
            // rolls over instead of failing.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            from.setTime(format.parse(birth));
            to.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        if (!to.after(from)) {
            return "";
        }
        int totalMonths = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12
                + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        // The birth day of the month has not come yet, so the last month is not whole. Example:
        // 2020-01-20 to 2020-03-10 starts at 2 months, drops to 1, then gives 19 days, so the text
        // is "1个月19天".
        if (to.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH)) {
            totalMonths--;
        }
        // Whole months from birth (a month-end birthday falls on the last day of shorter months),
        // then the days left.
        Calendar anchor = (Calendar) from.clone();
        anchor.add(Calendar.MONTH, totalMonths);
        // Rounding absorbs the hour gained or lost when a daylight-saving change falls between the
        // anchor and the date.
        int days = (int) Math.round((to.getTimeInMillis() - anchor.getTimeInMillis()) / (24d * 60 * 60 * 1000));
        int years = totalMonths / 12;
        int months = totalMonths % 12;
        StringBuilder text = new StringBuilder();
        if (years > 0) text.append(years).append("岁");
        if (months > 0) text.append(months).append("个月");
        if (days > 0) text.append(days).append("天");
        return text.toString();
    }
}
