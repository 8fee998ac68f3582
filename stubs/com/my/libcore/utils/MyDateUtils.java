// Stand-in for the maker's library com.my.libcore: month bounds and date parsing as "yyyy-MM-dd".
package com.my.libcore.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyDateUtils {
    private static final String PATTERN = "yyyy-MM-dd";

    /**
     * First day of the month (1..12) of the year, as "yyyy-MM-dd".
     */
    public static String getFirstDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return format(calendar.getTime());
    }

    /**
     * Last day of the month (1..12) of the year, as "yyyy-MM-dd".
     */
    public static String getLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar.getTime());
    }

    /**
     * Reads a "yyyy-MM-dd" date (anything after it is ignored); null when it is not one.
     */
    public static Date strToDate(String str) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(date);
    }
}
