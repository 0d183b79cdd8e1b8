package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview, not served by any
 * registry): a dialog with a wheel for each field that setType turns on, kept inside the
 * setRangDate range; 确定 hands the picked Date to the OnTimeSelectListener.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder mBuilder;
    private final Calendar mCalendar = Calendar.getInstance();
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private View mClickedView;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        mCalendar.setTimeInMillis(builder.date == null ? System.currentTimeMillis() : builder.date.getTimeInMillis());
        clamp();
    }

    public void show(View v) {
        mClickedView = v;
        LinearLayout wheels = new LinearLayout(mBuilder.context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!mBuilder.type[i]) {
                continue;
            }
            final int field = i;
            NumberPicker picker = new NumberPicker(mBuilder.context);
            picker.setOnValueChangedListener((p, oldValue, newValue) -> {
                mCalendar.set(FIELDS[field], field == 1 ? newValue - 1 : newValue);
                clamp();
                refresh();
            });
            mPickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (mBuilder.labels != null) {
                TextView label = new TextView(mBuilder.context);
                label.setText(mBuilder.labels[i]);
                label.setTextSize(mBuilder.contentSize);
                wheels.addView(label);
            }
        }
        refresh();
        // Shown here as a plain AlertDialog with 取消 and 确定 buttons, unlike the library, which
        // draws its own panel with a cancel and confirm bar.
        new AlertDialog.Builder(mBuilder.context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) ->
                        mBuilder.listener.onTimeSelect(mCalendar.getTime(), mClickedView))
                .show();
    }

    private void clamp() {
        if (mBuilder.start != null && mCalendar.before(mBuilder.start)) {
            mCalendar.setTimeInMillis(mBuilder.start.getTimeInMillis());
        }
        if (mBuilder.end != null && mCalendar.after(mBuilder.end)) {
            mCalendar.setTimeInMillis(mBuilder.end.getTimeInMillis());
        }
    }

    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = mPickers[i];
            if (picker == null) {
                continue;
            }
            int offset = i == 1 ? 1 : 0;
            picker.setMinValue(i == 0 && mBuilder.start != null ? mBuilder.start.get(Calendar.YEAR)
                    : mCalendar.getActualMinimum(FIELDS[i]) + offset);
            picker.setMaxValue(i == 0 && mBuilder.end != null ? mBuilder.end.get(Calendar.YEAR)
                    : mCalendar.getActualMaximum(FIELDS[i]) + offset);
            picker.setValue(mCalendar.get(FIELDS[i]) + offset);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels;
        private int contentSize = 16;
        private Calendar date;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * Ignored in this stub, while the library uses it to choose whether unit labels show only
         * on the centre row.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /**
         * Ignored here, whereas the library colours the wheel divider lines with it.
         */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        /**
         * Here the size reaches only the unit labels, whereas the library sets the wheel text size
         * with it.
         */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** The dialog always shows over the activity, so no decor view is needed. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
