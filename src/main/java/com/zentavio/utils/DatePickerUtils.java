/*
 * Wraps a date dialog and an optional time dialog, both created once in the constructor with the
 * current date and time as defaults. showPicker stores the listener and the mode, then shows the
 * date dialog. onDateSet formats the picked date into two strings held in fields. If a time is
 * wanted, it opens the time dialog, whose callback appends the time to both strings. Otherwise it
 * passes the date strings straight to the listener. Because the strings live in fields, the time
 * callback always uses the most recent date pick.
 */
package com.zentavio.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

public class DatePickerUtils {


    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;

    /**
     * mMonth is zero-based as in Calendar, so it is shown as mMonth + 1.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;

    /**
     * mDays holds the hyphenated year-month-day form, and mDayss holds the same digits with no
     * separators.
     */
    private String mDays, mDayss;

    private boolean mShowTimePick;

    private OnMyDatePickerListener mOnMyDatePickerListener;


    public DatePickerUtils(Context context) {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        //初始化控件
        datePickerDialog = new DatePickerDialog(context, onDateSetListener, mYear, mMonth, mDay);
        // The time dialog uses 24-hour mode, so hourOfDay ranges from 0 to 23.
        timePickerDialog = new TimePickerDialog(context, TimePickerDialog.THEME_HOLO_LIGHT, onTimeSetListener, mHour, mMinute, true);
    }

    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {

            mYear = year;
            mMonth = month;
            mDay = dayOfMonth;
            // Each branch pads month and day to two digits. For example, month index 2 and day 7
            // give Y-03-07 and Y0307, and month index 10 and day 15 give Y-11-15 and Y1115.
            if ((mMonth + 1) < 10) {
                if (mDay < 10) {
                    mDays = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-")
                            .append("0").append(mDay).toString();

                    mDayss = new StringBuffer().append(mYear).append("0").append(mMonth + 1).append("0")
                            .append(mDay).toString();
                } else {
                    mDays = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-")
                            .append(mDay).toString();
                    mDayss = new StringBuffer().append(mYear).append("0").append(mMonth + 1).append(mDay).toString();
                }
            } else {
                if (mDay < 10) {
                    mDays = new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append("0").append(mDay).toString();
                    mDayss = new StringBuffer().append(mYear).append(mMonth + 1).append("0").append(mDay).toString();
                } else {
                    mDays = new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay).toString();
                    mDayss = new StringBuffer().append(mYear).append(mMonth + 1).append(mDay).toString();
                }
            }
            // In time mode the listener is not called here; it is called only after a time is
            // chosen.
            if (mShowTimePick) {
                timePickerDialog.show();
            } else {
                if (mOnMyDatePickerListener != null) {
                    mOnMyDatePickerListener.pick(mDays, mDayss);
                }
            }
        }
    };

    private TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {


            String hours = hourOfDay + "";
            String minutes = minute + "";
            // Pads both parts to two digits; hour 9 and minute 5 give "09:05:00".
            if (hourOfDay < 10) {
                hours = "0" + hourOfDay;
            }
            if (minute < 10) {
                minutes = "0" + minute;
            }

            if (mOnMyDatePickerListener != null) {
                // Seconds are always ":00", and the compact date string still gets a space and
                // colons before the time.
                mOnMyDatePickerListener.pick(mDays + " " + hours + ":" + minutes + ":00",
                        mDayss + " " + hours + ":" + minutes + ":00");
            }
        }
    };

    /**
     * Each call replaces the listener and mode, so results go to whichever caller opened the
     * picker last.
     */
    public void showPicker(OnMyDatePickerListener onMyDatePickerListener, boolean showTimePick) {
        this.mOnMyDatePickerListener = onMyDatePickerListener;
        this.mShowTimePick = showTimePick;
        datePickerDialog.show();
    }

    public interface OnMyDatePickerListener {
        void pick(String pickTime, String pickTimeS);
    }
}
