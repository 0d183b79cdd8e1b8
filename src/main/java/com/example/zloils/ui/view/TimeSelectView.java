/*
 * Opens a wheel picker for year, month, day, hour and minute, and hands the choice back as a
 * "yyyy-MM-dd HH:mm:ss" string. Callers go through one lazily created shared instance. Each
 * showTimeSelect call replaces the stored listener and picker, so only the latest caller's
 * listener hears later selections. One overload uses a fixed range. The other takes its bounds
 * from strings, falling back to TimeUtils values and a fixed end date.
 */
package com.example.zloils.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.example.zloils.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeSelectView {
    private Context mContext;
    String selectTime;

    public OnSelectClickListener onSelectClickListener;

    public interface OnSelectClickListener {
        void onSelect(String str);
    }

    private static TimeSelectView instance;

    /**
     * Double-checked creation: the unlocked check skips locking once the instance exists, and the
     * locked check stops two threads from each creating one.
     */
    public static TimeSelectView getInstance() {
        if (instance == null) {
            synchronized (TimeSelectView.class) {
                if (instance == null) {
                    instance = new TimeSelectView();
                }
            }
        }
        return instance;
    }

    public void showTimeSelect(Context context, View view, OnSelectClickListener selectClickListener) {
        mContext = context;
        onSelectClickListener = selectClickListener;
        final Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        // set(year, month, day) leaves the time-of-day fields from getInstance untouched, so both
        // bounds carry the current hour and minute.
        startDate.set(2000, 0, 23);
        final Calendar endDate = Calendar.getInstance();
        endDate.set(2029, 11, 28);
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectTime = getTimes(date);
                if (onSelectClickListener != null) {
                    onSelectClickListener.onSelect(selectTime);
                }
            }

        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setDecorView(null).build();
        if (pvTime != null) {
            pvTime.show(view);
        }
    }

    public void showTimeSelect(Context context, String startTime, String endTime, View view, OnSelectClickListener selectClickListener) {
        mContext = context;
        onSelectClickListener = selectClickListener;
        int startYear = TimeUtils.getYear();
        int startMonth = TimeUtils.getMonth();
        int startDay = TimeUtils.getDay();
        int startHour = TimeUtils.getHour();
        int startMinute = TimeUtils.getMinute();
        int endYear;
        int endMonth;
        int endDay;
        int endHour = TimeUtils.getHour();
        int endMinute = TimeUtils.getMinute();

        // Expects "yyyy-MM-dd HH:mm", and any ":ss" part is ignored; for example, "2021-03-05
        // 14:30:00" gives year 2021, month 2, day 5, 14:30. A string without a space or without
        // the dash parts makes the indexing below throw.
        if (!TextUtils.isEmpty(startTime)) {
            String[] startTimes = startTime.split(" ");
            String[] startDates = startTimes[0].split("-");
            startYear = Integer.parseInt(startDates[0]);
            // Subtracting one converts the month as written to Calendar's zero-based month.
            startMonth = Integer.parseInt(startDates[1]) - 1;
            startDay = Integer.parseInt(startDates[2]);
            String[] starthours = startTimes[1].split(":");
            startHour = Integer.parseInt(starthours[0]);
            startMinute = Integer.parseInt(starthours[1]);
        }

        if (!TextUtils.isEmpty(endTime)) {
            String[] endTimes = endTime.split(" ");
            String[] endDates = endTimes[0].split("-");
            endYear = Integer.parseInt(endDates[0]);
            endMonth = Integer.parseInt(endDates[1]) - 1;
            endDay = Integer.parseInt(endDates[2]);
            String[] endHours = endTimes[1].split(":");
            endHour = Integer.parseInt(endHours[0]);
            endMinute = Integer.parseInt(endHours[1]);
        } else {
            endYear = 2029;
            // Calendar months are zero-based: 11 is December
            endMonth = 11;
            endDay = 31;
        }

        final Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        // Seconds and milliseconds stay as getInstance left them; only the five fields passed here
        // are replaced.
        startDate.set(startYear, startMonth, startDay, startHour, startMinute);

        final Calendar endDate = Calendar.getInstance();
        endDate.set(endYear, endMonth, endDay, endHour, endMinute);
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectTime = getTimes(date);
                if (onSelectClickListener != null) {
                    onSelectClickListener.onSelect(selectTime);
                }
            }

        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setDecorView(null).build();
        if (pvTime != null) {
            pvTime.show(view);
        }
    }

    TimePickerView pvTime;

    /**
     * A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe. The
     * seconds are printed from the Date even though the wheel hides them.
     */
    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

}
