// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): a date/time picker whose columns
// are chosen by setType (year, month, day, hour, minute, second). Fields without a column keep
// the value of the start date (setDate, or now); hidden seconds count as 0.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return String.format(Locale.ROOT, "%02d", value);
        }
    };

    private final OnTimeSelectListener listener;
    private final Calendar calendar;
    private NumberPicker dayColumn;

    TimePickerView(Builder b) {
        super(b);
        listener = b.listener;
        calendar = b.date != null ? (Calendar) b.date.clone() : Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        if (!b.type[5]) {
            calendar.set(Calendar.SECOND, 0);
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (!b.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            NumberPicker column = addColumn();
            column.setMinValue(field == Calendar.YEAR ? 1900 : field == Calendar.MONTH || field == Calendar.DAY_OF_MONTH ? 1 : 0);
            column.setMaxValue(field == Calendar.YEAR ? 2100 : field == Calendar.MONTH ? 12
                    : field == Calendar.DAY_OF_MONTH ? calendar.getActualMaximum(field) : field == Calendar.HOUR_OF_DAY ? 23 : 59);
            column.setValue(calendar.get(field) + (field == Calendar.MONTH ? 1 : 0));
            if (field != Calendar.YEAR) {
                column.setFormatter(TWO_DIGITS);
            }
            column.setWrapSelectorWheel(b.cyclic);
            column.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    set(field, newVal);
                }
            });
            if (field == Calendar.DAY_OF_MONTH) {
                dayColumn = column;
            }
        }
    }

    private void set(int field, int value) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(field, field == Calendar.MONTH ? value - 1 : value);
        if (field != Calendar.DAY_OF_MONTH) {
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (dayColumn != null) {
            dayColumn.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            dayColumn.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    void onSubmit(View submit) {
        listener.onTimeSelect(calendar.getTime(), submit);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends BasePickerView.Builder<Builder> {
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private Calendar date;
        private boolean cyclic;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /**
         * The library sets the wheel text size from this value; this stub ignores it.
         */
        public Builder setContentSize(int ignored) {
            return this;
        }

        /**
         * In the library this decides whether unit labels show only on the centre row; this stub
         * draws no unit labels and ignores the flag.
         */
        public Builder isCenterLabel(boolean ignored) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
